/*
 * Gathers the notepad's shared keys and codes: date patterns, preference and intent-extra key
 * strings, reminder repeat kinds and note type numbers.
 */
package com.huawei.android.dsm.notepad.util;

public class NPConstant {
	/**
	 * The patterns keep a space after the colon, so a time of 21:05 prints as "21: 05"; EE yields
	 * the short weekday name.
	 */
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH: mm";
	public static final String TIME_FORMAT = "HH: mm";
	public static final String DATE_FORMAT_WEEK = "yyyy-MM-dd EE";

	public static final String ACCOUNT_TYPE = "com.huawei.dsm";

	public static final String CLICK_FROM_RIGHT = "click_from_right";
	public static final String LEFT_WIDGET_ID = "left_widget_id";
	public static final String FROM_WIDGET_HEAD = "from_widget_head";


	/**
	 * These strings are keys, not values: changing one breaks any lookup still written with the
	 * old string.
	 */
	public static final String HAS_LOGIN = "hasLogin";
	public static final String PWD_STRING = "password";
	public static final String PWD_REQUIRE = "pwdRequire";

	public static final String VERSION = "upgrade_version";

	public static final String AUTO_UPGRADE = "auto_upgrade";
	public static final int EXECUTE = 1;
	public static final int CANCEL = 0;
	public static final String AUTO_UPGRADE_TIME = "auto_upgrade_time";
	public static final String AUTO_INSERT_GPS="auto_insert_gps";
	
	public static final String FIRST_INSTALL = "first_boot";

	public static final String PRAFERENCE_TITLE = "setting";
	public static final String PRAFERENCE_SETTING = "reminder_setting";
	public static final String SNOOZE = "snooze";
	public static final String ACTIVITY_CLASSNAME = "class_name";
	
	/**
	 * Repeat kinds run from 0 to 5 with no gaps, from a one-time event to yearly.
	 */
	public static final int ONE_TIME_EVENT = 0;
	public static final int EVERYDAY = 1;
	public static final int WORKDAY = 2;
	public static final int WEEKLY_DAY = 3;
	public static final int MONTHLY_DAY = 4;
	public static final int YEARLY_DAY = 5;
	public static final int DIALOG_HEIGHT = 300;
	public static final int DIALOG_WIDTH = 400;
	public static final String OPERATION = "operation";
	public static final int NEW_CHECKLIST = 1;
	/**
	 * Note types run from 0 to 5; NEW_CHECKLIST and VIEW_CHECKLIST reuse 1 and 0, so a value's
	 * meaning depends on which key or field carries it.
	 */
	public static final int NOTE_COMMON = 0;
	
	public static final int NOTE_TAKEPICTURE=1;
	
	public static final int NOTE_CAMERA=2;
	
	public static final int NOTE_RECORD=3;

	public static final int NOTE_DRAW=4;
	
	public static final int NOTE_CHECKLIST=5;
	public static final int VIEW_CHECKLIST=0;
	public static final String SHUTDOWN_TIME = "shutdown_time";
	
	public static final String WIDGET_IDS="appWidgetIds";
	public static final String WIDGET_ACTION_TO="widget_action_to";
	public static final String WIDGET_NOTETYPE="widget_notetype";
}
