/*
 * Static helpers that turn epoch milliseconds, Date objects and date strings into display text,
 * parse text back into milliseconds, and do calendar arithmetic such as month boundaries and day
 * comparisons. Most methods build a new SimpleDateFormat or Calendar per call in the default
 * locale and time zone. currentDateTime() and currentDateCompact() instead reassign the shared
 * static formatter field. Relative-time methods subtract the parsed time from the current clock in
 * whole seconds and pick a label by threshold. Several string helpers pass input through
 * normalizeDateString() first, and many return a fallback such as "无", null or 0 instead of
 * throwing.
 */
package com.misarex.younixiaoyuan.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Methods for formatting date and time.
 *
 */
public class DateUtil {

   /**
    * All constants are computed in int arithmetic before widening; the largest, 604,800,000, still
    * fits under Integer.MAX_VALUE.
    */
   public static final long WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000;
   public static final long DAY_MILLIS = 24 * 60 * 60 * 1000;
   public static final long HOUR_MILLIS = 60 * 60 * 1000;
   public static final long MINUTE_MILLIS = 60 * 1000;
   public static final long SECOND_MILLIS = 1000;

   /**
    *  当前日期时间
    * @return yyyy-MM-dd HH:mm
    */
    public static String currentDateTime(){
        Date date = new Date();
        // Reassigns the shared static formatter on every call, then formats the current moment in
        // the default zone.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
       return  formatter.format(date);
    }

    /**
     * 当前日期
     * @return 紧凑型 yyyyMMdd
     */
    public static String currentDateCompact(){
        Date date = new Date();
        formatter = new SimpleDateFormat("yyyyMMdd");
        return  formatter.format(date);
    }

    /**
     * 随机数生成
     * @param start
     * @param end
     * @return
     */
    public static  int randomInt(int start,int end){
       Random random =new Random();
        // Both bounds are inclusive: with start 1 and end 6 the range size is 6, the remainder is
        // 0 to 5, and the result is 1 to 6.
        return Math.abs(random.nextInt())%(end-start+1)+start;
    }
    /**
     * 判断给定的时间是否不在当前时间前后的六分钟内
     * @param time
     * @return
     */

    public static boolean isNearCurrentTime(final long time){
        // Returns false when time falls strictly between six minutes before and six minutes after
        // now, true otherwise: now plus 3 minutes gives false, now plus 10 minutes gives true.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        Calendar c3 = Calendar.getInstance();
        c1.setTime(new Date(time));
        c2.setTime(new Date());
        c3.setTime(new Date());
        c3.add(Calendar.MINUTE,6);
        c2.add(Calendar.MINUTE,-6);
        System.out.println("c1"+c1.getTime());
        System.out.println("c2"+c2.getTime());
        System.out.println("c3"+c3.getTime());

        if (c1.after(c2) && c1.before(c3)) {
            return  false;
        }


        return true;
    }

    /**
     * 判断开始时间是否不在(结束时间前六分钟, 当前时间后六分钟)之间
     * @param startTime
     * @param endTime

     * @return
     */

    public static boolean isWithinWindow(final long startTime,final long endTime){
        // Returns false only when startTime is strictly after endTime minus six minutes and
        // strictly before now plus six minutes. With endTime 10:05 and now 10:00, the window is
        // 9:59 to 10:06, so a start at 10:02 gives false and one at 10:10 gives true.
        Calendar c1 = Calendar.getInstance();

        Calendar c2 = Calendar.getInstance();
        Calendar c3 = Calendar.getInstance();
        c1.setTime(new Date(startTime));
        c2.setTime(new Date(endTime));
        c3.setTime(new Date());
        c3.add(Calendar.MINUTE,6);
        c2.add(Calendar.MINUTE,-6);
        System.out.println("c1" + c1.getTime());
        System.out.println("c2" + c2.getTime());
        System.out.println("c3" + c3.getTime());

        if (c1.after(c2) && c1.before(c3)) {
            return  false;
        }

        return true;
    }


    /**
     * 时间格式化
     * @param time
     * @return
     */
    public static String formatDateTime(long time){
        Date date = new Date(time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date) ;
    }

    /**
     * 日期转毫秒
     * @param date
     * @return
     */
    public static long dateStringToMillis(String date){
        // Parses a yyyy-MM-dd string to local midnight of that day. If parsing fails, dt2 keeps
        // its initial new Date(), so the result is the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt2=new Date();
        try {
            dt2 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long l=dt2.getTime();
        return l;
    }

    /**
     * 判断给定时间是否开始时间在结束时间之前
     * @param start
     * @param end
     * @return
     */
    public static boolean isStartBeforeEnd(String start,String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1=null;Date date2=null;
        try {
            date1 = sdf.parse(start);
            date2 = sdf.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long l1 = date1.getTime();
        long l2 = date2.getTime();
        // The two tests reduce to l1 < l2, so equal times return false; both strings must use
        // yyyy-MM-dd HH:mm.
        if (l1 <= l2 && (date1.getTime() < date2.getTime())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * A DateFormat to parse/format date and time.
     */
    private static SimpleDateFormat formatter;

    public static long toHours(long millis) {
        return millis / HOUR_MILLIS;
    }

    public static int hourOfDay(long millis) {
        // Works on the raw epoch offset, so the hour is in UTC, not the local zone: 90,000,000 ms
        // is 25 hours, giving 1.
        return (int)(toHours(millis) % 24);
    }

    public static long toMinutes(long millis) {
        return millis / MINUTE_MILLIS;
    }

    public static int minuteOfHour(long millis) {
        // Same UTC-based remainder: 3,900,000 ms is 65 minutes, giving 5.
        return (int)(toMinutes(millis) % 60);
    }

    public static long toSeconds(long millis) {
        return millis / SECOND_MILLIS;
    }

    public static int secondOfMinute(long millis) {
        return (int)(toSeconds(millis) % 60);
    }

   //将2016-07-03T17:51:14 转换为"2016-07-03 17:51:14" 去掉T
    public static String normalizeDateString(String date){
        // replaceAll treats "T" as a regex and replaces every occurrence. Callers also pass format
        // patterns through it, so yyyy-MM-dd'T'HH:mm becomes yyyy-MM-dd' 'HH:mm.
        return date.replaceAll("T"," ");
    }

    /**
     * 将一个日期格式化成指定格式的字符串
     * @param format
     * @param date
     * @return
     */
    public static String formatDate(String format, Date date) {
        // Any exception, such as an invalid pattern, turns into a null return.
        try {
            SimpleDateFormat formater = new SimpleDateFormat(format);
            return formater.format(date);
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Date parseDate(String format, String date) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat(format);
            // Returns null when the pattern is invalid or the text does not match it.
            return formater.parse(date);
        }
        catch (Exception e) {
            return null;
        }
    }

    public static String formatMillis(long time, String format) {
        try {
            return new SimpleDateFormat(format).format(new Date(time));
        }
        catch (Exception e) {
            // Falls back to "无" when the pattern is invalid.
            return "无";
        }
    }

    public static String convertDateFormat(String dateStr,String srcFormat,String dstFormat) {
        String ret = "无";
        try {
            DateFormat srcdf = new SimpleDateFormat(srcFormat);
            DateFormat dstdf = new SimpleDateFormat(dstFormat);
            // The input is trimmed before parsing, and any failure leaves ret at "无". For example,
            // source yyyy-MM-dd with target yyyyMMdd just drops the dashes.
            ret = dstdf.format(srcdf.parse(dateStr.trim()));
        } catch (Exception e) {
        }
        return ret;
    }


    /**
     * 将对应格式的时间字符串格式化相对时间
     *
     * @param timeString
     * @param inputFormat //inputFormat指定时间字符串的格式 如：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String formatRelativeTime(String timeString,String inputFormat) {
        // Both the text and the pattern are normalized, so a T-separated timestamp matches a
        // space-separated pattern.
        timeString = normalizeDateString(timeString);
        inputFormat = normalizeDateString(inputFormat);
        String relativeTimeString="无";
        try{
            if(timeString!=null&&!"".equals(timeString.trim())){
                DateFormat srcdf = new SimpleDateFormat(inputFormat);
                Date inputDate = srcdf.parse(timeString);
                // Elapsed whole seconds since the input. A future input gives a negative value and
                // falls into the first branch, 刚刚.
                long tmp=(new Date().getTime()-inputDate.getTime())/1000;
                // Labels use integer division: 150 seconds gives 2分钟前 and 7,200 gives 2小时前. Day
                // labels count 24-hour spans, not calendar days, so 100,000 seconds gives 昨天 and 4
                // days gives 4天前.
                if(tmp<60){
                    relativeTimeString="刚刚";
                }else if(tmp<60*60){
                    relativeTimeString=tmp/60+"分钟前";
                }else if(tmp<24*60*60){
                    relativeTimeString=tmp/(60*60) +"小时前";
                }else if(tmp<24*60*60*2){
                    relativeTimeString="昨天";
                }else if(tmp<24*60*60*3){
                    relativeTimeString="前天";
                }else if(tmp<24*60*60*7){
                    relativeTimeString=tmp/(24*60*60) +"天前";
                }else{
                    // From seven days on, the original text is parsed again and shown as
                    // yyyy-MM-dd.
                    DateFormat dstdf = new SimpleDateFormat ("yyyy-MM-dd");
                    relativeTimeString=dstdf.format( srcdf.parse(timeString.trim()));
                }
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return relativeTimeString;
    }
    /**
     * 将对应格式的时间字符串格式化相对时间 要求精确到天
     *
     * @param timeString
     * @param inputFormat //inputFormat指定时间字符串的格式 如：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String formatDayRelative(String timeString,String inputFormat) {
        timeString = normalizeDateString(timeString);
        inputFormat = normalizeDateString(inputFormat);
        String relativeTimeString="无";
        try{
            if(timeString!=null&&!"".equals(timeString.trim())){
                DateFormat srcdf = new SimpleDateFormat(inputFormat);
                Date inputDate = srcdf.parse(timeString);
                long tmp=(new Date().getTime()-inputDate.getTime())/1000;

               // Days are 24-hour spans counted back from now, so an input 20 hours ago is 今天 even
               // if it fell on the previous calendar date.
               if(tmp<24*60*60){
                    relativeTimeString="今天";
                }else if(tmp<24*60*60*2){
                    relativeTimeString="昨天";
                }else if(tmp<24*60*60*3){
                    relativeTimeString="前天";
                }else if(tmp<24*60*60*7){
                    relativeTimeString=tmp/(24*60*60) +"天前";
                }else{
                    DateFormat dstdf = new SimpleDateFormat ("yyyy-MM-dd");
                    relativeTimeString=dstdf.format( srcdf.parse(timeString.trim()));
                }
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return relativeTimeString;
    }

    public static String formatMessageTime(  Long date){
        String str="   ";
        try {
            // A null argument fails on unboxing here, and the catch below returns the three-space
            // default, as does any non-positive value.
            if(date<=0){
                return str;
            }
            Date dat = new Date(date);
            long tmp = (new Date().getTime() - dat.getTime()) / 1000;
            // Seconds from the local midnight that starts the message's day to the message.
            long sinceMidnight = (date + TimeZone.getDefault().getOffset(date)) % DAY_MILLIS / 1000;

            // tmp below the seconds left until the local midnight after the message means now is
            // still that day. A message at 22:00 has sinceMidnight 79,200. At 01:00 the next day
            // tmp is 10,800, not below 7,200 but below 93,600, so the result is 昨天 22:00.
            if ((tmp < 24*60*60 - sinceMidnight)) {
                // formatTimeOfDay takes a string, so the millis are converted with String.valueOf
                // and parsed back there.
                str = formatTimeOfDay(String.valueOf(date));
            } else if ((tmp < 48*60*60 - sinceMidnight)) {
                str = "昨天 " + formatTimeOfDay(String.valueOf(date));
            } else {
                DateFormat dstdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
                str = dstdf.format(dat);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return str;
    }
    //将时间格式化为24小时制

    private static String formatHourMinute(Date date) {
        DateFormat df = new SimpleDateFormat("HH:mm");
        return df.format(date);
    }

    /**

     * 从字符串中分离出连续的数字

     * @param str

     * @return

     */

    public static int parseFirstNumber(String str){

        // Returns the first run of digits: "abc123def45" gives 123. With no digits, group() throws
        // IllegalStateException, and a run too large for int makes parseInt throw
        // NumberFormatException.
        Pattern pattern = Pattern.compile("\\d+");

        Matcher matcher = pattern.matcher(str);

        matcher.find();

        System.out.println(matcher.group());

        return Integer.parseInt(matcher.group());

    }

    /**

     * 用现在的时间加上指定分钟再转换为24小时格式

     * @param minute

     * @return

     */

    public static String formatTimeAfterMinutes(int minute){

        Calendar calendar = Calendar.getInstance();

        System.out.println("当前:"+formatHourMinute(calendar.getTime()));

        // Calendar is lenient by default, so minutes past 59 roll into the hour and day: 14:50
        // plus 20 becomes 15:10. Only HH:mm is returned, so a date change does not show.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE)+minute

        );

        return formatHourMinute(calendar.getTime());

    }
    /**
     * 将对应格式的时间字符串格式化 几个月 小于1个月 几年几个月等·
     *
     * @param timeString           时间字符串
     * @param inputFormat 指定时间字符串的格式 如：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String formatMonthsAgo(String timeString,String inputFormat) {
        inputFormat = normalizeDateString(inputFormat);
        timeString = normalizeDateString(timeString);
        String relativeTimeString="无";
        try{
            if(timeString!=null&&!"".equals(timeString.trim())){
                DateFormat srcdf = new SimpleDateFormat(inputFormat);
                Date inputDate = srcdf.parse(timeString);
                long tmp=(new Date().getTime()-inputDate.getTime())/1000;//现在时间距离输入的时间的秒数
                // Months are fixed 30-day spans and years 365-day spans. For example, 400 days is
                // 34,560,000 seconds: 1 year with 3,024,000 left, which is 1 month, giving 1年1个月.
                if(tmp<30*60*60*24){//30天内
                    relativeTimeString="小于1个月";
                }else if(tmp<365*60*60*24){//一年内
                       relativeTimeString= (int)(tmp/(30*24*60*60))+ "个月";
                }else{
                    relativeTimeString=(int)(tmp/(365*24*60*60) )+"年"+(int)((tmp%(365*24*60*60))/(30*24*60*60))+"个月";
                }
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return relativeTimeString;
    }


    /**
     * 格式化日期字符串
     *
     * @param dateStr
     * @param targetFormat
     * @return
     */
    public static String formatDateString(String dateStr, String targetFormat) {
        // Normalizing also rewrites any T in targetFormat.
        dateStr = normalizeDateString(dateStr);
        targetFormat = normalizeDateString(targetFormat);
        String formattedDateStr = "无";
        if (dateStr != null && !"".equals(dateStr.trim())) {
            // The deprecated Date(String) parses loosely but reads no dashed dates, so dashes become
            // slashes. It throws IllegalArgumentException on text it cannot read; nothing here
            // catches it.
            Date date = new Date(dateStr.replace('-', '/'));
            formattedDateStr = new SimpleDateFormat(targetFormat).format(date);
        }
        return formattedDateStr;
    }
    public static String formatRelativeDate(Date date) {
        try {
            Date now=new Date();
            // The deprecated constructor keeps only year, month and day, giving local midnight of
            // the date's day, and elapsed time is measured from there. A date yesterday at 23:00
            // checked today at 08:00 is 32 hours past that midnight, giving 昨天 23:00:00.
            Date day=new Date(date.getYear(),date.getMonth(),date.getDate());
            long tmp=(now.getTime()-day.getTime())/1000;
            String fh_str="";//返回的string
            if(tmp<24*60*60){
                fh_str+="今天";
            }else if(tmp<24*60*60*2)
            {
                fh_str+="昨天";
            }
            else if(tmp<24*60*60*3)
            {
                fh_str+="前天";
            }
            else {
                fh_str = new SimpleDateFormat("yyyy-MM-dd").format(date);
            }
            fh_str+=" "+new SimpleDateFormat("HH:mm:ss").format(date);
            return fh_str;
        }
        catch (Exception e){
         // Any exception, including a null date, yields 未知.
         return "未知";
        }

    }

    /**
     * Returns milliseconds until the next day.
     */
    public static long millisUntilTomorrow() {
        Calendar calendar = Calendar.getInstance();
        // Lenient day overflow carries into the next month, so the last day of a month advances to
        // the first of the next; the lines below then zero the time to local midnight.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - System.currentTimeMillis();
    }

    /**
     * Returns a {@link Date} set to the first day of the month for the given {@link Date}.
     */
    public static Date firstDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the day changes; hours, minutes and seconds of the input are kept.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Returns a {@link Date} to the first day of the previous month for the given
     * {@link Date}.
     */
    public static Date firstDayOfPreviousMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Subtracting a month first clamps the day, so the 31st moves to the last day of the
        // previous month before day 1 is set; time of day is kept.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Returns a {@link Date} to the last day of the previous month for the given
     * {@link Date}.
     */
    public static Date lastDayOfPreviousMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Stepping back one day from the 1st lands on the last day of the previous month, whether
        // it has 28, 29, 30 or 31 days.
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    /**
     * Returns the number of days in the month for the given {@link Date}.
     */
    public static int daysInMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum accounts for leap years: February gives 29 in a leap year, 28
        // otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the number of days inside the previous month for the given
     * {@link Date}.
     */
    public static int daysInPreviousMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the year number of the given {@link Date}.
     */
    public static int yearOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }



    /**
     * Indicates whether the specified dates represent the same day.
     */
    public static boolean isSameDay(Date x, Date y) {
        Calendar dateX = Calendar.getInstance();
        dateX.setTime(x);
        Calendar dateY = Calendar.getInstance();
        dateY.setTime(y);
        // Compares local-zone calendar fields, so two instants a minute apart across local
        // midnight count as different days.
        return dateX.get(Calendar.YEAR) == dateY.get(Calendar.YEAR)
                && dateX.get(Calendar.MONTH) == dateY.get(Calendar.MONTH)
                && dateX.get(Calendar.DAY_OF_MONTH) == dateY.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Indicates whether the specified date represents today.
     */
    public static boolean isToday(Date date) {
        try {
            // A null date returns false instead of throwing.
            return date!=null&&isSameDay(date, new Date());
        } catch (Exception e) {
            return  false;
        }
    }

    /**
     * Indicates whether the specified date represents tomorrow.
     */
    public static boolean isTomorrow(Date date) {
        // date must be non-null, since getTime runs before isToday's null check. The shift is a
        // fixed 24 hours, not a calendar day.
        return isToday(new Date(date.getTime() - DateUtil.DAY_MILLIS));
    }

    /**
     * Indicates whether the specified date represents yesterday.
     */
    public static boolean isYesterday(Date date) {
        return isToday(new Date(date.getTime() + DateUtil.DAY_MILLIS));
    }
    /**

     * 格式化时间（输出类似于2015-07-09 23:20:55）

     * @param time

     * @return string

     */

    public static String formatTimestamp(String  time) {




                   SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Long.valueOf throws NumberFormatException for non-numeric text; nothing here catches it.
        Long time1 = Long.valueOf(time);

        return format.format(new Date(time1));




    }

    /**

     * 格式中的时间（输出类似于23:20）

     * @param time

     * @return string

     */

    public static String formatTimeOfDay(String  time
     ) {




        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        Long time1 = Long.valueOf(time);

        return format.format(new Date(time1));




    }

    /**
     * 得到当前毫秒时间
     * @return
     */
    public static Long currentMillis (){
        Date date = new Date();
        Date date2 = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
        try {
            // Formats now with millisecond precision and parses it back, so the result is the
            // current time in epoch millis.
            date2 = sdf.parse(sdf.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date2.getTime();
    }



}
