/*
 * Creates the parent directory of a file path, falling back to the monitor base path.
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.util;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.util.NPMonitor.info.NPMonitorConstant;

import java.io.File;

public class Util
{
  public static boolean makeDir(String fileName)
  {
    // For /a/b/c.log this keeps /a/b/; with no slash lastIndexOf is -1, giving an empty string.
    // Returns true only when mkdirs created the folder now.
    String dirPath = fileName.substring(0, 1 + fileName.lastIndexOf("/"));
    //判断输入路径是否为空，为空则设置为程序默认路径
    String newPath = TextUtils.isEmpty(dirPath)?NPMonitorConstant.MONITOR_BASE_PATH:dirPath;
    File file = new File(newPath);
    boolean created = false;
    if (!file.exists())
      created = file.mkdirs();
    return created;
  }
}
