/*
 * Holds fixed values for reminder settings: fifteen int codes for reminder lead times, numbered 0
 * through 14 in order of growing duration from five minutes to twenty-four hours, plus
 * REMINDER_TIME_SUM. It also holds seven three-letter English day-name strings from Monday to
 * Sunday.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

/**
 * The time codes are positions, not minute counts, so REMINDER_TIME_SUM of 15 equals the last
 * code, 14, plus one and can act as a count or an exclusive upper bound. Turning a code into a
 * real duration, such as code 9 into one hour, is left to the code that reads these values, since
 * none is done here.
 */
public class ReminderSettingConstant {
    /**
     * five minutes
     */
    public static final int REMINDER_TIME_5_MINUTE = 0;
    /**
     * 10 minute
     */
    public static final int REMINDER_TIME_10_MINUTE = 1;
    /**
     * 15 minute
     */
    public static final int REMINDER_TIME_15_MINUTE = 2;
    /**
     * 20 minute
     */
    public static final int REMINDER_TIME_20_MINUTE = 3;
    /**
     * 25 minute
     */
    public static final int REMINDER_TIME_25_MINUTE = 4;
    /**
     * 30 minute
     */
    public static final int REMINDER_TIME_30_MINUTE = 5;
    /**
     * 35 minute
     */
    public static final int REMINDER_TIME_35_MINUTE = 6;
    /**
     * 40 minute
     */
    public static final int REMINDER_TIME_40_MINUTE = 7;
    /**
     * 45 minute
     */
    public static final int REMINDER_TIME_45_MINUTE = 8;
    /**
     * 1 hour
     */
    public static final int REMINDER_TIME_1_HOUR = 9;
    /**
     * 2 hours
     */
    public static final int REMINDER_TIME_2_HOUR = 10;
    /**
     * 3 hours
     */
    public static final int REMINDER_TIME_3_HOUR = 11;
    /**
     * 6 hours
     */
    public static final int REMINDER_TIME_6_HOUR = 12;
    /**
     * 12 hours
     */
    public static final int REMINDER_TIME_12_HOUR = 13;
    /**
     * 24 hours
     */
    public static final int REMINDER_TIME_24_HOUR = 14;
    /**
     * number of reminder time options
     */
    public static final int REMINDER_TIME_SUM = 15;

    /**
     * Monday
     */
    public static final String MONDAY = "Mon";
    /**
     * TUESDAY
     */
    public static final String TUESDAY = "Tue";
    /**
     * WEDNESDAY
     */
    public static final String WEDNESDAY = "Wed";
    /**
     * THURSDAY
     */
    public static final String THURSDAY = "Thu";
    /**
     * FRIDAY
     */
    public static final String FRIDAY = "Fri";
    /**
     * SATURDAY
     */
    public static final String SATURDAY = "Sat";
    /**
     * SUNDAY
     */
    public static final String SUNDAY = "Sun";

}
