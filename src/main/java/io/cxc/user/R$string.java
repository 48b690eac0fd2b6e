/*
 * Maps each string resource name to the int ID that Android lookups such as Context.getString
 * take. The IDs use the same layout as the other resource classes: 0x7f for the app package, 0x0d
 * for the string type, and the low 16 bits for the entry. Since the class holds only constants,
 * there is no state or call order to keep. The one rule is that each number must agree with the
 * packaged resource table, because a lookup with an ID that the table lacks throws
 * Resources.NotFoundException.
 */
package io.cxc.user;

/**
 * Its type byte 0x0d keeps these IDs apart from mipmap (0x0b), raw (0x0c) and xml (0x10). An ID
 * from this class therefore never equals one from those classes, even when the entry indexes
 * match.
 */
public final class R$string {
    /**
     * This is the first string entry, 0x7f0d0000, which splits into package 0x7f, type 0x0d and
     * entry 0. Each later field adds one to the entry index.
     */
    public static final int abc_action_bar_home_description = 0x7f0d0000;
    public static final int abc_action_bar_up_description = 0x7f0d0001;
    public static final int abc_action_menu_overflow_description = 0x7f0d0002;
    public static final int abc_action_mode_done = 0x7f0d0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0d0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0d0005;
    public static final int abc_capital_off = 0x7f0d0006;
    public static final int abc_capital_on = 0x7f0d0007;
    public static final int abc_font_family_body_1_material = 0x7f0d0008;
    public static final int abc_font_family_body_2_material = 0x7f0d0009;
    public static final int abc_font_family_button_material = 0x7f0d000a;
    public static final int abc_font_family_caption_material = 0x7f0d000b;
    public static final int abc_font_family_display_1_material = 0x7f0d000c;
    public static final int abc_font_family_display_2_material = 0x7f0d000d;
    public static final int abc_font_family_display_3_material = 0x7f0d000e;
    public static final int abc_font_family_display_4_material = 0x7f0d000f;
    public static final int abc_font_family_headline_material = 0x7f0d0010;
    public static final int abc_font_family_menu_material = 0x7f0d0011;
    public static final int abc_font_family_subhead_material = 0x7f0d0012;
    public static final int abc_font_family_title_material = 0x7f0d0013;
    public static final int abc_search_hint = 0x7f0d0014;
    public static final int abc_searchview_description_clear = 0x7f0d0015;
    public static final int abc_searchview_description_query = 0x7f0d0016;
    public static final int abc_searchview_description_search = 0x7f0d0017;
    public static final int abc_searchview_description_submit = 0x7f0d0018;
    public static final int abc_searchview_description_voice = 0x7f0d0019;
    public static final int abc_shareactionprovider_share_with = 0x7f0d001a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0d001b;
    public static final int abc_toolbar_collapse_description = 0x7f0d001c;
    public static final int account_error = 0x7f0d001d;
    public static final int add_address = 0x7f0d001e;
    public static final int agentweb_camera = 0x7f0d001f;
    public static final int agentweb_cancel = 0x7f0d0020;
    public static final int agentweb_click_open = 0x7f0d0021;
    public static final int agentweb_coming_soon_download = 0x7f0d0022;
    public static final int agentweb_current_downloaded_length = 0x7f0d0023;
    public static final int agentweb_current_downloading_progress = 0x7f0d0024;
    public static final int agentweb_default_page_error = 0x7f0d0025;
    public static final int agentweb_download = 0x7f0d0026;
    public static final int agentweb_download_fail = 0x7f0d0027;
    public static final int agentweb_download_task_has_been_exist = 0x7f0d0028;
    public static final int agentweb_file_chooser = 0x7f0d0029;
    public static final int agentweb_file_download = 0x7f0d002a;
    public static final int agentweb_honeycomblow = 0x7f0d002b;
    public static final int agentweb_leave = 0x7f0d002c;
    public static final int agentweb_leave_app_and_go_other_page = 0x7f0d002d;
    public static final int agentweb_loading = 0x7f0d002e;
    public static final int agentweb_max_file_length_limit = 0x7f0d002f;
    public static final int agentweb_tips = 0x7f0d0030;
    public static final int agentweb_trickter = 0x7f0d0031;
    public static final int alipay = 0x7f0d0032;
    public static final int app_name = 0x7f0d0033;
    public static final int appbar_scrolling_view_behavior = 0x7f0d0034;
    public static final int bottom_sheet_behavior = 0x7f0d0035;
    public static final int brvah_app_name = 0x7f0d0036;
    public static final int brvah_load_end = 0x7f0d0037;
    public static final int brvah_load_failed = 0x7f0d0038;
    public static final int brvah_loading = 0x7f0d0039;
    public static final int cancel = 0x7f0d003a;
    public static final int character_counter_pattern = 0x7f0d003b;
    public static final int cp_cancel = 0x7f0d003c;
    public static final int cp_locate_failed = 0x7f0d003d;
    public static final int cp_locating = 0x7f0d003e;
    public static final int cp_no_result = 0x7f0d003f;
    public static final int cp_search_hint_text = 0x7f0d0040;
    /**
     * The five errcode IDs are entries 0x41 to 0x45 (65 to 69). No table in this class maps a
     * numeric error code to one of them, so the caller has to choose which ID to pass to the
     * lookup.
     */
    public static final int errcode_cancel = 0x7f0d0041;
    public static final int errcode_deny = 0x7f0d0042;
    public static final int errcode_success = 0x7f0d0043;
    public static final int errcode_unknown = 0x7f0d0044;
    public static final int errcode_unsupported = 0x7f0d0045;
    public static final int gravity_center = 0x7f0d0046;
    public static final int gravity_left = 0x7f0d0047;
    public static final int gravity_right = 0x7f0d0048;
    public static final int hello_blank_fragment = 0x7f0d0049;
    public static final int hint_stroe_name_length = 0x7f0d004a;
    public static final int history_screenshot = 0x7f0d004b;
    public static final int i_know = 0x7f0d004c;
    public static final int indicator = 0x7f0d004d;
    /**
     * The ip IDs fill eleven adjacent entries, from 0x4e (78) to 0x58 (88). They are ordinary
     * string IDs, and any format arguments they need are supplied at the call that reads them.
     */
    public static final int ip_all_images = 0x7f0d004e;
    public static final int ip_complete = 0x7f0d004f;
    public static final int ip_folder_image_count = 0x7f0d0050;
    public static final int ip_origin = 0x7f0d0051;
    public static final int ip_origin_size = 0x7f0d0052;
    public static final int ip_photo_crop = 0x7f0d0053;
    public static final int ip_preview = 0x7f0d0054;
    public static final int ip_preview_count = 0x7f0d0055;
    public static final int ip_preview_image_count = 0x7f0d0056;
    public static final int ip_select_complete = 0x7f0d0057;
    public static final int ip_select_limit = 0x7f0d0058;
    public static final int loading = 0x7f0d0059;
    public static final int login = 0x7f0d005a;
    public static final int net_error = 0x7f0d005b;
    public static final int password_toggle_content_description = 0x7f0d005c;
    public static final int path_password_eye = 0x7f0d005d;
    public static final int path_password_eye_mask_strike_through = 0x7f0d005e;
    public static final int path_password_eye_mask_visible = 0x7f0d005f;
    public static final int path_password_strike_through = 0x7f0d0060;
    /**
     * The pickerview IDs run from 0x61 (97) to 0x68 (104), one field per label. Each is looked up
     * on its own.
     */
    public static final int pickerview_cancel = 0x7f0d0061;
    public static final int pickerview_day = 0x7f0d0062;
    public static final int pickerview_hours = 0x7f0d0063;
    public static final int pickerview_minutes = 0x7f0d0064;
    public static final int pickerview_month = 0x7f0d0065;
    public static final int pickerview_seconds = 0x7f0d0066;
    public static final int pickerview_submit = 0x7f0d0067;
    public static final int pickerview_year = 0x7f0d0068;
    public static final int please_choice = 0x7f0d0069;
    public static final int please_fill_contact_name = 0x7f0d006a;
    public static final int please_fill_contact_phone = 0x7f0d006b;
    public static final int please_fill_mail = 0x7f0d006c;
    public static final int please_fill_shop_name = 0x7f0d006d;
    public static final int please_fill_standby_phone = 0x7f0d006e;
    public static final int please_input_phone = 0x7f0d006f;
    public static final int please_send_comment = 0x7f0d0070;
    public static final int please_upload = 0x7f0d0071;
    public static final int plz_input_address = 0x7f0d0072;
    public static final int plz_input_name = 0x7f0d0073;
    public static final int plz_input_phone = 0x7f0d0074;
    /**
     * Field names do not have to be lower-case with underscores; any valid Java identifier works.
     * What reaches the lookup is only the number, here 0x7f0d0075 (entry 117).
     */
    public static final int progressActivityEmptyContentPlaceholder = 0x7f0d0075;
    public static final int progressActivityEmptyTitlePlaceholder = 0x7f0d0076;
    public static final int progressActivityErrorButton = 0x7f0d0077;
    public static final int qmui_tool_fixellipsize = 0x7f0d0078;
    public static final int rationale_ask = 0x7f0d0079;
    public static final int rationale_ask_again = 0x7f0d007a;
    public static final int save = 0x7f0d007b;
    public static final int search_menu_title = 0x7f0d007c;
    public static final int select_position = 0x7f0d007d;
    public static final int status_bar_notification_info_overflow = 0x7f0d007e;
    /**
     * The strNetworkTips group starts at entry 0x7f (127), and the strNotification, strToast and
     * strUpgradeDialog groups follow without gaps.
     */
    public static final int strNetworkTipsCancelBtn = 0x7f0d007f;
    public static final int strNetworkTipsConfirmBtn = 0x7f0d0080;
    public static final int strNetworkTipsMessage = 0x7f0d0081;
    public static final int strNetworkTipsTitle = 0x7f0d0082;
    public static final int strNotificationClickToContinue = 0x7f0d0083;
    public static final int strNotificationClickToInstall = 0x7f0d0084;
    public static final int strNotificationClickToRetry = 0x7f0d0085;
    public static final int strNotificationClickToView = 0x7f0d0086;
    public static final int strNotificationDownloadError = 0x7f0d0087;
    public static final int strNotificationDownloadSucc = 0x7f0d0088;
    public static final int strNotificationDownloading = 0x7f0d0089;
    public static final int strNotificationHaveNewVersion = 0x7f0d008a;
    public static final int strToastCheckUpgradeError = 0x7f0d008b;
    public static final int strToastCheckingUpgrade = 0x7f0d008c;
    public static final int strToastYourAreTheLatestVersion = 0x7f0d008d;
    /**
     * The strUpgradeDialog IDs span entries 0x8e to 0x96 (142 to 150), nine fields. Each one is a
     * distinct lookup key.
     */
    public static final int strUpgradeDialogCancelBtn = 0x7f0d008e;
    public static final int strUpgradeDialogContinueBtn = 0x7f0d008f;
    public static final int strUpgradeDialogFeatureLabel = 0x7f0d0090;
    public static final int strUpgradeDialogFileSizeLabel = 0x7f0d0091;
    public static final int strUpgradeDialogInstallBtn = 0x7f0d0092;
    public static final int strUpgradeDialogRetryBtn = 0x7f0d0093;
    public static final int strUpgradeDialogUpdateTimeLabel = 0x7f0d0094;
    public static final int strUpgradeDialogUpgradeBtn = 0x7f0d0095;
    public static final int strUpgradeDialogVersionLabel = 0x7f0d0096;
    public static final int str_input_name = 0x7f0d0097;
    public static final int str_input_stroe_jc = 0x7f0d0098;
    public static final int str_input_stroe_register_name = 0x7f0d0099;
    public static final int str_policy = 0x7f0d009a;
    public static final int system_error = 0x7f0d009b;
    public static final int title_settings_dialog = 0x7f0d009c;
    public static final int to_my_balance = 0x7f0d009d;
    public static final int updata_screenshot = 0x7f0d009e;
    public static final int uploaded = 0x7f0d009f;
    public static final int uploading = 0x7f0d00a0;
    public static final int wechat = 0x7f0d00a1;
    public static final int welcome_login = 0x7f0d00a2;
    /**
     * This is the last string entry, index 0xa3 (163). The type therefore holds 164 entries,
     * numbered 0 to 163. An ID with type byte 0x0d and a higher index matches no field in this
     * class.
     */
    public static final int welfare_apply = 0x7f0d00a3;
}
