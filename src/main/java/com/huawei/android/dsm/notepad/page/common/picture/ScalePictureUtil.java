/*
 * Makes a scaled copy of a gallery picture and swaps it into the gallery adapter's bitmap cache.
 * The scale factors are static and grow by scaleSize on each call for the same position. They
 * start again at 1 when the position changes. Each copy is made from oriBitmap with the running
 * factor, replaces the cached bitmap for that position, and then the adapter redraws.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.Gallery;

import com.huawei.android.dsm.notepad.page.common.ImageAdapter;

import java.util.WeakHashMap;

public class ScalePictureUtil {
	
	private final static String TAG = "ScalePictureUtil";
	
	/**
	 * These factors are shared by every call for the same position and start again at 1 when the
	 * position changes. Each call multiplies them again, so two calls of 1.25 give 1.5625.
	 */
	private static float scaleWidth = 1f, scaleHeight = 1f;
	
	/**
	 * Starts at -1, so the first call always resets the factors.
	 */
	private static int scalePosition = -1;
	
	public static void resizeBitmap(double scaleSize, Bitmap oriBitmap,
			Gallery gallery, int position){
		
		if(position != scalePosition){
			scaleWidth = 1f;
			scaleHeight = 1f;
			scalePosition = position;
		}
		
		// The factors are multiplied before the bitmap check, so a call with a null bitmap still
		// changes the next result.
		scaleWidth = (float)(scaleWidth * scaleSize);
		scaleHeight = (float)(scaleHeight * scaleSize);
		
		Matrix matrix = new Matrix();  
		matrix.postScale(scaleWidth, scaleHeight);  
        if(oriBitmap != null && !oriBitmap.isRecycled()){
        	
            ImageAdapter adapter = (ImageAdapter)gallery.getAdapter();
       
            WeakHashMap<Integer, Bitmap> map = adapter.getmDataCache();
           
            int bmpWidth = oriBitmap.getWidth();  
            int bmpHeight = oriBitmap.getHeight();  
            
            // The copy is always scaled from the given bitmap with filtering. For example, a
            // 200x100 picture at a factor of 1.5625 comes out at about 312x156.
            Bitmap newBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, bmpWidth, bmpHeight, 
               	 matrix, true);
            
            Bitmap bitmap = map.get(position);
            
            // The old cached bitmap is recycled unless it is the very bitmap just used as the
            // source.
            if(bitmap != null && !bitmap.isRecycled() && bitmap != oriBitmap){
           	 
           	 bitmap.recycle();
            }
                   
           map.put(position, newBitmap);
           
           Log.i("test", "mBitmap: " +  oriBitmap);
           Log.i("test", "newBitmap: " +  newBitmap);
            Log.i("test", "bitmap in position: " + bitmap );
            Log.i("test", "=========================================");

           adapter.notifyDataSetChanged();
       }
       else{
    	   
           Log.i(TAG, "oriBitmap is null");
       }
		
	}
}
