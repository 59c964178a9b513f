package com.brivivia.sdk.common.entity;

/**
 * 礼包复制配置（本地缓存的Gson实体，客户端不读取其内容）
 */
public class GiftCopyConfigInfo {
}
