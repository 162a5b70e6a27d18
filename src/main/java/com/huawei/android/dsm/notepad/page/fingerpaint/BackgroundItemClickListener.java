/*
 * Handles a tap on a background grid item by resolving the item's image path and copying the image
 * into the image/page_bg folder under the resource directory if no file of that name is there yet.
 * The page view then gets the relative path. When the page view accepts it, the activity redraws
 * the background and a BackgroundCommand holding the previous background is added to
 * CommandManager. Any exception is logged.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.android.dsm.notepad.manager.fingerpaint.command.BackgroundCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;

final class BackgroundItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FingerpaintActivity activity;

  BackgroundItemClickListener(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int index, long id)
  {
    String path = activity.bgAdapter.getItemPath(index);
    // Read before any change so the recorded command can bring the old background back.
    String oldBackground = activity.pageView.getBgPath();
    try
    {
      String bgDirPath = FingerpaintActivity.getResourceDir() + File.separator + "image/page_bg";
      File bgDir = new File(bgDirPath);
      // mkdirs runs only when the folder is missing, and the log line is written only if creation
      // succeeded.
      if (!bgDir.exists() && bgDir.mkdirs())
        NotepadLogger.writeLog("FingerpaintActivity", "onClick create dirs");
      // A null or empty path skips copying and reaches updateBgPath unchanged.
      if (!TextUtils.isEmpty(path))
      {
        // Copy the chosen image into the page background folder and keep its relative path
        String fileName = NotepadUtils.getFileName(path);
        String localFilePath = bgDirPath + File.separator + fileName;
        // For example, if getFileName yields sea.jpg, the copy goes to <resource
        // dir>/image/page_bg/sea.jpg and path becomes image/page_bg/sea.jpg.
        String filePath = "image/page_bg" + File.separator + fileName;
        File localFile = new File(localFilePath);
        // An existing file of the same name is reused without copying; a failed copy turns path
        // into null, which is still passed to updateBgPath.
        if (!localFile.exists() && !FileCopier.copyScaledImage(path, localFilePath))
          path = null;
        else
          path = filePath;
      }
      if (activity.pageView.updateBgPath(path))
      {
        activity.setPageBackground(path);
        CommandManager.addCommand(new BackgroundCommand(activity.pageView, oldBackground));
      }
    }
    catch (Exception e)
    {
      NotepadLogger.logException("FingerpaintActivity", e);
    }
    // Reached after success and after a caught exception alike, so the dialog closes either way.
    activity.setPageBgDialog.dismiss();
  }
}
