/*
 * Shows the upgrade prompt for an UpdateComponent. Its description is tagged text: the [time],
 * [size], [ch] and [en] sections are each cut out by regex, the last match is kept, and the tags
 * are stripped by fixed character counts. getForcedUpdate picks the dialog: 0 gives an optional
 * prompt, limited to once a week for automatic checks, and 1 gives a forced prompt, shown only
 * while no ApkDownloader is running. The download buttons hand off to DownloadApkUtil through the
 * click listener classes.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.upgrade.UpdateComponent;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UpgradeChecker {

	/**
	 * Each pattern is reluctant and uses [\s\S], so a section may span lines and stops at its
	 * first closing tag.
	 */
	private static final Pattern chinesePattern = Pattern.compile("\\[ch\\][\\s\\S]*?\\[/ch\\]");

	private static final Pattern englishPattern = Pattern.compile("\\[en\\][\\s\\S]*?\\[/en\\]");

	private static final Pattern timePattern = Pattern.compile("\\[time\\][\\s\\S]*?\\[/time\\]");

	private static final Pattern sizePattern = Pattern.compile("\\[size\\][\\s\\S]*?\\[/size\\]");

	/**
	 * Set when the server version is 999.999.999 and never reset, so this checker keeps showing
	 * the confirm-only dialog afterwards.
	 */
	private boolean forceUpgrade;

	public UpgradeChecker() {
		this.forceUpgrade = false;
	}

	private static String extractLocalizedText(String description, Context context) {
		// Only the language code zh selects the [ch] section; every other language gets [en].
		String language = context.getResources().getConfiguration().locale.getLanguage();
		if (Locale.CHINESE.toString().equals(language)) {
			return findLastMatch(chinesePattern, description);
		}
		return findLastMatch(englishPattern, description);
	}

	/**
	 * @param pattern 正则表达式
	 * @param input 要匹配的字符串
	 * @return String 返回 匹配最后一项
	 */
	private static String findLastMatch(Pattern pattern, String input) {
		// Returns the whole last match with its tags, or an empty string for empty input or no
		// match; for [en]A[/en][en]B[/en] it returns [en]B[/en].
		String result = "";
		if (!TextUtils.isEmpty(input)) {
			Matcher matcher = pattern.matcher(input);
			while (matcher.find()) {
				result = matcher.group();
			}
		}
		return result;
	}

	// 重启本应用
	static void restartApp(Context context) {
		String packageName = context.getPackageName();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(packageName);
	}

	private static String getCurrentVersionName(Context context) {
		String versionName = "";
		try {
			// The package name is fixed, and both a missing package and a null versionName yield
			// an empty string.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.huawei.android.dsm.notepad",
					PackageManager.GET_CONFIGURATIONS);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			NotepadLogger.logException(null, e);
		}
		return TextUtils.isEmpty(versionName) ? "" : versionName;
	}

	public final void showUpgradeDialog(UpdateComponent upgradeInfo, Context context, Handler handler) {

		String version = upgradeInfo.getVersion();
		String url = upgradeInfo.getUrl();
		// The URL is concatenated directly, so the server URL has to end with a separator for this
		// to name a file inside it.
		String apkUrl = url + "Dsm_Notepad.apk";

		if (upgradeInfo.isAutoUpgrade()) {
			SharedPreferences setting = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
			// Automatic checks store the offered version before any throttling.
			setting.edit().putString("upgrade_version", version).commit();

			// parseInt throws NumberFormatException if the forced flag is not numeric.
			if (Integer.parseInt(upgradeInfo.getForcedUpdate()) == 0) {
				SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
				long lastAutoUpgradeTime = settings.getLong("auto_upgrade_time", 0);
				long currentTime = System.currentTimeMillis();
				// A stored 0 means there was no earlier automatic check, so the first one goes on
				// to the dialog.
				if (0 != lastAutoUpgradeTime) {
					// 以一周为间隔
					if (currentTime - lastAutoUpgradeTime < 7 * 24 * 60 * 60 * 1000) {
						// Seven days is 604,800,000 ms, which still fits in int arithmetic; a
						// check inside that window shows nothing.
						return;
					}
				}
				// 记录本次检测更新时间
				settings.edit().putLong("auto_upgrade_time", currentTime).commit();
			}
		}

		// This version string switches the optional branch to a confirm-only notice.
		if ("999.999.999".equals(version)) {
			this.forceUpgrade = true;
		}

		// 服务器上强制更新字段 1-强制更新，0-普通更新
		if (Integer.parseInt(upgradeInfo.getForcedUpdate()) == 0) {
			// 提示更新
			boolean flag = this.forceUpgrade;
			DownloadClickListener downloadListener = new DownloadClickListener(this, context, handler, apkUrl,
					upgradeInfo);
			DismissClickListener dismissListener = new DismissClickListener(this);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.upload_tips, null);
			TextView latest = (TextView) layout.findViewById(R.id.latest_notepad_version);
			TextView cur = (TextView) layout.findViewById(R.id.current_notepad_version);
			TextView findNew = (TextView) layout.findViewById(R.id.find_new_version);

			String des = upgradeInfo.getDescription();

			String latestVerText = context.getString(R.string.update_latest_version);
			String curText = context.getString(R.string.update_now_version);
			String curTime = context.getString(R.string.update_time);

			String updateTime = findLastMatch(timePattern, des);
			// Strips the tags by length: [time] is 6 characters and [/time] is 7.
			updateTime = TextUtils.isEmpty(updateTime) ? "" : updateTime.substring(6, updateTime.length() - 7);

			String updateSize = findLastMatch(sizePattern, des);
			// [size] and [/size] have the same lengths, so [size]3.2MB[/size] becomes 3.2MB.
			updateSize = TextUtils.isEmpty(updateSize) ? "" : updateSize.substring(6, updateSize.length() - 7);

			findNew.setText(R.string.update_find_new_version);
			cur.setText(String.format(curText, "V" + getCurrentVersionName(context)));
			// The latest-version string takes two arguments: the V-prefixed version and the size
			// text.
			latest.setText(String.format(latestVerText, "V" + upgradeInfo.getVersion(), updateSize));

			TextView time = (TextView) layout.findViewById(R.id.update_time);
			time.setText(String.format(curTime, updateTime));

			des = extractLocalizedText(des, context);
			// [ch] and [en] are 4 characters and their closing tags 5; each @ then becomes a line
			// break, so [en]Fix@Speed[/en] becomes two lines.
			des = TextUtils.isEmpty(des) ? "" : des.substring(4, des.length() - 5).replace("@", "\n");
			TextView description = (TextView) layout.findViewById(R.id.update_description);
			description.setText(des);
			// The confirm-only notice hides the version, time and heading views, keeps only the
			// description, and puts dismissListener on its single button.
			if (flag) {
				Dialog dialog = new DialogBuilder(context).setCustomView(layout)
						.setPositiveButton(R.string.confirm, dismissListener).setTitle(R.string.update_tips).create();

				latest.setVisibility(View.GONE);
				cur.setVisibility(View.GONE);
				time.setVisibility(View.GONE);
				TextView desTv = (TextView) layout.findViewById(R.id.description_tv);
				desTv.setVisibility(View.GONE);
				findNew.setVisibility(View.GONE);
				dialog.show();
				// Once the dialog is showing, its width is overridden from the dialog_width
				// dimension.
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
				dialog.getWindow().setAttributes(params);
			} else {
				Dialog dialog = new DialogBuilder(context).setCustomView(layout)
						.setPositiveButton(R.string.upgrade_now, downloadListener)
						.setNegativeButton(R.string.upgrade_later, dismissListener).setTitle(R.string.update_tips)
						.create();

				dialog.show();
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
				dialog.getWindow().setAttributes(params);
			}

		} else if (Integer.parseInt(upgradeInfo.getForcedUpdate()) == 1 && !ApkDownloader.isRunning()) {
			// 强制更新
			ForceDownloadClickListener downloadListener = new ForceDownloadClickListener(this, context, handler,
					apkUrl, upgradeInfo);
			// Reached only when the flag is 1 and no ApkDownloader exists; any flag other than 0
			// or 1 shows no dialog at all.
			ExitOnClickListener exitListener = new ExitOnClickListener(this, context);

			String description = context.getResources().getString(R.string.upgrade_force_info);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.upload_tips, null);
			TextView latest = (TextView) layout.findViewById(R.id.latest_notepad_version);
			TextView cur = (TextView) layout.findViewById(R.id.current_notepad_version);
			TextView findNew = (TextView) layout.findViewById(R.id.find_new_version);

			// Here the heading shows the forced-upgrade message instead of the new-version text.
			findNew.setText(description);

			String latestText = context.getString(R.string.update_latest_version);
			String curText = context.getString(R.string.update_now_version);
			String curTime = context.getString(R.string.update_time);

			String des = upgradeInfo.getDescription();
			String upDescription = findLastMatch(timePattern, des);
			upDescription = TextUtils.isEmpty(upDescription) ? "" : upDescription.substring(6, upDescription.length() - 7);

			String updateSize = findLastMatch(sizePattern, des);
			updateSize = TextUtils.isEmpty(updateSize) ? "" : updateSize.substring(6, updateSize.length() - 7);

			cur.setText(String.format(curText, "V" + getCurrentVersionName(context)));
			latest.setText(String.format(latestText, "V" + upgradeInfo.getVersion(), updateSize));

			TextView updateTime = (TextView) layout.findViewById(R.id.update_time);
			updateTime.setText(String.format(curTime, upDescription));

			des = extractLocalizedText(des, context);
			des = TextUtils.isEmpty(des) ? "" : des.substring(4, des.length() - 5).replace("@", "\n");
			TextView mupdateDescription = (TextView) layout.findViewById(R.id.update_description);
			mupdateDescription.setText(des);
			Dialog dialog = new DialogBuilder(context).setCustomView(layout).setPositiveButton(R.string.upgrade_force_yes, downloadListener)
					.setNegativeButton(R.string.upgrade_force_cancel, exitListener).setTitle(R.string.update_tips).create();
			// Cancelling the dialog, for example with the back key, goes to ExitOnCancelListener,
			// just as the negative button goes to ExitOnClickListener.
			dialog.setOnCancelListener(new ExitOnCancelListener(this, context));
			dialog.show();
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
			dialog.getWindow().setAttributes(params);
		}
	}

}
