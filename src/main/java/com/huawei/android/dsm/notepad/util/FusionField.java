/*
 * Holds account state as mutable statics shared across the app, plus a shared list of Activity
 * objects that any code can add to or remove from.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.Activity;

import java.util.ArrayList;

/**
 * apply static property of fusion Account
 * 
 */
public class FusionField {

	public static final String engin_id = "Android20_dsm";
	public static String userId = "";
	public static String password = "";
	public static String countryNum = "+86";
	public static String mode="";
	public static String screenSize = "320*480";
	
	public static ArrayList<Activity> mRunningAccountActivitiesList = new ArrayList<Activity>();
	

}
