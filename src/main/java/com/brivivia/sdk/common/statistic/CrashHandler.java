/*
 * Uncaught-exception handler that reports a crash before passing the throwable on. The constructor
 * captures whatever default handler exists when it runs. uncaughtException builds a log from app,
 * config and device details plus stack traces, and sends it through StatisticsReporter. It then
 * waits one second, delegates to the captured handler, clears the default handler and exits the
 * app. buildCrashLog, buildSystemInfo and buildConfigInfo only assemble text; reportCrash is the
 * only part that sends it.
 */
package com.brivivia.sdk.common.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.utils.NetWorkUtil;
import com.brivivia.framework.utils.SDCardUtil;
import com.brivivia.sdk.common.core.ApplicationHolder;
import com.brivivia.sdk.common.utils.AppUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃日志异常捕捉者
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // 代理的异常捕捉者
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // A null throwable leads to no report, no delegation and no exit.
            if (throwable != null) {
                // 上报崩溃日志
                reportCrash(throwable);
                // 交还异常处理器处理
                defaultHandler.uncaughtException(thread, throwable);
                // 清空异常捕捉器
                Thread.setDefaultUncaughtExceptionHandler(null);
                // Reached only if the delegate handler returns; the default handler is cleared
                // first, so nothing is left installed while the app exits.
                AppUtil.exitApp();
            }
        } catch (Exception e) {
            // Anything thrown while reporting or delegating is printed and swallowed, so the
            // handler itself never throws.
            e.printStackTrace();
        }
    }

    /**
     * 上报崩溃日志
     */
    public final void reportCrash(Throwable throwable) {
        if (throwable != null) {
            String errLog = buildCrashLog(throwable);
            // An empty log, which buildCrashLog returns on failure, skips logging, reporting and
            // the wait.
            if (!TextUtils.isEmpty(errLog)) {
                LogUtil.d("crash", errLog);
                StatisticsReporter.reportLog(2, "0", errLog);
                // The one-second sleep blocks the crashing thread, so delegation happens only
                // after this pause.
                try {
                    // 等待1秒
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 构建完整的崩溃日志
     */
    public final String buildCrashLog(Throwable throwable) {
        // If anything below throws, this empty value is returned and reportCrash sends nothing.
        String crashLog = "";
        try {
            if (throwable != null) {
                StringBuffer sb = new StringBuffer();
                sb.append(buildSystemInfo(ApplicationHolder.getContext()));
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                throwable.printStackTrace(printWriter);
                Throwable cause = throwable.getCause();
                // Throwable.printStackTrace already prints the "Caused by" chain, so each cause
                // appears again here as a separate full block.
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }
                // Closing the PrintWriter flushes it into the StringWriter before toString reads
                // the text.
                printWriter.close();
                sb.append("--崩溃日志--\n").append(writer.toString());
                crashLog = sb.toString();
                // The process id is appended after the traces, as the last line of the report.
                crashLog = crashLog + "\nPID=" + android.os.Process.myPid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return crashLog;
    }

    /**
     * 获得系统参数信息
     */
    public String buildSystemInfo(Context context) {
        StringBuffer sb = new StringBuffer();
        String configInfo = buildConfigInfo();
        // Sections appear in this order: app name, SDK version literal, config info, then one line
        // per device detail, ending with a newline.
        sb.append("--游戏名称--").append("\n").append(AppUtil.getAppName(context))
                .append("\n\n--SDK版本--").append("\n").append("3.2.91")
                .append("\n\n--配置信息--\n").append(configInfo)
                .append("\n\n--手机信息--").append("\n机型：").append(AppUtil.getDeviceModel())
                .append("\n系统：").append(AppUtil.getSystemVersion()).append("\nsdkInt：").append(AppUtil.getSdkInt())
                .append("\n是否有SD卡：")
                .append(SDCardUtil.hasSDCard())
                .append("\n网络类型：").append(NetWorkUtil.getNetworkType())
                .append("\n分辨率：").append(AppUtil.getResolution())
                .append("\n可用内存：").append(AppUtil.getAvailableMemory())
                .append("\n总内存：").append(SDCardUtil.getTotalInternalMemorySize())
                .append("\n机器码：").append(AppUtil.getMachineCode()).append("\n");
        return sb.toString();
    }

    /**
     * 构建配置文件信息
     */
    public static String buildConfigInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            // If a getter throws partway through, the lines already appended are kept and
            // returned; the app key is included in the report text.
            sb.append("AppId").append("=").append(ApplicationHolder.getAppId()).append("\n");
            sb.append("AppKey").append("=").append(ApplicationHolder.getAppKey()).append("\n");
            sb.append("ChannelId").append("=").append(AppUtil.getChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
