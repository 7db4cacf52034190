/*
 * Screen for writing and publishing a post with text and up to nine photos. Photos returned by a
 * picker fill a grid whose last cell is a null add-photo placeholder. The toolbar action either
 * publishes the text at once or uploads each selected path to object storage under a timestamped
 * key. Each finished upload is appended to uploadedImages, and once their count equals the number
 * of paths, sss orders them by position and appPushDynamic sends the encrypted text and URLs.
 * userId, fetched from initData, is part of every object key, so it is 0 until that request
 * succeeds.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ImgUrlBean;
import com.misarex.younixiaoyuan.bean.ReleaseBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.UploadGoodsBean;
import com.misarex.younixiaoyuan.bean.UserIdBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.SchoolFirendCircleFragment;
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
import com.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.zzti.fengyongge.imagepicker.util.FileUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ReleaseDynamicsActivity extends BaseActivity {
    /**
     * Second uploader, built against imageHost in initView and rebuilt in initData.
     */
    private ImageOssUploader imageUploader;
    /**
     * Reassigned on every pass of the publish loop; only the value passed to upload at that moment
     * is used.
     */
    String objectKey;
    /**
     * Uploader used by the publish click. initData calls setClient on it, so it must already have
     * been built by initView when initData runs.
     */
    private OssUploader uploadManager;
    /**
     * Built with this activity and the handler below, where the upload results are collected.
     */
    private ImageUploadHelper ossCallback;
    OSSCredentialProvider credentialProvider;
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.edit)
    EditText edit;
    /**
     * PhotoModel entries for the chosen photos, passed whole to the preview screen.
     */
    private List<PhotoModel> photoList = new ArrayList<>();
    /**
     * Grid cells. Non-null entries are chosen photos; a single null, kept last, is the add-photo
     * cell.
     */
    private ArrayList<UploadGoodsBean> selectedPhotos = new ArrayList<>();
    /**
     * Upload results in arrival order; sss sorts them by position.
     */
    ArrayList<ImgUrlBean> uploadedImages = new ArrayList<>();
    /**
     * Local paths to upload. Kept index-aligned with photoList and with the non-null cells of
     * selectedPhotos.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Image URLs in grid order, rebuilt by sss and sent by appPushDynamic.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private String currentPath = null;
    /**
     * Side of each square grid cell in pixels, set in initView.
     */
    private int imageSize;
    @Bind(R.id.my_goods_GV)
    MyGridView my_goods_GV;
    private String imageHost = "https://img-cn-hangzhou.aliyuncs.com";
    /**
     * Read from the oss.endpoint system property, with the literal as the fallback.
     */
    private String ossEndpoint = System.getProperty("oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com");
    // 空间名称。
    private final String bucketName = "unifiless";
    private GridAdapter adapter;
    /**
     * Stays 0 until appUserID succeeds.
     */
    private int userId;
    private String unusedText = "";
    // 每张图片上传到OSS后回调，全部上传完成后排序并发布
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The URL is the base from the oss.url property followed by msg.obj. arg1
                    // becomes the position that sss sorts by.
                    String imgUrl = System.getProperty("oss.url", "https://example-bucket.oss.example/") + msg.obj;
                    ImgUrlBean bean = new ImgUrlBean(imgUrl, msg.arg1);
                    uploadedImages.add(bean);
                    // Completion is counted, not tracked per index. With 3 paths, the third
                    // message triggers sorting and publishing, whatever order the messages arrive
                    // in.
                    if (uploadedImages.size() == selectedPaths.size()) {
                        sss();
                        appPushDynamic();
                    }
                    break;
                // Returning false for other what values lets the Handler's own handleMessage run.
                default:
                    return false;
            }
            return true;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_dynamics;
    }

    @Override
    public void initView() {
        toolbar_title.setText("发布动态");
        toolbar_text_right.setText("发布");
        // Screen width minus three 2 dp gaps, split into three columns. For example, a 1080 px
        // wide display where dpToPx(2) is 6 gives (1080 - 18) / 3 = 354 px.
        int windowWidth = (getWindowManager().getDefaultDisplay().getWidth() - UiUtils.dpToPx(2) * 3) / 3;
        imageSize = (windowWidth);
        my_goods_GV = (MyGridView) findViewById(R.id.my_goods_GV);
        adapter = new GridAdapter();
        my_goods_GV.setAdapter(adapter);
        // The initial null entry is drawn by getView as the add-photo cell.
        selectedPhotos.add(null);
        adapter.notifyDataSetChanged();
        // Both uploaders are built with this same helper, so their results reach the same handler.
        ossCallback = new ImageUploadHelper(ReleaseDynamicsActivity.this, handler);
        uploadManager = initOSS(ossEndpoint, bucketName, ossCallback);
        imageUploader = new ImageOssUploader(initOSS(imageHost, bucketName, ossCallback));
    }


    /**
     * Builds a client that takes credentials from the service named by the oss.sts.url property.
     * It uses 15 s connect and socket timeouts, at most 5 concurrent requests and 2 retries. Each
     * call replaces the credentialProvider field.
     */
    public OssUploader initOSS(String endPoint, String bucket, ImageUploadHelper ossCallback) {
        credentialProvider = new OSSAuthCredentialsProvider(System.getProperty("oss.sts.url", "https://www.campus-app.example/webFile/appPushOss"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient oss = new OSSClient(getApplicationContext(), endPoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssUploader(oss, bucketName, ossCallback);
    }

    /**
     * Starts the user id request, then builds a new client on ossEndpoint and swaps it into
     * uploadManager. It also rebuilds imageUploader.
     */
    @Override
    public void initData() {
        appUserID();
        credentialProvider = new OSSAuthCredentialsProvider(System.getProperty("oss.sts.url", "https://www.campus-app.example/webFile/appPushOss"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient oss = new OSSClient(getApplicationContext(), ossEndpoint, credentialProvider, conf);
        imageUploader = new ImageOssUploader(initOSS(imageHost, "example-bucket", ossCallback));
        uploadManager.setClient(oss);
    }

    /**
     * Asynchronous: userId changes only when the success result is handled on the main thread.
     * Errors and failures are ignored, so userId keeps its earlier value.
     */
    public void appUserID() {
        ApiClient.getInstance().getService()
                .getUserInfo(getMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<UserIdBean>() {
            @Override
            protected void handleSuccess(ResultBean<UserIdBean> resultBean) throws Exception {
                userId = resultBean.getData().getUserInfo().getEntityID();
            }

            @Override
            protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

            }

            @Override
            protected void handleFailure(ResultBean<UserIdBean> resultBean) throws Exception {

            }
        });

    }

    @Override
    public void initOnclick() {
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when there is text or at least one photo.
                if (initBeforeView()) {
                    if (selectedPaths.size() > 0) {
                        // The loading dialog is shown only on the upload path; a text-only publish
                        // starts without it.
                        showLoadingDialog();
                        // Clears results of an earlier attempt so they don't count toward the
                        // completion check.
                        uploadedImages.clear();
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            String dateNumber1 = DateUtil.currentDateCompact();
                            int dateNumber2 = DateUtil.randomInt(100000, 10000000);
                            // The key is userFile/, the user id, /dynamicImg/, the compact date
                            // digits and a random number between 100000 and 10000000, then .png.
                            // An example is userFile/42/dynamicImg/<date digits>123456.png. Photos
                            // sent in the same instant differ only by the random part.
                            objectKey = "userFile/" + userId + "/dynamicImg/" + dateNumber1 + dateNumber2 + ".png";
                            // The loop index i is passed with each upload, in grid order.
                            uploadManager.upload(i, objectKey, selectedPaths.get(i), context);
                        }
                    } else appPushDynamic();
                }
            }
        });

    }

    /**
     * Rejects only when the text fails StringUtils.isValid and no photo is selected. Text alone or
     * photos alone pass.
     */
    private boolean initBeforeView() {
        if (!StringUtils.isValid(edit.getText().toString()) && selectedPaths.size() == 0
                ) {

            ToastUtils.showShort(context, "发布内容不能为空");
            return false;
        }
        return true;

    }

    public void showLoadingDialog() {
        // The upload and publish callbacks dismiss the dialog themselves. The delayed dismiss
        // below is a fallback when none of them does.
        DialogUtil.showLoading(this);
        // 100秒后自动关闭加载框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading(context);
            }
        }, 100000);
    }


    /**
     * Returns at once when there are no photos. Otherwise a new thread only posts uploadImage back
     * to the UI thread, so the request is built on the main thread.
     */
    private void startUpload(final int position) {
        if (selectedPaths.size() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImage(position);
                        }
                    });

                } catch (Exception e) {
                }
            }
        }).start();


    }

    /**
     * Sends one picture to the app server as multipart part img, with encipher, formData and index
     * fields.
     */
    private void uploadImage(int position) {
        currentPath = selectedPaths.get(position);
        File file = new File(currentPath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), body);
        Map<String, String> map = new HashMap<>();
        map.put("index", position + "");
        Gson serializer = new Gson();
        serializer.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        params.put("formData", "1");
        params.put("index", position + "");
        try {
            // The uuid is encrypted with AesCrypto.encrypt. If that throws, the request goes out
            // without a uuid field.
            String uuid1 = UserPrefs.getUuid();
            String uuid2 = AesCrypto.encrypt(uuid1);
            params.put("uuid", uuid2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getUpLoadFile(part, params, position);
    }

    /**
     * Uses the same completion rule as the handler: each result is appended, and when the count
     * reaches the number of paths the list is sorted and published.
     */
    public void getUpLoadFile(MultipartBody.Part img, Map<String, String> params, final int position) {
        ApiClient.getInstance().getService().uploadFile(img, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<ImgUrlBean>() {
            @Override
            protected void handleSuccess(ResultBean<ImgUrlBean> resultBean) throws Exception {
                uploadedImages.add(resultBean.getData());
                if (uploadedImages.size() == selectedPaths.size()) {
                    sss();
                    appPushDynamic();
                }
                Log.d("hwdddd", imageUrls.size() + "----");
            }

            @Override
            protected void handleError(Throwable error, boolean isNetworkError) throws Exception {
                // Either failure path closes the loading dialog and shows a failure toast.
                ToastUtils.showShortCenter(context, "发布失败");
                DialogUtil.dismissLoading(context);
            }

            @Override
            protected void handleFailure(ResultBean<ImgUrlBean> resultBean) throws Exception {
                ToastUtils.showShortCenter(context, "发布失败");
                DialogUtil.dismissLoading(context);
            }
        });
    }

    /**
     * 将图片升序排列
     */
    public void sss() {
        // For example, results that arrive with positions 2, 0, 1 are sorted to 0, 1, 2. imageUrls
        // is then rebuilt from scratch in that order, so the URLs follow grid order.
        Comparator<ImgUrlBean> comparator = new Comparator<ImgUrlBean>() {
            public int compare(ImgUrlBean arg0, ImgUrlBean arg1) {
                return (arg0.getPosition() - arg1.getPosition());
            }
        };
        Collections.sort(uploadedImages, comparator);
        imageUrls.clear();
        for (int i = 0; i < uploadedImages.size(); i++) {
            imageUrls.add(uploadedImages.get(i).getImgUrl());
        }
    }


    /**
     * Builds a JSON object with uuid, text and, only when there are URLs, imgArr. The whole JSON
     * is encrypted and sent as data alongside encipher set to 1. A text-only post has no imgArr
     * key.
     */
    public void appPushDynamic() {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("uuid", UserPrefs.getUuid());
        map2.put("text", edit.getText().toString());
        if (imageUrls.size() > 0) {
            String[] imgArr = imageUrls.toArray(new String[imageUrls.size()]);
            map2.put("imgArr", imgArr);
        }
        Gson serializer = new Gson();
        String data = serializer.toJson(map2);
        Map<String, String> params2 = new HashMap<>();
        params2.put("encipher", "1");
        try {
            // If encryption throws, the request is still sent, without a data field.
            String data2 = AesCrypto.encrypt(data);
            params2.put("data", data2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService()
                .pushDynamic(params2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<ReleaseBean>() {
            @Override
            protected void handleSuccess(ResultBean<ReleaseBean> resultBean) throws Exception {
                DialogUtil.dismissLoading(context);
                ToastUtils.showShortCenter(context, "发布成功");
                // Hands the new post's dynamicVo back through the launching intent with
                // RESULT_DYNAMIC_RELEASED, then closes the screen.
                Intent intent = getIntent();
                intent.putExtra("releaseData", resultBean.getData().getDynamicVo());
                setResult(SchoolFirendCircleFragment.RESULT_DYNAMIC_RELEASED, intent);
                finish();
            }

            @Override
            protected void handleFailure(ResultBean<ReleaseBean> resultBean) throws Exception {
                DialogUtil.dismissLoading(context);
                ToastUtils.showShortCenter(context, "发布失败");
            }

            @Override
            protected void handleError(Throwable error, boolean isNetworkError) throws Exception {
                DialogUtil.dismissLoading(context);
                ToastUtils.showShortCenter(context, "发布失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request code 0 from the picker whenever data is present, whatever resultCode is.
        if (requestCode == 0 && data != null) {
            List<String> paths = (List<String>) data.getExtras().getSerializable("photos");
            // Drops the trailing placeholder so new photos are appended directly after the
            // existing ones.
            if (selectedPhotos.size() > 0)
                selectedPhotos.remove(selectedPhotos.size() - 1);
            for (int i = 0; i < paths.size(); i++) {
                selectedPhotos.add(new UploadGoodsBean(paths.get(i), false));
            }
            // Each new path goes into photoList and selectedPaths in the same order, keeping the
            // three lists index-aligned.
            for (int i = 0; i < paths.size(); i++) {
                PhotoModel photo = new PhotoModel();
                photo.setOriginalPath(paths.get(i));
                photo.setChecked(true);
                photoList.add(photo);
                selectedPaths.add(paths.get(i));
            }
            // Re-adds the placeholder only while fewer than 9 photos are present. For example, 2
            // photos plus 3 picked gives 5 photos and a placeholder, so 6 cells.
            if (selectedPhotos.size() < 9)
                selectedPhotos.add(null);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    // 列表适配器
    class GridAdapter extends BaseAdapter implements ListAdapter {
        public GridAdapter() {
        }

        @Override
        public int getCount() {
            // The count includes the placeholder cell when one is present.
            return selectedPhotos.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns null; cells are read from selectedPhotos directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            View vertify_item = LayoutInflater.from(ReleaseDynamicsActivity.this).inflate(R.layout.activity_addstory_img_item, null);
            ViewHolder holder = null;
            if (vertify_item != null) {
                holder = new ViewHolder();
                vertify_item = LayoutInflater.from(ReleaseDynamicsActivity.this).inflate(R.layout.activity_addstory_img_item,
                        null);
                vertify_item.setTag(holder);
            } else {
                holder = (ViewHolder) vertify_item.getTag();
            }
            holder.addButton = ((ImageView) vertify_item.findViewById(R.id.add_IB));
            holder.deleteButton = (ImageView) vertify_item.findViewById(R.id.delete_IV);
            // Forces each cell to the square size computed in initView.
            vertify_item.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
            // A null entry is the add-photo cell: it has no delete icon and opens the picker.
            if (selectedPhotos.get(position) == null) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.addButton.setImageResource(R.mipmap.photo_add);
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReleaseDynamicsActivity.this, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // The limit is 9 minus the photo count. With 4 photos plus the
                        // placeholder, size is 5 and the picker allows 9 - 4 = 5 more.
                        intent.putExtra("limit", 9 - (selectedPhotos.size() - 1));// 传递选择图片的张数
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                ImageLoader.getInstance().displayImage("file://" + selectedPhotos.get(position).getUrl(), holder.addButton);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    private boolean needsPlaceholder;

                    @Override
                    public void onClick(View v) {
                        // Starts true and turns false if a null cell is still in the list. A full
                        // grid of 9 photos has none, so deleting one brings the add cell back.
                        needsPlaceholder = true;
                        // The same position is removed from all three lists. Because the
                        // placeholder is always last, photo positions line up across them.
                        String Imagename = selectedPhotos.remove(position).getUrl();
                        photoList.remove(position);
                        selectedPaths.remove(position);
                        //判断有没有空位
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            if (selectedPhotos.get(i) == null) {
                                needsPlaceholder = false;
                            }
                        }
                        if (needsPlaceholder) {
                            selectedPhotos.add(null);
                        }
                        // Deletes the file at the removed path through FileUtils.DeleteFolder,
                        // then redraws the grid.
                        FileUtils.DeleteFolder(Imagename);
                        adapter.notifyDataSetChanged();
                    }
                });
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the preview with the whole photoList and the tapped position, with
                        // isSave set to false.
                        Bundle b = new Bundle();
                        b.putSerializable("photos", (Serializable) photoList);// 传递集合
                        b.putInt("position", position);
                        b.putBoolean("isSave", false);
                        com.zzti.fengyongge.imagepicker.util.CommonUtils.launchActivity(ReleaseDynamicsActivity.this,
                                PhotoPreviewActivity.class, b);
                    }
                });
            }
            return vertify_item;
        }

        /**
         * Holds the two image views of one cell: the photo or add image, and the delete icon.
         */
        class ViewHolder {
            ImageView addButton;
            ImageView deleteButton;
        }

    }
}
