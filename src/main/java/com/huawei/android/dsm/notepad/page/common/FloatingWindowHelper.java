/*
 * Shows and removes a single floating overlay view that is added straight to the window manager.
 * State is static and shared: the view last shown and one layout-params object that each call
 * reconfigures. showFloatingView removes any overlay still on screen before adding the new one, so
 * at most one view added here is kept in floatingView.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.huawei.android.dsm.notepad.R;

public final class FloatingWindowHelper
{
	private static WindowManager windowManager = null;
    private static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private static View floatingView = null;
  
    public static void removeFloatingView(Context context)
    {
      // Nothing is removed unless a view was shown earlier and is still on screen, so repeated
      // calls are harmless.
      if ((floatingView != null) && (floatingView.isShown()))
    	  ((WindowManager)context.getSystemService("window")).removeView(floatingView);
    }

    public static void showFloatingView(Context context)
    {
      View view = LayoutInflater.from(context).inflate(R.layout.assets_downloading, null);
      windowManager = (WindowManager)context.getApplicationContext().getSystemService("window");
      // Must run before floatingView is replaced, or the view already on screen could no longer be
      // reached.
      removeFloatingView(context);
      floatingView = view;
      // This second lookup overwrites the previous assignment, so the window manager of the passed
      // context is the one used by addView.
      windowManager = (WindowManager)context.getSystemService("window");
      layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
      // The overlay takes no focus and no touches, so input keeps reaching the windows underneath.
      layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
      layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.alpha = 70.0F;
      layoutParams.format = PixelFormat.TRANSLUCENT;
      layoutParams.gravity = Gravity.BOTTOM;
      layoutParams.y = 20;
      layoutParams.windowAnimations = R.style.floating_window_anim;
      windowManager.addView(view, layoutParams);
    }
}
