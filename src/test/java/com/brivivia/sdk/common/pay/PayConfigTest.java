/*
 * Tests PayConfigManager's pay-type groups and the checks in PayHelper.startPay. These cover a
 * null PayInfo, an unsupported type, a payment already running, and type 33 needing an installed
 * package unless a cloud-game user is set.
 */
package com.brivivia.sdk.common.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.helper.CloudGameHelper;
import com.brivivia.sdk.common.pay.activity.PayOrderActivity;
import com.brivivia.sdk.common.pay.entity.PayTypeInfo;
import com.brivivia.sdk.common.pay.utils.PayConfigManager;
import com.brivivia.sdk.common.pay.utils.PayHelper;
import com.brivivia.sdk.common.user.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PayConfigTest extends SdkTestBase {

    /**
     * Builds the object through JSON, so the serialized names type_id and state are filled as the
     * server would send them. For example, type(2, 1) parses {"type_id":2,"state":1}.
     */
    public static PayTypeInfo type(int typeId, int state) {
        return new Gson().fromJson("{\"type_id\":" + typeId + ",\"state\":" + state + "}", PayTypeInfo.class);
    }

    @Test
    public void payTypeGroupsTakeTheFirstEntryOfEachType() {
        // Type 2 is listed twice, with state 0 and then state 1. For this list the assertions
        // expect group 2 off and group 1 on.
        PayConfigManager.setPayTypes(Arrays.asList(type(2, 0), type(2, 1), type(505, 1)));
        assertFalse(PayConfigManager.isPayTypeGroup2Enabled());
        assertTrue(PayConfigManager.isSupportPayTypeGroup1());
        // setPayTypes accepts null, and afterwards group 1 is no longer supported.
        PayConfigManager.setPayTypes(null);
        assertFalse(PayConfigManager.isSupportPayTypeGroup1());
    }

    @Test
    public void startPayRefusesBadRequests() {
        PayInfo payInfo = new PayInfo();
        // A null PayInfo is refused with the parameter-error toast.
        assertFalse(PayHelper.startPay(game, 32, 1, null));
        assertEquals("支付参数错误", ShadowToast.getTextOfLatestToast());
        // A valid PayInfo with type 40 is refused as an unsupported way to pay.
        assertFalse(PayHelper.startPay(game, 40, 1, payInfo));
        assertEquals("暂不支持此支付方式", ShadowToast.getTextOfLatestToast());
        // While isPaying is set, even a valid request returns false and no activity is started for
        // a result. SdkTestBase clears the flag before each test.
        PayOrderActivity.isPaying = true;
        assertFalse(PayHelper.startPay(game, 32, 1, payInfo));
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void wechatPayNeedsWechatOutsideTheCloud() {
        PayInfo payInfo = new PayInfo();
        // With the package not installed and no cloud-game user, type 33 is refused and the
        // install toast is shown.
        assertFalse(PayHelper.startPay(game, 33, 1, payInfo));
        assertEquals("手机没有安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());

        // A cloud-game user skips the install check, so the same call succeeds. The user is
        // cleared again so the next step tests the installed case alone.
        CloudGameHelper.cloudGameUser = UserInfo.fromJson("{\"userid\":\"10001\"}");
        assertTrue(PayHelper.startPay(game, 33, 1, payInfo));
        CloudGameHelper.cloudGameUser = null;

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package with Robolectric's package manager satisfies the install check.
        // The chosen channel code is then expected to be PayHelper's matching constant.
        shadowOf(game.getPackageManager()).installPackage(wechat);
        assertTrue(PayHelper.startPay(game, 33, 1, payInfo));
        assertEquals(PayHelper.PAY_CHANNEL_TYPE_WECHAT, PayHelper.getChannelCode());
    }
}
