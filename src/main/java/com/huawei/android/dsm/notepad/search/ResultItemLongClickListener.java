/*
 * Builds and shows the long-press menu for a search result. It makes the item current, decrypts
 * its password unless it is four characters long, picks the menu array by item type and swaps in a
 * cancel-top label for pinned items. The menu appears only when the sync records mark both content
 * and resources complete; otherwise the press is consumed with no menu.
 */
package com.huawei.android.dsm.notepad.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.SortOrderDialog;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

final class ResultItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final SearchResultActivity activity;
    
    ResultItemLongClickListener(SearchResultActivity activity)
    {
        this.activity = activity;
    }
    
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.currentValues = activity.resultList.get(position);
        int currentAsInteger = activity.currentValues.getAsInteger("_id");
        String password = activity.currentValues.getAsString("password");
        // 长度为4的是明文密码，其余的需要解密
        if (!TextUtils.isEmpty(password) && password.length() != 4)
        {
            password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
        }
        String[] singleMenu = activity.getResources().getStringArray(R.array.book_long_click_menu);
        Integer type = activity.currentValues.getAsInteger("type");
        if (8 == type.intValue())
        {
            singleMenu = activity.getResources().getStringArray(R.array.book_long_click_menu_gif);
        }
        if (SortOrderDialog.isTop(activity.currentValues))
        {
            // The pin entry is expected second to last in both menu arrays; with a five-entry
            // menu, index 3 is replaced by the cancel-top text.
            singleMenu[singleMenu.length - 2] = activity.getResources().getString(R.string.cancel_top);
        }
        // 获取当前选中项的唯一ID
        SyncInfoDao.getGuidByRefId(String.valueOf(currentAsInteger), DsmApp.getCurrentContext()
            .getContentResolver());
        boolean is_Content_Completed =
            SyncInfoDao.isContentCompleted(currentAsInteger,
                DsmApp.getGlobalContext().getContentResolver());
        boolean is_Resources_Completed =
            SyncInfoDao.isResourcesCompleted(currentAsInteger,
                DsmApp.getGlobalContext().getContentResolver());
        // 内容和资源都同步完整时才弹出菜单
        boolean is_Virtual_Completed = is_Content_Completed && is_Resources_Completed;
        if (is_Virtual_Completed)
        {
            SearchResultActivity.showItemMenu(activity, activity.currentValues, currentAsInteger, password,
                singleMenu, type);
        }
        
        // Returning true marks the long press as handled, so no normal item click follows it.
        return true;
    }
    
}
