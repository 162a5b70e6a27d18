/*
 * A SAX callback that turns each activityinfo element of a saved hot activity file into an
 * Activityinfo entry. Each entry is appended to the owning parser's list. Attributes are read by
 * the constants HotActivitySaver writes with, so renaming one side breaks reading files saved by
 * the other.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

import android.content.ContentValues;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class HotActivityParser$HotActivityXMLHandler extends DefaultHandler {
    final HotActivityParser mParser;

    HotActivityParser$HotActivityXMLHandler(HotActivityParser parser) {
        mParser = parser;
    }

    @Override
    public void startElement(String uri, String localName,
                                    String name, Attributes attributes) {

        // Matches on localName, not the qualified name. Every other element is ignored, including
        // the activityinfos wrapper.
        if (localName.equals(HotActivitySaver.ACTIVITY_INFO)) {
            ContentValues values = new ContentValues();

            values = mParser.attrsToValues(attributes);

            HotActivityInfoList$Result$Activityinfo hotInfo = new HotActivityInfoList$Result$Activityinfo();
            // Only id, language, detail URL and status are restored, and the other fields stay
            // null. That is enough for equals and hashCode, which use only id and language.
            hotInfo.acitivityID = values.getAsString
                               (HotActivitySaver.ACTIVITY_INFO_ACTIVITY_ID);
            hotInfo.Language= values.getAsString
                               (HotActivitySaver.ACTIVITY_INFO_LANGUAGE);
            hotInfo.DetailURL= values.getAsString
                               (HotActivitySaver.ACTIVITY_INFO_DETAILURL);
            hotInfo.Status= values.getAsString
                               (HotActivitySaver.ACTIVITY_INFO_STATUS);
            mParser.mHotInfos.add(hotInfo);
        }
    }
}
