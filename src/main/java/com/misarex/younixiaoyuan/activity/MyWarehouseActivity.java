/*
 * Shows a shop's warehouse as two linked lists: category names on the left and, on the right, one
 * flat list where each category's header row is followed by its goods. init reads the shop id from
 * the intent, and initData calls goodsList, which encrypts the request and fetches the goods. On
 * success it fills categoryNames, items and headerPositions, then builds the left list and the
 * right list. Scrolling the right list moves a floating title and highlights the matching left
 * category, while tapping a left category scrolls the right list to that category's header.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.UniWarehouseAdapter;
import com.misarex.younixiaoyuan.adapter.SelectableTextAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShopDetailBean;
import com.misarex.younixiaoyuan.bean.UniWarehouseListBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.utils.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWarehouseActivity extends BaseActivity {
    @Bind(R.id.rec_left)
    RecyclerView recLeft;
    @Bind(R.id.rec_right)
    RecyclerView recRight;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_go_strock)
    TextView tv_go_strock;
    @Bind(R.id.re_null)
    RelativeLayout re_null;
    @Bind(R.id.tv_go_buy)
    TextView tv_go_buy;

    private SelectableTextAdapter leftAdapter;

    /**
     * Category names in server order, so index i here matches left-list row i and headerPositions
     * entry i.
     */
    private List<String> categoryNames;
    /**
     * Flattened right-list rows: a header bean per category followed by that category's goods;
     * e.g. category A with 2 goods and B with 1 give [A, a1, a2, B, b1].
     */
    private List<UniWarehouseListBean> items;
    /**
     * Adapter positions of the header rows in items; for the example above this is [0, 3].
     */
    private List<Integer> headerPositions = new ArrayList<>();
    private UniWarehouseAdapter rightAdapter;
    private GridLayoutManager rightLayoutManager;
    /**
     * Adapter position of the first visible right row, which the floating title follows. It starts
     * at 0, where the first header sits.
     */
    private int currentGroup = 0;
    /**
     * Height of the floating title, read in onScrollStateChanged; until the first scroll-state
     * change it stays 0.
     */
    private int titleHeight;
    private String shopId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_warehouse;
    }

    @Override
    public void init() {
        // getStringExtra returns null when the extra is absent; the value is sent as schoolShopID
        // and passed on unchanged to StockWarehouseActivity.
        shopId = getIntent().getStringExtra("schoolShopID");
    }

    @Override
    public void initView() {
        toolbar_title.setText("我的仓库");
    }

    @Override
    public void initData() {
        goodsList();
    }


    /**
     * Schedules a dismissal 10000 ms after showing, so the dialog closes after that time whether
     * or not a callback has already dismissed it.
     */
    public void showLoadingDialog() {
        DialogUtil.showLoading(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading(context);
            }
        }, 10000);
    }

    public void goodsList() {
        // The plain parameters are serialized to JSON with Gson, encrypted by AesCrypto.encrypt
        // and sent as the data field next to encipher=1.
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("schoolShopID", shopId);
        Gson converter = new Gson();
        String body = converter.toJson(params);

        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");
        // If encryption throws, the exception is only printed and the request goes out without a
        // data field.
        try {
            map.put("data", AesCrypto.encrypt(body));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("hwd", "111");
        showLoadingDialog();
        // The request runs on the io scheduler and the callbacks run on the main thread, which the
        // view updates in handleSuccess require.
        ApiClient.getInstance().getService().getWarehouseGoodsList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<ShopDetailBean>() {
            @Override
            protected void handleSuccess(ResultBean<ShopDetailBean> consumeRecordListBean) throws Exception {
                // Both lists are recreated on each success; these are the instances the adapters
                // receive in setupLeftList and initBeforeView.
                categoryNames = new ArrayList<>();
                items = new ArrayList<>();
                DialogUtil.dismissLoading(context);
                // An empty category list shows re_null. The loops below then add nothing, and both
                // lists are handed on empty.
                if (consumeRecordListBean.getData().getList().size() == 0){
                    re_null.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < consumeRecordListBean.getData().getList().size(); i++) {
                    categoryNames.add(consumeRecordListBean.getData().getList().get(i).getCategoryName());
                    // The header row carries isHeader true and the category name. Headers and
                    // goods share the UniWarehouseListBean type, so one adapter can render both.
                    items.add(new UniWarehouseListBean(true, consumeRecordListBean.getData().getList().get(i).getCategoryName()));
                    for (int j = 0; j < consumeRecordListBean.getData().getList().get(i).getUniWarehouseList().size(); j++) {
                        items.add(consumeRecordListBean.getData().getList().get(i).getUniWarehouseList().get(j));
                    }
                }

                // Records each header index so that a left-row position can be mapped to the
                // right-list position to scroll to.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isHeader) {
                        headerPositions.add(i);
                    }
                }
                // setupLeftList runs first because the scroll listener installed in initBeforeView
                // calls leftAdapter.highlight.
                setupLeftList();
                initBeforeView();
            }

            @Override
            protected void handleFailure(ResultBean<ShopDetailBean> consumeRecordListBean) throws Exception {

            }

            @Override
            protected void handleError(Throwable e, boolean b) throws Exception {

            }
        });
    }


    @Override
    public void initOnclick() {
        // Both the stock button and the buy button open StockWarehouseActivity with the same shop
        // id.
        tv_go_strock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StockWarehouseActivity.class);
                intent.putExtra("schoolShopID",shopId);
                startActivity(intent);
            }
        });

        tv_go_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StockWarehouseActivity.class);
                intent.putExtra("schoolShopID",shopId);
                startActivity(intent);
            }
        });
    }

    private void initBeforeView() {
        // A single-column grid, so each right-list row spans the full width.
        rightLayoutManager = new GridLayoutManager(context, 1);
        if (rightAdapter == null) {
            rightAdapter = new UniWarehouseAdapter(R.layout.scroll_right_my,
                    R.layout.layout_right_title, items);
            recRight.setLayoutManager(rightLayoutManager);
            // Insets every row by 3dp on each side. This is only added when the adapter is first
            // created.
            recRight.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3));
                }
            });
            recRight.setAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }

        // Sets the floating title right away, before any scroll event has happened.
        if (!items.isEmpty() && items.get(currentGroup).isHeader) {
            rightTitle.setText(items.get(currentGroup).header);
        }
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Refreshes the title height whenever scrolling starts, settles or stops, so the
                // header-push arithmetic below uses the measured height.
                titleHeight = rightTitle.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // If the row at currentGroup is a laid-out header at least titleHeight from the
                // top, the floating title sits just above it; e.g. a top of 120px and a title of
                // 40px give y 80. Otherwise the title is pinned at y 0.
                if (!items.isEmpty() && items.get(currentGroup).isHeader) {
                    // 吸附效果的重点代码
                    View childAtView = rightLayoutManager.findViewByPosition(currentGroup);
                    if (childAtView != null) {
                        if (childAtView.getTop() >= titleHeight) {
                            rightTitle.setY(childAtView.getTop() - titleHeight);
                        } else {
                            rightTitle.setY(0);
                        }
                    }
                }
                // 第一个可见项变化时，更新悬浮标题
                int firstVisibleGroup = rightLayoutManager.findFirstVisibleItemPosition();
                // When currentGroup moves to a goods row, the title text is left as the last
                // header set.
                if (currentGroup != firstVisibleGroup) {
                    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
                    // row is visible, so that case is skipped.
                    if (firstVisibleGroup >= 0) {
                        currentGroup = firstVisibleGroup;
                        // 悬浮栏回到原位
                        rightTitle.setY(0);
                        if (items.get(currentGroup).isHeader) {
                            rightTitle.setText(items.get(currentGroup).header);
                        }
                    }
                }

                // Calls highlight for every left row whose name equals the floating title text;
                // with duplicate names each match is highlighted in turn.
                int categorySize = categoryNames.size();
                for (int i = 0; i < categorySize; i++) {
                    String nowName = categoryNames.get(i);
                    if (nowName.equals(rightTitle.getText().toString())) {
                        leftAdapter.highlight(i);
                    }
                }
                // 右边列表到达最后一项时，选中左边最后一个分类
                if (rightLayoutManager.findLastCompletelyVisibleItemPosition() == items.size() - 1) {
                    leftAdapter.highlight(categoryNames.size() - 1);
                }
            }
        });
    }

    private void setupLeftList() {
        if (leftAdapter == null) {
            // Created with no data; setNewData below supplies categoryNames.
            leftAdapter = new SelectableTextAdapter(R.layout.scroll_left, null);
            recLeft.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }

        leftAdapter.setNewData(categoryNames);
        // The listener is set again on every call. onItemChildClick reacts only to clicks on the
        // child whose id is item.
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        // Maps left row i to header i in the right list, and offset 0 puts that
                        // header at the top; e.g. left row 1 with headers [0, 3] scrolls to row 3.
                        leftAdapter.highlight(position);
                        // 将点击的左边item position,转换成右边大List的position, 让右边的大List滑动到指定position
                        rightLayoutManager.scrollToPositionWithOffset(headerPositions.get(position), 0);
                }
            }
        });
    }
}
