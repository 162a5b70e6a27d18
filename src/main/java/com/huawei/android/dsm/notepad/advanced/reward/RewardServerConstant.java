/*
 * Gathers the string constants shared by the reward code. These cover server endpoints, a blank
 * page URL, result codes, JSON key names, and codes for OS type, language and activity status. All
 * codes are strings, so they must be compared with equals, as HotActivitySaver does for the active
 * status.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

public final class RewardServerConstant {
    public static final String URL_GET_HOT_ACTIVITY_INFO = "http://203.0.113.1:18080/nas/getactivityinfo";
    public static final String URL_GET_REWARD_INFO = "http://203.0.113.1:18080/nas/getshareinfo";
    public static final String URL_GET_SHORT_URL = "http://203.0.113.1:18080/nas/getShareShortAdd";
    
    /**
     * The standard empty-page URL, for places where no real page address is available.
     */
    public static final String EMPTY_URL_STRING = "about:blank";
    
    public static final String HEADER_OF_SHORT_URL = "http://203.0.113.1:18080/nas/d/";
    
    /**
     * Result codes are eight-digit strings compared as text, so leading zeros matter.
     */
    public static final String ACTIVITY_RESULTCODE_SUCCESS = "00000000";
    public static final String ACTIVITY_RESULTCODE_INVALID_PARAMETER = "04012001";
    public static final String ACTIVITY_RESULTCODE_PRAMETER_IS_NEED = "04012002";
    public static final String ACTIVITY_RESULTCODE_DATABASE_ERROR = "04020101";
    public static final String ACTIVITY_RESULTCODE_SYSTEM_ERROR = "04020102";
    
    /**
     * These key spellings match the public field names of Activityinfo and
     * HotActivityInfoList$Result exactly, including acitivityID and activitylistURL.
     */
    public static final String ACTIVITY_JSON_ACITIVITYID = "acitivityID";
    public static final String ACTIVITY_JSON_LANGUAGE = "Language";
    public static final String ACTIVITY_JSON_DETAILURL = "DetailURL";
    public static final String ACTIVITY_JSON_ACTIVITYLISTURL = "activitylistURL";

    /**
     * OS type and language codes are digit strings, not numbers.
     */
    public static final String ACTIVITY_OSTYPE_ANDROID = "1";
    public static final String ACTIVITY_OSTYPE_IOS = "2";
    public static final String ACTIVITY_OSTYPE_PC = "3";
    public static final String ACTIVITY_OSTYPE_WEB = "4";
    
    public static final String ACTIVITY_LANGUAGE_ZH = "1";
    public static final String ACTIVITY_LANGUAGE_EN = "2";
    
    // activity status
    public static final String ACTIVITY_SATUS_EDITING = "1";
    /**
     * Only this status passes HotActivitySaver's filter, so entries with any other status are
     * never saved.
     */
    public static final String ACTIVITY_SATUS_ACTIVE = "2";
    public static final String ACTIVITY_SATUS_DISCARDED = "3";
    public static final String ACTIVITY_SATUS_FINISHED = "4";

    private RewardServerConstant(){
        //Nothing to do, only prevent invoke by other    
    }
}
