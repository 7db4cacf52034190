/*
 * Builds its whole view tree in code on each show: a vertical root with a horizontal bar (cancel,
 * a weighted title, submit) above a ListView fixed at 220 dp. Setters only store values, so they
 * must be called before show, and a later change affects only the next show. selectedIndex is
 * shared by the adapter, the item click listener and submit: a tap moves it and redraws the
 * colours, and submit reads it.
 */
package com.misarex.younixiaoyuan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * A single-choice picker shown as a dialog at the bottom of the screen: a top bar with cancel,
 * title and submit, then the items in a list. Tapping an item selects it; submit reports the
 * selected index and item to the listener and closes the picker, cancel only closes it.
 */
public class ListPicker<T> {

    private final Activity activity;
    /**
     * Held as given. Null items give an empty list, and submit then reports nothing.
     */
    private final T[] items;
    /**
     * When null, submit only closes the picker.
     */
    private OnItemPickListener<T> listener;

    private int topBackgroundColor = Color.WHITE;
    private int topHeightDp = 40;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int titleTextSize = 14;
    private CharSequence cancelText = "取消";
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize = 14;
    private CharSequence submitText = "确定";
    private int submitTextColor = Color.BLACK;
    private int submitTextSize = 14;
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = Color.GRAY;
    private int backgroundColor = Color.WHITE;
    /**
     * When null, the ListView keeps its default divider.
     */
    private LineConfig lineConfig;
    private boolean canLoop;
    private boolean wheelModeEnable;
    /**
     * 0 by default, so the list fills the dialog's width unless this is set.
     */
    private int itemWidth;
    /**
     * Starts at 0, so the first item shows as selected and is the one submitted if the user taps
     * nothing else.
     */
    private int selectedIndex;

    /**
     * Each show makes a new dialog here without closing any earlier one.
     */
    private Dialog dialog;

    public ListPicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items = items;
    }

    /** Whether a wheel would wrap round; a list has no ends to join, so it is only kept. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Top bar background colour. */
    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    /** Top bar height, in dp. */
    public void setTopHeight(int heightDp) {
        topHeightDp = heightDp;
    }

    /** Title text. */
    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    /** Title text colour. */
    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    /** Title text size, in sp. */
    public void setTitleTextSize(int sizeSp) {
        titleTextSize = sizeSp;
    }

    /** Cancel text colour. */
    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    /** Cancel text size, in sp. */
    public void setCancelTextSize(int sizeSp) {
        cancelTextSize = sizeSp;
    }

    /** Submit text colour. */
    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /** Submit text. */
    public void setSubmitText(CharSequence text) {
        submitText = text;
    }

    /** Submit text size, in sp. */
    public void setSubmitTextSize(int sizeSp) {
        submitTextSize = sizeSp;
    }

    /** Colour of the selected item. */
    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    /** Colour of the other items. */
    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    /** Whether the items show as a wheel; this picker always shows a list, so it is only kept. */
    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    /** Colour and alpha of the lines between the items. */
    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }

    /** Width of the item column, in px; 0 or less fills the width. */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /** Background colour of the item list. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** The item selected when the picker opens. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** Told the index and the item when the user submits. */
    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    /** Shows the picker. */
    public void show() {
        dialog = new Dialog(activity);
        // Must come before setContentView, because requesting a feature afterwards throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = label(cancelText, cancelTextColor, cancelTextSize);
        TextView title = label(titleText, titleTextColor, titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = label(submitText, submitTextColor, submitTextSize);
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives the title all the width that cancel and submit leave over.
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The bar height is converted from dp here, which is why setTopHeight takes dp.
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeightDp)));

        final ListView list = new ListView(activity);
        if (lineConfig != null) {
            int color = lineConfig.getColor();
            // The config's alpha replaces the colour's own, so colour 0xFF888888 with alpha 128
            // becomes 0x80888888.
            list.setDivider(new ColorDrawable(Color.argb(lineConfig.getAlpha(), Color.red(color), Color.green(color), Color.blue(color))));
            // One pixel high, not scaled by density.
            list.setDividerHeight(1);
        }
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items == null ? 0 : items.length;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the list offers one. Every property is set again
                // because a recycled row still carries the last item's text and colour.
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
                row.setGravity(Gravity.CENTER);
                row.setPadding(0, dp(10), 0, dp(10));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // String.valueOf shows a null item as the text null and any other item by its
                // toString.
                row.setText(String.valueOf(items[position]));
                // Colour is the only mark of selection. It is recomputed on every bind, which is
                // why a tap calls notifyDataSetChanged.
                row.setTextColor(position == selectedIndex ? selectedTextColor : unSelectedTextColor);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Only remembers the choice: the picker stays open and the listener hears nothing
                // until submit.
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
        // Scrolls the preset row into view. An index outside 0 to count-1, such as 5 for three
        // items, skips the scroll and leaves no row coloured as selected.
        if (selectedIndex >= 0 && selectedIndex < adapter.getCount()) {
            list.setSelection(selectedIndex);
        }
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.MATCH_PARENT, dp(220));
        listParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(list, listParams);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the listener runs with the picker already closing.
                dialog.dismiss();
                // A preset index out of range, or null items, closes the picker without reporting
                // anything.
                if (listener != null && items != null && selectedIndex >= 0 && selectedIndex < items.length) {
                    listener.onItemPicked(selectedIndex, items[selectedIndex]);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity plus full width lays the dialog along the screen's bottom edge.
            window.setGravity(Gravity.BOTTOM);
            // The WRAP_CONTENT height comes to the top bar plus the 220 dp list, which is 260 dp
            // with the default bar.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView label(CharSequence text, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp on either side keeps the texts clear of the edges and widens the tap area of
        // cancel and submit.
        view.setPadding(dp(15), 0, dp(15), 0);
        return view;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
