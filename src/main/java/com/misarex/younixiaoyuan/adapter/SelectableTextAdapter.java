package com.misarex.younixiaoyuan.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Same string list as TextTabAdapter, but the background colours are swapped and highlight() is
 * guarded.
 */
public class SelectableTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<TextView> textViews = new ArrayList<>();

    public SelectableTextAdapter(int layoutResId, @Nullable List<String> data) {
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
    protected void convert(BaseViewHolder helper, String strBean) {
        helper.setText(R.id.left_text, strBean).addOnClickListener(R.id.item);
        // Each bind stores its TextView at the row's position. The first entry is highlighted once
        // the count matches getData().size().
        if (keepRowView(textViews, helper.getView(R.id.left_text),
                helper.getLayoutPosition() - getHeaderLayoutCount(), getData().size())) {
            highlight(0);
        }
        helper.getView(R.id.item).setSelected(true);
    }

    /**
     * Keeps a bound row's TextView at the row's position in textViews, dropping the views of rows
     * that are gone. Returns true when the view is the one that completes the list of count rows.
     * TextTabAdapter keeps its views the same way.
     */
    static boolean keepRowView(List<TextView> textViews, TextView textView, int pos, int count) {
        while (textViews.size() > count) {
            textViews.remove(textViews.size() - 1);
        }
        if (pos >= 0 && pos < textViews.size()) {
            textViews.set(pos, textView);
            return false;
        }
        textViews.add(textView);
        return textViews.size() == count;
    }

    //  选中后的点击事件变化
    public void highlight(int position) {
        // Nothing is styled until every row has been bound and textViews matches getItemCount().
        // Calls made before that do nothing.
        if (textViews.size() == getItemCount()){
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
                textViews.get(i).setBackgroundColor(0xF5F5F5);
                textViews.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.date_picker_text_dark));
                textViews.get(i).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textViews.get(i).setFocusable(true);
                textViews.get(i).setFocusableInTouchMode(true);
                // Focus lets the marquee run. A limit of -1 repeats it without end, and the else
                // branch sets 0 to stop it.
                textViews.get(i).setMarqueeRepeatLimit(-1);
            } else if (textViews.size() == getItemCount()){
                textViews.get(i).setBackgroundColor(Color.WHITE);
                textViews.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.current_time_text1));
                textViews.get(i).setEllipsize(TextUtils.TruncateAt.END);
                textViews.get(i).setFocusable(false);
                textViews.get(i).setFocusableInTouchMode(false);
                textViews.get(i).setMarqueeRepeatLimit(0);
            }
        }
        }
    }

}
