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
 * Tab list of plain strings. highlight() styles one entry and resets all the others.
 */
public class TextTabAdapter extends c_2<String, e_2> {

    private List<TextView> textViews = new ArrayList<>();

    public TextTabAdapter(int layoutResId, @ag List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void a(e_2 helper, String strBean) {
        helper.a(R.id.left_text, strBean).b(R.id.item);

        // Each bind appends its TextView. Once the count matches q().size(), the first entry is
        // highlighted.
        textViews.add((TextView) helper.e(R.id.left_text));
        if (textViews != null && q() != null && textViews.size() == q().size()) {
            highlight(0);
        }
        helper.e(R.id.item).setSelected(true);
    }

    //  选中后的点击事件变化
    public void highlight(int position) {
        // The loop runs to q().size() and indexes textViews with the same i, so textViews must
        // hold at least that many views. A position outside the range highlights none and resets
        // all.
        for (int i = 0; i < q().size(); i++) {
            if (position == i) {
                textViews.get(i).setBackgroundColor(Color.WHITE);
                textViews.get(i).setTextColor(ContextCompat.getColor(p, R.color.date_picker_text_dark));
                textViews.get(i).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // The marquee only scrolls while the view can take focus. A limit of -1 repeats it
                // without end.
                textViews.get(i).setFocusable(true);
                textViews.get(i).setFocusableInTouchMode(true);
                textViews.get(i).setMarqueeRepeatLimit(-1);
            } else {
                textViews.get(i).setBackgroundColor(0xF5F5F5);
                textViews.get(i).setTextColor(ContextCompat.getColor(p, R.color.current_time_text1));
                // Entries that are not selected are cut off with an ellipsis and never scroll,
                // because the repeat limit is 0.
                textViews.get(i).setEllipsize(TextUtils.TruncateAt.END);
                textViews.get(i).setFocusable(false);
                textViews.get(i).setFocusableInTouchMode(false);
                textViews.get(i).setMarqueeRepeatLimit( 0);
            }
        }
    }

}
