/*
 * Holds one user's profile, balances, flags and server-side lists, and converts it between three
 * forms. Gson fills it from server JSON using the @SerializedName keys. toString and
 * fromJsonObject use org.json, and each handles a fixed subset of fields under its own key names.
 * writeToParcel and the Parcel constructor flatten and rebuild every field, and they must keep the
 * same order and types, because a Parcel stores no field names. toJson writes a smaller set of
 * user fields together with channel ids fetched from AppUtil.
 */
package com.brivivia.sdk.common.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.entity.BankAccountInfo;
import com.brivivia.sdk.common.entity.ExchangeCodeInfo;
import com.brivivia.sdk.common.entity.MedalInfo;
import com.brivivia.sdk.common.entity.SubAccountInfo;
import com.brivivia.sdk.common.utils.AppUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

/**
 * 用户信息实体
 */
public class UserInfo implements Parcelable {

    /**
     * Values for the sex field, which starts at SEX_MEN. Nothing in this class checks that sex
     * actually holds one of these two values.
     */
    public static final int SEX_WOMEN = 1;
    public static final int SEX_MEN = 2;

    /**
     * Values for loginType. Neither setLoginType nor fromJsonObject checks the range, so any int
     * that is read ends up in the field.
     */
    public static final int LOGIN_TYPE_ACCOUNT = 0;
    public static final int LOGIN_TYPE_PHONE = 1;

    // 1、未开通 2、生效中 3、已失效 4、长期有效
    public static final int STATUS_UNOPEN = 1;
    /**
     * Values for supercardStatus, following the field's own comment, alongside STATUS_UNOPEN = 1.
     * No method here maps or checks them. A supercardStatus that was never set reads 0, which
     * matches none of these constants.
     */
    public static final int STATUS_VALID = 2;
    public static final int STATUS_EXPIRE = 3;
    public static final int STATUS_LONGTERM = 4;

    /**
     * 用户Id(必选)
     */
    @SerializedName(value = "userid")
    private String userId = "0";

    /**
     * 用户名（必须）
     */
    @SerializedName(alternate = "showname", value = "username")
    private String userName = "";

    /**
     * 用户昵称（必须）
     */
    @SerializedName(value = "nickname")
    private String nickName = "";

    /**
     * 令牌(必选)
     */
    @SerializedName(value = "token")
    private String token = "";

    /**
     * 性别(1-女,2-男,)
     */
    @SerializedName(value = "sex")
    private int sex = SEX_MEN;

    /**
     * 绑定手机号码
     */
    @SerializedName(value = "phone")
    private String bindPhoneNum = "";

    /**
     * 头像Url
     */
    @SerializedName(value = "headurl")
    private String userHeadUrl = "";

    /**
     * APP币数量
     */
    @SerializedName(value = "coin")
    private double coin;

    /**
     * 礼包金币
     */
    @SerializedName(value = "blackcoin")
    private double blackCoin;

    /**
     * 是否是VIP
     */
    @SerializedName(value = "vip")
    private int isVip;

    /**
     * Vip名称
     */
    @SerializedName(value = "vipname")
    private String vipName;

    /**
     * 是否已经绑定实名认证
     */
    @SerializedName(value = "isreg")
    private int isIdentityReg;

    /**
     * 真实姓名
     */
    @SerializedName(value = "name")
    private String cardName;

    /**
     * 身份证号码
     */
    @SerializedName(value = "idcard")
    private String cardNumber;

    /**
     * 生日
     */
    @SerializedName(value = "birth")
    private String birthdate;

    /**
     * App令牌
     */
    @SerializedName(value = "apptoken")
    private String appToken;

    /**
     * 登录方式 0 帐号登录 1 手机号登录
     */
    @SerializedName(value = "type")
    private int loginType;

    /**
     * 省份
     */
    @SerializedName(value = "province")
    private String province;

    /**
     * 城市
     */
    @SerializedName(value = "city")
    private String city;

    /**
     * 当前账户的余额，单位：元
     */
    @SerializedName(value = "money")
    private String money;

    /**
     * 分成比例
     */
    @SerializedName(value = "coinshare")
    private float coinShare;

    /**
     * 是否为官方
     */
    @SerializedName(value = "official")
    private int official;

    /**
     * 是否为渠道商(1:是，0:不是)
     */
    @SerializedName(value = "agents")
    private int isAgents;

    /**
     * 分包ID
     */
    @SerializedName(value = "userchannelid")
    private String userChannelId;

    /**
     * 首次是否赠送福利提示
     */
    @SerializedName(value = "isgivingcoupon")
    private int isShowWelfareTips;

    /**
     * 首次是否赠送积分
     */
    @SerializedName(value = "isgivingscore")
    private int isGivingScore;

    /**
     * 当前账户的积分，单位：个
     */
    @SerializedName(value = "score")
    private int score;

    /**
     * 小号信息
     */
    @SerializedName(value = "altlist")
    private List<SubAccountInfo> subAccountInfos;

    /**
     * 提现账号信息
     */
    @SerializedName(value = "settleaccount")
    private List<BankAccountInfo> bankAccountInfoList;

    /**
     * 勋章列表
     */
    @SerializedName(value = "medallist")
    private List<MedalInfo> medalList;

    /**
     * 是否是新用户
     */
    @SerializedName(value = "isnewuser")
    private int isNewUser;

    /**
     * 是否是APP新用户
     */
    @SerializedName(value = "isappnewuser")
    private int isAppNewUser;

    /**
     * 是否显示VIP图标，1可显示，0不显示
     */
    @SerializedName(value = "showvipicon")
    private int showVipIcon;

    /**
     * 青少年模式状态，1开启，0关闭
     */
    @SerializedName(value = "young_mod")
    private int youngModState;

    /**
     * 广告渠道ID
     */
    @SerializedName(value = "adchannelid")
    private String adChannelId;

    /**
     * 即头条id
     */
    @SerializedName(value = "uid_toutiao")
    private String uidToutiao;

    /**
     * 福利币数量
     */
    @SerializedName(value = "welfare_coin")
    private double welfareCoin;


    /**
     * 审核中状态的昵称
     */
    @SerializedName(value = "audit_nickname")
    private String auditNickname;

    /**
     * 审核中状态的头像
     */
    @SerializedName(value = "audit_headurl")
    private String auditHeadurl;

    /**
     * 是否允许修改昵称（1可修改，0不可修改）
     */
    @SerializedName(value = "allow_update_nickname")
    private int allowUpdateNickname;

    /**
     * 是否允许修改头像（1可修改，0不可修改）
     */
    @SerializedName(value = "allow_update_head")
    private int allowUpdateHead;

    /**
     * 是否要弹出喜好游戏设置弹窗
     */
    @SerializedName(value = "is_popup_preferences")
    private int isPopupPreferences;

    /**
     * 是否是官方认证用户 0:非认证用户 1:认证用户
     */
    @SerializedName(value = "is_official_user")
    private int isOfficialCertification;

    /**
     * 官方认证图标(isOfficialCertification=1时，才会有该值)
     */
    @SerializedName(value = "official_user_icon")
    private String officialCertificationImgUrl;

    /**
     * 官方认证标题(isOfficialCertification=1时，才会有该值)
     */
    @SerializedName(value = "official_user_title")
    private String officialCertificationContent;

    /**
     * banner
     */
    @SerializedName(value = "banner")
    private String banner;

    /**
     * 最後登錄ip
     */
    @SerializedName(value = "last_ip")
    private String lastIp;

    /**
     * 連續登錄天數
     */
    @SerializedName(value = "login_days")
    private int loginDays;

    /**
     * 登錄ip城市
     */
    @SerializedName(value = "ip_city")
    private String ipCity;

    /**
     * 电券
     */
    @SerializedName(value = "dianquan")
    private double dianquan;

    /**
     * 超级卡状态（参见STATUS_*常量）
     */
    @SerializedName(value = "supercard_status")
    private int supercardStatus;

    /**
     * 超级卡过期时间
     */
    @SerializedName(value = "supercard_expire_time")
    private long supercardExpireTime;

    /**
     * 头像框
     */
    @SerializedName(value = "head_border_icon")
    private String headFrameUrl;

    /**
     * 用户头衔
     */
    @SerializedName(value = "title_icon")
    private String userTitleUrl;

    /**
     * 通过CDK兑换的实物信息
     */
    @SerializedName(value = "giftinfo")
    private List<ExchangeCodeInfo> exchangeCodeInfoList;

    /**
     * 是否是品牌用户
     */
    @SerializedName(value = "pinpai")
    private int brand;

    /**
     * 今日将过期的福利币数量
     */
    @SerializedName(value = "today_expires_welfare_coin")
    private double welfareCoinTodayExpireCount;

    /**
     * Needed by Gson in fromJson so that the field initialisers below apply to keys missing from
     * the JSON.
     */
    public UserInfo() {
    }

    /**
     * Rebuilds an instance from data written by writeToParcel, reading each field in exactly that
     * method's order with the matching read type. Adding, removing or moving a field on only one
     * side shifts every later read and silently scrambles the values. Field initialisers such as
     * userId = "0" run first, but every field is then overwritten by what was written, including
     * null strings.
     */
    public UserInfo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        nickName = in.readString();
        token = in.readString();
        sex = in.readInt();
        bindPhoneNum = in.readString();
        userHeadUrl = in.readString();
        coin = in.readDouble();
        blackCoin = in.readDouble();
        isVip = in.readInt();
        vipName = in.readString();
        isIdentityReg = in.readInt();
        cardName = in.readString();
        cardNumber = in.readString();
        birthdate = in.readString();
        appToken = in.readString();
        loginType = in.readInt();
        province = in.readString();
        city = in.readString();
        money = in.readString();
        coinShare = in.readFloat();
        official = in.readInt();
        isAgents = in.readInt();
        userChannelId = in.readString();
        isShowWelfareTips = in.readInt();
        isGivingScore = in.readInt();
        score = in.readInt();
        // Each typed list is rebuilt with its element type's CREATOR. A list that writeTypedList
        // wrote as null comes back as null here, not as an empty list.
        subAccountInfos = in.createTypedArrayList(SubAccountInfo.CREATOR);
        bankAccountInfoList = in.createTypedArrayList(BankAccountInfo.CREATOR);
        medalList = in.createTypedArrayList(MedalInfo.CREATOR);
        isNewUser = in.readInt();
        isAppNewUser = in.readInt();
        showVipIcon = in.readInt();
        youngModState = in.readInt();
        adChannelId = in.readString();
        uidToutiao = in.readString();
        welfareCoin = in.readDouble();
        auditNickname = in.readString();
        auditHeadurl = in.readString();
        allowUpdateNickname = in.readInt();
        allowUpdateHead = in.readInt();
        isPopupPreferences = in.readInt();
        isOfficialCertification = in.readInt();
        officialCertificationImgUrl = in.readString();
        officialCertificationContent = in.readString();
        banner = in.readString();
        lastIp = in.readString();
        loginDays = in.readInt();
        ipCity = in.readString();
        dianquan = in.readDouble();
        supercardStatus = in.readInt();
        // supercardExpireTime is the only long in the layout, so this readLong must stay paired
        // with the writeLong at the same position in writeToParcel.
        supercardExpireTime = in.readLong();
        headFrameUrl = in.readString();
        userTitleUrl = in.readString();
        // exchangeCodeInfoList, brand and welfareCoinTodayExpireCount are the final three entries
        // on both sides. Any new field has to be appended in the same place in writeToParcel and
        // here.
        exchangeCodeInfoList = in.createTypedArrayList(ExchangeCodeInfo.CREATOR);
        brand = in.readInt();
        welfareCoinTodayExpireCount = in.readDouble();
    }

    /**
     * The value depends on where it came from. It is "0" on a fresh instance or when Gson finds no
     * "userid" key, but "" when fromJsonObject finds no "userId" key.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Gson fills this from either "username" or the alternate "showname". If both keys appear,
     * Gson keeps whichever comes later in the JSON.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTitleUrl(String userTitleUrl) {
        this.userTitleUrl = userTitleUrl;
    }

    /**
     * 1 means on and 0 means off, per the field comment. Only Gson (key "young_mod") and the
     * Parcel set it; toString skips it and fromJsonObject never sets it, so it reads 0 there.
     */
    public int getYoungModState() {
        return youngModState;
    }

    public double getWelfareCoin() {
        return welfareCoin;
    }

    public void setWelfareCoin(double welfareCoin) {
        this.welfareCoin = welfareCoin;
    }

    public String getAdChannelId() {
        return adChannelId;
    }

    public void setAdChannelId(String adChannelId) {
        this.adChannelId = adChannelId;
    }

    /**
     * toString and toJson write a null value as "", and fromJsonObject reads a missing
     * "uidToutiao" as "".
     */
    public String getUidToutiao() {
        return uidToutiao;
    }

    public void setUidToutiao(String uidToutiao) {
        this.uidToutiao = uidToutiao;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * A null token passed to setToken is written as "" by toString and toJson's sibling fields
     * follow the same rule; the Parcel keeps it as null.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * No range check. fromJsonObject passes optInt("sex") here, so a missing key stores 0 instead
     * of the SEX_MEN default.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBindPhoneNum() {
        return bindPhoneNum;
    }

    public void setBindPhoneNum(String bindPhoneNum) {
        this.bindPhoneNum = bindPhoneNum;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    /**
     * Raw double from "coin". A NaN here makes toString fall back to the default Object text.
     */
    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    /**
     * Holds 1 for a channel agent and 0 otherwise, per the field comment, as read from "agents".
     */
    public int getIsAgents() {
        return isAgents;
    }

    public void setIsAgents(int isAgents) {
        this.isAgents = isAgents;
    }

    public String getUserChannelId() {
        return userChannelId;
    }

    public void setUserChannelId(String userChannelId) {
        this.userChannelId = userChannelId;
    }

    public void setIsAppNewUser(int isAppNewUser) {
        this.isAppNewUser = isAppNewUser;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getIsAppNewUser() {
        return isAppNewUser;
    }

    /**
     * Raw int from "isreg". fromJsonObject reads it from the camelCase key "isIdentityReg"
     * instead.
     */
    public int getIsIdentityReg() {
        return isIdentityReg;
    }

    public void setIsIdentityReg(int isIdentityReg) {
        this.isIdentityReg = isIdentityReg;
    }

    /**
     * Compare the result against LOGIN_TYPE_ACCOUNT and LOGIN_TYPE_PHONE. When fromJsonObject
     * finds no key it stores 0, which equals LOGIN_TYPE_ACCOUNT.
     */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    /**
     * Returns the int from "vip" unchanged. No boolean conversion is done here.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setAllowUpdateNickname(int allowUpdateNickname) {
        this.allowUpdateNickname = allowUpdateNickname;
    }

    public void setAllowUpdateHead(int allowUpdateHead) {
        this.allowUpdateHead = allowUpdateHead;
    }

    public void setAuditHeadurl(String auditHeadurl) {
        this.auditHeadurl = auditHeadurl;
    }

    public void setAuditNickname(String auditNickname) {
        this.auditNickname = auditNickname;
    }

    public void setIsPopupPreferences(int isPopupPreferences) {
        this.isPopupPreferences = isPopupPreferences;
    }

    public void setIsOfficialCertification(int isOfficialCertification) {
        this.isOfficialCertification = isOfficialCertification;
    }

    public void setOfficialCertificationImgUrl(String officialCertificationImgUrl) {
        this.officialCertificationImgUrl = officialCertificationImgUrl;
    }

    public void setOfficialCertificationContent(String officialCertificationContent) {
        this.officialCertificationContent = officialCertificationContent;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public void setLoginDays(int loginDays) {
        this.loginDays = loginDays;
    }

    public void setIpCity(String ipCity) {
        this.ipCity = ipCity;
    }

    public void setDianquan(double dianquan) {
        this.dianquan = dianquan;
    }

    public void setSupercardStatus(int supercardStatus) {
        this.supercardStatus = supercardStatus;
    }

    public void setSupercardExpireTime(long supercardExpireTime) {
        this.supercardExpireTime = supercardExpireTime;
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this object. It
     * is null when "altlist" was absent from the Gson input, and always null after fromJsonObject,
     * which never sets it.
     */
    public List<SubAccountInfo> getSubAccountInfos() {
        return subAccountInfos;
    }

    /**
     * Read from "dianquan" by Gson and fromJsonObject alike, defaulting to 0 in fromJsonObject.
     */
    public double getDianquan() {
        return dianquan;
    }

    /**
     * Only Gson ("blackcoin") and the Parcel constructor set this. toString omits it, so after a
     * toString/fromJsonObject round trip it reads 0.
     */
    public double getBlackCoin() {
        return blackCoin;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    /**
     * Same ownership as getSubAccountInfos: the stored list is returned, it comes from the
     * "giftinfo" key, and fromJsonObject never fills it.
     */
    public List<ExchangeCodeInfo> getExchangeCodeInfoList() {
        return exchangeCodeInfoList;
    }

    /**
     * Gson reads this from "pinpai", while toString writes it as "brand" and fromJsonObject reads
     * "brand".
     */
    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    /**
     * Returns 1 to show the VIP icon and 0 to hide it. Only Gson and the Parcel set it, so it
     * stays 0 after fromJsonObject.
     */
    public int getShowVipIcon() {
        return showVipIcon;
    }

    /**
     * Gson reads it from "today_expires_welfare_coin" and toString writes it, but fromJsonObject
     * does not read it back, leaving 0.
     */
    public double getWelfareCoinTodayExpireCount() {
        return welfareCoinTodayExpireCount;
    }

    /**
     * Compare against the STATUS_* constants. A value of 0 means the field was never set.
     */
    public int getSupercardStatus() {
        return supercardStatus;
    }

    /**
     * Builds JSON keyed by the Java field names, such as "userId" rather than "userid", so
     * Gson-based fromJson does not map these keys back. Lists and several fields (blackCoin,
     * money, coinShare, score, showVipIcon, youngModState) are left out entirely.
     */
    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Strings guarded with a null check are written as "". Unguarded ones such as vipName
            // or banner disappear from the text when null, because JSONObject.put with a null
            // value removes the key instead of storing it.
            jsonObject.put("userId", userId == null ? "" : userId);
            jsonObject.put("userName", userName == null ? "" : userName);
            jsonObject.put("nickName", nickName == null ? "" : nickName);
            jsonObject.put("token", token == null ? "" : token);
            jsonObject.put("sex", sex);
            jsonObject.put("bindPhoneNum", bindPhoneNum == null ? "" : bindPhoneNum);
            jsonObject.put("userHeadUrl", userHeadUrl == null ? "" : userHeadUrl);
            // JSONObject.put rejects NaN and infinite doubles by throwing; a NaN coin sends the
            // whole call to the catch below.
            jsonObject.put("coin", coin);
            jsonObject.put("isVip", isVip);
            jsonObject.put("vipName", vipName);
            jsonObject.put("isIdentityReg", isIdentityReg);
            jsonObject.put("cardName", cardName);
            jsonObject.put("cardNumber", cardNumber);
            jsonObject.put("birthdate", birthdate);
            jsonObject.put("appToken", appToken);
            jsonObject.put("loginType", loginType);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("official", official);
            jsonObject.put("isAgents", isAgents);
            jsonObject.put("userChannelId", userChannelId == null ? "" : userChannelId);
            jsonObject.put("isNewUser", isNewUser);
            jsonObject.put("isAppNewUser", isAppNewUser);
            jsonObject.put("adChannelId", adChannelId == null ? "" : adChannelId);
            jsonObject.put("uidToutiao", uidToutiao == null ? "" : uidToutiao);
            jsonObject.put("welfareCoin", welfareCoin);
            jsonObject.put("auditNickname", auditNickname == null ? "" : auditNickname);
            jsonObject.put("auditHeadurl", auditHeadurl == null ? "" : auditHeadurl);
            jsonObject.put("allowUpdateNickname", allowUpdateNickname);
            jsonObject.put("allowUpdateHead", allowUpdateHead);
            jsonObject.put("isPopupPreferences", isPopupPreferences);
            jsonObject.put("isOfficialCertification", isOfficialCertification);
            jsonObject.put("officialCertificationImgUrl", officialCertificationImgUrl);
            jsonObject.put("officialCertificationContent", officialCertificationContent);
            jsonObject.put("banner", banner);
            jsonObject.put("lastIp", lastIp);
            jsonObject.put("loginDays", loginDays);
            jsonObject.put("ipCity", ipCity);
            jsonObject.put("dianquan", dianquan);
            jsonObject.put("supercardStatus", supercardStatus);
            // Written as a JSON number, so the full long keeps its precision in the text.
            jsonObject.put("supercardExpireTime", supercardExpireTime);
            jsonObject.put("headFrameUrl", headFrameUrl);
            jsonObject.put("userTitleUrl", userTitleUrl);
            jsonObject.put("brand", brand);
            jsonObject.put("welfareCoinTodayExpireCount", welfareCoinTodayExpireCount);
            return jsonObject.toString();
        } catch (Exception e) {
            // Any exception during building, including a NaN or infinite double, returns
            // Object.toString, which is the class name and hash code rather than JSON.
            return super.toString();
        }
    }

    /**
     * 以JSON格式返回用户基本信息及渠道信息
     */
    public String toJson() {
        // Writes no token, card or balance data. It adds a brandName that is the same literal for
        // every user, plus channelId and toutiaoChannelId, which AppUtil supplies at each call
        // rather than this object.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId == null ? "" : userId);
            jsonObject.put("uidToutiao", uidToutiao == null ? "" : uidToutiao);
            jsonObject.put("userName", userName == null ? "" : userName);
            jsonObject.put("nickName", nickName == null ? "" : nickName);
            jsonObject.put("brandName", "demobrand");
            jsonObject.put("userChannelId", userChannelId == null ? "" : userChannelId);
            jsonObject.put("isNewUser", isNewUser);
            jsonObject.put("isAppNewUser", isAppNewUser);
            jsonObject.put("adChannelId", adChannelId == null ? "" : adChannelId);
            // These two values are fetched from AppUtil on every call, so they reflect AppUtil's
            // state at call time, not at parse time.
            jsonObject.put("channelId", AppUtil.getChannelId());
            jsonObject.put("toutiaoChannelId", AppUtil.getToutiaoChannelId());
            return jsonObject.toString();
        } catch (Exception e) {
            // Falls back exactly like toString, returning the default Object text instead of JSON.
            return super.toString();
        }
    }

    public static UserInfo fromJson(String json) {
        return new Gson().fromJson(json, UserInfo.class);
    }

    /**
     * Copies a fixed set of keys through the setters, and any exception, such as unparseable text,
     * returns null instead of a partial object. Fields with no line here, including blackCoin,
     * money, coinShare, score, the lists, showVipIcon, youngModState and
     * welfareCoinTodayExpireCount, stay at their Java defaults. For example, {"userId":"7"} yields
     * sex 0, loginType 0 and userName "".
     */
    public static UserInfo fromJsonObject(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            UserInfo userInfo = new UserInfo();
            // optString returns "" for a missing key, so absent string fields become "" rather
            // than null. That differs from fromJson, which leaves fields it does not find at
            // their initialisers.
            userInfo.setUserId(jsonObject.optString("userId"));
            userInfo.setUserName(jsonObject.optString("userName"));
            userInfo.setNickName(jsonObject.optString("nickName"));
            userInfo.setToken(jsonObject.optString("token"));
            // optInt coerces numeric strings, so "sex":"1" gives SEX_WOMEN. A missing or
            // non-numeric value gives 0, which is neither sex constant.
            userInfo.setSex(jsonObject.optInt("sex"));
            userInfo.setBindPhoneNum(jsonObject.optString("bindPhoneNum"));
            userInfo.setUserHeadUrl(jsonObject.optString("userHeadUrl"));
            // A missing or non-numeric coin, welfareCoin or dianquan is read as 0, not NaN, which
            // toString could not write.
            userInfo.setCoin(jsonObject.optDouble("coin", 0));
            userInfo.setIsVip(jsonObject.optInt("isVip"));
            userInfo.setVipName(jsonObject.optString("vipName"));
            userInfo.setIsIdentityReg(jsonObject.optInt("isIdentityReg"));
            userInfo.setCardName(jsonObject.optString("cardName"));
            userInfo.setCardNumber(jsonObject.optString("cardNumber"));
            userInfo.setBirthdate(jsonObject.optString("birthdate"));
            userInfo.setAppToken(jsonObject.optString("appToken"));
            userInfo.setLoginType(jsonObject.optInt("loginType"));
            userInfo.setProvince(jsonObject.optString("province"));
            userInfo.setCity(jsonObject.optString("city"));
            userInfo.setOfficial(jsonObject.optInt("official"));
            userInfo.setIsAgents(jsonObject.optInt("isAgents"));
            userInfo.setUserChannelId(jsonObject.optString("userChannelId"));
            userInfo.setIsNewUser(jsonObject.optInt("isNewUser"));
            userInfo.setIsAppNewUser(jsonObject.optInt("isAppNewUser"));
            userInfo.setAdChannelId(jsonObject.optString("adChannelId"));
            userInfo.setUidToutiao(jsonObject.optString("uidToutiao"));
            userInfo.setWelfareCoin(jsonObject.optDouble("welfareCoin", 0));
            // From here on, the keys are the snake_case names used in the @SerializedName
            // annotations, such as "audit_nickname", rather than the camelCase names of the lines
            // above.
            userInfo.setAuditNickname(jsonObject.optString("audit_nickname"));
            userInfo.setAuditHeadurl(jsonObject.optString("audit_headurl"));
            userInfo.setAllowUpdateNickname(jsonObject.optInt("allow_update_nickname"));
            userInfo.setAllowUpdateHead(jsonObject.optInt("allow_update_head"));
            userInfo.setIsPopupPreferences(jsonObject.optInt("is_popup_preferences"));
            userInfo.setIsOfficialCertification(jsonObject.optInt("is_official_user"));
            userInfo.setOfficialCertificationImgUrl(jsonObject.optString("official_user_icon"));
            userInfo.setOfficialCertificationContent(jsonObject.optString("official_user_title"));
            userInfo.setBanner(jsonObject.optString("banner"));
            userInfo.setLastIp(jsonObject.optString("last_ip"));
            userInfo.setLoginDays(jsonObject.optInt("login_days"));
            userInfo.setIpCity(jsonObject.optString("ip_city"));
            userInfo.setDianquan(jsonObject.optDouble("dianquan", 0));
            userInfo.setSupercardStatus(jsonObject.optInt("supercard_status"));
            // A missing or non-numeric value becomes 0L.
            userInfo.setSupercardExpireTime(jsonObject.optLong("supercard_expire_time"));
            userInfo.setHeadFrameUrl(jsonObject.optString("head_border_icon"));
            userInfo.setUserTitleUrl(jsonObject.optString("title_icon"));
            // Read from "brand", not from Gson's "pinpai" key.
            userInfo.setBrand(jsonObject.optInt("brand"));
            return userInfo;
        } catch (Exception e) {
            // Callers must check for null; no partially filled object is ever returned.
            return null;
        }
    }

    /**
     * Returns 0 because no field carries a file descriptor; all fields are primitives, strings or
     * typed lists.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including those toString omits, in the exact order the Parcel
     * constructor reads them; flags is not consulted. Strings and lists may be null, and each list
     * element is flattened through its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(nickName);
        dest.writeString(token);
        dest.writeInt(sex);
        dest.writeString(bindPhoneNum);
        dest.writeString(userHeadUrl);
        dest.writeDouble(coin);
        dest.writeDouble(blackCoin);
        dest.writeInt(isVip);
        dest.writeString(vipName);
        dest.writeInt(isIdentityReg);
        dest.writeString(cardName);
        dest.writeString(cardNumber);
        dest.writeString(birthdate);
        dest.writeString(appToken);
        dest.writeInt(loginType);
        dest.writeString(province);
        dest.writeString(city);
        // money is a String and coinShare a float, so the reader must use readString and readFloat
        // at these same two positions.
        dest.writeString(money);
        dest.writeFloat(coinShare);
        dest.writeInt(official);
        dest.writeInt(isAgents);
        dest.writeString(userChannelId);
        dest.writeInt(isShowWelfareTips);
        dest.writeInt(isGivingScore);
        dest.writeInt(score);
        dest.writeTypedList(subAccountInfos);
        dest.writeTypedList(bankAccountInfoList);
        dest.writeTypedList(medalList);
        dest.writeInt(isNewUser);
        dest.writeInt(isAppNewUser);
        dest.writeInt(showVipIcon);
        dest.writeInt(youngModState);
        dest.writeString(adChannelId);
        dest.writeString(uidToutiao);
        dest.writeDouble(welfareCoin);
        dest.writeString(auditNickname);
        dest.writeString(auditHeadurl);
        dest.writeInt(allowUpdateNickname);
        dest.writeInt(allowUpdateHead);
        dest.writeInt(isPopupPreferences);
        dest.writeInt(isOfficialCertification);
        dest.writeString(officialCertificationImgUrl);
        dest.writeString(officialCertificationContent);
        dest.writeString(banner);
        dest.writeString(lastIp);
        dest.writeInt(loginDays);
        dest.writeString(ipCity);
        dest.writeDouble(dianquan);
        dest.writeInt(supercardStatus);
        dest.writeLong(supercardExpireTime);
        dest.writeString(headFrameUrl);
        dest.writeString(userTitleUrl);
        // A null list is written as a marker that the reader turns back into null, keeping the
        // following brand and double reads aligned.
        dest.writeTypedList(exchangeCodeInfoList);
        dest.writeInt(brand);
        dest.writeDouble(welfareCoinTodayExpireCount);
    }

    /**
     * Parcelable requires this field. Parcel reads and createTypedArrayList use it to build
     * instances through the Parcel constructor, and newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

}
