package com.misarex.younixiaoyuan.adapter;

import android.graphics.Color;
import android.support.annotation.ag;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.misarex.younixiaoyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Same string list as TextTabAdapter, but the background colours are swapped and highlight() is
 * guarded.
 */
public class SelectableTextAdapter extends c_2<String, e_2> {

    private List<TextView> textViews = new ArrayList<>();

    public SelectableTextAdapter(int layoutResId, @ag List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Delegates unchanged. highlight() compares textViews against this count.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void a(e_2 helper, String strBean) {
        helper.a(R.id.left_text, strBean).b(R.id.item);
        // Each bind appends its TextView. The first entry is highlighted once the count matches
        // q().size().
        textViews.add((TextView) helper.e(R.id.left_text));
        if (textViews != null && q() != null && textViews.size() == q().size()) {
            highlight(0);
        }
        helper.e(R.id.item).setSelected(true);
    }

    //  选中后的点击事件变化
    public void highlight(int position) {
        // Nothing is styled until every row has been bound and textViews matches getItemCount().
        // Calls made before that do nothing.
        if (textViews.size() == getItemCount()){
        for (int i = 0; i < q().size(); i++) {
            if (position == i) {
                textViews.get(i).setBackgroundColor(0xF5F5F5);
                textViews.get(i).setTextColor(ContextCompat.getColor(p, R.color.date_picker_text_dark));
                textViews.get(i).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textViews.get(i).setFocusable(true);
                textViews.get(i).setFocusableInTouchMode(true);
                // Focus lets the marquee run. A limit of -1 repeats it without end, and the else
                // branch sets 0 to stop it.
                textViews.get(i).setMarqueeRepeatLimit(-1);
            } else if (textViews.size() == getItemCount()){
                textViews.get(i).setBackgroundColor(Color.WHITE);
                textViews.get(i).setTextColor(ContextCompat.getColor(p, R.color.current_time_text1));
                textViews.get(i).setEllipsize(TextUtils.TruncateAt.END);
                textViews.get(i).setFocusable(false);
                textViews.get(i).setFocusableInTouchMode(false);
                textViews.get(i).setMarqueeRepeatLimit(0);
            }
        }
        }
    }

}
