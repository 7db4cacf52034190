/*
 * Shows a paged feed of posts of type ADDRESSAREA in a single-column list, with likes, image
 * previews, deletion of the user's own posts and reporting of others'. Each server call serializes
 * its parameters to JSON with Gson, encrypts them into a "data" field beside encipher=1, and
 * handles the reply on the main thread through a ResultCallback. pageNumber and pageSum are shared
 * by loadDynamics and showDynamics: a request sends pageNumber, and only a successful reply
 * advances it. Likes, deletions and detail-screen results edit the adapter's list in place by
 * position and then redraw it. setupViews must run before setListeners, which attaches listeners
 * to the adapter setupViews creates.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.DynamicDetailActivity;
import com.misarex.younixiaoyuan.activity.ImageShowActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.DynamicListBean;
import com.misarex.younixiaoyuan.bean.PhotoInfo;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ZanBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.MultiImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NearbyFirendCircleFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    private CircleAdapter circleAdapter;
    /**
     * List handed to the adapter when it is built; later reads and edits go through
     * circleAdapter.getData() instead of this field.
     */
    ArrayList<DynamicListBean.ListBean> dynamicList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; a refresh resets it and showDynamics advances it after
     * each successful reply.
     */
    private int pageNumber = 1;
    /**
     * Page count from the last successful reply; it is 0 until one arrives, so a load-more before
     * that ends at once because 1 > 0.
     */
    private int pageSum;

    /**
     * Posts the delayed load-more end on the main thread; onDestroy drops its pending posts.
     */
    Handler handler = new Handler();
    /**
     * Row last opened in the detail screen; onActivityResult reads it to remove that row when the
     * post was deleted there.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_firend_circle;
    }

    @Override
    public void setupViews(View contentView) {
        circleAdapter = new CircleAdapter(R.layout.item_friend_circle, dynamicList);
        final GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(circleAdapter);
    }

    @Override
    public void loadData() {
        // The first load is a refresh, so it restarts at page 1 and replaces the rows.
        loadDynamics(true);
    }

    @Override
    public void setListeners() {
        // The adapter calls this when the list is scrolled to its end; it requests the page after
        // the last one shown.
        circleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadDynamics(false);
            }
        });
        // convert registers only tv_more as a clickable child, so this opens the delete-or-report
        // sheet for the tapped row.
        circleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i1) {
                ArrayList<DynamicListBean.ListBean> data = (ArrayList<DynamicListBean.ListBean>) baseQuickAdapter.getData();
                showItemDialog(data.get(i1), i1);
            }
        });
        circleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i1) {
                ArrayList<DynamicListBean.ListBean> postDatas = (ArrayList<DynamicListBean.ListBean>) baseQuickAdapter.getData();
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtra("dynamicID", postDatas.get(i1).getEntityID());
                clickedPosition = i1;
                // Request code 202 launches the detail screen; its result 203 (deleted) removes the row.
                startActivityForResult(intent, 202);
            }
        });
    }

    /**
     * Binds one post per row: avatar, name, time, optional text, sex icon, comment and like
     * counts, like state and an image grid. Rows are recycled, so each conditional view is set on
     * both branches of its condition.
     */
    public class CircleAdapter extends BaseQuickAdapter<DynamicListBean.ListBean, BaseViewHolder> {
        public CircleAdapter(int layoutResId, @Nullable List<DynamicListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final DynamicListBean.ListBean item) {
            ImageLoader.loadImage(mContext, item.getHead(), (ImageView) helper.getView(R.id.avatar));
            helper.setText(R.id.tv_user_name, item.getUsername());
            helper.setText(R.id.tv_time, item.getTime());

            if (StringUtils.isValid(item.getText())) {
                helper.setVisible(R.id.tv_content, true);
                helper.setText(R.id.tv_content, item.getText());
            } else {
                helper.setGone(R.id.tv_content, true);
            }

            // "1" shows the man icon, "0" the woman icon, and any other value hides it; getSex()
            // must not return null here.
            if (item.getSex().equals("1")) {
                helper.setVisible(R.id.iv_my_sex, true);
                helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_man);
            } else if (item.getSex().equals("0")) {
                helper.setVisible(R.id.iv_my_sex, true);
                helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_woman);
            } else {
                helper.setGone(R.id.iv_my_sex, true);
            }

            // Counts are shown as the strings received; likeDynamic later parses the like count as
            // an integer.
            helper.setText(R.id.tv_comment_num, item.getCommentCount());
            helper.setText(R.id.tv_like_num, item.getLikeCount());

            if (item.getLikeStatus().equals("1")) {
                ((LikeButton) helper.getView(R.id.like)).setLiked(true);
            } else {
                ((LikeButton) helper.getView(R.id.like)).setLiked(false);
            }
            ((LikeButton) helper.getView(R.id.like)).setOnLikeListener(new OnLikeListener() {
                // The listener is replaced on each bind so it refers to this row's item, and the
                // row position is read from the holder only when the button is tapped.
                @Override
                public void liked(LikeButton likeButton) {
                    likeDynamic(item.getEntityID(), true, helper.getPosition());
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    likeDynamic(item.getEntityID(), false, helper.getPosition());
                }
            });
            helper.addOnClickListener(R.id.tv_more);

            // photos feeds the image grid and urls the full-screen viewer; both follow the order
            // of getImgList().
            List<PhotoInfo> photos = new ArrayList<>();
            final List<String> urls = new ArrayList<>();
            for (int i = 0; i < item.getImgList().size(); i++) {
                PhotoInfo photo = new PhotoInfo();
                photo.url = item.getImgList().get(i).getUrl();
                urls.add(item.getImgList().get(i).getUrl());
                // a single image is shown at half the screen width
                if (item.getImgList().size() == 1) {
                    // For example, a 1080-pixel-wide screen gives a 540 by 540 image; with two or
                    // more images w and h are left unset.
                    photo.w = UiUtils.getScreenWidth() / 2;
                    photo.h = UiUtils.getScreenWidth() / 2;
                }
                photos.add(photo);
            }
            ((MultiImageView) helper.getView(R.id.multiImagView)).setList(photos);
            // The grid is hidden for a post without images; a tap opens the viewer at the tapped
            // index over this post's URL list.
            if (photos != null && photos.size() > 0) {
                ((MultiImageView) helper.getView(R.id.multiImagView)).setVisibility(View.VISIBLE);
                ((MultiImageView) helper.getView(R.id.multiImagView)).setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
                        intent.putExtra("image_index", position);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                ((MultiImageView) helper.getView(R.id.multiImagView)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a full-width bottom sheet over a half-dimmed window that can be closed by tapping
     * outside it. Its action button depends on getMy() being "1", and each button dismisses the
     * sheet.
     */
    public void showItemDialog(final DynamicListBean.ListBean item, final int position) {
        new SYDialog.Builder(context)
                .setDialogView(R.layout.layout_bottom_head_1)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog holder, View view, int layoutId) {
                        final Button btn_cancel_dialog = (Button) view.findViewById(R.id.btn_cancel_dialog);
                        Button btn_jubao = (Button) view.findViewById(R.id.btn_jubao);
                        // own posts can be deleted, others can be reported
                        if (item.getMy().equals("1")) {
                            btn_jubao.setText("删除");
                            btn_jubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The position is the one tapped when the sheet opened; the
                                    // confirm dialog passes it on to deleteDynamic.
                                    showDeleteDialog(item, position);
                                    holder.dismiss();
                                }
                            });
                        } else {
                            btn_jubao.setText("举报");
                            btn_jubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showReportDialog(item);
                                    holder.dismiss();
                                }
                            });
                        }

                        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Only the confirm button sends the delete request; cancel just closes the dialog.
     */
    public void showDeleteDialog(final DynamicListBean.ListBean item, final int position) {
        DialogUtil.showDialogWithButtons(context, "提示", "确认删除动态吗？", "取消", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog holder) {
                holder.dismiss();
            }
        }, "确认", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog holder) {
                deleteDynamic(item.getEntityID(), position);
                holder.dismiss();
            }
        });
    }

    /**
     * Only the confirm button sends the report; cancel just closes the dialog.
     */
    public void showReportDialog(final DynamicListBean.ListBean item) {
        DialogUtil.showDialogWithButtons(context, "提示", "确认举报该条动态吗？", "取消", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog holder) {
                holder.dismiss();
            }
        }, "确认", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog holder) {
                reportDynamic(item.getEntityID());
                holder.dismiss();
            }
        });
    }

    /**
     * Sends a report for the post; only success gives feedback, as a centred toast, while failure
     * and error show nothing.
     */
    public void reportDynamic(String ID) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("dynamicID", ID);

        String json = new Gson().toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().appComplain(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<Object>() {
            @Override
            protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                ToastUtils.showShortCenter(context, "举报成功！");
            }

            @Override
            protected void handleFailure(ResultBean<Object> resultBean) throws Exception {
            }

            @Override
            protected void handleError(Throwable e, boolean netWork) throws Exception {
            }
        });
    }

    /**
     * Example: a refresh requests page 1; if the reply gives pageSum 2, pageNumber becomes 2, the
     * next load-more requests page 2 and moves it to 3, and the one after finds 3 > 2 and only
     * ends loading.
     */
    public void loadDynamics(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            // Load-more is switched off while the first page is fetched, so scrolling to the end
            // cannot request a later page meanwhile.
            if (circleAdapter != null) {
                circleAdapter.setEnableLoadMore(false);
            }
        } else {
            // Past the last page no request is made; after 500 ms the adapter is told loading has
            // ended, with the end footer shown.
            if (pageNumber > pageSum) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        circleAdapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("pageNumber", "" + pageNumber);
        // The type field is the one parameter this feed adds to the source, uuid and page number
        // that the other requests also send.
        map.put("type", "ADDRESSAREA");

        String json = new Gson().toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No check on the stored uuid comes before this request.
        requestDynamics(params, refresh);
    }

    /**
     * Every outcome stops the refresh spinner while the fragment still has a parent. The cast
     * requires the parent fragment to be a CircleFragment.
     */
    public void requestDynamics(Map<String, String> params, final boolean refresh) {
        ApiClient.getInstance().getService().appListDynamic(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<DynamicListBean>() {
            @Override
            protected void handleSuccess(ResultBean<DynamicListBean> resultBean) throws Exception {
                // Nothing is updated if the adapter has not been created; pageSum is refreshed
                // from each successful reply before the rows are shown.
                if (circleAdapter != null) {
                    pageSum = resultBean.getData().getPageSum();
                    showDynamics(refresh, resultBean.getData().getList());
                    if (getParentFragment() != null) ((CircleFragment) getParentFragment()).getSwipeRefresh().setRefreshing(false);
                }
            }

            @Override
            protected void handleFailure(ResultBean<DynamicListBean> resultBean) throws Exception {
                if (getParentFragment() != null) ((CircleFragment) getParentFragment()).getSwipeRefresh().setRefreshing(false);
                // Only a load-more has a footer to mark as failed; a failed refresh just stops the
                // spinner.
                if (!refresh) {
                    circleAdapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(Throwable e, boolean netWork) throws Exception {
                if (getParentFragment() != null) ((CircleFragment) getParentFragment()).getSwipeRefresh().setRefreshing(false);
                if (!refresh) {
                    circleAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Advances pageNumber, then replaces the rows on a refresh or appends a non-empty later page,
     * and marks loading complete whatever the page size. The end of the feed is therefore found
     * only when loadDynamics sees pageNumber above pageSum.
     */
    private void showDynamics(boolean refresh, List<DynamicListBean.ListBean> list) {
        pageNumber += 1;
        int size = list == null ? 0 : list.size();
        if (refresh) {
            circleAdapter.setNewData(list);
        } else {
            if (size > 0) {
                // append the next page
                circleAdapter.addData(list);
            }
        }
        circleAdapter.loadMoreComplete();
    }

    /**
     * On success the row at the position captured when the sheet opened is removed and the whole
     * list is redrawn; failure and error leave the list unchanged.
     */
    public void deleteDynamic(String ID, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("dynamicID", ID);

        String json = new Gson().toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().appDeleteDynamic(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<Object>() {
            @Override
            protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                if (circleAdapter != null) {
                    circleAdapter.getData().remove(position);
                    circleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleFailure(ResultBean<Object> resultBean) throws Exception {
            }

            @Override
            protected void handleError(Throwable e, boolean netWork) throws Exception {
            }
        });
    }

    /**
     * Like and unlike call the same endpoint with only the post ID; addLike decides the local
     * change on success. Liking sets status "1" and turns a count of "5" into "6", and unliking
     * sets "0" and turns "5" into "4". The row is looked up again by position when the reply
     * arrives.
     */
    public void likeDynamic(String ID, final boolean addLike, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("dynamicID", ID);

        String json = new Gson().toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().appLikeDynamic(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<ZanBean>() {
            @Override
            protected void handleSuccess(ResultBean<ZanBean> resultBean) throws Exception {
                if (addLike) {
                    circleAdapter.getData().get(position).setLikeStatus("1");
                    circleAdapter.getData().get(position).setLikeCount("" + (Integer.parseInt(circleAdapter.getData().get(position).getLikeCount()) + 1));
                    circleAdapter.notifyDataSetChanged();
                } else {
                    circleAdapter.getData().get(position).setLikeStatus("0");
                    circleAdapter.getData().get(position).setLikeCount("" + (Integer.parseInt(circleAdapter.getData().get(position).getLikeCount()) - 1));
                    circleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleFailure(ResultBean<ZanBean> resultBean) throws Exception {
            }

            @Override
            protected void handleError(Throwable e, boolean netWork) throws Exception {
            }
        });
    }

    /**
     * Handles two results: the detail screen reporting the opened post deleted, and a newly
     * released post, which is inserted at the top of the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 202 && resultCode == 203) {
            // The size check keeps remove from running on an empty list; clickedPosition is the
            // row tapped before the detail screen opened.
            if (circleAdapter.getData().size() > 0) {
                circleAdapter.getData().remove(clickedPosition);
                circleAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == SchoolFirendCircleFragment.REQUEST_RELEASE_DYNAMIC && resultCode == SchoolFirendCircleFragment.RESULT_DYNAMIC_RELEASED) {
            // The request and result codes are constants of SchoolFirendCircleFragment; data must
            // carry a serializable releaseData extra, which becomes the first row.
            DynamicListBean.ListBean releaseData = (DynamicListBean.ListBean) data.getSerializableExtra("releaseData");
            circleAdapter.getData().add(0, releaseData);
            circleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops any pending delayed load-more end, so it cannot run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
