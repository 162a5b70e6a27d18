/*
 * Holds an app-download reply: sequence id, type, result code and a body whose apps each carry an
 * id, a version and a url.
 */
package com.huawei.android.dsm.notepad.advanced;

public class DownloadApkInfoList {
    public String sequence_id;
    public String type;
    public String result;
    public DownlodInfoBody body;

    public static class DownlodInfoBody {
        public ApkInfo[] apps;
    }

    public static class ApkInfo {
        public String id;
        public String version;
        public String url;
    }
}
