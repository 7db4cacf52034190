/*
 * Shows one goods item with its point cost, stock, description and an image banner, and lets the
 * user go on to confirm an exchange. init reads the goods bean, a flag and an exchange-record id
 * from the intent. initView and initData then choose a mode by the flag. Without a valid flag, the
 * page fills from the goods bean that was passed in. With a valid flag, it shows the
 * exchange-detail block and requests the record from the server with an encrypted JSON body, then
 * fills the views on the main thread when the reply arrives.
 */
package com.misarex.younixiaoyuan.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.CategoryGoodsBean;
import com.misarex.younixiaoyuan.bean.ExchangeRecordsBean;
import com.misarex.younixiaoyuan.bean.PicBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情，传入flag时显示兑换详情
 */
public class GoodsDetailsActivity extends BaseActivity{

    /**
     * Set in init from the "data" extra; setData uses it, and tapping the exchange button passes
     * it on.
     */
    private CategoryGoodsBean.GoodsListBean  goodsBean;

    /**
     * init replaces this default with the "flag" extra; a valid value switches the page to
     * exchange-detail mode.
     */
    private String flag = "";
    /**
     * Record id sent to the server; 0 when the intent has no "goodsConvertID".
     */
    private int goodsConvertId;

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_store)
    TextView tv_store;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_depict)
    TextView tv_depict;
    @Bind(R.id.tv_useLimitMsg)
    TextView tv_useLimitMsg;
    @Bind(R.id.tv_freight)
    TextView tv_freight;
    @Bind(R.id.tv_orderNo)
    TextView tv_orderNo;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_useLimitMsg1)
    TextView tv_useLimitMsg1;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    @Bind(R.id.li_exchange_detail)
    LinearLayout li_exchange_detail;
    @Bind(R.id.li_time)
    LinearLayout li_time;
    @Bind(R.id.tv_goods_price)
    TextView tv_goods_price;
    @Bind(R.id.banner)
    XBanner banner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void init() {
        goodsBean = (CategoryGoodsBean.GoodsListBean) getIntent().getSerializableExtra("data");
        flag = getIntent().getStringExtra("flag");
        goodsConvertId = getIntent().getIntExtra("goodsConvertID",0);

    }

    @Override
    public void initView() {
        toolbar_title.setText("商品详情");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        // In exchange mode the detail block is shown and the time row and exchange button are
        // hidden, so the button's click path is reached only in goods mode.
        if(StringUtils.isValid(flag)){
            //兑换详情
            li_exchange_detail.setVisibility(View.VISIBLE);
            li_time.setVisibility(View.GONE);
            btn_goLogin.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Height is 0.63 of the width left after 20dp of margin; for example, a 1080px screen
        // where dp2px gives 60 yields (1080-60)*0.63 = 642.6, truncated to 642px.
        params.height = (int) ((ScreenUtils.getScreenWidth(this)-ScreenUtils.dp2px(this,20))*0.63);
        banner.setLayoutParams(params);
        // Draws the money price struck through.
        tv_goods_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


    }

    /**
     * Sets an empty click handler and a loader that treats each model as a PicBean and each page
     * view as a SimpleDraweeView, so layout_fresco_imageview must hold a SimpleDraweeView.
     */
    private void initBanner(XBanner banner) {
        //设置广告图片点击事件
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                //使用Fresco加载图片
                PicBean info=((PicBean)model);
                ((SimpleDraweeView)view).setImageURI(Uri.parse(info.getImgurl()));
            } });
    }

    public void setData(CategoryGoodsBean.GoodsListBean  data){
        // Images are wrapped as PicBean models; with an empty list the banner gets no data and no
        // loader.
        if(data.getImgList().size()>0){
            List<PicBean> list = new ArrayList<>();
            for(int i = 0;i<data.getImgList().size();i++){
                list.add(new PicBean(data.getImgList().get(i)));
            }
            banner.setBannerData(R.layout.layout_fresco_imageview,list);
            initBanner(banner);
        }

        tv_integral.setText(data.getIntegral()+"");//使用积分
        tv_store.setText("剩余"+data.getStore());//剩余库存
        tv_name.setText(data.getName());//商品名称
        // Literal two-character \n sequences in the description become real line breaks.
        tv_depict.setText(data.getDepict().replace("\\n","\n"));//商品描述
        tv_useLimitMsg.setText(data.getUseLimitMsg());//温馨提示
        btn_goLogin.setText(data.getIntegral()+"积分兑换");//兑换使用积分
        tv_goods_price.setText(data.getMoney()+"元");
        // The user's balance is stored as a string and parsed here. If the cost is above it, the
        // button is disabled and greyed: a cost of 500 against "300" disables it, while equal
        // values leave it enabled.
        if(data.getIntegral()>Integer.parseInt(UserPrefs.getUser().getIntegral())){
            btn_goLogin.setEnabled(false);
            btn_goLogin.setBackgroundColor(UiUtils.getColor2(R.color.color_status_3));
        }

    }


    /**
     * Fills the views from an exchange record: the cost comes from getUseIntegral, the description
     * is shown unchanged, and receiver, phone, address, freight and order number fill the detail
     * block.
     */
    public void setEechangeData(ExchangeRecordsBean.GoodsConvertBean data){
        if(data.getImg_detail().size()>0){
            List<PicBean> list = new ArrayList<>();
            for(int i = 0;i<data.getImg_detail().size();i++){
                list.add(new PicBean(data.getImg_detail().get(i)));
            }
            banner.setBannerData(R.layout.layout_fresco_imageview,list);
            initBanner(banner);
        }

        tv_integral.setText(data.getUseIntegral()+"");//使用积分
        tv_store.setText("剩余"+data.getStore());//剩余库存
        tv_name.setText(data.getName());//商品名称
        tv_depict.setText(data.getDepict());//商品描述
        btn_goLogin.setText(data.getUseIntegral()+"积分兑换");//兑换使用积分
        tv_useLimitMsg1.setText(data.getUseLimitMsg());//温馨提示
        tv_freight.setText(data.getFreight());
        tv_orderNo.setText(data.getOrderNo());

        tv_user_name.setText("收货人："+data.getUsername());
        tv_phone.setText("电话："+data.getMobile());
        tv_address.setText("收货地址："+data.getAddress());

    }



    @Override
    public void initData() {
        // Only one source fills the views: the server record in exchange mode, or the intent bean
        // otherwise.
        if(StringUtils.isValid(flag)){
            appGoodsConvertDetail();
        }else {
            setData(goodsBean);
        }

    }

    @Override
    public void initOnclick() {
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same goods bean on to the confirmation screen.
                Intent intent = new Intent(context,ConfirmationExchangeActivity.class);
                intent.putExtra("data",goodsBean);
                startActivity(intent);
            }
        });

    }


    //兑换记录详情
    public void appGoodsConvertDetail() {
        // The three fields are serialized to JSON, encrypted with AesCrypto and sent as "data",
        // with "encipher" set to 1.
        Map<String, String> params = new HashMap<String, String>();

        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("goodsConvertID", goodsConvertId+"");
        Gson serializer = new Gson();
        String query = serializer.toJson(params);

        Map<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("encipher", "1");
        try {
            httpParams.put("data", AesCrypto.encrypt(query));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and delivers its callbacks on the main thread,
        // which the view updates in handleSuccess require.
        ApiClient.getInstance().getService()
                .getGoodsConvertDetail(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new ResultCallback<ExchangeRecordsBean>() {

            @Override
            protected void handleSuccess(ResultBean<ExchangeRecordsBean> result) throws Exception {
                //请求成功后更新视图
                ExchangeRecordsBean bean = result.getData();
                setEechangeData(bean.getGoodsConvert());
            }

            // Failure and error replies leave the views as they are.
            @Override
            protected void handleFailure(ResultBean<ExchangeRecordsBean> result) throws Exception {

            }

            @Override
            protected void handleError(Throwable error, boolean isNetWorkError) throws Exception {

            }



        });
    }
}
