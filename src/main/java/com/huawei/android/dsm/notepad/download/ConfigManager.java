/*
 * Loads a single shared Config. It prefers config.xml at the root of mounted external storage and
 * falls back to the bundled configuration read through the context. init must run before getConfig
 * can return anything but null; DsmApp calls it at startup. The result lives in one static field
 * with no locking.
 */
package com.huawei.android.dsm.notepad.download;

import android.content.Context;
import android.os.Environment;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.util.List;

public final class ConfigManager {


	private final static String TAG = ConfigManager.class.getSimpleName();

	/**
	 * Set only when a parse yields exactly one Config; otherwise it keeps its previous value,
	 * which is null until a parse succeeds.
	 */
	private static Config config = null;

	

	/**
	 * 构造函数
	 */
	private ConfigManager() {
		NotepadLogger.writeLog(TAG, "private constructor");
	}

	public static Config getConfig(){
		return config;
	}
	
	public static void init( Context context) {
		// 获取SD卡状态
		String sdStatus = Environment.getExternalStorageState();
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			// 从SD中获取配置文件
			File file = new File(Environment.getExternalStorageDirectory(),
					"config.xml");
			// Fallback to resources happens when storage is unmounted, the file is absent or
			// parsing throws; with the file present but a null context, nothing is loaded.
			if (file.exists()) {
				if (context == null) {
					NotepadLogger
							.writeLog(TAG,
									"In the Method ConfigManager , init fail , context is null");
				} else {
					NotepadLogger
							.writeLog(
									TAG,
									"In the Method ConfigManager.init [ file = "
											+ file.getAbsolutePath() + " ]");

					XmlUtil xml = new XmlUtil();
					List<Config> infoList;
					try {
						infoList = (List<Config>) XmlUtil.parseList(XmlUtil.openFileParser(file), Config.class);
						// A list of zero or several entries is ignored without any fallback,
						// leaving config unchanged.
						if (infoList != null && infoList.size() == 1) {
							config = infoList.get(0);
						}
					} catch (Exception e) {
						NotepadLogger.writeLog(TAG,
								"init Proxy Info Fail , file = "
										+ file.getAbsolutePath());
						loadFromResource(context);
					}

					NotepadLogger
							.writeLog(
									TAG,
									"Out the Method ConfigManager.getConfigInfo"
											+ String.valueOf(config));
				}
			}else{
				loadFromResource(context);
			}
		} else {
             loadFromResource(context);
		}

	}

	private static void loadFromResource( Context context) {
		// A null context only logs, so config stays as it was.
		if (context == null) {
			
			NotepadLogger
					.writeLog(TAG,
							"In the Method ConfigManager , init fail , context is null");
		} else {
			
			NotepadLogger
					.writeLog(TAG,
							"In the Method ConfigManager [ xmlId = 2131099648 ]");

			XmlUtil xml = new XmlUtil();
			List<Config> infoList;
			try {
				infoList = (List<Config>) XmlUtil.parseList(XmlUtil.openConfigParser(context), Config.class);
				if (infoList != null && infoList.size() == 1) {
					config = infoList.get(0);
				}
			} catch (Exception e) {
				NotepadLogger.writeLog(TAG,
						"init Config Info Fail , xmlId = 2131099648");
			}

			NotepadLogger.writeLog(TAG,
					"Out the Method ConfigManager.getConfigInfo"+String.valueOf(config));
		}
	}

	
}
