/*
 * Holds the shared values of the note monitoring code: upload URLs, keys and codes for server
 * replies, the storage location of monitoring data, and identifiers for request, note, event and
 * book action types. It also holds network, carrier and language strings. Several fields are
 * non-final statics (screen size, resource id, request count, connection type, activation time,
 * monitoring start time, area info), so any code may overwrite them and they act as process-wide
 * state. Derived strings are built once at class initialisation, and timestamps are meant to use
 * the fourteen-digit yyyyMMddHHmmss pattern with the UTC zone id.
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.info;

import android.os.Environment;

public class NPMonitorConstant {
	
	/*监控协议请求路径*/
	private static String REQUEST_PRE_ADDRESS = "monitor-server.example"; // 请求地址
	//监控服务器
	public static final String NOTEPAD_MONITOR_SERVER = "http://" + REQUEST_PRE_ADDRESS + "/";
	// 数据上报服务器
	public static final String NOTEPAD_MONITOR_DEVICE_ACTIVE_URL = NOTEPAD_MONITOR_SERVER + "OperationManageFlat/InfoUpload/Install";	//设备激活
	/**
	 * The three upload URLs are concatenated from the server prefix when the class loads, so
	 * assigning a new value to the private address field later does not change them. Each is the
	 * server root followed by an OperationManageFlat/InfoUpload path.
	 */
	public static final String NOTEPAD_MONITOR_LOGIN_URL = NOTEPAD_MONITOR_SERVER + "OperationManageFlat/InfoUpload/Startup";			//登陆
	public static final String NOTEPAD_MONITOR_LOGOUT_URL = NOTEPAD_MONITOR_SERVER + "OperationManageFlat/InfoUpload/Shutdown";		//登出
	
    /**
     * These key strings match the two field names of ResultInfo, resultCode and resultDesc.
     */
    public static final String REQUEST_CODE = "resultCode";
    public static final String REQUEST_DESC = "resultDesc";
    
    

    /**
     * Result codes are eight-character strings rather than numbers, so any comparison against them
     * must keep the leading zeros.
     */
    public static final String REQUEST_SUCCESS_CODE = "00000000";
    public static final String REQUEST_FAILURE_CODE = "99999999";
    
    //监控数据存储路径
    public static final String MONITOR_BASE_PATH = Environment.getExternalStorageDirectory() + "/notepad/source/";
    /**
     * The base path above is read from the external storage directory once, at class load, and
     * ends in a slash, so a file name can be appended to it directly.
     */
    public static final String MONITOR_XML_NAME = "monitor.xml";
    public static final String MONITOR_XML_PREFIX = "monitor";
    public static final String MONITOR_XML_EVENT_INFO = "event_info";
    
    /**
     * Starts as the base path plus monitor.xml, but it is not final, so code that reads it after a
     * reassignment gets the new value.
     */
    public static String MONITOR_XML_STORE_ADDRESS = MONITOR_BASE_PATH + MONITOR_XML_NAME;   //xml存储数据保存的路径
    /**
     * These four key strings are non-final and can be reassigned at run time.
     */
    public static String SHARE_MONITOR = "share_monitor";
    public static String ACTIVE_UPLOAD_FAILURE_START_TIME = "active_upload_failure_start_time";
    public static String MONITOR_ACTIVE = "monitor_active";
    public static String MONITOR_ACTIVE_DEAD = "monitor_active_dead";
    
    /**
     * 1000 ms × 60 × 60 × 24 × 7 = 604,800,000 ms, one week. The product is computed in int and
     * then widened to long, which holds below the int maximum of 2,147,483,647, but a day count
     * above 24 would overflow before widening.
     */
    public static final long MAX_ACTIVE_UPLOAD_PERIOD_FOR_SEVEN_DAYS = 1000 * 60 * 60 * 24 * 7;  //激活数据上传有效期
    
    //屏幕尺寸、资源ID及请求数
    public static int SCREEN_WIDTH = 0;
    /**
     * Screen width, height and resource id start at zero and stay zero until some code assigns
     * them, so readers must treat zero as not yet known.
     */
    public static int SCREEN_HEIGHT = 0;
    public static int RESOURCE_ID = 0;
    /**
     * Starts at 3 and, like the fields above, is non-final.
     */
    public static int USER_REQUEST_SIZE = 3;
    
    
    //存放客户端请求的类型，发送请求时涉及到状态的改变
    public static final int USER_LOGIN_REQUEST = 2;
    /**
     * The activation request uses 1 (USER_ACTIVE_REQUEST, further down), so login and logout take
     * 2 and 3.
     */
    public static final int USER_LOGOUT_REQUEST = 3;
    
    //存放监控请求的类型
    public static final int NOTE_COMMON = 0;
    /**
     * Note kinds run 0 to 8 and are numbered apart from the USER_EVENT_INFO codes below, so the
     * same number means different things in the two sets.
     */
    public static final int NOTE_TAKEPICTURE = 1;
    public static final int NOTE_CAMERA = 2;
    public static final int NOTE_RECORD = 3;
    public static final int NOTE_DRAW = 4;
    public static final int NOTE_CHECKLIST = 5;
    public static final int NOTE_VOICEIMAGE = 6;
    public static final int NOTE_CALENDAR = 7;
    public static final int NOTE_GIF = 8;
    
    //平台
    public static final String PLATFORM_ANDROID = "Android";

	//网络
    public static String CONNECT_TYPE = "0";
    /**
     * CONNECT_TYPE, just above, starts as "0", outside the numeric codes "1" to "5" below, so
     * until it is assigned it holds no listed code. The name strings wifi, EDGE, HSPA and LTE are
     * separate from those numeric codes.
     */
    public static final String CONNECT_TYPE_WIFI = "wifi";
    public static final String CONNECT_TYPE_EDGE = "EDGE";
    public static final String CONNECT_TYPE_HSPA = "HSPA";
    public static final String CONNECT_TYPE_LTE = "LTE";
    public static final String CONNECT_2G = "1";
    public static final String CONNECT_3G = "2";
    public static final String CONNECT_4G = "3";
    public static final String CONNECT_WIFI = "4";
    public static final String CONNECT_WLAN = "5";
    
    //网络运营商
    public static final String NET_PROVIDER_OPERATOR_46000 = "46000";
    /**
     * The five code strings and the three carrier names below are separate constants, and nothing
     * here maps one to the other.
     */
    public static final String NET_PROVIDER_OPERATOR_46001 = "46001";
    public static final String NET_PROVIDER_OPERATOR_46002 = "46002";
    public static final String NET_PROVIDER_OPERATOR_46003 = "46003";
    public static final String NET_PROVIDER_OPERATOR_46007 = "46007";
    
   //具体名称
    public static final String NET_PROVIDER_CHINA_MOBILE = "中国移动";
    public static final String NET_PROVIDER_CHINA_UNICOM = "中国联通";
    public static final String NET_PROVIDER_CHINA_TELECOM = "中国电信";
    
    
    
    //语言区域
    public static final String LANGUAGE_SIMPLIFIED_CHINESE = "简体中文";
    /**
     * These are Chinese display names, not locale tags such as zh-CN.
     */
    public static final String LANGUAGE_TRADITIONAL_CHINESE = "繁体中文";
    
    public static final String LANGUAGE_AMERICAN_ENGLISH = "美国英语";
    public static final String LANGUAGE_AUSTRALIA_ENGLISH = "澳大利亚英语";
    public static final String LANGUAGE_CANADA_ENGLISH = "加拿大英语";
    public static final String LANGUAGE_NEW_ZEALAND_ENGLISH = "新西兰英语";
    public static final String LANGUAGE_BRITISH_ENGLISH = "英国英语";
    /**
     * Holds the plain word for English with no region, apart from the five regional English names
     * above.
     */
    public static final String LANGUAGE_OTHER_ENGLISH = "英语";
    
    public static final String LANGUAGE_JAPANESE = "日语";
    public static final String LANGUAGE_KOREA = "韩语";
    public static final String LANGUAGE_FRENCH = "法语";
    public static final String LANGUAGE_GERMAN = "德语";
    public static final String LANGUAGE_ITALY = "意大利语";
    
    //时区
    public static final String UTC_TIME_ZONE = "UTC";
    //时间格式
    public static final String DATE_FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    //激活时间
    public static String ACTIVE_TIME = null;
    //启动监控开始时间
    public static long CURRENT_START_TIME = 0;        				
    //地区信息
    public static String AREA_INFO = "unknown,unknown,unknown";

  //增加用户相关信息的ID号
    
     /*1.用户激活信息--------------------------------------- */
     public static final int USER_ACTIVE_INFO = -1;
    
   /*2.用户监控信息 */
     public static final int USER_MONITOR_INFO = 0;

    //激活请求
     public static final int USER_ACTIVE_REQUEST = 1;
    //激活登录
     public static final int USER_ACTIVE_AND_LOGIN_REQUEST = 1;
    
    
    /*3.用户操作信息-----------------------------*/
     public static final int USER_EVENT_INFO = -2;
    
    //1打开监控-----------------------
     public static final int USER_EVENT_INFO_OPEN_REQUEST = 1;
     /**
      * Each event has an int code and a twelve-digit string ID. The ints count 1 to 28 in
      * declaration order and stay apart from the category values -1, 0 and -2 above. The IDs share
      * a group part per feature and end in a four-digit number.
      */
     public static final String USER_EVENT_INFO_OPEN_REQUEST_ID = "100110010001";
     
    //2添加事件按钮点击监控----------
     public static final int USER_EVENT_INFO_CLICK_ADD_REQUEST = 2;
     public static final String USER_EVENT_INFO_CLICK_ADD_REQUEST_ID = "100110020001";
    
    //3新建普通笔记监控---------------
     public static final int USER_EVENT_INFO_NEW_COMMON_REQUEST = 3;
     /**
      * Within one note kind the IDs end 0001 to 0005 in the order new, view, modify, save, delete,
      * as here for plain notes from 100110030001 to 100110030005.
      */
     public static final String USER_EVENT_INFO_NEW_COMMON_REQUEST_ID = "100110030001";
    
    //4查看普通笔记监控---------------
     public static final int USER_EVENT_INFO_VIEW_COMMON_REQUEST = 4;
     public static final String USER_EVENT_INFO_VIEW_COMMON_REQUEST_ID = "100110030002";
     
    //5修改普通笔记监控------------------
     public static final int USER_EVENT_INFO_MODIFY_COMMON_REQUEST = 5;
     public static final String USER_EVENT_INFO_MODIFY_COMMON_REQUEST_ID = "100110030003";
    
    //6保存普通笔记监控-------------------
     public static final int USER_EVENT_INFO_SAVE_COMMON_REQUEST = 6;
     public static final String USER_EVENT_INFO_SAVE_COMMON_REQUEST_ID = "100110030004";
     
    //7删除普通笔记监控--------------------
     public static final int USER_EVENT_INFO_DELETE_COMMON_REQUEST = 7;
     public static final String USER_EVENT_INFO_DELETE_COMMON_REQUEST_ID = "100110030005";
     
     
     //创建图片笔记
     public static final int USER_EVENT_INFO_NEW_PIC_REQUEST = 8;
     /**
      * Picture, video, recording and voice image notes each have only a creation event, so their
      * groups hold just the 0001 ID.
      */
     public static final String USER_EVENT_INFO_NEW_PIC_REQUEST_ID = "100110040001";
     
     //创建视频笔记
     public static final int USER_EVENT_INFO_NEW_VEDIO_REQUEST = 9;
     public static final String USER_EVENT_INFO_NEW_VEDIO_REQUEST_ID = "100110050001";
    
     //创建录音笔记
     public static final int USER_EVENT_INFO_NEW_RECORD_REQUEST = 10;
     public static final String USER_EVENT_INFO_NEW_RECORD_REQUEST_ID = "100110060001";
    
     //新建绘图笔记
     public static final int USER_EVENT_INFO_NEW_DRAW_REQUEST = 11;
     /**
      * Drawing notes follow the same five-step numbering as plain notes, here under the prefix
      * 10011007.
      */
     public static final String USER_EVENT_INFO_NEW_DRAW_REQUEST_ID = "100110070001";
    
    //查看绘图笔记
     public static final int USER_EVENT_INFO_VIEW_DRAW_REQUEST = 12;
     public static final String USER_EVENT_INFO_VIEW_DRAW_REQUEST_ID = "100110070002";
    
    //修改绘图笔记
     public static final int USER_EVENT_INFO_MODIFY_DRAW_REQUEST = 13;
     public static final String USER_EVENT_INFO_MODIFY_DRAW_REQUEST_ID = "100110070003";
    
    //保存绘图笔记
     public static final int USER_EVENT_INFO_SAVE_DRAW_REQUEST = 14;
     public static final String USER_EVENT_INFO_SAVE_DRAW_REQUEST_ID = "100110070004";
    
    //删除绘图笔记
     public static final int USER_EVENT_INFO_DELETE_DRAW_REQUEST = 15;
     public static final String USER_EVENT_INFO_DELETE_DRAW_REQUEST_ID = "100110070005";
    //创建清单笔记
     public static final int USER_EVENT_INFO_NEW_CHECKLIST_REQUEST = 16;
     /**
      * Checklist and calendar notes repeat that five-step pattern under their own prefixes.
      */
     public static final String USER_EVENT_INFO_NEW_CHECKLIST_REQUEST_ID = "100110080001";
    
    //查看清单笔记
     public static final int USER_EVENT_INFO_VIEW_CHECKLIST_REQUEST = 17;
     public static final String USER_EVENT_INFO_VIEW_CHECKLIST_REQUEST_ID = "100110080002";
     //修改清单笔记
     public static final int USER_EVENT_INFO_MODIFY_CHECKLIST_REQUEST = 18;
     public static final String USER_EVENT_INFO_MODIFY_CHECKLIST_REQUEST_ID = "100110080003";
     //保存清单笔记
     public static final int USER_EVENT_INFO_SAVE_CHECKLIST_REQUEST = 19;
     public static final String USER_EVENT_INFO_SAVE_CHECKLIST_REQUEST_ID = "100110080004";
     //删除清单笔记
     public static final int USER_EVENT_INFO_DELETE_CHECKLIST_REQUEST = 20;
     public static final String USER_EVENT_INFO_DELETE_CHECKLIST_REQUEST_ID = "100110080005";
    
     
     //创建语音图片笔记
     public static final int USER_EVENT_INFO_NEW_VOICEIMAGE_REQUEST = 21;
     public static final String USER_EVENT_INFO_NEW_VOICEIMAGE_REQUEST_ID = "100110090001";
    
     //新建日历笔记
     public static final int USER_EVENT_INFO_NEW_CALENDAR_REQUEST = 22;
     public static final String USER_EVENT_INFO_NEW_CALENDAR_REQUEST_ID = "100110100001";
     //查看日历笔记
     public static final int USER_EVENT_INFO_VIEW_CALENDAR_REQUEST = 23;
     public static final String USER_EVENT_INFO_VIEW_CALENDAR_REQUEST_ID = "100110100002";
     //修改日历笔记
     public static final int USER_EVENT_INFO_MOIDFY_CALENDAR_REQUEST = 24;
     public static final String USER_EVENT_INFO_MOIDFY_CALENDAR_REQUEST_ID = "100110100003";
     //保存日历笔记
     public static final int USER_EVENT_INFO_SAVE_CALENDAR_REQUEST = 25;
     public static final String USER_EVENT_INFO_SAVE_CALENDAR_REQUEST_ID = "100110100004";
     //删除日历笔记
     public static final int USER_EVENT_INFO_DELETE_CLAENDAR_REQUEST = 26;
     public static final String USER_EVENT_INFO_DELETE_CLAENDAR_REQUEST_ID = "100110100005";
    
    //退出程序
     public static final int USER_EVENT_INFO_EXIT_REQUEST = 27;
     /**
      * Exit and book deletion each get a group of their own with a single 0001 ID.
      */
     public static final String USER_EVENT_INFO_EXIT_REQUEST_ID = "100110110001";
    
    //删除事志本
     public static final int USER_EVENT_INFO_DELETE_BOOKS_REQUEST = 28;
     public static final String USER_EVENT_INFO_DELETE_BOOKS_REQUEST_ID = "100110120001";
    
    
    /*-----------------------用户操作事件中事件本类型---------------------*/
    //用户操作事志本情况
     public static final int USER_EVENT_NEW_BOOK = 2;     //创建新手志本
     /**
      * Book action values are not in the new, view, modify, save, delete order of the event IDs:
      * view is 0, edit 1, new 2, save 3 and delete 4, so code must go by name, not by position.
      */
     public static final int USER_EVENT_VIEW_BOOK = 0;    //查看手志本
     public static final int USER_EVENT_EDIT_BOOK = 1;    //编辑手志本
     public static final int USER_EVENT_SAVE_BOOK = 3;    //保存手志本
     public static final int USER_EVENT_DELETE_BOOK = 4;    //删除手志本
     /**
      * -1 lies outside the 0 to 4 action range, so it cannot be mistaken for a real action.
      */
     public static final int USER_EVENT_NO_BOOK = -1;    //无手志本
}
