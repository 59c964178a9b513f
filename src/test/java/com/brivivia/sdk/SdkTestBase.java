package com.brivivia.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mobads.action.BaiduAction;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.core.PayTracker;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.helper.AppInstallHelper;
import com.brivivia.sdk.common.helper.BoxModeHelper;
import com.brivivia.sdk.common.helper.CloudGameHelper;
import com.brivivia.sdk.common.helper.DialogHelper;
import com.brivivia.sdk.common.pay.activity.PayOrderActivity;
import com.brivivia.sdk.common.statistic.BaiduStatistic;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.PromotionManager;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.data.remote.RemoteApiHost;
import com.brivivia.sdk.data.remote.task.RemoteTask;
import com.brivivia.sdk.presenter.SubAccountPresenter;
import com.brivivia.stub.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Starts the platform stand-in, resets the SDK's static state and runs SDKApi.init as a game would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    public PlatformServer server;
    public Activity game;

    /**
     * Resets all static SDK state so no test sees another's. The server must be up before baseUrl
     * points at it, and both must be ready before init runs.
     */
    @Before
    public void startSdk() {
        server = PlatformServer.start();
        UserSession.currentUser = null;
        UserSession.currentSubAccount = null;
        SdkSettings.instance = null;
        PayOrderActivity.isPaying = false;
        PayTracker.listener = null;
        BaiduStatistic.initialized = false;
        BaiduStatistic.oaidRetry = true;
        BaiduAction.oaid = null;
        BaiduAction.actions.clear();
        BoxModeHelper.boxMode = 0;
        AppUtil.restrictedMode = false;
        AppUtil.channelId = 0;
        AppUtil.hostChannelId = 0;
        CloudGameHelper.cloudGameUser = null;
        AppInstallHelper.cloudIdleUser = null;
        SubAccountPresenter.lastPopup = null;
        PromotionManager.configItems = null;
        DialogHelper.pendingMessage = null;
        SDKApi.sIsLogining = false;
        SDKApi.customerServiceReceiver = null;
        // Set before init, so init's request reaches this server.
        RemoteApiHost.baseUrl = server.baseUrl();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        initAgain();
    }

    /** Runs SDKApi.init for the game and waits for the server's config. */
    public void initAgain() {
        // The flag is cleared so the wait below is satisfied only by this init's config, not the
        // previous one.
        SdkGlobalConfig.getInstance().setInit(false);
        SDKApi.init(game, 1001, "game-key");
        // Fails the test if the config has not arrived within 5 seconds.
        waitFor(() -> SdkGlobalConfig.getInstance().isInit());
    }

    /** Lets the requests still running reach the server, so that none is cut off by its stop. */
    @After
    public void stopServer() {
        // Waits until no SDK request is active, then stops the server.
        waitFor(SdkTestBase::requestsDone);
        server.stop();
    }

    /** The user the server hands over, name and phone still encrypted. */
    public UserInfo serverUser() {
        return UserInfo.fromJson(server.userJson("10001"));
    }

    /** Puts the server's user in the session without the login screens. */
    public void login() {
        UserSession.updateFromServer(serverUser());
    }

    /** No request of the SDK's is running on two checks a few milliseconds apart, so one just handed over has begun. */
    public static boolean requestsDone() {
        // Assumes the executor is a ThreadPoolExecutor; the cast fails otherwise.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) RemoteTask.executor;
        if (pool.getActiveCount() > 0) return false;
        pause();
        return pool.getActiveCount() == 0;
    }

    /** Runs the main looper before each check until the condition holds (network replies arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // 5000 ms deadline. The condition is checked before the deadline, so a condition that
        // holds right at the end still passes.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Delivers callbacks posted to the main thread before each check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Wrapped as unchecked so an interrupted wait fails the test.
            throw new RuntimeException(e);
        }
    }
}
