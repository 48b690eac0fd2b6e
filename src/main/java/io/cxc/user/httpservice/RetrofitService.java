/*
 * Declares the user app's HTTP API as a Retrofit interface. Each method maps one POST endpoint,
 * relative to the client's base URL, onto a typed Call, and the reply body is converted into the
 * bean type that Call names. A caller gets an implementation from Retrofit and calls a method to
 * build a Call; nothing is sent until that Call is executed or enqueued. Every method except the
 * upload one sends its arguments as form fields, and most of them take a token field that the
 * caller passes on each call, since the interface itself keeps no state. Several paths are reached
 * through overloads that differ only in which fields they send.
 */
package io.cxc.user.httpservice;

import io.cxc.user.bean.AboutUsBean;
import io.cxc.user.bean.AssetsSelBean;
import io.cxc.user.bean.AwakeFriendBean;
import io.cxc.user.bean.BankBean;
import io.cxc.user.bean.BannerBean;
import io.cxc.user.bean.BarBean;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.CardPackageBean;
import io.cxc.user.bean.ChBean;
import io.cxc.user.bean.CouponBean;
import io.cxc.user.bean.DeleteAccountBean;
import io.cxc.user.bean.FollowOrFansBean;
import io.cxc.user.bean.FriendBean;
import io.cxc.user.bean.GroupItemBean;
import io.cxc.user.bean.HasBindPhoneBean;
import io.cxc.user.bean.HomeChartBean;
import io.cxc.user.bean.HomeLineBean;
import io.cxc.user.bean.HomeProfitBean;
import io.cxc.user.bean.IndustryBean;
import io.cxc.user.bean.InviteNumBean;
import io.cxc.user.bean.KbBean;
import io.cxc.user.bean.LatestVersionBean;
import io.cxc.user.bean.LatestVisitorsBean;
import io.cxc.user.bean.LoginBean;
import io.cxc.user.bean.MapMerchantListBean;
import io.cxc.user.bean.MapUserPeripheryBean;
import io.cxc.user.bean.MerchantCommentBean;
import io.cxc.user.bean.MerchantCouponBean;
import io.cxc.user.bean.MerchantDetailBean;
import io.cxc.user.bean.MerchantListBean;
import io.cxc.user.bean.MerchantPayBean;
import io.cxc.user.bean.MerchantSubscribeDetailBean;
import io.cxc.user.bean.MerchantSubscribeListBean;
import io.cxc.user.bean.MessageDetailBean;
import io.cxc.user.bean.MessagesBean;
import io.cxc.user.bean.MonetDetailBean;
import io.cxc.user.bean.MonthIncomeBean;
import io.cxc.user.bean.MyMerchantBean;
import io.cxc.user.bean.NoticeBean;
import io.cxc.user.bean.OfferBean;
import io.cxc.user.bean.OpenRedShowBean;
import io.cxc.user.bean.PayPasswordStatusBean;
import io.cxc.user.bean.PeopleNearbyBean;
import io.cxc.user.bean.PersonalDataBean;
import io.cxc.user.bean.PhoneBindingStatusBean;
import io.cxc.user.bean.PieBean;
import io.cxc.user.bean.RankRuleBean;
import io.cxc.user.bean.RankTopTenBean;
import io.cxc.user.bean.RedCityBean;
import io.cxc.user.bean.RedPacketCommentBean;
import io.cxc.user.bean.RedPacketLogsBean;
import io.cxc.user.bean.RedPacketModeBean;
import io.cxc.user.bean.RedPacketRecivedInfoBean;
import io.cxc.user.bean.RedPacketTrendsBean;
import io.cxc.user.bean.ReleaseRpBean;
import io.cxc.user.bean.ReserveBean;
import io.cxc.user.bean.RuleBean;
import io.cxc.user.bean.SearchMerchantBean;
import io.cxc.user.bean.ShareAppBean;
import io.cxc.user.bean.SubBankBean;
import io.cxc.user.bean.UnreadMessageCountBean;
import io.cxc.user.bean.UploadFileBean;
import io.cxc.user.bean.UserBean;
import io.cxc.user.bean.WithdrawAccountBean;
import io.cxc.user.bean.WithdrawBalanceBean;
import io.cxc.user.bean.WithdrawBean;
import io.cxc.user.bean.WithdrawDetailBean;
import io.cxc.user.bean.WithdrawRecordBean;
import io.cxc.user.bean.XiaoChengPayBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitService {

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("userRegister")
    Call<LoginBean> register(@Field("phone") String phone, @Field("password") String password, @Field("repassword") String repassword, @Field("yzm") String yzm);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginBean> login(@Field("code") String code, @Field("role_id") int role_id);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginBean> login(@Field("phone") String phone, @Field("password") String password, @Field("role_id") int role_id);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("sendMsg")
    Call<BaseRequestBean> sendCode(@Field("phone") String phone);

    /**
     * 检测是否绑定手机号
     */
    @FormUrlEncoded
    @POST("inspectPhone")
    Call<HasBindPhoneBean> isBindPhone(@Field("token") String token);

    /**
     * 获取首页轮播图
     */
    @FormUrlEncoded
    @POST("bannerHome")
    Call<BannerBean> getBanner(@Field("token") String token);

    /**
     * 设置邀请码
     */
    @FormUrlEncoded
    @POST("userBindInvite")
    Call<BaseRequestBean> setInviteCode(@Field("token") String token, @Field("f_invite_code") String f_invite_code);

    /**
     * 获取首页商家列表
     */
    @FormUrlEncoded
    @POST("userHomeMerList")
    Call<MerchantListBean> getMerChantList(@Field("token") String token, @Field("sort") int sort, @Field("shop_lng") double shop_lng, @Field("shop_lat") double shop_lat, @Field("city") String city, @Field("shop_page") int shop_page);


    /**
     * Fetches one merchant's details by shop_id, and the reply is converted into
     * MerchantDetailBean. getMerChantList takes coordinates as doubles, but this method takes
     * shop_lng and shop_lat as Strings and sends them exactly as given. For example, a caller's
     * 113.264385 goes out unchanged instead of as a double's toString form. Passing null for
     * either coordinate omits that field, while shop_id is an int and is always sent. The caller
     * chooses the number format, so two callers that format coordinates differently send different
     * text for the same point.
     */
    @FormUrlEncoded
    @POST("userHomeMerDetail")
    Call<MerchantDetailBean> merchantDetailData(@Field("token") String token, @Field("shop_id") int shop_id, @Field("shop_lng") String shop_lng, @Field("shop_lat") String shop_lat);

    /**
     * 商家详情优惠券列表
     */
    @FormUrlEncoded
    @POST("userHomeVouList")
    Call<MerchantCouponBean> getMerchantCoupon(@Field("token") String token, @Field("v_of_shop") int shop_id);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("userHomeVouGet")
    Call<BaseRequestBean> getCoupon(@Field("token") String token, @Field("v_id") int v_id);

    /**
     * 支付时可用的优惠券列表
     */
    @FormUrlEncoded
    @POST("userVoucherList")
    Call<CouponBean> getCoupon(@Field("token") String token, @Field("shop_id") int shop_id, @Field("pay_money") double pay_money);

    /**
     * 首页热门推荐
     */
    @FormUrlEncoded
    @POST("userCmuHotspot")
    Call<GroupItemBean> getHotRecommend(@Field("token") String token, @Field("u_lat") String u_lat, @Field("u_lng") String u_lng, @Field("page") int page);

    /**
     * 关于我们
     */
    @FormUrlEncoded
    @POST("agentAboutUs")
    Call<AboutUsBean> getAboutUs(@Field("token") String token);

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("userHomeMsgList")
    Call<MessagesBean> getMessages(@Field("token") String token, @Field("page") int page);

    /**
     * 知更鸟好友列表
     */
    @FormUrlEncoded
    @POST("cxcFriendList")
    Call<FriendBean> getFriendList(@Field("token") String token);

    /**
     * 知更鸟唤醒好友列表
     */
    @FormUrlEncoded
    @POST("cxcAwakenList")
    Call<AwakeFriendBean> getAwakeFriendList(@Field("token") String token);

    /**
     * 主页面：知更鸟收益趋势数据
     */
    @FormUrlEncoded
    @POST("cxcProfitTrend")
    Call<BarBean> getBarChartData(@Field("token") String token);

    /**
     * 主页面：知更鸟唤醒
     */
    @FormUrlEncoded
    @POST("cxcAwaken")
    Call<BaseRequestBean> awakeFriend(@Field("token") String token, @Field("u_id") int u_id);

    /**
     * 主页面： 知更鸟
     */
    @FormUrlEncoded
    @POST("homeCxcDynamic")
    Call<KbBean> getKb(@Field("token") String token);

    /**
     * 支付相关
     */
    @FormUrlEncoded
    @POST("userPayRand")
    Call<OfferBean> getPayRand(@Field("token") String token, @Field("order_money") double order_money, @Field("sign") String sign, @Field("voucher_money") double voucher_money);


    /**
     * Posts to userPayType with an extra vg_id field, and the reply is parsed into
     * XiaoChengPayBean. It shares its path and reply type with the overload below, which differs
     * only by lacking vg_id. Because vg_id is an int, it is always sent here, even as 0, so a
     * caller that must not send the field has to use the other overload. pay_money and
     * actual_money are doubles sent in toString form, so 25 becomes 25.0 and 20.5 stays 20.5.
     * getPayRand and getUrlToMer send a field under the same name, sign.
     */
    @FormUrlEncoded
    @POST("userPayType")
    Call<XiaoChengPayBean> getPayType(@Field("token") String token, @Field("sign") String sign, @Field("pay_money") double pay_money, @Field("actual_money") double actual_money, @Field("pay_type") int pay_type, @Field("vg_id") int vg_id);

    /**
     * Builds the same request as the overload above, minus the vg_id field. Java picks between the
     * two by argument count: five arguments resolve here, six go to the vg_id version. token and
     * sign are Strings, so a null for either is omitted. pay_type is an int and appears in both
     * versions. Retrofit parses each overload's annotations separately, so changing the path, a
     * field name or the reply type in one leaves the other as it was. Any change to the
     * userPayType request therefore has to be made in both declarations to keep them in step.
     */
    @FormUrlEncoded
    @POST("userPayType")
    Call<XiaoChengPayBean> getPayType(@Field("token") String token, @Field("sign") String sign, @Field("pay_money") double pay_money, @Field("actual_money") double actual_money, @Field("pay_type") int pay_type);

    /**
     * 商家评论
     */
    @FormUrlEncoded
    @POST("wowHSelShopCmt")
    Call<MerchantCommentBean> getMerchantComment(@Field("token") String token, @Field("shop_id") int shop_id, @Field("page") int page);

    /**
     * 发布红包
     */
    @FormUrlEncoded
    @POST("userPubRedadd")
    Call<ReleaseRpBean> releaseRedPackage(@Field("token") String token, @Field("red_introduce") String red_introduce, @Field("red_img") String red_img, @Field("red_money") double red_money, @Field("red_lng") double red_lng, @Field("red_lat") double red_lat, @Field("red_city") String red_city, @Field("red_address") String red_address, @Field("red_num") int red_num);

    /**
     * Pages through the comments on one red packet, and the reply is converted into
     * RedPacketCommentBean. red_id and red_page are ints, so both are always present in the body.
     * The page number travels under the name red_page rather than the plain page field that most
     * other list calls here use, and copying a call from another list method must keep that
     * difference. addRedComment and deleteRedComment work on the same comments and take red_id
     * under the same field name.
     */
    @FormUrlEncoded
    @POST("userRedCmt")
    Call<RedPacketCommentBean> getUserRedCmt(@Field("token") String token, @Field("red_id") int red_id, @Field("red_page") int red_page);

    @FormUrlEncoded
    @POST("userRedCitys")
    Call<RedCityBean> getUserRedCitys(@Field("token") String token);

    /**
     * Both red_pay_type and red_id are ints and always present. The reply is parsed into
     * RedPacketModeBean, not BaseRequestBean.
     */
    @FormUrlEncoded
    @POST("userPubRedPaytype")
    Call<RedPacketModeBean> payRedPackage(@Field("token") String token, @Field("red_pay_type") int red_pay_type, @Field("red_id") int red_id);


    /**
     * app分享好友
     */
    @FormUrlEncoded
    @POST("wowHInvite")
    Call<ShareAppBean> shareApp(@Field("token") String token, @Field("app_type") int app_type);

    /**
     * 收益饼图数据
     */
    @FormUrlEncoded
    @POST("cxcProfitPiechart")
    Call<PieBean> getPieProfit(@Field("token") String token, @Field("pro_type") int pro_type, @Field("day_type") int day_type, @Field("free_time") String free_time);


    /**
     * The three-argument overload of getPieProfit, with the same path and reply type but no
     * free_time field. Calling the four-argument version with a null free_time builds the same
     * body as this one, because null fields are dropped. When free_time is a non-null string, that
     * version adds the field after day_type. pro_type and day_type are ints and are always sent in
     * both versions, so passing 0 still puts pro_type=0 into the body.
     */
    @FormUrlEncoded
    @POST("cxcProfitPiechart")
    Call<PieBean> getPieProfit(@Field("token") String token, @Field("pro_type") int pro_type, @Field("day_type") int day_type);

    /**
     * 主页面：知更鸟收益折线图数据
     */
    @FormUrlEncoded
    @POST("cxcProfitBrokenLine")
    Call<HomeChartBean> getProfit(@Field("token") String token);

    /**
     * Posts to the same cxcProfitBrokenLine path as getProfit, but adds the int field broken_type
     * and converts the reply into HomeLineBean instead of HomeChartBean. The reply type is set
     * only by the Call's type parameter, so the same endpoint's reply is parsed into two different
     * beans depending on which method is called. A change to that endpoint's reply shape therefore
     * touches both beans.
     */
    @FormUrlEncoded
    @POST("cxcProfitBrokenLine")
    Call<HomeLineBean> getProfitData(@Field("token") String token, @Field("broken_type") int broken_type);

    /**
     * 主页面：知更鸟收益进度条
     */
    @FormUrlEncoded
    @POST("cxcProfitProgress")
    Call<HomeProfitBean> getHomeProfit(@Field("token") String token);

    /**
     * 知更鸟月收益明细
     */
    @FormUrlEncoded
    @POST("userMonthMoney")
    Call<MonthIncomeBean> findMonthIncome(@Field("token") String token, @Field("month_time") String month_time);

    /**
     * 用户个人相关信息
     */

    @FormUrlEncoded
    @POST("userMyInfo")
    Call<UserBean> getUserInfo(@Field("token") String token, @Field("req_type") Integer reqType, @Field("req_id") Integer reqId);

    /**
     * 我的商户
     */
    @FormUrlEncoded
    @POST("cxcMyShop")
    Call<MyMerchantBean> getMyMerchant(@Field("token") String token);

    /**
     * 查询行业类型
     */
    @FormUrlEncoded
    @POST("seeType")
    Call<IndustryBean> seeType(@Field("token") String token);

    /**
     * 查询进件信息
     */


    @FormUrlEncoded
    @POST("currFyToCH")
    Call<ChBean> findFyToCh(@Field("token") String token, @Field("shop_type") String shop_type, @Field("business") String business);

    /**
     * 查询进件省市县及银行信息
     */
    @FormUrlEncoded
    @POST("currFyToCH")
    Call<ChBean> findFyToCh(@Field("token") String token, @Field("shop_province") String shop_province, @Field("city_cd") String city_cd, @Field("county_cd") String county_cd, @Field("bank_type") String bank_type, @Field("inter_bank_no") String inter_bank_no);

    /**
     * 查询进件银行
     */
    @FormUrlEncoded
    @POST("seeFyBank")
    Call<BankBean> getBank(@Field("token") String token);

    /**
     * An overload of getBank that adds bank_name to the token-only request. Both post to seeFyBank
     * and parse into BankBean. Passing a null bank_name here builds the same body as the
     * one-argument version. The field is not marked encoded, so Retrofit form-encodes the value
     * itself, and characters outside plain ASCII, such as Chinese bank names, are sent
     * percent-escaped. Callers should pass the raw text rather than text they have already
     * escaped, or the result is escaped twice.
     */
    @FormUrlEncoded
    @POST("seeFyBank")
    Call<BankBean> getBank(@Field("token") String token, @Field("bank_name") String bank_name);

    /**
     * 查询进件开户银行分行
     */
    @FormUrlEncoded
    @POST("seeFySubbranch")
    Call<SubBankBean> getSubBank(@Field("token") String token, @Field("bank_id") String bank_id, @Field("city_id") String city_id,@Field("key_word") String key_word);
    /**
     * getSubBank without the key_word field. bank_id and city_id are Strings here, unlike the int
     * ids in most methods, so either can be null, and a null one is left out of the body rather
     * than sent as an empty value. Calling the four-argument overload above with a null key_word
     * builds the same request as this one, so either method serves a query that has no key_word.
     */
    @FormUrlEncoded
    @POST("seeFySubbranch")
    Call<SubBankBean> getSubBank(@Field("token") String token, @Field("bank_id") String bank_id, @Field("city_id") String city_id);
    /**
     * 商家中心-商家/开户
     */

    @FormUrlEncoded
    @POST("currNewAddShop")
    Call<BaseRequestBean> addShop(@Field("token") String token,
                           @Field("license_type") String license_type,
                           @Field("license_no") String license_no,
                           @Field("license_expire_dt") String license_expire_dt,
                           @Field("mer_leader") String mer_leader,
                           @Field("mer_idcard") String mer_idcard,
                           @Field("certif_id_expire_dt") String certif_id_expire_dt,
                           @Field("corporation_idcard_z") String corporation_idcard_z,
                           @Field("corporation_idcard_f") String corporation_idcard_f,
                           @Field("shop_face_img") String shop_face_img,
                           @Field("shop_head_img") String shop_head_img,
                           @Field("shop_environ_img") String shop_environ_img,
                           @Field("shop_name") String shop_name,
                           @Field("shop_shortname") String shop_shortname,
                           @Field("shop_realname") String shop_realname,
                           @Field("shop_lng") String shop_lng,
                           @Field("shop_lat") String shop_lat,
                           @Field("shop_start_time") String shop_start_time,
                           @Field("shop_end_time") String shop_end_time,
                           @Field("contact_person") String contact_person,
                           @Field("shop_tel") String shop_tel,
                           @Field("shop_address") String shop_address,
                           @Field("shop_custom_tel") String shop_custom_tel,
                           @Field("contact_email") String contact_email,
                           @Field("shop_type") String shop_type,
                           @Field("shop_city") String shop_city,
                           @Field("acnt_type") String acnt_type,
                           @Field("iss_bank_nm") String iss_bank_nm,
                           @Field("acnt_no") String acnt_no,
                           @Field("acnt_artif_flag") String acnt_artif_flag,
                           @Field("acnt_nm") String acnt_nm,
                           @Field("acnt_certif_tp") String acnt_certif_tp,
                           @Field("acnt_certif_id") String acnt_certif_id,
                           @Field("acnt_certif_expire_dt") String acnt_certif_expire_dt,
                           @Field("tx_flag") String tx_flag,
                           @Field("business") String business,
                           @Field("shop_province") String shop_province,
                           @Field("city_cd") String city_cd,
                           @Field("county_cd") String county_cd,
                           @Field("bank_type") String bank_type,
                           @Field("set_cd") String set_cd,
                           @Field("inter_bank_no") String inter_bank_no,
                           @Field("handheld_img") String handheld_img,
                           @Field("shop_business_img") String shop_business_img,
                           @Field("open_account_img") String open_account_img,
                           @Field("org_code_img") String org_code_img,
                           @Field("tax_card_img") String tax_card_img,
                           @Field("pri_account_idcard_z") String pri_account_idcard_z,
                           @Field("pri_account_idcard_f") String pri_account_idcard_f,
                           @Field("uncorporation_img") String uncorporation_img,
                           @Field("bank_card_z") String bank_card_z,
                           @Field("shop_protocol_img") String shop_protocol_img

                           );

    /**
     * 更新商家中心
     */


    @FormUrlEncoded
    @POST("currUpdateShop")
    Call<BaseRequestBean> updateShopInfo(@Field("token") String token,
                                  @Field("license_type") String license_type,
                                  @Field("license_no") String license_no,
                                  @Field("license_expire_dt") String license_expire_dt,
                                  @Field("mer_leader") String mer_leader,
                                  @Field("mer_idcard") String mer_idcard,
                                  @Field("certif_id_expire_dt") String certif_id_expire_dt,
                                  @Field("corporation_idcard_z") String corporation_idcard_z,
                                  @Field("corporation_idcard_f") String corporation_idcard_f,
                                  @Field("shop_face_img") String shop_face_img,
                                  @Field("shop_head_img") String shop_head_img,
                                  @Field("shop_environ_img") String shop_environ_img,
                                  @Field("shop_name") String shop_name,
                                  @Field("shop_shortname") String shop_shortname,
                                  @Field("shop_realname") String shop_realname,
                                  @Field("shop_lng") String shop_lng,
                                  @Field("shop_lat") String shop_lat,
                                  @Field("shop_start_time") String shop_start_time,
                                  @Field("shop_end_time") String shop_end_time,
                                  @Field("contact_person") String contact_person,
                                  @Field("shop_tel") String shop_tel,
                                  @Field("shop_address") String shop_address,
                                  @Field("shop_custom_tel") String shop_custom_tel,
                                  @Field("contact_email") String contact_email,
                                  @Field("shop_type") String shop_type,
                                  @Field("shop_city") String shop_city,
                                  @Field("acnt_type") String acnt_type,
                                  @Field("iss_bank_nm") String iss_bank_nm,
                                  @Field("acnt_no") String acnt_no,
                                  @Field("acnt_artif_flag") String acnt_artif_flag,
                                  @Field("acnt_nm") String acnt_nm,
                                  @Field("acnt_certif_tp") String acnt_certif_tp,
                                  @Field("acnt_certif_id") String acnt_certif_id,
                                  @Field("acnt_certif_expire_dt") String acnt_certif_expire_dt,
                                  @Field("tx_flag") String tx_flag,
                                  @Field("business") String business,
                                  @Field("shop_province") String shop_province,
                                  @Field("city_cd") String city_cd,
                                  @Field("county_cd") String county_cd,
                                  @Field("bank_type") String bank_type,
                                  @Field("set_cd") String set_cd,
                                  @Field("inter_bank_no") String inter_bank_no,
                                  @Field("handheld_img") String handheld_img,
                                  @Field("shop_business_img") String shop_business_img,
                                  @Field("open_account_img") String open_account_img,
                                  @Field("org_code_img") String org_code_img,
                                  @Field("tax_card_img") String tax_card_img,
                                  @Field("pri_account_idcard_z") String pri_account_idcard_z,
                                  @Field("pri_account_idcard_f") String pri_account_idcard_f,
                                  @Field("uncorporation_img") String uncorporation_img,
                                  @Field("bank_card_z") String bank_card_z,
                                  @Field("shop_protocol_img") String shop_protocol_img,
                                  @Field("mer_id") int mer_id

    );

    /**
     * 邀请人数信息
     */
    @FormUrlEncoded
    @POST("cxcInviteInfo")
    Call<InviteNumBean> getInviteNum(@Field("token") String token);

    /**
     * app提现记录
     */
    @FormUrlEncoded
    @POST("withdrawRecord")
    Call<WithdrawRecordBean> getWithdrawRecord(@Field("token") String token, @Field("page") int page);

    /**
     * app提现明细
     */
    @FormUrlEncoded
    @POST("withdrawCheckRecord")
    Call<WithdrawDetailBean> getWithdrawDetail(@Field("token") String token, @Field("tx_id") int txId);

    /**
     * app提现
     */
    @FormUrlEncoded
    @POST("withdrawNew")
    Call<WithdrawBean> withdraw(@Field("token") String token, @Field("card_id") int cardId,
                                @Field("tx_name") String txName,@Field("tx_money") float txMoney,
                                @Field("trade_password") String tradePassword);

    /**
     * app提现账户
     */
    @FormUrlEncoded
    @POST("Bankcardlist")
    Call<WithdrawAccountBean> getWithdrawAccounts(@Field("token") String token);

    /**
     * APP 提现界面
     */
    @FormUrlEncoded
    @POST("withdrawPage")
    Call<WithdrawBalanceBean> getWithdrawBalance(@Field("token") String token);

    /**
     * app 添加提现账户
     */
    @FormUrlEncoded
    @POST("BankcardAdd")
    Call<BaseRequestBean> addWithdrawAccount(@Field("token") String token,
                                      @Field("user_name") String userName,
                                      @Field("card_no") String cardNo,
                                      @Field("accout_type") int accountType);


    /**
     * app 删除提现账户
     */
    @FormUrlEncoded
    @POST("BankcardDel")
    Call<DeleteAccountBean> deleteAccount(@Field("token") String token,
                                          @Field("card_id") int cardId);

    /**
     * app排行榜规则
     */
    @FormUrlEncoded
    @POST("userRedRankRule")
    Call<RankRuleBean> getRankRule(@Field("token") String token, @Field("type") int type);

    /**
     * app排行榜
     */
    @FormUrlEncoded
    @POST("userRedRankList")
    Call<RankTopTenBean> getRankTopTen(@Field("token") String token,
                                       @Field("list_type") int list_type,
                                       @Field("add_time") String add_time);

    /**
     * app 钱包
     */
    @FormUrlEncoded
    @POST("userAssetsSel")
    Call<AssetsSelBean> findAssert(@Field("token") String token);

    /**
     * app 钱包明细
     */
    @FormUrlEncoded
    @POST("userPayments")
    Call<MonetDetailBean> getUserPayments(@Field("token") String token,
                                          @Field("day_type") int dayType,
                                          @Field("us_type") int usType,
                                          @Field("start_time") String startTime,
                                          @Field("end_time") String endTime,
                                          @Field("page") int page);

    /**
     * getUserPayments without the day_type field. Fields appear in the body in parameter order, so
     * here us_type comes right after token. startTime and endTime are Strings passed through
     * unchanged, so their date format is whatever the caller supplies, and null for either omits
     * that field. usType and page are ints and are always sent, so a first-page request with page
     * 1 and usType 0 still carries us_type=0 and page=1.
     */
    @FormUrlEncoded
    @POST("userPayments")
    Call<MonetDetailBean> getUserPayments(@Field("token") String token,
                                          @Field("us_type") int usType,
                                          @Field("start_time") String startTime,
                                          @Field("end_time") String endTime,
                                          @Field("page") int page);

    /**
     * app 我的红包
     */
    @FormUrlEncoded
    @POST("userMyRedList")
    Call<RedPacketTrendsBean> getRedPacketTrends(@Field("token") String token,
                                                 @Field("req_type") Integer req_type,
                                                 @Field("req_id") Integer req_id,
                                                 @Field("page") int page);

    /**
     * app 收到的红包的红包
     */
    @FormUrlEncoded
    @POST("userRedGetList")
    Call<RedPacketRecivedInfoBean> getUserRedGetList(@Field("token") String token,
                                                     @Field("red_id") int red_id);

    /**
     * Fetches the display data for opening one red packet, keyed by red_id, and converts the reply
     * into OpenRedShowBean. getUserRedGetList takes the same two fields, token and red_id, but
     * posts to a different path and parses into a different bean. The two methods build identical
     * bodies and differ only in path and reply type, so swapping one for the other changes which
     * endpoint is hit.
     */
    @FormUrlEncoded
    @POST("userOpenRedShow")
    Call<OpenRedShowBean> getUserOpenRedShow(@Field("token") String token,
                                             @Field("red_id") int red_id);

    /**
     * app 我的关注/粉丝
     */
    @FormUrlEncoded
    @POST("userFansOrFollow")
    Call<FollowOrFansBean> getFollowOrFans(@Field("token") String token,
                                           @Field("sel_type") int sel_type,
                                           @Field("page") int page,
                                           @Field("req_type") Integer req_type,
                                           @Field("req_id") Integer req_id);

    /**
     * app 关注/取消关注用户
     */
    @FormUrlEncoded
    @POST("userFollow")
    Call<BaseRequestBean> followOrUnfollow(@Field("token") String token,
                                    @Field("be_role_id") int be_role_id,
                                    @Field("be_u_id") int be_u_id);

    /**
     * app 添加红包评论
     */
    @FormUrlEncoded
    @POST("addRedComment")
    Call<BaseRequestBean> addRedComment(@Field("token") String token,
                                 @Field("red_id") int red_id,
                                 @Field("cmt_message") String cmt_message);

    /**
     * app 插入点赞/取消点赞 信息
     */
    @FormUrlEncoded
    @POST("RedLikeUp")
    Call<BaseRequestBean> redLikeUp(@Field("token") String token,
                             @Field("type") int type,
                             @Field("info_id") int info_id);

    /**
     * app 点击查看更多
     */
    @FormUrlEncoded
    @POST("userRedSendList")
    Call<RedPacketLogsBean> getRedSendLogs(@Field("token") String token, @Field("page") int page);

    /**
     * app 点击查看更多
     */
    @FormUrlEncoded
    @POST("userRedRobList")
    Call<RedPacketLogsBean> getRedReceivedLogs(@Field("token") String token, @Field("page") int page);

    /**
     * 我的卡包优惠券
     */
    @FormUrlEncoded
    @POST("getMyCardBag")
    Call<CardPackageBean> getMyCardPackage(@Field("token") String token, @Field("status") int status);

    /**
     * 获取最新一条公告
     */
    @FormUrlEncoded
    @POST("currNoticeShow")
    Call<NoticeBean> getNotice(@Field("token") String token);

    /**
     * 首页未读消息条数
     */
    @FormUrlEncoded
    @POST("userHomeMessage")
    Call<UnreadMessageCountBean> getUnreadMessageCount(@Field("token") String token);

    /**
     * 检测手机号绑定状态
     */
    @FormUrlEncoded
    @POST("inspectPhone")
    Call<PhoneBindingStatusBean> checkPhoneBinding(@Field("token") String token);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("userBinding")
    Call<BaseRequestBean> bindingPhoneNumber(@Field("token") String token,
                                      @Field("yzm") String yzm,
                                      @Field("phone") String phone,
                                      @Field("password") String password);

    /**
     * 获取邀请规则
     */
    @FormUrlEncoded
    @POST("wowHInviteRules")
    Call<RuleBean> getRule(@Field("token") String token);

    /**
     * 获取支付密码的状态
     */
    @FormUrlEncoded
    @POST("seeEditTradePwd")
    Call<PayPasswordStatusBean> getPayPasswordStatus(@Field("token") String token);

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("currAddTradePwd")
    Call<BaseRequestBean> setPayPassword(@Field("token") String token, @Field("tradepwd") String tradePwd, @Field("repwd") String repwd);

    /**
     * 根据密码更改支付密码
     */
    @FormUrlEncoded
    @POST("currEditTradePwd")
    Call<BaseRequestBean> modifyPayPassword(@Field("token") String userToken, @Field("oldpwd") String oldPwd, @Field("newpwd") String newPwd, @Field("repwd") String repwd);

    /**
     * 根据手机号码更改支付密码
     */
    @FormUrlEncoded
    @POST("currForgetTradePwd")
    Call<BaseRequestBean> resetPayPassword(@Field("phone") String userPhone, @Field("yzm") String yzm, @Field("tradepwd") String newPwd, @Field("repwd") String repwd, @Field("role_id") int roleId);

    /**
     * 检验手机号码和验证码
     */
    @FormUrlEncoded
    @POST("userPhoneMatch")
    Call<BaseRequestBean> checkPhoneCode(@Field("phone") String phoneNumber, @Field("yzm") String code);

    /**
     * 根据密码更改登录密码
     */
    @FormUrlEncoded
    @POST("currEditPwd")
    Call<BaseRequestBean> modifyLoginPassword(@Field("token") String userToken, @Field("oldpwd") String oldPwd, @Field("newpwd") String newPwd, @Field("repwd") String repwd);

    /**
     * 根据手机号码更改登录密码
     */
    @FormUrlEncoded
    @POST("currForgetPwd")
    Call<BaseRequestBean> resetLoginPassword(@Field("phone") String phone, @Field("yzm") String yzm, @Field("newpwd") String newPwd, @Field("repwd") String repwd, @Field("role_id") int roleId);

    /**
     * 钱包支付使用支付密码异步通知
     */
    @FormUrlEncoded
    @POST("balancePayNotify")
    Call<BaseRequestBean> balancePay(@Field("token") String token, @Field("osn") String osn, @Field("trade_pwd") String trade_pwd, @Field("b_type") int b_type);

    /**
     * 添加商家评论
     */
    @FormUrlEncoded
    @POST("addShopComment")
    Call<BaseRequestBean> addShopComment(@Field("token") String token, @Field("order_no") String order_no, @Field("cmt_message") String cmt_message, @Field("shop_user_img") String shop_user_img, @Field("shop_starts") int shop_starts);

    /**
     * 用户端查询无支付密码
     */
    @FormUrlEncoded
    @POST("userNonePwd")
    Call<BaseRequestBean> userNonePwd(@Field("token") String token);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("userDelShopCmt")
    Call<BaseRequestBean> deleteRedComment(@Field("token") String token, @Field("red_id") int red_id, @Field("cmt_id") int cmt_id);

    /**
     * 获取微信支付状态
     */
    @FormUrlEncoded
    @POST("currWxCheckPay")
    Call<BaseRequestBean> getWxpayState(@Field("token") String token, @Field("out_trade_no") String out_trade_no);

    /**
     * 获取知更鸟最新版本号
     */
    @FormUrlEncoded
    @POST("currVersion")
    Call<LatestVersionBean> getLatestVersion(@Field("role_id") int roleId);

    /**
     * 用户端-用户取消预约
     */
    @FormUrlEncoded
    @POST("currReserveCancel")
    Call<BaseRequestBean> cancelSubscribeMerchant(@Field("token") String token, @Field("reserve_id") int reserve_id);

    /**
     * 根据订单号取消预约
     */
    @FormUrlEncoded
    @POST("currReserveCancel")
    Call<BaseRequestBean> cancelSubscribeMerchant(@Field("token") String token, @Field("order_no") String order_no);

    /**
     * 关键字搜索商家
     */
    @FormUrlEncoded
    @POST("userSearchKey")
    Call<SearchMerchantBean> getSearchByKeyword(@Field("token") String token, @Field("keyword") String keyword, @Field("page") int page, @Field("shop_lng") double lng, @Field("shop_lat") double lat, @Field("city") String city);

    /**
     * 商家-扫码-获取扫码支付二维码地址
     */
    @FormUrlEncoded
    @POST("userGetUrlToMer")
    Call<MerchantPayBean> getUrlToMer(@Field("token") String token, @Field("sign") String sign);

    /**
     * 获取附近好友
     */
    @FormUrlEncoded
    @POST("/userCmuNearby")
    Call<PeopleNearbyBean> getUserCmuNearby(@Field("token") String token, @Field("u_lat") String u_lat, @Field("u_lng") String u_lng, @Field("page") int page);

    /**
     * 获取我的关注好友
     */
    @FormUrlEncoded
    @POST("userCmuFollow")
    Call<GroupItemBean> getUserCmuFollow(@Field("token") String token, @Field("page") int page);

    /**
     * 地图商家列表
     */
    @FormUrlEncoded
    @POST("userHomeMerList")
    Call<MapMerchantListBean> userHomeMerList(@Field("token") String token,
                                              @Field("shop_lng") String shop_lng,
                                              @Field("shop_lat") String shop_lat,
                                              @Field("dist_range") Integer dist_range,
                                              @Field("trade_id") Integer trade_id,
                                              @Field("shop_page") Integer shop_page,
                                              @Field("sort") Integer sort,
                                              @Field("city") String city);

    /**
     * 地图周边信息
     */
    @FormUrlEncoded
    @POST("userPeriphery")
    Call<MapUserPeripheryBean> userPeriphery(@Field("token") String token,
                                             @Field("shop_lng") String shop_lng,
                                             @Field("shop_lat") String shop_lat,
                                             @Field("city") String city,
                                             @Field("dist_range") Integer dist_range,
                                             @Field("trade_id") Integer trade_id);

    /**
     * 用户-订餐-预约
     */
    @FormUrlEncoded
    @POST("userReserveMeal")
    Call<BaseRequestBean> userReserveMeal(@Field("token") String token,
                                   @Field("shop_id") int shop_id,
                                   @Field("diner_name") String diner_name,
                                   @Field("diner_sex") int diner_sex,
                                   @Field("diner_phone") String diner_phone,
                                   @Field("diner_time") String diner_time,
                                   @Field("remarks") String remarks);

    /**
     * 预约订单列表
     */
    @FormUrlEncoded
    @POST("currReserveList")
    Call<MerchantSubscribeListBean> getSubscribeList(@Field("token") String token);

    /**
     * 预约订单列表
     */
    @FormUrlEncoded
    @POST("currReserveList")
    Call<ReserveBean> getSubscribeList(@Field("token") String token, @Field("page") int num);

    /**
     * 预约订单详情
     */
    @FormUrlEncoded
    @POST("currReserveDetail")
    Call<MerchantSubscribeDetailBean> getSubscribeMerchantDetail(@Field("token") String token,
                                                                 @Field("reserve_id") int reserve_id);

    @Multipart
    @POST("currUpload")
    Call<UploadFileBean> uploadFile(@Header("token") String token, @Part List<MultipartBody.Part> fileParts);

    /**
     * 升级为代理
     */
    @FormUrlEncoded
    @POST("cxcUpgradeAgent")
    Call<BaseRequestBean> registerAgent(@Field("token") String token,
                                 @Field("phone") String phone,
                                 @Field("name") String name,
                                 @Field("yzm") String yzm,
                                 @Field("idcard_img_z") String idcard_img_z);

    /**
     * 获取完善的个人资料
     */
    @FormUrlEncoded
    @POST("userSetMyShow")
    Call<PersonalDataBean> getPersonalData(@Field("token") String token);

    /**
     * 获取最近访客
     */
    @FormUrlEncoded
    @POST("userMyVisitor")
    Call<LatestVisitorsBean> getLatestVisitors(@Field("token") String token,
                                               @Field("req_type") Integer req_type,
                                               @Field("req_id") Integer req_id);

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("userSetMyEdit")
    Call<BaseRequestBean> updatePersonalData(@Field("token") String token,
                                      @Field("portrait") String portrait,
                                      @Field("nickname") String nickname,
                                      @Field("signature") String signature,
                                      @Field("sex") Integer sex,
                                      @Field("birthday") String birthday);

    /**
     * 消息详情
     */
    @FormUrlEncoded
    @POST("userHomeMsgDetail")
    Call<MessageDetailBean> getMessageDetail(@Field("token") String token,
                                             @Field("type") int type,
                                             @Field("m_id") int m_id);
}
