/*
 * Serialises a HotActivityInfoList to an XML file as one activityinfos element. It holds an
 * activityinfo element for each entry whose status is active, carrying id, language, detail URL
 * and status attributes. writeObj builds the body with the inherited mXmlSerializer and
 * writeAttrs. HotActivityParser reads the same names back.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.storage.xml.AbstractXmlWriter;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;

public class HotActivitySaver extends AbstractXmlWriter{
    public static final String ACTIVITY_INFOS = "activityinfos";
    public static final String ACTIVITY_INFO = "activityinfo";
    /**
     * Spelled to match the acitivityID field. The parser reads by this constant, so changing it
     * stops files already saved from being read.
     */
    public static final String ACTIVITY_INFO_ACTIVITY_ID = "acitivityID";
    public static final String ACTIVITY_INFO_LANGUAGE = "language";
    public static final String ACTIVITY_INFO_DETAILURL = "DetailURL";
    public static final String ACTIVITY_INFO_STATUS = "status";
    
    private HotActivityInfoList mHotActivityInfoList;
    
    public HotActivitySaver(String xmlFilePath, 
                                            HotActivityInfoList hotActivityInfoList) {
        mHotActivityInfoList = hotActivityInfoList;
        mXmlFilePath = xmlFilePath;
    }

    // Only active activities are written
    @Override
    protected final void writeObj(){
        try{
            // If the list, its result or the array is null, nothing is written, not even an empty
            // activityinfos element.
            if (mHotActivityInfoList != null && mHotActivityInfoList.result != null
                    && mHotActivityInfoList.result.activityinfos != null) {
                mXmlSerializer.startTag(null, ACTIVITY_INFOS);
                // One ContentValues is reused for every entry. Each active entry puts the same
                // four keys, so the previous entry's values are replaced before writeAttrs runs.
                ContentValues contentValues = new ContentValues();
                for (int i = 0; i < mHotActivityInfoList.result.activityinfos.length; i++) {
                    HotActivityInfoList$Result$Activityinfo activityInfo 
                                        = mHotActivityInfoList.result.activityinfos[i];
                    // With the constant on the left, a null Status does not throw; that entry is
                    // simply skipped. For example, statuses "2", "4", null, "2" produce two
                    // activityinfo elements.
                    if (RewardServerConstant.ACTIVITY_SATUS_ACTIVE
                            .equals(activityInfo.Status)) {
                        mXmlSerializer.startTag(null, ACTIVITY_INFO);
                        contentValues.put(ACTIVITY_INFO_ACTIVITY_ID, activityInfo.acitivityID);
                        contentValues.put(ACTIVITY_INFO_LANGUAGE, activityInfo.Language);
                        contentValues.put(ACTIVITY_INFO_DETAILURL, activityInfo.DetailURL);
                        contentValues.put(ACTIVITY_INFO_STATUS, activityInfo.Status);
                        writeAttrs(contentValues);
                        mXmlSerializer.endTag(null, ACTIVITY_INFO);
                    }
                }
                mXmlSerializer.endTag(null, ACTIVITY_INFOS);
            }
        } catch (IllegalArgumentException e) {
            NotepadLogger.logException(null, e);
        } catch (IllegalStateException e) {
            NotepadLogger.logException(null, e);
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        }
    }
}
