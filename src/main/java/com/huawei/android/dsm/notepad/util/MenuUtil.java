/*
 * Opens the system share chooser for note text, attaching image files when paths are given.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MenuUtil {

    public static void tellFriends(Context context, String contentString,List<String> picPaths) {

        Intent send = new Intent();
        send.putExtra(Intent.EXTRA_SUBJECT, "Sharing");
        send.putExtra(Intent.EXTRA_TEXT, contentString);

        // A null or empty list takes the text-only branch; the non-standard extra keys set here
        // matter only to receivers that read them.
        if (null != picPaths && !picPaths.isEmpty()) {
            send.putExtra("compose_mode", true);
            send.putExtra("subject", "Sharing");
            send.putExtra("sms_body", contentString);
            send.setType("image/jpeg");
            // The choice counts paths, not existing files: with two paths where one file is gone,
            // the send still uses ACTION_SEND_MULTIPLE with one URI.
            if(picPaths.size() >1){
            	send.setAction(Intent.ACTION_SEND_MULTIPLE);
            	ArrayList<Parcelable> pList = new ArrayList<Parcelable>();
            	for (String string : picPaths) {
            		// Blank or missing paths are skipped silently, so the URI list can end up
            		// shorter than picPaths.
            		if(!TextUtils.isEmpty(string)){
            			File picFile = new File(string);
            			if (picFile.exists()) {
                    		pList.add(Uri.fromFile(picFile));
                    	}
            		}
				}
            	send.putExtra(Intent.EXTRA_STREAM,pList);
            }else{
            	send.setAction(Intent.ACTION_SEND);
            	// Only the first element is read here, because the size is exactly one.
            	String picPath = picPaths.get(0);
            	if (!TextUtils.isEmpty(picPath)) {
            		File picFile = new File(picPath);
            		if (picFile.exists()){
            			send.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(picFile));
            		}
            	}
            }
        }else{
        	send.setAction(Intent.ACTION_SEND);
        	send.setType("text/plain"); 
        }

        String shareDialogTitle = context.getString(R.string.please_choose);
        context.startActivity(Intent.createChooser(send, shareDialogTitle));
    }


}
