package com.huawei.android.dsm.notepad.download.util;

import java.util.HashMap;
import java.util.Locale;

/**
 * File extension to MIME type table read from the mimetypes XML; unknown extensions give "*&#47;*".
 */
public final class MimeTypeMap {
    private final HashMap<String, String> types = new HashMap<String, String>();

    void put(String extension, String mimeType) {
        types.put(extension.toLowerCase(Locale.US), mimeType);
    }

    public String getMimeType(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String type = dot < 0 ? null : types.get(fileName.substring(dot).toLowerCase(Locale.US));
        return type == null ? "*/*" : type;
    }
}
