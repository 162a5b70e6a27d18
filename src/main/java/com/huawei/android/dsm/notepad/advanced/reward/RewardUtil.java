package com.huawei.android.dsm.notepad.advanced.reward;

import android.text.TextUtils;

/**
 * Reward and hot-activity state that the notes list (after its upgrade check) and the advanced
 * features screen share. The promotion server is not part of the app: until it has answered, no
 * reward is offered and the hot-activity page is blank.
 */
public final class RewardUtil {
    private static boolean mIsUpgradeFinish;
    private static boolean mIsGetRewardInfoFinish;
    private static String rewardId = "";
    private static String hotInfosUrl = RewardServerConstant.EMPTY_URL_STRING;
    private static int numberOfHotActivities;

    private RewardUtil() {
    }

    /** A new start: neither the upgrade check nor the reward query has finished. */
    public static void initUpgradeAndReward() {
        mIsUpgradeFinish = false;
        mIsGetRewardInfoFinish = false;
    }

    public static boolean ismIsGetRewardInfoFinish() {
        return mIsGetRewardInfoFinish;
    }

    public static void setmIsUpgradeFinish(boolean upgradeFinish) {
        mIsUpgradeFinish = upgradeFinish;
    }

    /** The recommend dialog is offered only for a reward the server named. */
    public static boolean isAllowShowRecommendDialog() {
        return !TextUtils.isEmpty(rewardId);
    }

    public static String getRewardId() {
        return rewardId;
    }

    public static String getShowHotInfosUrl() {
        return hotInfosUrl;
    }

    /** Compares two addresses, ignoring a trailing slash. */
    public static boolean isUrlEquals(String url, String other) {
        if (url == null || other == null) {
            return url == other;
        }
        return stripSlash(url).equals(stripSlash(other));
    }

    private static String stripSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The hot activities count as seen once their page has loaded. */
    public static void clearNumberOfHotActivities() {
        numberOfHotActivities = 0;
    }
}
