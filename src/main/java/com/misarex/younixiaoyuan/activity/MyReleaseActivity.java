/*
 * Shows the user's own posts (type MY) in a paged, pull-to-refresh list and lets the user open,
 * like, delete or report each one. Every server call puts source and uuid in a parameter map,
 * serializes it with Gson, encrypts it with AesCrypto and sends it with encipher set to 1, and the
 * result comes back on the main thread. Loading goes from getAppListDynamic to appListDynamic to
 * applyDynamics, and these share pageNumber, pageSum and the dynamics list that the adapter
 * displays. Per-post actions find their post by adapter position, so dynamics has to stay
 * index-aligned with the rows on screen.
 */
package com.misarex.younixiaoyuan.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fastgo.sydialoglib.SYDialog;
import com.jaeger.library.StatusBarUtil;
import com.like.LikeButton;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.DynamicListBean;
import com.misarex.younixiaoyuan.bean.DynamicListBean.ListBean;
import com.misarex.younixiaoyuan.bean.PhotoInfo;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ZanBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.MultiImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的发布
 */
public class MyReleaseActivity extends BaseActivity {
  @Bind(R.id.toolbar_text_right) ImageView toolbar_text_right;
  @Bind(R.id.toolbar_title) TextView toolbar_title;
  @Bind(R.id.layout_top) RelativeLayout layout_top;
  @Bind(R.id.recycler_view) RecyclerView recycler_view;
  @Bind(R.id.swipe_refresh) SwipeRefreshLayout swipe_refresh;
  /**
   * Built in initView, so initOnclick and every network callback depend on initView having run
   * first.
   */
  private DynamicAdapter adapter;
  /**
   * pageSum is the total page count from the last successful list response, and it stops
   * load-more. clickedPosition is the row opened in the detail screen, and onActivityResult uses
   * it.
   */
  private int pageSum, clickedPosition;
  /**
   * Backing list for the rows: it is indexed by adapter position for like, delete and detail
   * results, and it is replaced by the server's list on every refresh.
   */
  ArrayList<DynamicListBean.ListBean> dynamics = new ArrayList<>();
  private int pageNumber = 1;
  /**
   * Used only to delay the end-of-list signal, and its pending callbacks are removed in onDestroy.
   */
  Handler handler = new Handler();
  @Override protected void initStatusBar() {
    super.initStatusBar();
    // Colors the status bar with color_h and alpha 0, so the color is fully opaque.
    StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_h), 0);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_my_release;
  }

  @Override public void initView() {
    adapter = new DynamicAdapter(R.layout.item_friend_circle,dynamics);
    // The empty view is what the adapter displays while dynamics has no items, for example before
    // the first page arrives.
    adapter.setEmptyView(createEmptyView());
    // A GridLayoutManager with one span and vertical orientation lays rows out as a plain
    // single-column list.
    GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 1);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recycler_view.setLayoutManager(linearLayoutManager);
    recycler_view.setAdapter(adapter);
  }
  private View createEmptyView() {
    return getLayoutInflater().inflate(R.layout.item_empty_view1, null);
  }
  @Override public void initData() {
    // The first load counts as a refresh, so pageNumber starts at 1 and load-more stays disabled
    // until the data arrives.
    getAppListDynamic(true);
  }

  @Override public void initOnclick() {
    toolbar_text_right.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        jumpToActivity(ReleaseDynamicsActivity.class);
      }
    });
    swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        getAppListDynamic(true);
      }
    });
    // Load-more asks for the page in pageNumber, which applyDynamics has already moved past the
    // last page received.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        getAppListDynamic(false);
      }
    });
    // The only child view registered in convert is tv_more, so child clicks come from each row's
    // more button and open the bottom action sheet for that post.
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        showBottomDialog((ListBean) adapter.getData().get(position), position);
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicID", ((ListBean) adapter.getData().get(position)).getEntityID());
        // The position is stored before the detail screen starts so onActivityResult knows which
        // row to remove.
        clickedPosition = position;
        startActivityForResult(intent, 204);
      }
    });
  }
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the pair of request code 204 (set in onItemClick) and result code 203 from the detail
    // screen removes the opened post. Any other result leaves the list untouched.
    if (requestCode == 204 && resultCode == 203) {
      // The size check stops a removal from an empty list.
      if (dynamics.size() > 0) {
        dynamics.remove(clickedPosition);
        adapter.notifyDataSetChanged();
      }
    }
  }
  /**
   * The bottom sheet offers one action: delete when the post is marked as the user's own (getMy is
   * "1"), and report otherwise. It is full width, sits at the bottom, dims the background by 0.5
   * and closes on an outside tap.
   */
  public void showBottomDialog(final ListBean item, final int position) {
    new SYDialog.Builder(context).setDialogView(R.layout.layout_bottom_head_1).setWindowBackgroundP(0.5f).setAnimStyle(R.style.AnimUp)
      .setCancelableOutSide(true).setCancelableOutSide(true)
      .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
        @Override public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View dialogView, int dialogId) {
          Button btn_jubao = (Button) dialogView.findViewById(R.id.btn_jubao);
          if (item.getMy().equals("1")) {
            btn_jubao.setText("删除");
            btn_jubao.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                showDefaultDialogTwo(item, position);
                // The sheet is dismissed only after the confirmation dialog has been opened. item
                // and position were captured when the sheet opened, not when it closes.
                dialog.dismiss();
              }
            });
          } else {
            btn_jubao.setText("举报");
            btn_jubao.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                showDefaultDialogTwo1(item);
                dialog.dismiss();
              }
            });
          }
          Button btn_cancel_dialog =
            (Button) dialogView.findViewById(R.id.btn_cancel_dialog);
          btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              dialog.dismiss();
            }
          });
        }
      })
      .setScreenWidthP(1.0f)
      .setGravity(Gravity.BOTTOM)
      .show();
  }
  /**
   * Confirmation before deleting. Only the confirm button calls appDeleteDynamic, with the entity
   * ID and the row position, and both buttons close the dialog.
   */
  public void showDefaultDialogTwo(final ListBean item, final int position) {
    DialogUtil.showDialogWithButtons(context, "提示", "确认删除动态吗？", "取消",
      new com.fastgo.sydialoglib.IDialog.OnClickListener() {
        @Override public void onClick(com.fastgo.sydialoglib.IDialog holder) {
          holder.dismiss();
        }
      },
      "确认", new com.fastgo.sydialoglib.IDialog.OnClickListener() {
        @Override public void onClick(com.fastgo.sydialoglib.IDialog holder) {
          //删除动态
          appDeleteDynamic(item.getEntityID(), position);
          holder.dismiss();
        }
      });
  }
  /**
   * Confirmation before reporting. Only the confirm button sends appComplain, and cancel just
   * closes the dialog.
   */
  public void showDefaultDialogTwo1(final ListBean item) {
    DialogUtil.showDialogWithButtons(context, "提示", "确认举报该条动态吗？", "取消",
      new com.fastgo.sydialoglib.IDialog.OnClickListener() {
        @Override public void onClick(com.fastgo.sydialoglib.IDialog holder) {
          holder.dismiss();
        }
      },
      "确认", new com.fastgo.sydialoglib.IDialog.OnClickListener() {
        @Override public void onClick(com.fastgo.sydialoglib.IDialog holder) {
          //举报动态
          appComplain(item.getEntityID());
          holder.dismiss();
        }
      });
  }
  public class DynamicAdapter extends BaseQuickAdapter<ListBean,BaseViewHolder> {
    public DynamicAdapter(int layoutResId, @Nullable List<ListBean> data) {
      super(layoutResId,data);
    }
    /**
     * Fills one row from a post. Listeners are attached again on every bind, so a recycled holder
     * always acts on the item it is showing now.
     */
    @Override protected void convert(final BaseViewHolder helper, final ListBean item) {
      ImageLoader.loadImage(mContext, item.getHead(),(ImageView) helper.getView(R.id.avatar));
      helper.setText(R.id.tv_user_name, item.getUsername());
      helper.setText(R.id.tv_time, item.getTime());
      // Sex "1" shows the man icon and "0" the woman icon. Any other value removes the icon from
      // the layout.
      if (item.getSex().equals("1")) {
        helper.setVisible(R.id.iv_my_sex,true);
        helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_man);
      } else if (item.getSex().equals("0")) {
        helper.setVisible(R.id.iv_my_sex,true);
        helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_woman);
      } else {
        helper.setGone(R.id.iv_my_sex,true);
      }
      if (StringUtils.isNotEmpty(item.getText())) {
        helper.setVisible(R.id.tv_content,true);
        helper.setText(R.id.tv_content, item.getText());
      } else {
        helper.setGone(R.id.tv_content,true);
      }
      helper.setText(R.id.tv_comment_num, item.getCommentCount());
      helper.setText(R.id.tv_like_num, item.getLikeCount());
      // The like state is set from the post's likeStatus before the listener is attached, and only
      // a like status of "1" counts as liked.
      if (item.getLikeStatus().equals("1")) {
        ((LikeButton) helper.getView(R.id.like)).setLiked(true);
      } else {
        ((LikeButton) helper.getView(R.id.like)).setLiked(false);
      }
      ((LikeButton) helper.getView(R.id.like)).setOnLikeListener(
        new com.like.OnLikeListener() {
          @Override public void liked(LikeButton likeButton) {
            // The row position is read when the tap happens, so appLikeDynamic updates the entry
            // shown in that row at that moment.
            appLikeDynamic(item.getEntityID(), true, helper.getPosition());
          }
          @Override public void unLiked(LikeButton likeButton) {
            appLikeDynamic(item.getEntityID(), false, helper.getPosition());
          }
        });
      // Registers the more button so that taps on it reach the adapter's child-click listener in
      // initOnclick.
      helper.addOnClickListener(R.id.tv_more);
      // list holds PhotoInfo entries for the grid, and list1 holds the same URLs in the same order
      // for the full-screen viewer.
      ArrayList<PhotoInfo> list = new ArrayList<>();
      final ArrayList<String> list1 = new ArrayList<>();
      for (int i = 0; i < item.getImgList().size(); i++) {
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.url = item.getImgList().get(i).getUrl();
        list1.add(item.getImgList().get(i).getUrl());
        //只有一张图片时指定显示的宽高
        if (item.getImgList().size() == 1) {
          // A lone image gets an explicit size. For example, a screen width of 1080 gives w =
          // 1080*3/2 = 1620 and h = (int)(1620*0.68) = 1101.
          photoInfo.w = UiUtils.getScreenWidth() * 3 / 2;
          photoInfo.h = (int) ((UiUtils.getScreenWidth() * 3 / 2) * (0.68));
        }
        list.add(photoInfo);
      }
      ((MultiImageView) helper.getView(R.id.multiImagView)).setList(list);
      // Posts with no images hide the grid, so the tap listener is attached only when there is
      // something to tap.
      if (list != null && list.size() > 0) {
        ((MultiImageView) helper.getView(R.id.multiImagView)).setVisibility(View.VISIBLE);
        ((MultiImageView) helper.getView(R.id.multiImagView)).setOnItemClickListener(
          new MultiImageView.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
              Intent mIntent = new Intent(mContext, ImageShowActivity.class);
              mIntent.putStringArrayListExtra("image_urls", list1);
              // The tapped image's index inside the grid becomes the viewer's starting index
              // within image_urls.
              mIntent.putExtra("image_index", position);
              mContext.startActivity(mIntent);
            }
          });
      } else {
        ((MultiImageView) helper.getView(R.id.multiImagView)).setVisibility(View.GONE);
      }
    }
  }
  /**
   * Sends a report using the same encrypted envelope as the listing request. Success only shows a
   * toast, and errors or failures are dropped with no feedback.
   */
  public void appComplain(String dynamicID) {
    com.google.gson.Gson gson = new com.google.gson.Gson();
    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("source", "ANDROID");
    paramsMap.put("uuid", UserPrefs.getUuid());
    paramsMap.put("dynamicID", dynamicID);
    String json = gson.toJson(paramsMap);
    String encryStr = "";
    Map<String, String> map = new HashMap<>();
    map.put("encipher", "1");
    try {
      encryStr = AesCrypto.encrypt(json);
      map.put("data", encryStr);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ApiClient.getInstance()
      .getService()
      .appComplain(map)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ResultCallback<Object>() {
        @Override protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
          ToastUtils.showToast(MyReleaseActivity.this.context, "举报成功！");
        }
        @Override protected void handleError(Throwable error, boolean isNetworkError)
          throws Exception {
        }
        @Override protected void handleFailure(ResultBean<Object> resultBean) throws Exception {
        }
      });
  }
  /**
   * Builds and sends the request for one page. A refresh resets pageNumber to 1 and disables
   * load-more while it runs. Load-more stops when pageNumber is past pageSum: with pageSum 3,
   * pages 1, 2 and 3 are fetched, and the next request finds 4 > 3.
   */
  public void getAppListDynamic(boolean isRefresh) {
    String encryStr = "";
    if (isRefresh) {
      pageNumber = 1;
      if (adapter != null) {
        adapter.setEnableLoadMore(false);
      }
    } else {
      if (pageNumber > pageSum) {
        // At the end of the list no request is made. After 500 ms the adapter is told loading has
        // ended with the end footer kept visible (loadMoreEnd(false)).
        handler.postDelayed(new Runnable() {
          @Override public void run() {
            adapter.loadMoreEnd(false);
          }
        },500);
        return;
      }
    }
    // 组装参数开始
    com.google.gson.Gson gson = new com.google.gson.Gson();
    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("source", "ANDROID");
    paramsMap.put("uuid", UserPrefs.getUuid());
    paramsMap.put("pageNumber", pageNumber + "");
    paramsMap.put("type", "MY");
    // The parameters are serialized by Gson and then encrypted with AesCrypto. If encryption throws,
    // the request is still sent, but without a "data" entry.
    String json = gson.toJson(paramsMap);
    Map<String, String> map = new HashMap<>();
    map.put("encipher", "1");

    try {
      encryStr = AesCrypto.encrypt(json);
      map.put("data", encryStr);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 组装参数结束
    appListDynamic(map, isRefresh);
  }
  /**
   * Runs the list request on the io scheduler and delivers its result on the main thread, where
   * the swipe spinner and the adapter are updated.
   */
  public void appListDynamic(Map<String, String> options, final boolean isRefresh) {
    ApiClient.getInstance()
      .getService()
      .appListDynamic(options)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ResultCallback<DynamicListBean>() {
        @Override protected void handleError(Throwable error, boolean isNetworkError)
          throws Exception {
          swipe_refresh.setRefreshing(false);
          // Only a load-more call marks the adapter's load-more as failed. A failed refresh just
          // stops the spinner.
          if (!isRefresh) {
            adapter.loadMoreFail();
          }
        }
        @Override protected void handleFailure(ResultBean<DynamicListBean> resultBean)
          throws Exception {
          swipe_refresh.setRefreshing(false);
          if (!isRefresh) {
            adapter.loadMoreFail();
          }
        }
        @Override protected void handleSuccess(ResultBean<DynamicListBean> resultBean)
          throws Exception {
          if (adapter != null) {
            if (isRefresh) {
              // On refresh, dynamics becomes the response's own list, the same object that
              // applyDynamics then hands to setNewData, so the screen and dynamics share one list.
              dynamics = new ArrayList<>();
              dynamics = (ArrayList<ListBean>) resultBean.getData().getList();
            } else {
              // The identity check keeps rows from being appended twice: when dynamics is the
              // adapter's own list, addData in applyDynamics already extends it.
              if (dynamics != adapter.getData()) {
                dynamics.addAll(resultBean.getData().getList());
              }
            }
            // pageSum is replaced by the value in each response, so the end-of-list check always
            // uses the most recent total.
            pageSum = resultBean.getData().getPageSum();
            applyDynamics(isRefresh, resultBean.getData().getList());
            swipe_refresh.setRefreshing(false);
          }
        }
      });
  }
  /**
   * Advances pageNumber after every successful response, even an empty one, and then either
   * replaces the adapter's data (refresh) or appends to it (load-more). loadMoreComplete always
   * runs, so the footer leaves its loading state.
   */
  private void applyDynamics(boolean isRefresh, List<ListBean> list) {
    pageNumber++;
    // A null list counts as size 0, so a load-more with no items appends nothing.
    final int size = list == null ? 0 : list.size();
    if (isRefresh) {
      adapter.setNewData(list);
    } else {
      if (size > 0) {
        adapter.addData((Collection<ListBean>) list);
      }
    }
    adapter.loadMoreComplete();
  }
  /**
   * Deletes a post on the server and, on success, removes the entry at the position captured when
   * the action sheet opened, then redraws. On error or failure the list is left as it was.
   */
  public void appDeleteDynamic(String dynamicID, final int position) {
    com.google.gson.Gson gson = new com.google.gson.Gson();
    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("source", "ANDROID");
    paramsMap.put("uuid", UserPrefs.getUuid());
    paramsMap.put("dynamicID", dynamicID);
    String json = gson.toJson(paramsMap);
    String encryStr = "";
    Map<String, String> map = new HashMap<>();
    map.put("encipher", "1");
    try {
      encryStr = AesCrypto.encrypt(json);
      map.put("data", encryStr);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ApiClient.getInstance()
      .getService()
      .appDeleteDynamic(map)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ResultCallback<Object>() {
        @Override protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
          if (adapter != null) {
            dynamics.remove(position);
            adapter.notifyDataSetChanged();
          }
        }
        @Override protected void handleError(Throwable error, boolean isNetworkError)
          throws Exception {
        }
        @Override protected void handleFailure(ResultBean<Object> resultBean) throws Exception {
        }
      });
  }
  /**
   * Sends the same request for like and unlike. isLike decides only how the local entry changes
   * once the server reports success.
   */
  public void appLikeDynamic(String dynamicID, final boolean isLike, final int position) {
    com.google.gson.Gson gson = new com.google.gson.Gson();
    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("source", "ANDROID");
    paramsMap.put("uuid", UserPrefs.getUuid());
    paramsMap.put("dynamicID", dynamicID);
    String json = gson.toJson(paramsMap);
    String encryStr = "";
    Map<String, String> map = new HashMap<>();
    map.put("encipher", "1");
    try {
      encryStr = AesCrypto.encrypt(json);
      map.put("data", encryStr);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ApiClient.getInstance()
      .getService()
      .appLikeDynamic(map)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ResultCallback<ZanBean>() {
        @Override protected void handleSuccess(ResultBean<ZanBean> resultBean) throws Exception {
          // likeCount is stored as a string, so it is parsed, changed by one and written back. For
          // example, "5" becomes "6" on like and "4" on unlike.
          if (isLike) {
            dynamics.get(position).setLikeStatus("1");
            dynamics.get(position)
              .setLikeCount(
                (Integer.parseInt(dynamics.get(position).getLikeCount()) + 1) + "");
            adapter.notifyDataSetChanged();
          } else {
            dynamics.get(position).setLikeStatus("0");
            dynamics.get(position)
              .setLikeCount(
                (Integer.parseInt(dynamics.get(position).getLikeCount()) - 1) + "");
            adapter.notifyDataSetChanged();
          }
        }
        // On error or failure the entry in dynamics is not changed.
        @Override protected void handleError(Throwable error, boolean isNetworkError)
          throws Exception {
        }
        @Override protected void handleFailure(ResultBean<ZanBean> resultBean) throws Exception {
        }
      });
  }
  @Override public void onDestroy() {
    super.onDestroy();
    if (handler != null) {
      // Removing every pending callback stops a delayed loadMoreEnd from running after the
      // activity has been destroyed.
      handler.removeCallbacksAndMessages(null);
    }
  }
}
