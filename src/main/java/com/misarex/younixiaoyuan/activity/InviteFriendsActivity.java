/*
 * Shows the invite-friends screen, sizes its two content blocks from the screen height, and
 * fetches share data from the server into shareBean when initData runs. Tapping iv_inv_go opens a
 * bottom dialog with two share rows and a cancel button. Either share row loads the image from
 * shareBean.getBitmap() through Glide as a Bitmap and passes it, with the bean's URL, title and
 * content, to WxShareHelper.shareWebpage. One row passes 0 and the other passes 1. shareBean is
 * the state shared between the request callback and the dialog listeners, which read it only at
 * click time.
 */
package com.misarex.younixiaoyuan.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fastgo.sydialoglib.SYDialog;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShareBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.WxShareHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Title: InviteFriendsActivity
 * @Package com.misarex.younixiaoyuan.activity
 * @Description: 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.iv_inv_go)
    ImageView iv_inv_go;
    @Bind(R.id.li_inv_friend_1)
    LinearLayout li_inv_friend_1;
    @Bind(R.id.li_inv_friend_2)
    LinearLayout li_inv_friend_2;

    /**
     * Starts as an empty ShareBean rather than null, so the click guard passes before the request
     * returns; handleSuccess later replaces it with whatever the response carries, which may be
     * null.
     */
    private ShareBean shareBean = new ShareBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("邀请好友");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        ViewGroup.LayoutParams para;
        para = li_inv_friend_1.getLayoutParams();
        // The first block takes half the screen height, truncated to int; on a 1920-pixel screen
        // that is 960 pixels.
        para.height = (int) (0.5 * ScreenUtils.getScreenHeight(this));
        li_inv_friend_1.setLayoutParams(para);

        RelativeLayout.LayoutParams liparams =
                (RelativeLayout.LayoutParams) li_inv_friend_2.getLayoutParams();
        // The second block's top margin is 50 pixels less than the first block's height, so 960
        // above gives a margin of 910; this reuses para.height, so the first block must be sized
        // first.
        liparams.setMargins(0, para.height - 50, 0, 0);
        li_inv_friend_2.setLayoutParams(liparams);
    }

    @Override
    public void initData() {
        // This only starts the request, so a tap before the reply arrives sees the initial empty
        // bean.
        appShareInvitationRegister();
    }

    @Override
    public void initOnclick() {
        iv_inv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This blocks the dialog only when the server returned null data, since the field
                // begins non-null.
                if (shareBean != null) {
                    showBottomDialog();
                }
            }
        });
    }

    /**
     * Shows layout_bottom_head_weixin at full screen width, anchored to the bottom, passing 0.5f
     * for the window background and closing on an outside touch. The child views are wired in
     * onBuildChildView, so li_weixin_friend, li_weixin_quan and btn_cancel_dialog must exist in
     * that layout.
     */
    public void showBottomDialog() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_head_weixin)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View v, int position) {
                        LinearLayout li_weixin_friend = (LinearLayout) v.findViewById(R.id.li_weixin_friend);
                        li_weixin_friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The load is asynchronous, so the dialog stays open until the
                                // bitmap arrives. asBitmap makes Glide deliver a Bitmap, which is
                                // why the raw SimpleTarget's Object can be cast below. RESULT
                                // caches the transformed image on disk.
                                Glide.with(context).load(shareBean.getBitmap())
                                        .asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .into(new SimpleTarget() {
                                            @SuppressLint("NewApi")
                                            @Override
                                            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                                shareBitmap((Bitmap) resource, glideAnimation);
                                            }

                                            @SuppressLint("NewApi")
                                            public void shareBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                // Passes 0 as the first argument, the only
                                                // difference from the other row, together with the
                                                // bean's web URL, title, content and the loaded
                                                // bitmap.
                                                WxShareHelper.shareWebpage(0, context, "YOUR_WECHAT_APP_ID",
                                                        shareBean.getWebUrl(),
                                                        shareBean.getTitle(),
                                                        shareBean.getContent(), resource);
                                                // The dialog is dismissed only after a successful
                                                // load, so it stays open when the load fails.
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                // Defers to SimpleTarget's default handling, so a
                                                // failed load shares nothing.
                                                super.onLoadFailed(e, errorDrawable);
                                            }
                                        });
                            }
                        });
                        LinearLayout li_weixin_quan = (LinearLayout) v.findViewById(R.id.li_weixin_quan);
                        li_weixin_quan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Glide.with(context).load(shareBean.getBitmap())
                                        .asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .into(new SimpleTarget() {
                                            @SuppressLint("NewApi")
                                            @Override
                                            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                                shareBitmap((Bitmap) resource, glideAnimation);
                                            }

                                            @SuppressLint("NewApi")
                                            public void shareBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                // Same flow as the other row, but with 1 as the
                                                // first argument.
                                                WxShareHelper.shareWebpage(1, context,
                                                        "YOUR_WECHAT_APP_ID",
                                                        shareBean.getWebUrl(),
                                                        shareBean.getTitle(),
                                                        shareBean.getContent(), resource);
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                super.onLoadFailed(e, errorDrawable);
                                            }
                                        });
                            }
                        });
                        Button btn = (Button) v.findViewById(R.id.btn_cancel_dialog);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Sends getMap() on an IO thread and handles the reply on the main thread, so handleSuccess
     * writes shareBean on the same thread as the click listeners that read it.
     */
    public void appShareInvitationRegister() {
        ApiClient.getInstance().getService().appShareInvitationRegister(getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ShareBean>() {
                    // Errors and failure results leave shareBean at its previous value.
                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<ShareBean> bean) throws Exception {

                    }

                    @Override
                    protected void handleSuccess(ResultBean<ShareBean> bean) throws Exception {
                        // Later dialog taps pick up this new bean because the listeners read the
                        // field when clicked.
                        shareBean = bean.getData();
                    }
                });
    }
}
