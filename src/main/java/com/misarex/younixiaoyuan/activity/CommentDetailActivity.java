/*
 * Shows one top-level comment with its replies, and lets the user like that comment or post a
 * reply to it or to one of its replies. The comment arrives as a serialized intent extra in init.
 * initView builds a header from it and gives its reply list to a CommentAdapter, and initOnclick
 * then attaches listeners, so the three must run in that order. Tapping the header's reply icon or
 * a reply row sets commentId, replyToId and isSubReply, which the send button reads later when it
 * builds the request. Both network calls encrypt a JSON map, run on the io scheduler, and update
 * the shared comment object and views on the main thread.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.AskBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.SchoolCommentBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.SoftKeyboardListener;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.CircleImageView;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommentDetailActivity extends BaseActivity {

   @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    private CommentAdapter adapter;

    private TextView userNameView;

    private TextView timeView;
    private TextView schoolView;
    private TextView contentView;
    private TextView likeCountView;
    private CircleImageView avatarView;
    private ImageView replyView;

    @Bind(R.id.et_comment)
    EditText et_comment;

    @Bind(R.id.tv_send)
    TextView tv_send;

    @Bind(R.id.view1)
    View view1;
    /**
     * Source for the header and for the adapter's rows; successful requests change this object in
     * place.
     */
    AskBean.CommentListBean comment;
    /**
     * Set true when a reply row is tapped and false when the header's reply icon is tapped; it
     * decides whether toThisID is sent.
     */
    boolean isSubReply = false;
    /**
     * Stays empty until a reply row is tapped, then holds that reply's id.
     */
    private String replyToId = "";
    /**
     * Empty until either reply tap; while empty, sending falls back to the top comment's id.
     */
    private String commentId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_h), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void init() {
        // If the extra is absent, comment stays null and initView fails on its first use.
        comment = (AskBean.CommentListBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        toolbar_title.setText("回复详情");
        layout_top.setBackgroundColor(context.getResources().getColor(R.color.color_h));

        // The adapter is handed the comment's own reply list, which the send callback later
        // prepends to before it calls notifyDataSetChanged.
        adapter = new CommentAdapter(R.layout.item_comment_detail, comment.getToUniCommentList());
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);

        // These flags keep the header, and the footer, shown when the reply list is empty, so the
        // top comment stays visible with no replies.
        adapter.setHeaderAndEmpty(true);
        adapter.setHeaderFooterEmpty(true, true);

        adapter.addHeaderView(initBeforeView());
        recycler_view.setAdapter(adapter);
    }

    /**
     * Builds the header row for the top comment and keeps its views in fields, so appLikeComment
     * can update likeCountView later.
     */
    private View initBeforeView() {
        View view = getLayoutInflater().inflate(R.layout.item_head_comment, null);
        avatarView = (CircleImageView) view.findViewById(R.id.avatar);
        userNameView = (TextView) view.findViewById(R.id.tv_user_name);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        schoolView = (TextView) view.findViewById(R.id.tv_school);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        likeCountView = (TextView) view.findViewById(R.id.tv_zan_num);
        replyView = (ImageView) view.findViewById(R.id.iv_comment);
        LikeButton likeButton = (LikeButton) view.findViewById(R.id.zan);

        ImageLoader.load(context, comment.getUniComment().getHead(), avatarView);
        userNameView.setText(comment.getUniComment().getUsername() + "(楼主)");
        timeView.setText(comment.getUniComment().getTime());
        // With no school value, the text from the layout is left as it is.
        if (comment.getUniComment().getSchool() != null) {
            schoolView.setText(comment.getUniComment().getSchool());
        }
        contentView.setText(comment.getUniComment().getText());
        likeCountView.setText(comment.getUniComment().getLikeCount());

        // 0，未点赞，1已点赞
        if (comment.getUniComment().getLikeStatus().equals("1")) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }

        // The button toggles at once. The stored count and status change only when the like
        // request succeeds, and a failure leaves them as they were.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                appLikeComment(comment.getUniComment().getEntityID(), true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                appLikeComment(comment.getUniComment().getEntityID(), false);
            }
        });

        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replying to the top comment clears isSubReply, so toThisID is left out. Any
                // earlier replyToId is kept but not sent.
                commentId = comment.getUniComment().getEntityID();
                // The field is made focusable before requestFocus so it can take focus and the
                // soft keyboard has a target.
                et_comment.setFocusable(true);
                et_comment.setFocusableInTouchMode(true);
                et_comment.requestFocus();
                isSubReply = false;
                et_comment.setHint("@" + comment.getUniComment().getUsername());
                showSoftInput(et_comment);
            }
        });

        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initOnclick() {
        // view1 catches taps outside the input. It is visible only while the keyboard is up, as
        // the listener below sets, and tapping it hides the keyboard.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(et_comment);
            }
        });

        // 注册监听
        SoftKeyboardListener.setListener(this, new SoftKeyboardListener.OnSoftKeyboardChangeListener() {
            @Override
            public void keyboardShow(int keyboardHeight) {
                view1.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyboardHide(int keyboardHeight) {
                view1.setVisibility(View.GONE);
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field stops here with a toast from checkContentNotEmpty, and no request
                // is made.
                if (checkContentNotEmpty()) {
                    appAddSchoolSafetyUniCommentToUniComment();
                }

            }
        });

        // position is used directly as an index into the reply list, so it must match the
        // adapter's data order and not count the header.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSubReply = true;
                commentId = comment.getUniComment().getEntityID();
                // The tapped reply's own id becomes toThisID, while uniCommentID stays the top
                // comment's id.
                replyToId = comment.getToUniCommentList().get(position).getToUniComment().getEntityID();

                et_comment.setFocusable(true);
                et_comment.setFocusableInTouchMode(true);
                et_comment.requestFocus();

                et_comment.setHint("@" + comment.getToUniCommentList().get(position).getUserInfo().getUsername());
                showSoftInput(et_comment);

            }
        });
    }

    private boolean checkContentNotEmpty() {
        if (!StringUtils.isNotEmpty(et_comment.getText().toString())) {
            ToastUtils.show(context, "回复的内容不能为空");
            return false;
        }
        return true;
    }

    /**
     * Posts a like or unlike for commentId. On success it moves the local count by one and sets
     * the status, so the header shows the change without reloading.
     */
    public void appLikeComment(String commentId, final boolean isLike) {
        Map paramMap = new HashMap();
        paramMap.put("source", "ANDROID");
        paramMap.put("uuid", UserPrefs.getUuid());
        paramMap.put("commentID", commentId);

        String json = new Gson().toJson(paramMap);
        Map<String, String> data = new HashMap<String, String>();
        // The plain parameters travel only inside the encrypted "data" value, and "encipher" marks
        // that payload as encrypted.
        data.put("encipher", "1");
        try {
            data.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().likeComment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        if (isLike) {
                            // The count is stored as a numeric string. For example, "5" becomes
                            // "6" with status "1" after a like, and "4" with status "0" after an
                            // unlike.
                            comment.getUniComment().setLikeCount("" + (Integer.parseInt(comment.getUniComment().getLikeCount()) + 1));
                            comment.getUniComment().setLikeStatus("1");
                            likeCountView.setText(comment.getUniComment().getLikeCount());
                        } else {
                            comment.getUniComment().setLikeCount("" + (Integer.parseInt(comment.getUniComment().getLikeCount()) - 1));
                            comment.getUniComment().setLikeStatus("0");
                            likeCountView.setText(comment.getUniComment().getLikeCount());
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetwork) throws Exception {
                    }
                });
    }

    /**
     * Sends the typed text as a reply. It goes to the top comment, or to a reply row when
     * isSubReply is set, and on success the new reply is shown first.
     */
    public void appAddSchoolSafetyUniCommentToUniComment() {
        Map paramMap = new HashMap();
        paramMap.put("source", "ANDROID");
        paramMap.put("uuid", UserPrefs.getUuid());
        // Both tap paths set commentId to the top comment's id, so this resolves to that id in
        // every case; the fallback covers a send made before any tap.
        paramMap.put("uniCommentID", StringUtils.isNotEmpty(commentId) ? commentId : comment.getUniComment().getEntityID());
        // toThisID is added only after a reply row was tapped, using that row's id.
        if (isSubReply) {
            paramMap.put("toThisID", replyToId);
        }
        paramMap.put("text", "" + et_comment.getText().toString());

        String json = new Gson().toJson(paramMap);
        Map<String, String> data = new HashMap<String, String>();
        data.put("encipher", "1");
        try {
            data.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().addUniCommentToUniComment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SchoolCommentBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<SchoolCommentBean> result) throws Exception {
                        List<AskBean.CommentListBean.ToUniCommentListBean> dataBeans = comment.getToUniCommentList();
                        // The new reply goes in at index 0 of the list the adapter shows, so it
                        // appears directly under the header after notifyDataSetChanged.
                        dataBeans.add(0, result.getData().getToUniComment());
                        comment.setToUniCommentList(dataBeans);
                        adapter.notifyDataSetChanged();
                        hideSoftInput(et_comment);
                        // Only the hint and text are cleared. isSubReply, replyToId and commentId
                        // keep their values, so another send without a new tap goes to the same
                        // target.
                        et_comment.setHint("");
                        et_comment.setText("");
                        ToastUtils.show(CommentDetailActivity.this.context, "评论成功");
                    }

                    @Override
                    protected void handleFailure(ResultBean<SchoolCommentBean> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetwork) throws Exception {
                    }
                });
    }

    /**
     * Declared as an inner class so convert can reach the activity's context for image loading.
     */
    public class CommentAdapter extends BaseQuickAdapter<AskBean.CommentListBean.ToUniCommentListBean, BaseViewHolder> {

        public CommentAdapter(int layoutResId, @Nullable List<AskBean.CommentListBean.ToUniCommentListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AskBean.CommentListBean.ToUniCommentListBean item) {
            ImageLoader.load(CommentDetailActivity.this.context, item.getUserInfo().getHead(), (ImageView) helper.getView(R.id.avatar));
            helper.setText(R.id.tv_user_name, item.getUserInfo().getUsername());
            helper.setText(R.id.tv_time, item.getToUniComment().getTime());
            // Parts are joined with no separator: for a target name "x" and text "hi", the row
            // shows "回复@xhi".
            helper.setText(R.id.tv_content, "回复" + "@" + item.getToUserInfo().getUsername() + item.getToUniComment().getText());
        }
    }
}
