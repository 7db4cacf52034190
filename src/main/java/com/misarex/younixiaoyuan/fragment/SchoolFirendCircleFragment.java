/*
 * Shows the school feed of posts as a paged vertical list. From the list the user can like, delete
 * or report a post, or open a post's detail or its images. Each request builds a JSON map with the
 * stored uuid and encrypts it into a data field flagged by encipher=1. It is sent through
 * ApiClient on the io scheduler, and results arrive on the main thread. Paging state lives in
 * pageNumber and pageSum: a refresh restarts at page 1, each successful load advances pageNumber,
 * and load-more stops once pageNumber passes pageSum. Row actions and onActivityResult all edit
 * the adapter's data list by position.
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

import com.fastgo.sydialoglib.SYDialog;
import com.like.LikeButton;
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
import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fastgo.sydialoglib.IDialog;
import com.like.OnLikeListener;

public class SchoolFirendCircleFragment extends BaseFragment {

    public static final int LIST_REQUEST_CODE_201 = 201;

    public static final  int DETAIL_REQUEST_CODE = 202; // 动态详情的请求码

    public static  final int RESULT_DYNAMIC_DELETED = 203; //动态信息被删除了

    public static final int LIST_REQUEST_CODE_204 = 204;

    public static final int REQUEST_RELEASE_DYNAMIC = 301; // 请求码 -> 发布动态

    public static final int RESULT_DYNAMIC_RELEASED = 302; // 结果码 -> 动态已发布

    /**
     * Filled by the companion ViewBinder, which requires the view to exist in the layout and
     * clears the field on unbind.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Created in setupViews; setListeners dereferences it, so setListeners must run after
     * setupViews. requestDynamics and deleteDynamic check it for null before touching rows.
     */
    private FriendCircleAdapter adapter;

    /**
     * Initial backing list handed to the adapter; the rest of the class reads and edits rows
     * through adapter.getData() instead of this field.
     */
    ArrayList<DynamicListBean.ListBean> dynamicList = new ArrayList<>();

    /**
     * Next page to request, counting from 1; reset to 1 on refresh and incremented after each
     * successful page, so after page 1 loads it reads 2.
     */
    private int pageNumber = 1;

    /**
     * Total pages reported by the last successful list response. It starts at 0, so a load-more
     * attempt before any success ends paging at once because 1 > 0.
     */
    private int pageSum;




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_firend_circle;
    }

    @Override
    public void setupViews(View view) {
        adapter = new FriendCircleAdapter(R.layout.item_friend_circle, dynamicList);

        // A one-column grid laid out vertically behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(adapter);

    }

    @Override
    public void loadData() {
        // The first load is a refresh, which resets paging to page 1.
        loadDynamics(true);
    }

    @Override
    public void setListeners() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadDynamics(false);
            }
        });

        // Child clicks come from the tv_more view registered with addOnClickListener in convert,
        // and open the delete/report sheet for that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list returned by getData(), so it must match the row the dialog
                // acts on.
                showMoreDialog((DynamicListBean.ListBean) ((ArrayList) adapter.getData()).get(position), position);
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the post's entity ID and remembers the row, so onActivityResult can
                // remove it if the detail screen reports deletion.
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtra("dynamicID", ((DynamicListBean.ListBean) ((ArrayList) adapter.getData()).get(position)).getEntityID());
                clickedPosition = position;
                startActivityForResult(intent, DETAIL_REQUEST_CODE);
            }
        });

    }


    /**
     * Row index of the last post opened in the detail screen; read only when that screen returns
     * RESULT_DYNAMIC_DELETED.
     */
    private int clickedPosition;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A deletion reported by the detail screen removes the row at clickedPosition. The size
        // check only guards against an empty list.
        if (requestCode == DETAIL_REQUEST_CODE && resultCode == RESULT_DYNAMIC_DELETED) {
            // 动态被删除了 -> 从列表数据源移除
            if (adapter.getData().size()>0) {
                adapter.getData().remove(clickedPosition);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_RELEASE_DYNAMIC && resultCode == RESULT_DYNAMIC_RELEASED) {
            // 发布动态后返回的， -> 更新adapter

            DynamicListBean.ListBean releaseData = (DynamicListBean.ListBean) data.getSerializableExtra("releaseData");

            // The released post arrives as the Serializable extra releaseData and is inserted at
            // index 0 so it appears at the top of the feed.
            adapter.getData().add(0,releaseData);



            adapter.notifyDataSetChanged();

        }
    }


    /**
     * Opens a full-width bottom sheet whose first button depends on ownership. When getMy() is
     * "1", it reads 删除 and leads to confirmDelete with the row position. Otherwise it reads 举报 and
     * leads to confirmReport. Each button dismisses the sheet after starting its action, and the
     * cancel button only dismisses.
     */
    public void showMoreDialog(final DynamicListBean.ListBean bean, final int position) {
        new SYDialog.Builder(context)
                .setDialogView(R.layout.layout_bottom_head_1)
                .setWindowBackgroundP(0.5f)//背景透明度0-1
                .setAnimStyle(R.style.AnimUp)//动画
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog holder, View view, int id) {
                        Button btn_jubao = (Button) view.findViewById(R.id.btn_jubao);
                        // 是否是自己的动态
                        if (bean.getMy().equals("1")) {
                            btn_jubao.setText("删除");
                            btn_jubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDelete(bean, position);
                                    holder.dismiss();
                                }
                            });
                        } else {
                            btn_jubao.setText("举报");
                            btn_jubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmReport(bean);
                                    holder.dismiss();
                                }
                            });
                        }
                        Button btn_cancel_dialog = (Button) view.findViewById(R.id.btn_cancel_dialog);
                        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.dismiss();
                            }
                        });

                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show()
        ;

    }


    /**
     * Asks for confirmation first. Only the 确认 button calls deleteDynamic, passing the position
     * captured when the sheet was opened, and both buttons close the dialog.
     */
    public void confirmDelete(final DynamicListBean.ListBean bean, final int position) {
        DialogUtil.showDialogWithButtons(context, "提示", "确认删除动态吗？", "取消", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog holder) {
                holder.dismiss();
            }
        }, "确认", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog holder) {
                deleteDynamic(bean.getEntityID(), position);
                holder.dismiss();
            }
        });
    }


    /**
     * Same confirmation pattern as confirmDelete, but reportDynamic needs only the entity ID
     * because no row changes.
     */
    public void confirmReport(final DynamicListBean.ListBean bean) {
        DialogUtil.showDialogWithButtons(context, "提示", "确认举报该条动态吗？", "取消", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog holder) {
                holder.dismiss();
            }
        }, "确认", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog holder) {
                reportDynamic(bean.getEntityID());
                holder.dismiss();
            }
        });
    }

    /**
     * Sends the report; on success shows a centred toast. Errors and server failures produce no
     * feedback, and the list is never changed.
     */
    public void reportDynamic(String entityID) {

        Map<String, String> temple = new HashMap<String, String>();
        temple.put("source", "ANDROID");
        temple.put("uuid", UserPrefs.getUuid());
        temple.put("dynamicID", entityID);

        // The JSON string is encrypted into the data field. If encryption throws, the stack trace
        // is printed and the request still goes out with only encipher set; the other requests in
        // this class follow the same steps.
        String params = new Gson().toJson(temple);
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");

        try {
            map.put("data", AesCrypto.encrypt(params));/// 参数加密
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().appComplain(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> objectResultBean) throws Exception {
                        ToastUtils.showShortCenter(context, "举报成功！");
                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {

                    }
                });
    }

    /**
     * Builds and sends one page request. With refresh true, it restarts at page 1 and turns off
     * load-more while the refresh runs. With refresh false, it sends nothing when pageNumber
     * exceeds pageSum and instead posts loadMoreEnd after 500 ms. Example: with pageSum 3, pages 1
     * to 3 load, and the next load-more at pageNumber 4 ends paging.
     */
    public void loadDynamics(boolean refresh) {

        if (refresh) {
            pageNumber = 1;
            // Guarded because adapter stays null until setupViews creates it.
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            if (pageNumber > pageSum) {
                // Posted through handler so onDestroy can cancel it if the fragment goes away
                // within the 500 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }

        Map<String, String> temple = new HashMap<>();
        temple.put("source", "ANDROID");
        temple.put("uuid", UserPrefs.getUuid());
        temple.put("pageNumber", "" + pageNumber);
        // Only the list request carries type SCHOOL; the like, delete and report requests send
        // just source, uuid and dynamicID.
        temple.put("type", "SCHOOL");

        String params = new Gson().toJson(temple);
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");

        try {
            map.put("data", AesCrypto.encrypt(params));/// 参数加密
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestDynamics(map, refresh);
    }

    /**
     * 获取动态列表
     */
    public void requestDynamics(Map<String, String> map, final boolean refresh) {
        // Fetches one page of posts; refresh tells the callbacks whether to replace or append rows
        // and whether a failure should mark the load-more footer.
        ApiClient.getInstance().getService().appListDynamic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<DynamicListBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<DynamicListBean> dynamicListBeanResultBean) throws Exception {
                        // Runs only while the adapter exists. It stores the reported page count,
                        // passes the page to onDynamicsLoaded, then stops the parent's
                        // swipe-refresh indicator, which requires the parent fragment to be a
                        // CircleFragment.
                        if (adapter != null) {
                            pageSum = dynamicListBeanResultBean.getData().getPageSum();
                            onDynamicsLoaded(refresh, dynamicListBeanResultBean.getData().getList());
                            ((CircleFragment) getParentFragment()).getSwipeRefresh().setRefreshing(false);
                        }
                    }

                    // Errors and server failures both stop the parent's refresh indicator. Only a
                    // load-more request marks the footer failed, so a failed refresh leaves the
                    // current rows in place.
                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {
                        ((CircleFragment) getParentFragment()).getSwipeRefresh().setRefreshing(false);
                        if (adapter != null && !refresh) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<DynamicListBean> resultBean) throws Exception {
                        ((CircleFragment) getParentFragment()).getSwipeRefresh().setRefreshing(false);
                        if (adapter != null && !refresh) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * pageNumber advances on every successful response, even an empty one. A refresh replaces the
     * adapter's rows with the page, and a load-more appends only when the page has rows.
     * loadMoreComplete is always called, because the end of paging is decided in loadDynamics from
     * pageSum, not from page size.
     */
    private void onDynamicsLoaded(boolean refresh, List<DynamicListBean.ListBean> data) {
        pageNumber++;
        int size = data == null ? 0 : data.size();
        if (refresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        adapter.loadMoreComplete();
    }


    /**
     * Deletes the post on the server. On success it removes the row at the position captured when
     * the sheet was opened and redraws the whole list; errors and failures leave the list
     * unchanged.
     */
    public void deleteDynamic(String entityID, final int position) {
        Map<String, String> tmp = new HashMap<String, String>();
        tmp.put("source", "ANDROID");
        tmp.put("uuid", UserPrefs.getUuid());
        tmp.put("dynamicID", entityID);

        String params = new Gson().toJson(tmp);
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");

        try {
            map.put("data", AesCrypto.encrypt(params));/// 参数加密
        } catch (Exception e) {
            e.printStackTrace();
        }


        ApiClient.getInstance().getService().appDeleteDynamic(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> objectResultBean) throws Exception {
                        if (adapter != null) {
                            adapter.getData().remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {

                    }
                });
    }

    /**
     * The same request is sent for both directions; isLiked decides only the local update. Row
     * data changes after the server succeeds: liked sets likeStatus "1" and adds one, and unliked
     * sets "0" and subtracts one, so "5" becomes "6" or "4". likeCount must hold a decimal integer
     * for parseInt. Errors and failures leave the row as it was.
     */
    public void likeDynamic(String dynamicID, boolean isLiked, final int position) {
        Map<String, String> tmp = new HashMap<String, String>();
        tmp.put("source", "ANDROID");
        tmp.put("uuid", UserPrefs.getUuid());
        tmp.put("dynamicID", dynamicID);

        // Copied into a final local so the anonymous callback can read it.
        final boolean liked = isLiked;

        String params = new Gson().toJson(tmp);
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");

        try {
            map.put("data", AesCrypto.encrypt(params));/// 参数加密
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().appLikeDynamic(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ZanBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ZanBean> zanBeanResultBean) throws Exception {

                        if (liked) {
                            adapter.getData().get(position).setLikeStatus("1");
                            adapter.getData().get(position).setLikeCount("" + (Integer.parseInt(adapter.getData().get(position).getLikeCount()) + 1));
                            adapter.notifyDataSetChanged();

                        } else {
                            adapter.getData().get(position).setLikeStatus("0");
                            adapter.getData().get(position).setLikeCount("" + (Integer.parseInt(adapter.getData().get(position).getLikeCount()) - 1));
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<ZanBean> resultBean) throws Exception {

                    }
                });
    }

    /**
     * Runs the delayed loadMoreEnd calls; bound to the looper of the thread that creates the
     * fragment.
     */
    Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every callback and message keeps a pending loadMoreEnd from running after the
        // fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Binds one post per row and sends row actions back to the fragment. Like toggles call
     * likeDynamic, and the tv_more view is registered as a child click that the fragment turns
     * into showMoreDialog.
     */
    public class FriendCircleAdapter extends BaseQuickAdapter<DynamicListBean.ListBean, BaseViewHolder> {

        public FriendCircleAdapter(int layoutResId, @Nullable List<DynamicListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final DynamicListBean.ListBean dynamicListBean) {
            ImageView iv_avatar = helper.getView(R.id.avatar);
            ImageLoader.load(mContext, dynamicListBean.getHead(), iv_avatar);

            helper.setText(R.id.tv_user_name, dynamicListBean.getUsername());
            helper.setText(R.id.tv_time, dynamicListBean.getTime());
            // getSex "1" shows the male icon, "0" the female icon, and any other value removes the
            // icon from layout.
            if (dynamicListBean.getSex().equals("1")) {
                helper.setVisible(R.id.iv_my_sex, true);
                helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_man);
            } else if (dynamicListBean.getSex().equals("0")) {
                helper.setVisible(R.id.iv_my_sex, true);
                helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_woman);
            } else {
                helper.setGone(R.id.iv_my_sex, true);
            }

            // Content is shown only when StringUtils.isValid accepts the text; otherwise the view
            // is set gone.
            if (StringUtils.isValid(dynamicListBean.getText())) {
                helper.setVisible(R.id.tv_content, true);
                helper.setText(R.id.tv_content, dynamicListBean.getText());
            } else {
                helper.setGone(R.id.tv_content, true);
            }


            helper.setText(R.id.tv_comment_num, dynamicListBean.getCommentCount());
            helper.setText(R.id.tv_like_num, dynamicListBean.getLikeCount());


            // The button state is reset from the row's likeStatus on every bind, because rows are
            // recycled and may still show another post's state.
            if (dynamicListBean.getLikeStatus().equals("1")) {
                ((LikeButton) helper.getView(R.id.like)).setLiked(true);
            } else {
                ((LikeButton) helper.getView(R.id.like)).setLiked(false);
            }


            ((LikeButton) helper.getView(R.id.like)).setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {

                    // helper.getPosition() is read when the button is pressed, not at bind time,
                    // so it gives the row's place in the list at that moment.
                    likeDynamic(dynamicListBean.getEntityID(), true, helper.getPosition());

                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    likeDynamic(dynamicListBean.getEntityID(), false, helper.getPosition());
                }
            });


            // Taps on tv_more go to the item-child listener set in setListeners.
            helper.addOnClickListener(R.id.tv_more);


            // Builds a PhotoInfo per image for the grid, plus a parallel URL list for the
            // full-screen viewer.
            List<PhotoInfo> photos = new ArrayList<>();
            final List<String> image_urls = new ArrayList<>();
            for (int i = 0; i < dynamicListBean.getImgList().size(); i++) {
                PhotoInfo photo = new PhotoInfo();
                photo.url = dynamicListBean.getImgList().get(i).getUrl();
                image_urls.add(dynamicListBean.getImgList().get(i).getUrl());

                // A post with exactly one image gets an explicit size of 1.5 screen widths by 0.68
                // of that. On a 1080-pixel screen, w is 1620 and h is (int) 1101.6 = 1101. With
                // several images, w and h are not assigned.
                if (dynamicListBean.getImgList().size()==1) {
                    photo.w = UiUtils.getScreenWidth() *3/2;
                    photo.h = (int) (UiUtils.getScreenWidth()*3/2 * 0.68);
                }

                photos.add(photo);
            }


            ((MultiImageView) helper.getView(R.id.multiImagView)).setList(photos);
            // Posts without images hide the grid. Otherwise, tapping an image opens
            // ImageShowActivity with all of the post's URLs and the tapped index.
            if (photos != null && photos.size() > 0) {
                ((MultiImageView) helper.getView(R.id.multiImagView)).setVisibility(View.VISIBLE);
                ((MultiImageView) helper.getView(R.id.multiImagView)).setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) image_urls);
                        intent.putExtra("image_index", position);
                        mContext.startActivity(intent);

                    }
                });
            } else {
                ((MultiImageView) helper.getView(R.id.multiImagView)).setVisibility(View.GONE);
            }

        }


    }

}
