/*
 * Displays a swipeable gallery of images. init reads a URL list and a starting index from the
 * intent. initView pages through the URLs with one ImageDetailFragment each, and a text indicator
 * shows the position through the viewpager_indicator string. A page-change listener keeps that
 * text current. The download icon saves the URL of whichever page is currently showing.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.fragment.ImageDetailFragment;
import com.misarex.younixiaoyuan.utils.ImageSaver;
import com.misarex.younixiaoyuan.widget.HackyViewPager;

import java.util.ArrayList;

public class ImageShowActivity extends BaseActivity {
    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    @Bind(R.id.image_download)
    ImageView image_download;
    private ArrayList<String> imageUrls;
    @Bind(R.id.pager)
    HackyViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;
    private int imageIndex;
    private String text="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail_pager;
    }
    @Override
    public void init() {
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // Defaults to the first image when the caller passes no index.
        imageIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
    }

    @Override
    public void initView() {
        ImagePagerAdapter agapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        pager.setAdapter(agapter);
        // Writes a first-page label, which updateIndicator on the next line immediately replaces
        // with the label for imageIndex.
        String text1 = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text1);
        // Called explicitly because the page-change listener is only registered below, so the jump
        // to imageIndex does not reach onPageSelected. For example, imageIndex 2 with five URLs
        // formats 3 and 5.
        updateIndicator(imageIndex);
        pager.setCurrentItem(imageIndex);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                updateIndicator(index);
            }
        });
    }

    private void updateIndicator(int index){
        // Turns the zero-based page index into a one-based position. For example, index 0 in a
        // four-page pager formats 1 and 4.
        String text1 = getString(R.string.viewpager_indicator, index + 1, pager.getAdapter().getCount());
        indicator.setText(text1);
    }
    @Override
    public void initOnclick() {
        image_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save the image currently shown in the pager
                ImageSaver.saveImage(context,imageUrls.get(pager.getCurrentItem()));
            }
        });
    }

    /**
     * A FragmentStatePagerAdapter may destroy off-screen fragments and keep only their saved
     * state, so memory does not grow with the number of images.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }
        @Override
        public int getCount() {
            // A missing URL list from the intent gives zero pages instead of failing here.
            return imageUrls == null ? 0 : imageUrls.size();
        }
        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment built from the URL at that position.
            return ImageDetailFragment.newInstance(imageUrls.get(position));
        }
    }
}
