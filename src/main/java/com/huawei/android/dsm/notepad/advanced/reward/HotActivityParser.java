/*
 * Reads a saved hot activity XML file through the inherited XmlFileParser, with the nested handler
 * collecting entries into mHotInfos.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

import com.huawei.android.dsm.notepad.storage.xml.XmlFileParser;

import java.util.ArrayList;
import java.util.List;

public class HotActivityParser extends XmlFileParser {
    List mHotInfos = new ArrayList();

    public HotActivityParser(String xmlFilePath) {
        mXmlFilePath = xmlFilePath;
        mXmlHandler = new HotActivityParser$HotActivityXMLHandler(this);
    }

    /**
     * Returns the list field itself rather than a copy. Only the handler's callbacks add to it, so
     * it is empty before parsing.
     */
    public final List getExistHotInfos() {
        return mHotInfos;
    }
}
