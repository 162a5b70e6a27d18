/*
 * Keeps process-wide settings for server requests and media handling: fixed ids and result codes
 * next to static fields that other code assigns at run time, such as host, port, screen size and
 * the file-type lists.
 */
package com.huawei.android.dsm.notepad.util;

public class FusionCode {
	public static final String engin_id = "Android20_dsm_notepad";
	public static final String login_mode = "1";
	
	/**
	 * 0 means success; the other codes are distinct values that callers compare replies against.
	 */
	public static final int SERVERS_SUCESSED = 0;

	public static final int NETWORK_ERROR = 500;
	public static final int ERROR_SERVER = 1001;
	public static final int ERROR_REQUEST_PARAM = 1002;
	public static final int USER_NOT_EXIST = 1003;
	public static final int ERROR_PASSWORD = 1004;
	public static final int THIRD_SERVER_FAILED = 1032;
	public static final int NETWORK_TIMEOUT_ERROR = 520;
	
	public static boolean isNeedProxy = false;
	public static String HOST_URL;
    public static String HOST_PORT;
    
    public static int screenWidth = 0;
	public static int screenHeight = 0;
	
	/**
	 * Starts at -1, a value no real display density has, so an unset value can be told apart from
	 * a measured one.
	 */
	public static float density = -1;
	
	

	public static String fileDir = "/sdcard";
	public static final String SAVE_AS_DIR = "/notepad/save_as";

	public static final String GOOGLE_MAP_URL = "http://maps.google.com/maps?q=";
	
	/**
	 * These arrays start null and stay null until some code assigns them.
	 */
	public static  String[] textTypes;
	public static  String[] audioTypes;
	public static  String[] imageTypes;
	public static  String[] videoTypes;
	public static  String[] appTypes;
	
	public static final String MESSAGE_FILETYPE_TEXT = "text";
	public static final String MESSAGE_FILETYPE_AUDIO = "audio";
	public static final String MESSAGE_FILETYPE_IMAGE = "image";
	public static final String MESSAGE_FILETYPE_VIDEO = "video";
	public static final String MESSAGE_FILETYPE_TXT = "txt";
	
	public static  String engine_version = "1.00.00";
	

}
