/*
 * Turns text that contains emoticon codes into a SpannableString that shows each code as its
 * image, using the parallel arrays FacesConstant.FACES_CODE and FACES_ID, and inserts a code into
 * a string at an index.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

public class FaceUtil {

    /**
     * 将字符串转换成spannableString, 将文本中的FaceCode转成表情图片添加到文本中
     */
    public static SpannableString stringToSpannable(Context context, String text) {
    	SpannableString spannable;
        // Null, empty or all-whitespace text yields an empty spannable.
        if(text != null && !"".equals(text.trim())){
            // Every span takes its length from the first code, so each code is expected to have
            // that length.
            int faceCodeLen = FacesConstant.FACES_CODE[0].length();
            spannable = new SpannableString(text);
            for (int i = 0; i < FacesConstant.FACES_CODE.length; i++) {
                //表情code
                String faceCode = FacesConstant.FACES_CODE[i];
                if (text.contains(faceCode)) {
                    int searchFrom = 0;
                    for(int j = 0;  j < text.length(); j++){
                        // Each match gets an image span and the next search starts past it; with
                        // four-character codes, a match at 3 spans 3 to 7 and searching resumes at
                        // 7.
                        int faceStart = text.indexOf(faceCode, searchFrom);
                        if(faceStart !=  - 1){
                            ImageSpan imageSpan = new ImageSpan(context,FacesConstant.FACES_ID[i],ImageSpan.ALIGN_BOTTOM);
                            spannable.setSpan(imageSpan, faceStart,faceStart + faceCodeLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            searchFrom = faceCodeLen + faceStart;
                            j = searchFrom;
                        }
                    }
                }   
            }
        }else{
            spannable = new SpannableString("");
        }
        return spannable;
    }
    
    /**
     * 把表情插到信息指定位置
     */
    public static String insertFace(String text, int position,String face){
        // position must lie from 0 to text.length(), else substring throws; "abcd", 2, "X" gives
        // "abXcd".
        String prefix = text.substring(0, position);
        String suffix = text.substring(position);
        StringBuilder result = new StringBuilder(prefix);
        result.append(face);
        result.append(suffix);
        return result +"";
    }
}
