/*
 * Lets the user tick goods from a stock record that are still unreceived and submit them as
 * received. init reads the goods list and the stock-log id from the launching intent. initView
 * splits that list by receive status, and initData shows only the unreceived part. The confirm
 * button runs validate and then appReceivingGoods. The adapter's checkboxes, the select-all
 * action, validate and the request all share selectedEntityIds. On a successful response the
 * activity returns result code 999 and closes.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShopStockDetailsBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfirmationReceiptActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.btn_config)
    Button btn_config;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    private ReceiptGoodsAdapter goodsAdapter;
    /**
     * Replaced in init by the intent's "data" extra, so it can become null when that extra is
     * absent; initView checks for that.
     */
    private ArrayList<ShopStockDetailsBean.ListBean> goodsList = new ArrayList<>();
    private ArrayList<ShopStockDetailsBean.ListBean> unreceivedList = new ArrayList<>();//待收货
    private ArrayList<ShopStockDetailsBean.ListBean> receivedList = new ArrayList<>();//已收货
    /**
     * Selected rows: the key is the adapter position and the value is that row's entity id as
     * text. Insertion order is kept, so the ids in the request follow the order in which rows were
     * checked.
     */
    private Map<Integer, String> selectedEntityIds = new LinkedHashMap<>();
    /**
     * Refilled on each submission; it is cleared first so repeated taps do not pile up ids.
     */
    private ArrayList<String> detailIds = new ArrayList<>();
    /**
     * Comes from the intent and is sent back unchanged in the receive request.
     */
    private String shopStockLogId;//ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmation_of_receipt;
    }

    @Override
    public void init() {
        goodsList = (ArrayList<ShopStockDetailsBean.ListBean>) getIntent().getSerializableExtra("data");
        shopStockLogId = getIntent().getStringExtra("schoolShopStockLogId");
    }

    @Override
    public void initView() {
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                // Only the exact status "RECEIV_UNRECEIVED" goes to unreceivedList, and any other
                // value counts as received. getReceivStatus() must not return null at this point.
                if (goodsList.get(i).getReceivStatus().equals("RECEIV_UNRECEIVED")) {
                    unreceivedList.add(goodsList.get(i));
                } else {
                    receivedList.add(goodsList.get(i));
                }
            }
        }
        toolbar_title.setText("确认收货");
        toolbar_text_right.setText("全选");
    }

    @Override
    public void initData() {
        // The adapter is backed by unreceivedList itself, so row positions equal indexes into that
        // list.
        goodsAdapter = new ReceiptGoodsAdapter(R.layout.item_shop_config, unreceivedList);
        // A span count of 1 lays the grid out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(goodsAdapter);
    }

    class ReceiptGoodsAdapter extends BaseQuickAdapter<ShopStockDetailsBean.ListBean, BaseViewHolder> {
        public ReceiptGoodsAdapter(int layoutResId, @Nullable List<ShopStockDetailsBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShopStockDetailsBean.ListBean item) {
            ImageLoader.loadImage(mContext, item.getGoods().getGoodsImg(), (ImageView) holder.getView(R.id.iv_shop_pic));
            holder.setText(R.id.tv_shop_name, item.getGoods().getGoodsName());
            holder.setText(R.id.tv_now_price, "" + item.getUniWarehouseCount());
            final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
            // The listener is detached before the checked state is set. Otherwise setChecked on a
            // recycled row would fire the previous row's listener and add or remove the wrong key
            // in selectedEntityIds.
            checkBox.setOnCheckedChangeListener(null);
            // The state is restored from the map by position. For example, after select-all over
            // three items, keys 0, 1 and 2 exist and every row binds as ticked.
            if (selectedEntityIds.size() > 0) {
                if (selectedEntityIds.get(holder.getAdapterPosition()) != null) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Uses the holder's adapter position at the moment of the click, so
                        // unchecking removes the same key that checking added.
                        selectedEntityIds.put(holder.getAdapterPosition(), "" + item.getEntityID());
                    } else {
                        selectedEntityIds.remove(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * 收货
     */
    public void appReceivingGoods() {
        Map<String, Object> map_statues = new HashMap<>();
        map_statues.put("source", "ANDROID");
        map_statues.put("uuid", UserPrefs.getUuid());
        detailIds.clear();
        // Walks the keys in insertion order. If rows 2 and 0 are checked in that order, with
        // entity ids 15 and 7, detailIds becomes ["15","7"].
        Set<Integer> keys = selectedEntityIds.keySet();
        for (int key : keys) {
            detailIds.add(selectedEntityIds.get(key));
        }
        // Turning off HTML escaping keeps characters such as quotes, < and = literal in the JSON.
        Gson mGson2 = new GsonBuilder().disableHtmlEscaping().create();
        // detailIDs is stored as a JSON string nested inside the outer JSON, so the body holds
        // "detailIDs":"[\"15\",\"7\"]" rather than an array.
        map_statues.put("detailIDs", mGson2.toJson(detailIds));
        map_statues.put("schoolShopStockLogId", shopStockLogId);
        String sJsonData2 = mGson2.toJson(map_statues);
        Map<String, String> map = new HashMap<>();
        // What is sent is a flat map: encipher=1 plus the encrypted JSON under "data".
        map.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(sJsonData2);
            map.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on an IO thread, and its callbacks run on the main thread so that the
        // toast, setResult and finish touch the UI safely.
        ApiClient.getInstance().getService().appReceivingGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                        ToastUtils.showShortCenter(context, "收货成功");
                        Intent intent = new Intent();
                        // The caller receives result code 999 with an empty intent.
                        setResult(999, intent);
                        finish();
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {

                    }
                });
    }

    @Override
    public void initOnclick() {
        btn_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection stops here, so no request is sent.
                if (validate()) {
                    appReceivingGoods();
                }
            }
        });
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts position i mapped to its entity id for every unreceived row, overwriting
                // any existing keys with the same ids. notifyDataSetChanged then rebinds every
                // row, and convert shows each box as ticked.
                allSelected = true;
                for (int i = 0; i < unreceivedList.size(); i++) {
                    selectedEntityIds.put(i, "" + unreceivedList.get(i).getEntityID());
                }
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    boolean allSelected = false;

    /**
     * 数据校验
     */
    public boolean validate() {
        // Returns false and shows a toast when no row is selected; any selection at all passes.
        if (selectedEntityIds.size() == 0) {
            ToastUtils.showShort(context, "请选择收货物品");
            return false;
        }
        return true;
    }
}
