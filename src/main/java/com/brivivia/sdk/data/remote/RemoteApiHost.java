/*
 * Holds the server base URL as a public static string that stays empty until something assigns it.
 */
package com.brivivia.sdk.data.remote;

/**
 * 服务器地址，取自宿主配置 SDK_API_HOST，以 "/?" 结尾
 */
public class RemoteApiHost {

    public static String baseUrl = "";

    public static String getBaseUrl() {
        return baseUrl;
    }
}
