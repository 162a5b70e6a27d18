package com.huawei.android.dsm.notepad.page.common.picture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.util.StorageUtils;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers for cropping, rotating, saving and tagging note images; cropOutputUri is the only
 * state and links cropImage to getBitmapFromIntent.
 */
public final class ImageUtils
{
  /**
   * Written by cropImage when the crop activity is told to write to a file, then read once and
   * cleared by getBitmapFromIntent; being static, only one pending crop is tracked at a time.
   */
  private static Uri cropOutputUri;

  /**
   * Returns the MediaStore _id of the row whose _data equals the path; -1 when either argument is
   * null, nothing matches, the column is absent or the query throws. The cursor is always closed.
   */
  private static long queryImageId(Context paramContext, String paramString, Uri paramUri)
  {
      long l = -1;
      Cursor cursor = null;
      if ((paramString == null) || (paramUri == null))
      {
         return l;
      }
      ContentResolver localContentResolver = paramContext.getContentResolver();
      try
      {
          cursor = localContentResolver.query(paramUri, null, "_data = ? ", new String[] { paramString }, null);
          
          if ((cursor != null) && (cursor.moveToFirst())){
              int idx = cursor.getColumnIndex("_id");
              if(idx >= 0){
                  l = cursor.getLong(idx);
              }
          }
          
      }
      catch (Exception localException)
      {
          NotepadLogger.logException(null, localException);
      } finally {
          if(cursor != null){
              cursor.close();
          }
      }
     return l;
  }

  /**
   * Builds the bitmap from a crop result; null intent gives null. When paramUri is given, its
   * MediaStore row and backing file are deleted before anything is decoded.
   */
  public static Bitmap getBitmapFromIntent(Context paramContext, Intent paramIntent, Uri paramUri)
  {
      Bitmap bitmap = null;
      if (paramIntent == null)
      {
        return bitmap;
      }
      
      if (paramUri != null)
      {
          ContentResolver localContentResolver = paramContext.getContentResolver();
          try
          {
            localContentResolver.delete(paramUri, null, null);
          }
          catch (Exception localException)
          {
            NotepadLogger.logException("DB Delete", localException);
          }
          String str = ImageUtil.getPathFromUri(paramContext, paramUri);
          if (str != null)
          {
              File localFile = new File(str);
              if (localFile.exists())
              {
                localFile.delete();
              }
          }
      }
      // An inline "data" extra is present when the crop was asked for return-data true, and it
      // wins over any file.
      bitmap = (Bitmap)paramIntent.getParcelableExtra("data");
      if (bitmap == null)
      {
          String action = paramIntent.getAction();
          // With no action on the result, fall back to the file cropImage chose; clearing it here
          // means a second result cannot reuse it.
          if ((action == null))
          {
              if(cropOutputUri != null){
                  action = cropOutputUri.toString();
                  cropOutputUri = null;
              }
          }
          BitmapFactory.Options localOptions = new BitmapFactory.Options();
          localOptions.inPurgeable = true;
          localOptions.inInputShareable = true;
          localOptions.inTempStorage = new byte[65536];
          // If no action or crop file is known, paramUri's path is tried; with paramUri also null
          // the result stays null.
          if(TextUtils.isEmpty(action)){
              if(paramUri != null){
                  bitmap = ImageUtil.loadBitmapRgb565(paramUri.getPath(), Math.min(AppConfig.getConnectTimeout(), AppConfig.getReadTimeout()));
              }
          }
          else{
              bitmap = ImageUtil.loadBitmapRgb565(Uri.parse(action).getPath(), Math.min(AppConfig.getConnectTimeout(), AppConfig.getReadTimeout()));
          }
      }
      return bitmap;
      
  }

  /**
   * Returns a new bitmap rotated by the given degrees and recycles the source, so callers must
   * drop their reference to paramBitmap. Null in gives null out.
   */
  public static Bitmap rotateBitmap(Bitmap paramBitmap, float paramFloat)
  {
      Bitmap bitmap = null;
      if (paramBitmap == null)
      {
          return bitmap;
      }
      
      Matrix localMatrix = new Matrix();
      localMatrix.postRotate(paramFloat);
      bitmap = Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(), localMatrix, false);
      if ((bitmap != paramBitmap) && !paramBitmap.isRecycled())
      {
          paramBitmap.recycle();
      }
      return bitmap;
      
  }
  
 /**
  * Starts the system crop activity. Empty paramString (the output directory) returns null without
  * launching. If the bitmap can be inserted into MediaStore, the crop reads that URI and writes a
  * PNG file; otherwise the bitmap travels in the intent with a 1:1 aspect and is returned inline.
  */
 public static Uri cropImage(Activity paramActivity,int paramInt, Bitmap paramBitmap, Uri paramUri, String paramString) throws IOException
 {
     if(TextUtils.isEmpty(paramString)){
         paramUri = null;
         return paramUri;
     }
     
     String str = MediaStore.Images.Media.insertImage(paramActivity.getContentResolver(), paramBitmap, "", "");
     if (str != null)
     {
         paramUri = Uri.parse(str);
     }
     
     Intent localIntent = new Intent();
     
     if(paramUri != null){
         localIntent.setData(paramUri);
         
         File book = new File(paramString);
         
         if(!book.exists()){
             boolean result = book.mkdirs();
             if(result){
                 NotepadLogger.writeLog("", "create dirs");
             }
         }
         // Needs mounted external storage with more than 1 MiB (1024 * 1024 bytes) free; this
         // check runs after the MediaStore insert, so the inserted image stays when it throws.
         if(!"mounted".equals(Environment.getExternalStorageState()) || StorageUtils.getExternalAvailableBytes() <= 1024 * 1024){
             throw new IOException("no sdcard");
         }
          
          long time = System.currentTimeMillis();
          // File named by current milliseconds, e.g. 1234567.png.
          File localFile = new File(book, String.valueOf(time) + ".png");
          
          // Kept so getBitmapFromIntent can find the file when the result carries neither bitmap
          // nor action.
          cropOutputUri = Uri.fromFile(localFile);
          localIntent.putExtra("output", cropOutputUri);
          localIntent.putExtra("crop", "true");
          localIntent.putExtra("outputFormat", "PNG");
          localIntent.putExtra("return-data", false);
          
          
     }
     else{
          localIntent.putExtra("crop", "true");
          localIntent.putExtra("aspectX", 1);
          localIntent.putExtra("aspectY", 1);
          localIntent.putExtra("data", paramBitmap);
          localIntent.setType("image/*");
          localIntent.putExtra("return-data", true);
     }
      
     localIntent.setAction("com.android.camera.action.CROP");
     // A missing crop activity returns null; other launch failures are only logged and the URI is
     // still returned as if the crop had started.
     try{
         
          paramActivity.startActivityForResult(localIntent, paramInt);
          
     }catch(ActivityNotFoundException anf){
         NotepadLogger.logException(null, anf);
         cropOutputUri = null;
         if (str != null)
         {
             paramActivity.getContentResolver().delete(paramUri, null, null);
         }
         return null;
     }catch(Exception e){
         NotepadLogger.logException(null, e);
     }
            

     
     return paramUri;
     
  }
  
 /**
  * Writes the bitmap as PNG named by current milliseconds. Goes under paramString, or under the
  * app's private files/temp when external storage is unmounted or has 1 MiB or less free. Null
  * bitmap or directory returns null.
  */
 public static String saveBitmap(Bitmap paramBitmap,Context paramContext, String paramString)
 {
     String result = null;
     FileOutputStream outStream = null;
     if ((paramBitmap == null) || (paramString == null))
     {
         return result;
     }
     
    File captureFile;
    // Without a usable SD card the image goes to the app's private temp folder
    if (!"mounted".equals(Environment.getExternalStorageState()) || StorageUtils.getExternalAvailableBytes() <= 1024 * 1024)
    {
       File temp = new File("/data/data/" + paramContext.getPackageName() + "/files/temp/");
       if (!temp.exists())
       {
           boolean result2 = temp.mkdirs();
           if(result2){
               NotepadLogger.writeLog("", "create dirs");
           }
       }
       long time = System.currentTimeMillis();
       captureFile = new File(temp, time + ".png");
    }
    else{
        
        File image = new File(paramString);
        if(!image.exists()){
            boolean result2 = image.mkdirs();
            if(result2){
                NotepadLogger.writeLog("", "create dirs");
            }
        }
        
        long time = System.currentTimeMillis();
        captureFile = new File(image, time + ".png");
     }
    
    
    try
    {

         outStream = new FileOutputStream(captureFile);
         paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
     }
     catch (Exception localException)
     {
         NotepadLogger.logException("ImageHandle", localException);
         return result;
     } finally{
         if(outStream != null){
             try {
                outStream.close();
            } catch (IOException e) {
                NotepadLogger.logException("ImageHandle", e);
            }
                 
         }
     }
     
     // A failed open or a throwing compress returns null above; otherwise the path is returned.
     result = captureFile.getAbsolutePath();
     
     return result;
  }
 

  /**
   * Same lookup as queryImageId but returns the mime_type column, or null on any miss or error.
   */
  private static String queryMimeType(Context paramContext, String paramString, Uri paramUri)
  {
      String mimeType = null;
      Cursor cursor = null;
      if ((paramString == null) || (paramUri == null))
      {
          return mimeType;
      }
      ContentResolver localContentResolver = paramContext.getContentResolver();
      try
      {
           cursor = localContentResolver.query(paramUri, null, "_data = ? ", new String[] { paramString }, null);
          if ((cursor != null) && (cursor.moveToFirst())){
              int idx = cursor.getColumnIndex("mime_type");
              if(idx >= 0){
                  mimeType = cursor.getString(idx);
              }
          }
      }
      catch (Exception localException)
      {
          NotepadLogger.logException(null, localException);
      } finally{
          if(cursor != null){
              cursor.close();
          }
      }
      return mimeType;
      
  }
  
 /**
  * Adds paramInt to the file's current EXIF rotation, writes the total as EXIF orientation and
  * updates the MediaStore size and orientation. Returns true unless the stored MIME type is
  * image/jpeg.
  */
 public static boolean setImageRotation(Context paramContext, String paramString, int paramInt)
 {
     Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
     ContentValues localContentValues = new ContentValues();
     
     paramInt += ImageUtil.getExifRotation(paramString);
     // Java's % keeps the dividend's sign: 270 + 180 = 450 gives 90, while -90 stays -90 and is
     // lifted to 270 below.
     paramInt %= 360;
     if (paramInt < 0){
         paramInt += 360;
     }
     
     // Read before the EXIF rewrite, from the same MediaStore row updated at the end.
     String mimeType = queryMimeType(paramContext, paramString, uri);
     try
     {
         ExifInterface localExifInterface = new ExifInterface(paramString);
         String str = null;
         // Map rotation degrees to the EXIF orientation tag value
         switch (paramInt)
         {
              case 90:
                  {
                      str = String.valueOf(6);
                      break;
                  }
              case 180:
                  {
                      str = String.valueOf(3);
                      break;
                  }
              case 270:
                  {
                      str = String.valueOf(8);
                      break;
                  }         
              case 0:
                  {
                     str = String.valueOf(1);
                      break;
                  }
              default:
               {
                   // Any total not a multiple of 90 ends here; AssertionError is not an
                   // IOException, so the catch below does not stop it.
                   throw new AssertionError("invalid: " + (float) paramInt);
               }
         
         }

         localExifInterface.setAttribute("Orientation", str);
         localExifInterface.saveAttributes();
     }
     catch (IOException localIOException)
     {
       NotepadLogger.writeLog("ImageHandle", "cannot set exif data: " + paramString);
     }
     
     // Size is read after saveAttributes because rewriting EXIF can change the file length.
     localContentValues.put("_size", Long.valueOf(new File(paramString).length()));

     localContentValues.put("orientation", Integer.valueOf(paramInt));
    

     long imageId = ImageUtils.queryImageId(paramContext, paramString, uri);
     // Only an existing MediaStore row is updated; an unindexed file keeps just the EXIF change.
     if (imageId > -1L)
     {
         ContentResolver localContentResolver = paramContext.getContentResolver();
         localContentResolver.update(uri, localContentValues, "_id=?", new String[] { String.valueOf(imageId) });
     }
     return (mimeType == null) || (!mimeType.equalsIgnoreCase("image/jpeg"));
  
  }
}
