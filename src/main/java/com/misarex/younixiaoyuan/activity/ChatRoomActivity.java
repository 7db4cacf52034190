/*
 * Runs a one-to-one chat screen. It reads both participants and the socket address from the
 * launching intent, restores the conversation cached for that user pair, and opens a websocket
 * through RxWebSocket that exchanges AES-encrypted JSON envelopes. Incoming frames are decrypted
 * into TestBean rows, and outgoing messages are built from the input. Both kinds are inserted at
 * the front of messages, the adapter's list, and of savedMessages, the full list persisted in
 * onPause. The RecyclerView uses a reversed layout, so index 0 is the newest row at the bottom.
 * The adapter created in initView must exist before initData or initOnclick use it.
 */
package com.misarex.younixiaoyuan.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ChatMessageAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.CharBean;
import com.misarex.younixiaoyuan.bean.NoReadBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.SenondBean;
import com.misarex.younixiaoyuan.bean.TestBean;
import com.misarex.younixiaoyuan.bean.WSBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;

public class ChatRoomActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.text_send_comment)
    TextView text_send_comment;
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.layout_edit)
    LinearLayout layout_edit;
    @Bind(R.id.layout_comment)
    LinearLayout layout_comment;
    @Bind(R.id.li_go_top)
    LinearLayout li_go_top;
    @Bind(R.id.tv_no_read_count)
    TextView tv_no_read_count;
    /**
     * Becomes non-null once connectWebSocket subscribes. It also serves as the guard against a
     * second subscription, and onDestroy disposes it.
     */
    private Disposable wsSubscription;
    /**
     * Refreshed from every WebSocketInfo the subscription emits. setPing and setReport do nothing
     * while it is null, and the send handlers mark the new row as failed at once instead.
     */
    private WebSocket webSocket;
    private String wsUrl;
    /**
     * Launch flag. A value of "0" puts the screen into read-only mode in initView.
     */
    private String isChat;
    private String myHead;
    private String otherHead;
    private String toUserName;
    /**
     * Count taken from the last C_NO_READ_MSG frame. The jump button scrolls to noReadCount - 1,
     * which is the oldest of the unread rows inserted at the front.
     */
    private int noReadCount;
    private int pageIndex = 0;
    LinearLayoutManager layoutManager;

    ChatMessageAdapter chatAdapter;
    /**
     * Starts as the newest page of the cache. It grows through the load-more handler (appending
     * older rows at the end) and through live traffic (inserting at index 0).
     */
    ArrayList<TestBean> messages = new ArrayList<>(); //页面显示
    /**
     * Outgoing msgNo is this list's size at send time, and S_FEEDBACK maps that number back to
     * index size - msgNo - 1. Example: with 5 saved rows, a send gets msgNo 5 and lands at index
     * 0. After two more rows arrive the size is 8, and 8 - 5 - 1 = 2 still points at it.
     */
    ArrayList<TestBean> savedMessages = new ArrayList<>();//onPause时保存
    /**
     * The load-more handler pages through this list in slices of 15, using the indices set up in
     * initData.
     */
    ArrayList<TestBean> allMessages = new ArrayList<>();//读取的存储
    /**
     * Set by the first emission of any kind from the socket subscription. Until then, load-more
     * requests only call loadMoreComplete.
     */
    private boolean hasConnected = false;
    /**
     * Set only on an open event. Both send handlers ignore taps while it is false.
     */
    private boolean chatOpened = false;
    private boolean canLoadMore = true;

    /**
     * Counts reconnect events. The failure toast shows only when the counter is 3 before
     * incrementing, i.e. on the fourth reconnect. Counting continues after that.
     */
    private int reconnectCount = 0;
    /**
     * Starts at 1 because initData has already shown the first page.
     */
    private int loadedPages = 1;//保存的消息记录 已显示的页数
    /**
     * Equals ceil(size / 15). For example, 40 messages give 40 / 15 + 1 = 3 pages.
     */
    private int totalPages = 1;//保存的消息记录 所有的页数
    private int historyCount = 0;
    /**
     * Stays 0 when the cache splits into whole pages of 15. For example, 40 messages give 40 % 15
     * = 10.
     */
    private int lastPageSize = 0;//最后一页的消息数

    /**
     * Holds the pending 20-second send timeout. Every incoming text frame removes all of its
     * callbacks, so any server frame cancels the failure mark.
     */
    Handler handler = new Handler();

    /**
     * Recreated on each open event after cancelling the previous timer, and cancelled in
     * onDestroy.
     */
    Timer heartbeatTimer;
    TimerTask heartbeatTask;
    /**
     * Parsed with Long.parseLong when frames are built, so it has to be numeric. Concatenated with
     * toUserId, it forms the UserPrefs key for the cached history.
     */
    private     String myUserId="";
    /**
     * Second half of the cache key. It fills userID in heartbeats and toUserID in reports and chat
     * messages.
     */
    private     String toUserId="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    /**
     * Copies every launch parameter from the intent extras. A missing extra leaves its field null,
     * and initView and the frame builders read these fields later.
     */
    @Override
    public void init() {
             wsUrl = getIntent().getStringExtra("ws");
            myUserId = getIntent().getStringExtra("userID");
             toUserId=getIntent().getStringExtra("toUserID");
             myHead=getIntent().getStringExtra("myHead");
             otherHead=getIntent().getStringExtra("otherHead");
             toUserName=getIntent().getStringExtra("toUserName");
             isChat=getIntent().getStringExtra("isChat");
    }

    /**
     * Creates the adapter and the reversed layout manager that initData and initOnclick depend on.
     * The send button starts disabled, and the text watcher enables it.
     */
    @Override
    public void initView() {
        toolbar_title.setText(toUserName);
        layout_top.setBackgroundColor(UiUtils.getColor2(R.color.color_status_my));
        text_send_comment.setClickable(false);
        text_send_comment.setEnabled(false);
        text_send_comment.setBackground(context.getResources().getDrawable(R.drawable.message_send_btn_no));

        // isValid runs before equals, so a missing flag is never dereferenced. A value of "0"
        // disables both the input and the send button for the whole visit.
        if (StringUtils.isValid(isChat)&&isChat.equals("0")){
            ToastUtils.showShortCenter(context, "订单已完成，您暂时无法与对方沟通");
            et_input.setHint("聊天室已关闭");
            et_input.setEnabled(false);
            et_input.setClickable(false);
            text_send_comment.setClickable(false);
            text_send_comment.setEnabled(false);
            text_send_comment.setBackground(context.getResources().getDrawable(R.drawable.message_send_btn_no));
        }

        // Turns on logging for the RxWebSocket connections opened in connectWebSocket.
        com.dhh.websocket.RxWebSocket.setConfig(new com.dhh.websocket.Config.Builder()
                .setShowLog(true).build());

        new OkHttpClient.Builder().pingInterval(1, TimeUnit.SECONDS).build();

        chatAdapter = new ChatMessageAdapter(messages);
        chatAdapter.loadMoreEnd(true);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setStackFromEnd(true);
        // With the reversed layout, adapter index 0 is drawn at the bottom. That is why every new
        // message goes in at index 0 and the list scrolls to position 0.
        layoutManager.setReverseLayout(true);

        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(chatAdapter);

        // 加载空视图布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_empty, null);
        // 给适配器设置空视图布局
        chatAdapter.addFooterView(view);
        // Position 0 is the newest row.
        recycler_view.scrollToPosition(0);

    }

    /**
     * Asks the server for the socket details. On success it connects and restores the cache the
     * same way initData does; the WSBean payload is not read. A failure response shows a toast and
     * closes the screen.
     */
    public void appGetws() {
        ApiClient.getInstance().getService().appGetws(getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<WSBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<WSBean> result) throws Exception {
                        connectWebSocket();
                        if (UserPrefs.getTestList(myUserId+toUserId).size()>0) {
                            allMessages = (ArrayList) UserPrefs.getTestList(myUserId+toUserId);
                            savedMessages=(ArrayList) UserPrefs.getTestList(myUserId+toUserId);
                            // Uses the same split into 15-message pages that initData explains.
                            // allMessages keeps the whole cache, and messages gets only the newest
                            // page.
                            if (allMessages.size() >= 15) {
                                if (allMessages.size() % 15 == 0) {
                                    totalPages = allMessages.size() / 15;
                                } else {
                                    lastPageSize = allMessages.size() % 15;
                                    totalPages = allMessages.size() / 15 + 1;
                                }

                                for (int i = 0; i < 15; i++) {
                                    messages.add(allMessages.get(i));
                                    chatAdapter.setNewData(messages);
                                }
                            } else {
                                // With fewer than 15 cached messages, that list becomes the
                                // adapter data and the paging fields keep their defaults.
                                ArrayList<TestBean> list = (ArrayList) UserPrefs.getTestList(myUserId+toUserId);
                                messages = list;
                                chatAdapter.setNewData(messages);
                            }

                    }
                    }

                    @Override
                    protected void handleFailure(ResultBean<WSBean> result) throws Exception {
                        ToastUtils.showShortCenter(context, "聊天室创建失败");
                        finish();
                    }

                    @Override
                    protected void handleError(Throwable error, boolean retry) throws Exception {

                    }
                });
    }

    /**
     * Runs startSocketClient on an RxJava io worker rather than on the main thread.
     */
    private void initBeforeView() {
        Schedulers.io().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                startSocketClient();
            }
        });
    }

    /**
     * Creates an okhttp MockWebServer and queues one response that answers with a websocket
     * upgrade. The listener callbacks have empty bodies.
     */
    private void startSocketClient() {
        new okhttp3.mockwebserver.MockWebServer().enqueue(new okhttp3.mockwebserver.MockResponse()
                .withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {

                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {

                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {

                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {

                    }
                }));
    }

    /**
     * Connects first, then restores the cached history into the adapter created in initView. The
     * paging fields set here drive the load-more handler in initOnclick.
     */
    @Override
    public void initData() {

        connectWebSocket();
        // The key is myUserId followed by toUserId, the same key onPause saves under, so history
        // is kept per ordered pair of users.
        if (UserPrefs.getTestList(myUserId+toUserId).size()>0) {
            allMessages = (ArrayList) UserPrefs.getTestList(myUserId+toUserId);
            savedMessages=(ArrayList) UserPrefs.getTestList(myUserId+toUserId);
            // Example: 40 cached messages take the else branch, giving lastPageSize 10 and
            // totalPages 3. With 30 messages, totalPages is 2 and lastPageSize stays 0. With
            // exactly 15, totalPages is 1.
            if (allMessages.size() >= 15) {
                if (allMessages.size() % 15 == 0) {
                    totalPages = allMessages.size() / 15;
                } else {
                    lastPageSize = allMessages.size() % 15;
                    totalPages = allMessages.size() / 15 + 1;
                }

                // The first page is indices 0 to 14. Since index 0 is newest, these are the 15
                // latest messages.
                for (int i = 0; i < 15; i++) {
                    messages.add(allMessages.get(i));
                    chatAdapter.setNewData(messages);
                }
            } else {
                // With fewer than 15 messages the whole cached list becomes the adapter data,
                // totalPages stays 1, and load-more ends on its first call.
                messages = (ArrayList) UserPrefs.getTestList(myUserId+toUserId);
                chatAdapter.setNewData(messages);
            }

        }
    }

    /**
     * Subscribes to RxWebSocket for wsUrl, and the subscription is disposed when the activity is
     * destroyed. Each emitted WebSocketInfo is handled as a reconnect, an open event or a text
     * frame.
     */
    private void connectWebSocket() {
        // Returns at once if a subscription exists, so initData and appGetws can both call this
        // without a second connection.
        if (wsSubscription != null) {
            return;
        }

        wsSubscription = com.dhh.websocket.RxWebSocket.get(wsUrl)
                .compose(com.dhh.rxlifecycle2.RxLifecycle.with(this)
                        .bindOnDestroy())
                .subscribe(new Consumer<com.dhh.websocket.WebSocketInfo>() {
                    @Override
                    public void accept(com.dhh.websocket.WebSocketInfo response) throws Exception {
                        // Every emission refreshes webSocket, so after a reconnect the heartbeats
                        // and sends use the new socket.
                        webSocket = response.getWebSocket();
                        hasConnected = true;

                        if (response.isOnReconnect()) {//重连
                            Log.d("chat", "chonglian");
                            // The toast appears when three reconnects have already been counted.
                            // It does not stop further reconnect attempts.
                            if (reconnectCount == 3) {
                                ToastUtils.showShortCenter(context, "聊天室创建失败");
                            }
                            reconnectCount++;


                        } else if (response.isOnOpen()) {//打开连接
                            // On open, the screen becomes sendable, one heartbeat and the C_REPORT
                            // session frame are sent, and heartbeats are scheduled every 30000 ms
                            // starting with no delay.
                            chatOpened = true;
                            setPing();
                            setReport();
                            // Cancels the previous timer first, so a reopen after a reconnect
                            // leaves a single heartbeat schedule running.
                            if (heartbeatTimer != null) {
                                heartbeatTimer.cancel();
                            }
                            heartbeatTimer = new Timer();
                            // The task runs on the Timer's own thread. setPing failures are caught
                            // there, since an uncaught exception would end the Timer and all later
                            // heartbeats.
                            heartbeatTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        setPing();
                                        Log.d("chat", "xintiao");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 0, 30000);

                            Log.d("chat chushihua accept", " on WebSocket open");
                        } else {//收到消息
                            // The outer JSON is a CharBean whose data field holds AES ciphertext.
                            // The decrypted JSON is read once as SenondBean just to get its type,
                            // then parsed again as the concrete bean.
                            try {
                            String content = response.getString();
                            if (content != null) {
                                if (handler!=null){
                                    // Clears the pending 20-second send timeout on any incoming
                                    // frame, whether or not it acknowledges that message.
                                    handler.removeCallbacksAndMessages(null);
                                }
                                Gson jsonParser = new Gson();
                                CharBean websocketStr = jsonParser.fromJson(content, CharBean.class);

                                String content1 = AesCrypto.decrypt(websocketStr.getData());
                                SenondBean in = jsonParser.fromJson(content1, SenondBean.class);

                                TestBean testBean = new TestBean();
                                NoReadBean noRead = new NoReadBean();

                                // Unread batch. Each item gets the other user's avatar and is
                                // inserted at index 0 in server-list order, so the last item of
                                // the server list ends up at index 0.
                                if (in.getType().equals("C_NO_READ_MSG")) {
                                    noRead = jsonParser.fromJson(content1, NoReadBean.class);
                                    testBean.setItemType(TestBean.ITEM_TYPE_OTHER_RECEIVE);
                                    if (noRead.getData().getList().size() > 0) {
                                        noReadCount = noRead.getData().getCount();
                                        // The jump-to-unread button appears only for 10 or more
                                        // unread messages, labelled with the count.
                                        if (noReadCount >= 10) {
                                            li_go_top.setVisibility(View.VISIBLE);
                                            tv_no_read_count.setText(noReadCount + "条新消息");
                                        }
                                        for (int i = 0; i < noRead.getData().getList().size(); i++) {
                                            TestBean testBean1 = new TestBean();
                                            testBean1.setItemType(TestBean.ITEM_TYPE_OTHER_RECEIVE);
                                            TestBean.MessageTBean messageTBean3 = noRead.getData().getList().get(i);
                                            messageTBean3.setImg(otherHead);
                                            // With no saved history the time label always shows.
                                            // Otherwise DateUtil compares the current front row's
                                            // send time with this item's. From the second item on,
                                            // the front row is the previous unread item, because
                                            // each item is inserted before the next iteration.
                                            if (savedMessages.size() == 0) {
                                                messageTBean3.setShowTime(true);
                                            } else {
                                                messageTBean3.setShowTime(DateUtil.isStartBeforeEnd(DateUtil.formatDateTime(Long.valueOf(savedMessages.get(0).getData().getSendTime())), DateUtil.formatDateTime(Long.valueOf(noRead.getData().getList().get(i).getSendTime()))));
                                            }

                                            Log.d("chat", DateUtil.formatMessageTime(Long.valueOf(noRead.getData().getList().get(i).getSendTime())));
                                            testBean1.setData(messageTBean3);
                                            messages.add(0, testBean1);
                                            savedMessages.add(0, testBean1);
                                        }
                                    }

                                } else {
                                    // Any type other than the unread batch is parsed as a TestBean
                                    // and dispatched on its type string.
                                    testBean = jsonParser.fromJson(content1, TestBean.class);
                                    if (testBean.getType().equals("S_FEEDBACK")) {
                                        // Acknowledgement: msgNo was the savedMessages size at
                                        // send time, so size - msgNo - 1 is the message's current
                                        // index, and sendType 1 is set on it. The same index is
                                        // used in messages, which matches only while both lists
                                        // received the same front inserts.
                                        messages.get(savedMessages.size() - Integer.parseInt(testBean.getMsgNo()) - 1).getData().setSendType(1);
                                        savedMessages.get(savedMessages.size() - Integer.parseInt(testBean.getMsgNo()) - 1).getData().setSendType(1);
                                    } else if (testBean.getType().equals("C_MSG")) {
                                        // The time flag is computed after insertion, so
                                        // savedMessages.get(0) is this message itself. Its label
                                        // therefore depends on whether its own send time is near
                                        // the current time.
                                        testBean.setItemType(TestBean.ITEM_TYPE_OTHER_RECEIVE);
                                        testBean.getData().setImg(otherHead);
                                        messages.add(0, testBean);
                                        savedMessages.add(0, testBean);
                                        testBean.getData().setShowTime(DateUtil.isNearCurrentTime(Long.valueOf(savedMessages.get(0).getData().getSendTime())));

                                    } else if (testBean.getType().equals("S_CLOSE_MSG")) {
                                        // A close notice with sendMsg "1" disables the input and
                                        // the send button, like the isChat "0" case in initView.
                                        if (testBean.getData().getSendMsg().equals("1")) {

                                            et_input.setEnabled(false);
                                            et_input.setClickable(false);
                                            text_send_comment.setClickable(false);
                                            text_send_comment.setEnabled(false);
                                            text_send_comment.setBackground(context.getResources().getDrawable(R.drawable.message_send_btn_no));
                                        }

                                    } else {
                                        testBean.getType().equals("C_MSG");
                                    }
                                }
                                // Every parsed frame refreshes the whole list and scrolls to the
                                // newest row.
                                chatAdapter.notifyDataSetChanged();
                                recycler_view.scrollToPosition(0);
                                Log.d("chat chushuhua ssss", content);
                            }
                            } catch (Exception e) {
                                // Any parse, decrypt or index failure is logged, and the frame is
                                // dropped without changing the screen further.
                                e.printStackTrace();
                            }
                        }
                    }


                });
    }


    /**
     * Builds a C_HEARTBEAT TestBean carrying toUserId as userID and serializes it with Gson. It is
     * sent inside the same envelope as chat messages: a map of encipher "1" and data holding the
     * AES ciphertext.
     */
    public void setPing() {
        if (webSocket!=null) {
            TestBean testBean = new TestBean();
            testBean.setType("C_HEARTBEAT");
            testBean.setUserID(Long.parseLong(toUserId));
            testBean.setData(new TestBean.MessageTBean("这是一个心跳包"));
            String content1 = new Gson().toJson(testBean);
            Map<String, Object> cc = new HashMap<>();
            cc.put("encipher", "1");

            try {
                String d = AesCrypto.encrypt(content1);
                cc.put("data", d);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String heart = new Gson().toJson(cc);
            if (StringUtils.isValid(heart)) {
                webSocket.send(heart);
            }
        }
    }
    /**
     * Announces the session once per open event with a C_REPORT frame that carries both user ids,
     * wrapped in the same encrypted envelope as setPing.
     */
    public void setReport() {
        if (webSocket!=null) {
            TestBean testBean = new TestBean();
            testBean.setType("C_REPORT");
            testBean.setUserID(Long.parseLong(myUserId));
            testBean.setToUserID(Long.parseLong(toUserId));
            testBean.setData(new TestBean.MessageTBean("建立会话"));
            String content1 = new Gson().toJson(testBean);
            Map<String, Object> cc = new HashMap<>();
            cc.put("encipher", "1");

            try {
                String d = AesCrypto.encrypt(content1);
                cc.put("data", d);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String report = new Gson().toJson(cc);
            if (StringUtils.isValid(content1)) {
                webSocket.send(report);
            }
        }
    }

    /**
     * Wires every UI handler. Several of them use chatAdapter and layoutManager state, so initView
     * must already have run.
     */
    @Override
    public void initOnclick() {
        li_go_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                li_go_top.setVisibility(View.GONE);
                // Example: 12 unread rows inserted at indices 0 to 11 make this scroll to position
                // 11, the oldest unread row.
                recycler_view.scrollToPosition(noReadCount - 1);
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("chat111", newState + "---");
                // A value of 1 is RecyclerView.SCROLL_STATE_DRAGGING, so any user drag hides the
                // jump-to-unread button.
                if (newState==1){
                    li_go_top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Tapping a row's child view sends that row's text again as a new C_MSG. The frame is
        // built the same way as in the send button handler below.
        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (chatOpened) {
                    TestBean testBean = new TestBean();
                    testBean.setType("C_MSG");
                    // msgNo is the savedMessages size before this insert, the number that
                    // S_FEEDBACK later turns back into an index.
                    testBean.setMsgNo("" + savedMessages.size());
                    testBean.setItemType(TestBean.ITEM_TYPE_SEND);
                    testBean.setUserID(Long.parseLong(myUserId));
                    testBean.setToUserID(Long.parseLong(toUserId));
                    if (savedMessages.size() == 0) {
                        testBean.setData(new TestBean.MessageTBean(((TestBean) ((ArrayList) adapter.getData()).get(position)).getData().getText(), DateUtil.currentMillis(), true, myHead));
                    } else {
                        testBean.setData(new TestBean.MessageTBean(((TestBean) ((ArrayList) adapter.getData()).get(position)).getData().getText(), DateUtil.currentMillis(),
                                DateUtil.isNearCurrentTime(Long.valueOf(savedMessages.get(0).getData().getSendTime())), myHead));
                    }
                    messages.add(0, testBean);
                    savedMessages.add(0, testBean);

                    Map<String, Object> aa = new HashMap<>();
                    aa.put("encipher", "1");
                    String content = new Gson().toJson(testBean);

                    try {
                        String d = AesCrypto.encrypt(content);
                        aa.put("data", d);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String aaa = new Gson().toJson(aa);

                    // With a socket, the frame goes out and a 20-second timer is armed that marks
                    // index 0 with sendType 2. An incoming frame clears it first.
                    // removeCallbacksAndMessages drops any earlier timer, so only the latest send
                    // can time out.
                    if (webSocket != null) {
                        webSocket.send(aaa);
                        handler.removeCallbacksAndMessages(null);
                        // 超时仍未收到任何消息时标记发送状态
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        messages.get(0).getData().setSendType(2);
                                        savedMessages.get(0).getData().setSendType(2);
                                        chatAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }, 20000);

                    } else {
                        messages.get(position).getData().setSendType(2);
                        savedMessages.get(position).getData().setSendType(2);
                        Log.d("chat","4444411");
                    }
                    // Clearing the input also runs the text watcher, which disables the send
                    // button again.
                    et_input.setText("");
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });

        // Load-more handler. It runs 100 ms later and appends the next slice of allMessages after
        // the rows already shown. With 40 stored messages, the first call adds indices 15 to 29
        // and raises loadedPages to 2. The second call adds the 10-message tail (30 to 39) and
        // calls loadMoreEnd(true).
        chatAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Runs on each load-more request from the adapter and always answers after a 100 ms
            // delay, either by appending older rows or by marking the end.
            @Override
            public void onLoadMoreRequested() {
                // Before the first socket emission no page is added. loadMoreComplete only resets
                // the adapter's loading state.
                if (hasConnected) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Exactly 15 stored messages form a single page, so this goes straight
                            // to loadMoreEnd(true).
                            if (allMessages.size() > 15) {
                                // Whole-page case. Example: 45 messages give totalPages 3, and
                                // each call appends 15 rows until loadedPages equals totalPages,
                                // at which point loading ends.
                                if (lastPageSize==0) {
                                    if (totalPages > loadedPages ) {

                                        for (int i = loadedPages * 15; i < loadedPages * 15 + 15; i++) {
                                            messages.add(allMessages.get(i));
                                        }
                                        loadedPages++;
                                        if (loadedPages == totalPages ) {
                                            chatAdapter.loadMoreEnd(true);
                                        }else {
                                            chatAdapter.notifyDataSetChanged();
                                            chatAdapter.loadMoreComplete();
                                        }

                                    }
                                }else {
                                        if (totalPages > loadedPages) {
                                            // Only the partial tail page remains: append
                                            // lastPageSize rows and end loading. loadedPages is
                                            // not raised here because no further page exists.
                                            if (totalPages-1 == loadedPages) {
                                                for (int i = loadedPages * 15; i < loadedPages * 15 + lastPageSize; i++) {
                                                    messages.add(allMessages.get(i));
                                                }
                                                chatAdapter.loadMoreEnd(true);
                                            }else {
                                                // A full page remains before the tail, so append 15
                                                // rows, advance loadedPages and keep loading
                                                // enabled.
                                                for (int i = loadedPages * 15; i < loadedPages * 15 + 15; i++) {
                                                    messages.add(allMessages.get(i));
                                                }
                                                loadedPages++;
                                                chatAdapter.notifyDataSetChanged();
                                                chatAdapter.loadMoreComplete();
                                            }
                                    }
                                }
                            }else {
                                chatAdapter.loadMoreEnd(true);
                            }

                        }
                    }, 100);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatAdapter.loadMoreComplete();
                        }
                    }, 100);
                }


            }
        });

        // Focuses the input and opens the keyboard. After 1000 / 4 = 250 ms, scrollHandler scrolls
        // the list to the newest row.
        layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_input.requestFocus();
                showSoftInput(et_input);
                scrollHandler.sendEmptyMessageDelayed(0, 1000 / 4);
            }
        });

        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the keyboard. Returning false lets the RecyclerView
                // still handle the touch, so scrolling keeps working.
                hideSoftInput(et_input);
                return false;
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled exactly while the input holds at least one character.
                if (s.length() > 0) {
                    text_send_comment.setClickable(true);
                    text_send_comment.setEnabled(true);
                    text_send_comment.setBackground(context.getResources().getDrawable(R.drawable.message_send_btn));
                } else {
                    text_send_comment.setClickable(false);
                    text_send_comment.setEnabled(false);
                    text_send_comment.setBackground(context.getResources().getDrawable(R.drawable.message_send_btn_no));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sends the typed text as a C_MSG. The new row goes to the front of both lists before the
        // frame is encrypted and sent, so it shows at once whether or not delivery succeeds.
        text_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatOpened) {
                    TestBean testBean = new TestBean();
                    testBean.setType("C_MSG");
                    // msgNo is the savedMessages size before the insert below. S_FEEDBACK relies
                    // on this to find the row again.
                    testBean.setMsgNo(savedMessages.size() + "");
                    testBean.setItemType(TestBean.ITEM_TYPE_SEND);
                    testBean.setUserID(Long.parseLong(myUserId));
                    testBean.setToUserID(Long.parseLong(toUserId));

                    // The very first message always shows its time. Later ones use
                    // DateUtil.isNearCurrentTime on the send time of the current newest message.
                    if (savedMessages.size() == 0) {
                        testBean.setData(new TestBean.MessageTBean(et_input.getText().toString(), DateUtil.currentMillis(), true, myHead));
                    } else {
                        testBean.setData(new TestBean.MessageTBean(et_input.getText().toString(), DateUtil.currentMillis(),
                                DateUtil.isNearCurrentTime(Long.valueOf(savedMessages.get(0).getData().getSendTime())), myHead));
                    }
                    messages.add(0, testBean);
                    savedMessages.add(0, testBean);

                    Map<String, Object> aa = new HashMap<>();
                    aa.put("encipher", "1");
                    String content = new Gson().toJson(testBean);

                    try {
                        String d = AesCrypto.encrypt(content);
                        aa.put("data", d);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String aaa = new Gson().toJson(aa);

                    // Sends the frame and arms the same 20-second timeout as the row-click
                    // handler. Any incoming frame cancels it before it can mark index 0 with
                    // sendType 2.
                    if (webSocket != null) {
                        webSocket.send(aaa);
                        handler.removeCallbacksAndMessages(null);
                        // 超时仍未收到任何消息时标记发送状态
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        messages.get(0).getData().setSendType(2);
                                        savedMessages.get(0).getData().setSendType(2);
                                        chatAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }, 20000);

                    } else {
                        // Without a socket, any pending timeout is dropped and the new row at
                        // index 0 is marked with sendType 2 immediately.
                        if (handler!=null){
                            handler.removeCallbacksAndMessages(null);
                        }
                        messages.get(0).getData().setSendType(2);
                        savedMessages.get(0).getData().setSendType(2);
                        Log.d("chat","4444411");
                    }
                    // Clearing the input disables the send button again through the text watcher.
                    et_input.setText("");
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 页面暂停时保存列表
     */
    @Override
    protected void onPause() {
        // Saves savedMessages rather than messages, so rows from pages never scrolled to are kept
        // too. It uses the myUserId+toUserId key that initData reads, and nothing is saved when
        // StringUtils.isValid rejects myUserId.
        super.onPause();
        Log.d("chat","保存数据");
        if (StringUtils.isValid(myUserId)) {
            UserPrefs.saveTestList(savedMessages,myUserId+toUserId);
        }
    }


    /**
     * Disposes the socket subscription, cancels the heartbeat timer and drops any pending send
     * timeout, so none of them touch views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wsSubscription != null) {
            wsSubscription.dispose();
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Any message sent to this handler scrolls the list to position 0, the newest row. The
     * layout_edit click posts one after 250 ms.
     */
    @SuppressLint("HandlerLeak")
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            recycler_view.scrollToPosition(0);
        }
    };


    /**
     * Rejects an inserted chunk if it contains any character other than ASCII letters, digits,
     * underscore or the range U+4E00 to U+9FA5. Returning "" drops the whole chunk and shows a
     * toast; returning null keeps the input unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {//如果有特殊字符
                ToastUtils.showShortCenter(context, "只能输入汉字,英文，数字");
                return "";
            }
            return null;
        }
    };
}
