/*
 * Quantity stepper showing a number between a reduce and an add button, with the number and the
 * reduce button hidden whenever the value is zero or less. Clicks from either the constructor's
 * own listeners or the ButterKnife-bound ones reach decrease or increase, which adjust value,
 * redisplay it through setValue and notify the listener. The leastCountEnabled flag selects the
 * step: while it is false the next increase adds leastCount at once and sets it, and while it is
 * true a decrease from exactly leastCount drops straight to zero and clears it.
 */
package com.misarex.younixiaoyuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.misarex.younixiaoyuan.R;

public class adderView extends LinearLayout implements View.OnClickListener {
    ImageView reduceButton;

    /**
     * 显示的数量
     */
    private final TextView countText;


    /**
     * value mirrors the number shown in countText; minValue and maxValue bound decrease and
     * increase, and leastCount is the larger step used by the leastCountEnabled logic.
     */
    private int value = 0;
    private int minValue = 1;
    private int maxValue = 999;
    private int leastCount = 1;
    private boolean leastCountEnabled = true;
    private OnValueChangeListener valueChangeListener;

    public adderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.number_adder, this);
        reduceButton = (ImageView) view.findViewById(R.id.btn_reduce);
        countText = (TextView) view.findViewById(R.id.tv_count);
        ImageView addButton = (ImageView) view.findViewById(R.id.btn_add);
        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Parses the number the inflated layout shows and applies it, so the initial visibility
        // follows the layout's text.
        setValue(getValue());
    }

    /**
     * Same routing as onClick, for clicks delivered through the ButterKnife listeners.
     */
    @OnClick({R.id.btn_add, R.id.btn_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reduce:
                decrease();
                break;
            case R.id.btn_add:
                increase();
                break;

        }
    }

    private void decrease() {
        // With minValue 1, leastCount 5 and the flag true: 5 becomes 0 and clears the flag, 3
        // becomes 2, 1 becomes 0 and sets the flag, and 0 stays 0.
        if (value > minValue) {
            reduceButton.setVisibility(VISIBLE);
            countText.setVisibility(VISIBLE);
            if (leastCountEnabled) {
                if (value == leastCount) {
                    value = 0;
                    leastCountEnabled = false;
                    countText.setVisibility(INVISIBLE);
                    reduceButton.setVisibility(INVISIBLE);
                } else {
                    value--;
                }
            } else {
                value--;
            }
        } else if (value == minValue) {
            leastCountEnabled = true;
            countText.setVisibility(INVISIBLE);
            reduceButton.setVisibility(INVISIBLE);
            value--;
        }
        // setValue re-derives visibility from the new value, and the listener is notified even
        // when nothing changed.
        setValue(value);
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(value);
        }
    }

    private void increase() {
        // Below maxValue a true flag adds 1 and a false flag adds leastCount and sets the flag,
        // e.g. 0 becomes 5 with leastCount 5; at maxValue the value stays but the listener still
        // fires.
        if (value < maxValue) {
            reduceButton.setVisibility(VISIBLE);
            countText.setVisibility(VISIBLE);
            if (leastCountEnabled) {

                value++;
            } else {
                value = value + leastCount;
                leastCountEnabled = true;
            }
        }
        setValue(value);
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(value);
        }
    }

    public int getValue() {
        // Reads the number from the displayed text and overwrites value with it.
        String countString = countText.getText()
                .toString()
                .trim();
        if (countString != null) {
            value = Integer.valueOf(countString);
        }
        return value;
    }

    /**
     * 初始化数值
     *
     * @param value
     */
    public void setValue(int value) {
        // Any value is accepted; zero and negatives are still written to the text but then hidden.
        this.value = value;
        countText.setText("" + value);

        if (value > 0) {
            reduceButton.setVisibility(VISIBLE);
            countText.setVisibility(VISIBLE);
        } else {
            countText.setVisibility(INVISIBLE);
            reduceButton.setVisibility(INVISIBLE);
        }
    }

    public int getLeastCount() {
        return leastCount;
    }

    /**
     * 设置步长  一次增长多少
     *
     * @param leastCount
     */
    public void setLeastCount(int leastCount) {
        // Clearing the flag makes the next increase add the whole new step.
        this.leastCountEnabled = false;
        this.leastCount = leastCount;
    }

    public boolean isLeastCountEnabled() {
        return leastCountEnabled;
    }

    /**
     * 设置第一次点击标志
     *
     * @param flag 为false时,下次increase将增加leastCount
     */
    public void setFlag(boolean flag) {
        this.leastCountEnabled = flag;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_reduce:
                decrease();
                break;
            case R.id.btn_add:
                increase();
                break;

        }
    }


    /**
     * The listener receives the value after every click, including clicks that leave it unchanged.
     */
    public void setOnValueChangeListene(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    public interface OnValueChangeListener {
        public void onValueChanged(int value);
    }
}
