/*
 * Defines a fixed table of 302 named int constants, one per layout name, with values that rise by
 * exactly one from 0x7f0a0000 to 0x7f0a012d as the names go in sorted order. There are no methods,
 * no instance state and no mutable fields, so any code can read any value at any time with no
 * setup or call order. Each field is static final and set to a literal, so Java treats it as a
 * compile-time constant: it can serve as a switch case label, and its value is copied into every
 * class compiled against it.
 */
package io.cxc.user;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but no member needs an instance. Reading one of these constants does not
 * even start initialization of this class, because the caller already holds a copy of the value.
 */
public final class R$layout {
  /**
   * This is the base of the sequence: each later field equals 0x7f0a0000 plus its position counted
   * from zero, and this field is position 0. In decimal it is 2131361792. The highest hex digits
   * 0x7f are below 0x80, so every value in the table is a positive int, which keeps signed
   * comparisons and printed values simple.
   */
  public static final int abc_action_bar_title_item = 0x7f0a0000;

  public static final int abc_action_bar_up_container = 0x7f0a0001;

  public static final int abc_action_menu_item_layout = 0x7f0a0002;

  public static final int abc_action_menu_layout = 0x7f0a0003;

  public static final int abc_action_mode_bar = 0x7f0a0004;

  public static final int abc_action_mode_close_item_material = 0x7f0a0005;

  public static final int abc_activity_chooser_view = 0x7f0a0006;

  public static final int abc_activity_chooser_view_list_item = 0x7f0a0007;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0a0008;

  public static final int abc_alert_dialog_material = 0x7f0a0009;

  public static final int abc_alert_dialog_title_material = 0x7f0a000a;

  public static final int abc_dialog_title_material = 0x7f0a000b;

  public static final int abc_expanded_menu_layout = 0x7f0a000c;

  public static final int abc_list_menu_item_checkbox = 0x7f0a000d;

  public static final int abc_list_menu_item_icon = 0x7f0a000e;

  public static final int abc_list_menu_item_layout = 0x7f0a000f;

  public static final int abc_list_menu_item_radio = 0x7f0a0010;

  public static final int abc_popup_menu_header_item_layout = 0x7f0a0011;

  public static final int abc_popup_menu_item_layout = 0x7f0a0012;

  /**
   * abc_screen_content_include holds 0x13, position 19. The names before it sort lower character
   * by character, so abc_list_menu_item_radio at 0x10 comes first, then the two popup names at
   * 0x11 and 0x12.
   */
  public static final int abc_screen_content_include = 0x7f0a0013;

  public static final int abc_screen_simple = 0x7f0a0014;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0015;

  public static final int abc_screen_toolbar = 0x7f0a0016;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0017;

  public static final int abc_search_view = 0x7f0a0018;

  public static final int abc_select_dialog_material = 0x7f0a0019;

  public static final int abc_tooltip = 0x7f0a001a;

  /**
   * This is the first name without the abc_ prefix, at 0x1b (position 27), so exactly 27 abc_
   * fields come before it. From here up to 0x7f0a005f every name starts with activity_, and the
   * spacing stays at one.
   */
  public static final int activity_add_account = 0x7f0a001b;

  public static final int activity_add_adress = 0x7f0a001c;

  public static final int activity_adress_manage = 0x7f0a001d;

  public static final int activity_adress_manage_list_iteam = 0x7f0a001e;

  public static final int activity_appointment = 0x7f0a001f;

  public static final int activity_atore_add_address = 0x7f0a0020;

  public static final int activity_booking_store_details = 0x7f0a0021;

  public static final int activity_business_license = 0x7f0a0022;

  public static final int activity_change_password = 0x7f0a0023;

  public static final int activity_common_pay = 0x7f0a0024;

  public static final int activity_empty = 0x7f0a0025;

  public static final int activity_fast_food_classfy = 0x7f0a0026;

  public static final int activity_fast_food_list = 0x7f0a0027;

  public static final int activity_friend_welfare = 0x7f0a0028;

  public static final int activity_get_verification_cade = 0x7f0a0029;

  public static final int activity_guide_page = 0x7f0a002a;

  public static final int activity_home_top_harnings = 0x7f0a002b;

  public static final int activity_image_crop = 0x7f0a002c;

  public static final int activity_image_grid = 0x7f0a002d;

  public static final int activity_image_preview = 0x7f0a002e;

  public static final int activity_input_content = 0x7f0a002f;

  public static final int activity_input_number = 0x7f0a0030;

  public static final int activity_level_two_friends = 0x7f0a0031;

  public static final int activity_login = 0x7f0a0032;

  /**
   * activity_main holds 0x7f0a0033. Since 0x33 is 51, it is the 52nd field, and its decimal value
   * is 2131361792 + 51 = 2131361843.
   */
  public static final int activity_main = 0x7f0a0033;

  public static final int activity_main_home = 0x7f0a0034;

  public static final int activity_merchant_appointment_detail = 0x7f0a0035;

  public static final int activity_merchant_settle_account = 0x7f0a0036;

  public static final int activity_merchant_takeout = 0x7f0a0037;

  public static final int activity_message = 0x7f0a0038;

  public static final int activity_my_appointment = 0x7f0a0039;

  public static final int activity_my_merchant = 0x7f0a003a;

  public static final int activity_new_bill = 0x7f0a003b;

  public static final int activity_new_bill_list_iteam = 0x7f0a003c;

  public static final int activity_new_merchant_license_info = 0x7f0a003d;

  public static final int activity_order_comment = 0x7f0a003e;

  public static final int activity_order_detail = 0x7f0a003f;

  public static final int activity_order_list = 0x7f0a0040;

  public static final int activity_other_op = 0x7f0a0041;

  public static final int activity_personal_data = 0x7f0a0042;

  public static final int activity_policy = 0x7f0a0043;

  public static final int activity_popularize = 0x7f0a0044;

  public static final int activity_present_img_upload = 0x7f0a0045;

  public static final int activity_present_list = 0x7f0a0046;

  public static final int activity_purchase = 0x7f0a0047;

  public static final int activity_red_packet_info = 0x7f0a0048;

  public static final int activity_red_packet_logs = 0x7f0a0049;

  /**
   * activity_release_rp sits at 0x4a (position 74). It falls between activity_red_packet_logs
   * (0x49) and activity_request_result (0x4b) because "rel" sorts after "red" and before "req".
   */
  public static final int activity_release_rp = 0x7f0a004a;

  public static final int activity_request_result = 0x7f0a004b;

  public static final int activity_reset_password_new = 0x7f0a004c;

  public static final int activity_roll_off = 0x7f0a004d;

  public static final int activity_scan = 0x7f0a004e;

  public static final int activity_select_address = 0x7f0a004f;

  public static final int activity_select_bank = 0x7f0a0050;

  public static final int activity_send_comment = 0x7f0a0051;

  public static final int activity_set_password = 0x7f0a0052;

  public static final int activity_shop_car = 0x7f0a0053;

  public static final int activity_splash = 0x7f0a0054;

  public static final int activity_store_factorage = 0x7f0a0055;

  public static final int activity_store_info = 0x7f0a0056;

  public static final int activity_submit_order = 0x7f0a0057;

  public static final int activity_to_be_agent = 0x7f0a0058;

  public static final int activity_to_me_account_records = 0x7f0a0059;

  public static final int activity_update_pictrue = 0x7f0a005a;

  public static final int activity_web = 0x7f0a005b;

  public static final int activity_welfare_apply = 0x7f0a005c;

  public static final int activity_withdraw = 0x7f0a005d;

  public static final int activity_withdraw_account = 0x7f0a005e;

  public static final int activity_withdraw_record = 0x7f0a005f;

  /**
   * The adapter_ names start at 0x60 (position 96), right after activity_withdraw_record at 0x5f,
   * because "ac" sorts before "ad". So the activity_ names fill positions 27 through 95, which is
   * 69 fields.
   */
  public static final int adapter_camera_item = 0x7f0a0060;

  public static final int adapter_folder_list_item = 0x7f0a0061;

  public static final int adapter_image_list_item = 0x7f0a0062;

  public static final int agentweb_error_page = 0x7f0a0063;

  public static final int banner = 0x7f0a0064;

  public static final int bga_banner_item_image = 0x7f0a0065;

  public static final int booking_tore_head = 0x7f0a0066;

  public static final int bottom_menu_ios = 0x7f0a0067;

  public static final int bottom_menu_kongzue = 0x7f0a0068;

  public static final int bottom_menu_material = 0x7f0a0069;

  public static final int bottom_navigation_item = 0x7f0a006a;

  public static final int brvah_quick_view_load_more = 0x7f0a006b;

  /**
   * A bare name such as camera takes the next value in turn, like any prefixed name. No value is
   * skipped between groups, so 0x6b, 0x6c and 0x6d follow one another with no gap.
   */
  public static final int camera = 0x7f0a006c;

  public static final int cart_item = 0x7f0a006d;

  public static final int choose_specifications_pop = 0x7f0a006e;

  /**
   * The seven cp_ names take 0x6f through 0x75 in a row. A range test over these bounds matches
   * exactly these seven, but only as long as no other name sorts in among them.
   */
  public static final int cp_dialog_city_picker = 0x7f0a006f;

  public static final int cp_empty_view = 0x7f0a0070;

  public static final int cp_grid_item_layout = 0x7f0a0071;

  public static final int cp_list_item_default_layout = 0x7f0a0072;

  public static final int cp_list_item_hot_layout = 0x7f0a0073;

  public static final int cp_list_item_location_layout = 0x7f0a0074;

  public static final int cp_search_view = 0x7f0a0075;

  public static final int custom_normal_dialog = 0x7f0a0076;

  public static final int default_footer = 0x7f0a0077;

  public static final int default_header = 0x7f0a0078;

  /**
   * The fourteen design_ names fill 0x79 through 0x86. Subnames such as design_navigation_item and
   * design_navigation_item_header are separate fields with their own values, because a shorter
   * name sorts before any longer name that starts with it.
   */
  public static final int design_bottom_navigation_item = 0x7f0a0079;

  public static final int design_bottom_sheet_dialog = 0x7f0a007a;

  public static final int design_layout_snackbar = 0x7f0a007b;

  public static final int design_layout_snackbar_include = 0x7f0a007c;

  public static final int design_layout_tab_icon = 0x7f0a007d;

  public static final int design_layout_tab_text = 0x7f0a007e;

  public static final int design_menu_item_action_area = 0x7f0a007f;

  public static final int design_navigation_item = 0x7f0a0080;

  public static final int design_navigation_item_header = 0x7f0a0081;

  public static final int design_navigation_item_separator = 0x7f0a0082;

  public static final int design_navigation_item_subheader = 0x7f0a0083;

  public static final int design_navigation_menu = 0x7f0a0084;

  public static final int design_navigation_menu_item = 0x7f0a0085;

  public static final int design_text_input_password_icon = 0x7f0a0086;

  /**
   * The twelve dialog_ names run from 0x87 to 0x92, ending with dialog_wait. The names differ only
   * by suffix, and each one still gets its own distinct value.
   */
  public static final int dialog_actionsheet = 0x7f0a0087;

  public static final int dialog_custom = 0x7f0a0088;

  public static final int dialog_drone_set = 0x7f0a0089;

  public static final int dialog_one_button = 0x7f0a008a;

  public static final int dialog_red_packet = 0x7f0a008b;

  public static final int dialog_report = 0x7f0a008c;

  public static final int dialog_select = 0x7f0a008d;

  public static final int dialog_select_ios = 0x7f0a008e;

  public static final int dialog_share_ios = 0x7f0a008f;

  public static final int dialog_share_kongzue = 0x7f0a0090;

  public static final int dialog_share_material = 0x7f0a0091;

  public static final int dialog_wait = 0x7f0a0092;

  /**
   * Sorting compares the whole name, so earnings_list_iteam at 0x93 lands between dialog_wait
   * (0x92) and flowlayout_item (0x94), since "e" falls between "d" and "f".
   */
  public static final int earnings_list_iteam = 0x7f0a0093;

  public static final int flowlayout_item = 0x7f0a0094;

  public static final int food_list_header = 0x7f0a0095;

  public static final int food_safe_file_activity = 0x7f0a0096;

  /**
   * The thirteen fragment_ names span 0x97 to 0xa3 (0xa3 - 0x97 = 12, plus one).
   */
  public static final int fragment_capture = 0x7f0a0097;

  public static final int fragment_input_number = 0x7f0a0098;

  public static final int fragment_merchant = 0x7f0a0099;

  public static final int fragment_merchant_comment = 0x7f0a009a;

  public static final int fragment_merchant_detail = 0x7f0a009b;

  public static final int fragment_new_mine = 0x7f0a009c;

  public static final int fragment_new_pager_order_food = 0x7f0a009d;

  public static final int fragment_phone_login = 0x7f0a009e;

  public static final int fragment_redpacket_logs = 0x7f0a009f;

  public static final int fragment_redpacket_map = 0x7f0a00a0;

  public static final int fragment_verification_code = 0x7f0a00a1;

  public static final int fragment_viewpager_comment = 0x7f0a00a2;

  public static final int fragment_viewpager_order_food = 0x7f0a00a3;

  public static final int header_sticky_layout = 0x7f0a00a4;

  /**
   * The three include_ names take 0xa5 through 0xa7, just after header_sticky_layout at 0xa4.
   */
  public static final int include_pickerview_topbar = 0x7f0a00a5;

  public static final int include_top_bar = 0x7f0a00a6;

  public static final int include_viewpager = 0x7f0a00a7;

  /**
   * The item_ group is the largest run here: 0xa8 through 0xd3 is 43 steps, so it holds 44 fields.
   */
  public static final int item_bank_show = 0x7f0a00a8;

  public static final int item_bottom_menu_ios = 0x7f0a00a9;

  public static final int item_bottom_menu_kongzue = 0x7f0a00aa;

  public static final int item_bottom_menu_material = 0x7f0a00ab;

  public static final int item_comment = 0x7f0a00ac;

  public static final int item_commernt_list = 0x7f0a00ad;

  public static final int item_drone_set = 0x7f0a00ae;

  public static final int item_elv_child_test = 0x7f0a00af;

  public static final int item_elv_group_test = 0x7f0a00b0;

  public static final int item_friend_welfare = 0x7f0a00b1;

  public static final int item_guide_page = 0x7f0a00b2;

  public static final int item_image_add_grid = 0x7f0a00b3;

  public static final int item_image_grid = 0x7f0a00b4;

  public static final int item_keyboard = 0x7f0a00b5;

  public static final int item_list_spec = 0x7f0a00b6;

  public static final int item_map_avatar = 0x7f0a00b7;

  public static final int item_map_red_packet = 0x7f0a00b8;

  public static final int item_map_shop_viewpager = 0x7f0a00b9;

  public static final int item_map_user_viewpager = 0x7f0a00ba;

  public static final int item_merchant_detail = 0x7f0a00bb;

  public static final int item_message = 0x7f0a00bc;

  public static final int item_pic_comment = 0x7f0a00bd;

  public static final int item_prensent_info = 0x7f0a00be;

  public static final int item_red_packet_comment = 0x7f0a00bf;

  public static final int item_red_packet_logs = 0x7f0a00c0;

  public static final int item_red_packet_received = 0x7f0a00c1;

  public static final int item_report = 0x7f0a00c2;

  public static final int item_right_arrow = 0x7f0a00c3;

  public static final int item_rv_address = 0x7f0a00c4;

  public static final int item_rv_merchant = 0x7f0a00c5;

  public static final int item_rv_merchant_take_out = 0x7f0a00c6;

  public static final int item_rv_my_merchant = 0x7f0a00c7;

  public static final int item_rv_submit_order = 0x7f0a00c8;

  public static final int item_rv_withdraw_account = 0x7f0a00c9;

  public static final int item_rv_withdraw_detail = 0x7f0a00ca;

  public static final int item_search_result = 0x7f0a00cb;

  public static final int item_send_pic_comment = 0x7f0a00cc;

  public static final int item_share_ios = 0x7f0a00cd;

  public static final int item_share_kongzue = 0x7f0a00ce;

  public static final int item_share_material = 0x7f0a00cf;

  public static final int item_shop_car = 0x7f0a00d0;

  public static final int item_to_my_account_list = 0x7f0a00d1;

  public static final int item_user_comment = 0x7f0a00d2;

  public static final int item_withdraw_account = 0x7f0a00d3;

  /**
   * The twenty layout_ names run from 0xd4 to 0xe7. left_list_item_menu follows them at 0xe8
   * because "le" sorts after "la".
   */
  public static final int layout_base_title = 0x7f0a00d4;

  public static final int layout_basepickerview = 0x7f0a00d5;

  public static final int layout_dialog_transaction_pin = 0x7f0a00d6;

  public static final int layout_dialog_withdraw_account = 0x7f0a00d7;

  public static final int layout_empty_view = 0x7f0a00d8;

  public static final int layout_filtrate_time = 0x7f0a00d9;

  public static final int layout_four_pic_view = 0x7f0a00da;

  public static final int layout_kb = 0x7f0a00db;

  public static final int layout_no_dianxin_number = 0x7f0a00dc;

  public static final int layout_ocr_view = 0x7f0a00dd;

  public static final int layout_red_packet_info_header = 0x7f0a00de;

  public static final int layout_red_packet_logs_header = 0x7f0a00df;

  public static final int layout_red_packet_received_item = 0x7f0a00e0;

  public static final int layout_rv_empty = 0x7f0a00e1;

  public static final int layout_tab = 0x7f0a00e2;

  public static final int layout_tab_bottom = 0x7f0a00e3;

  public static final int layout_tab_left = 0x7f0a00e4;

  public static final int layout_tab_right = 0x7f0a00e5;

  public static final int layout_tab_segment = 0x7f0a00e6;

  public static final int layout_tab_top = 0x7f0a00e7;

  public static final int left_list_item_menu = 0x7f0a00e8;

  public static final int merchant_classify_layout = 0x7f0a00e9;

  public static final int merchant_classify_layout_new = 0x7f0a00ea;

  public static final int merchant_detail_head = 0x7f0a00eb;

  public static final int merchant_fragment = 0x7f0a00ec;

  public static final int merchant_rec_itme = 0x7f0a00ed;

  public static final int merchant_yzsj_layout = 0x7f0a00ee;

  /**
   * my_camera at 0xef and camera at 0x6c are unrelated fields. A value stands for one name only,
   * so sharing a word in the name does not bring the values near each other.
   */
  public static final int my_camera = 0x7f0a00ef;

  public static final int new_search_layout = 0x7f0a00f0;

  /**
   * The eighteen notification_ names cover 0xf1 through 0x102. They cross the point where the low
   * part of the value passes 0xff.
   */
  public static final int notification_action = 0x7f0a00f1;

  public static final int notification_action_tombstone = 0x7f0a00f2;

  public static final int notification_ios = 0x7f0a00f3;

  public static final int notification_kongzue = 0x7f0a00f4;

  public static final int notification_material = 0x7f0a00f5;

  public static final int notification_media_action = 0x7f0a00f6;

  public static final int notification_media_cancel_action = 0x7f0a00f7;

  public static final int notification_template_big_media = 0x7f0a00f8;

  public static final int notification_template_big_media_custom = 0x7f0a00f9;

  public static final int notification_template_big_media_narrow = 0x7f0a00fa;

  public static final int notification_template_big_media_narrow_custom = 0x7f0a00fb;

  public static final int notification_template_custom_big = 0x7f0a00fc;

  public static final int notification_template_icon_group = 0x7f0a00fd;

  public static final int notification_template_lines_media = 0x7f0a00fe;

  public static final int notification_template_media = 0x7f0a00ff;

  /**
   * Going from 0x7f0a00ff to 0x7f0a0100 is still a step of one, carried into the next hex digit.
   * Code that masks only the lowest byte (value & 0xff) would read 0x00 here and get the same
   * result as for the field at position 0.
   */
  public static final int notification_template_media_custom = 0x7f0a0100;

  public static final int notification_template_part_chronometer = 0x7f0a0101;

  public static final int notification_template_part_time = 0x7f0a0102;

  /**
   * order_good_list_item (0x103) and order_list_item (0x104) keep this order because "g" sorts
   * before "l" at the first character where the two names differ.
   */
  public static final int order_good_list_item = 0x7f0a0103;

  public static final int order_list_item = 0x7f0a0104;

  public static final int pay_screenshot_itme = 0x7f0a0105;

  public static final int pickerview_options = 0x7f0a0106;

  public static final int pickerview_time = 0x7f0a0107;

  public static final int pop_folder = 0x7f0a0108;

  public static final int popu_cart = 0x7f0a0109;

  public static final int popwindow_layout_appointment = 0x7f0a010a;

  public static final int product_list = 0x7f0a010b;

  public static final int progressdialog = 0x7f0a010c;

  /**
   * The thirteen names that share this prefix take 0x10d through 0x119 in a row (0x119 - 0x10d =
   * 12, plus one).
   */
  public static final int qmui_bottom_sheet_grid = 0x7f0a010d;

  public static final int qmui_bottom_sheet_grid_item = 0x7f0a010e;

  public static final int qmui_bottom_sheet_grid_item_subscript = 0x7f0a010f;

  public static final int qmui_bottom_sheet_list = 0x7f0a0110;

  public static final int qmui_bottom_sheet_list_item = 0x7f0a0111;

  public static final int qmui_bottom_sheet_list_item_mark = 0x7f0a0112;

  public static final int qmui_common_list_item = 0x7f0a0113;

  public static final int qmui_common_list_item_tip_new_layout = 0x7f0a0114;

  public static final int qmui_dialog_layout = 0x7f0a0115;

  public static final int qmui_empty_view = 0x7f0a0116;

  public static final int qmui_group_list_section_layout = 0x7f0a0117;

  public static final int qmui_popup_layout = 0x7f0a0118;

  public static final int qmui_tip_dialog_layout = 0x7f0a0119;

  public static final int right_list_item_content = 0x7f0a011a;

  public static final int safe_rec_itme = 0x7f0a011b;

  /**
   * The three select_dialog_ names sit at 0x11c, 0x11d and 0x11e, after safe_rec_itme at 0x11b.
   */
  public static final int select_dialog_item_material = 0x7f0a011c;

  public static final int select_dialog_multichoice_material = 0x7f0a011d;

  public static final int select_dialog_singlechoice_material = 0x7f0a011e;

  public static final int sh_default_progress_layout = 0x7f0a011f;

  public static final int sh_item_photoview = 0x7f0a0120;

  public static final int sh_layout_preview = 0x7f0a0121;

  public static final int simple_list_item = 0x7f0a0122;

  public static final int support_simple_spinner_dropdown_item = 0x7f0a0123;

  /**
   * text (0x124, position 292) and toast (0x125) are short names but ordinary constants. Since all
   * 302 values are distinct, any set of them can appear as case labels in one switch without a
   * duplicate-label error.
   */
  public static final int text = 0x7f0a0124;

  public static final int toast = 0x7f0a0125;

  public static final int ui_alert_view = 0x7f0a0126;

  public static final int view_empty = 0x7f0a0127;

  public static final int view_error = 0x7f0a0128;

  public static final int view_loading = 0x7f0a0129;

  public static final int welfare_apply_footer = 0x7f0a012a;

  public static final int welfare_apply_header = 0x7f0a012b;

  public static final int widget_horizontal_stepsview = 0x7f0a012c;

  /**
   * This is the last field: 0x12d is 301, so positions 0 through 301 give the 302 declared fields.
   * Under the same pattern, a name that sorts after this one would take 0x7f0a012e, while one that
   * sorts earlier would shift every later value up by one. Classes compiled against the old
   * numbers keep their copied values until they are recompiled.
   */
  public static final int widget_vertical_stepsview = 0x7f0a012d;
}
