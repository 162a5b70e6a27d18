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
  private static long queryImageId(Context context, String path, Uri uri)
  {
      long imageId = -1;
      Cursor cursor = null;
      if ((path == null) || (uri == null))
      {
         return imageId;
      }
      ContentResolver resolver = context.getContentResolver();
      try
      {
          cursor = resolver.query(uri, null, "_data = ? ", new String[] { path }, null);
          
          if ((cursor != null) && (cursor.moveToFirst())){
              int idx = cursor.getColumnIndex("_id");
              if(idx >= 0){
                  imageId = cursor.getLong(idx);
              }
          }
          
      }
      catch (Exception e)
      {
          NotepadLogger.logException(null, e);
      } finally {
          if(cursor != null){
              cursor.close();
          }
      }
     return imageId;
  }

  /**
   * Builds the bitmap from a crop result; null intent gives null. When cropUri is given, its
   * MediaStore row and backing file are deleted before anything is decoded.
   */
  public static Bitmap getBitmapFromIntent(Context context, Intent intent, Uri cropUri)
  {
      Bitmap bitmap = null;
      if (intent == null)
      {
        return bitmap;
      }
      
      if (cropUri != null)
      {
          ContentResolver resolver = context.getContentResolver();
          try
          {
            resolver.delete(cropUri, null, null);
          }
          catch (Exception e)
          {
            NotepadLogger.logException("DB Delete", e);
          }
          String path = ImageUtil.getPathFromUri(context, cropUri);
          if (path != null)
          {
              File file = new File(path);
              if (file.exists())
              {
                file.delete();
              }
          }
      }
      // An inline "data" extra is present when the crop was asked for return-data true, and it
      // wins over any file.
      bitmap = (Bitmap)intent.getParcelableExtra("data");
      if (bitmap == null)
      {
          String action = intent.getAction();
          // With no action on the result, fall back to the file cropImage chose; clearing it here
          // means a second result cannot reuse it.
          if ((action == null))
          {
              if(cropOutputUri != null){
                  action = cropOutputUri.toString();
                  cropOutputUri = null;
              }
          }
          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inPurgeable = true;
          options.inInputShareable = true;
          options.inTempStorage = new byte[65536];
          // If no action or crop file is known, cropUri's path is tried; with cropUri also null
          // the result stays null.
          if(TextUtils.isEmpty(action)){
              if(cropUri != null){
                  bitmap = ImageUtil.loadBitmapRgb565(cropUri.getPath(), Math.min(AppConfig.getConnectTimeout(), AppConfig.getReadTimeout()));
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
   * drop their reference to source. Null in gives null out.
   */
  public static Bitmap rotateBitmap(Bitmap source, float degrees)
  {
      Bitmap bitmap = null;
      if (source == null)
      {
          return bitmap;
      }
      
      Matrix matrix = new Matrix();
      matrix.postRotate(degrees);
      bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
      if ((bitmap != source) && !source.isRecycled())
      {
          source.recycle();
      }
      return bitmap;
      
  }
  
 /**
  * Starts the system crop activity. Empty outputDir (the output directory) returns null without
  * launching. If the bitmap can be inserted into MediaStore, the crop reads that URI and writes a
  * PNG file; otherwise the bitmap travels in the intent with a 1:1 aspect and is returned inline.
  */
 public static Uri cropImage(Activity activity,int requestCode, Bitmap bitmap, Uri imageUri, String outputDir) throws IOException
 {
     if(TextUtils.isEmpty(outputDir)){
         imageUri = null;
         return imageUri;
     }
     
     String insertedUrl = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "", "");
     if (insertedUrl != null)
     {
         imageUri = Uri.parse(insertedUrl);
     }
     
     Intent intent = new Intent();
     
     if(imageUri != null){
         intent.setData(imageUri);
         
         File book = new File(outputDir);
         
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
          File outputFile = new File(book, String.valueOf(time) + ".png");
          
          // Kept so getBitmapFromIntent can find the file when the result carries neither bitmap
          // nor action.
          cropOutputUri = Uri.fromFile(outputFile);
          intent.putExtra("output", cropOutputUri);
          intent.putExtra("crop", "true");
          intent.putExtra("outputFormat", "PNG");
          intent.putExtra("return-data", false);
          
          
     }
     else{
          intent.putExtra("crop", "true");
          intent.putExtra("aspectX", 1);
          intent.putExtra("aspectY", 1);
          intent.putExtra("data", bitmap);
          intent.setType("image/*");
          intent.putExtra("return-data", true);
     }
      
     intent.setAction("com.android.camera.action.CROP");
     // A missing crop activity returns null; other launch failures are only logged and the URI is
     // still returned as if the crop had started.
     try{
         
          activity.startActivityForResult(intent, requestCode);
          
     }catch(ActivityNotFoundException anf){
         NotepadLogger.logException(null, anf);
         cropOutputUri = null;
         if (insertedUrl != null)
         {
             activity.getContentResolver().delete(imageUri, null, null);
         }
         return null;
     }catch(Exception e){
         NotepadLogger.logException(null, e);
     }
            

     
     return imageUri;
     
  }
  
 /**
  * Writes the bitmap as PNG named by current milliseconds. Goes under directory, or under the
  * app's private files/temp when external storage is unmounted or has 1 MiB or less free. Null
  * bitmap or directory returns null.
  */
 public static String saveBitmap(Bitmap bitmap,Context context, String directory)
 {
     String result = null;
     FileOutputStream outStream = null;
     if ((bitmap == null) || (directory == null))
     {
         return result;
     }
     
    File captureFile;
    // Without a usable SD card the image goes to the app's private temp folder
    if (!"mounted".equals(Environment.getExternalStorageState()) || StorageUtils.getExternalAvailableBytes() <= 1024 * 1024)
    {
       File temp = new File("/data/data/" + context.getPackageName() + "/files/temp/");
       if (!temp.exists())
       {
           boolean created = temp.mkdirs();
           if(created){
               NotepadLogger.writeLog("", "create dirs");
           }
       }
       long time = System.currentTimeMillis();
       captureFile = new File(temp, time + ".png");
    }
    else{
        
        File image = new File(directory);
        if(!image.exists()){
            boolean created = image.mkdirs();
            if(created){
                NotepadLogger.writeLog("", "create dirs");
            }
        }
        
        long time = System.currentTimeMillis();
        captureFile = new File(image, time + ".png");
     }
    
    
    try
    {

         outStream = new FileOutputStream(captureFile);
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
     }
     catch (Exception e)
     {
         NotepadLogger.logException("ImageHandle", e);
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
  private static String queryMimeType(Context context, String path, Uri uri)
  {
      String mimeType = null;
      Cursor cursor = null;
      if ((path == null) || (uri == null))
      {
          return mimeType;
      }
      ContentResolver resolver = context.getContentResolver();
      try
      {
           cursor = resolver.query(uri, null, "_data = ? ", new String[] { path }, null);
          if ((cursor != null) && (cursor.moveToFirst())){
              int idx = cursor.getColumnIndex("mime_type");
              if(idx >= 0){
                  mimeType = cursor.getString(idx);
              }
          }
      }
      catch (Exception e)
      {
          NotepadLogger.logException(null, e);
      } finally{
          if(cursor != null){
              cursor.close();
          }
      }
      return mimeType;
      
  }
  
 /**
  * Adds degrees to the file's current EXIF rotation, writes the total as EXIF orientation and
  * updates the MediaStore size and orientation. Returns true unless the stored MIME type is
  * image/jpeg.
  */
 public static boolean setImageRotation(Context context, String path, int degrees)
 {
     Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
     ContentValues values = new ContentValues();
     
     degrees += ImageUtil.getExifRotation(path);
     // Java's % keeps the dividend's sign: 270 + 180 = 450 gives 90, while -90 stays -90 and is
     // lifted to 270 below.
     degrees %= 360;
     if (degrees < 0){
         degrees += 360;
     }
     
     // Read before the EXIF rewrite, from the same MediaStore row updated at the end.
     String mimeType = queryMimeType(context, path, uri);
     try
     {
         ExifInterface exif = new ExifInterface(path);
         String orientation = null;
         // Map rotation degrees to the EXIF orientation tag value
         switch (degrees)
         {
              case 90:
                  {
                      orientation = String.valueOf(6);
                      break;
                  }
              case 180:
                  {
                      orientation = String.valueOf(3);
                      break;
                  }
              case 270:
                  {
                      orientation = String.valueOf(8);
                      break;
                  }         
              case 0:
                  {
                     orientation = String.valueOf(1);
                      break;
                  }
              default:
               {
                   // Any total not a multiple of 90 ends here; AssertionError is not an
                   // IOException, so the catch below does not stop it.
                   throw new AssertionError("invalid: " + (float) degrees);
               }
         
         }

         exif.setAttribute("Orientation", orientation);
         exif.saveAttributes();
     }
     catch (IOException e)
     {
       NotepadLogger.writeLog("ImageHandle", "cannot set exif data: " + path);
     }
     
     // Size is read after saveAttributes because rewriting EXIF can change the file length.
     values.put("_size", Long.valueOf(new File(path).length()));

     values.put("orientation", Integer.valueOf(degrees));
    

     long imageId = ImageUtils.queryImageId(context, path, uri);
     // Only an existing MediaStore row is updated; an unindexed file keeps just the EXIF change.
     if (imageId > -1L)
     {
         ContentResolver resolver = context.getContentResolver();
         resolver.update(uri, values, "_id=?", new String[] { String.valueOf(imageId) });
     }
     return (mimeType == null) || (!mimeType.equalsIgnoreCase("image/jpeg"));
  
  }
}
