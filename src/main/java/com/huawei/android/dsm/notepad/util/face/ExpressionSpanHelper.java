/*
 * Turns bracketed emoticon codes in note text into inline images. addSpans finds each token with
 * the pattern and maps it through FaceTable.codeToFile to a file name. loadDrawable then decodes
 * that file from the expression folder on external storage.
 */
package com.huawei.android.dsm.notepad.util.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExpressionSpanHelper
{
  /**
   * Lazily matches a bracket pair enclosing only CJK characters, ASCII letters, digits,
   * underscores or whitespace, e.g. [face_01] or [Smile].
   */
  private static Pattern pattern = Pattern.compile("\\[[\\u4e00-\\u9fa5a-zA-Z0-9\\_\\s]*?\\]");

  public static Drawable loadDrawable(Context context, String code)
  {
    Drawable drawable = null;
    try
    {
      Bitmap bitmap = BitmapFactory.decodeFile(getImagePath(code));
      if(bitmap == null){
        drawable = null;
      }else{
        drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Bounds are a 30dp square, so at density 2.0 this is 60 pixels; a failed decode or any
        // exception leaves the result null.
        int dpi = (int)(30.0F * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, dpi, dpi);
      }
    }
    catch (Exception e)
    {
      NotepadLogger.logException(null, e);
    }
    return drawable;
  }
  
  public static String getImagePath(String fileName){
    return Environment.getExternalStorageDirectory() +  "/notepad/.assets/image/expression" + File.separator + fileName;
  }

  public static void addSpans(SpannableString spannable, String text, Context context)
  {
    Matcher matcher = pattern.matcher(text);
    // Without a context nothing is spanned, and scanning stops at the first match ending at or
    // past index 2400.
    if (context != null)
      while ((matcher.find()) && (matcher.end() < 2400))
      {
        String fileName = (String)FaceTable.codeToFile.get(matcher.group());
        if (fileName != null)
        {
          Drawable drawable = loadDrawable(context, fileName);
          if (drawable != null){
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not join
            // the image.
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), 33);
          }
        }
          
      }
  }
}
