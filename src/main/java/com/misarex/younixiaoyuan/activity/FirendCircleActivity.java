/*
 * Lists school posts with paging, liking and image viewing, all driven by one shared list.
 * loadDynamics fills dynamics page by page using pageNumber and pageSum, and CircleAdapter renders
 * dynamics. Each row's heart calls likeDynamic, which edits that row's item in place and redraws.
 * Every request goes through encrypt, which wraps the plain parameters as encrypted JSON. initView
 * must run before initOnclick, because the listeners are attached to the adapter and the views it
 * creates.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.DynamicListBean;
import com.misarex.younixiaoyuan.bean.PhotoInfo;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ZanBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.MultiImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校园圈: the posts of the user's school (appListDynamic, type "SCHOOL"), a page at a time: pull
 * down to reload, scroll to the end for the next page. A tap opens the post in
 * DynamicDetailActivity, the heart likes or unlikes it, the images open full screen, and the icon
 * at the top right opens ReleaseDynamicsActivity to publish a post.
 */
public class FirendCircleActivity extends BaseActivity {

    TextView toolbar_title;
    ImageView toolbar_text_right;
    SwipeRefreshLayout swipe_refresh;
    RecyclerView recycler_view;

    /**
     * Handed to the adapter as its data, so items added here show after notifyDataSetChanged, and
     * click positions index this list directly.
     */
    private final List<DynamicListBean.ListBean> dynamics = new ArrayList<>();
    private CircleAdapter adapter;
    /** The next page to ask for, from 1. */
    private int pageNumber = 1;
    /**
     * Total pages from the last successful answer. It stays 0 until one arrives, so a load-more
     * before that finds pageNumber 1 > 0 and ends loading.
     */
    private int pageSum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firend_circle;
    }

    @Override
    public void initView() {
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_text_right = (ImageView) findViewById(R.id.toolbar_text_right);
        swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        toolbar_title.setText("校园圈");
        adapter = new CircleAdapter(R.layout.item_friend_circle, dynamics);
        // Shown by the adapter while dynamics is empty.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty_view1, null));
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadDynamics(true);
    }

    @Override
    public void initOnclick() {
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(ReleaseDynamicsActivity.class);
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDynamics(true);
            }
        });
        // The adapter calls this when the list is scrolled to its end. loadDynamics(false) either
        // asks for pageNumber or reports that no pages remain.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadDynamics(false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                // Only the post's entity ID is passed to the detail screen.
                intent.putExtra("dynamicID", dynamics.get(position).getEntityID());
                startActivity(intent);
            }
        });
    }

    /**
     * Wraps plain request parameters in the form the server expects: "encipher"="1", plus "data"
     * holding the AES-encrypted JSON of params. If encryption throws, the trace is printed and the
     * map goes out with "encipher" only.
     */
    private Map<String, String> encrypt(Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");
        try {
            map.put("data", AesCrypto.encrypt(new Gson().toJson(params)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * refresh=true restarts at page 1 and, on success, replaces the list; refresh=false appends
     * the next page. Trace: the first load sets pageSum to, say, 3 and pageNumber to 2. Scrolling
     * then loads page 2 (pageNumber becomes 3) and page 3 (pageNumber becomes 4). The next call
     * finds 4 > 3 and calls loadMoreEnd without sending a request.
     */
    public void loadDynamics(final boolean refresh) {
        if (refresh) {
            pageNumber = 1;
        } else if (pageNumber > pageSum) {
            // Passing false keeps the end-of-list footer visible rather than hiding it.
            adapter.loadMoreEnd(false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("pageNumber", pageNumber + "");
        params.put("type", "SCHOOL");
        ApiClient.getInstance().getService().appListDynamic(encrypt(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<DynamicListBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<DynamicListBean> result) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        pageSum = result.getData().getPageSum();
                        List<DynamicListBean.ListBean> list = result.getData().getList();
                        // pageNumber advances only on success, so a failed page is requested again
                        // on the next load-more.
                        pageNumber++;
                        // The old list is cleared only once the new first page has arrived, so a
                        // failed refresh keeps the posts already shown.
                        if (refresh) {
                            dynamics.clear();
                        }
                        if (list != null) {
                            dynamics.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        // loadMoreComplete is called after every outcome, here and below, so the
                        // load-more footer resets and further scrolling can trigger the next
                        // request.
                        adapter.loadMoreComplete();
                    }

                    @Override
                    protected void handleFailure(ResultBean<DynamicListBean> result) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        adapter.loadMoreComplete();
                    }

                    @Override
                    protected void handleError(Throwable t, boolean networkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        adapter.loadMoreComplete();
                    }
                });
    }

    /**
     * Likes or unlikes one post; the row shows the server's answer (count and heart), and a refused
     * request puts the heart back.
     */
    public void likeDynamic(final DynamicListBean.ListBean item, final boolean like) {
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("dynamicID", item.getEntityID());
        ApiClient.getInstance().getService().appLikeDynamic(encrypt(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ZanBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ZanBean> result) throws Exception {
                        // The new count is computed locally from the row's current count. A like
                        // adds one, an unlike subtracts one, and Math.max keeps the result at 0 or
                        // above; an unreadable count is treated as 0. For example "5" with a like
                        // becomes "6", and "0" with an unlike stays "0".
                        int count = 0;
                        try {
                            count = Integer.parseInt(item.getLikeCount());
                        } catch (NumberFormatException ignored) {
                        }
                        // The status is stored as "1" or "0", the same strings convert reads to
                        // set the heart.
                        item.setLikeStatus(like ? "1" : "0");
                        item.setLikeCount(Math.max(0, count + (like ? 1 : -1)) + "");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void handleFailure(ResultBean<ZanBean> result) throws Exception {
                        // The item is unchanged, so redrawing rebinds the heart from its old
                        // likeStatus and undoes the visual toggle of the tap.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void handleError(Throwable t, boolean networkError) throws Exception {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** One post per item_friend_circle row. */
    public class CircleAdapter extends BaseQuickAdapter<DynamicListBean.ListBean, BaseViewHolder> {

        public CircleAdapter(int layoutResId, @Nullable List<DynamicListBean.ListBean> data) {
            super(layoutResId, data);
        }

        /**
         * Runs on every bind, including recycled rows, so each optional part is either set or
         * hidden explicitly to clear what an earlier post left behind.
         */
        @Override
        protected void convert(BaseViewHolder helper, final DynamicListBean.ListBean item) {
            ImageLoader.loadImage(mContext, item.getHead(), (ImageView) helper.getView(R.id.avatar));
            helper.setText(R.id.tv_user_name, item.getUsername());
            helper.setText(R.id.tv_time, item.getTime());
            // Sex "1" shows the male icon and "0" the female icon; anything else, null included,
            // hides the icon.
            if ("1".equals(item.getSex())) {
                helper.setVisible(R.id.iv_my_sex, true);
                helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_man);
            } else if ("0".equals(item.getSex())) {
                helper.setVisible(R.id.iv_my_sex, true);
                helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_woman);
            } else {
                helper.setGone(R.id.iv_my_sex, true);
            }
            if (StringUtils.isNotEmpty(item.getText())) {
                helper.setVisible(R.id.tv_content, true);
                helper.setText(R.id.tv_content, item.getText());
            } else {
                helper.setGone(R.id.tv_content, true);
            }
            // Comment and like counts arrive as strings and are shown as given.
            helper.setText(R.id.tv_comment_num, item.getCommentCount());
            helper.setText(R.id.tv_like_num, item.getLikeCount());
            helper.setVisible(R.id.tv_more, false);
            LikeButton likeButton = helper.getView(R.id.like);
            likeButton.setLiked("1".equals(item.getLikeStatus()));
            // A new listener is set on each bind, so a recycled row's heart acts on the item it
            // now shows, not the one it was first bound to.
            likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    likeDynamic(item, true);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    likeDynamic(item, false);
                }
            });

            // urls is final so the click listener below can hand the same list to
            // ImageShowActivity, with the tapped position as the starting index.
            ArrayList<PhotoInfo> photos = new ArrayList<>();
            final ArrayList<String> urls = new ArrayList<>();
            if (item.getImgList() != null) {
                for (int i = 0; i < item.getImgList().size(); i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = item.getImgList().get(i).getUrl();
                    urls.add(photoInfo.url);
                    photos.add(photoInfo);
                }
            }
            MultiImageView multiImageView = helper.getView(R.id.multiImagView);
            multiImageView.setList(photos);
            // A post without images hides the grid entirely, so no empty space is left.
            multiImageView.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(mContext, ImageShowActivity.class);
                    intent.putStringArrayListExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
