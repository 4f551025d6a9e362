package com.zaldavan.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：服务器时间以秒计，间隔判断、时长和日期的格式化
 */
public class TimeUtil {

    /** 本地保存的时间格式，字符串顺序与时间先后一致（用于排序） */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 从上次时间 lastTime 到当前时间 nowTime 是否已过了 period（单位：秒）
     */
    public static boolean hasElapsed(long lastTime, long nowTime, long period) {
        return nowTime - lastTime >= period;
    }

    /**
     * 小时数换算成秒（与服务器时间同单位）
     */
    public static long hours(int hours) {
        return hours * 3600L;
    }

    /**
     * 更新提示的间隔周期（天）换算成秒
     */
    public static long toInterval(int days) {
        return hours(days * 24);
    }

    /**
     * 是否已开始：开始时间不晚于服务器时间
     */
    public static boolean isOnSale(long startTime, long serverTime) {
        return startTime <= serverTime;
    }

    /**
     * 距开始的剩余时间（秒）格式化，如 "1天2小时3分"、"2小时3分"、"3分"
     */
    public static String formatLeftTime(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        String text = minutes + "分";
        if (days > 0) {
            text = days + "天" + hours + "小时" + text;
        } else if (hours > 0) {
            text = hours + "小时" + text;
        }
        return text;
    }

    /**
     * 视频播放时间（毫秒）格式化为 "mm:ss"
     */
    public static String formatPlayTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 今天的日期 "yyyy-MM-dd"
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 时间戳（毫秒）格式化为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String format(long millis) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 本地保存的浏览时间 "yyyy-MM-dd HH:mm:ss" 显示为 "MM-dd HH:mm"
     */
    public static String formatTime(String time) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(time);
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
