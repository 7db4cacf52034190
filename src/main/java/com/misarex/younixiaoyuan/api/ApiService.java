/*
 * Declares the app's whole HTTP client surface as a Retrofit interface: each abstract method names
 * one POST endpoint and the response type it decodes into. Retrofit turns the interface into a
 * live implementation, and callers subscribe to the RxJava Observable it returns. The endpoints
 * cover sign-up and login, points goods and exchanges, errand orders, addresses, coupons, balance
 * and withdrawals, messages, campus posts, and the school shop's goods, stock and orders. Most
 * replies come wrapped in ResultBean with a per-endpoint payload, while getAliyun decodes straight
 * into alibean. No state is shared between methods, and no call order is enforced here.
 */
package com.misarex.younixiaoyuan.api;

import io.reactivex.Observable;

import com.misarex.younixiaoyuan.bean.AccountUserBean;
import com.misarex.younixiaoyuan.bean.AddBankBean;
import com.misarex.younixiaoyuan.bean.AddressBean;
import com.misarex.younixiaoyuan.bean.AdressBean2;
import com.misarex.younixiaoyuan.bean.AppOrderBean;
import com.misarex.younixiaoyuan.bean.AskBean;
import com.misarex.younixiaoyuan.bean.BalanceBean;
import com.misarex.younixiaoyuan.bean.BalanceDetailBean;
import com.misarex.younixiaoyuan.bean.BannerBean;
import com.misarex.younixiaoyuan.bean.CarBAQCK;
import com.misarex.younixiaoyuan.bean.CategoryGoodsBean;
import com.misarex.younixiaoyuan.bean.ChartListBean;
import com.misarex.younixiaoyuan.bean.CheckCode;
import com.misarex.younixiaoyuan.bean.CommentBean;
import com.misarex.younixiaoyuan.bean.ConfigBean;
import com.misarex.younixiaoyuan.bean.CouponBean;
import com.misarex.younixiaoyuan.bean.DefaultAddressBean;
import com.misarex.younixiaoyuan.bean.DynamicDetailBean;
import com.misarex.younixiaoyuan.bean.DynamicListBean;
import com.misarex.younixiaoyuan.bean.ExchangeRecordsBean;
import com.misarex.younixiaoyuan.bean.FirstBannerBean;
import com.misarex.younixiaoyuan.bean.GoodsConvertBean;
import com.misarex.younixiaoyuan.bean.HasShopShopGoodsBean;
import com.misarex.younixiaoyuan.bean.ImgUrlBean;
import com.misarex.younixiaoyuan.bean.IntegralBean;
import com.misarex.younixiaoyuan.bean.InvitationUrlBean;
import com.misarex.younixiaoyuan.bean.ListSchoolShopBean;
import com.misarex.younixiaoyuan.bean.ListShopStockBean;
import com.misarex.younixiaoyuan.bean.MessageBean;
import com.misarex.younixiaoyuan.bean.MyOrderListBean;
import com.misarex.younixiaoyuan.bean.MySelfTimeBean;
import com.misarex.younixiaoyuan.bean.MyShopBean;
import com.misarex.younixiaoyuan.bean.MyVipInfoBean;
import com.misarex.younixiaoyuan.bean.NewBannerBean;
import com.misarex.younixiaoyuan.bean.NewCouponBean;
import com.misarex.younixiaoyuan.bean.NoMessageReadBean;
import com.misarex.younixiaoyuan.bean.OrderBean;
import com.misarex.younixiaoyuan.bean.OrderDetailsBean;
import com.misarex.younixiaoyuan.bean.PayResultBean;
import com.misarex.younixiaoyuan.bean.PlaceBean;
import com.misarex.younixiaoyuan.bean.PlatformMsgBean;
import com.misarex.younixiaoyuan.bean.ProvinceBean;
import com.misarex.younixiaoyuan.bean.PunishBean;
import com.misarex.younixiaoyuan.bean.RegisterByMobileBean;
import com.misarex.younixiaoyuan.bean.RegisterSuccessBean;
import com.misarex.younixiaoyuan.bean.ReleaseBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.SchoolBean;
import com.misarex.younixiaoyuan.bean.SchoolComment1Bean;
import com.misarex.younixiaoyuan.bean.SchoolCommentBean;
import com.misarex.younixiaoyuan.bean.SchoolOrder;
import com.misarex.younixiaoyuan.bean.SchoolSafetyBean;
import com.misarex.younixiaoyuan.bean.ShareBean;
import com.misarex.younixiaoyuan.bean.ShopCategoryBean;
import com.misarex.younixiaoyuan.bean.ShopDetailBean;
import com.misarex.younixiaoyuan.bean.ShopEnumBean;
import com.misarex.younixiaoyuan.bean.ShopGoods;
import com.misarex.younixiaoyuan.bean.ShopOrderBean;
import com.misarex.younixiaoyuan.bean.ShopPageBean;
import com.misarex.younixiaoyuan.bean.ShopStockDetailsBean;
import com.misarex.younixiaoyuan.bean.ShopTypeBean;
import com.misarex.younixiaoyuan.bean.ShopVipBean;
import com.misarex.younixiaoyuan.bean.SotreOrderListBean;
import com.misarex.younixiaoyuan.bean.TimeBean;
import com.misarex.younixiaoyuan.bean.ToolGoodsBean;
import com.misarex.younixiaoyuan.bean.UserBean;
import com.misarex.younixiaoyuan.bean.UserBugOrder;
import com.misarex.younixiaoyuan.bean.UserIdBean;
import com.misarex.younixiaoyuan.bean.VersionBean;
import com.misarex.younixiaoyuan.bean.VipInfoBean;
import com.misarex.younixiaoyuan.bean.WSBean;
import com.misarex.younixiaoyuan.bean.WeiXinPayBean;
import com.misarex.younixiaoyuan.bean.WithdrawBean;
import com.misarex.younixiaoyuan.bean.WithdrawDetailBean;
import com.misarex.younixiaoyuan.bean.ZanBean;
import com.misarex.younixiaoyuan.bean.alibean;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface ApiService {
    //手机号注册
    @FormUrlEncoded
    @POST("app/v1/user/appRegisterByMobile")
    Observable<ResultBean<RegisterByMobileBean>> registerByMobile(@FieldMap Map<String, String> options);

    //验证码登录
    @POST("app/v1/user/appVCLogin")
    @FormUrlEncoded
    Observable<ResultBean<RegisterSuccessBean>> loginByCode(@FieldMap Map<String, String> options);

    //积分商品
    @POST("app/v1/goods/appIntegralPage")
    @FormUrlEncoded
    Observable<ResultBean<IntegralBean>> appIntegralPage(@FieldMap Map<String, String> options);

    //更多商品列表
    @POST("app/v1/goods/appGoodsMore")
    @FormUrlEncoded
    Observable<ResultBean<ToolGoodsBean>> appGoodsMore(@FieldMap Map<String, String> options);

    //更多会员商品列表
    @FormUrlEncoded
    @POST("app/v1/goods/appVipGoodsMore")
    Observable<ResultBean<ToolGoodsBean>> appVipGoodsMore(@FieldMap Map<String, String> options);

    //商品详情
    @POST("app/v1/goods/appGoodsDetail")
    @FormUrlEncoded
    Observable<ResultBean<ToolGoodsBean>> getGoodsDetail(@FieldMap Map<String, String> options);

    //兑换记录列表
    @POST("app/v1/goodsConvert/appGoodsConvertLog")
    @FormUrlEncoded
    Observable<ResultBean<ExchangeRecordsBean>> getGoodsConvertLog(@FieldMap Map<String, String> options);

    //兑换商品
    @POST("app/v1/goodsConvert/appGoodsConvert")
    @FormUrlEncoded
    Observable<ResultBean<GoodsConvertBean>> appGoodsConvert(@FieldMap Map<String, String> options);

    //兑换记录详情
    @POST("app/v1/goodsConvert/appGoodsConvertDetail")
    @FormUrlEncoded
    Observable<ResultBean<ExchangeRecordsBean>> getGoodsConvertDetail(@FieldMap Map<String, String> options);

    //积分余额列表
    @POST("app/v1/accountLog/appBalanceLog")
    @FormUrlEncoded
    Observable<ResultBean<BalanceDetailBean>> getBalanceDetail(@FieldMap Map<String, String> options);

    //微信支付
    @POST(" app/v1/errand/weiXinZF")
    Observable<ResultBean<WeiXinPayBean>> getWeiXinZF();

    //取消兑换订单
    @POST("app/v1/goodsConvert/appCancel")
    @FormUrlEncoded
    Observable<ResultBean<Object>> cancelGoodsConvert(@FieldMap Map<String, String> options);

    //积分兑换邮费
    @POST("app/v1/goodsConvert/appPostage")
    @FormUrlEncoded
    Observable<ResultBean<WeiXinPayBean>> payPostage(@FieldMap Map<String, String> options);

    //添加银行卡
    @POST("app/v1/bankCard/appAddBankCard")
    @FormUrlEncoded
    Observable<ResultBean<AddBankBean>> addBankCard(@FieldMap Map<String, String> options);

    //账户余额
    @POST("app/v1/user/appBalance")
    @FormUrlEncoded
    Observable<ResultBean<BalanceBean>> fetchBalance(@FieldMap Map<String, String> options);

    //激活会员
    @FormUrlEncoded
    @POST("app/v1/vipCon/appConver")
    Observable<ResultBean<Object>> getVipConverAppConver(@FieldMap Map<String, String> options);

    //会员页面
    @FormUrlEncoded
    @POST("app/v1/vip/appVipPage")
    Observable<ResultBean<VipInfoBean>> appVipPage(@FieldMap Map<String, String> options);

    //我的会员
    @FormUrlEncoded
    @POST("app/v1/user/appMyVip")
    Observable<ResultBean<MyVipInfoBean>> getMyVip(@FieldMap Map<String, String> options);

    //购买商家会员
    @FormUrlEncoded
    @POST("app/v1/vip/appShopVip")
    Observable<ResultBean<WeiXinPayBean>> appShopVip(@FieldMap Map<String, String> options);

    //支付结果
    @FormUrlEncoded
    @POST("app/v1/pay/appPayResult")
    Observable<ResultBean<PayResultBean>> getPayResult(@FieldMap Map<String, String> options);

    //商家会员邀请链接
    @FormUrlEncoded
    @POST("app/v1/user/appInvitationShopVipUrl")
    Observable<ResultBean<InvitationUrlBean>> appInvitationShopVipUrl(@FieldMap Map<String, String> options);

    //学校列表
    @FormUrlEncoded
    @POST("app/v1/school/appSchoolList")
    Observable<ResultBean<SchoolBean>> listSchool(@FieldMap Map<String, String> options);

    //个人资料2.0
    @FormUrlEncoded
    @POST("app/v2/user/appMyV2")
    Observable<ResultBean<UserBean>> getUserAppMyV2(@FieldMap Map<String, String> options);

    //个人资料3.0
    @FormUrlEncoded
    @POST("app/v3/userinfo/appMy.mvc")
    Observable<ResultBean<UserBean>> getUserAppMyV3(@FieldMap Map<String, String> options);

    //app配置
    @POST("app/v1/user/appConfig")
    Observable<ResultBean<ConfigBean>> appConfig();

    //发送验证码
    @POST("app/v1/user/sendCheckCode")
    @FormUrlEncoded
    Observable<ResultBean<CheckCode>> getCheckCode(@FieldMap Map<String, String> options);

    //认证
    @FormUrlEncoded
    @POST("app/v1/user/appCertification")
    Observable<ResultBean<RegisterSuccessBean>> register(@FieldMap Map<String, String> options);

    //启动页
    @POST("app/v1/startupPage/appStartupPage")
    Observable<ResultBean<FirstBannerBean>> getAppStartupPage();

    //阿里云OSS信息
    @POST("webFile/appPushOss")
    Observable<alibean> getAliyun();

    //上传头像
    @POST("app/v1/user/uploadFileHeaderV1")
    @Multipart
    Observable<ResultBean<ImgUrlBean>> getHeadUrl(@Part MultipartBody.Part requestBody, @QueryMap Map<String, String> params);

    //账户信息
    @FormUrlEncoded
    @POST("app/v1/user/appUser")
    Observable<ResultBean<AccountUserBean>> getAccountInfo(@FieldMap Map<String, String> options);

    //手机号登录
    @FormUrlEncoded
    @POST("app/v1/user/appLoginByMobile")
    Observable<ResultBean<RegisterSuccessBean>> loginByPassword(@FieldMap Map<String, String> options);

    //设置用户昵称
    @FormUrlEncoded
    @POST("app/v1/user/appUpdateUserName")
    Observable<ResultBean<Object>> editName(@FieldMap Map<String, String> options);

    //设置登录密码
    @FormUrlEncoded
    @POST("app/v1/user/appUpdateLoginPwd")
    Observable<ResultBean<Object>> updateLoginPwd(@FieldMap Map<String, String> options);

    //查询订单
    @FormUrlEncoded
    @POST("app/v1/errand/appOrder")
    Observable<ResultBean<AppOrderBean>> getAppOrder(@FieldMap Map<String, String> map);

    //收货地址列表
    @FormUrlEncoded
    @POST("app/v1/addre/appAddreList")
    Observable<ResultBean<AddressBean>> getAddreList(@FieldMap Map<String, String> map);

    //添加地址
    @FormUrlEncoded
    @POST("app/v1/addre/appAddAddre")
    Observable<ResultBean<Object>> getAddAddre(@FieldMap Map<String, String> map);


    //设置默认收货地址
    @FormUrlEncoded
    @POST("app/v1/addre/appSetDefault")
    Observable<ResultBean<Object>> appSetDefault(@FieldMap Map<String, String> map);


    //删除收货地址
    @FormUrlEncoded
    @POST("app/v1/addre/appDelAddre")
    Observable<ResultBean<Object>> appDelAddre(@FieldMap Map<String, String> map);

    //收货地址列表2.0
    @FormUrlEncoded
    @POST("app/v1/addre/appAddreList2")
    Observable<ResultBean<AdressBean2>> appAddreList(@FieldMap Map<String, String> map);

    //默认收货地址
    @FormUrlEncoded
    @POST("app/v1/addre/appDefaultAddre")
    Observable<ResultBean<DefaultAddressBean>> appDefaultAddre(@FieldMap Map<String, String> map);

    //创建订单
    @FormUrlEncoded
    @POST("app/v1/errand/appAddOrder")
    Observable<ResultBean<OrderBean>> addOrder(@FieldMap Map<String, String> map);

    //订单列表
    @FormUrlEncoded
    @POST("app/v2/orderErrand/orderList.mvc")
    Observable<ResultBean<MyOrderListBean>> getMyReleaseOrders(@FieldMap Map<String, String> map);

    //跑腿订单列表
    @FormUrlEncoded
    @POST(" app/v2/orderErrand/runOrderList.mvc")
    Observable<ResultBean<MyOrderListBean>> getMyLegWorkOrders(@FieldMap Map<String, String> map);

    //跑腿接单（骑手抢单）
    @FormUrlEncoded
    @POST("app/v1/errand/robOrder")
    Observable<ResultBean<Object>> appRobOrder(@FieldMap Map<String, String> map);

    //校园订单列表
    @FormUrlEncoded
    @POST("app/v1/errand/appSchoolOrder")
    Observable<ResultBean<SchoolOrder>> schoolOrderList(@FieldMap Map<String, String> map);


    //附近订单
    @FormUrlEncoded
    @POST("app/v1/errand/appNearbyOrder")
    Observable<ResultBean<SchoolOrder>> getSchoolOrders(@FieldMap Map<String, String> map);


    //订单详情
    @FormUrlEncoded
    @POST("app/v1/errand/appOrderDetails")
    Observable<ResultBean<OrderDetailsBean>> appOrderDetails(@FieldMap Map<String, String> map);

    //我的订单列表（个人）
    @FormUrlEncoded
    @POST("app/v1/errand/myOrderList")
    Observable<ResultBean<MyOrderListBean>> getMyReleaseOrdersBasic(@FieldMap Map<String, String> map);

    //我的代送列表（骑手）
    @FormUrlEncoded
    @POST("app/v1/errand/myErrandsOrderList")
    Observable<ResultBean<MyOrderListBean>> getMyLegWorkOrdersBasic(@FieldMap Map<String, String> map);


    //完成订单（配送员）
    @FormUrlEncoded
    @POST("app/v1/errand/appRunComplete")
    Observable<ResultBean<Object>> appRunComplete(@FieldMap Map<String, String> map);


    //完成订单（用户）
    @FormUrlEncoded
    @POST("app/v1/errand/appUserComplete")
    Observable<ResultBean<Object>> appUserComplete(@FieldMap Map<String, String> map);


    //取消订单(用户)
    @FormUrlEncoded
    @POST("app/v1/errand/cancelOrder")
    Observable<ResultBean<Object>> appCancelOrder(@FieldMap Map<String, String> map);


    //确认取消订单(配送员)
    @FormUrlEncoded
    @POST("app/v1/errand/confirmCancelOrder")
    Observable<ResultBean<Object>> appConfirmCancelOrder(@FieldMap Map<String, String> map);

    //跑腿订单支付
    @FormUrlEncoded
    @POST("app/v1/errand/appOrderPay")
    Observable<ResultBean<WeiXinPayBean>> getErrandOrderPay(@FieldMap Map<String, String> map);


    //工具箱
    @FormUrlEncoded
    @POST("app/v1/user/appWorkbox")
    Observable<ResultBean<ToolGoodsBean>> getToolGoodsList(@FieldMap Map<String, String> map);

    //积分余额列表
    @FormUrlEncoded
    @POST("app/v2/accountLog/appBalanceLog.mvc")
    Observable<ResultBean<BalanceDetailBean>> getAppBalanceLog2(@FieldMap Map<String, String> map);

    //提现列表
    @FormUrlEncoded
    @POST("app/v1/withdrawLog/appList")
    Observable<ResultBean<WithdrawBean>> getWithdrawList(@FieldMap Map<String, String> map);

    //提现
    @FormUrlEncoded
    @POST("app/v1/withdrawLog/appWithdraw")
    Observable<ResultBean<Object>> appWithdraw(@FieldMap Map<String, String> map);

    //提现详情
    @FormUrlEncoded
    @POST("app/v1/withdrawLog/appWithdrawDetail")
    Observable<ResultBean<WithdrawDetailBean>> appWithdrawDetail(@FieldMap Map<String, String> map);


    //轮播图
    @FormUrlEncoded
    @POST("app/v1/banner/appGetBanner")
    Observable<ResultBean<BannerBean>> getBannerList(@FieldMap Map<String, String> map);

    //首页
    @FormUrlEncoded
    @POST("app/v1/user/appIndex")
    Observable<ResultBean<BannerBean>> getBannerInfo(@FieldMap Map<String, String> map);


    //历史订单
    @FormUrlEncoded
    @POST("app/v1/errand/appHistoryOrderList")
    Observable<ResultBean<MyOrderListBean>> getAppHistoryOrderList(@FieldMap Map<String, String> map);

    //我的历史代取
    @FormUrlEncoded
    @POST("app/v1/errand/myHistoryErrands")
    Observable<ResultBean<MyOrderListBean>> getAppHistoryermyHistoryErrands(@FieldMap Map<String, String> map);


    //优惠券列表
    @FormUrlEncoded
    @POST("app/v1/coupon/appGouponList")
    Observable<ResultBean<CouponBean>> getUsableCoupons(@FieldMap Map<String, String> map);

    //优惠券（已归档）
    @FormUrlEncoded
    @POST("app/v1/coupon/appGouponHistoryList")
    Observable<ResultBean<CouponBean>> getHistoryCoupons(@FieldMap Map<String, String> map);


    //订单使用优惠券
    @FormUrlEncoded
    @POST("app/v1/coupon/appOrderCoupon")
    Observable<ResultBean<CouponBean>> appOrderCoupon(@FieldMap Map<String, String> map);


    //将过期优惠券移动到归档箱
    @FormUrlEncoded
    @POST("app/v1/coupon/appEmpty")
    Observable<ResultBean<Object>> getAppempty(@FieldMap Map<String, String> map);

    //身份证图片上传
    @Multipart
    @POST("app/v1/user/appIdNoAuth")
    Observable<ResultBean<Object>> appIdNoAuth(@Part List<MultipartBody.Part> partList, @QueryMap Map<String, String> requestBodyMap);

    //版本升级
    @FormUrlEncoded
    @POST("app/v1/sysConfig/appVersion")
    Observable<ResultBean<VersionBean>> appVersion(@FieldMap Map<String, String> map);

    //邀请注册
    @FormUrlEncoded
    @POST("app/v1/user/appShareInvitationRegister")
    Observable<ResultBean<ShareBean>> appShareInvitationRegister(@FieldMap Map<String, String> map);


    //获取websocket地址
    @FormUrlEncoded
    @POST("app/v1/user/appGetws")
    Observable<ResultBean<WSBean>> appGetws(@FieldMap Map<String, String> map);

    //平台消息
    @FormUrlEncoded
    @POST("app/v2/platformMsg/appPlatMsg")
    Observable<ResultBean<PlatformMsgBean>> getPlatformMsgList(@FieldMap Map<String, String> map);

    //上传推送id
    @FormUrlEncoded
    @POST("app/v1/user/appDeviceId")
    Observable<ResultBean<Object>> bindDeviceId(@FieldMap Map<String, String> map);

    //消息列表
    @FormUrlEncoded
    @POST("app/v1/msg/appListMsg")
    Observable<ResultBean<MessageBean>> appListMsg(@FieldMap Map<String, String> map);

    //订单消息列表
    @FormUrlEncoded
    @POST("app/v1/msg/appListOrderMsg")
    Observable<ResultBean<MessageBean>> list_order_msg_url(@FieldMap Map<String, String> map);

    //将消息已读
    @FormUrlEncoded
    @POST("app/v1/msg/appUpdateMsgLook")
    Observable<ResultBean<Object>> appUpdateMsgLook(@FieldMap Map<String, String> map);

    //将平台消息已读
    @FormUrlEncoded
    @POST("app/v2/platformMsg/appUpdateMsgLook")
    Observable<ResultBean<Object>> readPlatformMsg(@FieldMap Map<String, String> map);

    //用户消息列表
    @FormUrlEncoded
    @POST("app/v2/userMsg/appUserMsg")
    Observable<ResultBean<ChartListBean>> getChatList(@FieldMap Map<String, String> map);

    //未读消息数
    @FormUrlEncoded
    @POST("app/v2/userMsg/appNoReadMsgCount")
    Observable<ResultBean<NoMessageReadBean>> getNoReadMsgCount(@FieldMap Map<String, String> map);


    //查询最新时间
    @POST("app/v1/user/appDate")
    Observable<ResultBean<TimeBean>> getServerTime();

    //地址库
    @POST("app/v1/addreArea/appAddrList")
    Observable<ResultBean<ProvinceBean>> getProvince();

    //转校
    @FormUrlEncoded
    @POST("app/v1/user/appSwitchSchool")
    Observable<ResultBean<Object>> switchSchool(@FieldMap Map<String, String> map);

    //判断是否可转校
    @FormUrlEncoded
    @POST("app/v1/user/appIsSwitchSchool")
    Observable<ResultBean<Object>> checkSwitchSchool(@FieldMap Map<String, String> map);

    //处罚信息
    @FormUrlEncoded
    @POST("app/v1/user/appPunish")
    Observable<ResultBean<PunishBean>> appPunish(@FieldMap Map<String, String> map);

    //更新头像照片
    @POST("app/v2/userinfo/appUpdateHead.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> updateHead(@FieldMap Map<String, String> map);


    //校园动态列表
    @POST("app/v1/dynamic/appListDynamic")
    @FormUrlEncoded
    Observable<ResultBean<DynamicListBean>> appListDynamic(@FieldMap Map<String, String> options);

    //给动态点赞
    @FormUrlEncoded
    @POST("app/v1/giveLike/appLikeDynamic")
    Observable<ResultBean<ZanBean>> appLikeDynamic(@FieldMap Map<String, String> options);

    //给评论点赞
    @FormUrlEncoded
    @POST("app/v1/giveLike/appLikeComment")
    Observable<ResultBean<Object>> appLikeComment(@FieldMap Map<String, String> options);

    //删除动态
    @POST("app/v1/dynamic/appDeleteDynamic")
    @FormUrlEncoded
    Observable<ResultBean<Object>> appDeleteDynamic(@FieldMap Map<String, String> options);

    //动态详情
    @POST("app/v1/dynamic/appDynamicDetail")
    @FormUrlEncoded
    Observable<ResultBean<DynamicDetailBean>> appDynamicDetail(@FieldMap Map<String, String> options);


    //投诉
    @POST("app/v1/complain/appComplain")
    @FormUrlEncoded
    Observable<ResultBean<Object>> appComplain(@FieldMap Map<String, String> options);

    //留言列表（动态）
    @POST("app/v1/uniComment/appComment")
    @FormUrlEncoded
    Observable<ResultBean<CommentBean>> appComment(@FieldMap Map<String, String> options);

    //首页
    @POST("app/v2/index.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ShopTypeBean>> getShopType(@FieldMap Map<String, String> options);

    //店铺页面
    @POST(" app/v2/schoolShop/appShopPage.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ShopPageBean>> appShopPage(@FieldMap Map<String, String> options);

    //商家列表
    @POST("app/v2/schoolShop/appListSchoolShop.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ListSchoolShopBean>> appListSchoolShop(@FieldMap Map<String, String> options);

    //修改配送费
    @POST(" app/v2/shcoolShop/appUpdateSchoolShopDistribFee.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> appUpdateSchoolShopDistribFee(@FieldMap Map<String, String> options);


    //用户可选择的加盟商id
    @POST("app/v2/schoolShop/schoolShopEnum.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ShopEnumBean>> getSchoolShopEnum(@FieldMap Map<String, String> options);


    //根据商品查询商家列表
    @POST("app/v2/schoolShop/appListSchoolShopByGoodsId.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ListSchoolShopBean>> appListSchoolShopByGoodsId(@FieldMap Map<String, String> options);

    //店铺商品
    @POST("app/v2/schoolShop/appListShopGoods.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ShopGoods>> getAppListShopGoods(@FieldMap Map<String, String> options);

    //商品及所属商家列表
    @POST("app/v2/schoolShop/appListGoodsIncludeSchoolShop.mvc")
    @FormUrlEncoded
    Observable<ResultBean<HasShopShopGoodsBean>> getAppListTypeGoods(@FieldMap Map<String, String> options);

    //商品推荐
    @POST("app/v2/schoolShop/appListRecommendGoods.mvc")
    @FormUrlEncoded
    Observable<ResultBean<HasShopShopGoodsBean>> getRecommendGoods(@FieldMap Map<String, String> options);

    //我的店铺
    @POST("app/v2/schoolShop/appMySchoolShopPage.mvc")
    @FormUrlEncoded
    Observable<ResultBean<MyShopBean>> getMySchoolShopPage(@FieldMap Map<String, String> options);

    //修改商家名称
    @POST("app/v2/shcoolShop/appUpdateSchoolShopName.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> getUpdateChoolShopName(@FieldMap Map<String, String> options);

    //查id
    @POST("app/v2/userinfo/appUserID.mvc")
    @FormUrlEncoded
    Observable<ResultBean<UserIdBean>> getUserInfo(@FieldMap Map<String, String> options);

    //查商品库存
    @POST("app/v2/warehouse/goodsList.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ShopDetailBean>> getWarehouseGoodsList(@FieldMap Map<String, String> options);

    //保存地址
    @POST("app/v1/addre/appAddAddre2")
    @FormUrlEncoded
    Observable<ResultBean<Object>> addAddress(@FieldMap Map<String, String> options);


    //校园安全动态列表
    @POST("app/v2/schoolSafetydynamic/appListSchoolSafety.mvc")
    @FormUrlEncoded
    Observable<ResultBean<SchoolSafetyBean>> getSchoolSafetyList(@FieldMap Map<String, String> options);

    //自提时间
    @POST("app/v2/schoolShop/appSinceTheQuestionTime.mvc")
    @FormUrlEncoded
    Observable<ResultBean<MySelfTimeBean>> appSinceTheQuestionTime(@FieldMap Map<String, String> options);


    //商城下单
    @POST("app/v2/shopingOrder/appAddOrder.mvc")
    @FormUrlEncoded
    Observable<ResultBean<PlaceBean>> appAddOrderv2(@FieldMap Map<String, String> options);

    //商品加入购物车
    @POST("app/v2/schoolShop/appResertGoodsArrToCart.mvc")
    @FormUrlEncoded
    Observable<ResultBean<CarBAQCK>> appResertGoodsArrToCart(@FieldMap Map<String, String> options);

    //我的商家权益
    @POST(" app/v2/vip/appUniShopVipInfo.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ShopVipBean>> appUniShopVipInfo(@FieldMap Map<String, String> options);


    //购买记录
    @POST("app/v2/shopingOrder/appPurchaseRecords.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ShopOrderBean>> getShopOrders(@FieldMap Map<String, String> options);

    //购买记录详细信息
    @POST(" app/v2/shopingOrder/appPurchaseRecordsDetails.mvc")
    @FormUrlEncoded
    Observable<ResultBean<UserBugOrder>> getUserBugOrder(@FieldMap Map<String, String> options);

    //支付接口
    @POST("app/v2/shopingOrder/appOrderPay.mvc")
    @FormUrlEncoded
    Observable<ResultBean<WeiXinPayBean>> appOrderPay(@FieldMap Map<String, String> map);

    //更新商家信息
    @POST("app/v2/schoolShop/appUpdateSchoolShop.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> appUpdateSchoolShop(@FieldMap Map<String, String> map);

    //取消购买订单
    @POST("app/v2/shopingOrder/appCancelOrder.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> cancelOrder(@FieldMap Map<String, String> map);

    //确认订单
    @POST(" app/v2/shopingOrder/appDetermineOrder.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> appDetermineOrder(@FieldMap Map<String, String> map);

    //提货码
    @POST("app/v2/shopingOrder/appDeliveryCode.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> appDeliveryCode(@FieldMap Map<String, String> map);


    //校园安全动态详情
    @POST("app/v2/schoolSafetydynamic/appSchoolSafertDetail.mvc")
    @FormUrlEncoded
    Observable<ResultBean<AskBean>> getSchoolSafetyDetail(@FieldMap Map<String, String> map);

    //回复评论
    @POST("app/v2/SchoolSafetyUniCommentToUniComment/appAddSchoolSafetyUniCommentToUniComment.mvc")
    @FormUrlEncoded
    Observable<ResultBean<SchoolCommentBean>> addUniCommentToUniComment(@FieldMap Map<String, String> map);

    //发布评论
    @POST("app/v2/schoolSafetyUnicomment/appAddUnicomment.mvc")
    @FormUrlEncoded
    Observable<ResultBean<SchoolComment1Bean>> addUniComment(@FieldMap Map<String, String> map);


    //评论点赞
    @POST(" app/v2/schoolSafetyUnicomment/appLikeComment.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> likeComment(@FieldMap Map<String, String> map);


    //删除
    @POST("app/v2/schoolSafetyDynamic/appDelete.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> deleteDynamic(@FieldMap Map<String, String> map);

    //投诉
    @POST("app/v2/schoolSafetyDynamic/appComplain.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> complain(@FieldMap Map<String, String> map);

    //发布校园安全动态
    @POST("app/v2/schoolSafetydynamic/htPushSchoolSafetydynamic.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> pushSchoolSafetyDynamic(@FieldMap Map<String, String> map);

    //添加库存
    @POST("app/v2/schoolShopStockLog/addShopStock.mvc")
    @FormUrlEncoded
    Observable<ResultBean<PlaceBean>> addShopStock(@FieldMap Map<String, String> params);

    //库存详情
    @POST("app/v2/schoolShopStockLog/appShopStockDetails.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ShopStockDetailsBean>> getShopStockDetails(@FieldMap Map<String, String> params);

    //库存列表
    @POST("app/v2/schoolShopStockLog/applistShopStock.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ListShopStockBean>> listShopStock(@FieldMap Map<String, String> params);

    //确认收货
    @POST("app/v2/schoolShopStockLog/appReceivingGoods.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> appReceivingGoods(@FieldMap Map<String, String> params);

    //取消未支付订单
    @POST("app/v2/schoolShopStockLog/appCancelNotPayOrder.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> cancelShopStockOrder(@FieldMap Map<String, String> params);

    //店铺订单列表
    @POST("app/v2/shopingOrder/appMyStoreSrderList.mvc")
    @FormUrlEncoded
    Observable<ResultBean<SotreOrderListBean>> listStoreOrders(@FieldMap Map<String, String> map);

    //用户删除订单
    @POST("app/v2/shopingOrder/appUserDelOrder.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> userDelOrder(@FieldMap Map<String, String> map);

    //店铺订单详情
    @POST("app/v2/shopingOrder/appShopOrderDetails.mvc")
    @FormUrlEncoded
    Observable<ResultBean<UserBugOrder>> getShopOrderDetails(@FieldMap Map<String, String> map);

    //轮播图
    @POST("app/v2/banner/appGetBanner.mvc")
    @FormUrlEncoded
    Observable<ResultBean<NewBannerBean>> getNewBanner(@FieldMap Map<String, String> map);

    //商品分类列表
    @POST("app/v2/goodsCategory/appGoodsCategoryList.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ShopCategoryBean>> getShopCategories(@FieldMap Map<String, String> map);

    //积分商品列表
    @POST("app/v2/goods/appListIntegralGoods.mvc")
    @FormUrlEncoded
    Observable<ResultBean<CategoryGoodsBean>> getCategoryGoods(@FieldMap Map<String, String> map);

    //订单可用优惠券列表
    @POST("app/v2/coupon/appOrderCouponList.mvc")
    @FormUrlEncoded
    Observable<ResultBean<NewCouponBean>> appOrderCouponList(@FieldMap Map<String, String> map);

    //扫码
    @POST("app/v1/scanLife")
    @FormUrlEncoded
    Observable<ResultBean<Object>> submitScanResult(@FieldMap Map<String, String> map);

    //扫码2.0
    @POST("app/v2/userInfo/scanLife.mvc")
    @FormUrlEncoded
    Observable<ResultBean<Object>> scanLifeV2(@FieldMap Map<String, String> map);

    //获取动态图片的地址
    @POST("app/v1/dynamic/appPushDynamicImg")
    @Multipart
    Observable<ResultBean<ImgUrlBean>> uploadFile(@Part MultipartBody.Part requestBody, @QueryMap Map<String, String> params);

    //推送动态（文字）
    @POST("app/v2/dynamic/appPushDynamic.mvc")
    @FormUrlEncoded
    Observable<ResultBean<ReleaseBean>> pushDynamic(@FieldMap Map<String, String> map);
}
