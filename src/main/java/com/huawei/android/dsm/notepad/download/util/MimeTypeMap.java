package com.huawei.android.dsm.notepad.download.util;

import java.util.HashMap;
import java.util.Locale;

/**
 * 扩展名到 MIME 类型的映射 (由 R.xml.mimetypes 读出)
 * 
 */
public class MimeTypeMap {

    private final HashMap<String, String> mimeTypes = new HashMap<String, String>();

    public void put(String extension, String mimeType) {
        mimeTypes.put(extension.toLowerCase(Locale.US), mimeType);
    }

    /**
     * 按文件名的扩展名取 MIME 类型, 未知时为 "*&#47;*"
     */
    public String getMimeType(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0) {
            String type = mimeTypes.get(fileName.substring(dot).toLowerCase(Locale.US));
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}
