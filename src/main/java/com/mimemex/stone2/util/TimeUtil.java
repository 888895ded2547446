/*
 * Formats date strings for display, either as yyyy-MM-dd or as a Chinese relative label such as
 * "5分钟前". Parsing goes through strToDate, which tries the given pattern, then the 'T' pattern,
 * then DATEUtil.timenDetial. Older times fall back to dateToString, which picks a month-day or a
 * full-date Chinese pattern from the shared static formatters depending on the year.
 */
package com.mimemex.stone2.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	/**
	 * 给定日期转化为 yyyy-MM-dd 格式
	 * 
	 * @param time
	 *            时间
	 */
	public static String getTimeYMD(String time) {
		String addtime = "";
		// A null string or one of four characters or fewer yields an empty string without being
		// parsed.
		if (time != null && time.length() > 4) {
			addtime = new java.text.SimpleDateFormat("yyyy-MM-dd")
					.format(RegexUtil.strToDate(time));
		}

		return addtime;
	}

	public static String getTimeYMDs(String time) {
		String addtime = "";
		if (time != null && time.length() > 4) {
			addtime = new java.text.SimpleDateFormat("yyyy-MM-dd")
					.format(RegexUtil.strToDate(time));
		}

		return addtime;
	}

	public static String timeLogic(String time) {

        Calendar timeCD = null;
        long diffSeconds = 0;
        long timeInMillis = 0;
        timeCD = Calendar.getInstance();
        timeCD.get(Calendar.DATE);
        // The current time is captured before timeCD is reused to hold the parsed time.
        timeInMillis = timeCD.getTimeInMillis();

        Date timeDate = strToDate(time, DATE_FORMAT);

        // A null or empty time cannot be parsed, so the method returns null.
        if (time != null && timeCD != null && timeDate != null) {
            timeCD.setTime(timeDate);
            long newTime = timeCD.getTimeInMillis();
            // 現在の時間との差（秒）
            diffSeconds = (timeInMillis - newTime) / 1000;

            StringBuffer stringBuffer = new StringBuffer();
            // For example, 150 seconds gives "2分钟前", 7200 seconds gives "2小时前" and 90000 seconds
            // gives "昨天"; a difference of zero or less (a future time) falls to the final else and
            // shows the date.
            if (diffSeconds > 0 && diffSeconds < 60) {
                // 1分以内
                stringBuffer.append(diffSeconds + "秒前");

            } else if (diffSeconds >= 60 && diffSeconds < 60 * 60) {
                // 1時間以内
                stringBuffer.append((diffSeconds / 60) + "分钟前");

            } else if (diffSeconds >= 60 * 60 && diffSeconds < 60 * 60 * 24) {
                // 1日以内
                stringBuffer.append((diffSeconds / 3600) + "小时前");

            } else if (diffSeconds >= 60 * 60 * 24 && diffSeconds < 60 * 60 * 24 * 2) {
                // 昨日
                stringBuffer.append("昨天");

            } else if (diffSeconds >= 60 * 60 * 24 * 2 && diffSeconds < 60 * 60 * 24 * 3) {
                // 一昨日
                stringBuffer.append("前天");

            } else if (diffSeconds >= 60 * 60 * 24 * 3) {
                // Three days or more show the date in place of a relative label.
                return dateToString(time, DATE_FORMAT);
            } else
                return dateToString(time, DATE_FORMAT);

            return stringBuffer.toString();

        } else {
            return null;
        }
    }

    /**
     * DATE_FORMAT is the first pattern timeLogic tries, and DATE_FORMAT1 is the second pattern
     * strToDate tries; being static, both are set before any method runs.
     */
    private static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static String DATE_FORMAT1 = "yyyy-MM-dd'T'HH:mm:ss";
    private static SimpleDateFormat DATE_FORMAT_TILL_SECOND = new SimpleDateFormat(
            DATE_FORMAT);
    private static SimpleDateFormat DATE_FORMAT_TILL_DAY_CURRENT_YEAR = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat DATE_FORMAT_TILL_DAY_CH = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * timeDate must be parseable by strToDate, and the parsed year chooses between the month-day
     * and the full-year pattern.
     */
    public static String dateToString(String timeDate, String dateFormat) {
        String timeStr;
        Date date = strToDate(timeDate, dateFormat);
        Calendar timeCD = Calendar.getInstance();
        timeCD.setTime(date);
        int year = timeCD.get(Calendar.YEAR);
        if (year == getYear()) {
            timeStr = DATE_FORMAT_TILL_DAY_CURRENT_YEAR.format(date);
            // Only the first character is removed, so "03月05日" becomes "3月05日" and the day keeps
            // its zero.
            if (timeStr.startsWith("0")) {
                timeStr = timeStr.substring(1, timeStr.length());
            }
        } else {
            timeStr = DATE_FORMAT_TILL_DAY_CH.format(date);
            if (timeStr.startsWith("0")) {
                timeStr = timeStr.substring(1, timeStr.length());
            }
        }
        return timeStr;
    }

    /**
     * Returns null only when strDate is empty or null; otherwise the result of the last fallback
     * is returned.
     */
    public static Date strToDate(String strDate, String dateFormat) {
        Date date = null;
        //<--轉化時間戳類的格式2013-08-23 07:44:45，與本地的一致
        if (!TextUtils.isEmpty(strDate)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    dateFormat);
            try {
                date = simpleDateFormat.parse(strDate);
            } catch (ParseException e) {

            }
        }
        //若上者解析不成，則解析2007-05-18T15:10:22 的服務器時間類型
        if (date == null) {
            // A null or empty string skips both fallbacks, leaving the result null.
            if (!TextUtils.isEmpty(strDate)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        DATE_FORMAT1);
                try {
                    date = simpleDateFormat.parse(strDate);
                } catch (ParseException e) {

                }
                //若還是為空則交由 DATEUtil 解析
                if (date == null) {
                    date = DATEUtil.timenDetial(strDate);
                }
            }

        }
        return date;
    }

    /**
     * The year comes from the default calendar, so it follows the device's time zone and locale.
     */
    public static int getYear() {
        Calendar timeCD = Calendar.getInstance();
        int year = timeCD.get(Calendar.YEAR);
        return year;
    }
}
