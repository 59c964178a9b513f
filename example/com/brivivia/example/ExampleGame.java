/*
 * Runs the SDK end to end under Robolectric: a local PlatformServer answers the SDK's remote
 * calls, SDKApi.init loads the config, a user session is installed, and SDKApi.pay starts
 * PayActivity, whose view tree is printed and drawn to a PNG. The order matters: the base URL is
 * set before init so the config request reaches the local server, pay runs only after isInit is
 * true, and the pay screen is built from the intent that the game activity tried to start.
 */
package com.brivivia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.core.PayTracker;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.data.remote.RemoteApiHost;
import com.brivivia.sdk.ui.activity.PayActivity;
import com.brivivia.stub.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * An example game under Robolectric: starts the platform stand-in, calls SDKApi.init and SDKApi.pay,
 * opens the pay screen, prints its texts and saves a screenshot to target/pay-screen.png.
 * Run: mvn test -Dtest=ExampleGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleGame {

    @Test
    public void run() throws Exception {
        // The SDK reads its base URL from this static field, so it must point at the local server
        // before init sends the config request.
        PlatformServer server = PlatformServer.start();
        RemoteApiHost.baseUrl = server.baseUrl();
        // A plain Activity acts as the game; setup() drives it through create, start and resume so
        // it can start other activities.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SDKApi.init(game, 1001, "game-key");
        // The config arrives asynchronously, and isInit becomes true only at the end of
        // applySdkConfig, so this waits until the whole config is stored.
        SdkTestBase.waitFor(() -> SdkGlobalConfig.getInstance().isInit());

        // the user the platform hands over (name and phone encrypted)
        UserSession.updateFromServer(UserInfo.fromJson(server.userJson("10001")));

        PayInfo payInfo = new PayInfo();
        // The amount is in fen; the SDK divides by 100 to get yuan.
        payInfo.setMoney(600);
        SDKApi.pay(game, payInfo, new PayTracker.PayListener() {
            @Override
            public void onPaySuccess(String orderId) {
                System.out.println("paid: " + orderId);
            }

            @Override
            public void onPayFailed(String msg) {
                System.out.println("failed: " + msg);
            }

            @Override
            public void onPayExit() {
                System.out.println("left the pay screen");
            }
        });
        // Robolectric records the activity that SDKApi.pay starts but does not launch it, so the
        // recorded intent, which carries the PayInfo under the payinfo extra, is used to build the
        // pay screen by hand.
        Intent intent = shadowOf(game).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The texts and screenshot are taken only after PayActivity has set a positive payMoney,
        // not on its initial state.
        SdkTestBase.waitFor(() -> pay.payMoney > 0);

        View root = pay.getWindow().getDecorView();
        printTexts(root);
        // The decor view has no real window size here, so it is measured and laid out at exactly
        // 480x800, the bitmap's size, before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, the project root under Maven; the quality
        // value 100 has no effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/pay-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/pay-screen.png");
        server.stop();
    }

    /**
     * Depth-first walk that prints each non-empty text in the visible part of the tree; a view
     * that is not VISIBLE is skipped together with all its children, even children that are marked
     * visible.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
