/*
 * Checks the date helpers in TimeUtil. getTimeYMD is tested with the T-separated form, the
 * space-separated form and null. timeLogic is tested for its relative labels (minutes, hours,
 * yesterday, the day before) and for its dated forms for older times.
 */
package com.mimemex.stone2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    /**
     * Formats the moment that many seconds before now in the space-separated form; for example,
     * ago(310) gives a stamp 5 min 10 s back.
     */
    private static String ago(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
    }

    @Test
    public void getTimeYMDReadsBothServerFormats() {
        assertEquals("2024-03-05", TimeUtil.getTimeYMD("2024-03-05T10:20:30"));
        assertEquals("2024-03-05", TimeUtil.getTimeYMD("2024-03-05 10:20:30"));
        assertEquals("", TimeUtil.getTimeYMD(null));
    }

    @Test
    public void timeLogicTellsHowLongAgo() {
        // The extra 10 seconds keep each value past the whole minute or hour while the test runs.
        assertEquals("5分钟前", TimeUtil.timeLogic(ago(5 * 60 + 10)));
        assertEquals("3小时前", TimeUtil.timeLogic(ago(3 * 3600 + 10)));
        assertEquals("昨天", TimeUtil.timeLogic(ago(30 * 3600)));
        assertEquals("前天", TimeUtil.timeLogic(ago(50 * 3600)));
        assertNull(TimeUtil.timeLogic(null));
    }

    @Test
    public void olderDatesShowTheDayAndTheYearWhenItIsAnother() {
        assertEquals("2019年03月05日", TimeUtil.timeLogic("2019-03-05T08:00:00"));
        Calendar c = Calendar.getInstance();
        String thisYear = c.get(Calendar.YEAR) + "-01-02 08:00:00";
        // January 2 is old enough to get the month-and-day form, with no year, only after the 4th
        // day of the year.
        if (c.get(Calendar.DAY_OF_YEAR) > 4) {
            assertEquals("1月02日", TimeUtil.timeLogic(thisYear));
        }
    }
}
