/*
 * Calls the SDK's installed default uncaught-exception handler directly and checks its effects: it
 * uploads one crash log, hands the same throwable to the handler it wraps, then finishes the game
 * activity and kills the process. The wrapped handler is replaced by a lambda that stores what it
 * receives, so the test can compare identities.
 */
package com.brivivia.sdk.common.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.common.utils.AppUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.Map;

public class CrashHandlerTest extends SdkTestBase {

    @Test
    public void uncaughtCrashIsReportedThenHandedOnAndTheAppExits() {
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] handedOn = new Throwable[1];
        // The crash lands in this array and goes no further, so the test can assert on it.
        handler.defaultHandler = (t, e) -> handedOn[0] = e;
        AppUtil.setChannelId(9);
        RuntimeException crash = new RuntimeException("boom", new IllegalStateException("root cause"));

        handler.uncaughtException(Thread.currentThread(), crash);

        // The log upload is asynchronous. The test waits until exactly one log has reached the
        // server object.
        waitFor(() -> server.logs.size() == 1);
        Map<String, String> log = server.logs.get(0);
        assertEquals("2", log.get("type"));
        assertEquals("0", log.get("id"));
        String content = log.get("content");
        // The header sections come in a fixed order. ChannelId=9 reflects the setChannelId call
        // made just before the crash.
        assertTrue(content, content.startsWith("--游戏名称--\ncom.brivivia.sdk\n\n--SDK版本--\n3.2.91\n\n"
                + "--配置信息--\nAppId=1001\nAppKey=game-key\nChannelId=9\n\n--手机信息--\n机型：robolectric\n"));
        assertTrue(content, content.contains("java.lang.RuntimeException: boom"));
        // The cause chain is included as well as the top-level exception.
        assertTrue(content, content.contains("java.lang.IllegalStateException: root cause"));
        assertSame(crash, handedOn[0]);
        assertTrue(game.isFinishing());
        // Robolectric's ShadowProcess records killProcess for the pid instead of ending the test
        // JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
