/*
 * Copies a directory tree file by file using byte streams. copyDirectory walks the entries and
 * recurses into subdirectories, and copyFile copies each regular file. Failures are logged and
 * turned into a -1 result rather than thrown.
 */
package com.huawei.android.dsm.notepad.page.setting;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopyUtil
{
  /**
   * Returns 0 on success or -1 on any exception. Both streams are closed in finally, output first,
   * whether or not the copy failed.
   */
  private static int copyFile(String srcPath, String destPath)
  {
    OutputStream output = null;
    InputStream input = null;
    try
    {
      input = new FileInputStream(srcPath);
      output = new FileOutputStream(destPath);
      byte[] buffer = new byte[1024];
      while (true)
      {
        int read = input.read(buffer);
        if (read <= 0)
          break;
        output.write(buffer, 0, read);
      }
    }
    catch (Exception e)
    {
      NotepadLogger.logException(null, e);
      return -1;
    }
    finally
    {
      if (output != null)
        try
        {
          output.close();
        }
        catch (IOException e)
        {
          NotepadLogger.logException(null, e);
        }
      if (input != null)
        try
        {
          input.close();
        }
        catch (IOException e)
        {
          NotepadLogger.logException(null, e);
        }
    }
    return 0;
  }

  /**
   * Result is -1 when the source is missing or when any nested copy or file copy fails; the
   * remaining entries are still copied.
   */
  public final int copyDirectory(String srcDir, String destDir)
  {
    int result = 0;
    File source = new File(srcDir);
    if (!source.exists())
    {
      result = -1;
    }
    else
    {
      File[] files = source.listFiles();
      File destination = new File(destDir);
      // A log line is written only when the destination did not exist and mkdirs() created it. A
      // failed mkdirs() is not reported here and shows up later as failed file copies.
      if ((!destination.exists()) && (destination.mkdirs()))
        NotepadLogger.writeLog("", "create dirs");
      // listFiles() returns null when srcDir is not a directory, so a plain file as the source
      // copies nothing and returns 0.
      if (files != null)
        for (int j = 0; j < files.length; j++)
        {
          if (files[j].isDirectory())
          {
            // Paths are joined by plain concatenation, so destDir must end with "/". For example,
            // "/a/" to "/b/" copies /a/x to /b/x and recurses as "/a/sub/" to "/b/sub/".
            if (copyDirectory(files[j].getPath() + "/", destDir + files[j].getName() + "/") != 0)
              result = -1;
          }
          else if (copyFile(files[j].getPath(), destDir + files[j].getName()) != 0)
            result = -1;
        }
    }
    return result;
  }
}
