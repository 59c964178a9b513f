/*
 * Lazily created singleton, guarded by the synchronized getInstance, whose only job is returning
 * the OAID cached in SdkSettings.
 */
package com.brivivia.sdk.common.helper;

import com.brivivia.sdk.common.utils.SdkSettings;

/**
 * OAID 获取
 */
public class OaidHelper {

    public static OaidHelper instance;

    public static synchronized OaidHelper getInstance() {
        if (instance == null) {
            instance = new OaidHelper();
        }
        return instance;
    }

    /**
     * 本地缓存的 OAID，没有时为空串
     */
    public String getUnionOaid() {
        return SdkSettings.getDefaultInstance().getTouTiaoOaidCache();
    }
}
