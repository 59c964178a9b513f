package com.brivivia.sdk.common.entity;

/**
 * 加速器配置（本地缓存的Gson实体，客户端不读取其内容）
 */
public class SdkAcceleratorConfigInfo {
}
