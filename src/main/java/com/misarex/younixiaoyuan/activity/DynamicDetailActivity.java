/*
 * Shows one post in the list header and its comments as paged rows below it. The user can like the
 * post, comment on it, delete or report it, and like single comments. Setup reads the post id in
 * init, builds the adapter and header in initView, loads page 1 in initData, and attaches
 * listeners in initOnclick. Each server call turns a map holding source, uuid and ids into JSON,
 * encrypts it with AesCrypto into a "data" entry next to encipher "1", and sends it through
 * ApiClient on the io scheduler, with results handled on the main thread. The load, like and
 * comment callbacks share and update commentList, dynamicVo, pageNumber and pageSum, and
 * updateHeader redraws the header from dynamicVo after each change.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.CommentBean;
import com.misarex.younixiaoyuan.bean.DynamicDetailBean;
import com.misarex.younixiaoyuan.bean.PhotoInfo;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ZanBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.SoftKeyboardListener;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.CircleImageView;
import com.misarex.younixiaoyuan.widget.MultiImageView;
import com.misarex.younixiaoyuan.widget.PileLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DynamicDetailActivity extends BaseActivity {


    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.like)
    LikeButton like;
    @Bind(R.id.et_input)
    EditText et_input;
    /**
     * After each refresh the adapter and commentList hold the same list object. Load more and new
     * comments therefore change commentList and then only notify the adapter.
     */
    private DynamicDetailActivity.CommentAdapter adapter;
    /**
     * Next page to request. A refresh sets it to 1, and applyComments advances it after every
     * successful load, so after pages 1 and 2 have loaded it holds 3.
     */
    private int pageNumber = 1;
    /**
     * Created with the activity on the main thread; it only delays the load-more end signal.
     */
    Handler handler = new Handler();
    private ArrayList<DynamicDetailBean.CommentListBean> commentList = new ArrayList<>();
    /**
     * Post id read from the "dynamicID" intent extra; it is sent with the detail request and with
     * each new comment.
     */
    private String dynamicId;
    /**
     * Stays null until the first successful refresh. The like and more-button listeners check it,
     * so taps made before then send nothing.
     */
    private DynamicDetailBean.DynamicVoBean dynamicVo = null;
    /**
     * Total page count from the last detail response; it is 0 until one arrives. A load more
     * before that stops at once, because pageNumber 1 is already greater than 0.
     */
    private int pageSum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Runs before initView and initData, which both depend on dynamicId being read here.
     */
    @Override
    public void init() {
        Intent intent = getIntent();
        dynamicId = intent.getStringExtra("dynamicID");

    }

    @Override
    public void initView() {
        toolbar_title.setText("动态详情");
        adapter = new CommentAdapter(R.layout.item_dynamic_detail, commentList);
        // A grid with one column behaves as a plain vertical list.
        final GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        // These two settings keep the header, and the footer, visible together with the empty view
        // that a refresh installs when there are no comments.
        adapter.setHeaderAndEmpty(true);
        adapter.setHeaderFooterEmpty(true, true);
        // The header is built before any data arrives, so createHeaderView skips updateHeader at
        // this point and the first refresh fills it in.
        adapter.addHeaderView(createHeaderView());
        recycler_view.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // The first load is a refresh: it requests page 1 and replaces both the comment list and
        // the header data.
        getAppDynamicDetail(true);

    }

    /**
     * Uses adapter and moreButton, which are only created in initView, so initView must run before
     * this method.
     */
    @Override
    public void initOnclick() {
        // Pull-to-refresh reloads page 1. The spinner is stopped in the success, failure and error
        // callbacks of appDynamicDetail.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppDynamicDetail(true);
            }
        });
        // Asks for the page held in pageNumber, which applyComments has already moved past the
        // last page loaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //再请求获取数据
                getAppDynamicDetail(false);

            }
        });
        // While the keyboard is open, the send button takes the place of the like button, so a
        // comment can only be sent with the keyboard showing.
        SoftKeyboardListener.setListener(this, new SoftKeyboardListener.OnSoftKeyboardChangeListener() {
            @Override
            public void keyboardShow(int i) {//键盘开启

                like.setVisibility(View.GONE);
                tv_send.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyboardHide(int i) { //键盘关闭
                like.setVisibility(View.VISIBLE);
                tv_send.setVisibility(View.GONE);

            }
        });
        // Like and unlike send the same request. The flag only tells the success handler which way
        // to change the local count and status.
        like.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (dynamicVo != null) {
                    appLikeDynamic(dynamicVo.getEntityID(), true);

                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (dynamicVo != null) {
                    appLikeDynamic(dynamicVo.getEntityID(), false);

                }
            }
        });
        // moreButton belongs to the list header and is assigned in createHeaderView.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamicVo != null) {
                    showBottomDialog(dynamicVo);

                }
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (initBeforeView()) {
                    appComment();
                }
            }
        });
    }

    /**
     * Returns false and shows a toast when the input is empty, and true otherwise;
     * StringUtils.isNotEmpty decides what counts as empty.
     */
    private boolean initBeforeView() {
        if (!StringUtils.isNotEmpty(et_input.getText().toString())) {
            ToastUtils.show(context, "请输入评论");
            return false;
        }
        return true;
    }

    /**
     * Bottom sheet whose first button depends on ownership. When getMy() is "1" it offers deletion
     * through showDefaultDialogTwo, and otherwise it offers a report through
     * showDefaultDialogTwo1. Each choice opens its confirmation dialog and then dismisses the
     * sheet.
     */
    public void showBottomDialog(final DynamicDetailBean.DynamicVoBean dynamicVo) {
        SYDialog.Builder builder = new SYDialog.Builder(context);
        // Dims the window behind it to half, fills the screen width, sits at the bottom, and
        // closes when the user taps outside it.
        builder.setDialogView(R.layout.layout_bottom_head_1)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View v, int dialogId) {

                        Button reportSpam = (Button) v.findViewById(R.id.btn_jubao);
                        if (dynamicVo.getMy().equals("1")) {
                            reportSpam.setText("删除");
                            reportSpam.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showDefaultDialogTwo(dynamicVo);
                                    dialog.dismiss();

                                }
                            });

                        } else {
                            reportSpam.setText("举报");
                            reportSpam.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showDefaultDialogTwo1(dynamicVo);
                                    dialog.dismiss();
                                }
                            });

                        }
                        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel_dialog);
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM) //bottom
                .show();


    }

    /**
     * Confirmation before deletion. Only the confirm button calls appDeleteDynamic, and both
     * buttons close the dialog.
     */
    public void showDefaultDialogTwo(final DynamicDetailBean.DynamicVoBean dynamicVo) {
        DialogUtil.showDialogWithButtons(context,//context上下文对象
                "提示",  //对话框的title
                "确认删除动态吗？", //对话框内容
                "取消",   //取消按钮文本
                new IDialog.OnClickListener() {//取消按钮点击事件
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                },
                "确认",   //确认按钮文本
                new

                        IDialog.OnClickListener() {//确定按钮点击事件
                            @Override
                            public void onClick(IDialog dialog) {

                                appDeleteDynamic(dynamicVo.getEntityID());
                                dialog.dismiss();
                            }
                        });
    }

    /**
     * Same flow as showDefaultDialogTwo, except that confirming reports the post through
     * appComplain.
     */
    public void showDefaultDialogTwo1(final DynamicDetailBean.DynamicVoBean dynamicVo) {
        DialogUtil.showDialogWithButtons(context,//context上下文对象
                "提示",  //对话框的title
                "确认举报该条动态吗？", //对话框内容
                "取消",   //取消按钮文本
                new IDialog.OnClickListener() {//取消按钮点击事件
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                },
                "确认",   //确认按钮文本
                new

                        IDialog.OnClickListener() {//确定按钮点击事件
                            @Override
                            public void onClick(IDialog dialog) {

                                appComplain(dynamicVo.getEntityID());
                                dialog.dismiss();

                            }
                        });
    }


    /**
     * Reports the post. Success shows a toast, and the failure and error handlers do nothing.
     */
    public void appComplain(String entityID) {
        Map<String, String> dataMap1 = new HashMap<>();
        dataMap1.put("source", "ANDROID");
        dataMap1.put("uuid", UserPrefs.getUuid());
        dataMap1.put("dynamicID", entityID);
        Gson gson = new Gson();
        String originData = gson.toJson(dataMap1);
        Map<String, String> encrypted = new HashMap<String, String>();
        encrypted.put("encipher", "1");// 1表示加密
        try {
            // If encryption throws, the stack trace is printed and the request is still sent, with
            // no "data" entry. The other request builders below behave the same way.
            String encryptedData = AesCrypto.encrypt(originData);
            encrypted.put("data", encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().appComplain(encrypted)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        ToastUtils.showSuccess(context, "举报成功！");

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }
                });
    }

    /**
     * On success the activity sets result code 203 and finishes. The launching activity receives
     * that code in its activity-result callback.
     */
    public void appDeleteDynamic(String entityID) {
        Map<String, String> dataMap1 = new HashMap<>();
        dataMap1.put("source", "ANDROID");
        dataMap1.put("uuid", UserPrefs.getUuid());
        dataMap1.put("dynamicID", entityID);
        Gson gson = new Gson();
        String originData = gson.toJson(dataMap1);
        Map<String, String> encrypted = new HashMap<String, String>();
        encrypted.put("encipher", "1");// 1表示加密
        try {
            String encryptedData = AesCrypto.encrypt(originData);
            encrypted.put("data", encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().appDeleteDynamic(encrypted)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        setResult(203);
                        finish();

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }
                });
    }

    /**
     * Builds the encrypted request for one page and hands it to appDynamicDetail. A refresh goes
     * back to page 1 and turns off load more while it runs; a load more returns early once every
     * page has been loaded.
     */
    public void getAppDynamicDetail(boolean isRefresh) {
        //刷新
        if (isRefresh) {
            pageNumber = 1;
            // adapter is still null if this runs before initView, hence the check.
            if (adapter != null)
                adapter.setEnableLoadMore(false);
        } else {
            // Example: with pageSum 3, loading pages 1 to 3 leaves pageNumber at 4. The next
            // load-more request then sends nothing, and after 500 ms the footer switches to its
            // no-more-data state.
            if (pageNumber > pageSum) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //没有更多数据
                        adapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }


        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("source", "ANDROID");
        dataMap.put("uuid", UserPrefs.getUuid());
        dataMap.put("dynamicID", dynamicId);
        // Every map value is a string, so the page number is sent in decimal text form.
        dataMap.put("pageNumber", pageNumber + "");

        //加密
        Gson gson = new Gson();
        String originData = gson.toJson(dataMap);
        Map<String, String> encrypted = new HashMap<String, String>();
        encrypted.put("encipher", "1");// 1表示加密
        try {
            String encryptedData = AesCrypto.encrypt(originData);
            encrypted.put("data", encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appDynamicDetail(encrypted, isRefresh);
    }

    /**
     * Sends the same request whether liking or unliking; only flag decides how the success handler
     * updates dynamicVo.
     */
    public void appLikeDynamic(String entityID, final boolean flag) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("source", "ANDROID");
        dataMap.put("uuid", UserPrefs.getUuid());
        dataMap.put("dynamicID", entityID);
        //加密
        Gson gson = new Gson();
        String originData = gson.toJson(dataMap);
        Map<String, String> encrypted = new HashMap<String, String>();
        encrypted.put("encipher", "1");// 1表示加密
        try {
            String encryptedData = AesCrypto.encrypt(originData);
            encrypted.put("data", encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().appLikeDynamic(encrypted)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ZanBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ZanBean> result) throws Exception {
                        ArrayList<DynamicDetailBean.DynamicVoBean.GiveLikeListBean> giveLikeList = new ArrayList<>();
                        if (flag) {
                            // likeCount is stored as a string, so it is parsed, changed by one and
                            // written back. With "5" this branch gives "6", and the unlike branch
                            // gives "4".
                            dynamicVo.setLikeCount((Integer.parseInt(dynamicVo.getLikeCount()) + 1) + "");
                            dynamicVo.setLikeStatus("1");
                            // The liker list from the response replaces the local one.
                            // updateHeader then redraws the liker avatars and the like button.
                            giveLikeList = (ArrayList<DynamicDetailBean.DynamicVoBean.GiveLikeListBean>) result.getData().getGiveLikeList();
                            dynamicVo.setGiveLikeList(giveLikeList);
                            updateHeader();
                        } else {
                            dynamicVo.setLikeCount((Integer.parseInt(dynamicVo.getLikeCount()) - 1) + "");
                            dynamicVo.setLikeStatus("0");
                            giveLikeList = (ArrayList<DynamicDetailBean.DynamicVoBean.GiveLikeListBean>) result.getData().getGiveLikeList();
                            dynamicVo.setGiveLikeList(giveLikeList);
                            updateHeader();
                        }

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<ZanBean> result) throws Exception {

                    }
                });
    }

    /**
     * position is an index into commentList, not an adapter position. The row listeners pass
     * getPosition() minus one to remove the header offset.
     */
    public void appLikeComment(String commentID, final int position, final boolean flag) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("source", "ANDROID");
        dataMap.put("uuid", UserPrefs.getUuid());
        dataMap.put("commentID", commentID);
        //加密
        Gson gson = new Gson();
        String originData = gson.toJson(dataMap);
        Map<String, String> encrypted = new HashMap<String, String>();
        encrypted.put("encipher", "1");// 1表示加密
        try {
            String encryptedData = AesCrypto.encrypt(originData);
            encrypted.put("data", encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().appLikeComment(encrypted)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        if (flag) {
                            commentList.get(position).setLikeCount((Integer.parseInt(commentList.get(position).getLikeCount()) + 1) + "");
                            commentList.get(position).setLikeStatus("1");
                            // Adding 1 turns the index back into an adapter position, because the
                            // header takes position 0. For example, comment index 2 refreshes
                            // adapter row 3.
                            adapter.notifyItemChanged(position + 1);

                        } else {
                            commentList.get(position).setLikeCount((Integer.parseInt(commentList.get(position).getLikeCount()) - 1) + "");
                            commentList.get(position).setLikeStatus("0");
                            adapter.notifyItemChanged(position + 1);

                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }
                });
    }

    /**
     * Posts the text in et_input as a new comment on this post.
     */
    public void appComment() {

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("source", "ANDROID");
        dataMap.put("uuid", UserPrefs.getUuid());
        dataMap.put("dynamicID", dynamicId);
        dataMap.put("text", et_input.getText().toString());
        //加密
        Gson gson = new Gson();
        String originData = gson.toJson(dataMap);
        Map<String, String> encrypted = new HashMap<String, String>();
        encrypted.put("encipher", "1");// 1表示加密
        try {
            String encryptedData = AesCrypto.encrypt(originData);
            encrypted.put("data", encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().appComment(encrypted)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<CommentBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<CommentBean> result) throws Exception {
                        // The new comment goes to the top of commentList, which is also the
                        // adapter's list, so a full notify shows it without reloading.
                        commentList.add(0, result.getData().getUniCommentVo());
                        adapter.notifyDataSetChanged();
                        et_input.setText("");
                        // Hiding the keyboard also makes the keyboard listener swap the send
                        // button back to the like button.
                        hideSoftInput(et_input);
                        ToastUtils.showSuccess(context, "评论成功");

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<CommentBean> result) throws Exception {

                    }
                });
    }

    /**
     * Handles the response for one page. When adapter is null, a successful response changes
     * nothing.
     */
    public void appDynamicDetail(Map<String, String> encrypted, final boolean isRefresh) {
        ApiClient.getInstance().getService().appDynamicDetail(encrypted)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<DynamicDetailBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<DynamicDetailBean> result) throws Exception {
                        if (adapter != null) {
                            if (isRefresh) {
                                // A refresh points commentList at the list object from the
                                // response. applyComments then gives that same object to the
                                // adapter, so both keep sharing one list.
                                commentList = new ArrayList<>();
                                commentList = (ArrayList<DynamicDetailBean.CommentListBean>) result.getData().getCommentList();
                                dynamicVo = result.getData().getDynamicVo();
                                // An empty first page installs the empty view. The header stays
                                // visible with it because of the settings made in initView.
                                if (commentList.size() == 0) {

                                    adapter.setEmptyView(getEmptyView());
                                }
                                // Only a refresh updates dynamicVo and the header; load more
                                // leaves both unchanged.
                                updateHeader();
                            } else {
                                // Load more appends to the shared list, so applyComments only has
                                // to notify the adapter.
                                commentList.addAll(result.getData().getCommentList());

                            }
                            pageSum = result.getData().getPageSum();
                            applyComments(isRefresh, result.getData().getCommentList());
                            swipe_refresh.setRefreshing(false);

                        }

                    }

                    @Override
                    protected void handleFailure(ResultBean<DynamicDetailBean> result) throws Exception {
                        // Failure and error only stop the refresh spinner.
                        swipe_refresh.setRefreshing(false);

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);

                    }
                });
    }

    /**
     * 显示新数据
     *
     * @param isRefresh 是否为刷新
     * @param newDatas  新数据
     */
    private void applyComments(boolean isRefresh, List<DynamicDetailBean.CommentListBean> newDatas) {
        // Runs after every successful load, refreshes included. A refresh sets pageNumber to 1,
        // requests page 1, and leaves 2 for the next load more.
        pageNumber++;

        // newDatas can be null. size then counts as 0, and a load more does not notify the
        // adapter.
        final int size = newDatas == null ? 0 : newDatas.size();
        if (isRefresh) {
            // setNewData makes the adapter use this list object, which is the one commentList now
            // holds.
            adapter.setNewData(newDatas);
        } else {
            if (size > 0) {
                // commentList is the adapter's own list and already holds the page.
                adapter.notifyDataSetChanged();
            }
        }
        // Ends the footer's loading state, so the next scroll to the end can request another page.
        adapter.loadMoreComplete();
    }

    /**
     * Builds the list header and stores its child views in the fields below, for use by
     * updateHeader and initOnclick.
     */
    private View createHeaderView() {
        // Inflated without a parent; the adapter attaches it as its header view.
        View headView = getLayoutInflater().inflate(R.layout.item_head, null);
        pileLayout = (PileLayout) headView.findViewById(R.id.pile_layout);
        avatar = (com.misarex.younixiaoyuan.widget.CircleImageView) headView.findViewById(R.id.avatar);
        sexIcon = (ImageView) headView.findViewById(R.id.iv_my_sex);
        userName = (TextView) headView.findViewById(R.id.tv_user_name);
        moreButton = (ImageView) headView.findViewById(R.id.tv_more);
        time = (TextView) headView.findViewById(R.id.tv_time);
        content = (TextView) headView.findViewById(R.id.tv_content);
        multiImageView = (MultiImageView) headView.findViewById(R.id.multiImagView);
        commentCount = (TextView) headView.findViewById(R.id.tv_comment_num);
        likeCount = (TextView) headView.findViewById(R.id.tv_like_count);
        school = (TextView) headView.findViewById(R.id.tv_school);
        // During initView, dynamicVo is still null, so the header starts out empty.
        if (dynamicVo != null) {
            updateHeader();
        }
        return headView;

    }

    /**
     * Fills the header from dynamicVo, which must be non-null. Callers either check it first or
     * call this right after setting it from a response.
     */
    private void updateHeader() {
        ImageLoader.load(context, dynamicVo.getHead(), avatar);
        // The like button in the bottom bar, not a header view, follows likeStatus "1".
        if (dynamicVo.getLikeStatus().equals("1")) {
            like.setLiked(true);
        } else {
            like.setLiked(false);

        }
        userName.setText(dynamicVo.getUsername());
        time.setText(dynamicVo.getTime());
        if (StringUtils.isNotEmpty(dynamicVo.getText())) {
            content.setVisibility(View.VISIBLE);
            content.setText(dynamicVo.getText());
        } else {
            content.setVisibility(View.GONE);
        }
        commentCount.setText("全部" + dynamicVo.getCommentCount() + "条评论");
        likeCount.setText(dynamicVo.getLikeCount());
        school.setText(dynamicVo.getSchool());

        // Sex "1" shows the male icon, "0" the female icon, and any other value hides the icon.
        // Comment rows use the same rule.
        if (dynamicVo.getSex().equals("1")) {
            sexIcon.setVisibility(View.VISIBLE);
            sexIcon.setImageResource(R.mipmap.home_man);
        } else if (dynamicVo.getSex().equals("0")) {
            sexIcon.setVisibility(View.VISIBLE);
            sexIcon.setImageResource(R.mipmap.home_woman);
        } else {
            sexIcon.setVisibility(View.GONE);
        }
        if (dynamicVo.getImgList().size() > 0) {
            multiImageView.setVisibility(View.VISIBLE);

            List<PhotoInfo> pList = new ArrayList<>();
            final List<String> urls = new ArrayList<>();


            for (int i = 0; i < dynamicVo.getImgList().size(); i++) {
                PhotoInfo info = new PhotoInfo();
                info.url = dynamicVo.getImgList().get(i).getUrl();
                urls.add(dynamicVo.getImgList().get(i).getUrl());
                // A single image gets a square size of half the screen width, for example 540 by
                // 540 on a screen 1080 pixels wide. With more than one image, w and h are not set
                // here.
                if (dynamicVo.getImgList().size() == 1) {
                    info.w = UiUtils.getScreenWidth() / 2;
                    info.h = UiUtils.getScreenWidth() / 2;
                }
                pList.add(info);
            }
            multiImageView.setList(pList);
            // Tapping an image opens ImageShowActivity with every URL in the list and the index of
            // the tapped image.
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
                    intent.putExtra("image_index", position);
                    context.startActivity(intent);

                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        // The avatar row is rebuilt from scratch each time, so repeated updates do not stack
        // avatars.
        pileLayout.removeAllViews();
        // The loop runs one step past the liker list. Indices below its size add liker avatars,
        // and the last index adds the red_circle image. With 2 likers, 0 and 1 are avatars and 2
        // is the circle.
        for (int i = 0; i < dynamicVo.getGiveLikeList().size() + 1; i++) {
            if (dynamicVo.getGiveLikeList().size() == i) {
                CircleImageView np = (CircleImageView) LayoutInflater.from(context).inflate(R.layout.item_praise, pileLayout, false);
                np.setImageResource(R.mipmap.red_circle);
                pileLayout.addView(np);
            } else {
                pileLayout.addView(getView(dynamicVo.getGiveLikeList().get(i).getHead(), pileLayout));
            }
        }
    }

    /**
     * Inflates one liker avatar without attaching it, leaving the caller to add it; its click
     * listener does nothing.
     */
    public View getView(String url, PileLayout parent) {
        CircleImageView np = (CircleImageView) LayoutInflater.from(context).inflate(R.layout.item_praise, parent, false);
        ImageLoader.load(context, url, np);
        np.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return np;
    }

    /**
     * Header views assigned in createHeaderView; they stay null until initView has run.
     */
    com.misarex.younixiaoyuan.widget.CircleImageView avatar;
    android.widget.ImageView sexIcon;
    TextView userName;
    ImageView moreButton;
    TextView time;
    TextView content;
    com.misarex.younixiaoyuan.widget.MultiImageView multiImageView;
    TextView commentCount;
    TextView likeCount;
    TextView school;
    com.misarex.younixiaoyuan.widget.PileLayout pileLayout;

    /**
     * Binds one row per comment. Because the header holds adapter position 0, the comment at
     * commentList index n appears at adapter position n + 1.
     */
    class CommentAdapter extends BaseQuickAdapter<DynamicDetailBean.CommentListBean, BaseViewHolder> {


        public CommentAdapter(int layoutResId, @Nullable List<DynamicDetailBean.CommentListBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(final BaseViewHolder helper, final DynamicDetailBean.CommentListBean item) {
            ImageLoader.load(context, item.getHead(), (ImageView)
                    helper.getView(R.id.avatar));
            if (item.getSex().equals("1")) {
                helper.setVisible(R.id.iv_my_sex, true);
                helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_man);
            } else if (item.getSex().equals("0")) {
                helper.setVisible(R.id.iv_my_sex, true);
                helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_woman);
            } else {
                helper.setGone(R.id.iv_my_sex, true);
            }
            helper.setText(R.id.tv_content, item.getText());
            helper.setText(R.id.tv_user_name, item.getUsername());
            helper.setText(R.id.tv_time, item.getTime());
            // When school is null, tv_school is left as it was.
            if (item.getSchool() != null)
                helper.setText(R.id.tv_school, item.getSchool());
            helper.setText(R.id.tv_zan_num, item.getLikeCount());
            // The row's like state follows likeStatus "1".
            if (item.getLikeStatus().equals("1")) {
                ((LikeButton) helper.getView(R.id.zan)).setLiked(true);
            } else {
                ((LikeButton) helper.getView(R.id.zan)).setLiked(false);
            }
            ((LikeButton) helper.getView(R.id.zan)).setOnLikeListener(new OnLikeListener() {
                // The listener is set again on every bind, so a recycled row always reports its
                // current item. Subtracting one removes the header offset before calling
                // appLikeComment.
                @Override
                public void liked(LikeButton likeButton) {

                    appLikeComment(item.getEntityID(), helper.getPosition() - 1, true);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    appLikeComment(item.getEntityID(), helper.getPosition() - 1, false);

                }
            });
        }
    }

    /**
     * Inflated without a parent; the adapter shows it when a refresh returns no comments.
     */
    public View getEmptyView() {
        return LayoutInflater.from(context).inflate(R.layout.item_empty1, null);
    }

}
