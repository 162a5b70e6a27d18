/*
 * Handles taps on search results. While the selection bar is visible a tap only toggles the item
 * in multi-select mode. Otherwise the item becomes the activity's current values; a note with a
 * password prompts for it before opening, and one without opens at once.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

final class ResultItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchResultActivity activity;
    
    ResultItemClickListener(SearchResultActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (activity.selectBar.getVisibility() == View.VISIBLE)
        {
            ContentValues values = activity.resultList.get(position);
            
            activity.multiSelect.toggleSelection(values, view);
            return;
        }
        
        activity.currentValues = activity.resultList.get(position);
        String password = activity.currentValues.getAsString("password");
        // 获取当前选中项的唯一ID
        SyncInfoDao.getGuidByRefId(activity.currentValues.getAsString("_id"),
            DsmApp.getCurrentContext().getContentResolver());
        if (!TextUtils.isEmpty(password))
        {
            // 长度为4的是明文密码，其余的需要解密
            if (password.length() != 4)
            {
                // Stored passwords of exactly four characters are used as plain text and any other
                // length is decrypted first, so the prompt compares against plain text.
                password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
            }
            SearchResultActivity.showPasswordInput(activity, password);
        }
        else
        {
            SearchResultActivity.openItem(activity, activity.currentValues);
        }
    }
    
}
