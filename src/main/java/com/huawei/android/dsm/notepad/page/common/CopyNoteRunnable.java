/*
 * Background task that copies a source file to the note's store path plus a suffix, then asks the
 * media scanner to index the target.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class CopyNoteRunnable implements Runnable
{
    final NoteEditActivity activity;
    private final String source;
	private final String suffix;
	
	CopyNoteRunnable(NoteEditActivity activity, String source, String suffix)
    {
      this.activity = activity;
      this.source = source;
      this.suffix = suffix;
    }
	public final void run()
    {
      // Copying a file onto itself is skipped, and this early return comes before the try, so no
      // media scan is broadcast in that case.
      if (source.equals(activity.storePath + suffix))
        return;
      try
      {
    	  NotepadUtils.copyFile(source, activity.storePath+suffix);
        return;
      }catch (Exception e){
    	  NotepadLogger.logException("NoteEditActivity", e);
      }finally{
    	  // Runs after a successful copy and after a logged failure alike, so the scan is
    	  // requested even when the copy threw.
    	  NotepadUtils.broadcastMediaScan(activity.storePath + suffix, DsmApp.getCurrentContext());
      }
    }
}
