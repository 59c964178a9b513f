/*
 * Gathers the SDK's R ids into nested holder classes by resource type, so other code reads names
 * like ResourceIds.IdRes.tv_title instead of R. Each field is set from R when its holder class is
 * first loaded, and removing or renaming a resource makes this file fail to compile first. Some
 * layout fields are renamed, so trace a resource by the R reference on the right-hand side.
 */
package com.brivivia.sdk.common.utils;

import com.brivivia.sdk.R;

/**
 * SDK 资源 id 汇总，代码统一从这里取 R 中的值
 */
public class ResourceIds {

    /** 布局 */
    public static class LayoutRes {
        /**
         * The three activity layouts keep their resource names; the fields after them use shorter
         * camelCase names.
         */
        public static final int activity_charge_ticket_side = R.layout.activity_charge_ticket_side;
        public static final int activity_choose_sub_account = R.layout.activity_choose_sub_account;
        public static final int activity_pay = R.layout.activity_pay;
        /**
         * From here the field names differ from the resources. activityCouponChoose, couponItem,
         * exchange and listBase point at activity_coupon_choose, item_coupon, fragment_exchange
         * and sdk_list_base; dialogConfirm, faqItem, faqList, rebateEmpty and rebateItem are
         * renamed the same way.
         */
        public static final int activityCouponChoose = R.layout.activity_coupon_choose;
        public static final int couponItem = R.layout.item_coupon;
        public static final int dialogConfirm = R.layout.dialog_confirm;
        public static final int exchange = R.layout.fragment_exchange;
        public static final int faqItem = R.layout.item_faq;
        public static final int faqList = R.layout.fragment_faq_list;
        /**
         * These are layout ids to pass to inflate or setContentView, not views.
         */
        public static final int listBase = R.layout.sdk_list_base;
        public static final int rebateEmpty = R.layout.layout_rebate_empty;
        public static final int rebateItem = R.layout.item_rebate;
    }

    /** 控件 id */
    public static class IdRes {
        /**
         * Every field here has exactly the name of its R.id entry, including camelCase ones such
         * as btnExchange and etAmount. R.id is one namespace for the whole module, so one constant
         * matches that id in whichever layout declares it.
         */
        public static final int btn_alt_pay = R.id.btn_alt_pay;
        public static final int btn_confirm = R.id.btn_confirm;
        public static final int btn_confirm_alpha = R.id.btn_confirm_alpha;
        public static final int btn_create_sub_account = R.id.btn_create_sub_account;
        public static final int btn_dialog_left = R.id.btn_dialog_left;
        public static final int btn_dialog_right = R.id.btn_dialog_right;
        public static final int btn_no_coupon = R.id.btn_no_coupon;
        public static final int btn_rebate_apply = R.id.btn_rebate_apply;
        public static final int btn_submit = R.id.btn_submit;
        public static final int btn_title_action = R.id.btn_title_action;
        public static final int btnExchange = R.id.btnExchange;
        /**
         * cb_black_gold, cb_gold, cb_point and cb_subsidy each have a layout_ id and a tv_ balance
         * id with the same name part further down.
         */
        public static final int cb_alipay = R.id.cb_alipay;
        public static final int cb_black_gold = R.id.cb_black_gold;
        public static final int cb_gold = R.id.cb_gold;
        public static final int cb_point = R.id.cb_point;
        public static final int cb_subsidy = R.id.cb_subsidy;
        /**
         * alipay and wechat each have cb_, iv_, tv_, layout_ and layout_pay_ ids. tv_alipay_tip
         * and its badge have no wechat counterpart.
         */
        public static final int cb_wechat = R.id.cb_wechat;
        public static final int et_custom_amount = R.id.et_custom_amount;
        public static final int etAmount = R.id.etAmount;
        public static final int iv_alipay = R.id.iv_alipay;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_cancel = R.id.iv_cancel;
        public static final int iv_channel_icon = R.id.iv_channel_icon;
        public static final int iv_coupon_arrow = R.id.iv_coupon_arrow;
        public static final int iv_pay_method = R.id.iv_pay_method;
        public static final int iv_subsidy = R.id.iv_subsidy;
        public static final int iv_subsidy_help = R.id.iv_subsidy_help;
        public static final int iv_title_back = R.id.iv_title_back;
        public static final int iv_wechat = R.id.iv_wechat;
        public static final int layout_alipay = R.id.layout_alipay;
        /**
         * Ten amounts, 10, 30, 50, 100, 500, 1000, 2000, 3000, 5000 and 10000, each have a
         * layout_amount_ id here and a tv_amount_ id below. Both runs are sorted as text, so 10000
         * comes before 2000.
         */
        public static final int layout_amount_10 = R.id.layout_amount_10;
        public static final int layout_amount_100 = R.id.layout_amount_100;
        public static final int layout_amount_1000 = R.id.layout_amount_1000;
        public static final int layout_amount_10000 = R.id.layout_amount_10000;
        public static final int layout_amount_2000 = R.id.layout_amount_2000;
        public static final int layout_amount_30 = R.id.layout_amount_30;
        public static final int layout_amount_3000 = R.id.layout_amount_3000;
        public static final int layout_amount_50 = R.id.layout_amount_50;
        public static final int layout_amount_500 = R.id.layout_amount_500;
        public static final int layout_amount_5000 = R.id.layout_amount_5000;
        public static final int layout_balance = R.id.layout_balance;
        public static final int layout_banner = R.id.layout_banner;
        public static final int layout_black_gold = R.id.layout_black_gold;
        public static final int layout_coupon = R.id.layout_coupon;
        /**
         * Shares its custom_amount name part with et_custom_amount above and with the
         * hint_custom_amount string.
         */
        public static final int layout_custom_amount = R.id.layout_custom_amount;
        public static final int layout_dialog_message = R.id.layout_dialog_message;
        public static final int layout_expand = R.id.layout_expand;
        public static final int layout_expanded_panel = R.id.layout_expanded_panel;
        public static final int layout_gold = R.id.layout_gold;
        public static final int layout_pay_alipay = R.id.layout_pay_alipay;
        public static final int layout_pay_wechat = R.id.layout_pay_wechat;
        public static final int layout_payment_options = R.id.layout_payment_options;
        public static final int layout_point = R.id.layout_point;
        public static final int layout_promo = R.id.layout_promo;
        public static final int layout_refresh = R.id.layout_refresh;
        public static final int layout_root = R.id.layout_root;
        public static final int layout_subsidy = R.id.layout_subsidy;
        public static final int layout_subsidy_checkbox = R.id.layout_subsidy_checkbox;
        public static final int layout_wechat = R.id.layout_wechat;
        public static final int layoutExchangeType = R.id.layoutExchangeType;
        public static final int recycler_view = R.id.recycler_view;
        public static final int sv_content = R.id.sv_content;
        public static final int switch_subsidy = R.id.switch_subsidy;
        public static final int tv_account_name = R.id.tv_account_name;
        public static final int tv_alipay = R.id.tv_alipay;
        public static final int tv_alipay_tip = R.id.tv_alipay_tip;
        public static final int tv_alipay_tip_badge = R.id.tv_alipay_tip_badge;
        /**
         * Holds the same ten amounts as the layout_amount_ run, in the same text order.
         */
        public static final int tv_amount_10 = R.id.tv_amount_10;
        public static final int tv_amount_100 = R.id.tv_amount_100;
        public static final int tv_amount_1000 = R.id.tv_amount_1000;
        public static final int tv_amount_10000 = R.id.tv_amount_10000;
        public static final int tv_amount_2000 = R.id.tv_amount_2000;
        public static final int tv_amount_30 = R.id.tv_amount_30;
        public static final int tv_amount_3000 = R.id.tv_amount_3000;
        public static final int tv_amount_50 = R.id.tv_amount_50;
        public static final int tv_amount_500 = R.id.tv_amount_500;
        public static final int tv_amount_5000 = R.id.tv_amount_5000;
        /**
         * tv_balance and tvBalance near the end are two distinct ids. R.id names are case- and
         * underscore-sensitive, so use the one the layout declares.
         */
        public static final int tv_balance = R.id.tv_balance;
        public static final int tv_balance_hint = R.id.tv_balance_hint;
        public static final int tv_balance_label = R.id.tv_balance_label;
        /**
         * Together with tv_gold_balance, tv_point_balance and tv_subsidy_balance, this gives a
         * balance text id for each of the four matching cb_ entries.
         */
        public static final int tv_black_gold_balance = R.id.tv_black_gold_balance;
        public static final int tv_coupon_amount = R.id.tv_coupon_amount;
        public static final int tv_coupon_expire = R.id.tv_coupon_expire;
        public static final int tv_coupon_hint = R.id.tv_coupon_hint;
        public static final int tv_coupon_name = R.id.tv_coupon_name;
        public static final int tv_coupon_select = R.id.tv_coupon_select;
        /**
         * tv_dialog_title, tv_dialog_message, layout_dialog_message and btn_dialog_left and
         * btn_dialog_right share the dialog name part with the dialogConfirm layout.
         */
        public static final int tv_dialog_message = R.id.tv_dialog_message;
        public static final int tv_dialog_title = R.id.tv_dialog_title;
        public static final int tv_faq_answer = R.id.tv_faq_answer;
        public static final int tv_faq_question = R.id.tv_faq_question;
        public static final int tv_gold_balance = R.id.tv_gold_balance;
        public static final int tv_notice = R.id.tv_notice;
        public static final int tv_pay_amount = R.id.tv_pay_amount;
        public static final int tv_pay_method = R.id.tv_pay_method;
        public static final int tv_pay_notice = R.id.tv_pay_notice;
        public static final int tv_point_balance = R.id.tv_point_balance;
        public static final int tv_promo_subtitle = R.id.tv_promo_subtitle;
        public static final int tv_promo_title = R.id.tv_promo_title;
        public static final int tv_rate = R.id.tv_rate;
        public static final int tv_rebate_game = R.id.tv_rebate_game;
        public static final int tv_rebate_money = R.id.tv_rebate_money;
        public static final int tv_rebate_time = R.id.tv_rebate_time;
        public static final int tv_side_title = R.id.tv_side_title;
        public static final int tv_subsidy_balance = R.id.tv_subsidy_balance;
        public static final int tv_subsidy_desc = R.id.tv_subsidy_desc;
        public static final int tv_subsidy_name = R.id.tv_subsidy_name;
        public static final int tv_subsidy_title = R.id.tv_subsidy_title;
        public static final int tv_switch_account = R.id.tv_switch_account;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_total_amount = R.id.tv_total_amount;
        public static final int tv_unit = R.id.tv_unit;
        public static final int tv_user_id = R.id.tv_user_id;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int tv_wechat = R.id.tv_wechat;
        public static final int tvAvailable = R.id.tvAvailable;
        public static final int tvBalance = R.id.tvBalance;
        public static final int tvExchangeType = R.id.tvExchangeType;
        public static final int tvRebateIntro = R.id.tvRebateIntro;
        public static final int view_sub_account = R.id.view_sub_account;
        public static final int viewRebateTips = R.id.viewRebateTips;
    }

    /** 字符串 */
    public static class StringRes {
        /**
         * These are R.string ids, the kind AppUtil.getCoinName resolves through getString. The
         * _name entries exist for black_gold, gold, point and ticket.
         */
        public static final int black_gold_coupon_text = R.string.black_gold_coupon_text;
        /**
         * Coupon text strings exist for black_gold, gold, point and subsidy. Toast strings exist
         * only for black_gold, gold and subsidy, so there is no point toast id.
         */
        public static final int black_gold_coupon_toast = R.string.black_gold_coupon_toast;
        public static final int black_gold_name = R.string.black_gold_name;
        public static final int charge_notice_default = R.string.charge_notice_default;
        public static final int gold_coupon_text = R.string.gold_coupon_text;
        public static final int gold_coupon_toast = R.string.gold_coupon_toast;
        public static final int gold_name = R.string.gold_name;
        public static final int hint_custom_amount = R.string.hint_custom_amount;
        public static final int no_coupon = R.string.no_coupon;
        public static final int point_coupon_text = R.string.point_coupon_text;
        public static final int point_name = R.string.point_name;
        public static final int subsidy_coupon_text = R.string.subsidy_coupon_text;
        public static final int subsidy_coupon_toast = R.string.subsidy_coupon_toast;
        public static final int ticket_name = R.string.ticket_name;
    }

    /** 颜色 */
    public static class ColorRes {
        /**
         * These are color resource ids, not ARGB values. Resolve them through the resources'
         * getColor before passing them to setTextColor, which takes the resolved color.
         */
        public static final int text_dialog = R.color.text_dialog;
        public static final int text_disabled = R.color.text_disabled;
        public static final int text_highlight = R.color.text_highlight;
        public static final int text_normal = R.color.text_normal;
        public static final int text_primary = R.color.text_primary;
    }

    /** 图片 */
    public static class DrawableRes {
        /**
         * bg_amount_normal and bg_amount_selected are the two backgrounds named for the amount
         * entries.
         */
        public static final int bg_amount_normal = R.drawable.bg_amount_normal;
        public static final int bg_amount_selected = R.drawable.bg_amount_selected;
        /**
         * ic_alipay, ic_pay_alipay, ic_pay_wechat and ic_wechat each have a _disabled twin. The
         * icons for black_gold, gold, point and subsidy have none.
         */
        public static final int ic_alipay = R.drawable.ic_alipay;
        public static final int ic_alipay_disabled = R.drawable.ic_alipay_disabled;
        public static final int ic_black_gold = R.drawable.ic_black_gold;
        /**
         * Drawable ids like this are the int form that ImageLoader.loadImage takes for its
         * placeholder and error images.
         */
        public static final int ic_default_avatar = R.drawable.ic_default_avatar;
        public static final int ic_gold = R.drawable.ic_gold;
        public static final int ic_pay_alipay = R.drawable.ic_pay_alipay;
        public static final int ic_pay_alipay_disabled = R.drawable.ic_pay_alipay_disabled;
        public static final int ic_pay_wechat = R.drawable.ic_pay_wechat;
        public static final int ic_pay_wechat_disabled = R.drawable.ic_pay_wechat_disabled;
        public static final int ic_point = R.drawable.ic_point;
        public static final int ic_subsidy = R.drawable.ic_subsidy;
        public static final int ic_wechat = R.drawable.ic_wechat;
        public static final int ic_wechat_disabled = R.drawable.ic_wechat_disabled;
    }
}
