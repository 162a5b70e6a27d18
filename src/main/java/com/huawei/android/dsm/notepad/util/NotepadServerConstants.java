/*
 * Builds server endpoint URLs by joining base addresses with service paths.
 */
package com.huawei.android.dsm.notepad.util;

public class NotepadServerConstants {

	public static String TCS_ADDRESS="http://203.0.113.10:38180/";
	public static String TPF_ADDRESS="http://203.0.113.10:38181/";
	public static String TPF_MESSAGE="DSMMessage/";


	/**
	 * Each URL is concatenated once when the class loads, so later assignments to the base fields
	 * do not change it, and these lines must stay below the fields they join.
	 */
	public static String TPF_ADDRESS_DSM=TPF_ADDRESS+TPF_MESSAGE;

	public static final String LOGIN_TCS_URL = TCS_ADDRESS + "TAPS/TAPSService";
	public static final String URL_REGISTER_USER = TPF_ADDRESS_DSM + "registerUser.action";
	public static String URL_UPLOAD_IMAGE = TPF_ADDRESS_DSM+"uploadImg2UGC.action";
	public static String URL_UPDATE_PROFILE = TPF_ADDRESS_DSM+ "UpdateUserProfile.action";
	public static String URL_UPDATE_MYPROFILE = TPF_ADDRESS_DSM + "GetUpdateProfileInfo.action";
}
