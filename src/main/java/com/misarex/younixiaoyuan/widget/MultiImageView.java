/*
 * Builds child ImageViews for a list of PhotoInfo once the available width is known. setList
 * stores the list and then either builds at once, if a width has already been measured, or
 * requests a layout. onMeasure records the first positive content width and builds at that point.
 * initView clears and rebuilds everything on each call: one sized image, or a grid of row
 * LinearLayouts. Each image loads its url through ImageLoader and reports taps by list index.
 */
package com.misarex.younixiaoyuan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misarex.younixiaoyuan.bean.PhotoInfo;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

/**
 * The images of one post: a single image at the size its PhotoInfo gives (kept within the view's
 * width), or several as squares, three to a row (two to a row for four images). A tap on an image
 * reports its index to the OnItemClickListener.
 */
public class MultiImageView extends LinearLayout {

    private static final int MAX_PER_ROW_COUNT = 3;

    /** The width the images may take, known after the first measure. */
    private int maxWidth = 0;
    /**
     * The gap between images is 3 dp in pixels, set in init and used for both the horizontal and
     * the vertical spacing.
     */
    private int pxImagePadding;
    private List<PhotoInfo> imagesList;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        super(context);
        init();
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        pxImagePadding = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<PhotoInfo> lists) {
        imagesList = lists;
        if (maxWidth > 0) {
            initView();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first positive width is kept. Later size changes leave maxWidth, and with it
        // the image sizes, unchanged.
        if (maxWidth == 0) {
            // The content width is the spec size minus horizontal padding. For example, 1080 with
            // 30 padding on each side gives 1020.
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                maxWidth = width;
                if (imagesList != null && imagesList.size() > 0) {
                    initView();
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        removeAllViews();
        // A null or empty list leaves the view with no children, because removeAllViews has
        // already run.
        if (imagesList == null || imagesList.isEmpty() || maxWidth == 0) {
            return;
        }
        if (imagesList.size() == 1) {
            addView(createImageView(0, false));
            return;
        }
        int count = imagesList.size();
        // Four images form a 2 by 2 grid, and any other count fills rows of three. The row count
        // is a ceiling division: 5 images give (5 + 2) / 3 = 2 rows, with 3 in the first row and 2
        // in the second.
        int perRow = count == 4 ? 2 : MAX_PER_ROW_COUNT;
        int rows = (count + perRow - 1) / perRow;
        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (row > 0) {
                rowParams.topMargin = pxImagePadding;
            }
            rowLayout.setLayoutParams(rowParams);
            int start = row * perRow;
            int end = Math.min(start + perRow, count);
            for (int i = start; i < end; i++) {
                rowLayout.addView(createImageView(i, true));
            }
            addView(rowLayout);
        }
    }

    private ImageView createImageView(final int position, boolean isMultiImage) {
        PhotoInfo photoInfo = imagesList.get(position);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        LayoutParams params;
        if (isMultiImage) {
            // Every grid cell uses the three-per-row side, including in the 2 by 2 case. With a
            // maxWidth of 1020 and padding of 9, the side is (1020 - 18) / 3 = 334.
            int side = (maxWidth - pxImagePadding * (MAX_PER_ROW_COUNT - 1)) / MAX_PER_ROW_COUNT;
            params = new LayoutParams(side, side);
            // Every cell except the first in its row gets a left gap. The modulus uses the same
            // per-row count as initView, so position 2 of four images starts a new row with no
            // gap.
            if (position % (imagesList.size() == 4 ? 2 : MAX_PER_ROW_COUNT) != 0) {
                params.leftMargin = pxImagePadding;
            }
        } else {
            // A side of zero or below falls back to two thirds of maxWidth. When both sides are
            // missing, the image becomes a square of that size.
            int oneMax = maxWidth * 2 / 3;
            int w = photoInfo.w > 0 ? photoInfo.w : oneMax;
            int h = photoInfo.h > 0 ? photoInfo.h : oneMax;
            if (w > maxWidth) {
                // Scale both sides down so the image fits the view's width.
                h = h * maxWidth / w;
                w = maxWidth;
            }
            params = new LayoutParams(w, h);
        }
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // position is the image's index in the list given to setList, captured when
                    // the view was built.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        ImageLoader.loadImage(getContext(), photoInfo.url, imageView);
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
