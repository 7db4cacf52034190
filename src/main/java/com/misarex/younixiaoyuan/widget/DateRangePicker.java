/*
 * Bottom-sheet dialog for choosing a start and end time within fixed bounds, using four scrolling
 * pickers for start hour, start minute, end hour and end minute. The constructors validate the
 * bounds and build the dialog, and the public methods that check isReady do nothing unless that
 * succeeded and dismiss has not yet run. setTimeMillis, reached directly or through the show and
 * string methods, clamps an instant into the bounds, copies it into both the start and end
 * calendars and refills the hour pickers, each of which then refills its minute picker after a
 * delay. Picker selections write into startCalendar and endCalendar, and the confirm button hands
 * their millisecond values to the RangeSelectListener only when start is before end.
 */
package com.misarex.younixiaoyuan.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.view.DateFormatter;
import com.misarex.younixiaoyuan.utils.view.PickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DateRangePicker implements View.OnClickListener, PickerView.OnPickerSelectListener {

    private static final int MONTHS_PER_YEAR = 12;
    private static final int MAX_MINUTE = 59;
    private static final int MAX_HOUR = 23;
    /**
     * Delay before a refilled hour picker triggers the refill of its minute picker; setTimeMillis
     * uses it only when windowAnim is true.
     */
    private static final long ANIMATION_DELAY_MS = 100;

    /**
     * Bits of pickerFlags: when a bit is clear the fill methods skip rebuilding the matching lists
     * and updateScrollable disables those pickers, e.g. flags 0x1 keep hours scrollable but freeze
     * minutes.
     */
    private static final int MINUTE_FLAG = 0x2;
    private static final int HOUR_FLAG = 0x1;

    private Context context;
    private Dialog dialog;
    private PickerView startHourPicker, startMinutePicker, endHourPicker, endMinutePicker;
    private TextView startHourUnit, startMinuteUnit;

    /**
     * minCalendar and maxCalendar hold the allowed bounds from the constructor; startCalendar and
     * endCalendar hold the current selection, which is what confirm reports.
     */
    private Calendar minCalendar, maxCalendar, startCalendar, endCalendar;
    private int startYear, startMonth, startDay, startHour, startMinute;
    private int endYear, endMonth, endDay, endHour, endMinute;

    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private List<String> startHourList = new ArrayList<>();
    private List<String> endHourList = new ArrayList<>();
    private List<String> startMinuteList = new ArrayList<>();
    private List<String> endMinuteList = new ArrayList<>();

    /**
     * Pads picker entries to two digits, e.g. 7 becomes "07".
     */
    private DecimalFormat timeFormat = new DecimalFormat("00");
    private RangeSelectListener rangeListener;

    /**
     * Set only when the constructor's argument checks pass; isReady requires it.
     */
    private boolean initialized;
    /**
     * Passed to DateFormatter.parseToMillis by setTimeFromString and updated by setUnitsVisible.
     */
    private boolean hourMinuteVisible = false;
    private int pickerFlags = MINUTE_FLAG | HOUR_FLAG;
    // Hour bounds of both hour pickers; the 6-argument constructor narrows them.
    private int minHour = 0, maxHour = MAX_HOUR;


    public DateRangePicker(Context context,
                           RangeSelectListener okBtnListen,
                           long rangeStartTime, long rangeEndTime) {

        // Rejects a missing context or listener, a non-positive start, or a start not strictly
        // before the end; the object then stays uninitialized and every method guarded by isReady
        // returns early.
        if (context == null
                || okBtnListen == null
                || rangeStartTime <= 0
                || rangeStartTime >= rangeEndTime) {
            initialized = false;
            return;
        }

        this.context = context;
        this.rangeListener = okBtnListen;

        minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(rangeStartTime);
        maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(rangeEndTime);
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        // The dialog and picker views must exist before resetPickers, which may write lists into
        // them.
        initDialog();
        resetPickers();
        initialized = true;
    }

    public DateRangePicker(Context context,
                           RangeSelectListener okBtnListen,
                           String rangeStartTime, String rangeEndTime) {
        // Both strings go through the same parse and then the same checks as the millisecond
        // constructor.
        this(context, okBtnListen,
                DateFormatter.parseToMillis(rangeStartTime, true),
                DateFormatter.parseToMillis(rangeEndTime, true));
    }

    /**
     * Same as above, with the hour pickers limited to minHour..maxHour (e.g. business hours).
     */
    public DateRangePicker(Context context,
                           RangeSelectListener okBtnListen,
                           String rangeStartTime, String rangeEndTime,
                           int minHour, int maxHour) {
        // The delegated constructor has already run resetPickers with the default 0..23 hours, so
        // the narrowed bounds below take effect from the next hour refill.
        this(context, okBtnListen, rangeStartTime, rangeEndTime);
        this.minHour = clampInt(minHour, 0, MAX_HOUR);
        // The upper bound is clamped to at least minHour, so arguments (20, 8) give the single
        // hour 20.
        this.maxHour = clampInt(maxHour, this.minHour, MAX_HOUR);
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.date_picker_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker1);

        // Docks the dialog window to the bottom of the screen at full width, sized to its content.
        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }

        // The cancel and confirm buttons route to onClick, and the four pickers route their
        // selections to onPickerSelected.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(this);

        startHourUnit = (TextView) dialog.findViewById(R.id.tv_hour_unit);
        startMinuteUnit = (TextView) dialog.findViewById(R.id.tv_minute_unit);

        startHourPicker = (PickerView) dialog.findViewById(R.id.dpv_hour_start);
        startHourPicker.setOnSelectListener(this);

        startMinutePicker = (PickerView) dialog.findViewById(R.id.dpv_minute_star);
        startMinutePicker.setOnSelectListener(this);

        endHourPicker = (PickerView) dialog.findViewById(R.id.dpv_hour_end);
        endHourPicker.setOnSelectListener(this);

        endMinutePicker = (PickerView) dialog.findViewById(R.id.dpv_minute_end);
        endMinutePicker.setOnSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel falls through to the dismissal below without any callback.
            case R.id.tv_cancel:
                // do nothing
                break;
            case R.id.tv_confirm:
                if (rangeListener != null) {
                    // An end not after the start keeps the dialog open: the toast is shown and the
                    // return skips the dismissal.
                    if (startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()){//     判断时间范围区别结束时间小于开始时间
                        ToastUtils.showToast(context, "结束时间需要大于起始时间");
                        return;
                    }else{
                        rangeListener.onRangeSelected(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
                    }
                }
                break;
        }
        // Reached by cancel, by a valid confirm and by any other clicked id; with a null listener,
        // confirm closes the dialog without a callback.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 选择文本改变
     *
     * @param id      datePicker类型
     * @param content 文本值
     */
    @Override
    public void onPickerSelected(View id, String content) {
        // Ignores a missing view or empty text.
        if (id == null || TextUtils.isEmpty(content)) {
            return;
        }
        int day = 0, hour = 0;
        boolean isDateFlag = false;
        // Pure digit text, as the hour and minute pickers show, is parsed as one number; other
        // text goes through the split branch, and any exception during parsing makes the call
        // return without touching either calendar.
        try {
            if (!TextUtils.isDigitsOnly(content)) {
                final String dateStr = content.substring(0, content.indexOf(""));
                final String hourStr = dateStr.substring(dateStr.indexOf("") + 1);
                day = Integer.parseInt(content.substring(0, content.indexOf("")));
                isDateFlag = (hourStr.equals("1") || hourStr.equals("2"));
                hour = Integer.parseInt(hourStr);
            } else {
                hour = Integer.parseInt(content);
            }
        } catch (Throwable e) {
            return;
        }
        // The parsed number, held in hour, is written to the calendar field matching the picker
        // that fired.
        switch (id.getId()) {
            case R.id.dpv_day:
                // With isDateFlag both calendars also take the month, converted to Calendar's
                // zero-based months by day-1; start and end always share the same date here.
                if (isDateFlag) {
                    startCalendar.set(Calendar.DAY_OF_MONTH,hour);
                    endCalendar.set(Calendar.DAY_OF_MONTH,hour);
                    endCalendar.set(Calendar.MONTH, day-1);
                    startCalendar.set(Calendar.MONTH, day-1);
                } else {
                    startCalendar.set(Calendar.DAY_OF_MONTH,hour);
                    endCalendar.set(Calendar.DAY_OF_MONTH,hour);

                }
                // Changing the day refills both hour pickers, clamping their hours, and each then
                // refills its minutes after the delay.
                fillStartHours(false, ANIMATION_DELAY_MS);
                fillEndHours(false, ANIMATION_DELAY_MS);
                break;

            case R.id.dpv_hour_start:
                startCalendar.set(Calendar.HOUR_OF_DAY, hour);
                // Minutes are refilled at once, keeping the calendar's current minute selected.
                fillStartMinutes(false);
                break;

            case R.id.dpv_minute_star:
                startCalendar.set(Calendar.MINUTE, hour);
                break;


            case R.id.dpv_hour_end:
                endCalendar.set(Calendar.HOUR_OF_DAY, hour);
                fillEndMinutes(false);
                break;

            case R.id.dpv_minute_end:
                endCalendar.set(Calendar.MINUTE, hour);
                break;
        }
    }

    /**
     * 重置滑动picker的年月日,时分,为mindatetime. 时间范围在max-min之内
     */
    private void resetPickers() {
        // Both selections start at the lower bound.
        this.startCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
        this.endCalendar.setTimeInMillis(minCalendar.getTimeInMillis());

        startHour = 00;
        startMinute = 00;
        endHour = 00;
        endMinute = 00;

        Log.d("",endHour+"-----");
        Log.d("",startHour+"++++++");

        // Each flag can be true only when the one before it is false, and the else-if chain below
        // uses the first true one to choose the upper limits for buildLists; when all compared
        // fields match, no list is built here.
        boolean startYearChanged = startYear != endYear;
        boolean startMonthChanged = !startYearChanged && (startMonth != endMonth);
        boolean startDayChanged = !startMonthChanged && (startDay != endDay);
        boolean startHourChanged = !startDayChanged && startHour != endHour;
        boolean startMinChanged = !startHourChanged && startMinute != endMinute;

        //当最小日期大于初始值 时定义抽屉的时间范围是根据哪个值
        if (startYearChanged) {
            buildLists(MONTHS_PER_YEAR,
                    minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                    MAX_HOUR, MAX_MINUTE);
        } else if (startMonthChanged) {
            buildLists(endMonth,
                    minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                    MAX_HOUR, MAX_MINUTE);
        } else if (startDayChanged) {
            buildLists(endMonth,endDay, MAX_HOUR, MAX_MINUTE);
        } else if (startHourChanged) {
            buildLists(endMonth, endDay, endHour, MAX_MINUTE);
        } else if (startMinChanged) {
            buildLists(endMonth, endDay, endHour, endMinute);
        }
    }
    // 3.设置时间跨度时间
    private void buildLists(int maxMonth,int maxDay, int maxHour, int maxMinute) {
        // Appends, without clearing, day entries from startDay to maxDay and, for each time list,
        // either the full range from the start value up to the given maximum or, when its flag bit
        // is clear, just the start value; each picker then gets its list with the first entry
        // selected.
        for (int i = startDay; i <= maxDay; i++) {
            dayList.add(timeFormat.format(i));
        }

        if ((pickerFlags & HOUR_FLAG) != HOUR_FLAG){
            startHourList.add(timeFormat.format(startHour));
        }else {
            for (int h = startHour; h <= maxHour; h++) {
                startHourList.add(timeFormat.format(h));
            }
        }

        if ((pickerFlags & MINUTE_FLAG) != MINUTE_FLAG) {
            startMinuteList.add(timeFormat.format(startMinute));
        } else {
            for (int m = startMinute; m <= maxMinute; m++) {
                startMinuteList.add(timeFormat.format(m));
            }
        }


        if ((pickerFlags & HOUR_FLAG) != HOUR_FLAG){
            endHourList.add(timeFormat.format(startHour));
        }else {
            for (int h = startHour; h <= maxHour; h++) {
                endHourList.add(timeFormat.format(h));
            }
        }
        if ((pickerFlags & MINUTE_FLAG) != MINUTE_FLAG) {
            endMinuteList.add(timeFormat.format(startMinute));
        } else {
            for (int m = startMinute; m <= maxMinute; m++) {
                endMinuteList.add(timeFormat.format(m));
            }
        }

        startHourPicker.setDataList(startHourList);
        startHourPicker.setSelected(0);
        startMinutePicker.setDataList(startMinuteList);
        startMinutePicker.setSelected(0);

        endHourPicker.setDataList(endHourList);
        endHourPicker.setSelected(0);
        endMinutePicker.setDataList(endMinuteList);
        endMinutePicker.setSelected(0);

        updateScrollable();
    }

    /**
     * 更新滑动是否可用
     */
    private void updateScrollable() {
        // A picker scrolls only when it has more than one entry and its flag bit is set, so a
        // one-entry hour list stays fixed.
        startHourPicker.setCanScroll(startHourList.size() > 1 && (pickerFlags & HOUR_FLAG) == HOUR_FLAG);
        startMinutePicker.setCanScroll(startMinuteList.size() > 1 && (pickerFlags & MINUTE_FLAG) == MINUTE_FLAG);

        endHourPicker.setCanScroll(endHourList.size() > 1 && (pickerFlags & HOUR_FLAG) == HOUR_FLAG);
        endMinutePicker.setCanScroll(endMinuteList.size() > 1 && (pickerFlags & MINUTE_FLAG) == MINUTE_FLAG);
    }

    /**
     * 当前1-31天
     *
     * @param animateFlag 是否需要picker滑动,
     */
    private void fillDays(boolean animateFlag, long delay) {
        // Rebuilds dayList with two-digit days from 1 to the real length of startCalendar's month,
        // e.g. 01 to 29 for a leap-year February; no picker is updated here.
        int maxDays = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayList.clear();
        for (int i = 1; i <= maxDays; i++) {
            dayList.add(timeFormat.format(i));
        }
    }

    /**
     * 填充开始小时列表, 延时后再填充开始分钟列表
     *
     * @param animateFlag 是否需要动画,
     * @param delay      动画延时时间
     */
    private void fillStartHours(final boolean animateFlag, long delay) {
        // With the hour bit set, the list is rebuilt from minHour to maxHour and the calendar hour
        // is clamped into it, so the selected index is hour - minHour; e.g. bounds 8..18 and hour
        // 7 give hour 8 at index 0.
        if ((pickerFlags & HOUR_FLAG) == HOUR_FLAG) {
            startHourList.clear();

            for (int h = minHour; h <= maxHour; h++) {
                startHourList.add(timeFormat.format(h));
            }
            this.startHourPicker.setDataList(startHourList);

            int hour = startCalendar.get(Calendar.HOUR_OF_DAY);
            hour = clampInt(hour, minHour, maxHour);
            startCalendar.set(Calendar.HOUR_OF_DAY, hour);
            this.startHourPicker.setSelected(hour - minHour);

            if (animateFlag) {
                this.startHourPicker.performSelectAnim();
            }
        }
        // The minute refill is posted after the delay whether or not the hour bit is set, so it
        // runs after this method has returned.
        this.startHourPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                fillStartMinutes(animateFlag);
            }
        }, delay);
    }


    private void fillStartMinutes(boolean animateFlag) {
        // Minutes always run 0..59, so the selected index equals the clamped minute.
        if ((pickerFlags & MINUTE_FLAG) == MINUTE_FLAG) {
            startMinuteList.clear();
            for (int m = 0; m <= MAX_MINUTE; m++) {
                startMinuteList.add(timeFormat.format(m));
            }
            this.startMinutePicker.setDataList(startMinuteList);
            int minute = startCalendar.get(Calendar.MINUTE);
            minute = clampInt(minute, 0, MAX_MINUTE);
            startCalendar.set(Calendar.MINUTE, minute);
            this.startMinutePicker.setSelected(minute - 0);

            if (animateFlag) {
                this.startMinutePicker.performSelectAnim();
            }
        }
        // Runs even when the minute bit is clear, so scrolling is recomputed after every hour
        // refill.
        updateScrollable();
    }

    /**
     * Mirrors fillStartHours for the end pickers, except that the end hour is moved one step
     * later.
     */
    private void fillEndHours(final boolean animateFlag, long delay) {
        if ((pickerFlags & HOUR_FLAG) == HOUR_FLAG) {
            endHourList.clear();

            for (int h = minHour; h <= maxHour; h++) {
                endHourList.add(timeFormat.format(h));
            }
            this.endHourPicker.setDataList(endHourList);

            int hour = endCalendar.get(Calendar.HOUR_OF_DAY);
            hour = clampInt(hour, minHour, maxHour);
            // The end starts one hour after the start, within the hours shown.
            hour = Math.min(hour+1, maxHour);
            // With bounds 8..18, hour 12 becomes 13 while hour 18 stays 18, so at the top bound
            // the end hour can equal the start hour.
            endCalendar.set(Calendar.HOUR_OF_DAY, hour);
            this.endHourPicker.setSelected(hour - minHour);

            if (animateFlag) {
                this.endHourPicker.performSelectAnim();
            }
        }
        this.endHourPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                fillEndMinutes(animateFlag);
            }
        }, delay);
    }


    /**
     * Mirrors fillStartMinutes for the end minute picker.
     */
    private void fillEndMinutes(boolean animateFlag) {
        if ((pickerFlags & MINUTE_FLAG) == MINUTE_FLAG) {
            endMinuteList.clear();
            for (int m = 0; m <= MAX_MINUTE; m++) {
                endMinuteList.add(timeFormat.format(m));
            }
            this.endMinutePicker.setDataList(endMinuteList);
            int minute = endCalendar.get(Calendar.MINUTE);
            minute = clampInt(minute, 0, MAX_MINUTE);
            endCalendar.set(Calendar.MINUTE, minute);
            this.endMinutePicker.setSelected(minute - 0);

            if (animateFlag) {
                this.endMinutePicker.performSelectAnim();
            }
        }
        this.updateScrollable();
    }
    /**
     * 将时间区间形式转换为calendar
     * 小于最小日期 则使用最小日期
     *
     * @param dateTime 时间字符串
     */
    public void showWithTime(String dateTime) {
        // The dialog is shown only when the string is non-empty and setting the time succeeds.
        if (!isReady() || TextUtils.isEmpty(dateTime)) {
            return;
        }
        if (this.setTimeFromString(dateTime, false)) {
            dialog.show();
        }
    }

    /**
     * False after a failed constructor check and after dismiss, which nulls the dialog.
     */
    private boolean isReady() {
        return initialized && dialog != null;
    }

    /**
     * 时间范围单位是以毫秒为单位. 所以将时间范围转换成毫秒格式
     *
     * @param dateTime    时间字符串
     * @param windowAnim 是否需要动画
     */
    public boolean setTimeFromString(String dateTime, boolean windowAnim) {
        if (!isReady() || TextUtils.isEmpty(dateTime)) {
            return false;
        }
        // The hourMinuteVisible flag set by setUnitsVisible is passed on to the parser.
        long dateTimeMs = DateFormatter.parseToMillis(dateTime, hourMinuteVisible);
        return this.setTimeMillis(dateTimeMs, windowAnim);
    }

    /**
     * 显示时间组件
     *
     * @param milliseconds 毫秒格式时间,
     */
    public void showWithMillis(long milliseconds) {
        // This show path never animates, since it passes false to setTimeMillis.
        if (!isReady()) {
            return;
        }
        if (this.setTimeMillis(milliseconds, false)) {
            dialog.show();
        }
    }

    /**
     * 设置时间
     *
     * @param milliseconds 毫秒格式时间,
     * @param windowAnim 是否需要动画
     */
    public boolean setTimeMillis(long milliseconds, boolean windowAnim) {
        if (!isReady()) {
            return false;
        }
        // Clamps into the constructor bounds, e.g. a value before the start becomes exactly the
        // start.
        if (milliseconds < minCalendar.getTimeInMillis()) {
            milliseconds = minCalendar.getTimeInMillis();
        } else if (milliseconds > maxCalendar.getTimeInMillis()) {
            milliseconds = maxCalendar.getTimeInMillis();
        }
        // Start and end begin at the same instant; fillEndHours then moves the end hour one step
        // later.
        this.startCalendar.setTimeInMillis(milliseconds);
        this.endCalendar.setTimeInMillis(milliseconds);
        // Rebuilds dayList with three entries for today and the next two days, taken from the
        // current clock in the GMT+8 zone rather than from milliseconds.
        dayList.clear();
        for(int i=0;i<3;i++){
            Calendar calendar=Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            //添加天数
            calendar.set(Calendar.DAY_OF_MONTH, day+i);
            int day2 = calendar.get(Calendar.DAY_OF_MONTH);
            int month2=month;
            // Setting a day past the month's end makes Calendar roll over, so a smaller day2 means
            // the next month, e.g. January 31 plus one gives day 1 and month 2; month 13 wraps to
            // 1 and increments endYear.
            if (day>day2){
                month2++;
            }
            if (month2>12){
                month2=1;
                endYear++;
            }
            dayList.add(month2 + "" + day2 + "");

        }
        // Without animation the delay is 0, yet the minute refills are still posted rather than
        // run inline.
        fillStartHours(windowAnim, (windowAnim ? ANIMATION_DELAY_MS : 0));
        fillEndHours(windowAnim, (windowAnim ? ANIMATION_DELAY_MS : 0));

        return true;
    }

    /**
     * 设置是否可以取消
     */
    public void setCancelable(boolean cancelable) {
        if (!isReady()) {
            return;
        }
        this.dialog.setCancelable(cancelable);
    }

    /**
     * 设置时分可见不可见
     */
    public void setUnitsVisible(boolean hourMinuteVisible) {
        if (!isReady()) {
            return;
        }
        // Both branches reset pickerFlags to both bits before changing visibility; the start
        // pickers stay visible and only their unit labels and the end pickers are toggled.
        if (hourMinuteVisible) {
            this.applyFlags();
            startHourUnit.setVisibility(View.VISIBLE);
            startMinuteUnit.setVisibility(View.VISIBLE);
            endHourPicker.setVisibility(View.VISIBLE);
            endMinutePicker.setVisibility(View.VISIBLE);


        } else {
            this.applyFlags();
            startHourUnit.setVisibility(View.GONE);
            startMinuteUnit.setVisibility(View.GONE);
            endHourPicker.setVisibility(View.GONE);
            endMinutePicker.setVisibility(View.GONE);
        }
        // Stored after the views change; setTimeFromString reads it on its next parse.
        this.hourMinuteVisible = hourMinuteVisible;
    }

    private void applyFlags(Integer... flags) {
        // With no arguments both bits are set; otherwise each given flag toggles its bit by XOR,
        // e.g. flags 0x3 with MINUTE_FLAG become 0x1 and passing it again restores 0x3.
        if (flags == null || flags.length == 0) {
            this.pickerFlags = HOUR_FLAG | MINUTE_FLAG;
            return;
        }
        for (int flag : flags) {
            this.pickerFlags ^= flag;
        }
    }

    /**
     * 设置是否可循环滑动
     * 可循环所有的pickerView都可
     */
    public void setScrollLoop(boolean canLoop) {
        if (!isReady()) {
            return;
        }
        startHourPicker.setCanScrollLoop(canLoop);
        startMinutePicker.setCanScrollLoop(canLoop);

        endHourPicker.setCanScrollLoop(canLoop);
        endMinutePicker.setCanScrollLoop(canLoop);
    }

    public void setShowAnim(boolean showAnim) {
        if (!isReady()) {
            return;
        }
        startHourPicker.setCanShowAnim(showAnim);
        startMinutePicker.setCanShowAnim(showAnim);

        endHourPicker.setCanShowAnim(showAnim);
        endMinutePicker.setCanShowAnim(showAnim);
    }

    /**
     * Releases the pickers and nulls the dialog, so a second call does nothing and every method
     * guarded by isReady returns early afterwards.
     */
    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
            startHourPicker.onDestroy();
            startMinutePicker.onDestroy();

            endHourPicker.onDestroy();
            endMinutePicker.onDestroy();
        }
    }


    /**
     * Values below MIN become MIN and values above MAX become MAX, e.g. clampInt(25, 0, 23) gives
     * 23; if MIN exceeds MAX, low values still get MIN.
     */
    private int clampInt(int value, int MIN, int MAX) {
        int val = value;
        if (value < MIN) {
            val = MIN;
        } else if (val > MAX) {
            val = MAX;
        }
        return val;
    }

    /**
     * Receives the start and end milliseconds on confirm and is called only when start is strictly
     * before end.
     */
    public interface RangeSelectListener {
        void onRangeSelected(long startTime, long endTime);
    }

    public interface DateSelectListener {
        void onSelected(String dateStr);
    }
}
