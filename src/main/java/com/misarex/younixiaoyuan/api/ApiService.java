package com.misarex.younixiaoyuan.api;

import b.a.y;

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

import d.y.b_2;

import e.c.d_2;
import e.c.e_2;
import e.c.l;
import e.c.o;
import e.c.q_2;
import e.c.u;

import java.util.List;
import java.util.Map;

/**
 * Method names do not tell reads from writes. Many "get" methods change server state: getDelAddre
 * deletes an address, getCancelOrder cancels an order, getRobOrder takes an errand, and
 * getAddBankCard adds a bank card. Read the path and the Chinese label, not the verb, before
 * retrying, caching or repeating a call.
 */
public interface ApiService {
    //手机号注册
    @e_2
    @o(a = "app/v1/user/appRegisterByMobile")
    y<ResultBean<RegisterByMobileBean>> registerByMobile(@d_2 Map<String, String> options);

    //验证码登录
    @o(a = "app/v1/user/appVCLogin")
    @e_2
    y<ResultBean<RegisterSuccessBean>> loginByVerifyCode(@d_2 Map<String, String> options);

    //积分商品
    @o(a = "app/v1/goods/appIntegralPage")
    @e_2
    y<ResultBean<IntegralBean>> getIntegralPage(@d_2 Map<String, String> options);

    //更多商品列表
    @o(a = "app/v1/goods/appGoodsMore")
    @e_2
    y<ResultBean<ToolGoodsBean>> getGoodsList(@d_2 Map<String, String> options);

    //更多会员商品列表
    @e_2
    @o(a = "app/v1/goods/appVipGoodsMore")
    y<ResultBean<ToolGoodsBean>> getVipGoodsMore(@d_2 Map<String, String> options);

    //商品详情
    @o(a = "app/v1/goods/appGoodsDetail")
    @e_2
    y<ResultBean<ToolGoodsBean>> getGoodsDetail(@d_2 Map<String, String> options);

    //兑换记录列表
    @o(a = "app/v1/goodsConvert/appGoodsConvertLog")
    @e_2
    y<ResultBean<ExchangeRecordsBean>> getGoodsConvertLog(@d_2 Map<String, String> options);

    //兑换商品
    @o(a = "app/v1/goodsConvert/appGoodsConvert")
    @e_2
    y<ResultBean<GoodsConvertBean>> getGoodsConvert(@d_2 Map<String, String> options);

    //兑换记录详情
    @o(a = "app/v1/goodsConvert/appGoodsConvertDetail")
    @e_2
    y<ResultBean<ExchangeRecordsBean>> getGoodsConvertDetail(@d_2 Map<String, String> options);

    //积分余额列表
    @o(a = "app/v1/accountLog/appBalanceLog")
    @e_2
    y<ResultBean<BalanceDetailBean>> getBalanceLog(@d_2 Map<String, String> options);

    //微信支付
    @o(a = " app/v1/errand/weiXinZF")
    y<ResultBean<WeiXinPayBean>> getWeiXinZF();

    //取消兑换订单
    @o(a = "app/v1/goodsConvert/appCancel")
    @e_2
    y<ResultBean<Object>> getGoodsConvertAppCancel(@d_2 Map<String, String> options);

    //积分兑换邮费
    @o(a = "app/v1/goodsConvert/appPostage")
    @e_2
    y<ResultBean<WeiXinPayBean>> getGoodsConvertAppPostage(@d_2 Map<String, String> options);

    //添加银行卡
    @o(a = "app/v1/bankCard/appAddBankCard")
    @e_2
    y<ResultBean<AddBankBean>> getAddBankCard(@d_2 Map<String, String> options);

    //账户余额
    @o(a = "app/v1/user/appBalance")
    @e_2
    y<ResultBean<BalanceBean>> getUserAppBalance(@d_2 Map<String, String> options);

    //激活会员
    @e_2
    @o(a = "app/v1/vipCon/appConver")
    y<ResultBean<Object>> getVipConverAppConver(@d_2 Map<String, String> options);

    //会员页面
    @e_2
    @o(a = "app/v1/vip/appVipPage")
    y<ResultBean<VipInfoBean>> getVipPage(@d_2 Map<String, String> options);

    //我的会员
    @e_2
    @o(a = "app/v1/user/appMyVip")
    y<ResultBean<MyVipInfoBean>> getMyVip(@d_2 Map<String, String> options);

    //购买商家会员
    @e_2
    @o(a = "app/v1/vip/appShopVip")
    y<ResultBean<WeiXinPayBean>> buyShopVip(@d_2 Map<String, String> options);

    //支付结果
    @e_2
    @o(a = "app/v1/pay/appPayResult")
    y<ResultBean<PayResultBean>> getPayResult(@d_2 Map<String, String> options);

    //商家会员邀请链接
    @e_2
    @o(a = "app/v1/user/appInvitationShopVipUrl")
    y<ResultBean<InvitationUrlBean>> getInvitationShopVipUrl(@d_2 Map<String, String> options);

    //学校列表
    @e_2
    @o(a = "app/v1/school/appSchoolList")
    y<ResultBean<SchoolBean>> getSchoolList(@d_2 Map<String, String> options);

    //个人资料2.0
    @e_2
    @o(a = "app/v2/user/appMyV2")
    y<ResultBean<UserBean>> getUserAppMyV2(@d_2 Map<String, String> options);

    //个人资料3.0
    @e_2
    @o(a = "app/v3/userinfo/appMy.mvc")
    y<ResultBean<UserBean>> getUserAppMyV3(@d_2 Map<String, String> options);

    //app配置
    @o(a = "app/v1/user/appConfig")
    y<ResultBean<ConfigBean>> getUserAppconfig();

    //发送验证码
    @o(a = "app/v1/user/sendCheckCode")
    @e_2
    y<ResultBean<CheckCode>> getCheckCode(@d_2 Map<String, String> options);

    //认证
    @e_2
    @o(a = "app/v1/user/appCertification")
    y<ResultBean<RegisterSuccessBean>> getUserAppCertification(@d_2 Map<String, String> options);

    //启动页
    @o(a = "app/v1/startupPage/appStartupPage")
    y<ResultBean<FirstBannerBean>> getStartupPage();

    //阿里云OSS信息
    @o(a = "webFile/appPushOss")
    y<alibean> getAliyun();

    //上传头像
    @o(a = "app/v1/user/uploadFileHeaderV1")
    @l
    y<ResultBean<ImgUrlBean>> getHeadUrl(@q_2 b_2 requestBody, @u Map<String, String> params);

    //账户信息
    @e_2
    @o(a = "app/v1/user/appUser")
    y<ResultBean<AccountUserBean>> getUserAppUser(@d_2 Map<String, String> options);

    //手机号登录
    @e_2
    @o(a = "app/v1/user/appLoginByMobile")
    y<ResultBean<RegisterSuccessBean>> getUserAppLoginByMobile(@d_2 Map<String, String> options);

    //设置用户昵称
    @e_2
    @o(a = "app/v1/user/appUpdateUserName")
    y<ResultBean<Object>> getUpdateNickName(@d_2 Map<String, String> options);

    //设置登录密码
    @e_2
    @o(a = "app/v1/user/appUpdateLoginPwd")
    y<ResultBean<Object>> getUpdateLoginPassword(@d_2 Map<String, String> options);

    //查询订单
    @e_2
    @o(a = "app/v1/errand/appOrder")
    y<ResultBean<AppOrderBean>> getAppOrder(@d_2 Map<String, String> map);

    //收货地址列表
    @e_2
    @o(a = "app/v1/addre/appAddreList")
    y<ResultBean<AddressBean>> getAddreList(@d_2 Map<String, String> map);

    //添加地址
    @e_2
    @o(a = "app/v1/addre/appAddAddre")
    y<ResultBean<Object>> getAddAddre(@d_2 Map<String, String> map);


    //设置默认收货地址
    @e_2
    @o(a = "app/v1/addre/appSetDefault")
    y<ResultBean<Object>> getSetDefault(@d_2 Map<String, String> map);


    //删除收货地址
    @e_2
    @o(a = "app/v1/addre/appDelAddre")
    y<ResultBean<Object>> getDelAddre(@d_2 Map<String, String> map);

    //收货地址列表2.0
    @e_2
    @o(a = "app/v1/addre/appAddreList2")
    y<ResultBean<AdressBean2>> getAddreList2(@d_2 Map<String, String> map);

    //默认收货地址
    @e_2
    @o(a = "app/v1/addre/appDefaultAddre")
    y<ResultBean<DefaultAddressBean>> getDefaultAddre(@d_2 Map<String, String> map);

    //创建订单
    @e_2
    @o(a = "app/v1/errand/appAddOrder")
    y<ResultBean<OrderBean>> getAddOrder(@d_2 Map<String, String> map);

    //订单列表
    @e_2
    @o(a = "app/v2/orderErrand/orderList.mvc")
    y<ResultBean<MyOrderListBean>> getOrderList(@d_2 Map<String, String> map);

    //跑腿订单列表
    @e_2
    @o(a = " app/v2/orderErrand/runOrderList.mvc")
    y<ResultBean<MyOrderListBean>> getRunOrderList(@d_2 Map<String, String> map);

    //跑腿接单（骑手抢单）
    @e_2
    @o(a = "app/v1/errand/robOrder")
    y<ResultBean<Object>> getRobOrder(@d_2 Map<String, String> map);

    //校园订单列表
    @e_2
    @o(a = "app/v1/errand/appSchoolOrder")
    y<ResultBean<SchoolOrder>> getAppSchoolOrder(@d_2 Map<String, String> map);


    //附近订单
    @e_2
    @o(a = "app/v1/errand/appNearbyOrder")
    y<ResultBean<SchoolOrder>> getAppNearbyOrder(@d_2 Map<String, String> map);


    //订单详情
    @e_2
    @o(a = "app/v1/errand/appOrderDetails")
    y<ResultBean<OrderDetailsBean>> getAppOrderDetails(@d_2 Map<String, String> map);

    //我的订单列表（个人）
    @e_2
    @o(a = "app/v1/errand/myOrderList")
    y<ResultBean<MyOrderListBean>> getMyOrderList(@d_2 Map<String, String> map);

    //我的代送列表（骑手）
    @e_2
    @o(a = "app/v1/errand/myErrandsOrderList")
    y<ResultBean<MyOrderListBean>> getMyErrandsOrderList(@d_2 Map<String, String> map);


    //完成订单（配送员）
    @e_2
    @o(a = "app/v1/errand/appRunComplete")
    y<ResultBean<Object>> getAppRunComplete(@d_2 Map<String, String> map);


    //完成订单（用户）
    @e_2
    @o(a = "app/v1/errand/appUserComplete")
    y<ResultBean<Object>> getAppUserComplete(@d_2 Map<String, String> map);


    //取消订单(用户)
    @e_2
    @o(a = "app/v1/errand/cancelOrder")
    y<ResultBean<Object>> getCancelOrder(@d_2 Map<String, String> map);


    //确认取消订单(配送员)
    @e_2
    @o(a = "app/v1/errand/confirmCancelOrder")
    y<ResultBean<Object>> getIdelOrder2(@d_2 Map<String, String> map);

    //跑腿订单支付
    @e_2
    @o(a = "app/v1/errand/appOrderPay")
    y<ResultBean<WeiXinPayBean>> getErrandOrderPay(@d_2 Map<String, String> map);


    //工具箱
    @e_2
    @o(a = "app/v1/user/appWorkbox")
    y<ResultBean<ToolGoodsBean>> getWorkbox(@d_2 Map<String, String> map);

    //积分余额列表
    @e_2
    @o(a = "app/v2/accountLog/appBalanceLog.mvc")
    y<ResultBean<BalanceDetailBean>> getAppBalanceLog2(@d_2 Map<String, String> map);

    //提现列表
    @e_2
    @o(a = "app/v1/withdrawLog/appList")
    y<ResultBean<WithdrawBean>> getWithdrawApplist(@d_2 Map<String, String> map);

    //提现
    @e_2
    @o(a = "app/v1/withdrawLog/appWithdraw")
    y<ResultBean<Object>> withdraw(@d_2 Map<String, String> map);

    //提现详情
    @e_2
    @o(a = "app/v1/withdrawLog/appWithdrawDetail")
    y<ResultBean<WithdrawDetailBean>> getWithdrawDetail(@d_2 Map<String, String> map);


    //轮播图
    @e_2
    @o(a = "app/v1/banner/appGetBanner")
    y<ResultBean<BannerBean>> getUserAppBanner(@d_2 Map<String, String> map);

    //首页
    @e_2
    @o(a = "app/v1/user/appIndex")
    y<ResultBean<BannerBean>> getAppIndex(@d_2 Map<String, String> map);


    //历史订单
    @e_2
    @o(a = "app/v1/errand/appHistoryOrderList")
    y<ResultBean<MyOrderListBean>> getAppHistoryOrderList(@d_2 Map<String, String> map);

    //我的历史代取
    @e_2
    @o(a = "app/v1/errand/myHistoryErrands")
    y<ResultBean<MyOrderListBean>> getAppHistoryermyHistoryErrands(@d_2 Map<String, String> map);


    //优惠券列表
    @e_2
    @o(a = "app/v1/coupon/appGouponList")
    y<ResultBean<CouponBean>> getUserCoupon(@d_2 Map<String, String> map);

    //优惠券（已归档）
    @e_2
    @o(a = "app/v1/coupon/appGouponHistoryList")
    y<ResultBean<CouponBean>> getGouponHistoryList(@d_2 Map<String, String> map);


    //订单使用优惠券
    @e_2
    @o(a = "app/v1/coupon/appOrderCoupon")
    y<ResultBean<CouponBean>> getAppOrderCoupon(@d_2 Map<String, String> map);


    //将过期优惠券移动到归档箱
    @e_2
    @o(a = "app/v1/coupon/appEmpty")
    y<ResultBean<Object>> getAppempty(@d_2 Map<String, String> map);

    //身份证图片上传
    @l
    @o(a = "app/v1/user/appIdNoAuth")
    y<ResultBean<Object>> isAppIdNoAuth(@q_2 List<b_2> partList, @u Map<String, String> requestBodyMap);

    //版本升级
    @e_2
    @o(a = "app/v1/sysConfig/appVersion")
    y<ResultBean<VersionBean>> getSysConfigAppVersion(@d_2 Map<String, String> map);

    //邀请注册
    @e_2
    @o(a = "app/v1/user/appShareInvitationRegister")
    y<ResultBean<ShareBean>> getShareInvitationRegister(@d_2 Map<String, String> map);


    //获取websocket地址
    @e_2
    @o(a = "app/v1/user/appGetws")
    y<ResultBean<WSBean>> geturl(@d_2 Map<String, String> map);

    //平台消息
    @e_2
    @o(a = "app/v2/platformMsg/appPlatMsg")
    y<ResultBean<PlatformMsgBean>> getMessage(@d_2 Map<String, String> map);

    //上传推送id
    @e_2
    @o(a = "app/v1/user/appDeviceId")
    y<ResultBean<Object>> getDeviceId(@d_2 Map<String, String> map);

    //消息列表
    @e_2
    @o(a = "app/v1/msg/appListMsg")
    y<ResultBean<MessageBean>> getListMsg(@d_2 Map<String, String> map);

    //订单消息列表
    @e_2
    @o(a = "app/v1/msg/appListOrderMsg")
    y<ResultBean<MessageBean>> list_order_msg_url(@d_2 Map<String, String> map);

    //将消息已读
    @e_2
    @o(a = "app/v1/msg/appUpdateMsgLook")
    y<ResultBean<Object>> getUpdate_msg_look_url(@d_2 Map<String, String> map);

    //将平台消息已读
    @e_2
    @o(a = "app/v2/platformMsg/appUpdateMsgLook")
    y<ResultBean<Object>> getAppUpdateMsglook(@d_2 Map<String, String> map);

    //用户消息列表
    @e_2
    @o(a = "app/v2/userMsg/appUserMsg")
    y<ResultBean<ChartListBean>> getUserMsg(@d_2 Map<String, String> map);

    //未读消息数
    @e_2
    @o(a = "app/v2/userMsg/appNoReadMsgCount")
    y<ResultBean<NoMessageReadBean>> getNoReadMsgCount(@d_2 Map<String, String> map);


    //查询最新时间
    @o(a = "app/v1/user/appDate")
    y<ResultBean<TimeBean>> getTime();

    //地址库
    @o(a = "app/v1/addreArea/appAddrList")
    y<ResultBean<ProvinceBean>> getAppAddrList();

    //转校
    @e_2
    @o(a = "app/v1/user/appSwitchSchool")
    y<ResultBean<Object>> getSwitchSchool(@d_2 Map<String, String> map);

    //判断是否可转校
    @e_2
    @o(a = "app/v1/user/appIsSwitchSchool")
    y<ResultBean<Object>> isSwitchSchool(@d_2 Map<String, String> map);

    //处罚信息
    @e_2
    @o(a = "app/v1/user/appPunish")
    y<ResultBean<PunishBean>> getPunish(@d_2 Map<String, String> map);

    //更新头像照片
    @o(a = "app/v2/userinfo/appUpdateHead.mvc")
    @e_2
    y<ResultBean<Object>> getHead(@d_2 Map<String, String> map);


    //校园动态列表
    @o(a = "app/v1/dynamic/appListDynamic")
    @e_2
    y<ResultBean<DynamicListBean>> getListDyn(@d_2 Map<String, String> options);

    //给动态点赞
    @e_2
    @o(a = "app/v1/giveLike/appLikeDynamic")
    y<ResultBean<ZanBean>> getLikeDyn(@d_2 Map<String, String> options);

    //给评论点赞
    @e_2
    @o(a = "app/v1/giveLike/appLikeComment")
    y<ResultBean<Object>> getLikeComm(@d_2 Map<String, String> options);

    //删除动态
    @o(a = "app/v1/dynamic/appDeleteDynamic")
    @e_2
    y<ResultBean<Object>> getDeleteDyn(@d_2 Map<String, String> options);

    //动态详情
    @o(a = "app/v1/dynamic/appDynamicDetail")
    @e_2
    y<ResultBean<DynamicDetailBean>> getDynDet(@d_2 Map<String, String> options);


    //投诉
    @o(a = "app/v1/complain/appComplain")
    @e_2
    y<ResultBean<Object>> getComp(@d_2 Map<String, String> options);

    //留言列表（动态）
    @o(a = "app/v1/uniComment/appComment")
    @e_2
    y<ResultBean<CommentBean>> getComment(@d_2 Map<String, String> options);

    //首页
    @o(a = "app/v2/index.mvc")
    @e_2
    y<ResultBean<ShopTypeBean>> getIndex(@d_2 Map<String, String> options);

    //店铺页面
    @o(a = " app/v2/schoolShop/appShopPage.mvc")
    @e_2
    y<ResultBean<ShopPageBean>> getShopPage(@d_2 Map<String, String> options);

    //商家列表
    @o(a = "app/v2/schoolShop/appListSchoolShop.mvc")
    @e_2
    y<ResultBean<ListSchoolShopBean>> getSchoolShop(@d_2 Map<String, String> options);

    //修改配送费
    @o(a = " app/v2/shcoolShop/appUpdateSchoolShopDistribFee.mvc")
    @e_2
    y<ResultBean<Object>> getAddDistribFee(@d_2 Map<String, String> options);


    //用户可选择的加盟商id
    @o(a = "app/v2/schoolShop/schoolShopEnum.mvc")
    @e_2
    y<ResultBean<ShopEnumBean>> getEnumId(@d_2 Map<String, String> options);


    //根据商品查询商家列表
    @o(a = "app/v2/schoolShop/appListSchoolShopByGoodsId.mvc")
    @e_2
    y<ResultBean<ListSchoolShopBean>> getListSchoolShop(@d_2 Map<String, String> options);

    //店铺商品
    @o(a = "app/v2/schoolShop/appListShopGoods.mvc")
    @e_2
    y<ResultBean<ShopGoods>> getAppListShopGoods(@d_2 Map<String, String> options);

    //商品及所属商家列表
    @o(a = "app/v2/schoolShop/appListGoodsIncludeSchoolShop.mvc")
    @e_2
    y<ResultBean<HasShopShopGoodsBean>> getAppListTypeGoods(@d_2 Map<String, String> options);

    //商品推荐
    @o(a = "app/v2/schoolShop/appListRecommendGoods.mvc")
    @e_2
    y<ResultBean<HasShopShopGoodsBean>> getAppListRecommendGoods(@d_2 Map<String, String> options);

    //我的店铺
    @o(a = "app/v2/schoolShop/appMySchoolShopPage.mvc")
    @e_2
    y<ResultBean<MyShopBean>> getAppMySchoolShopPage(@d_2 Map<String, String> options);

    //修改商家名称
    @o(a = "app/v2/shcoolShop/appUpdateSchoolShopName.mvc")
    @e_2
    y<ResultBean<Object>> getUpdateChoolShopName(@d_2 Map<String, String> options);

    //查id
    @o(a = "app/v2/userinfo/appUserID.mvc")
    @e_2
    y<ResultBean<UserIdBean>> getUserInfo(@d_2 Map<String, String> options);

    //查商品库存
    @o(a = "app/v2/warehouse/goodsList.mvc")
    @e_2
    y<ResultBean<ShopDetailBean>> getShopDetail(@d_2 Map<String, String> options);

    //保存地址
    @o(a = "app/v1/addre/appAddAddre2")
    @e_2
    y<ResultBean<Object>> getSaveAddre(@d_2 Map<String, String> options);


    //校园安全动态列表
    @o(a = "app/v2/schoolSafetydynamic/appListSchoolSafety.mvc")
    @e_2
    y<ResultBean<SchoolSafetyBean>> appListSchoolSafetyDynamic(@d_2 Map<String, String> options);

    //自提时间
    @o(a = "app/v2/schoolShop/appSinceTheQuestionTime.mvc")
    @e_2
    y<ResultBean<MySelfTimeBean>> getSelfTimeDetail(@d_2 Map<String, String> options);


    //商城下单
    @o(a = "app/v2/shopingOrder/appAddOrder.mvc")
    @e_2
    y<ResultBean<PlaceBean>> addShopOrder(@d_2 Map<String, String> options);

    //商品加入购物车
    @o(a = "app/v2/schoolShop/appResertGoodsArrToCart.mvc")
    @e_2
    y<ResultBean<CarBAQCK>> getRectGoodsArrToCart(@d_2 Map<String, String> options);

    //我的商家权益
    @o(a = " app/v2/vip/appUniShopVipInfo.mvc")
    @e_2
    y<ResultBean<ShopVipBean>> getVipInfo(@d_2 Map<String, String> options);


    //购买记录
    @o(a = "app/v2/shopingOrder/appPurchaseRecords.mvc")
    @e_2
    y<ResultBean<ShopOrderBean>> getPurchaseRecords(@d_2 Map<String, String> options);

    //购买记录详细信息
    @o(a = " app/v2/shopingOrder/appPurchaseRecordsDetails.mvc")
    @e_2
    y<ResultBean<UserBugOrder>> getUserBugOrder(@d_2 Map<String, String> options);

    //支付接口
    @o(a = "app/v2/shopingOrder/appOrderPay.mvc")
    @e_2
    y<ResultBean<WeiXinPayBean>> appOrderPay(@d_2 Map<String, String> map);

    //更新商家信息
    @o(a = "app/v2/schoolShop/appUpdateSchoolShop.mvc")
    @e_2
    y<ResultBean<Object>> getAppUpdateSchoolShop(@d_2 Map<String, String> map);

    //取消购买订单
    @o(a = "app/v2/shopingOrder/appCancelOrder.mvc")
    @e_2
    y<ResultBean<Object>> getAppCancelOrder(@d_2 Map<String, String> map);

    //确认订单
    @o(a = " app/v2/shopingOrder/appDetermineOrder.mvc")
    @e_2
    y<ResultBean<Object>> getAppDetermineOrder(@d_2 Map<String, String> map);

    //提货码
    @o(a = "app/v2/shopingOrder/appDeliveryCode.mvc")
    @e_2
    y<ResultBean<Object>> geAppDeliverCode(@d_2 Map<String, String> map);


    //校园安全动态详情
    @o(a = "app/v2/schoolSafetydynamic/appSchoolSafertDetail.mvc")
    @e_2
    y<ResultBean<AskBean>> getSchoolSafertDetail(@d_2 Map<String, String> map);

    //回复评论
    @o(a = "app/v2/SchoolSafetyUniCommentToUniComment/appAddSchoolSafetyUniCommentToUniComment.mvc")
    @e_2
    y<ResultBean<SchoolCommentBean>> getComments(@d_2 Map<String, String> map);

    //发布评论
    @o(a = "app/v2/schoolSafetyUnicomment/appAddUnicomment.mvc")
    @e_2
    y<ResultBean<SchoolComment1Bean>> getApComments(@d_2 Map<String, String> map);


    //评论点赞
    @o(a = " app/v2/schoolSafetyUnicomment/appLikeComment.mvc")
    @e_2
    y<ResultBean<Object>> getLikeSafetyComment(@d_2 Map<String, String> map);


    //删除
    @o(a = "app/v2/schoolSafetyDynamic/appDelete.mvc")
    @e_2
    y<ResultBean<Object>> getSafetyAppDelete(@d_2 Map<String, String> map);

    //投诉
    @o(a = "app/v2/schoolSafetyDynamic/appComplain.mvc")
    @e_2
    y<ResultBean<Object>> getAppComplain(@d_2 Map<String, String> map);

    //发布校园安全动态
    @o(a = "app/v2/schoolSafetydynamic/htPushSchoolSafetydynamic.mvc")
    @e_2
    y<ResultBean<Object>> pushSchoolSafetyDynamic(@d_2 Map<String, String> map);

    //添加库存
    @o(a = "app/v2/schoolShopStockLog/addShopStock.mvc")
    @e_2
    y<ResultBean<PlaceBean>> addShopStock(@d_2 Map<String, String> params);

    //库存详情
    @o(a = "app/v2/schoolShopStockLog/appShopStockDetails.mvc")
    @e_2
    y<ResultBean<ShopStockDetailsBean>> getShopStockDetails(@d_2 Map<String, String> params);

    //库存列表
    @o(a = "app/v2/schoolShopStockLog/applistShopStock.mvc")
    @e_2
    y<ResultBean<ListShopStockBean>> getShopStockList(@d_2 Map<String, String> params);

    //确认收货
    @o(a = "app/v2/schoolShopStockLog/appReceivingGoods.mvc")
    @e_2
    y<ResultBean<Object>> receivingGoods(@d_2 Map<String, String> params);

    //取消未支付订单
    @o(a = "app/v2/schoolShopStockLog/appCancelNotPayOrder.mvc")
    @e_2
    y<ResultBean<Object>> cancelNotPayOrder(@d_2 Map<String, String> params);

    //店铺订单列表
    @o(a = "app/v2/shopingOrder/appMyStoreSrderList.mvc")
    @e_2
    y<ResultBean<SotreOrderListBean>> getStoreOrderList(@d_2 Map<String, String> map);

    //用户删除订单
    @o(a = "app/v2/shopingOrder/appUserDelOrder.mvc")
    @e_2
    y<ResultBean<Object>> userDelOrder(@d_2 Map<String, String> map);

    //店铺订单详情
    @o(a = "app/v2/shopingOrder/appShopOrderDetails.mvc")
    @e_2
    y<ResultBean<UserBugOrder>> getShopOrderDetails(@d_2 Map<String, String> map);

    //轮播图
    @o(a = "app/v2/banner/appGetBanner.mvc")
    @e_2
    y<ResultBean<NewBannerBean>> getNewBanner(@d_2 Map<String, String> map);

    //商品分类列表
    @o(a = "app/v2/goodsCategory/appGoodsCategoryList.mvc")
    @e_2
    y<ResultBean<ShopCategoryBean>> getGoodsCategoryList(@d_2 Map<String, String> map);

    //积分商品列表
    @o(a = "app/v2/goods/appListIntegralGoods.mvc")
    @e_2
    y<ResultBean<CategoryGoodsBean>> getIntegralGoodsList(@d_2 Map<String, String> map);

    //订单可用优惠券列表
    @o(a = "app/v2/coupon/appOrderCouponList.mvc")
    @e_2
    y<ResultBean<NewCouponBean>> getOrderCouponList(@d_2 Map<String, String> map);

    //扫码
    @o(a = "app/v1/scanLife")
    @e_2
    y<ResultBean<Object>> scanLife(@d_2 Map<String, String> map);

    //扫码2.0
    @o(a = "app/v2/userInfo/scanLife.mvc")
    @e_2
    y<ResultBean<Object>> scanLifeV2(@d_2 Map<String, String> map);

    //获取动态图片的地址
    @o(a = "app/v1/dynamic/appPushDynamicImg")
    @l
    y<ResultBean<ImgUrlBean>> getAppPushDynamicImg(@q_2 b_2 requestBody, @u Map<String, String> params);

    //推送动态（文字）
    @o(a = "app/v2/dynamic/appPushDynamic.mvc")
    @e_2
    y<ResultBean<ReleaseBean>> getPushDynamic(@d_2 Map<String, String> map);
}
