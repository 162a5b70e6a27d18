/*
 * Adapts NoteArchiver.importBackup to HandlerTask, so BackgroundTask can run the import on its
 * worker thread with the stored file, path and the caller's handler.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.os.Handler;

import java.io.File;

final class FileTaskRunner
implements HandlerTask
{
  final NoteArchiver outer;
  private final File file;
  private final String path;

  FileTaskRunner(NoteArchiver archiver, File file, String path)
  {
    this.outer = archiver;
    this.file = file;
    this.path = path;
  }

  @Override
  public final void execute(Handler handler)
  {
    this.outer.importBackup(this.file, this.path, handler);
  }
}
