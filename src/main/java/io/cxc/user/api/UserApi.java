package io.cxc.user.api;

import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.entity.CommentBean;
import io.cxc.user.entity.FriendEarningsBean;
import io.cxc.user.entity.RequestSucceedBean;
import io.cxc.user.entity.bean.BookShopBean;
import io.cxc.user.entity.bean.GetUserCommentBean;
import io.cxc.user.entity.bean.MerTakeOutShopBean;
import io.cxc.user.entity.bean.MergetmershopInfoBean;
import io.cxc.user.entity.bean.PlaceOnOrderBean;
import io.cxc.user.entity.bean.ShopCartBean;
import io.cxc.user.entity.bean.UserGainRecordingBean;
import io.cxc.user.entity.bean.UserReserveOrderPreBean;
import io.cxc.user.entity.bean.UserTakeoutOrderBean;
import io.cxc.user.entity.bean.UserchooseSpecBean;
import io.cxc.user.entity.bean.UsershopCartBean;
import io.cxc.user.entity.merchants.BranchInformationBean;
import io.cxc.user.entity.merchants.EnterShopInfosBean;
import io.cxc.user.entity.merchants.MerchantServiceChargeBean;
import io.cxc.user.entity.ocrBean.FriendGainsBean;
import io.cxc.user.entity.ocrBean.FriendGainsListBean;
import io.cxc.user.entity.ocrBean.OcrScreenshotsBean;
import io.cxc.user.entity.ocrBean.PresentsListBean;
import io.cxc.user.entity.ocrBean.WelfareApplyBean;
import io.cxc.user.entity.ocrBean.WithdrawalInfoBean;
import io.cxc.user.entity.responsebean.ALIUserPayTypesBean;
import io.cxc.user.entity.responsebean.AliUserOfflineOrderBean;
import io.cxc.user.entity.responsebean.AnotherOrderBean;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.cxc.user.entity.responsebean.BookingStoreCommentBean;
import io.cxc.user.entity.responsebean.CheckScanShopBean;
import io.cxc.user.entity.responsebean.CmsPagingBean;
import io.cxc.user.entity.responsebean.GetAddressListBean;
import io.cxc.user.entity.responsebean.GetComplainInfoBean;
import io.cxc.user.entity.responsebean.GetallRedBean;
import io.cxc.user.entity.responsebean.GetmapRedBean;
import io.cxc.user.entity.responsebean.GetredListBean;
import io.cxc.user.entity.responsebean.MapShopBean;
import io.cxc.user.entity.responsebean.MessageCodeBean;
import io.cxc.user.entity.responsebean.MyBookOrdersBean;
import io.cxc.user.entity.responsebean.MyEnterShopsBean;
import io.cxc.user.entity.responsebean.NearlyRedBean;
import io.cxc.user.entity.responsebean.NewAboutUsBean;
import io.cxc.user.entity.responsebean.NewBillBean;
import io.cxc.user.entity.responsebean.NewPersonalDataBean;
import io.cxc.user.entity.responsebean.NewWithdrawBalanceBean;
import io.cxc.user.entity.responsebean.PictureListBean;
import io.cxc.user.entity.responsebean.QiniuUploadTokenBean;
import io.cxc.user.entity.responsebean.QueryAlipayBean;
import io.cxc.user.entity.responsebean.ReserveDetailsBean;
import io.cxc.user.entity.responsebean.ReservePageBean;
import io.cxc.user.entity.responsebean.RobToRedBean;
import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.entity.responsebean.TakeoutImgBean;
import io.cxc.user.entity.responsebean.UserCashAccountBean;
import io.cxc.user.entity.responsebean.UserCashRecordBean;
import io.cxc.user.entity.responsebean.UserConsumeEarningsBean;
import io.cxc.user.entity.responsebean.UserEarningsBalanceBean;
import io.cxc.user.entity.responsebean.UserFriendEarningsBean;
import io.cxc.user.entity.responsebean.UserHomePageBean;
import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.cxc.user.entity.responsebean.UserMyOrderDetailBean;
import io.cxc.user.entity.responsebean.UserMyReserveBean;
import io.cxc.user.entity.responsebean.UserOfflineOrderBean;
import io.cxc.user.entity.responsebean.UserPayInfoBean;
import io.cxc.user.entity.responsebean.UserPayStatusBean;
import io.cxc.user.entity.responsebean.UserPubRedAddBean;
import io.cxc.user.entity.responsebean.UserReserveOrderBean;
import io.cxc.user.entity.responsebean.UserSystemMessageBean;
import io.cxc.user.entity.responsebean.UserTradePasswordBean;
import io.cxc.user.entity.responsebean.UserWithdrawalBean;
import io.cxc.user.entity.responsebean.UsershareRegisterBean;
import io.cxc.user.entity.responsebean.WXUserPayTypesBean;
import io.cxc.user.entity.responsebean.WeChatLoginBean;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * User API Interface
 * 用户API接口
 */
public interface UserApi {

    /**
     * Get Qiniu Upload Token
     * 获取七牛上传Token
     */
    @POST("v2/qiniuUploadToken")
    Observable<QiniuUploadTokenBean> getQiniuUploadToken();

    /**
     * Edit Address Status
     * 编辑地址状态
     */
    @FormUrlEncoded
    @POST("v2/editAddressStatus")
    Observable<BaseRequestBean> updateAddressStatus(@Field("id") int addressId);

    /**
     * Get Reservation Comments
     * 获取预约评论列表
     */
    @FormUrlEncoded
    @POST("v3/LookReservationComment")
    Observable<CommentBean> getReservationComments(@Field("mer_id") int merId,
                                                    @Field("offset") int offset);

    /**
     * Get User Consume Earnings
     * 获取用户消费收益
     */
    @FormUrlEncoded
    @POST("v3/userConsumeEarnings")
    Observable<UserConsumeEarningsBean> getUserConsumeEarnings(
            @Field("type") int type,
            @Field("offset") int offset,
            @Field("start") String startTime,
            @Field("stop") String endTime);

    /**
     * Rob To Red (Grab Red Packet)
     * 抢红包
     */
    @FormUrlEncoded
    @POST("v3/robToRed")
    Observable<RobToRedBean> robRedPacket(@Field("red_id") int redId,
                                           @Field("red_osn") String redOsn);

    /**
     * Get Map Red Packet
     * 获取地图红包
     */
    @FormUrlEncoded
    @POST("v2/getmapRed")
    Observable<GetmapRedBean> getMapRedPacket(@Field("red_id") int redId,
                                               @Field("red_osn") String redOsn,
                                               @Field("user_red") int userRed);

    /**
     * User Login (with code)
     * 用户登录（code）
     */
    @FormUrlEncoded
    @POST("v2/userLogin")
    Observable<WeChatLoginBean> loginByCode(@Field("login_type") int loginType,
                                             @Field("elec_code") String elecCode,
                                             @Field("code") String code);

    /**
     * User Offline Order
     * 用户线下订单
     */
    @FormUrlEncoded
    @POST("v2/userOfflineOrder")
    Observable<AliUserOfflineOrderBean> submitOfflineOrder(@Field("mer_id") int merId,
                                           @Field("order_money") String orderMoney,
                                           @Field("actually_money") String actuallyMoney,
                                           @Field("pay_type") int payType);

    /**
     * User Login (Phone + SMS code)
     * 用户登录（手机号+验证码）
     */
    @FormUrlEncoded
    @POST("v2/userLogin")
    Observable<WeChatLoginBean> loginByPhoneSms(@Field("login_type") int loginType,
                                                 @Field("phone") String phone,
                                                 @Field("sms_code") String smsCode,
                                                 @Field("elec_code") String elecCode);

    /**
     * Cancel My Reserve
     * 取消我的预约
     */
    @FormUrlEncoded
    @POST("v3/cancelMyReserve")
    Observable<BaseResultBean> cancelReserve(@Field("order_osn") String orderOsn);

    /**
     * User Online Order
     * 用户线上订单
     */
    @FormUrlEncoded
    @POST("v3/userOnlineOrder")
    Observable<WXUserPayTypesBean> submitOnlineOrder(@Field("order_osn") String orderOsn,
                                                      @Field("pay_type") int payType);

    /**
     * Place On Order
     * 下单
     */
    @FormUrlEncoded
    @POST("v3/placeOnOrder")
    Observable<PlaceOnOrderBean> placeOrder(@Field("mer_id") String merId,
                                             @Field("id") int id,
                                             @Field("cart_type") int cartType,
                                             @Field("message") String message);

    /**
     * Add goods to shop cart with spec
     * 添加商品到购物车（带规格）
     */
    @FormUrlEncoded
    @POST("v3/useraddGoodshopcart")
    Observable<RequestSucceedBean> addSpecGoodsToCart(
            @Field("mer_gid") String merGid,
            @Field("spec_id") int specId,
            @Field("mer_id") String merId,
            @Field("attr_sel") String attrSel,
            @Field("num") int num);

    /**
     * Add Book Shop Comment
     * 添加预约商家评论
     */
    @FormUrlEncoded
    @POST("v2/addBookShopComment")
    Observable<BaseResultBean> addBookShopComment(@Field("mer_id") String merId,
                                                   @Field("content") String content);

    /**
     * User Withdrawal
     * 用户提现
     */
    @FormUrlEncoded
    @POST("v2/userWithdrawal")
    Observable<UserWithdrawalBean> requestWithdrawal(@Field("password") String password,
                                                      @Field("money") String money,
                                                      @Field("card_id") int cardId);

    /**
     * User Reserve Cate
     * 用户预约分类
     */
    @FormUrlEncoded
    @POST("v3/userReserveCate")
    Observable<ReservePageBean> getReserveCategories(@Field("user_lat") String userLat,
                                            @Field("user_lng") String userLng,
                                            @Field("current_page") int currentPage,
                                            @Field("query") String query,
                                            @Field("sort_type") int sortType);

    /**
     * Takeout Cate
     * 外卖分类
     */
    @FormUrlEncoded
    @POST("v3/takeoutCate")
    Observable<TakeOutPageBean> getTakeoutCategories(@Field("user_lat") String userLat,
                                                  @Field("user_lng") String userLng,
                                                  @Field("current_page") int currentPage,
                                                  @Field("query") String query,
                                                  @Field("mer_type") String merType,
                                                  @Field("sort_type") int sortType);

    /**
     * Change Pay Password
     * 修改支付密码
     */
    @FormUrlEncoded
    @POST("v2/changePayPwd")
    Observable<BaseResultBean> changePayPassword(
            @Field("input_old_password") String oldPassword,
            @Field("new_password") String newPassword,
            @Field("confirm_new_password") String confirmPassword);

    /**
     * User Login (Phone + Password)
     * 用户登录（手机号+密码）
     */
    @FormUrlEncoded
    @POST("v2/userLogin")
    Observable<WeChatLoginBean> loginByPassword(@Field("phone") String phone,
                                                 @Field("password") String password,
                                                 @Field("elec_code") String elecCode,
                                                 @Field("login_type") int loginType);

    /**
     * User Reserve Categories by Type
     * 用户预约分类（按商户类型）
     */
    @FormUrlEncoded
    @POST("v3/userReserveCate")
    Observable<ReservePageBean> getReserveCategoriesByType(
            @Field("user_lat") String userLat,
            @Field("user_lng") String userLng,
            @Field("mer_type") String merType,
            @Field("current_page") int currentPage,
            @Field("sort_type") int sortType);

    /**
     * Change User Data
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("v2/changeUserData")
    Observable<BaseResultBean> updateUserData(@Field("portrait") String portrait,
                                               @Field("nickname") String nickname,
                                               @Field("signature") String signature,
                                               @Field("sex") int sex,
                                               @Field("birthday") String birthday);

    /**
     * Forget Pay Password
     * 忘记支付密码
     */
    @FormUrlEncoded
    @POST("v2/forgetPayPwd")
    Observable<BaseResultBean> resetPayPassword(@Field("phone") String phone,
                                                 @Field("sms_code") String smsCode,
                                                 @Field("password") String password,
                                                 @Field("confirm_password") String confirmPassword);

    /**
     * Merchant Service Enter
     * 商户入驻
     */
    @FormUrlEncoded
    @POST("v2/merchantServiceEnter")
    Observable<RequestSucceedBean> enterMerchantService(@Field("rate_code") String rateCode,
                                                       @Field("starttime") String starttime,
                                                       @Field("endtime") String endtime,
                                                       @Field("protocal") String protocal,
                                                       @Field("shop_id") String shopId);

    /**
     * Bind Phone
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("v2/bindPhone")
    Observable<WeChatLoginBean> bindPhone(@Field("phone") String phone,
                                          @Field("sms_code") String smsCode,
                                          @Field("openid") String openid,
                                          @Field("nickname") String nickname,
                                          @Field("portrait") String portrait,
                                          @Field("elec_code") String elecCode);

    /**
     * Submit merchant license info
     * 提交商户资质信息
     */
    @FormUrlEncoded
    @POST("v2/merchantLicenseInfo")
    Observable<BaseRequestBean> submitMerchantLicense(@Field("merchant_type") String merchantType,
                                                       @Field("license_type") String licenseType,
                                                       @Field("license_no") String licenseNo,
                                                       @Field("license_expire") String licenseExpire,
                                                       @Field("social_credit_code") String socialCreditCode,
                                                       @Field("picture_license") String pictureLicense,
                                                       @Field("picture_tax_registration") String pictureTaxRegistration,
                                                       @Field("picture_organization") String pictureOrganization,
                                                       @Field("picture_open_account") String pictureOpenAccount,
                                                       @Field("shop_id") String shopId);

    /**
     * Submit merchant settlement info
     * 提交商户结算信息
     */
    @FormUrlEncoded
    @POST("v2/merchantSettlementInfo")
    Observable<RequestSucceedBean> submitMerchantSettlement(
            @Field("settlement_type") String settlementType,
            @Field("account_card_name") String accountCardName,
            @Field("account_card_num") String accountCardNum,
            @Field("account_card_phone") String accountCardPhone,
            @Field("account_head_bank") String accountHeadBank,
            @Field("account_bank_name") String accountBankName,
            @Field("account_idcard_num") String accountIdcardNum,
            @Field("account_idcard_expire") String accountIdcardExpire,
            @Field("picture_idcard_a") String pictureIdcardA,
            @Field("picture_idcard_b") String pictureIdcardB,
            @Field("account_bank_area") String accountBankArea,
            @Field("shop_id") String shopId);

    /**
     * Submit merchant basic info
     * 提交商户基本信息
     */
    @FormUrlEncoded
    @POST("v2/merchantBassInfo")
    Observable<RequestSucceedBean> submitMerchantBasicInfo(@Field("merchant_name") String merchantName,
                                                       @Field("merchant_shorthand") String merchantShorthand,
                                                       @Field("register_names") String registerNames,
                                                       @Field("province_code") String provinceCode,
                                                       @Field("city_code") String cityCode,
                                                       @Field("county_code") String countyCode,
                                                       @Field("address") String address,
                                                       @Field("mcc_code") String mccCode,
                                                       @Field("contact_name") String contactName,
                                                       @Field("contact_phone") String contactPhone,
                                                       @Field("contact_email") String contactEmail,
                                                       @Field("contact_service") String contactService,
                                                       @Field("shop_head_img") String shopHeadImg,
                                                       @Field("shop_face_img") String shopFaceImg,
                                                       @Field("shop_id") String shopId);

    /**
     * Publish red packet
     * 发布红包
     */
    @FormUrlEncoded
    @POST("v2/userPubRedAdd")
    Observable<UserPubRedAddBean> publishRedPacket(@FieldMap java.util.Map<String, String> params);

    /**
     * Get user home page
     * 获取用户首页
     */
    @POST("v3/userHomePage")
    Observable<UserHomePageBean> getUserHomePage();

    /**
     * Get user cash records
     * 获取用户提现记录
     */
    @FormUrlEncoded
    @POST("v2/userCashRecord")
    Observable<UserCashRecordBean> getCashRecords(@Field("offset") int offset);

    /**
     * Get my orders
     * 获取我的订单
     */
    @FormUrlEncoded
    @POST("v3/UserMyOrder")
    Observable<UserMyOrderBean> getMyOrders(@Field("offset") int offset,
                                             @Field("status") int status);

    /**
     * Get user gain records
     * 获取用户获得记录
     */
    @FormUrlEncoded
    @POST("v3/userGainRecording")
    Observable<UserGainRecordingBean> getGainRecords(@Field("type") int type,
                                                      @Field("offset") int offset,
                                                      @Field("start") String start,
                                                      @Field("stop") String stop);

    /**
     * Submit reservation comment
     * 提交预约评论
     */
    @FormUrlEncoded
    @POST("v3/ReservationComment")
    Observable<RequestSucceedBean> submitReservationComment(@Field("mer_id") int merId,
                                                               @Field("content") String content,
                                                               @Field("content_image") String contentImage);

    /**
     * Get offline order result
     * 获取线下订单结果
     */
    @FormUrlEncoded
    @POST("v2/userOfflineOrder")
    Observable<UserOfflineOrderBean> getOfflineOrderResult(@Field("mer_id") int merId,
                                                            @Field("order_money") String orderMoney,
                                                            @Field("actually_money") String actuallyMoney,
                                                            @Field("pay_type") int payType);

    /**
     * Clear shop cart
     * 清空购物车
     */
    @FormUrlEncoded
    @POST("v2/userclearshopCart")
    Observable<RequestSucceedBean> clearShopCart(@Field("mer_id") String merId);

    /**
     * Get user comments
     * 获取用户评论
     */
    @FormUrlEncoded
    @POST("v3/GetUserComment")
    Observable<GetUserCommentBean> getUserComments(@Field("mer_id") String merId,
                                                    @Field("offset") int offset);

    /**
     * Bind alipay
     * 绑定支付宝
     */
    @FormUrlEncoded
    @POST("v2/bindAlipay")
    Observable<BaseResultBean> bindAlipay(@Field("alipay_account") String alipayAccount,
                                           @Field("alipay_name") String alipayName);

    /**
     * Add goods to shop cart (simple)
     * 添加商品到购物车（简单）
     */
    @FormUrlEncoded
    @POST("v3/useraddGoodshopcart")
    Observable<RequestSucceedBean> addGoodsToCartSimple(@Field("mer_gid") String merGid,
                                                       @Field("mer_id") String merId,
                                                       @Field("num") int num);

    /**
     * Takeout Cate (sorted)
     * 外卖分类（排序）
     */
    @FormUrlEncoded
    @POST("v3/takeoutCate")
    Observable<TakeOutPageBean> getTakeoutCategoriesSorted(@Field("user_lat") String userLat,
                                                        @Field("user_lng") String userLng,
                                                        @Field("current_page") int currentPage,
                                                        @Field("query") String query,
                                                        @Field("sort_type") int sortType);

    /**
     * Change login password
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("v2/changeLoginPwd")
    Observable<BaseResultBean> changeLoginPassword(
            @Field("input_old_password") String oldPassword,
            @Field("new_password") String newPassword,
            @Field("confirm_new_password") String confirmPassword);

    /**
     * User reserve order
     * 用户预约订单
     */
    @FormUrlEncoded
    @POST("v3/userReserveOrder")
    Observable<UserReserveOrderBean> submitReserveOrder(@Field("mer_id") String merId,
                                                           @Field("order_num") String orderNum,
                                                           @Field("order_time") String orderTime,
                                                           @Field("content") String content);

    /**
     * Submit real-name authentication
     * 提交实名认证
     */
    @FormUrlEncoded
    @POST("v3/autonymAttestation")
    Observable<BaseResultBean> submitRealNameAuth(@Field("front_img") String frontImg,
                                                 @Field("reverse_img") String reverseImg,
                                                 @Field("hand_id_img") String handIdImg,
                                                 @Field("card_name") String cardName,
                                                 @Field("card_num") String cardNum);

    /**
     * Add address
     * 添加地址
     */
    @FormUrlEncoded
    @POST("v2/addAddress")
    Observable<BaseRequestBean> addAddress(@FieldMap java.util.Map<String, String> params);

    /**
     * Get takeout images
     * 获取外卖图片
     */
    @POST("v3/takeoutImg")
    Observable<TakeoutImgBean> getTakeoutImages();

    /**
     * Get my enter shops
     * 获取我的入驻商家列表
     */
    @FormUrlEncoded
    @POST("v2/myEnterShops")
    Observable<MyEnterShopsBean> getMyEnterShops(@Field("offset") int offset);

    /**
     * CMS paging
     * CMS分页
     */
    @FormUrlEncoded
    @POST("v2/cmsPaging")
    Observable<CmsPagingBean> getCmsPaging(@Field("red_id") int redId,
                                         @Field("current_page") int currentPage);

    /**
     * Get user friend earnings
     * 获取用户好友收益
     */
    @FormUrlEncoded
    @POST("v3/userFriendEarnings")
    Observable<UserFriendEarningsBean> getFriendEarnings(@Field("type") int type,
                                                      @Field("offset") int offset,
                                                      @Field("start") String start,
                                                      @Field("stop") String stop,
                                                      @Field("tab_type") int tabType);

    /**
     * Send SMS verification code
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("v2/sendMessage")
    Observable<MessageCodeBean> sendSmsCode(@Field("phone") String phone);

    /**
     * Shop cart modify (check/uncheck)
     * 购物车修改（选中/取消选中）
     */
    @FormUrlEncoded
    @POST("v3/ShopCartModify")
    Observable<RequestSucceedBean> modifyCartItem(@Field("cart_id") String cartId,
                                                 @Field("check") int check);

    /**
     * Set new login password
     * 设置新登录密码
     */
    @FormUrlEncoded
    @POST("v2/newLoginPwd")
    Observable<BaseResultBean> setNewLoginPassword(@Field("password") String password,
                                                  @Field("confirm_password") String confirmPassword);

    /**
     * User withdrawal (v3)
     * 用户提现（v3）
     */
    @FormUrlEncoded
    @POST("v3/withdrawal")
    Observable<UserWithdrawalBean> withdraw(@Field("password") String password,
                                             @Field("money") String money,
                                             @Field("card_id") int cardId);

    /**
     * Save record
     * 保存记录
     */
    @FormUrlEncoded
    @POST("v3/saveRecord")
    Observable<BaseRequestBean> saveRecord(@Field("order_money") String orderMoney,
                                            @Field("order_time") String orderTime,
                                            @Field("img_url") String imgUrl,
                                            @Field("order_type") String orderType);

    /**
     * Edit address
     * 编辑地址
     */
    @FormUrlEncoded
    @POST("v2/editAddress")
    Observable<BaseRequestBean> editAddress(@FieldMap java.util.Map<String, String> params);

    /**
     * Get withdrawal info
     * 获取提现信息
     */
    @POST("v2/userWithdrawalInfo")
    Observable<NewWithdrawBalanceBean> getWithdrawalInfo();

    /**
     * Delete alipay account
     * 删除支付宝账号
     */
    @FormUrlEncoded
    @POST("v2/deleteAlipay")
    Observable<BaseResultBean> deleteAlipay(@Field("id") int id);

    /**
     * Get red packet list
     * 获取红包列表
     */
    @FormUrlEncoded
    @POST("v2/getredList")
    Observable<GetredListBean> getRedList(@Field("current_page") int currentPage,
                                           @Field("red_type") int redType);

    /**
     * Get my reserve info
     * 获取我的预约信息
     */
    @FormUrlEncoded
    @POST("v3/userMyReserve")
    Observable<UserMyReserveBean> getMyReserve(@Field("order_osn") String orderOsn);

    /**
     * Get my order detail
     * 获取我的订单详情
     */
    @FormUrlEncoded
    @POST("v3/UserMyOrderDetail")
    Observable<UserMyOrderDetailBean> getMyOrderDetail(@Field("osn") String osn,
                                                        @Field("order_status") int orderStatus);

    /**
     * Check SMS verification code
     * 检查短信验证码
     */
    @FormUrlEncoded
    @POST("v2/phoneSmsCheckout")
    Observable<BaseResultBean> checkSmsCode(@Field("phone") String phone,
                                             @Field("sms_code") String smsCode);

    /**
     * Forget login password
     * 忘记登录密码
     */
    @FormUrlEncoded
    @POST("v2/forgetLoginPwd")
    Observable<BaseResultBean> resetLoginPassword(@Field("password") String password,
                                                   @Field("confirm_password") String confirmPassword,
                                                   @Field("phone") String phone,
                                                   @Field("sms_code") String smsCode);

    /**
     * Submit user comment
     * 提交用户评论
     */
    @FormUrlEncoded
    @POST("v3/UserComment")
    Observable<BaseRequestBean> submitUserComment(@FieldMap java.util.Map<String, String> params);

    /**
     * Apply for welfare
     * 申请福利
     */
    @POST("v3/fuliapply")
    Observable<WelfareApplyBean> applyWelfare();

    /**
     * Delete address
     * 删除地址
     */
    @FormUrlEncoded
    @POST("v2/deleteAddress")
    Observable<BaseRequestBean> deleteAddress(@Field("address_id") int addressId);

    /**
     * Complain red packet
     * 红包投诉
     */
    @FormUrlEncoded
    @POST("v2/redComplain")
    Observable<BaseRequestBean> complainRedPacket(@Field("complain_type") int complainType,
                                                     @Field("red_id") int redId);

    /**
     * User trade password verification
     * 用户交易密码验证
     */
    @FormUrlEncoded
    @POST("v2/userTradePassword")
    Observable<UserTradePasswordBean> verifyTradePassword(@Field("password") String password);

    /**
     * User online order with ALI pay types
     * 用户线上订单（支付宝）
     */
    @FormUrlEncoded
    @POST("v3/userOnlineOrder")
    Observable<ALIUserPayTypesBean> submitAliOnlineOrder(@Field("order_osn") String orderOsn,
                                                 @Field("pay_type") int payType);

    /**
     * Get map shops
     * 获取地图商家
     */
    @FormUrlEncoded
    @POST("v3/mapShop")
    Observable<MapShopBean> getMapShops(@Field("user_lat") String userLat,
                                        @Field("user_lng") String userLng);

    /**
     * Get user system messages
     * 获取用户系统消息
     */
    @POST("v3/userSystemMessage")
    Observable<UserSystemMessageBean> getSystemMessages();

    /**
     * Get cash record list
     * 获取提现记录列表
     */
    @FormUrlEncoded
    @POST("v3/cashRecord")
    Observable<UserCashRecordBean> getCashRecordList(@Field("offset") int offset);

    /**
     * Get my book orders
     * 获取我的预约订单
     */
    @FormUrlEncoded
    @POST("v3/myBookOrders")
    Observable<MyBookOrdersBean> getBookOrders(@Field("offset") int offset,
                                               @Field("order_type") int orderType);

    /**
     * Delete shop cart item
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("v3/ShopCartDelete")
    Observable<RequestSucceedBean> deleteCartItem(@Field("cart_id") String cartId);

    /**
     * Get ALI pay types
     * 获取支付宝支付方式
     */
    @FormUrlEncoded
    @POST("v2/userPayTypes")
    Observable<ALIUserPayTypesBean> getAliPayTypes(@Field("order_osn") String orderOsn,
                                                  @Field("pay_type") int payType);

    /**
     * Get nearby red packets
     * 获取附近红包
     */
    @FormUrlEncoded
    @POST("v2/nearlyRed")
    Observable<NearlyRedBean> getNearbyRedPackets(@Field("user_lat") String userLat,
                                                  @Field("user_lng") String userLng);

    /**
     * Get complain info
     * 获取投诉信息
     */
    @POST("v2/getComplainInfo")
    Observable<GetComplainInfoBean> getComplainInfo();

    /**
     * Get reserve order preview
     * 获取预约订单预览
     */
    @FormUrlEncoded
    @POST("v3/userReserveOrderPre")
    Observable<UserReserveOrderPreBean> getReserveOrderPreview(@Field("mer_id") int merId);

    /**
     * Get friend earnings
     * 获取好友收益
     */
    @FormUrlEncoded
    @POST("v3/friendEarnings")
    Observable<FriendEarningsBean> getFriendEarningsList(@Field("user_id") int userId,
                                                       @Field("offset") int offset);

    /**
     * Get pay info
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("v2/userPayInfo")
    Observable<UserPayInfoBean> getPayInfo(@Field("order_osn") String orderOsn);

    /**
     * Get WX pay types
     * 获取微信支付方式
     */
    @FormUrlEncoded
    @POST("v2/userPayTypes")
    Observable<WXUserPayTypesBean> getWxPayTypes(@Field("order_osn") String orderOsn,
                                                  @Field("pay_type") int payType);

    /**
     * Get bank info (branch information)
     * 获取银行信息（支行信息）
     */
    @FormUrlEncoded
    @POST("v2/getBankIinfo")
    Observable<BranchInformationBean> getBankInfo(@Field("head_bank_code") String headBankCode,
                                                   @Field("area_code") String areaCode);
    /**
     * Get merchant service charge
     * 获取商户服务费
     */
    @POST("v2/merchantServiceCharge")
    Observable<MerchantServiceChargeBean> getMerchantServiceCharge();

    /**
     * Get history records
     * 获取历史记录
     */
    @FormUrlEncoded
    @POST("v3/historyRecord")
    Observable<PresentsListBean> getHistoryRecords(@Field("offset") int offset);

    /**
     * Get my friend gains list
     * 获取我的好友收益列表
     */
    @FormUrlEncoded
    @POST("v3/myFriendGainsList")
    Observable<FriendGainsListBean> getFriendGainsList(@Field("type") int type,
                                                 @Field("offset") int offset);

    /**
     * OCR Screenshot recognition
     * OCR截图识别
     */
    @FormUrlEncoded
    @POST("v3/ocrScreenshots")
    Observable<OcrScreenshotsBean> recognizeScreenshot(@Field("image_str") String imageStr);

    /**
     * Save red packet comment
     * 保存红包评论
     */
    @FormUrlEncoded
    @POST("v2/saveRedComment")
    Observable<BaseRequestBean> saveRedComment(@Field("cmt_message") String cmtMessage,
                                       @Field("red_id") int redId);

    /**
     * Set new pay password
     * 设置新支付密码
     */
    @FormUrlEncoded
    @POST("v2/newPayPwd")
    Observable<BaseResultBean> setNewPayPassword(@Field("password") String password,
                                                  @Field("confirm_password") String confirmPassword);

    /**
     * Query ALI pay account
     * 查询支付宝账号
     */
    @POST("v2/queryAlipay")
    Observable<QueryAlipayBean> queryAlipayAccount();

    /**
     * Get book shop show detail
     * 查询预约商家
     */
    @FormUrlEncoded
    @POST("v3/bookShopShow")
    Observable<BookShopBean> getBookShopDetail(@Field("mer_id") int merId);

    /**
     * Get user choose product spec
     * 查询商品规格
     */
    @FormUrlEncoded
    @POST("v3/userchooseSpec")
    Observable<UserchooseSpecBean> getSpecChoices(@Field("mer_gid") String merGid);

    /**
     * Get book shop comment
     * 预约商家评论
     */
    @FormUrlEncoded
    @POST("v2/bookShopComment")
    Observable<BookingStoreCommentBean> getBookShopComments(@Field("mer_id") String merId,
                                                             @Field("offset") int offset);
    /**
     * Get withdrawal info
     * 提现信息
     */
    @POST("v3/withdrawalInfo")
    Observable<WithdrawalInfoBean> getWithdrawalDetail();

    /**
     * Edit account status
     * 编辑账号状态
     */
    @FormUrlEncoded
    @POST("v2/editAccountStatus")
    Observable<BaseRequestBean> updateAccountStatus(@Field("card_id") int cardId);

    /**
     * Submit enter documents
     * 提交入驻资料
     */
    @FormUrlEncoded
    @POST("v2/enterDocuments")
    Observable<RequestSucceedBean> submitEnterDocuments(@Field("shop_id") String shopId);

    /**
     * Get takeout orders
     * 获取外卖订单
     */
    @FormUrlEncoded
    @POST("v3/userTakeoutOrder")
    Observable<UserTakeoutOrderBean> getTakeoutOrders(@Field("mer_id") String merId,
                                                       @Field("cart_type") int cartType);

    /**
     * Get cash account info
     * 获取提现账户信息
     */
    @POST("v2/userCashAccount")
    Observable<UserCashAccountBean> getCashAccount();

    /**
     * Get shop cart items
     * 获取购物车商品
     */
    @FormUrlEncoded
    @POST("v3/ShopCart")
    Observable<ShopCartBean> getShopCart(@Field("offset") int offset);

    /**
     * Check scan shop merchant
     * 扫码商家
     */
    @FormUrlEncoded
    @POST("v2/checkScanShop")
    Observable<CheckScanShopBean> checkScanShop(@Field("merchant_id") String merchantId);

    /**
     * Get about us information
     * 获取关于我们信息
     */
    @POST("v2/lockAboutSkip")
    Observable<NewAboutUsBean> getAboutUs();

    /**
     * Get all red packets list
     * 获取所有红包列表
     */
    @FormUrlEncoded
    @POST("v2/getallRed")
    Observable<GetallRedBean> getAllRedPackets(@Field("sum_type") int sumType);

    /**
     * Cancel user order
     * 取消订单
     */
    @FormUrlEncoded
    @POST("v3/UserCancelOrder")
    Observable<BaseResultBean> cancelOrder(@Field("osn") String osn);

    /**
     * Get share register information
     * 分享注册
     */
    @POST("v2/usershareRegister")
    Observable<UsershareRegisterBean> getShareRegister();

    /**
     * Get merchant shop info
     * 进入商家
     */
    @FormUrlEncoded
    @POST("v2/mergetmershopInfo")
    Observable<MergetmershopInfoBean> getMerchantShopInfo(@Field("mer_id") int merId);

    /**
     * Phone SMS verify
     * 手机短信验证
     */
    @FormUrlEncoded
    @POST("v2/phoneSmsVerify")
    Observable<BaseRequestBean> verifySmsCode(@Field("phone") String phone);

    /**
     * Register agent
     * 注册成为代理
     */
    @POST("v2/RegisterAgent")
    Observable<BaseRequestBean> registerAgent();

    /**
     * Get another order details
     * 获取其他订单
     */
    @FormUrlEncoded
    @POST("v3/anotherOrder")
    Observable<AnotherOrderBean> getAnotherOrder(@Field("order_osn") String orderOsn);

    /**
     * Get picture list
     * 获取图片列表
     */
    @POST("v2/pictureList")
    Observable<PictureListBean> getPictureList();

    /**
     * Get user earnings balance
     * 获取用户收益
     */
    @FormUrlEncoded
    @POST("v2/userEarningsBalance")
    Observable<UserEarningsBalanceBean> getEarningsBalance(@Field("money") String money);

    /**
     * Get address list
     * 获取地址列表
     */
    @POST("v2/getAddressList")
    Observable<GetAddressListBean> getAddressList();

    /**
     * Get user pay status
     * 获取支付状态
     */
    @FormUrlEncoded
    @POST("v2/userPayStatus")
    Observable<UserPayStatusBean> getPayStatus(@Field("order_osn") String orderOsn);

    /**
     * Get warm prompt
     * 获取温馨提示
     */
    @POST("v2/warmPrompt")
    Observable<BaseResultBean> getWarmPrompt();

    /**
     * Get merchant takeout shop info
     * 获取商家外卖详情
     */
    @FormUrlEncoded
    @POST("v3/MerTakeOutShop")
    Observable<MerTakeOutShopBean> getMerTakeOutShop(@Field("mer_id") String merId);

    /**
     * Get new personal data
     * 获取个人资料
     */
    @POST("v2/personalData")
    Observable<NewPersonalDataBean> getPersonalData();

    /**
     * Get user shop cart
     * 获取用户购物车
     */
    @FormUrlEncoded
    @POST("v3/usershopCart")
    Observable<UsershopCartBean> getUserShopCart(@Field("mer_id") String merId);

    /**
     * Get my friend gains details
     * 获取我的好友收益详情
     */
    @POST("v3/myFriendGains")
    Observable<FriendGainsBean> getFriendGains();

    /**
     * Get new user consume bill details
     * 获取用户消费账单
     */
    @FormUrlEncoded
    @POST("v3/userConsumeBill")
    Observable<NewBillBean> getConsumeBills(@Field("offset") String offset);

    /**
     * Get reserve details
     * 获取预约详情
     */
    @FormUrlEncoded
    @POST("v2/reserveDetails")
    Observable<ReserveDetailsBean> getReserveDetails(@Field("mer_id") String merId);

    /**
     * Get enter shop infos
     * 获取入驻商家信息
     */
    @FormUrlEncoded
    @POST("v2/enterShopInfos")
    Observable<EnterShopInfosBean> getEnterShopInfos(@Field("shop_id") String shopId);
}
