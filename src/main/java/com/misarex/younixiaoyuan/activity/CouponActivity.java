/*
 * Shows the coupon screen as two tabs, usable and history, each a fragment in a ViewPager with a
 * MagicIndicator tab strip above it. initView fills the titles and fragments lists, and initData
 * later hands those fragments to the pager adapter, so initView has to run first. The right-hand
 * toolbar button appears only while the history tab (index 1) is selected. Tapping it opens a
 * confirmation dialog, and confirming calls appEmpty, which posts an encrypted request and, on
 * success, calls requestPage(true) on the history fragment.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.fastgo.sydialoglib.IDialog;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.CouponHistoryFragment;
import com.misarex.younixiaoyuan.fragment.CouponUsableFragment;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.utils.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CouponActivity extends BaseActivity {

    /**
     * Tab labels by page index; getCount takes the tab count from this list, so it must stay the
     * same length as fragments.
     */
    private ArrayList<String> titles = new ArrayList<>();
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    private ViewPagerFragmentAdapter adapter;
    private List<Fragment> fragments;
    private CouponUsableFragment usableFragment;
    private CouponHistoryFragment historyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initStatusBar() {
        // Alpha 0 applies the colour as it is, with no translucent overlay added by the library.
        int color = context.getResources().getColor(R.color.color_status_my);
        StatusBarUtil.setColor(this, color, 0);
    }

    @Override
    public void initView() {

        toolbar_title.setText("优惠券");
        toolbar_text_right.setText("清空");
        // The clear button starts hidden because the pager opens on the usable tab at index 0.
        toolbar_text_right.setVisibility(View.GONE);

        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

        titles.add("可用");
        titles.add("历史");

        fragments = new ArrayList<>();
        usableFragment = new CouponUsableFragment();
        historyFragment = new CouponHistoryFragment();
        fragments.add(usableFragment);
        fragments.add(historyFragment);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);


        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the page offset changes.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.font_gray3));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets the button's visibility at once on a tap; onPageSelected sets it
                        // the same way after setCurrentItem, so the two branches must stay in
                        // step.
                        if (i == 0) {
                            toolbar_text_right.setVisibility(View.GONE);
                        } else {
                            toolbar_text_right.setVisibility(View.VISIBLE);
                        }
                        view_pager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 30dp width whatever the title width is.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set draws nothing, so overriding only the width gives a
        // transparent 15dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });
        // The indicator is moved only by calls to handlePageSelected. Nothing here wires it to the
        // pager, so it tracks swipes only through the listener below.
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magic_indicator);
        // Tension 2.0 makes the line slide a little past the new tab and then settle back, over
        // the 300 ms set next.
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));

        indicatorHelper.setDuration(300);

        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Page 0 is the usable tab, where clearing does not apply; any other index, here
                // only 1, shows the clear button.
                if (i == 0) {
                    toolbar_text_right.setVisibility(View.GONE);
                } else {
                    toolbar_text_right.setVisibility(View.VISIBLE);
                }
                indicatorHelper.handlePageSelected(i);
            }
        });
    }

    @Override
    public void initData() {

        // Needs fragments, which initView builds; if this ran first, the adapter would get a null
        // list.
        adapter = new ViewPagerFragmentAdapter(this.getSupportFragmentManager(), fragments);
        // With only two pages, a limit of 2 keeps both fragments in memory, so historyFragment
        // stays created while the usable tab is showing.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(adapter);

    }

    @Override
    public void initOnclick() {
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDefaultDialogTwo();
            }
        });
    }

    public void showDefaultDialogTwo() {
        // The first button only closes the dialog. The second clears the history through appEmpty
        // and then closes it.
        DialogUtil.showDialogWithButtons(this, "清空提示", "确定清空历史优惠券？", "返回", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog dialog) {
                dialog.dismiss();
            }
        }, "确认", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog dialog) {
                // appEmpty only starts the request, so the dialog closes without waiting for the
                // server's reply.
                appEmpty();
                dialog.dismiss();
            }
        });
    }

    // Clears the coupon history on the server, then refreshes the history list.
    public void appEmpty() {
        // Params are serialized with Gson, encrypted, and sent as "data" with "encipher"
        // set to "1". The uuid from UserPrefs scopes the clear to the stored user.
        HashMap<String, Object> parmaterParam = new HashMap<>();

        parmaterParam.put("source", "ANDROID");

        // The uuid is read when the request is built, so it reflects the user stored at that
        // moment.
        parmaterParam.put("uuid", UserPrefs.getUuid());
        Gson gson = new Gson();
        String json = gson.toJson(parmaterParam);

        Map<String, String> param = new HashMap<>();

        param.put("encipher", "1");
        try {
            param.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the IO scheduler and the callbacks run on the main thread, so the
        // success handler can update the history fragment's views directly.
        ApiClient.getInstance().getService().getAppempty(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        // true is passed to the history fragment so it reloads its list after the
                        // server confirms the clear.
                        historyFragment.requestPage(true);
                    }

                    // Neither a failure result nor an error does anything here, so the history
                    // list is left as it was.
                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {

                    }
                });

    }

}
