package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

public class FaceUtil {

    /**
     * 将字符串转换成spannableString, 将文本中的FaceCode转成表情图片添加到文本中
     */
    public static SpannableString stringToSpannable(Context context, String str) {
    	SpannableString string;
        // Null or blank input returns an empty spannable, not the original whitespace.
        if(str != null && !"".equals(str.trim())){
            // Every face code is taken to be as long as the first one. This length sets the span
            // end for all codes.
            int faceCodeLen = FacesConstant.FACES_CODE[0].length();
            string = new SpannableString(str);
            for (int i = 0; i < FacesConstant.FACES_CODE.length; i++) {
                //表情code
                String faceCode = FacesConstant.FACES_CODE[i];
                if (str.contains(faceCode)) {
                    int tempInt = 0;
                    for(int j = 0;  j < str.length(); j++){
                        // Each search resumes just after the previous match, so overlapping
                        // occurrences are not tagged.
                        int FaceStart = str.indexOf(faceCode, tempInt);
                        if(FaceStart !=  - 1){
                            ImageSpan imageSpan = new ImageSpan(context,FacesConstant.FACES_ID[i],ImageSpan.ALIGN_BOTTOM);
                            string.setSpan(imageSpan, FaceStart,FaceStart + faceCodeLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tempInt = faceCodeLen + FaceStart;
                            j = tempInt;
                        }
                    }
                }   
            }
        }else{
            string = new SpannableString("");
        }
        return string;
    }
    
    /**
     * 把表情插到信息指定位置
     */
    public static String insertFace(String str, int position,String ins){
        String prefix = str.substring(0, position);
        String suffix = str.substring(position);
        StringBuilder result = new StringBuilder(prefix);
        result.append(ins);
        result.append(suffix);
        return result +"";
    }
}
