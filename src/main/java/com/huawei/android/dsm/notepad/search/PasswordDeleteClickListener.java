/*
 * Checks the password typed into the first password input against the item's stored password
 * before deleting it during a batch delete. On a match the item leaves both the checked and
 * selected collections, is deleted, and bumps the shared deleted count if the delete succeeded.
 * The list then refreshes while selections remain, or the batch is closed out by recording the
 * event, logging and syncing deleted books. On a mismatch the password dialog is shown again with
 * a failure toast.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class PasswordDeleteClickListener implements View.OnClickListener
{
    final SearchResultActivity activity;
    
    private final ContentValues values;
    
    private final String keyword;
    
    PasswordDeleteClickListener(SearchResultActivity activity, String keyword, ContentValues values)
    {
        this.activity = activity;
        this.keyword = keyword;
        this.values = values;
    }
    
    public final void onClick(View v)
    {
        String password = activity.passwordInputs[0].getPassword();
        if (keyword.equals(password))
        {
            // 删除相应的记录
            activity.checkedItems.remove(values);// 是进行了批量选择，将勾对号的地方删除。
            // Removing the item from selectedItems before the size check below is what lets the
            // batch end once the last selected item is handled.
            activity.selectedItems.remove(values);// 是进行了批量选择，将点击事件删除
            
            boolean isDeleled = activity.deleteNote(values);
            if (isDeleled)
            {
                // 设置已删除项的个数
                SearchResultActivity.deletedCount++;
            }
            
            if (activity.selectedItems.size() > 0)
            {
                // 刷新列表
                activity.refreshList();
            }
            else
            {
                NotepadUtils.recordEvent(activity.totalCount - activity.checkedItems.size());
                NotepadLogger.writeLog("SearchResultActivity", "批量删除成功计数：" + SearchResultActivity.deletedCount);
                if (SearchResultActivity.deletedCount > 0)
                {
                    NotepadUtils.syncDeletedBooks();
                }
            }
        }
        else
        {
            SearchResultActivity.showPasswordDialog(activity, values, keyword);
            SearchResultActivity.showToast(activity, activity.getResources().getString(R.string.enter_pwd_failed));
        }
    }
    
}
