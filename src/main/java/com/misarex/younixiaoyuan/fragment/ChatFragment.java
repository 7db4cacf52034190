/*
 * Shows the user's chat conversations and opens a chat room for the one tapped. requestChatList
 * sends an encrypted request and, on success, replaces the adapter data, stores userId, ws and
 * head from the response and saves the total unread count. The list is reloaded by loadData, on
 * every onResume and on pull-to-refresh. The click handler passes on userId, ws and head, so a
 * chat room opens with the values from the last successful response.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.ChatRoomActivity;
import com.misarex.younixiaoyuan.adapter.MessageListAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ChartListBean;
import com.misarex.younixiaoyuan.bean.MessageEvent;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 聊天Fragment
 */

public class ChatFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    MessageListAdapter adapter;
    ArrayList<ChartListBean.ListBean> chatList = new ArrayList<>();
    /**
     * userId, ws and head are refreshed from each successful response and passed to
     * ChatRoomActivity; userId is 0 before the first one.
     */
    private int userId;
    private String ws;
    private String head;
    private String extraInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void setupViews(View view) {

        adapter = new MessageListAdapter(R.layout.item_chatlist, chatList);
        // The empty view shows whenever the adapter has no rows, including before the first
        // response arrives.
        adapter.setEmptyView(createEmptyView());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);

    }

    private View createEmptyView() {
        // Inflated with no parent, so layout params on the root of item_empty_view1 are not
        // applied.
        return getLayoutInflater().inflate(R.layout.item_empty_view1, null);
    }


    @Override
    public void onResume() {
        // Reloading on each resume updates the list and unread counts whenever the screen comes
        // back to the foreground, for example after leaving a chat room.
        super.onResume();
        requestChatList();
    }

    @Override
    public void loadData() {
        requestChatList();
    }

    @Override
    public void setListeners() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestChatList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chat room only opens if StringUtils.isValid accepts userId as text; before
                // any response that text is "0".
                if (StringUtils.isValid(String.valueOf(userId))) {
                    Intent chatroom = new Intent(context, ChatRoomActivity.class);
                    chatroom.putExtra("userID", userId + "");
                    // Each per-conversation extra is read from the row at the clicked position in
                    // the adapter's current data.
                    chatroom.putExtra("toUserID", ((ArrayList<ChartListBean.ListBean>) adapter.getData()).get(position).getToUserID() + "");
                    chatroom.putExtra("ws", ws);
                    chatroom.putExtra("myHead", head);
                    chatroom.putExtra("otherHead", ((ArrayList<ChartListBean.ListBean>) adapter.getData()).get(position).getHead());
                    chatroom.putExtra("toUserName", ((ArrayList<ChartListBean.ListBean>) adapter.getData()).get(position).getUsername());
                    chatroom.putExtra("isChat", ((ArrayList<ChartListBean.ListBean>) adapter.getData()).get(position).getIsChat());
                    startActivity(chatroom);
                }

            }
        });

    }


    /**
     * The body carries only source and uuid, built as in the balance request: JSON encrypted into
     * data with encipher 1, and data left out if encryption throws.
     */
    public void requestChatList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        String s = new Gson().toJson(params);
        Map<String, String> mp2 = new HashMap<>();
        mp2.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(s);
            mp2.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient
                .getInstance()
                .getService()
                .getChatList(mp2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ChartListBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ChartListBean> resultBean) throws Exception {
                        // The response list becomes both chatList and the adapter's data; the cast
                        // requires the parsed list to be an ArrayList.
                        chatList = (ArrayList<ChartListBean.ListBean>) resultBean.getData().getList();
                        userId = resultBean.getData().getUserID();
                        ws = resultBean.getData().getWs();
                        head = resultBean.getData().getHead();
                        adapter.setNewData(chatList);
                        swipe_refresh.setRefreshing(false);
                        // All conversations' unread counts are summed and saved, and the posted
                        // event carries the saved count read back plus the stored platform count.
                        // Example: counts 2, 0 and 5 give 7, and with a platform count of 3 the
                        // event carries 10.
                        int unReadMsgNumber = 0;
                        //聊天列表获取了全部的消息数量，存入本地。
                        for (int i = 0; i < resultBean.getData().getList().size(); i++) {
                            unReadMsgNumber += resultBean.getData().getList().get(i).getNoReadCount();
                        }
                        UserPrefs.saveMsgNumber(unReadMsgNumber);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(UserPrefs.getMsgNumber() + UserPrefs.getMsgPlatNumber()));
                    }

                    @Override
                    protected void handleFailure(ResultBean<ChartListBean> resultBean) throws Exception {
                        // Failure and error only stop the spinner, leaving the previous list, ids
                        // and unread count in place.
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });

    }

}
