package com.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zzti.fengyongge.imagepicker.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PhotoPreviewActivity (com.zzti.fengyongge.imagepicker; not served): shows the
 * extra "photos" (a List of the picker's photo model) full screen, one page each, opening on
 * the extra "position", with "n/total" on top. A tap on an image closes it.
 */
public class PhotoPreviewActivity extends Activity {
    private List<PhotoModel> photos;
    private TextView counter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        photos = extras != null && extras.getSerializable("photos") != null
                ? (List<PhotoModel>) extras.getSerializable("photos") : new ArrayList<PhotoModel>();
        int position = extras != null ? extras.getInt("position", 0) : 0;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        root.addView(pager);
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        counter.setGravity(Gravity.CENTER);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density), Gravity.TOP));
        setContentView(root);

        if (position >= 0 && position < photos.size()) {
            pager.setCurrentItem(position, false);
        }
        showCount(pager.getCurrentItem());
    }

    private void showCount(int position) {
        counter.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(PhotoPreviewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = photos.get(position).getOriginalPath();
            if (path != null) {
                image.setImageBitmap(PhotoSelectorActivity.decode(path,
                        getResources().getDisplayMetrics().widthPixels));
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
