/*
 * Application subclass that, at startup, stores the application context in a static field, loads
 * user info, checks the network, records the default display's size and density, and then loads
 * the shared Config. Static getters expose these values to code that has no context of its own.
 * They return null or zero until onCreate has run.
 */
package com.huawei.android.dsm.notepad.download;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.MediaTypes;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

/**
 * 应用程序
 * 
 */
public class DsmApp extends Application {
	private static final String TAG = DsmApp.class.getSimpleName();
	/**
	 * 上下文
	 */
	private static Context appContext;
	/**
	 * 屏幕宽度,单位px
	 */
	private static int screenWidth;
	/**
	 * 屏幕高度,单位px
	 */
	private static int screenHeight;
	/**
	 * 屏幕密度
	 */
	private static int screenDensityDpi;
	
	/**
	 * 获取上下文
	 * 
	 * @return
	 */
	public static Context getCurrentContext() {
		// Prefers the activity recorded in MediaTypes and falls back to the application context.
		if(MediaTypes.currentActivity != null)
		{
			return MediaTypes.currentActivity;
		}
		return appContext;
	}
	
	public static Context getAppContext() {
		return appContext;
	}
	/**
	 * 获取全局上下文
	 * 
	 * @return
	 */
	public static Context getGlobalContext() {
		return appContext;
	}

	/**
	 * 获取屏幕宽度，<b>单位为px</b>
	 * 
	 * @return
	 */
	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * 获取屏幕高度，<b>单位为px</b>
	 * 
	 * @return
	 */
	public static int getScreenHeight() {
		return screenHeight;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before the other steps, which receive it as their context.
		appContext = getApplicationContext();
		
		UserInfoUtil.loadUserInfo(appContext);
		// 检测网络是否可用
		CheckNetworkUtil.isNetworkAvailable(appContext);
		
		// 获取屏幕高宽
		Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics(); 
		display.getMetrics( dm );
		// densityDpi divided by the scale factor, so 320 / 2.0 gives 160.
		screenDensityDpi = (int)( dm.densityDpi / dm.density);
		

		
		ConfigManager.init(getApplicationContext());
		
	}
}
