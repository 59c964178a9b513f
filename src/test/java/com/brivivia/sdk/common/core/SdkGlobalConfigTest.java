/*
 * Tests SdkGlobalConfig in three ways. A config with every setter used here makes a full trip
 * through a Parcel. The four page URLs fall back to paths on the API host when unset or empty.
 * Turning on phone registration overrides the server's login mode.
 */
package com.brivivia.sdk.common.core;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.common.entity.AltIntroInfo;
import com.brivivia.sdk.common.entity.ChuDianShuShuInfo;
import com.brivivia.sdk.common.entity.GameCloudConfigInfo;
import com.brivivia.sdk.common.entity.GameCloudHookConfigInfo;
import com.brivivia.sdk.common.entity.GivingScoreInfo;
import com.brivivia.sdk.common.entity.RegConnectionInfo;
import com.brivivia.sdk.common.entity.SdkConnectionInfo;
import com.brivivia.sdk.common.entity.SdkEntryControlInfo;
import com.brivivia.sdk.common.entity.SdkGameIssueTypeInfo;
import com.brivivia.sdk.common.entity.UserWelfareConfigInfo;
import com.brivivia.sdk.data.remote.RemoteApiHost;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class SdkGlobalConfigTest extends SdkTestBase {

    @Test
    public void filledConfigSurvivesTheParcel() {
        // Nested objects that the server's config filled in are reused, so those types cross the
        // Parcel with real data. The other types get fresh empty instances.
        SdkGlobalConfig server = SdkGlobalConfig.getInstance();
        // A new instance is used instead of the singleton, so writing and reading do not touch
        // shared state.
        SdkGlobalConfig config = new SdkGlobalConfig();
        config.setInit(true);
        config.setServiceInfo(server.getServiceInfo());
        config.setRebateIntroInfo(server.getRebateIntroInfo());
        config.setControlInfo(server.getControlInfo());
        config.setAltIntro(new AltIntroInfo());
        config.setChlConfInfo(server.getChlConfInfo());
        config.setUserWelfareConfigInfo(new UserWelfareConfigInfo());
        config.setUserWelfareConfigInfo1(new UserWelfareConfigInfo());
        config.setBtgoAppInfo(server.getBtgoAppInfo());
        config.setGivingScoreInfo(new GivingScoreInfo());
        config.setShowWelfareCoupon(true);
        config.setWelfareTips("福利");
        config.setOtherScatteredConfigInfo(server.getOtherScatteredConfigInfo());
        config.setLicenseTips("许可证");
        config.setVirtualPayReportDelayTime(3);
        // The four shield fields get 1 to 4, so a pair read back in swapped order changes the
        // comparison below.
        config.setSpecialShieldProperty(1);
        config.setSpecialShieldGamebox(2);
        config.setSpecialShieldService(3);
        config.setSpecialShieldMoneyCard(4);
        config.setGameCloudConfigInfo(new GameCloudConfigInfo());
        config.setPrivacyCode(9);
        config.setProtocolUrl("https://a.example.com/p");
        config.setPrivacyUrl("https://a.example.com/y");
        config.setProtocolChildUrl("https://a.example.com/c");
        config.setSdkUrl("https://a.example.com/s");
        config.setIsGrayMode(1);
        config.setSdkExchangeCodeTip("兑换码");
        config.setMoneyCardTitle("省钱卡");
        config.setMoneyCardSubTitle("包月");
        config.setGamePlayClassify(new String[]{"卡牌"});
        config.setSubjectClassify(new String[]{"仙侠", "武侠"});
        config.setIsAutoLogin(0);
        config.setPromotionGameInfoJson("{}");
        config.setAllowComment(1);
        config.setFilingNumber("ICP-1");
        config.setRegConnectionInfo(new RegConnectionInfo());
        config.setSdkConnectionInfo(new SdkConnectionInfo());
        config.setChuDianShuShuInfo(new ChuDianShuShuInfo());
        config.setAllowCloseLoginPage(1);
        config.setGameCloudHookConfigInfo(new GameCloudHookConfigInfo());
        config.setIsSupportSpeed(1);
        config.setToolSpeedTip("加速");
        config.setLinkUrlWords(new String[]{"客服"});
        // Two entries check that both the list length and every item are carried, not just the
        // first.
        config.setEntryControlInfos(Arrays.asList(new SdkEntryControlInfo(), new SdkEntryControlInfo()));
        config.setIsOpenSessionVerify(1);
        config.setIsShowWelfareCoinRecord(1);
        config.setIsShowExchangeWelfareCoin(1);
        config.setSdkIssueTypeInfoList(Collections.singletonList(new SdkGameIssueTypeInfo()));

        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Rewinds to the start so the CREATOR reads from the first written byte.
        parcel.setDataPosition(0);
        SdkGlobalConfig copy = SdkGlobalConfig.CREATOR.createFromParcel(parcel);
        // Zero bytes left means createFromParcel read exactly as much as writeToParcel wrote.
        assertEquals(0, parcel.dataAvail());
        // Comparing Gson output checks every serialized field at once, without depending on
        // SdkGlobalConfig.equals.
        assertEquals(new Gson().toJson(config), new Gson().toJson(copy));
    }

    @Test
    public void missingUrlsFallBackToTheApiHost() {
        // Removes the trailing "/?" from the base URL to get the host. For example, a base of X/?
        // gives X, and the privacy page is expected at X/html/privacy.html.
        String host = RemoteApiHost.getBaseUrl().replace("/?", "");
        SdkGlobalConfig config = new SdkGlobalConfig();
        assertEquals(host + "/html/privacy.html", config.getPrivacyUrl());
        assertEquals(host + "/html/protocol.html", config.getProtocolUrl());
        assertEquals(host + "/html/protocol_child.html", config.getProtocolChildUrl());
        assertEquals(host + "/html/sdk.html", config.getSdkUrl());
        // An empty string counts as unset and falls back, just like null.
        config.setPrivacyUrl("");
        assertEquals(host + "/html/privacy.html", config.getPrivacyUrl());
        // Only a non-empty value replaces the fallback URL.
        config.setPrivacyUrl("https://a.example.com/y");
        assertEquals("https://a.example.com/y", config.getPrivacyUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void phoneRegistrationOverridesTheLoginMode() {
        ((Map<String, Object>) server.sdkConfig.get("control")).put("login_mode", 2);
        // Reinitialising makes the SDK fetch the config again, this time with the server's control
        // map returning login_mode 2.
        initAgain();
        assertEquals(2, SdkGlobalConfig.getInstance().getLoginMode());
        // Switching phone registration on gives 1, and off restores the server's 2, so the server
        // value is kept and the override applies only while the switch is on. SdkTestBase does not
        // reset SdkSwitch, which is why the test turns it off again.
        SdkSwitch.setPhoneRegOpen(true);
        assertEquals(1, SdkGlobalConfig.getInstance().getLoginMode());
        SdkSwitch.setPhoneRegOpen(false);
        assertEquals(2, SdkGlobalConfig.getInstance().getLoginMode());
    }
}
