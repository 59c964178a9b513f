/*
 * Sends one form-encoded POST per task to the server base URL, parses the JSON reply and hands
 * either the typed "data" or an error message back to a Callback. A task collects its parameters
 * in insertion order: the constructor adds the shared session fields, then callers chain addParam.
 * execute runs post() on a shared pool thread, decides success or failure from the reply's "state"
 * field, and posts the outcome to the main looper. Every task therefore ends in exactly one
 * onSuccess or onFailure, and both run on the main thread.
 */
package com.brivivia.sdk.data.remote.task;

import android.os.Handler;
import android.os.Looper;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.common.core.ApplicationHolder;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.data.remote.RemoteApiHost;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：以表单 POST 到服务器地址，后台线程执行，结果回到主线程
 */
public class RemoteTask<T> {

    public static final int USER_INFO = 101;
    public static final int CREATE_SUB_ACCOUNT = 102;
    public static final int PAY_INIT = 205;
    public static final int PAY_PRICE = 206;
    public static final int CREATE_ORDER = 207;
    public static final int QUERY_ORDER = 208;
    public static final int COUPON_LIST = 301;
    public static final int COUPON_INFO = 302;
    public static final int REBATE_LIST = 401;
    public static final int REBATE_TIPS = 402;
    public static final int REBATE_CHECK = 403;
    public static final int REBATE_APPLY = 404;
    public static final int EXCHANGE_CALC = 501;
    public static final int EXCHANGE = 502;
    public static final int ACTIVITY_POPUP = 601;
    public static final int PROMOTION_CONFIG = 602;
    public static final int SDK_CONFIG = 802;
    public static final int FAQ_LIST = 806;
    public static final int STATISTICS = 901;
    public static final int STATISTICS_LOG = 902;
    public static final int THINKING = 903;

    /**
     * 常见问题类型
     */
    public static int faqOptype = 1;

    /**
     * A cached pool starts threads as needed, so several tasks can be in flight at once and finish
     * in any order.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper, so callbacks posted here can safely touch views.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sent as the "a" parameter and also used in the failure log line.
     */
    public final int code;
    /**
     * Gson target type for the reply's "data"; null means any data is ignored and onSuccess
     * receives null.
     */
    public final Type dataType;
    /**
     * A LinkedHashMap keeps the order in which keys were first added, which is the order they
     * appear in the request body.
     */
    public final Map<String, String> params = new LinkedHashMap<>();

    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(String msg);
    }

    public RemoteTask(int code, Type dataType) {
        this.code = code;
        this.dataType = dataType;
        // Session values are read here, when the task is built, not when it is sent; a later login
        // change does not affect a task that already exists.
        addParam("a", code);
        addParam("appid", ApplicationHolder.getAppId());
        addParam("channelid", AppUtil.getChannelId());
        addParam("userid", UserSession.getUserId());
        addParam("token", UserSession.getSessionToken());
        addParam("sdkversion", "3.2.91");
    }

    /**
     * Null becomes an empty string and any other value uses String.valueOf, so 12.5 is sent as
     * "12.5" and 100.0 as "100.0". Re-adding an existing key, such as "token", replaces its value
     * but keeps its original position.
     */
    public RemoteTask<T> addParam(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    /**
     * 后台执行请求，回调在主线程
     */
    public void execute(final Callback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T data = null;
                String error = null;
                try {
                    // An empty reply makes Gson return null, and a reply without "state" makes get
                    // return null; either way the NullPointerException falls into the catch below
                    // and becomes the generic network message.
                    JsonObject reply = new Gson().fromJson(post(), JsonObject.class);
                    // Only state 1 counts as success. A success whose reply has no "data" still
                    // calls onSuccess, but with null.
                    if (reply.get("state").getAsInt() == 1) {
                        if (dataType != null && reply.has("data")) {
                            data = new Gson().fromJson(reply.get("data"), dataType);
                        }
                    } else {
                        // The server's "msg" is used when present; otherwise a fixed failure text
                        // is used.
                        error = reply.has("msg") ? reply.get("msg").getAsString() : "请求失败";
                    }
                } catch (Exception e) {
                    LogUtil.d("RemoteTask", "-->code=" + code + ", e=" + e);
                    error = "网络异常，请稍后重试";
                }
                // Copied into final locals so the main-thread Runnable can capture them; a null
                // msg is what marks success.
                final T result = data;
                final String msg = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback still sends the request and simply drops the result.
                        if (callback == null) {
                            return;
                        }
                        if (msg == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Blocking network call; execute calls it off the main thread.
     */
    public final String post() throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Both keys and values are URL-encoded as UTF-8, so {a=101, money=6.0} becomes
            // "a=101&money=6.0" and a space becomes "+".
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(RemoteApiHost.getBaseUrl()).openConnection();
        connection.setRequestMethod("POST");
        // Connecting and reading each get their own 10-second limit, so a slow server can take up
        // to about 20 seconds before failing.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For HTTP error statuses getInputStream throws an IOException, and execute reports it as
        // a network error.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int n;
            while ((n = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
