/*
 * Screen for sending a consultation with a title, text, name, phone, a public/private switch and
 * up to nine picked photos; the toolbar title is chosen from the "type" extra. Picked photos go
 * into lists that are kept index-aligned and that feed a grid adapter. The submit button validates
 * the form and uploads each photo through an OSS uploader under a generated key. Each finished
 * upload reaches the handler as a message. Once every photo has a URL, the URLs are sorted back
 * into pick order and the form is sent, encrypted, through the API client; with no photos the form
 * is sent at once.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.jaeger.library.StatusBarUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ImgUrlBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.UploadGoodsBean;
import com.misarex.younixiaoyuan.bean.UserIdBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.oss.ImageOssUploader;
import com.misarex.younixiaoyuan.oss.OssUploader;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.utils.view.ImageUploadHelper;
import com.misarex.younixiaoyuan.widget.MyGridView;
import com.zzti.fengyongge.imagepicker.PhotoPreviewActivity;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 防诈骗咨询 法律咨讯
 */

public class FraudInformationActivity extends BaseActivity {
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.my_goods_GV)
    MyGridView my_goods_GV;
    @Bind(R.id.edit_title)
    EditText edit_title;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    @Bind(R.id.switchButton)
    SwitchButton switchButton;
    /**
     * Built around handler and given to each uploader as its callback, so upload results arrive as
     * handler messages.
     */
    private ImageUploadHelper uploadCallback;
    /**
     * Side length in pixels of each square grid cell, set in initView.
     */
    private int imageSize;
    private GoodsImageAdapter imageAdapter;
    /**
     * Picked photos as picker models, in the same order as imagePaths and the non-null entries of
     * uploadGoods, so one index removes the same photo from all three; passed whole to the preview
     * screen.
     */
    private List<com.zzti.fengyongge.imagepicker.model.PhotoModel> selectedPhotos = new ArrayList<com.zzti.fengyongge.imagepicker.model.PhotoModel>();
    /**
     * Grid entries: one per picked photo, followed by a null slot that renders as the add tile;
     * the slot is left off once nine photos are picked.
     */
    private ArrayList<UploadGoodsBean> uploadGoods = new ArrayList<>();
    /**
     * Upload results as URL plus original position, added by handler in completion order and
     * sorted by sss.
     */
    ArrayList<ImgUrlBean> imgUrlBeans = new ArrayList<>();
    /**
     * Set asynchronously by appUserID; it stays 0 until that response arrives, and it is placed in
     * each upload key.
     */
    private int userId;
    /**
     * Local file paths to upload, in pick order; its size is the number of results handler waits
     * for.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Final image URLs in position order, built by sss and sent as imgArr.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Sent as dynamicType and compared with "XYFZP" in init to pick the title.
     */
    private String type;//标志
    private String typeTitle;//标志 标题
    /**
     * Sent as publicStatus; it starts at "0" to match the switch being set unchecked in initView.
     */
    private String publicStatus = "0";//公开状态


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fraud_information;
    }
    @Override
    public void init() {
        // typeTitle is shown in the toolbar by initView; any type other than "XYFZP" gets the
        // legal consultation title.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if(type.equals("XYFZP")){
            typeTitle="防诈骗咨询";
        }else{
            typeTitle="法律咨讯";
        }
    }
    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.font_gray1), 0);
        StatusBarUtil.setLightMode(this);
    }

    // 按上传位置排序图片地址
    public void sss() {
        //给List集合创建一个比较器
        Comparator comparator = new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return comparePositions((ImgUrlBean) lhs, (ImgUrlBean) rhs);
            }

            // The result is negative when lhs has the smaller position, so the sort puts position
            // 0 first.
            public int comparePositions(ImgUrlBean lhs, ImgUrlBean rhs) {
                return lhs.getPosition() - rhs.getPosition();
            }

        };
        //按位置排序
        Collections.sort(imgUrlBeans, comparator);
        //遍历排序之后的集合
        for (int i = 0; i < imgUrlBeans.size(); i++) {
            // This appends rather than replaces, so imgUrls must start empty; the submit click
            // clears it before uploading. Example: beans that arrived with positions 2, 0, 1 come
            // out as the URLs for 0, 1, 2.
            imgUrls.add(imgUrlBeans.get(i).getImgUrl());
        }
    }
    @Override
    public void initView() {
        toolbar_title.setText(typeTitle);
        switchButton.setChecked(false);
        layout_top.setBackgroundColor(UiUtils.getColor2(R.color.font_gray1));
        // Three equal columns after subtracting three 2dp gaps. Example: on a 1080px wide screen
        // where 2dp is 6px, (1080 - 18) / 3 = 354px per cell.
        imageSize = (getWindowManager().getDefaultDisplay().getWidth() - UiUtils.dpToPx(2) * 3) / 3;
        my_goods_GV = (MyGridView) findViewById(R.id.my_goods_GV);
        imageAdapter = new GoodsImageAdapter();
        my_goods_GV.setAdapter(imageAdapter);
        // The grid starts with only the add tile.
        uploadGoods.add(null);
        imageAdapter.notifyDataSetChanged();
        // 图片上传工具类
        uploadCallback = new ImageUploadHelper(this, handler);
        // The submit button uploads through ossUploader, which targets ossEndpoint;
        // imageOssManager targets imgEndpoint. Both report to uploadCallback.
        ossUploader = initOSS(ossEndpoint, bucketName, uploadCallback);
        imageOssManager = new ImageOssUploader(initOSS(imgEndpoint, bucketName, uploadCallback));

    }

    /**
     * 初始化OSS
     */
    public OssUploader initOSS(String endpoint, String bucket, ImageUploadHelper callback) {

        // Each call replaces the shared credentialProvider field. The provider obtains temporary
        // credentials from the STS URL, which the oss.sts.url system property can override.
        credentialProvider = new OSSAuthCredentialsProvider(System.getProperty("oss.sts.url", "https://www.campus-app.example/webFile/appPushOss"));

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient client = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);

        // 开启OSS日志
        OSSLog.enableLog();
        return new OssUploader(client, bucketName, callback);
    }


    @Override
    public void initData() {
        // Starts the user-id request in the background; nothing below waits for it.
        appUserID();

        credentialProvider = new OSSAuthCredentialsProvider(System.getProperty("oss.sts.url", "https://www.campus-app.example/webFile/appPushOss"));

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // Builds a second client on ossEndpoint with the same settings and swaps it into
        // ossUploader below. ossUploader must therefore already exist, and initView creates it.
        OSSClient client = new OSSClient(getApplicationContext(), ossEndpoint, credentialProvider, conf);

        // Replaces the imageOssManager built in initView with a new one on imgEndpoint; the
        // initOSS call also replaces credentialProvider again.
        imageOssManager = new ImageOssUploader(initOSS(imgEndpoint, bucketName, uploadCallback));

        ossUploader.setClient(client);
    }

    //获取个人信息
    public void appUserID() {
        // getMap is inherited. On success the response's entity id becomes userId; the error and
        // failure callbacks are empty, so userId keeps its previous value.
        Map<String, String> map = getMap();
        ApiClient.getInstance()
                .getService()
                .getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<UserIdBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<UserIdBean> resultBean) throws Exception {
                        UserIdBean userIdBean = resultBean.getData();
                        userId = userIdBean.getUserInfo().getEntityID();
                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<UserIdBean> resultBean) throws Exception {
                    }
                });
    }

    /**
     * 提交咨询信息
     */
    public void htPushSchoolSafetydynamic() {
        // The fields are read from the views at send time, after validateForm has passed in the
        // click handler.
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", UserPrefs.getUuid());
        params.put("title", edit_title.getText().toString());
        params.put("text", edit_content.getText().toString());
        params.put("realName", et_name.getText().toString());
        params.put("mobile", et_phone.getText().toString());
        params.put("publicStatus", publicStatus);       //公开状态：0私有 1公有
        params.put("dynamicType", type);       //咨询类型
        // imgArr is added only when photos were uploaded, so a text-only request has no imgArr key
        // at all.
        if (imgUrls.size() > 0) {
            String[] img = imgUrls.toArray(new String[imgUrls.size()]);
            params.put("imgArr", img);
        }
        // The whole parameter map is serialised to JSON, encrypted by AesCrypto and sent as data,
        // with encipher set to "1" alongside it.
        String json = new Gson().toJson(params);
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");
        try {
            map.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance()
                .getService()
                .pushSchoolSafetyDynamic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    // On success the loading dialog is dismissed, a toast confirms the submission
                    // and the screen closes. The error and failure callbacks are empty, so
                    // otherwise the dialog closes only through showLoadingDialog's timer.
                    @Override
                    protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                        DialogUtil.dismissLoading(context);
                        ToastUtils.showShortCenter(context, "提交成功");
                        FraudInformationActivity.this.finish();
                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {
                    }
                });
    }

    @Override
    public void initOnclick() {
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    // Each submit starts from empty result lists, so results from an earlier
                    // attempt do not mix into this one.
                    imgUrlBeans.clear();
                    imgUrls.clear();
                    if (imagePaths.size() > 0) {
                        showLoadingDialog();
                        for (int i = 0; i < imagePaths.size(); i++) {
                            // The key is userFile/<userId>/antiFraudImg/ followed by a compact
                            // date, a random number from DateUtil.randomInt and .png. Index i is
                            // passed to the uploader, and handler sorts the results by each
                            // message's arg1.
                            String date = DateUtil.currentDateCompact();
                            int random = DateUtil.randomInt(100000, 10000000);
                            imgPath = "userFile/" + userId + "/antiFraudImg/" + date + random + ".png";
                            ossUploader.upload(i, imgPath, imagePaths.get(i), context);
                        }
                    } else {
                        // With no photos the form goes straight to the server, without a loading
                        // dialog.
                        htPushSchoolSafetydynamic();
                    }
                }
            }
        });

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    publicStatus = "1";
                } else {
                    publicStatus = "0";
                }
            }
        });
    }

    public void showLoadingDialog() {
        // The timer closes the dialog after 10000 ms, whether or not the uploads and the submit
        // have finished.
        DialogUtil.showLoading(FraudInformationActivity.this);
        // 10秒后关闭加载框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading(context);
            }
        }, 10000);
    }

    /**
     * 验证表单
     */

    private boolean validateForm() {
        // Checks run in the order phone, name, title, content, and only the first failing check
        // shows a toast.
        if (!StringUtils.matchesWholeText(et_phone.getText().toString())) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        } else if (!StringUtils.isValid(et_name.getText().toString())) {
            ToastUtils.showToast(context, "请输入姓名");
            return false;
        } else if (!StringUtils.isValid(edit_title.getText().toString())) {
            ToastUtils.showToast(context, "请输入标题");
            return false;
        } else if (!StringUtils.isValid(edit_content.getText().toString())) {
            ToastUtils.showToast(context, "请输入内容");
            return false;
        }
        return true;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one the add tile uses to open the picker; a result without data
        // changes nothing.
        if (requestCode == 0 && data != null) {
            List<String> photoPathList = (List<String>) data.getExtras().getSerializable("photos");
            // Drops the trailing add slot before appending. Example: three photos plus the slot (4
            // entries) and two new picks go to 3 entries, then 5, then the slot is added back
            // because 5 < 9, giving 6.
            if (uploadGoods.size() > 0) {
                uploadGoods.remove(uploadGoods.size() - 1);
            }
            for (int i = 0; i < photoPathList.size(); i++) {
                UploadGoodsBean uploadGoodsBean = new UploadGoodsBean(photoPathList.get(i), false);
                uploadGoods.add(uploadGoodsBean);
            }
            for (int i = 0; i < photoPathList.size(); i++) {
                com.zzti.fengyongge.imagepicker.model.PhotoModel photo = new com.zzti.fengyongge.imagepicker.model.PhotoModel();
                photo.setOriginalPath(photoPathList.get(i));
                photo.setChecked(true);
                selectedPhotos.add(photo);
                imagePaths.add(photoPathList.get(i));
            }
            // At nine photos no slot is appended, so the add tile disappears.
            if (uploadGoods.size() < 9) {
                uploadGoods.add(null);
            }
            imageAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Renders uploadGoods as square cells. A null entry is the add tile, and any other entry is a
     * photo thumbnail with a delete button. getView inflates a fresh view on each call.
     */
    class GoodsImageAdapter extends BaseAdapter implements ListAdapter {
        @Override
        public int getCount() {
            return uploadGoods.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder;
            View view = LayoutInflater.from(FraudInformationActivity.this).inflate(R.layout.activity_addstory_img_item, null);
            if (view != null) {
                holder = new ImageViewHolder();
                view = LayoutInflater.from(FraudInformationActivity.this).inflate(R.layout.activity_addstory_img_item, null);
                view.setTag(holder);
            } else {
                holder = (ImageViewHolder) view.getTag();
            }
            holder.addButton = (ImageView) view.findViewById(R.id.add_IB);
            holder.deleteButton = (ImageView) view.findViewById(R.id.delete_IV);
            // Square cell of imageSize pixels on each side.
            view.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
            if (uploadGoods.get(position) == null) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.addButton.setImageResource(R.mipmap.photo_add);
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FraudInformationActivity.this, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); //去掉Activity切换时的动画
                        // Remaining capacity: uploadGoods.size() counts the add slot, so 4 entries
                        // (3 photos) let the picker allow 9 - 3 = 6 more.
                        intent.putExtra("limit", 9 - (uploadGoods.size() - 1));
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                ImageLoader.getInstance().displayImage("file://" + uploadGoods.get(position).getUrl(), holder.addButton);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    private boolean flag;

                    @Override
                    public void onClick(View v) {
                        // Removes the same index from all three lists to keep them aligned. An add
                        // slot is appended only if none is left, which happens when nine photos
                        // had filled the grid.
                        flag = true;
                        UploadGoodsBean remove = uploadGoods.remove(position);
                        String removePath = remove.getUrl();
                        selectedPhotos.remove(position);
                        imagePaths.remove(position);
                        for (int i = 0; i < uploadGoods.size(); i++) {
                            if (uploadGoods.get(i) == null) {
                                flag = false;
                            }
                        }
                        if (flag) {
                            uploadGoods.add(null);
                        }
                        // Passes the removed photo's local path to DeleteFolder after the lists
                        // are updated.
                        com.zzti.fengyongge.imagepicker.util.FileUtils.DeleteFolder(removePath);
                        imageAdapter.notifyDataSetChanged();
                    }
                });
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The preview gets every picked photo and starts at this cell's position;
                        // the two line up because selectedPhotos follows uploadGoods' order.
                        bundle.putSerializable("photos", (Serializable) selectedPhotos);
                        bundle.putInt("position", position);
                        bundle.putBoolean("isSave", false);
                        com.zzti.fengyongge.imagepicker.util.CommonUtils.launchActivity(FraudInformationActivity.this, PhotoPreviewActivity.class, bundle);
                    }
                });
            }
            return view;
        }

        class ImageViewHolder {
            ImageView addButton;
            ImageView deleteButton;
        }
    }

    /**
     * Used by the submit button to upload photos; created in initView, with its client swapped in
     * initData.
     */
    private OssUploader ossUploader;
    private ImageOssUploader imageOssManager;
    /**
     * Holds the last generated object key; each loop pass overwrites it before calling upload.
     */
    String imgPath;
    /**
     * Shared by initOSS and initData, and each of them replaces it.
     */
    OSSCredentialProvider credentialProvider;
    /**
     * 阿里图片平台
     */
    private String imgEndpoint = "https://img-cn-hangzhou.aliyuncs.com";
    /**
     * The oss.endpoint system property can override this endpoint.
     */
    private String ossEndpoint = System.getProperty("oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com");
    private final String bucketName = "unifiless";
    private String placeholder = "";

    // 保存上传成功的图片地址，全部上传完成后提交
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 1 is handled here; any other message returns false and is left to the
            // default handling.
            switch (msg.what) {
                //上传成功
                case 1:
                    //获取上传Url
                    ImgUrlBean imgUrlBean = new ImgUrlBean(System.getProperty("oss.url", "https://unifiless.oss-cn-hangzhou.aliyuncs.com/") + msg.obj, msg.arg1);
                    // The message's obj is appended to the bucket base URL (the oss.url system
                    // property can override it), and arg1 is kept as the position. Sending starts
                    // when the result count equals the photo count: with 3 photos, the third
                    // success triggers the sort and the submit.
                    imgUrlBeans.add(imgUrlBean);
                    if (imgUrlBeans.size() == imagePaths.size()) {
                        sss();//排序
                        htPushSchoolSafetydynamic();
                    }
                    return true;
            }
            return false;
        }
    });
}
