package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.huawei.android.dsm.notepad.R;

/**
 * Keeps a single static floating view, so showing a new one replaces the previous one.
 */
public final class FloatingWindowHelper
{
	private static WindowManager windowManager = null;
    private static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private static View floatingView = null;
  
    public static void removeFloatingView(Context context)
    {
      // Does nothing when no view exists or the current one is not shown.
      if ((floatingView != null) && (floatingView.isShown()))
    	  ((WindowManager)context.getSystemService("window")).removeView(floatingView);
    }

    public static void showFloatingView(Context context)
    {
      View view = LayoutInflater.from(context).inflate(R.layout.assets_downloading, null);
      windowManager = (WindowManager)context.getApplicationContext().getSystemService("window");
      // The old view is removed while it is still referenced. After the reference is replaced
      // below, it could no longer be removed here.
      removeFloatingView(context);
      floatingView = view;
      windowManager = (WindowManager)context.getSystemService("window");
      layoutParams.type = 2006;
      layoutParams.flags = 56;
      layoutParams.width = -2;
      layoutParams.height = -2;
      layoutParams.alpha = 70.0F;
      layoutParams.format = -3;
      layoutParams.gravity = 80;
      layoutParams.y = 20;
      layoutParams.windowAnimations = R.style.floating_window_anim;
      windowManager.addView(view, layoutParams);
    }
}
