/*
 * Shows a points shop screen: a header with the signed-in user's avatar, name, membership label
 * and point total, above a tab strip that drives a ViewPager with one ShopCategoryFragment per
 * category. setupViews sets the toolbar text and reads the stored user. loadData starts two
 * independent network requests only when a uuid is stored, and both deliver their results on the
 * main thread. The user request saves and displays the fresh user. The category request replaces
 * the category list and then calls setupIndicator, which rebuilds the titles, child fragments,
 * MagicIndicator navigator and pager adapter from that list.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.panc.stickheadscrollviewlibrary.StickHeadScrollView;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.ExchangeRecordsActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShopCategoryBean;
import com.misarex.younixiaoyuan.bean.UserBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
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

public class NewIntegralShopFragment extends BaseFragment {
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;

    @Bind(R.id.my_head)
    CircleImageView my_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.li_vip)
    LinearLayout li_vip;
    @Bind(R.id.tv_vip_type)
    TextView tv_vip_type;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.mStickHeadScrollView)
    StickHeadScrollView mStickHeadScrollView;
    /**
     * This holds the stored user read in setupViews and is replaced by each successful user fetch.
     */
    private UserBean user;
    /**
     * This list is replaced wholesale by loadCategories. setupIndicator reads it by index to build
     * titles and pages.
     */
    ArrayList<ShopCategoryBean.ListBean> categories = new ArrayList<>();
    /**
     * titles and fragments are parallel lists: entry i of each comes from category i. The
     * navigator adapter reads titles through this field, so it always sees the latest list.
     */
    ArrayList<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerFragmentAdapter adapter;

    @Override
    public void setupViews(View rootView) {

        toolbar_title.setText("积分商城");
        toolbar_text_right.setText("兑换记录");
        // showUser is not called here, so the header views stay empty until fetchUserInfo
        // succeeds.
        user = UserPrefs.getUser();
    }

    /**
     * The request runs on an io thread and is observed on the main thread, so the success handler
     * may touch views directly.
     */
    public void fetchUserInfo(Map<String, String> data) {
        ApiClient.getInstance().getService().getUserAppMyV3(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<UserBean>() {

                    @Override
                    protected void handleSuccess(ResultBean<UserBean> resultBean) throws Exception {
                        // The user is saved to prefs before the field is updated, so a later
                        // setupViews reads this fresh copy.
                        UserPrefs.saveUser(resultBean.getData());
                        user = resultBean.getData();
                        showUser(user);
                    }

                    @Override
                    protected void handleFailure(ResultBean<UserBean> resultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable t, boolean netWork) throws Exception {

                    }
                });

    }

    /**
     * user and its getVipMsg() must be non-null, because equals is called on the message.
     */
    public void showUser(UserBean user) {
        ImageLoader.load(context, user.getHead(), my_head);
        tv_name.setText(user.getUserName());

        if (user.getVipMsg().equals("月会员")) {
        } else if (user.getVipMsg().equals("年会员")) {

        } else {

        }
        tv_vip_type.setText(user.getVipMsg());
        // The point count is concatenated with a fixed suffix. For example, 120 points shows as
        // "120" followed by that suffix.
        tv_integral.setText(user.getIntegral() + "积分");

    }

    public void setupIndicator() {
        // Fresh lists are built on each call, so a second successful category load does not append
        // duplicate tabs or pages.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            titles.add(categories.get(i).getName());
            // The entity id is turned into a String with + "" before it is handed to the child
            // fragment.
            fragments.add(ShopCategoryFragment.newInstance(categories.get(i).getEntityId() + ""));
        }

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.current_time_text));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, which is 30dp
                // tall 4dp, instead of matching the title text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Only the intrinsic width is overridden, so the colorless divider simply inserts 15dp of
        // space between adjacent titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });

        // Only page selections are forwarded to the helper, so the indicator moves with a 300ms
        // overshoot animation at tension 2.0 instead of following the swipe offset.
        final FragmentContainerHelper helper = new FragmentContainerHelper(magic_indicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);

        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
            }
        });

        // The adapter gets the child fragment manager, so the category pages are owned by this
        // fragment rather than by the activity.
        adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments);
        // Up to two pages on each side of the current one are kept alive.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(adapter);

        // This call runs last, after the indicator and the pager both have their content.
        mStickHeadScrollView.resetHeight(magic_indicator, view_pager);

    }

    @Override
    public void loadData() {
        // Without a valid stored uuid, neither request is made and the header and tabs stay empty.
        if (StringUtils.isValid(UserPrefs.getUuid())) {
            fetchUserInfo(getEncryptedParams());
            loadCategories();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadCategories() {

        ApiClient.getInstance().getService().getShopCategories(getEncryptedParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ShopCategoryBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ShopCategoryBean> resultBean) throws Exception {
                        categories = new ArrayList<>();
                        // The list from the response is cast to ArrayList and replaces the field
                        // before setupIndicator reads it.
                        categories = (ArrayList<ShopCategoryBean.ListBean>) resultBean.getData().getList();
                        setupIndicator();

                    }

                    @Override
                    protected void handleFailure(ResultBean<ShopCategoryBean> resultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable t, boolean netWork) throws Exception {

                    }
                });
    }

    @Override
    public void setListeners() {
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap delegates to the base-class helper with ExchangeRecordsActivity as the
                // target.
                startActivityIfLoggedIn(ExchangeRecordsActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The ViewBinder looks up all of its ids in this layout.
        return R.layout.fragment_integral_shop;
    }
}
