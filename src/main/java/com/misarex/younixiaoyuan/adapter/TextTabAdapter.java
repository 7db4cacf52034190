/*
 * Shows a list of text tabs in which one tab at a time is highlighted. Each bind records its
 * TextView in textViews through SelectableTextAdapter.keepRowView, and when the last row's view
 * completes the list the first tab is highlighted. After that, callers move the highlight with
 * highlight(position).
 */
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

public class TextTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<TextView> textViews = new ArrayList<>();

    public TextTabAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String strBean) {
        // addOnClickListener registers R.id.item, so the base adapter reports taps on it as child
        // clicks.
        helper.setText(R.id.left_text, strBean).addOnClickListener(R.id.item);

        // Each bind stores its TextView at the row's position. Once the count matches getData().size(),
        // the first entry is highlighted.
        if (SelectableTextAdapter.keepRowView(textViews, helper.getView(R.id.left_text),
                helper.getLayoutPosition() - getHeaderLayoutCount(), getData().size())) {
            highlight(0);
        }
        // Selecting the row view also marks its children selected, which a MARQUEE TextView needs
        // before it will scroll.
        helper.getView(R.id.item).setSelected(true);
    }

    //  选中后的点击事件变化
    public void highlight(int position) {
        // The loop covers the rows bound so far, which textViews holds by position. A position
        // outside the range highlights none and resets all.
        for (int i = 0; i < textViews.size(); i++) {
            // The chosen tab gets a white background, dark text and an endless marquee (repeat
            // limit -1), and it takes focus. Every other tab goes back to end-ellipsized,
            // unfocusable text with no marquee.
            if (position == i) {
                textViews.get(i).setBackgroundColor(Color.WHITE);
                textViews.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.date_picker_text_dark));
                textViews.get(i).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textViews.get(i).setFocusable(true);
                textViews.get(i).setFocusableInTouchMode(true);
                textViews.get(i).setMarqueeRepeatLimit(-1);
            } else {
                textViews.get(i).setBackgroundColor(0xF5F5F5);
                textViews.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.current_time_text1));
                textViews.get(i).setEllipsize(TextUtils.TruncateAt.END);
                textViews.get(i).setFocusable(false);
                textViews.get(i).setFocusableInTouchMode(false);
                textViews.get(i).setMarqueeRepeatLimit( 0);
            }
        }
    }

}
