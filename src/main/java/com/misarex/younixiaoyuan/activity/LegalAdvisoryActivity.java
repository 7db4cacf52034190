/*
 * Lets the user pick up to nine photos into a three-column grid, preview them and remove them.
 * goodsList drives the grid, and a null entry in it is the add cell, which stays at the end while
 * fewer than nine photos are held. The add cell starts the picker with request code 0 and the
 * remaining count. onActivityResult replaces the trailing null with the returned paths, appends
 * them to selectedPhotos and photoPaths, and restores the null if room remains. The delete icon
 * removes that index from all three lists.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.bean.ImgUrlBean;
import com.misarex.younixiaoyuan.bean.UploadGoodsBean;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.widget.MyGridView;
import com.zzti.fengyongge.imagepicker.PhotoPreviewActivity;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LegalAdvisoryActivity extends BaseActivity {
    private GoodsImageAdapter adapter;
    @Bind(R.id.my_goods_GV)
    MyGridView my_goods_GV;
    /**
     * Kept in step with goodsList and photoPaths by index, since delete removes the same position
     * from each list.
     */
    private List<com.zzti.fengyongge.imagepicker.model.PhotoModel> selectedPhotos = new ArrayList<>();

    private int columnWidth;
    private ArrayList<UploadGoodsBean> goodsList = new ArrayList<>();
    ArrayList<ImgUrlBean> imgUrls = new ArrayList<>();
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> photoUrls = new ArrayList<>();
    private String currentPhotoPath = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legal_advisory;
    }

    /**
     * Seeds goodsList with one null so the grid opens with only the add cell. Each cell is a third
     * of the display width after three gaps of dpToPx(2): with 1080 pixels and a gap of 6, a cell
     * is (1080 - 18) / 3 = 354 pixels square.
     */
    @Override
    public void initView() {
        //图片的宽度
        columnWidth = (getWindowManager().getDefaultDisplay().getWidth()
                - UiUtils.dpToPx(2) * 3) / 3;


        my_goods_GV = (MyGridView) findViewById(R.id.my_goods_GV);
        adapter = new GoodsImageAdapter();
        my_goods_GV.setAdapter(adapter);

        //添加+
        goodsList.add(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initOnclick() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled, and any result code is accepted when data is present;
        // the paths arrive as a list under "photos".
        if (requestCode == 0) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                List<String> list = (List<String>) bundle.getSerializable("photos");

                // Drops the trailing add cell so that the new photos follow the existing ones.
                if (goodsList.size() > 0) {
                    goodsList.remove(goodsList.size() - 1);
                }

                for (int i = 0; i < list.size(); i++) {
                    goodsList.add(new UploadGoodsBean(list.get(i), false));
                }

                for (int i = 0; i < list.size(); i++) {
                    com.zzti.fengyongge.imagepicker.model.PhotoModel photo = new com.zzti.fengyongge.imagepicker.model.PhotoModel();
                    photo.setOriginalPath(list.get(i));
                    photo.setChecked(true);
                    selectedPhotos.add(photo);
                    photoPaths.add(list.get(i));
                }

                // The add cell comes back only below nine entries; with 3 photos held and 6
                // picked, goodsList reaches 9 and has no add cell.
                if (goodsList.size() < 9) {
                    goodsList.add(null);
                }
                adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads goodsList directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    class GoodsImageAdapter extends BaseAdapter implements ListAdapter {
        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View convert = LayoutInflater.from(LegalAdvisoryActivity.this).inflate(R.layout.activity_addstory_img_item, null);
            ViewHolder holder = null;
            if (convert != null) {
                holder = new ViewHolder();
                convert = LayoutInflater.from(LegalAdvisoryActivity.this).inflate(R.layout.activity_addstory_img_item, null);
                convert.setTag(holder);
            } else {
                // 把缓存取出
                holder = (ViewHolder) convert.getTag();
            }
            holder.addButton = (ImageView) convert.findViewById(R.id.add_IB);
            holder.deleteButton = (ImageView) convert.findViewById(R.id.delete_IV);
            // Every cell gets columnWidth-by-columnWidth layout params, which makes the cells
            // square.
            convert.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
            //设置点击效果
            if (goodsList.get(position) == null) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.addButton.setImageResource(R.mipmap.photo_add);
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LegalAdvisoryActivity.this, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // goodsList.size() - 1 counts photos by leaving out the trailing null: 3
                        // photos plus the add cell give a size of 4 and a limit of 9 - 3 = 6.
                        int a = 9 - (goodsList.size() - 1);
                        intent.putExtra("limit", a);   //限制图片选择张数
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                //异步加载显示图片
                ImageLoader.getInstance().displayImage("file://" + goodsList.get(position).getUrl(), holder.addButton);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    private boolean addPlaceholder;
                    @Override
                    public void onClick(View v) {
                        addPlaceholder = true;
                        // position is fixed when the cell is built, so the notifyDataSetChanged
                        // below rebuilds the cells with fresh positions.
                        String url = goodsList.remove(position).getUrl();
                        selectedPhotos.remove(position);
                        photoPaths.remove(position);
                        // The add cell is appended only when no null remains, which is the case
                        // when the grid held nine photos.
                        for (int i = 0; i < goodsList.size(); i++){
                            if (goodsList.get(i) == null){
                                addPlaceholder = false;
                            }
                        }
                        if(addPlaceholder){
                            goodsList.add(null);
                        }
                        // The removed photo's path is passed to the library's DeleteFolder after
                        // it has left the lists.
                        com.zzti.fengyongge.imagepicker.util.FileUtils.DeleteFolder(url);
                        adapter.notifyDataSetChanged();
                    }
                });

                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the preview at the tapped index with the whole selectedPhotos list
                        // and isSave set to false.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("photos", (Serializable) selectedPhotos);
                        bundle.putInt("position", position);
                        bundle.putBoolean("isSave",false);
                        com.zzti.fengyongge.imagepicker.util.CommonUtils.launchActivity(LegalAdvisoryActivity.this, PhotoPreviewActivity.class, bundle);
                    }
                });
            }
            return convert;
        }

        class ViewHolder {
            ImageView addButton;
            ImageView deleteButton;
        }
    }
}
