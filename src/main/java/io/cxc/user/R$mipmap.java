/*
 * Holds the int IDs by which Android code looks up the app's mipmap image resources, with one
 * public static final int per resource name. Each value follows the standard Android resource ID
 * layout: the top byte 0x7f marks the app's own package, the next byte 0x0b marks the mipmap type,
 * and the low 16 bits give the entry index. Framework calls that take a resource ID resolve these
 * numbers against the packaged resource table. So every number here must match that table exactly,
 * or a lookup loads the wrong image or finds none.
 */
package io.cxc.user;

/**
 * The class is final and has only constant fields, so it keeps no state and needs no call order.
 * Each field is a compile-time int constant, so javac copies its value into every class that reads
 * it. A changed number here reaches only the callers that are recompiled with it.
 */
public final class R$mipmap {
    /**
     * This is the first mipmap entry. 0x7f0b0000 splits into package 0x7f, type 0x0b and entry 0,
     * and each following field raises the entry index by one.
     */
    public static final int add = 0x7f0b0000;
    public static final int adress = 0x7f0b0001;
    public static final int bg01 = 0x7f0b0002;
    public static final int bg02 = 0x7f0b0003;
    public static final int bg03 = 0x7f0b0004;
    public static final int bindaccount_shanchu = 0x7f0b0005;
    public static final int bindaccount_zhifubao = 0x7f0b0006;
    public static final int btn_fabu = 0x7f0b0007;
    public static final int btn_fabuhongbao = 0x7f0b0008;
    public static final int caricon = 0x7f0b0009;
    /**
     * checkbox_checked and checkbox_normal are separate IDs, entries 0x0a (10) and 0x0b (11).
     * Nothing in this class links the two, so any pairing of them into checked and unchecked
     * states is up to the code that reads them.
     */
    public static final int checkbox_checked = 0x7f0b000a;
    public static final int checkbox_normal = 0x7f0b000b;
    public static final int cir_5_rec = 0x7f0b000c;
    public static final int cp_icon_clear_all = 0x7f0b000d;
    public static final int cp_icon_empty = 0x7f0b000e;
    public static final int cut = 0x7f0b000f;
    public static final int daichuli_icon_phone = 0x7f0b0010;
    public static final int delete = 0x7f0b0011;
    public static final int demo_icon = 0x7f0b0012;
    /**
     * The name is used as it stands. Callers reach this resource only through the number
     * 0x7f0b0013 (entry 19). Renaming the field therefore changes nothing at run time, but it
     * breaks every caller that still uses the old name.
     */
    public static final int dfjhjsfsdjfhkjklj = 0x7f0b0013;
    public static final int dianhua_iphonedadianhuata = 0x7f0b0014;
    public static final int dianpdsagdfgfdging_icon_fasong = 0x7f0b0015;
    public static final int dianpuxiangqing_icon_fasong = 0x7f0b0016;
    public static final int dingwei_faxiayenishuone = 0x7f0b0017;
    public static final int doing = 0x7f0b0018;
    public static final int empty = 0x7f0b0019;
    public static final int failure = 0x7f0b001a;
    public static final int faqituikuan_gougogu = 0x7f0b001b;
    public static final int faqiyuyue_icon_dianhuaanniuadfg = 0x7f0b001c;
    public static final int fujian_icon_jiahao = 0x7f0b001d;
    public static final int fuli_banner_main = 0x7f0b001e;
    public static final int gaoji_bg = 0x7f0b001f;
    public static final int goaji_icon_return_buttun = 0x7f0b0020;
    public static final int gouwuche = 0x7f0b0021;
    public static final int gouwuche_gougou = 0x7f0b0022;
    public static final int gouwuche_gougousmall = 0x7f0b0023;
    public static final int gouwuche_null = 0x7f0b0024;
    public static final int grid_camera = 0x7f0b0025;
    public static final int home_bg = 0x7f0b0026;
    public static final int home_icon_laba = 0x7f0b0027;
    /**
     * The default and pressed pairs for main, map, my and shop fill the adjacent entries 0x28 (40)
     * through 0x2f (47). Each one is an independent ID, so any code that swaps images on press has
     * to reference both fields of a pair.
     */
    public static final int home_icon_main_default = 0x7f0b0028;
    public static final int home_icon_main_pressed = 0x7f0b0029;
    public static final int home_icon_map_default = 0x7f0b002a;
    public static final int home_icon_map_pressed = 0x7f0b002b;
    public static final int home_icon_my_default = 0x7f0b002c;
    public static final int home_icon_my_pressed = 0x7f0b002d;
    public static final int home_icon_shop_default = 0x7f0b002e;
    public static final int home_icon_shop_pressed = 0x7f0b002f;
    public static final int home_zhidao = 0x7f0b0030;
    public static final int huawen = 0x7f0b0031;
    public static final int ic_address = 0x7f0b0032;
    public static final int ic_close_black = 0x7f0b0033;
    public static final int ic_img_add = 0x7f0b0034;
    public static final int ic_launcher = 0x7f0b0035;
    public static final int ic_launcher_round = 0x7f0b0036;
    public static final int ic_location = 0x7f0b0037;
    public static final int ic_mine_agent = 0x7f0b0038;
    public static final int ic_more = 0x7f0b0039;
    public static final int ic_more_arrow = 0x7f0b003a;
    public static final int ic_page_indicator = 0x7f0b003b;
    public static final int ic_page_indicator_focused = 0x7f0b003c;
    public static final int ic_remove = 0x7f0b003d;
    public static final int ic_service = 0x7f0b003e;
    /**
     * The false, half and true star IDs are entries 0x3f to 0x41 (63 to 65). They are different
     * numbers from star_empty, star_full and star_half further down (entries 171 to 173). Swapping
     * one set's field for the other's therefore loads a different image.
     */
    public static final int ic_star_false = 0x7f0b003f;
    public static final int ic_star_half = 0x7f0b0040;
    public static final int ic_star_true = 0x7f0b0041;
    public static final int ic_video = 0x7f0b0042;
    public static final int ic_wx_circle = 0x7f0b0043;
    public static final int ic_wx_friend = 0x7f0b0044;
    public static final int ic_youhui = 0x7f0b0045;
    public static final int icon_home_dingwei = 0x7f0b0046;
    public static final int icon_red_packet = 0x7f0b0047;
    public static final int icon_search = 0x7f0b0048;
    public static final int icon_search_clear = 0x7f0b0049;
    public static final int icon_search_delete = 0x7f0b004a;
    public static final int icon_shuaxin = 0x7f0b004b;
    public static final int icon_wawa = 0x7f0b004c;
    /**
     * Each light and dark pair sits at adjacent entries: 0x4d/0x4e, 0x4f/0x50 and 0x54/0x55.
     * img_mine_top_bg and the two shadow entries fall between the finish and warning pairs, so
     * "dark = light + 1" holds within a pair but not across the group.
     */
    public static final int img_error = 0x7f0b004d;
    public static final int img_error_dark = 0x7f0b004e;
    public static final int img_finish = 0x7f0b004f;
    public static final int img_finish_dark = 0x7f0b0050;
    public static final int img_mine_top_bg = 0x7f0b0051;
    public static final int img_notification_shadow = 0x7f0b0052;
    public static final int img_notification_shadow_ios = 0x7f0b0053;
    public static final int img_warning = 0x7f0b0054;
    public static final int img_warning_dark = 0x7f0b0055;
    public static final int inf_icon = 0x7f0b0056;
    public static final int inf_icon_redpoint = 0x7f0b0057;
    public static final int information_icon_youjiantou = 0x7f0b0058;
    public static final int jhjhdkjshfighh = 0x7f0b0059;
    public static final int jiantou = 0x7f0b005a;
    public static final int jiaxuan = 0x7f0b005b;
    /**
     * These eight jinjian IDs run from 0x5c (92) to 0x63 (99) as default and pressed pairs. Each
     * field is read on its own, so the pairs are bound to each other only by the code that uses
     * them.
     */
    public static final int jinjian_icon_information_default = 0x7f0b005c;
    public static final int jinjian_icon_information_pressed = 0x7f0b005d;
    public static final int jinjian_icon_jiesuan_default = 0x7f0b005e;
    public static final int jinjian_icon_jiesuan_pressed = 0x7f0b005f;
    public static final int jinjian_icon_shanghu_default = 0x7f0b0060;
    public static final int jinjian_icon_shanghu_pressed = 0x7f0b0061;
    public static final int jinjian_icon_shouxufei_default = 0x7f0b0062;
    public static final int jinjian_icon_shouxufie_pressed = 0x7f0b0063;
    public static final int kedu = 0x7f0b0064;
    public static final int kedu_1 = 0x7f0b0065;
    public static final int kedu_2 = 0x7f0b0066;
    public static final int labaicon = 0x7f0b0067;
    public static final int left_arrow = 0x7f0b0068;
    public static final int liushui_icon_help = 0x7f0b0069;
    public static final int login_logo = 0x7f0b006a;
    public static final int login_wechat = 0x7f0b006b;
    public static final int my_dianpu = 0x7f0b006c;
    public static final int my_dizhi = 0x7f0b006d;
    public static final int my_hongbao = 0x7f0b006e;
    public static final int my_mima = 0x7f0b006f;
    public static final int my_shezhi = 0x7f0b0070;
    public static final int my_women = 0x7f0b0071;
    public static final int my_yuan = 0x7f0b0072;
    public static final int my_zhangdan = 0x7f0b0073;
    public static final int my_zhanghu = 0x7f0b0074;
    public static final int my_ziliao = 0x7f0b0075;
    public static final int myredenvelopedsad_xiajiao = 0x7f0b0076;
    public static final int nizaishuoshenmeya = 0x7f0b0077;
    public static final int nonezh_icon_chacha = 0x7f0b0078;
    public static final int nonezh_icon_youjiantou = 0x7f0b0079;
    public static final int openredenvelope_beijing = 0x7f0b007a;
    public static final int openredenvelope_kai = 0x7f0b007b;
    public static final int phone_icon = 0x7f0b007c;
    public static final int photo_alipay = 0x7f0b007d;
    public static final int photo_wechat = 0x7f0b007e;
    /**
     * pig_1 through pig_6 take entries 0x7f to 0x84. That gives pig_n = 0x7f0b007e + n for n from
     * 1 to 6; for example, pig_1 = 0x7e + 1 = 0x7f. That sum holds only while the six entries stay
     * adjacent, whereas reading each field by name still works after the entries are renumbered.
     */
    public static final int pig_1 = 0x7f0b007f;
    public static final int pig_2 = 0x7f0b0080;
    public static final int pig_3 = 0x7f0b0081;
    public static final int pig_4 = 0x7f0b0082;
    public static final int pig_5 = 0x7f0b0083;
    public static final int pig_6 = 0x7f0b0084;
    public static final int putong_bg = 0x7f0b0085;
    public static final int real_city_talent_btn = 0x7f0b0086;
    public static final int receivedaredenvelope_fasong = 0x7f0b0087;
    public static final int receivedaredenvelope_gengduo = 0x7f0b0088;
    public static final int red_packet_close = 0x7f0b0089;
    public static final int regist_agent_btn = 0x7f0b008a;
    public static final int res_icon = 0x7f0b008b;
    public static final int research_shop_icon_xiala = 0x7f0b008c;
    public static final int return_buttun = 0x7f0b008d;
    public static final int return_buttun_file = 0x7f0b008e;
    public static final int return_m = 0x7f0b008f;
    public static final int right_arrow = 0x7f0b0090;
    public static final int safe = 0x7f0b0091;
    public static final int saoma = 0x7f0b0092;
    public static final int saomiaoxian = 0x7f0b0093;
    public static final int saoyisao_icon_return_buttun = 0x7f0b0094;
    public static final int saoyisao_icon_shoudiantong = 0x7f0b0095;
    public static final int select = 0x7f0b0096;
    public static final int select_back = 0x7f0b0097;
    public static final int shanghu_waimai_gouwuchead = 0x7f0b0098;
    public static final int shanghu_waimai_xiawucha = 0x7f0b0099;
    public static final int shimingrenzheng_icon_guangshu = 0x7f0b009a;
    public static final int shop_btn_out_default = 0x7f0b009b;
    public static final int shop_btn_out_default_copy = 0x7f0b009c;
    public static final int shop_btn_reserved_default = 0x7f0b009d;
    public static final int shop_btn_reserved_pressed = 0x7f0b009e;
    public static final int shop_icon_delicious = 0x7f0b009f;
    public static final int shop_icon_else = 0x7f0b00a0;
    public static final int shop_icon_gouwuche = 0x7f0b00a1;
    public static final int shop_icon_hotel = 0x7f0b00a2;
    public static final int shop_icon_play = 0x7f0b00a3;
    public static final int shop_icon_ptianpin = 0x7f0b00a4;
    public static final int shop_icon_research = 0x7f0b00a5;
    public static final int shop_icon_xialashang = 0x7f0b00a6;
    public static final int shop_icon_yinpin = 0x7f0b00a7;
    public static final int shopicon = 0x7f0b00a8;
    public static final int shoppingcar = 0x7f0b00a9;
    /**
     * The splash image is entry 0xaa (170). Like every field here, it is a plain int that a lookup
     * call turns into the actual image.
     */
    public static final int splash = 0x7f0b00aa;
    public static final int star_empty = 0x7f0b00ab;
    public static final int star_full = 0x7f0b00ac;
    public static final int star_half = 0x7f0b00ad;
    public static final int successfullyreleased_icon = 0x7f0b00ae;
    public static final int sword = 0x7f0b00af;
    public static final int text_indicator = 0x7f0b00b0;
    public static final int time_icon = 0x7f0b00b1;
    public static final int timeicon = 0x7f0b00b2;
    public static final int tixian = 0x7f0b00b3;
    public static final int to_be_agent_2_percent = 0x7f0b00b4;
    public static final int top_bar_bg = 0x7f0b00b5;
    public static final int triagle_1 = 0x7f0b00b6;
    public static final int tuiguang = 0x7f0b00b7;
    public static final int tuikuan_gougou = 0x7f0b00b8;
    public static final int tuikuan_gouwuche_null = 0x7f0b00b9;
    public static final int tx_icon_yjt = 0x7f0b00ba;
    public static final int word = 0x7f0b00bb;
    public static final int woyaoyuyue_icon_jiahaoa = 0x7f0b00bc;
    public static final int woyaoyuyue_icon_jianhao = 0x7f0b00bd;
    public static final int xf_suancin_gougou = 0x7f0b00be;
    public static final int xiaochengfu_logo_qietuchulai = 0x7f0b00bf;
    public static final int xinzengshouhuo_weizhiicon = 0x7f0b00c0;
    /**
     * These two names are used as they stand. They are entries 0xc1 (193) and 0xc2 (194), and
     * their only link to the resource is the number.
     */
    public static final int yiersanciwuliuqiba = 0x7f0b00c1;
    public static final int yiersansiwuliuqibajiushiyish = 0x7f0b00c2;
    public static final int yijianyuyue_guanbi = 0x7f0b00c3;
    public static final int yijianyuyue_jianhao = 0x7f0b00c4;
    public static final int yoaqing_bg = 0x7f0b00c5;
    public static final int zhangdan = 0x7f0b00c6;
    public static final int zhangdan_zhidao = 0x7f0b00c7;
    public static final int zhifu_icon_duigou = 0x7f0b00c8;
    public static final int zhifu_icon_weixin = 0x7f0b00c9;
    public static final int zhifu_icon_yue = 0x7f0b00ca;
    public static final int zhifu_photo_zhifubao = 0x7f0b00cb;
    public static final int zhizhen = 0x7f0b00cc;
    public static final int zhizhen_small = 0x7f0b00cd;
    /**
     * This is the last mipmap entry, index 0xce (206). The type therefore holds 207 entries,
     * numbered 0 to 206. An ID with type byte 0x0b and an index above 0xce matches no field in
     * this class.
     */
    public static final int zhuce_delete = 0x7f0b00ce;
}
