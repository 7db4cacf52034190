/*
 * Builds its dialog once and refills the PickerView columns on every show. show fixes the start
 * instant from and the midnight firstDay, fills the days, and then fillHours and fillMinutes
 * cascade so that no column offers a time before from. onPickerSelected updates dayIndex, hour,
 * minute and durationIndex and refills the columns below the one that changed. Confirm turns those
 * four values into a start and an end. The show flags are read by show, so they are set before it.
 */
package com.misarex.younixiaoyuan.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.misarex.younixiaoyuan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A bottom dialog for a delivery window: a day column (the shown day and the next ones), an hour
 * column, an optional minute column and an optional duration column (how long the window is).
 * Confirm hands the window's start and end, in milliseconds, to the listener.
 * <p>
 * startTime ("yyyy-MM-dd HH:mm") is the earliest time ever offered; show(time) opens the dialog
 * with the first day at the later of that and time, and the first hour/minute not before it.
 */
public class TimePicker implements View.OnClickListener, PickerView.OnPickerSelectListener {

    public interface OnTimeSelectListener {
        void onTimeSelected(long timestamp, long endTimestamp);
    }

    private static final int DAY_COUNT = 3;
    /**
     * Runs in step with DURATION_TEXTS: the index of the picked text selects the minutes here, and
     * the default index 1 means 60 minutes.
     */
    private static final int[] DURATION_MINUTES = {30, 60, 120};
    private static final String[] DURATION_TEXTS = {"30分钟", "1小时", "2小时"};
    private static final int DEFAULT_DURATION_INDEX = 1;

    private final Context context;
    private final OnTimeSelectListener listener;
    private final long earliest;
    private Dialog dialog;
    private PickerView dayPicker, hourPicker, minutePicker, durationPicker;

    private boolean showDay = true, showHour = true, showMinute = true, showDuration = true;

    /** Midnight of the first day offered. */
    private long firstDay;
    /**
     * The earliest instant offered in the current show; firstHour and firstMinute take their
     * limits from it.
     */
    private long from;
    private int dayIndex, hour, minute, durationIndex = DEFAULT_DURATION_INDEX;
    private final List<String> dayList = new ArrayList<>();
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();
    private final List<String> durationList = new ArrayList<>();

    public TimePicker(Context context, OnTimeSelectListener listener, String startTime, String currentTime) {
        this.context = context;
        this.listener = listener;
        // Text that can't be parsed gives 0, so the other value decides.
        this.earliest = Math.max(DateFormatter.parseToMillis(startTime, true),
                DateFormatter.parseToMillis(currentTime, true));
        for (String text : DURATION_TEXTS) {
            durationList.add(text);
        }
    }

    public void setShowDay(boolean show) {
        showDay = show;
    }

    public void setShowHour(boolean show) {
        showHour = show;
    }

    public void setShowMinute(boolean show) {
        showMinute = show;
    }

    public void setShowDuration(boolean show) {
        showDuration = show;
    }

    /** Opens the dialog from the given time ("yyyy-MM-dd HH:mm"; now when it can't be read). */
    public void show(String time) {
        long t = DateFormatter.parseToMillis(time, true);
        // Unreadable text gives 0, so the dialog starts from the current time before it is clamped
        // to earliest.
        if (t <= 0) {
            t = System.currentTimeMillis();
        }
        from = Math.max(t, earliest);
        if (!showMinute) {
            // Whole hours only: start at the next full hour.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(from);
            // Rounds up: 14:20 becomes 15:00, 14:00:00 stays, and 23:10 becomes 00:00 of the next
            // day, which then also becomes the first day offered.
            if (c.get(Calendar.MINUTE) != 0 || c.get(Calendar.SECOND) != 0) {
                c.add(Calendar.HOUR_OF_DAY, 1);
            }
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            from = c.getTimeInMillis();
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(from);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        firstDay = day.getTimeInMillis();

        // The dialog and its pickers are built on the first show and reused; the lists are cleared
        // and refilled each time.
        if (dialog == null) {
            initDialog();
        }
        dayList.clear();
        String today = DateFormatter.formatDate(System.currentTimeMillis(), false);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = DateFormatter.formatDate(next.getTimeInMillis(), false);
        for (int i = 0; i < (showDay ? DAY_COUNT : 1); i++) {
            String text = DateFormatter.formatDate(dayStart(i), false);
            // Dates are compared as text with the real current day and the next one, not with the
            // first day offered. Matches get a prefix, and substring(5) drops "yyyy-", leaving
            // "MM-dd". Every label is a different date, which onPickerSelected relies on when it
            // looks a day up by its text.
            dayList.add(text.equals(today) ? "今天 " + text.substring(5) : text.equals(tomorrow) ? "明天 " + text.substring(5) : text.substring(5));
        }
        dayPicker.setDataList(dayList);
        dayIndex = 0;
        dayPicker.setSelected(0);
        // Comes after dayIndex = 0, because firstHour reads dayIndex.
        fillHours();
        durationPicker.setDataList(durationList);
        durationIndex = DEFAULT_DURATION_INDEX;
        durationPicker.setSelected(durationIndex);

        dayPicker.setVisibility(showDay ? View.VISIBLE : View.GONE);
        hourPicker.setVisibility(showHour ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(showMinute ? View.VISIBLE : View.GONE);
        durationPicker.setVisibility(showDuration ? View.VISIBLE : View.GONE);
        // The minute unit label is hidden together with the minute column.
        dialog.findViewById(R.id.tv_tp_minute_unit).setVisibility(showMinute ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.date_picker_dialog);
        dialog.setContentView(R.layout.dialog_time_picker);
        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
        dialog.findViewById(R.id.tv_tp_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_tp_confirm).setOnClickListener(this);
        dayPicker = (PickerView) dialog.findViewById(R.id.dpv_tp_day);
        hourPicker = (PickerView) dialog.findViewById(R.id.dpv_tp_hour);
        minutePicker = (PickerView) dialog.findViewById(R.id.dpv_tp_minute);
        durationPicker = (PickerView) dialog.findViewById(R.id.dpv_tp_duration);
        dayPicker.setOnSelectListener(this);
        hourPicker.setOnSelectListener(this);
        minutePicker.setOnSelectListener(this);
        durationPicker.setOnSelectListener(this);
    }

    private long dayStart(int index) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(firstDay);
        // Adding calendar days rather than fixed 24-hour spans keeps each result at midnight
        // across daylight-saving changes.
        c.add(Calendar.DAY_OF_MONTH, index);
        return c.getTimeInMillis();
    }

    /** The first hour offered on the selected day: the hour of the start time on the first day. */
    private int firstHour() {
        // Later days offer every hour from 0; with from at 14:20, the first day offers 14 to 23.
        if (dayIndex > 0) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    private int firstMinute() {
        // Only the first hour of the first day is cut short: with from at 14:20, hour 14 offers
        // minutes 20 to 59 and hour 15 offers all 60.
        if (dayIndex > 0 || hour > firstHour()) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        return c.get(Calendar.MINUTE);
    }

    private void fillHours() {
        hourList.clear();
        for (int h = firstHour(); h <= 23; h++) {
            hourList.add(String.format("%02d", h));
        }
        hourPicker.setDataList(hourList);
        hourPicker.setSelected(0);
        // Matches the first row just selected, and is set before fillMinutes, which reads hour
        // through firstMinute.
        hour = firstHour();
        fillMinutes();
    }

    private void fillMinutes() {
        minuteList.clear();
        if (showMinute) {
            for (int m = firstMinute(); m <= 59; m++) {
                minuteList.add(String.format("%02d", m));
            }
            minute = firstMinute();
        } else {
            // With minutes hidden, show rounded from up to a full hour, so :00 is never before it.
            minuteList.add("00");
            minute = 0;
        }
        minutePicker.setDataList(minuteList);
        minutePicker.setSelected(0);
    }

    @Override
    public void onPickerSelected(View view, String content) {
        if (view == dayPicker) {
            dayIndex = Math.max(0, dayList.indexOf(content));
            // A new day refills hours and minutes and resets both to their first rows, so an
            // earlier hour choice is dropped.
            fillHours();
        } else if (view == hourPicker) {
            // Hours and minutes are listed as "%02d" text, so parseInt reads them straight back:
            // "09" gives 9.
            hour = Integer.parseInt(content);
            fillMinutes();
        } else if (view == minutePicker) {
            minute = Integer.parseInt(content);
        } else if (view == durationPicker) {
            durationIndex = Math.max(0, durationList.indexOf(content));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tp_confirm && listener != null) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dayStart(dayIndex));
            // Seconds and milliseconds stay 0 because dayStart is midnight. A duration of 60
            // minutes adds 60 * 60 * 1000 = 3,600,000 ms to get the end.
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            long start = c.getTimeInMillis();
            listener.onTimeSelected(start, start + DURATION_MINUTES[durationIndex] * 60 * 1000L);
        }
        // Cancel and confirm both close the dialog; cancel reports nothing.
        dialog.dismiss();
    }
}
