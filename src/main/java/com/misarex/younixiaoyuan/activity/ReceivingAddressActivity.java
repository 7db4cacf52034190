/*
 * Shows the user's delivery addresses in a single-column list and lets the user add, edit and
 * delete addresses, switch the default address, and pick an address to hand back to the calling
 * screen. Every server call builds a JSON map with source and uuid, plus any call-specific keys,
 * encrypts it with AesCrypto, and sends it as "data" with "encipher" set to "1". The calls run on
 * an RxJava io thread and deliver their results on the main thread. The list is fetched in
 * onResume, so it refreshes each time the screen comes back to the foreground. Setting a default
 * refetches the list, while deleting removes the row locally. addressList is shared by the fetch,
 * delete and pick handlers, and it must match the adapter's rows because those handlers index into
 * it by position.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.AdressBean2;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivingAddressActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_add_address)
    TextView tv_add_address;
    /**
     * Created in initView and given its listeners in initOnclick, so initView has to run before
     * initOnclick.
     */
    private AddressAdapter addressAdapter;
    /**
     * Read from the "type" intent extra and null when that extra is absent; the item click checks
     * it to decide whether tapping a row returns that row to the caller.
     */
    private String type = "";
    /**
     * Backs the adapter rows; each fetch replaces it, each successful delete shrinks it, and the
     * delete and pick handlers read it by position.
     */
    private List<AdressBean2.AddreListBean> addressList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receiving_addres;
    }

    @Override
    public void init() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        toolbar_title.setText("收货地址");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        addressAdapter = new AddressAdapter(R.layout.item_add_address, addressList);
        // The adapter shows this view whenever it has no rows, for example before the first fetch
        // returns or after the last address is deleted.
        addressAdapter.setEmptyView(initBeforeView());
        // A vertical grid with one column, so the rows are laid out as a plain list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(addressAdapter);

    }

    private View initBeforeView() {
        // Inflated without a parent view; the adapter attaches it only while the list is empty.
        return getLayoutInflater().inflate(R.layout.item_empty_view1, null);
    }

    @Override
    public void initOnclick() {
        tv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming back from that screen fires onResume, which refetches the list so a newly
                // added address shows up.
                jumpToActivity(AddAddressActivity.class);
            }
        });
        // Fires only for child views registered with addOnClickListener in convert, and the only
        // one registered is li_dele, so this is the delete action for the row at position.
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                new android.support.v7.app.AlertDialog.Builder(context)
                        .setTitle("确认删除吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the same request envelope as the list fetch, plus addreID.
                                // The ID is read from addressList only when the user confirms, not
                                // when the dialog opens.
                                Map<String, String> behalf = new HashMap<>();
                                behalf.put("source", "ANDROID");
                                behalf.put("uuid", UserPrefs.getUuid());
                                behalf.put("addreID", "" + addressList.get(position).getEntityID());
                                String userInfo = new Gson().toJson(behalf);
                                Map<String, String> param = new HashMap<>();
                                param.put("encipher", "1");
                                // If encryption throws, the stack trace is printed and the request
                                // is still sent, with no data entry.
                                try {
                                    param.put("data", AesCrypto.encrypt(userInfo));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The position is passed on so the success callback can remove
                                // that same row.
                                appDelAddre(param, position);

                            }
                        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap acts only when StringUtils.isValid rejects type; otherwise a tap on the
                // row body does nothing.
                if (!StringUtils.isValid(type)) {
                    // Reuses the launching intent, adds the chosen address under "addressData" as
                    // a Serializable, and finishes with RESULT_ADDRESS so the caller receives it
                    // in its result callback.
                    Intent intent = getIntent();
                    intent.putExtra("addressData", (Serializable) addressList.get(position));
                    setResult(RESULT_ADDRESS, intent);
                    finish();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Runs on first display and on every return to this screen, for example after adding or
        // editing an address, so the list always reflects the server.
        super.onResume();
        Map<String, String> behalf = new HashMap<>();
        behalf.put("source", "ANDROID");
        behalf.put("uuid", UserPrefs.getUuid());
        String userInfo = new Gson().toJson(behalf);
        Map<String, String> param = new HashMap<>();
        param.put("encipher", "1");
        try {
            param.put("data", AesCrypto.encrypt(userInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appAddreList(param);
    }

    /**
     * Deletes the address on the server, and on success removes the row at the same position
     * locally without refetching. On failure or error the list is left as it was.
     */
    public void appDelAddre(Map<String, String> param, final int position) {
        ApiClient.getInstance()
                .getService()
                .appDelAddre(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> m) throws Exception {
                        ToastUtils.showToast(context, "删除成功");
                        // Removing the row shifts later rows up by one, and setNewData then
                        // redraws the adapter from the shortened list so positions stay aligned.
                        addressList.remove(position);
                        addressAdapter.setNewData(addressList);
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> m) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable e, boolean useCache) throws Exception {

                    }
                });
    }

    /**
     * Fetches the user's addresses and points both addressList and the adapter at the returned
     * list, keeping the positions used by delete and pick in step with what is shown. On failure
     * or error the old rows stay in place.
     */
    public void appAddreList(Map<String, String> param) {
        ApiClient.getInstance()
                .getService()
                .appAddreList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<AdressBean2>() {
                    @Override
                    protected void handleSuccess(ResultBean<AdressBean2> m) throws Exception {
                        addressList = m.getData().getAddreList();
                        addressAdapter.setNewData(m.getData().getAddreList());
                    }

                    @Override
                    protected void handleFailure(ResultBean<AdressBean2> m) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable e, boolean useCache) throws Exception {

                    }
                });
    }

    /**
     * Sends addreID together with isDefault, which is "1" for true and "0" for false. On success
     * it refetches the whole list instead of patching a row, so every row's switch is redrawn from
     * the server's flags.
     */
    public void appSetDefault(String id, boolean isDefault) {
        Map<String, String> behalf = new HashMap<>();
        behalf.put("source", "ANDROID");
        behalf.put("uuid", UserPrefs.getUuid());
        behalf.put("addreID", "" + id);
        if (isDefault) {
            behalf.put("isDefault", "1");
        } else {
            behalf.put("isDefault", "0");
        }
        String userInfo = new Gson().toJson(behalf);
        Map<String, String> param = new HashMap<>();
        param.put("encipher", "1");
        try {
            param.put("data", AesCrypto.encrypt(userInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance()
                .getService()
                .appSetDefault(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> m) throws Exception {
                        // Rebuilds the plain list request, with only source and uuid, for the
                        // refetch that follows a successful change.
                        Map<String, String> behalf = new HashMap<>();
                        behalf.put("source", "ANDROID");
                        behalf.put("uuid", UserPrefs.getUuid());

                        String userInfo = new Gson().toJson(behalf);
                        Map<String, String> param = new HashMap<>();
                        param.put("encipher", "1");
                        try {
                            param.put("data", AesCrypto.encrypt(userInfo));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        appAddreList(param);
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> m) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable e, boolean useCache) throws Exception {

                    }
                });
    }

    public static final int REQUEST_ADDRESS = 601;
    /**
     * Result code set when a picked address is returned to the caller.
     */
    public static final int RESULT_ADDRESS = 602;

    /**
     * Binds each AddreListBean to the item_add_address layout: name, mobile number, full address
     * text, default switch, edit button and delete control.
     */
    public class AddressAdapter extends BaseQuickAdapter<AdressBean2.AddreListBean, BaseViewHolder> {
        public AddressAdapter(int layoutResId, @Nullable List<AdressBean2.AddreListBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, final AdressBean2.AddreListBean item) {
            helper.setText(R.id.tv_name, item.getUsername());
            helper.setText(R.id.tv_moblie, item.getMobile());
            // administraRegi holds comma-separated parts, each followed by a space, with addre
            // appended after them; for example, "A,B,C" with addre "X" becomes "A B C X". When
            // administraRegi is null, tv_address is not set here.
            if (item.getAdministraRegi() != null) {
                String[] strings = item.getAdministraRegi().split(",");
                String str = "";
                for (int i = 0; i < strings.length; i++) {
                    str = str + strings[i] + " ";
                }
                helper.setText(R.id.tv_address, str + item.getAddre());

            }
            SwitchButton switchButton = helper.getView(R.id.switchButton);
            // Only isDefault == 1 shows the switch as checked; any other value shows it unchecked.
            if (item.getIsDefault() == 1) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
            // A click listener is used rather than a checked-change listener, so the setChecked
            // calls above send no request. A tap asks the server for the opposite of the item's
            // current flag, and the refetch after success redraws the switch.
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIsDefault() == 1) {
                        appSetDefault("" + item.getEntityID(), false);
                    } else {
                        appSetDefault("" + item.getEntityID(), true);
                    }

                }
            });
            helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the edit screen with this item under the "item" extra; onResume
                    // refetches the list when that screen closes.
                    Intent intent = new Intent(mContext, AddAddressActivity.class);
                    intent.putExtra("item", item);
                    mContext.startActivity(intent);


                }
            });
            // Registers li_dele so that taps on it reach the item-child listener set up in
            // initOnclick.
            helper.addOnClickListener(R.id.li_dele);
        }
    }

}
