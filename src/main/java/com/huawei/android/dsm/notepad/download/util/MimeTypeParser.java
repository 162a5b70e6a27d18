package com.huawei.android.dsm.notepad.download.util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析 R.xml.mimetypes: &lt;type extension=".txt" mimetype="text/plain"/&gt;
 * 
 */
public class MimeTypeParser {

    public MimeTypeMap parse(XmlPullParser in) throws XmlPullParserException, IOException {
        MimeTypeMap map = new MimeTypeMap();
        for (int event = in.getEventType(); event != XmlPullParser.END_DOCUMENT; event = in.next()) {
            if (event == XmlPullParser.START_TAG && "type".equals(in.getName())) {
                map.put(in.getAttributeValue(null, "extension"), in.getAttributeValue(null, "mimetype"));
            }
        }
        return map;
    }
}
