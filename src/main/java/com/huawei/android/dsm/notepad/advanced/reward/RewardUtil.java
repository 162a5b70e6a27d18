package com.huawei.android.dsm.notepad.advanced.reward;

import android.content.SharedPreferences;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.http.AbstractJsonHttpHelper;
import com.huawei.android.dsm.notepad.http.IHttpWarper;
import com.huawei.android.dsm.notepad.util.HotActivitiesConstants;
import com.huawei.android.dsm.notepad.util.JsonMapper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.ServerSetting;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门活动: 启动时从活动服务器取活动列表 (与上次看过的列表比较得出新活动数) 和分享信息 (奖励 ID);
 * 高级功能页显示活动列表页面, 看过后新活动数清零. 主页在升级检查和活动信息都完成后询问是否显示推荐对话框.
 * 
 */
public final class RewardUtil {

    private static final String PREFS = "setting";

    private static final String KEY_NEW_HOT_ACTIVITIES = "new_hot_activities";

    private static final String KEY_HOT_ACTIVITIES_URL = "hot_activities_url";

    private static final String KEY_REWARD_ID = "reward_id";

    private static volatile boolean mIsUpgradeFinish = false;

    private static volatile boolean mIsGetRewardInfoFinish = false;

    private static HotActivityInfoList mHotActivityInfoList;

    private RewardUtil() {
    }

    private static SharedPreferences prefs() {
        return DsmApp.getAppContext().getSharedPreferences(PREFS, 0);
    }

    /**
     * 在后台取活动列表和分享信息
     */
    public static void initUpgradeAndReward() {
        mIsUpgradeFinish = false;
        mIsGetRewardInfoFinish = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadHotActivities();
                    loadRewardId();
                } finally {
                    mIsGetRewardInfoFinish = true;
                    if (mIsUpgradeFinish && isAllowShowRecommendDialog()) {
                        NotepadActivity.showRecommendDialog();
                    }
                }
            }
        }).start();
    }

    private static Object request(String url, final Class<?> replyType) {
        final String language = Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage())
                ? RewardServerConstant.ACTIVITY_LANGUAGE_ZH : RewardServerConstant.ACTIVITY_LANGUAGE_EN;
        return new AbstractJsonHttpHelper() {
            @Override
            protected Object parseJson(String str) {
                return JsonMapper.fromJson(str, replyType);
            }

            @Override
            protected IHttpWarper getHttpWarper() {
                return getDefaultWarper("POST");
            }

            @Override
            protected byte[] getOutputData() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("OSType", RewardServerConstant.ACTIVITY_OSTYPE_ANDROID);
                    body.put("Language", language);
                    return body.toString().getBytes("UTF-8");
                } catch (JSONException e) {
                    return null;
                } catch (java.io.UnsupportedEncodingException e) {
                    return null;
                }
            }
        }.sendHttpRequest(ServerSetting.url(url));
    }

    private static void loadHotActivities() {
        Object reply = request(RewardServerConstant.URL_GET_HOT_ACTIVITY_INFO, HotActivityInfoList.class);
        if (!(reply instanceof HotActivityInfoList) || ((HotActivityInfoList) reply).result == null
                || !RewardServerConstant.ACTIVITY_RESULTCODE_SUCCESS.equals(((HotActivityInfoList) reply).result.resultcode)) {
            NotepadLogger.writeLog("RewardUtil", "no hot activity info");
            return;
        }
        mHotActivityInfoList = (HotActivityInfoList) reply;
        HotActivityInfoList$Result result = mHotActivityInfoList.result;
        HotActivityParser parser = new HotActivityParser(HotActivitiesConstants.HOT_ACTIVITIES_INFO_PATH);
        parser.parse();
        List seen = parser.getExistHotInfos();
        int count = 0;
        if (result.activityinfos != null) {
            for (HotActivityInfoList$Result$Activityinfo info : result.activityinfos) {
                if (RewardServerConstant.ACTIVITY_SATUS_ACTIVE.equals(info.Status) && !seen.contains(info)) {
                    count++;
                }
            }
        }
        prefs().edit().putInt(KEY_NEW_HOT_ACTIVITIES, count)
                .putString(KEY_HOT_ACTIVITIES_URL, result.activitylistURL).commit();
    }

    private static void loadRewardId() {
        Object reply = request(RewardServerConstant.URL_GET_REWARD_INFO, ShareInfoList.class);
        if (reply instanceof ShareInfoList && ((ShareInfoList) reply).result != null
                && ((ShareInfoList) reply).result.shareinfos != null) {
            for (ShareInfoList$Result$ShareInfo info : ((ShareInfoList) reply).result.shareinfos) {
                if (RewardServerConstant.ACTIVITY_SATUS_ACTIVE.equals(info.Status)) {
                    prefs().edit().putString(KEY_REWARD_ID, info.shareid).commit();
                    return;
                }
            }
        }
    }

    /**
     * 活动列表页面的地址; 还没有取到时为空白页
     */
    public static String getShowHotInfosUrl() {
        String url = prefs().getString(KEY_HOT_ACTIVITIES_URL, null);
        return url == null || url.length() == 0 ? RewardServerConstant.EMPTY_URL_STRING : url;
    }

    /**
     * 两个地址是否指同一页面 (不计大小写和末尾的 "/")
     */
    public static boolean isUrlEquals(String url1, String url2) {
        if (url1 == null || url2 == null) {
            return false;
        }
        String a = url1.endsWith("/") ? url1.substring(0, url1.length() - 1) : url1;
        String b = url2.endsWith("/") ? url2.substring(0, url2.length() - 1) : url2;
        return a.equalsIgnoreCase(b);
    }

    /**
     * 活动列表已看过: 记下当前的活动, 新活动数清零
     */
    public static void clearNumberOfHotActivities() {
        if (mHotActivityInfoList != null) {
            new HotActivitySaver(HotActivitiesConstants.HOT_ACTIVITIES_INFO_PATH, mHotActivityInfoList).save();
        }
        prefs().edit().putInt(KEY_NEW_HOT_ACTIVITIES, 0).commit();
    }

    public static String getRewardId() {
        return prefs().getString(KEY_REWARD_ID, "");
    }

    /**
     * 有没看过的新活动时才显示推荐对话框
     */
    public static boolean isAllowShowRecommendDialog() {
        return prefs().getInt(KEY_NEW_HOT_ACTIVITIES, 0) > 0;
    }

    public static boolean ismIsGetRewardInfoFinish() {
        return mIsGetRewardInfoFinish;
    }

    public static void setmIsUpgradeFinish(boolean isUpgradeFinish) {
        mIsUpgradeFinish = isUpgradeFinish;
    }
}
