/*
 * Tests the SDK's paged lists (rebates, coupons, questions) with Robolectric against the platform
 * server. openStarted builds whichever screen the navigator started, takes its list fragment from
 * the content frame, and waits for page 1. swipeToEnd drags the list to its end so the next page
 * loads. The rebate tests click the apply button on a row, then check the merge dialog and each
 * rebate's state on the server.
 */
package com.brivivia.sdk.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.helper.ActivityNavigator;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.ui.activity.SdkContainerActivity;
import com.brivivia.sdk.ui.activity.SdkRebateMainActivity;
import com.brivivia.sdk.ui.adapter.CouponListAdapter;
import com.brivivia.sdk.ui.adapter.RebateListAdapter;
import com.brivivia.sdk.ui.dialog.ConfirmDialog;
import com.brivivia.stub.server.PlatformServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ListFragmentsTest extends SdkTestBase {

    /** Opens the screen the SDK just started and waits for its first page. */
    public <F extends BaseListFragment<?, ?>> F openStarted(Class<? extends FragmentActivity> host) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(host, intent).setup().get();
        @SuppressWarnings("unchecked")
        F fragment = (F) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The presenter's page becomes 1 once the first page has arrived.
        waitFor(() -> fragment.mPresenter.page == 1);
        return fragment;
    }

    public BaseListFragment<?, ?> openRebates() {
        login();
        JumpInfo info = new JumpInfo();
        info.page = "rebate";
        ActivityNavigator.jump(info);
        return openStarted(SdkRebateMainActivity.class);
    }

    /** A finger drag up the list, far enough to reach its end. */
    public static void swipeToEnd(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // Touches down at y 400, then makes 40 moves of 50 px every 10 ms up to y −1600, and lifts
        // at 1000 ms: a 2000 px drag that reaches the end of two pages.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 40; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 - i * 50, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, -1600, 0));
    }

    /**
     * Gives null when the server has no rebate with that id.
     */
    public PlatformServer.Rebate rebate(String id) {
        for (PlatformServer.Rebate r : server.rebates) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /**
     * position is an adapter position. RecyclerView gives null for a row that is not laid out, so
     * only rows on screen can be clicked.
     */
    public void clickApply(BaseListFragment<?, ?> list, int position) {
        ((RebateListAdapter.RebateHolder) list.mRecyclerView.findViewHolderForAdapterPosition(position)).applyButton.performClick();
    }

    @Test
    public void rebatesLoadPagesAndRecordNewestPayTime() {
        BaseListFragment<?, ?> list = openRebates();
        // The server has 12 rebates for user 10001 (5001–5004 plus eight already applied), 10 per
        // page. Sorted newest first, 5003 at 20:00 on the 12th comes first, and its pay time is
        // the one stored.
        assertEquals(10, list.mAdapter.getItemCount());
        assertEquals(String.valueOf(rebate("5003").payTime), SdkSettings.getDefaultInstance().getRebateListLastPayTime());
        swipeToEnd(list.mRecyclerView);
        // The second page adds the last 2.
        waitFor(() -> list.mAdapter.getItemCount() == 12);
    }

    @Test
    public void couponsLoadPagesOfTheirTypeAndTrackTheView() {
        login();
        for (int i = 0; i < 11; i++) {
            // 11 added expired coupons plus the seeded 9004 make 12 coupons of state 2, so the
            // pages hold 10, then 2.
            server.addCoupon("91" + i, "10", "1", "2024-01-01", 2);
        }
        JumpInfo info = new JumpInfo();
        info.page = "coupon";
        info.type = 2;
        ActivityNavigator.jump(info);
        BaseListFragment<?, ?> list = openStarted(SdkContainerActivity.class);
        assertEquals(10, list.mAdapter.getItemCount());
        swipeToEnd(list.mRecyclerView);
        waitFor(() -> list.mAdapter.getItemCount() == 12);
        // Opening the list sends a tracking event whose properties name the expired-coupon tab.
        waitFor(() -> server.events.stream().anyMatch(e -> e.get("properties").contains("我的代金券-已过期")));
    }

    @Test
    public void sharedCouponIsReloaded() {
        login();
        ActivityNavigator.openPage("coupon", 0, "");
        BaseListFragment<?, ?> list = openStarted(SdkContainerActivity.class);
        // 9001 is the first unused coupon. Its expiry changes only on the server, so the new date
        // shows up only if the share broadcast makes the list reload that coupon.
        server.coupons.get(0).expireTime = "2100-01-01";
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.SHARE_COUPON_SUCCESS).putExtra("orderno", "9001"));
        waitFor(() -> {
            RecyclerView.ViewHolder holder = list.mRecyclerView.findViewHolderForAdapterPosition(0);
            return "有效期至：2100-01-01".equals(((CouponListAdapter.CouponHolder) holder).expireText.getText().toString());
        });
    }

    @Test
    public void faqLoadsPagesOfItsType() {
        ActivityNavigator.openTitleActionPage();
        BaseListFragment<?, ?> list = openStarted(SdkContainerActivity.class);
        // Ten, then twelve, matches the twelve type-1 questions seeded on the server.
        assertEquals(10, list.mAdapter.getItemCount());
        swipeToEnd(list.mRecyclerView);
        waitFor(() -> list.mAdapter.getItemCount() == 12);
    }

    @Test
    public void mergeChoiceAppliesAllRebatesOfTheDay() {
        // Sub-account 1000101 gets a name containing a percent sign, and the merge prompt must
        // show it unchanged.
        server.users.get("10001").subAccounts.get(0).name = "满100%返";
        BaseListFragment<?, ?> list = openRebates();
        // Position 1 is 5002 (18:30 on the 12th). Sub-account 1000101 has another open rebate that
        // day (5001), so the server offers to merge them.
        clickApply(list, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到满100%返当天在《仙侠传说》中有多笔可申请的返利，是否合并一起申请返利？", dialog.messageText.getText().toString());
        dialog.rightButton.performClick();
        // Accepting the merge applies 5001 and 5002 in one request.
        waitFor(() -> rebate("5001").state == 1 && rebate("5002").state == 1);
        waitFor(() -> shadowOf(game.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> SDKActions.APPLY_REBATE_SUCCESS.equals(i.getAction())));
    }

    @Test
    public void declinedMergeAppliesOnlyThatRebate() {
        BaseListFragment<?, ?> list = openRebates();
        clickApply(list, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ConfirmDialog) dialog).leftButton.performClick();
        // Declining applies only the clicked rebate, 5002.
        waitFor(() -> rebate("5002").state == 1);
        assertEquals(0, rebate("5001").state);
        // the one left that day has nothing to merge with: applied at once
        clickApply(list, 2);
        waitFor(() -> rebate("5001").state == 1);
        // No new dialog appeared: the latest is still the earlier, now closed one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noRebatesShowIntroAndTips() {
        server.rebates.clear();
        RebateFragment list = (RebateFragment) openRebates();
        // Tips are added after the server answers, one view per tip, and the server has two.
        waitFor(() -> list.tipsView != null && list.tipsView.getChildCount() == 2);
        assertEquals(View.GONE, list.mRecyclerView.getVisibility());
        assertTrue(list.tipsView.isShown());
        // The intro text is the rebate_intro content from the SDK config.
        assertEquals("充值后次日可在此申请返利", list.introView.getText().toString());
        assertEquals("同一小号同一天的多笔充值可合并申请", ((TextView) list.tipsView.getChildAt(1)).getText().toString());
    }
}
