/*
 * Shows one forum post with its paged comments and lets the user comment, reply, like, report or
 * delete. Every server call builds a map of source, uuid and ids, turns it into JSON, encrypts it
 * into a data field beside encipher=1, runs on the io scheduler and handles the result on the main
 * thread. The comments list and the reply state in isSubReply, replyTargetId, uniCommentId and
 * commentPosition are shared by the adapter click handlers, the keyboard listener and the send
 * button. A refresh replaces the post and comments, and load-more appends pages until pageSum.
 */
package com.misarex.younixiaoyuan.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.jaeger.library.StatusBarUtil;
import com.like.LikeButton;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.AskBean;
import com.misarex.younixiaoyuan.bean.PhotoInfo;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.SchoolComment1Bean;
import com.misarex.younixiaoyuan.bean.SchoolCommentBean;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseViewHolder;
import com.like.OnLikeListener;

public class AskDetailActivity extends BaseActivity {

    /**
     * Holds the top-level comments in adapter order; the adapter receives this list at
     * construction and again through setNewData on refresh, and the success handlers change it by
     * index before notifying the adapter.
     */
    ArrayList<AskBean.CommentListBean> comments = new ArrayList<>();
    //创建handler,用于延迟执行代码
    Handler handler = new Handler();

    /**
     * 列表头部
     */
    TextView titleView;         //帖子标题
    CircleImageView avatarView; //用户头像
    TextView userNameView;      //用户名
    TextView timeView;          //发帖时间
    TextView contentView;       //内容

    TextView commentCountView;  //评论数量
    /**
     * Header grid of the post's images, hidden when the post has none.
     */
    MultiImageView multiImageView;
    private AskDetailActivity.CommentAdapter commentAdapter;
    /**
     * Replaced on every comment bind, so it refers to the reply adapter of the comment bound last.
     */
    private AskDetailActivity.ReplyAdapter replyAdapter;
    /**
     * Post id from the launching intent's "id" extra, sent as dynamicID with every detail page
     * request.
     */
    private String dynamicId;
    /**
     * True from a tap on a comment's reply icon until the reply succeeds or the keyboard closes;
     * it decides which endpoint the send button calls.
     */
    boolean isSubReply = false;
    /**
     * Empty until the first refresh, then the post's entity id, and the tapped comment's id while
     * a reply is pending.
     */
    private String replyTargetId = "";
    //我要回复时需要填入该属性
    private String uniCommentId = "";
    //当前评论选中的那条一级评论
    private int commentPosition;

    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_more)
    ImageView tv_more;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    @Bind(R.id.et_comment)
    EditText et_commen;
    @Bind(R.id.tv_send)
    TextView tv_send;

    /**
     * Shown only while the soft keyboard is up; tapping it hides the keyboard.
     */
    @Bind(R.id.view)
    View view1;


    /**
     * Next page to request: 1 after a refresh, then raised once per successful load. With pageSum
     * 2, a refresh asks for page 1 and leaves 2, a load-more asks for page 2 and leaves 3, and the
     * next load-more sees 3 > 2 and ends paging without a request.
     */
    private int pageNumber = 1;
    /**
     * Page count reported by the last detail response.
     */
    private int pageSum;

    @Override
    protected void initStatusBar() {
        // Tints the status bar with the same color resource as layout_top and switches it to light
        // mode.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_h), 0);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Starts as an empty bean so the more menu and the keyboard listener have an object before the
     * first load; each refresh replaces it with the server's post.
     */
    AskBean.DynamicVoBean dynamicVo = new AskBean.DynamicVoBean();

    @Override
    public void init() {
        Intent intent = getIntent();
        // The caller must put the post id under "id"; a missing extra leaves dynamicId null.
        dynamicId = intent.getStringExtra("id");
    }

    @Override
    public void initView() {
        layout_top.setBackgroundColor(UiUtils.getColor2(R.color.color_h));
        // The adapter is given the comments list created above.
        commentAdapter = new AskDetailActivity.CommentAdapter(R.layout.item_ask_detail, comments);
        // A one-column grid behaves as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);//layoutManager
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // Keeps the header visible when there are no comments, so the post still shows on an empty
        // list.
        commentAdapter.setHeaderAndEmpty(true);
        commentAdapter.setHeaderFooterEmpty(true, true);
        // The header takes adapter position 0, which is why the comment handlers subtract 1 from
        // holder positions.
        commentAdapter.addHeaderView(createHeaderView());
        recycler_view.setAdapter(commentAdapter);
    }

    /**
     * 创建头部
     */
    private View createHeaderView() {
        //头部view
        View headerView = getLayoutInflater().inflate(R.layout.item_head_ask, null);
        // The header widgets are kept in fields because bindDynamic fills them only after the
        // detail response arrives.
        multiImageView = (MultiImageView) headerView.findViewById(R.id.multiImagView);
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        userNameView = (TextView) headerView.findViewById(R.id.tv_user_name);
        timeView = (TextView) headerView.findViewById(R.id.tv_time);
        avatarView = (CircleImageView) headerView.findViewById(R.id.avatar);
        contentView = (TextView) headerView.findViewById(R.id.tv_content);
        // Tapping the post text opens the bottom sheet dialog.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBottomDialog(v);
            }
        });
        return headerView;
    }

    /**
     * 创建尾部
     */
    private View createFooterView(String commentNum) {
        //尾部view
        View footerView = getLayoutInflater().inflate(R.layout.item_foot_ask, null);
        // The field is overwritten on each call, so it holds the footer built last; each reply
        // list still gets its own footer view.
        commentCountView = (TextView) footerView.findViewById(R.id.tv_comment_num);
        // commentNum is the reply count the server sent for the comment, not the size of the shown
        // sub-list.
        commentCountView.setText(commentNum);
        return footerView;
    }

    /**
     * 绑定数据
     */
    private void bindDynamic(AskBean.DynamicVoBean dynamicVoBean) {
        // Needs the header from createHeaderView, so it can run only after initView has built the
        // adapter.
        titleView.setText(dynamicVoBean.getTitle());
        ImageLoader.load(context, dynamicVoBean.getHead(), avatarView);
        userNameView.setText(dynamicVoBean.getUsername());
        timeView.setText(dynamicVoBean.getTime());
        contentView.setText(dynamicVoBean.getText());
        // getImgList must not be null; an empty list hides the image grid.
        if (dynamicVoBean.getImgList().size() > 0) {
            multiImageView.setVisibility(View.VISIBLE);
            List<PhotoInfo> photoList = new ArrayList<>();
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < dynamicVoBean.getImgList().size(); i++) {
                PhotoInfo info = new PhotoInfo();
                info.url = dynamicVoBean.getImgList().get(i).getUrl();
                urls.add(dynamicVoBean.getImgList().get(i).getUrl());
                // Only a single image gets an explicit size: a square of half the screen width,
                // e.g. 540 by 540 on a 1080-pixel-wide screen. With two or more images, w and h
                // stay unset.
                if (dynamicVoBean.getImgList().size() == 1) {
                    info.w = UiUtils.getScreenWidth() / 2;
                    info.h = UiUtils.getScreenWidth() / 2;
                }
                photoList.add(info);
            }
            multiImageView.setList(photoList);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the full-screen viewer on all of the post's image urls, starting at
                    // the tapped index.
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
                    intent.putExtra("image_index", position);
                    context.startActivity(intent);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The first load is a refresh, which fills the header, the comments and replyTargetId.
        getAppSchoolSafertDetail(true);
    }

    /**
     * 发表一级评论
     */
    public void appAddUnicomment() {
        // Posts a new top-level comment; the send button calls this only when no reply is pending.
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        // This is the dynamic's ID only while no reply to a comment is in progress.
        params.put("dynamicID", replyTargetId);
        // Appending "" leaves the text unchanged; the text has already passed
        // checkContentNotEmpty.
        params.put("text", et_commen.getText().toString() + "");


        Gson gson = new Gson();
        String query = gson.toJson(params);

        //encipher=1为开启加密
        Map<String, String> dataParams = new HashMap<>();
        dataParams.put("encipher", "1");
        // If encryption throws, the stack trace is printed and the request is still sent, with
        // encipher but without a data field. The same pattern recurs in every request builder
        // below.
        try {
            String data = AesCrypto.encrypt(query);
            dataParams.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().addUniComment(dataParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SchoolComment1Bean>() {

                    @Override
                    protected void handleSuccess(ResultBean<SchoolComment1Bean> resultBean) throws Exception {
                        // Builds a local comment from the returned data with an empty reply list,
                        // so CommentAdapter can read the reply list's size without a null.
                        AskBean.CommentListBean commentListBean = new AskBean.CommentListBean();
                        commentListBean.setUniComment(resultBean.getData().getUniComment());
                        commentListBean.setToUniCommentList(new ArrayList<AskBean.CommentListBean.ToUniCommentListBean>());
                        // Inserted at index 0 so the new comment shows first, directly under the
                        // header.
                        comments.add(0, commentListBean);
                        commentAdapter.notifyDataSetChanged();
                        // The input is cleared only on success; on failure or error the typed text
                        // stays.
                        hideSoftInput(et_commen);
                        et_commen.setHint("");
                        et_commen.setText("");
                        ToastUtils.showShortCenter(context, "成功");
                    }

                    @Override
                    protected void handleFailure(ResultBean<SchoolComment1Bean> resultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * 回复二级评论
     */
    public void appAddSchoolSafetyUniCommentToUniComment() {
        // Sends a reply to the comment whose id is in uniCommentId.
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("uniCommentID", uniCommentId);
        params.put("text", et_commen.getText().toString() + "");
        Gson gson = new Gson();
        String query = gson.toJson(params);

        //encipher=1为开启加密
        Map<String, String> dataParams = new HashMap<>();
        dataParams.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(query);
            dataParams.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().addUniCommentToUniComment(dataParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SchoolCommentBean>() {

                    @Override
                    protected void handleSuccess(ResultBean<SchoolCommentBean> resultBean) throws Exception {
                        // The reply is appended locally only while the list holds three or fewer
                        // items; with more than three, the local list is left as it is.
                        // commentPosition must still point at the comment that was tapped.
                        if (comments.get(commentPosition).getToUniCommentList().size() <= 3) {
                            List<AskBean.CommentListBean.ToUniCommentListBean> lines = comments.get(commentPosition).getToUniCommentList();
                            lines.add(resultBean.getData().getToUniComment());
                            comments.get(commentPosition).setToUniCommentList(lines);
                        }
                        // Returns the send button to commenting on the post itself.
                        isSubReply = false;
                        replyTargetId = dynamicVo.getEntityID();
                        commentAdapter.notifyDataSetChanged();
                        hideSoftInput(et_commen);
                        et_commen.setHint("");
                        et_commen.setText("");
                        ToastUtils.showShortCenter(context, "成功");
                    }

                    @Override
                    protected void handleFailure(ResultBean<SchoolCommentBean> resultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * 论坛详情
     */
    public void getAppSchoolSafertDetail(boolean refresh) {
        // A refresh restarts at page 1 and switches off load-more, so a scroll cannot fire a page
        // request while the refresh is running.
        if (refresh) {
            pageNumber = 1;
            if (commentAdapter != null) {
                commentAdapter.setEnableLoadMore(false);
            }
        } else {
            // Past the last page no request is made, and after 500 ms the handler marks loading as
            // ended on the main thread.
            if (pageNumber > pageSum) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentAdapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("dynamicID", dynamicId);
        // The page number is sent as a string because every value in the map is a String.
        params.put("pageNumber", pageNumber + "");
        Gson gson = new Gson();
        String query = gson.toJson(params);

        //encipher=1为开启加密
        Map<String, String> dataParams = new HashMap<>();
        dataParams.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(query);
            dataParams.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appSchoolSafertDetail(dataParams, refresh);
    }

    /**
     * Runs the encrypted detail request; refresh tells the success handler whether to replace the
     * post and comments or append a page.
     */
    public void appSchoolSafertDetail(Map<String, String> parmas, boolean refresh) {
        ApiClient.getInstance().getService().getSchoolSafetyDetail(parmas)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<AskBean>() {

                    @Override
                    protected void handleSuccess(ResultBean<AskBean> resultBean) throws Exception {
                        // A response that arrives before initView has built the adapter is
                        // dropped.
                        if (commentAdapter == null) {
                            return;
                        }
                        if (refresh) {
                            // On refresh, comments becomes a new list, or the server's list when
                            // one is present; the cast requires that list to be an ArrayList.
                            comments = new ArrayList<>();
                            dynamicVo = resultBean.getData().getDynamicVo();
                            if (resultBean.getData().getCommentList() != null) {
                                comments = (ArrayList<AskBean.CommentListBean>) resultBean.getData().getCommentList();
                            }
                            bindDynamic(dynamicVo);
                            // Points the top-level comment target at the post's entity id.
                            replyTargetId = dynamicVo.getEntityID();
                        }
                        pageSum = resultBean.getData().getPagebean().getPageSum();
                        // A refresh hands the whole new comments list to the adapter, while a
                        // load-more hands over only that page's comments, which addData appends.
                        updateComments(refresh, refresh ? comments : resultBean.getData().getCommentList());
                        // The refresh spinner is stopped on success, failure and error alike.
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleFailure(ResultBean<AskBean> resultBean) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 计算页码，然后添加数组
     */
    private void updateComments(boolean refresh, List<AskBean.CommentListBean> mNewsBeanList) {
        // Incremented first, so pageNumber names the next page even when the page came back empty.
        pageNumber++;
        // A null page counts as zero items.
        int size = mNewsBeanList == null ? 0 : mNewsBeanList.size();
        if (refresh) {
            commentAdapter.setNewData(mNewsBeanList);
        } else {
            if (size > 0) {
                commentAdapter.addData((Collection<AskBean.CommentListBean>) mNewsBeanList);
            }
        }
        //根据返回条目数是否少于10条决定加载状态
        if (size < 10) {
            // refresh is passed through: true after a refresh, false after a load-more.
            commentAdapter.loadMoreEnd(refresh);
        } else {
            commentAdapter.loadMoreComplete();
        }
    }

    @Override
    public void initOnclick() {
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current dynamicVo, so a tap before the first load sees the empty
                // bean.
                showBottomMoreDialog(dynamicVo);
            }
        });
        // view1 is visible exactly while the keyboard is up; a tap on it hides the keyboard
        // through the listener set in CommentAdapter.
        SoftKeyboardListener.setListener(this, new SoftKeyboardListener.OnSoftKeyboardChangeListener() {
            @Override
            public void keyboardShow(int keyboardHeight) {
                view1.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyboardHide(int keyboardHeight) {
                view1.setVisibility(View.GONE);
                // Closing the keyboard abandons a pending reply: the target and hint return to the
                // post, and the typed text is kept.
                if (isSubReply) {
                    isSubReply = false;
                    replyTargetId = dynamicVo.getEntityID();
                    et_commen.setHint("");
                }
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppSchoolSafertDetail(true);
            }
        });
        // Needs commentAdapter, which initView creates, to exist before this runs.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAppSchoolSafertDetail(false);
            }
        });
        tv_send.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断回复内容不能为空
                if (!checkContentNotEmpty()) {
                    return;
                } else {
                    // isSubReply chooses between replying to the tapped comment and commenting on
                    // the post.
                    if (isSubReply) {
                        appAddSchoolSafetyUniCommentToUniComment();
                    } else {
                        appAddUnicomment();
                    }
                }
            }
        }));
    }

    /**
     * 弹出框更多
     */
    public void showBottomMoreDialog(AskBean.DynamicVoBean dynamicVo) {
        // Shows a bottom sheet with one action button and a cancel button. The action is delete
        // when getMy() equals "1", and report otherwise, including when getMy() is null.
        new SYDialog.Builder(this.context)
                .setDialogView(R.layout.layout_bottom_head_1) //底部弹出的布局
                .setWindowBackgroundP(0.5F)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                          @Override
                          public void onBuildChildView(IDialog holder, View convertView, int layoutResId) {
                              Button btn_jubao = (Button) convertView.findViewById(R.id.btn_jubao);
                              if (dynamicVo.getMy() != null) {
                                  if (dynamicVo.getMy().equals("1")) {
                                      btn_jubao.setText("删除");
                                      btn_jubao.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              // Only the confirmation is opened here; the post is
                                              // deleted only if the user confirms.
                                              showDefaultDialogTwo(dynamicVo.getEntityID());
                                              holder.dismiss();
                                          }
                                      });
                                  } else {
                                      btn_jubao.setText("举报");
                                      btn_jubao.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              showDefaultDialogTwo2(dynamicVo.getEntityID());
                                              holder.dismiss();
                                          }
                                      });
                                  }
                              } else {
                                  btn_jubao.setText("举报");
                                  btn_jubao.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          //举报事件
                                          showDefaultDialogTwo2(dynamicVo.getEntityID());
                                          holder.dismiss();
                                      }
                                  });
                              }
                              Button btn_cancel_dialog = (Button) convertView.findViewById(R.id.btn_cancel_dialog);
                              btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      holder.dismiss();
                                  }
                              });

                          }
                      }
                )
                .setScreenWidthP(1.0F)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Asks for confirmation before deleting; only the confirm button calls appDeleteDynamic.
     */
    public void showDefaultDialogTwo(final String dynamicId) {
        DialogUtil.showDialogWithButtons(context, "提示", "确认删除动态吗？",
                "取消", new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog holder) {
                        holder.dismiss();
                    }
                }, "确认", new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog holder) {
                        appDeleteDynamic(dynamicId);
                        holder.dismiss();
                    }
                });
    }


    /**
     * Asks for confirmation before reporting; only the confirm button calls appComplainv2.
     */
    public void showDefaultDialogTwo2(final String dynamicId) {
        DialogUtil.showDialogWithButtons(context, "提示", "确认举报动态吗？",
                "取消", new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog holder) {
                        holder.dismiss();
                    }
                }, "确认", new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog holder) {
                        appComplainv2(dynamicId);
                        holder.dismiss();
                    }
                });
    }

    /**
     * Reports the post with the given id. Success shows a toast, while failure or error shows
     * nothing.
     */
    public void appComplainv2(final String id) {
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("dynamicID", id);
        Gson gson = new Gson();
        String query = gson.toJson(params);

        //encipher=1为开启加密
        Map<String, String> dataParams = new HashMap<>();
        dataParams.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(query);
            dataParams.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().complain(dataParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {

                    @Override
                    protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                        ToastUtils.showShortCenter(context, "举报成功");
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * Deletes the post with the given id.
     */
    public void appDeleteDynamic(final String id) {
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("dynamicID", id);
        Gson gson = new Gson();
        String query = gson.toJson(params);

        //encipher=1为开启加密
        Map<String, String> dataParams = new HashMap<>();
        dataParams.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(query);
            dataParams.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().deleteDynamic(dataParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {

                    @Override
                    protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                        // Result code 203 goes back to the launching screen only after a
                        // successful delete, and then this screen closes.
                        setResult(203);
                        finish();
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * Binds one top-level comment row: author, sex icon, text, school, likes, and a nested list of
     * up to three replies.
     */
    public class CommentAdapter extends BaseQuickAdapter<AskBean.CommentListBean, BaseViewHolder> {

        public CommentAdapter(int layoutResId, @Nullable List<AskBean.CommentListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AskBean.CommentListBean item) {
            ImageView iv_comment = helper.getView(R.id.iv_comment);
            iv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adapter position minus the header gives the index in comments; the second
                    // comment, at adapter position 2, maps to index 1.
                    commentPosition = helper.getPosition() - 1;
                    isSubReply = true;
                    uniCommentId = item.getUniComment().getEntityID();
                    et_commen.setFocusable(true);
                    et_commen.setFocusableInTouchMode(true);
                    et_commen.requestFocus();
                    et_commen.setHint("@" + item.getUniComment().getUsername());
                    // replyTargetId and uniCommentId both take the tapped comment's id.
                    replyTargetId = item.getUniComment().getEntityID();
                    // Showing the keyboard also fires keyboardShow, which reveals view1.
                    showSoftInput(et_commen);
                }
            });
            // The same listener is set again on every bind; it only hides the keyboard.
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftInput(et_commen);
                }
            });
            ImageView imageView = helper.getView(R.id.avatar);
            ImageLoader.load(context, item.getUniComment().getHead(), imageView);

            /** 0代表女性，1代表男性显示性别 */
            if (item.getUniComment().getSex().equals("1")) {
                helper.setVisible(R.id.iv_my_sex, true);
                helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_man);
            } else if (item.getUniComment().getSex().equals("0")) {
                helper.setVisible(R.id.iv_my_sex, true);
                helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_woman);
            } else {
                // Values other than "1" and "0" hide the icon; getSex() must not be null.
                helper.setGone(R.id.iv_my_sex, true);
            }

            helper.setText(R.id.tv_content, item.getUniComment().getText());
            helper.setText(R.id.tv_user_name, item.getUniComment().getUsername());
            helper.setText(R.id.tv_time, item.getUniComment().getTime());
            // The school text is set only when the server sent one.
            if (item.getUniComment().getSchool() != null) {
                helper.setText(R.id.tv_school, item.getUniComment().getSchool());
            }

            helper.setText(R.id.tv_zan_num, item.getUniComment().getLikeCount());
            // Status "1" shows the button as liked, and any other value shows it unliked; the
            // status must not be null.
            if (item.getUniComment().getLikeStatus().equals("1")) {
                ((LikeButton) helper.getView(R.id.zan)).setLiked(true);
            } else {
                ((LikeButton) helper.getView(R.id.zan)).setLiked(false);
            }
            ((LikeButton) helper.getView(R.id.zan)).setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // Passes the comments index, which is the holder position minus the header, so
                    // the success handler can update that item.
                    appLikeComment(item.getUniComment().getEntityID(), helper.getPosition() - 1, true);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    appLikeComment(item.getUniComment().getEntityID(), helper.getPosition() - 1, false);
                }
            });
            List<AskBean.CommentListBean.ToUniCommentListBean> toUniCommentListBeans = new ArrayList<>();
            // Only the first three replies are shown. For example, five replies show three, and
            // the footer still shows the server's reply count.
            if (item.getToUniCommentList().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    toUniCommentListBeans.add(item.getToUniCommentList().get(i));
                }
            } else {
                // With three or fewer, the comment's own list is shown, which is the same list
                // that appAddSchoolSafetyUniCommentToUniComment appends to.
                toUniCommentListBeans = item.getToUniCommentList();
            }


            // 二级评论
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
            replyAdapter = new AskDetailActivity.ReplyAdapter(R.layout.item_comment, toUniCommentListBeans);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1);//layoutManager
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            // The nested list does not take focus.
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(layoutManager);
            replyAdapter.setHeaderAndEmpty(true);
            //如果有二级评论则添加评论数尾布局
            if (item.getToUniCommentList().size() > 0) {
                replyAdapter.addFooterView(createFooterView(item.getUniComment().getUniCommentCount()));
            }
            recyclerView.setAdapter(replyAdapter);

            // Tapping any reply opens the detail screen with the whole comment, not just the
            // tapped reply.
            replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("data", item);
                    startActivity(intent);
                }
            });

        }

    }

    /**
     * Renders each reply as one styled line: the author's name and a colon, then @ and the
     * addressee, then the reply text.
     */
    public class ReplyAdapter extends BaseQuickAdapter<AskBean.CommentListBean.ToUniCommentListBean, BaseViewHolder> {

        public ReplyAdapter(int layoutResId, @Nullable List<AskBean.CommentListBean.ToUniCommentListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AskBean.CommentListBean.ToUniCommentListBean item) {
            // String.valueOf turns a null name or text into the word "null" instead of throwing.
            TextView contentView = helper.getView(R.id.tv_content);
            // 用户输入的内容先转义，避免被当作HTML标签解析
            contentView.setText(Html.fromHtml("<font color=\"#688fff\">" + TextUtils.htmlEncode(String.valueOf(item.getUserInfo().getUsername())) + ":</font><font color=\"#1F1A1A\">@" + TextUtils.htmlEncode(String.valueOf(item.getToUserInfo().getUsername())) + "</font>" + TextUtils.htmlEncode(String.valueOf(item.getToUniComment().getText()))));

        }
    }

    /**
     * Calls the same endpoint for like and unlike; flag only decides how the local count and
     * status change on success.
     */
    public void appLikeComment(String commentID, int position, boolean flag) {
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("commentID", commentID);
        Gson gson = new Gson();
        String query = gson.toJson(params);

        //encipher=1为开启加密
        Map<String, String> dataParams = new HashMap<>();
        dataParams.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(query);
            dataParams.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().likeComment(dataParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {

                    @Override
                    protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                        if (flag) {
                            // The count string must parse as an integer; for example, "4" becomes
                            // "5" and the status becomes "1".
                            int likeCount = Integer.parseInt(comments.get(position).getUniComment().getLikeCount());
                            comments.get(position).getUniComment().setLikeCount((likeCount + 1) + "");
                            comments.get(position).getUniComment().setLikeStatus("1");
                            // position + 1 converts back to the adapter position, which is offset
                            // by the header.
                            commentAdapter.notifyItemChanged(position + 1);
                        } else {
                            int likeCount = Integer.parseInt(comments.get(position).getUniComment().getLikeCount());
                            // Unlike lowers the count: "5" becomes "4" and the status becomes "0".
                            comments.get(position).getUniComment().setLikeCount((likeCount - 1) + "");
                            comments.get(position).getUniComment().setLikeStatus("0");
                            commentAdapter.notifyItemChanged(position + 1);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });

    }

    /**
     * Shows the comment layout as a bottom sheet 90% of the screen tall; its build listener
     * attaches nothing, so the sheet only shows the layout and closes on an outside tap.
     */
    public void showBottomDialog(View v) {
        new SYDialog.Builder(AskDetailActivity.this)
                .setDialogView(R.layout.comment) //底部弹出的布局
                .setWindowBackgroundP(0.5F)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                          @Override
                          public void onBuildChildView(final IDialog holder, View convertView, int layoutResId) {

                          }
                      }

                )
                .setScreenWidthP(1.0F)
                .setScreenHeightP(0.9F)
                .setGravity(Gravity.BOTTOM)
                .show();


    }

    /**
     * 判断输入框内容不能为空
     */
    private boolean checkContentNotEmpty() {
        //判断输入内容不为空
        if (!StringUtils.isValid(et_commen.getText().toString())) {
            // Input that StringUtils.isValid rejects shows a toast and blocks sending.
            ToastUtils.showShortCenter(context, "回复的内容不能为空");
            return false;
        }
        return true;
    }

    /**
     * 弹出评论输入框
     */
    @SuppressLint("NewApi")
    private void showCommentDialog() {

        // Builds a dialog from the comment layout, then, once shown, sizes its window to the full
        // screen, anchors it to the bottom and sets it 80% opaque.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
        builder.setView(R.layout.comment);

        final AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.height = UiUtils.getScreenHeight();
        lp.width = UiUtils.getScreenWidth();
        lp.gravity = Gravity.BOTTOM;//(1)位置
        lp.alpha = 0.8f;//(2)透明度
        window.setAttributes(lp);

    }

    @Override
    protected int getLayoutId() {
        // This content layout holds the views that the view binder looks up.
        return R.layout.activity_ask_detail;
    }

}
