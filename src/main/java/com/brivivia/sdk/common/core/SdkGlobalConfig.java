/*
 * Holds SDK-wide configuration in one shared instance created lazily by getInstance, filled
 * through setters and read through getters. Several getters replace absent values with defaults:
 * the ControlInfo accessors return "", 0 or 5 when no ControlInfo is set, and the four agreement
 * URL getters build a page address from RemoteApiHost's base URL when no URL was stored. A few
 * setters also do other work: setIsSupportSpeed copies the value into SdkSettings, and the two
 * classification setters report both arrays through RoleProperties. getLoginMode checks SdkSwitch
 * before ControlInfo. For Parcelable, writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor must read them back in exactly that order.
 */
package com.brivivia.sdk.common.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivivia.sdk.common.entity.AltIntroInfo;
import com.brivivia.sdk.common.entity.BtgoAppInfo;
import com.brivivia.sdk.common.entity.ChlConfInfo;
import com.brivivia.sdk.common.entity.ChuDianShuShuInfo;
import com.brivivia.sdk.common.entity.ControlInfo;
import com.brivivia.sdk.common.entity.GameCloudConfigInfo;
import com.brivivia.sdk.common.entity.GameCloudHookConfigInfo;
import com.brivivia.sdk.common.entity.GivingScoreInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.common.entity.RegConnectionInfo;
import com.brivivia.sdk.common.entity.SdkConnectionInfo;
import com.brivivia.sdk.common.entity.SdkEntryControlInfo;
import com.brivivia.sdk.common.entity.SdkGameIssueTypeInfo;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.entity.UserWelfareConfigInfo;
import com.brivivia.sdk.common.statistic.thinking.properties.RoleProperties;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.data.remote.RemoteApiHost;

import java.util.List;

/**
 * SDK 全局配置信息
 */

public class SdkGlobalConfig implements Parcelable{

    /**
     * Required by the Parcelable contract. Each call builds a new object from the parcel through
     * the Parcel constructor, so the result is never the getInstance singleton.
     */
    public static final Creator<SdkGlobalConfig> CREATOR = new Creator<SdkGlobalConfig>() {
        @Override
        public SdkGlobalConfig createFromParcel(Parcel in) {
            return new SdkGlobalConfig(in);
        }

        @Override
        public SdkGlobalConfig[] newArray(int size) {
            return new SdkGlobalConfig[size];
        }
    };

    /**
     * Stays false until setInit is called. It is carried through parcels as a single byte.
     */
    private boolean isInit;
    private ServiceInfo mServiceInfo;
    private RebateIntroInfo mRebateIntroInfo;
    private ControlInfo mControlInfo;
    private AltIntroInfo altIntro;
    private ChlConfInfo chlConfInfo;
    /**
     * Public and also reachable through getBtgoAppInfo and setBtgoAppInfo, so callers may bypass
     * the setter.
     */
    public BtgoAppInfo btgoAppInfo;
    private GivingScoreInfo givingScoreInfo;
    /**
     * Public and also set through setShowWelfareCoupon. It is parcelled as a 1/0 byte.
     */
    public boolean isShowWelfareCoupon; // 是否显示礼券楼层
    private String welfareTips; // 游戏详情福利文案
    private OtherConfigInfo otherScatteredConfigInfo;//分散的配置信息
    private String licenseTips; // 游戏详情许可证文案
    private int virtualPayReportDelayTime; //VirtualPay上报延迟时长
    private int specialShieldProperty;  //屏蔽游戏属性选择
    private int specialShieldGamebox;    //屏蔽游戏盒子内容
    private int specialShieldService;    //屏蔽游戏服务内容
    private int specialShieldMoneyCard;  //游戏内屏蔽省钱卡
    private GameCloudConfigInfo gameCloudConfigInfo;//游戏挂机配置
    private int privacyCode; //隐私协议版本号
    private String protocolUrl;//用户协议地址
    private String privacyUrl;//隐私政策地址
    private String protocolChildUrl;//儿童版协议地址
    private String sdkUrl;//SDK产品服务协议地址
    private int isGrayMode; // 是否进入灰色模式
    private String sdkExchangeCodeTip; // SDK礼包兑换码提示文案
    private String moneyCardTitle; // 包月省钱卡标题
    private String moneyCardSubTitle; // 包月省钱卡副标题
    private String[] gamePlayClassify; // 玩法分类，用于埋点属性
    private String[] subjectClassify; // 题材分类，用于埋点属性
    /**
     * A fresh instance starts with auto-login at 1. The Parcel constructor sets this default again
     * before it reads the stored value.
     */
    private int isAutoLogin = 1; // 是否开启自动登录
    private String promotionGameInfoJson;//游戏推广平台:需要的游戏相关信息（json）
    private int allowComment; // 是否允许评论
    private String filingNumber; // 备案号
    private RegConnectionInfo regConnectionInfo; // 注册各联系方式信息
    private SdkConnectionInfo sdkConnectionInfo;  // sdk 各联系方式信息
    private ChuDianShuShuInfo chuDianShuShuInfo;  // 触点数数信息
    private int allowCloseLoginPage;   // 允许关闭登录页面
    private GameCloudHookConfigInfo gameCloudHookConfigInfo; // 游戏挂机配置
    private int isSupportSpeed = 0;  // 是否开启盒子加速功能，0-否；1-是
    private String toolSpeedTip = ""; //游戏-游戏工具加速tips
    private String[] linkUrlWords; // 文案中需要高亮并支持跳转的文字
    private List<SdkEntryControlInfo> entryControlInfos; // 功能入口管理
    private int isOpenSessionVerify; // 是否开启会话校验
    /**
     * Starts at 0. It is written and read near the end of the parcel, just before the issue type
     * list.
     */
    private int isShowWelfareCoinRecord = 0;
    private int isShowExchangeWelfareCoin = 0;
    private List<SdkGameIssueTypeInfo> sdkIssueTypeInfoList;

    /**
     * Synchronized on the class, so two threads racing on the first call still create only one
     * instance. The public constructors can still create separate, unshared instances.
     */
    public static synchronized SdkGlobalConfig getInstance() {
        if (sGlobalConfig == null) {
            sGlobalConfig = new SdkGlobalConfig();
        }
        return sGlobalConfig;
    }

    /**
     * Assigned only inside getInstance. Every read of it there happens under the class lock.
     */
    private static SdkGlobalConfig sGlobalConfig;

    /**
     * Leaves every field at its declared initializer: isAutoLogin 1, isSupportSpeed 0,
     * toolSpeedTip "", and the two welfare-coin flags 0.
     */
    public SdkGlobalConfig() {
    }

    public int getPrivacyCode() {
        return privacyCode;
    }

    public String[] getLinkUrlWords() {
        return linkUrlWords;
    }

    /***
     * 获取游戏推广平台需要上报的游戏信息（json）
     */
    public String getPromotionGameInfoJson() {
        return promotionGameInfoJson;
    }

    public String getPrivacyUrl() {
        // When privacyUrl is null or empty, the getter removes every "/?" from the base URL and
        // appends the page path. For example, base "X/?" gives "X/html/privacy.html". Otherwise
        // the stored URL is returned unchanged.
        return TextUtils.isEmpty(privacyUrl) ? RemoteApiHost.getBaseUrl().replace("/?", "") + "/html/privacy.html" : privacyUrl;
    }

    public String getProtocolChildUrl() {
        // Same fallback as getPrivacyUrl, with page "protocol_child.html". It is used only while
        // protocolChildUrl is null or empty.
        return TextUtils.isEmpty(protocolChildUrl) ? RemoteApiHost.getBaseUrl().replace("/?", "") + "/html/protocol_child.html" : protocolChildUrl;
    }

    public String getProtocolUrl() {
        // Same fallback as getPrivacyUrl, with page "protocol.html". A URL stored through
        // setProtocolUrl takes priority when it is non-empty.
        return TextUtils.isEmpty(protocolUrl) ? RemoteApiHost.getBaseUrl().replace("/?", "") + "/html/protocol.html" : protocolUrl;
    }

    public String getControlTitle() {
        // The control getters return "" for strings and 0 for ints when no ControlInfo has been
        // set. This lets callers use them before configuration arrives.
        return mControlInfo == null ? "" : mControlInfo.getTitle();
    }

    public String getControlDesc() {
        return mControlInfo == null ? "" : mControlInfo.getDesc();
    }

    public int getControlType() {
        // Returns 0 when there is no ControlInfo. That cannot be told apart from a ControlInfo
        // whose type really is 0.
        return mControlInfo == null ? 0 : mControlInfo.getType();
    }

    public String getControlUrl() {
        return mControlInfo == null ? "" : mControlInfo.getUrl();
    }

    public int getControlLevel() {
        return mControlInfo == null ? 0 : mControlInfo.getLevel();
    }

    public String getControlTip() {
        return mControlInfo == null ? "" : mControlInfo.getTip();
    }

    public int getControlCount() {
        return mControlInfo == null ? 0 : mControlInfo.getCount();
    }

    /**
     * 获取返利相关介绍
     */
    public RebateIntroInfo getRebateIntroInfo() {
        // May return null until setRebateIntroInfo is called. No default object is substituted.
        return mRebateIntroInfo;
    }

    public RegConnectionInfo getRegConnectionInfo() {
        return regConnectionInfo;
    }

    public SdkConnectionInfo getSdkConnectionInfo() {
        return sdkConnectionInfo;
    }

    /***
     * SDK礼包兑换码提示文案
     */
    public String getSdkExchangeCodeTip() {
        return sdkExchangeCodeTip;
    }

    public List<SdkGameIssueTypeInfo> getSdkIssueTypeInfoList() {
        // Returns the stored list itself, or null if none was set or none came through the parcel.
        return sdkIssueTypeInfoList;
    }

    public String getSdkUrl() {
        // Same fallback as getPrivacyUrl, with page "sdk.html". It applies while sdkUrl is null or
        // empty.
        return TextUtils.isEmpty(sdkUrl) ? RemoteApiHost.getBaseUrl().replace("/?", "") + "/html/sdk.html" : sdkUrl;
    }

    /**
     * 获取客服信息
     */
    public ServiceInfo getServiceInfo() {
        return mServiceInfo;
    }

    /**
     * 游戏内屏蔽游戏盒子内容的配置开关
     */
    public int getSpecialShieldGamebox() {
        return specialShieldGamebox;
    }

    /**
     * 游戏内屏蔽游戏属性选择配置开关
     */
    public int getSpecialShieldProperty() {
        return specialShieldProperty;
    }

    /**
     * 游戏内屏蔽游戏服务内容的配置开关
     */
    public int getSpecialShieldService() {
        return specialShieldService;
    }

    /**
     * 游戏内屏蔽省钱卡配置开关
     */
    public int getSpecialShieldMoneyCard() {
        return specialShieldMoneyCard;
    }

    public String[] getSubjectClassify() {
        return subjectClassify;
    }

    public String getToolSpeedTip() {
        return toolSpeedTip;
    }

    /**
     * 获取余额支付上报VirtualPay时长配置
     */
    public int getVirtualPayReportDelayTime() {
        return virtualPayReportDelayTime;
    }

    public void setInit(boolean isInitSucc) {
        // The only writer of isInit. The flag is read back through isInit().
        isInit = isInitSucc;
    }

    /**
     * 获取游戏详情福利文案
     */
    public String getWelfareTips() {
        return welfareTips;
    }

    public AltIntroInfo getAltIntro() {
        return altIntro;
    }

    /**
     * 获取初始化状态
     */
    public boolean isInit() {
        return isInit;
    }

    public int getControlStatus() {
        // Returns 0 when there is no ControlInfo, like the other int control getters.
        return mControlInfo == null ? 0 : mControlInfo.getStatus();
    }

    public BtgoAppInfo getBtgoAppInfo() {
        return btgoAppInfo;
    }

    public ChlConfInfo getChlConfInfo() {
        return chlConfInfo;
    }

    public void setPromotionGameInfoJson(String json) {
        this.promotionGameInfoJson = json;
    }

    public ControlInfo getControlInfo() {
        return mControlInfo;
    }

    public void setProtocolUrl(String url) {
        this.protocolUrl = url;
    }

    public int getControlDefault() {
        // Unlike the other int control getters, the fallback here is 5, not 0, when no ControlInfo
        // is set.
        return mControlInfo == null ? 5 : mControlInfo.getDefault();
    }

    public int getControlMode() {
        return mControlInfo == null ? 0 : mControlInfo.getMode();
    }

    public void setSpecialShieldProperty(int specialShieldProperty) {
        this.specialShieldProperty = specialShieldProperty;
    }

    public void setWelfareTips(String tips) {
        welfareTips = tips;
    }

    public GameCloudConfigInfo getGameCloudConfigInfo() {
        return gameCloudConfigInfo;
    }

    public void setVirtualPayReportDelayTime(int time) {
        virtualPayReportDelayTime = time;
    }

    /**
     * 获取自动登录配置
     */
    public int getIsAutoLogin() {
        return isAutoLogin;
    }

    /**
     * 获取兑换福利币开关
     */
    public int getIsShowExchangeWelfareCoin() {
        return isShowExchangeWelfareCoin;
    }

    /**
     * 获取福利币记录开关
     */
    public int getIsShowWelfareCoinRecord() {
        return isShowWelfareCoinRecord;
    }

    /***
     * 获取是否开启盒子加速功能，0-否；1-是
     */
    public int getIsSupportSpeed() {
        return isSupportSpeed;
    }

    /**
     * 游戏详情许可证文案
     */
    public String getLicenseTips() {
        return licenseTips;
    }

    /**
     * 获取包月省钱卡副标题
     */
    public String getMoneyCardSubTitle() {
        return moneyCardSubTitle;
    }

    /**
     * 获取包月省钱卡标题
     */
    public String getMoneyCardTitle() {
        return moneyCardTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below must match the reads in the Parcel constructor field by field.
        // Adding, removing or moving one line without the matching read shifts every later value.
        dest.writeByte((byte) (isInit ? 1 : 0));
        dest.writeParcelable(mServiceInfo, flags);
        dest.writeParcelable(mRebateIntroInfo, flags);
        dest.writeParcelable(mControlInfo, flags);
        dest.writeParcelable(altIntro, flags);
        dest.writeParcelable(chlConfInfo, flags);

        // Both welfare config slots are written here, between chlConfInfo and btgoAppInfo, even
        // though they are declared further down the class.
        dest.writeParcelable(userWelfareConfigInfo, flags);
        dest.writeParcelable(userWelfareConfigInfo1, flags);
        dest.writeParcelable(btgoAppInfo, flags);
        dest.writeParcelable(givingScoreInfo, flags);
        // Booleans are stored as bytes, 1 for true and 0 for false, and read back as "byte != 0".
        dest.writeByte((byte) (isShowWelfareCoupon ? 1 : 0));
        dest.writeString(welfareTips);
        dest.writeParcelable(otherScatteredConfigInfo, flags);
        dest.writeString(licenseTips);
        dest.writeInt(virtualPayReportDelayTime);
        dest.writeInt(specialShieldProperty);
        dest.writeInt(specialShieldGamebox);
        dest.writeInt(specialShieldService);
        dest.writeInt(specialShieldMoneyCard);
        dest.writeParcelable(gameCloudConfigInfo, flags);
        dest.writeInt(privacyCode);
        dest.writeString(protocolUrl);
        dest.writeString(privacyUrl);
        dest.writeString(protocolChildUrl);
        dest.writeString(sdkUrl);
        dest.writeInt(isGrayMode);
        dest.writeString(sdkExchangeCodeTip);
        dest.writeString(moneyCardTitle);
        dest.writeString(moneyCardSubTitle);
        // String arrays may be null. Parcel keeps the null, so createStringArray gives back null
        // for them.
        dest.writeStringArray(gamePlayClassify);
        dest.writeStringArray(subjectClassify);
        dest.writeInt(isAutoLogin);
        dest.writeString(promotionGameInfoJson);
        dest.writeInt(allowComment);
        dest.writeString(filingNumber);
        dest.writeParcelable(regConnectionInfo, flags);
        dest.writeParcelable(sdkConnectionInfo, flags);
        dest.writeParcelable(chuDianShuShuInfo, flags);
        dest.writeInt(allowCloseLoginPage);
        dest.writeParcelable(gameCloudHookConfigInfo, flags);
        dest.writeInt(isSupportSpeed);
        dest.writeString(toolSpeedTip);
        dest.writeStringArray(linkUrlWords);
        // Typed lists are read back with createTypedArrayList and the element type's CREATOR. Each
        // element is rebuilt, not shared with the writer.
        dest.writeTypedList(entryControlInfos);
        dest.writeInt(isOpenSessionVerify);
        dest.writeInt(isShowWelfareCoinRecord);
        dest.writeInt(isShowExchangeWelfareCoin);
        // This must stay the last write, because it pairs with the last read in the Parcel
        // constructor.
        dest.writeTypedList(sdkIssueTypeInfoList);
    }

    public OtherConfigInfo getOtherScatteredConfigInfo() {
        return otherScatteredConfigInfo;
    }

    public String getControlNotice() {
        return mControlInfo == null ? "" : mControlInfo.getNotice();
    }

    /**
     * 获取登录方式配置，开启手机号注册时固定为1
     */
    public int getLoginMode() {
        // The SdkSwitch phone-registration flag overrides the server value. For example, with the
        // switch on and ControlInfo login mode 2, the result is 1. With the switch off and no
        // ControlInfo, it is 0.
        if (SdkSwitch.isPhoneRegOpen()) {
            return 1;
        }
        return mControlInfo == null ? 0 : mControlInfo.getLoginMode();
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        mServiceInfo = serviceInfo;
    }

    public void setUserWelfareConfigInfo1(UserWelfareConfigInfo userWelfareConfigInfo) {
        // Fills the second welfare slot. That slot is parcelled right after userWelfareConfigInfo.
        userWelfareConfigInfo1 = userWelfareConfigInfo;
    }

    /**
     * Public with no getter, so it is read directly. It is written through
     * setUserWelfareConfigInfo and parcelled before userWelfareConfigInfo1.
     */
    public UserWelfareConfigInfo userWelfareConfigInfo;//福利中心配置

    /**
     * A second welfare config value of the same type. It has its own setter and parcel slot, and
     * no getter.
     */
    public UserWelfareConfigInfo userWelfareConfigInfo1;

    public void setIsGrayMode(int isGrayMode) {
        this.isGrayMode = isGrayMode;
    }

    public void setPrivacyUrl(String url) {
        this.privacyUrl = url;
    }

    /**
     * 获取触点数数信息
     */
    public ChuDianShuShuInfo getChuDianShuShuInfo() {
        return chuDianShuShuInfo;
    }

    public void setProtocolChildUrl(String protocolChildUrl) {
        this.protocolChildUrl = protocolChildUrl;
    }

    public void setIsSupportSpeed(int isSupportSpeed) {
        this.isSupportSpeed = isSupportSpeed;
        // Also stores the flag in the default SdkSettings instance. Assigning the field without
        // this setter would leave SdkSettings out of step.
        SdkSettings.getDefaultInstance().setSupportSpeed(isSupportSpeed);
    }

    /**
     * 获取备案号
     */
    public String getFilingNumber() {
        return filingNumber;
    }

    public void setSpecialShieldService(int specialShieldService) {
        this.specialShieldService = specialShieldService;
    }

    public void setSpecialShieldMoneyCard(int specialShieldMoneyCard) {
        this.specialShieldMoneyCard = specialShieldMoneyCard;
    }

    public String[] getGamePlayClassify() {
        return gamePlayClassify;
    }

    public void setRebateIntroInfo(RebateIntroInfo rebate) {
        mRebateIntroInfo = rebate;
    }

    public void setShowWelfareCoupon(boolean showWelfareCoupon) {
        isShowWelfareCoupon = showWelfareCoupon;
    }

    public void setMoneyCardSubTitle(String sub) {
        moneyCardSubTitle = sub;
    }

    public void setMoneyCardTitle(String title) {
        moneyCardTitle = title;
    }

    public void setIsOpenSessionVerify(int isOpenSessionVerify) {
        this.isOpenSessionVerify = isOpenSessionVerify;
    }

    public void setIsShowExchangeWelfareCoin(int isShowExchangeWelfareCoin) {
        this.isShowExchangeWelfareCoin = isShowExchangeWelfareCoin;
    }

    public void setIsShowWelfareCoinRecord(int isShowWelfareCoinRecord) {
        this.isShowWelfareCoinRecord = isShowWelfareCoinRecord;
    }

    public void setPrivacyCode(int code) {
        privacyCode = code;
    }

    public void setSpecialShieldGamebox(int specialShieldGamebox) {
        this.specialShieldGamebox = specialShieldGamebox;
    }

    public void setToolSpeedTip(String speedTip) {
        this.toolSpeedTip = speedTip;
    }

    public GameCloudHookConfigInfo getGameCloudHookConfigInfo() {
        return gameCloudHookConfigInfo;
    }

    public void setControlInfo(ControlInfo info) {
        mControlInfo = info;
    }

    public void setLicenseTips(String tips) {
        licenseTips = tips;
    }

    public void setSubjectClassify(String[] subject) {
        // Reports the new subject array together with the gamePlayClassify already stored, and
        // only then saves the subject. Setting both arrays reports twice, and only the second
        // report carries both new values.
        RoleProperties.reportClassify(gamePlayClassify, subject);
        subjectClassify = subject;
    }

    public List<SdkEntryControlInfo> getEntryControlInfos() {
        return entryControlInfos;
    }

    public void setSdkExchangeCodeTip(String tip) {
        sdkExchangeCodeTip = tip;
    }

    public void setSdkUrl(String url) {
        sdkUrl = url;
    }

    public void setAltIntro(AltIntroInfo info) {
        altIntro = info;
    }

    public void setAllowComment(int comment) {
        allowComment = comment;
    }

    public void setChlConfInfo(ChlConfInfo info) {
        chlConfInfo = info;
    }

    public void setLinkUrlWords(String[] urlWords) {
        linkUrlWords = urlWords;
    }

    public void setIsAutoLogin(int autoLogin) {
        isAutoLogin = autoLogin;
    }

    public void setUserWelfareConfigInfo(UserWelfareConfigInfo userWelfareConfigInfo) {
        this.userWelfareConfigInfo = userWelfareConfigInfo;
    }

    public void setSdkIssueTypeInfoList(List<SdkGameIssueTypeInfo> typeInfoList) {
        this.sdkIssueTypeInfoList = typeInfoList;
    }

    public void setBtgoAppInfo(BtgoAppInfo btgoAppInfo) {
        this.btgoAppInfo = btgoAppInfo;
    }

    public void setGivingScoreInfo(GivingScoreInfo givingScoreInfo) {
        this.givingScoreInfo = givingScoreInfo;
    }

    public void setOtherScatteredConfigInfo(OtherConfigInfo otherScatteredConfigInfo) {
        this.otherScatteredConfigInfo = otherScatteredConfigInfo;
    }

    public void setGameCloudConfigInfo(GameCloudConfigInfo info) {
        gameCloudConfigInfo = info;
    }

    /**
     * 获取开启关闭登录页的权限
     */
    public int getAllowCloseLoginPage() {
        return allowCloseLoginPage;
    }

    public void setGamePlayClassify(String[] gamePlayClassify) {
        // Reports the new gameplay array with the subject array already stored, before assigning
        // it. This mirrors setSubjectClassify.
        RoleProperties.reportClassify(gamePlayClassify, subjectClassify);
        this.gamePlayClassify = gamePlayClassify;
    }

    public void setFilingNumber(String number) {
        filingNumber = number;
    }

    public void setRegConnectionInfo(RegConnectionInfo info) {
        regConnectionInfo = info;
    }

    public void setSdkConnectionInfo(SdkConnectionInfo info) {
        sdkConnectionInfo = info;
    }

    public void setChuDianShuShuInfo(ChuDianShuShuInfo info) {
        chuDianShuShuInfo = info;
    }

    /**
     * 设置开启关闭登录页的权限
     */
    public void setAllowCloseLoginPage(int allowCloseLoginPage) {
        this.allowCloseLoginPage = allowCloseLoginPage;
    }

    public void setGameCloudHookConfigInfo(GameCloudHookConfigInfo hookConfigInfo) {
        gameCloudHookConfigInfo = hookConfigInfo;
    }

    public void setEntryControlInfos(List<SdkEntryControlInfo> controlInfos) {
        entryControlInfos = controlInfos;
    }

    /**
     * Sets the declared field defaults again, then reads every value in writeToParcel order. Each
     * of the defaults is overwritten by a later read from the parcel.
     */
    public SdkGlobalConfig(Parcel in) {
        isAutoLogin = 1;
        isSupportSpeed = 0;
        toolSpeedTip = "";
        isShowWelfareCoinRecord = 0;
        isShowExchangeWelfareCoin = 0;
        // The first read pairs with the first write: the isInit byte, where any non-zero value
        // means true.
        isInit = in.readByte() != 0;
        // Each nested Parcelable is read with its own class's loader, so its CREATOR can be found
        // when the parcel is unpacked.
        mServiceInfo = in.readParcelable(ServiceInfo.class.getClassLoader());
        mRebateIntroInfo = in.readParcelable(RebateIntroInfo.class.getClassLoader());
        mControlInfo = in.readParcelable(ControlInfo.class.getClassLoader());
        altIntro = in.readParcelable(AltIntroInfo.class.getClassLoader());
        chlConfInfo = in.readParcelable(ChlConfInfo.class.getClassLoader());
        // Both welfare slots use the UserWelfareConfigInfo loader. Their read order matches the
        // order of the two writes.
        userWelfareConfigInfo = in.readParcelable(UserWelfareConfigInfo.class.getClassLoader());
        userWelfareConfigInfo1 = in.readParcelable(UserWelfareConfigInfo.class.getClassLoader());
        btgoAppInfo = in.readParcelable(BtgoAppInfo.class.getClassLoader());
        givingScoreInfo = in.readParcelable(GivingScoreInfo.class.getClassLoader());
        isShowWelfareCoupon = in.readByte() != 0;
        welfareTips = in.readString();
        otherScatteredConfigInfo = in.readParcelable(OtherConfigInfo.class.getClassLoader());
        licenseTips = in.readString();
        virtualPayReportDelayTime = in.readInt();
        specialShieldProperty = in.readInt();
        specialShieldGamebox = in.readInt();
        specialShieldService = in.readInt();
        specialShieldMoneyCard = in.readInt();
        gameCloudConfigInfo = in.readParcelable(GameCloudConfigInfo.class.getClassLoader());
        privacyCode = in.readInt();
        protocolUrl = in.readString();
        privacyUrl = in.readString();
        protocolChildUrl = in.readString();
        sdkUrl = in.readString();
        isGrayMode = in.readInt();
        sdkExchangeCodeTip = in.readString();
        moneyCardTitle = in.readString();
        moneyCardSubTitle = in.readString();
        // The gameplay array comes before the subject array in both write and read. This
        // constructor assigns the fields directly, so neither array is reported through
        // RoleProperties.
        gamePlayClassify = in.createStringArray();
        subjectClassify = in.createStringArray();
        isAutoLogin = in.readInt();
        promotionGameInfoJson = in.readString();
        allowComment = in.readInt();
        filingNumber = in.readString();
        regConnectionInfo = in.readParcelable(RegConnectionInfo.class.getClassLoader());
        sdkConnectionInfo = in.readParcelable(SdkConnectionInfo.class.getClassLoader());
        chuDianShuShuInfo = in.readParcelable(ChuDianShuShuInfo.class.getClassLoader());
        allowCloseLoginPage = in.readInt();
        gameCloudHookConfigInfo = in.readParcelable(GameCloudHookConfigInfo.class.getClassLoader());
        // This overwrites the default from above directly. Unlike setIsSupportSpeed, it does not
        // update SdkSettings.
        isSupportSpeed = in.readInt();
        toolSpeedTip = in.readString();
        linkUrlWords = in.createStringArray();
        // Rebuilds the entry control list as a new ArrayList using the element CREATOR.
        entryControlInfos = in.createTypedArrayList(SdkEntryControlInfo.CREATOR);
        isOpenSessionVerify = in.readInt();
        isShowWelfareCoinRecord = in.readInt();
        isShowExchangeWelfareCoin = in.readInt();
        // The final read, matching the last write in writeToParcel.
        sdkIssueTypeInfoList = in.createTypedArrayList(SdkGameIssueTypeInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }
}
