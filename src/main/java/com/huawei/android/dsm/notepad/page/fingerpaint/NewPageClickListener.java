/*
 * Starts a new page by putting the curve button back to its plain icon, resetting the layer and
 * clearing the page background to no path and color -1. It saves the page if it had layers, then
 * writes its thumbnail, reloads the saved subject and converts the stored page for sync.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.storage.PageStorageHelper;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;

final class NewPageClickListener
  implements View.OnClickListener
{
  final FingerpaintActivity activity;

  NewPageClickListener(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Read first, before any reset; an empty page is not saved, though its thumbnail is still
    // written.
    boolean pageEmpty = activity.page.getLayers().isEmpty();
    activity.curveButton.setBackgroundResource(R.drawable.curve);
    activity.layer.reset();
    activity.page.setBackgroundPath((String)null);
    activity.page.setBackgroundColor(-1);
    if (!pageEmpty)
      PageStorageHelper.savePage(activity.page, activity.getContentResolver());
    FileManager.savePageThumbnail(activity.page);
    activity.savedSubject = activity.loadSubject();
    // The page id is looked up from the book id and page number, and the path is rootDir followed
    // by the page's relative path.
    NoteSyncConverter.convertPage(PageStorage.getPageId(activity.page.getBookId(), activity.page.getPageNumber(), activity.getContentResolver()), new StringBuilder(String.valueOf(FingerpaintActivity.rootDir)).append(activity.page.getRelativePath()).toString());
  }
}
