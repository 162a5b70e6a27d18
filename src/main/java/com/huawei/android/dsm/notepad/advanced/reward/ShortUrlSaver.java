/*
 * Writes one short link to an XML file as a shorturlinfos element wrapping a single shorturlinfo
 * element with id and link attributes, which ShortUrlParser reads back. The id is taken from
 * RewardUtil.getRewardId() when writing, not from the ShortUrlInfo, whose rewardID is not read
 * here.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.storage.xml.AbstractXmlWriter;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;

public class ShortUrlSaver extends AbstractXmlWriter{
    public static final String SHORTURL_INFOS = "shorturlinfos";
    public static final String SHORTURL_INFO = "shorturlinfo";
    public static final String SHORTURL_INFO_ACTIVITY_ID = "acitivityID";
    public static final String SHORTURL_INFO_SHORURL = "shorturl";
    
    private ShortUrlInfo mShortUrlInfo;
    
    public ShortUrlSaver(String xmlFilePath, 
                                            ShortUrlInfo shortUrlInfo) {
        mShortUrlInfo = shortUrlInfo;
        mXmlFilePath = xmlFilePath;
    }

    @Override
    protected final void writeObj(){
        try{
            // A null info writes no elements. A null shareLink is still put into the values passed
            // to writeAttrs.
            if (mShortUrlInfo != null) {
                mXmlSerializer.startTag(null, SHORTURL_INFOS);
                ContentValues contentValues = new ContentValues();

                mXmlSerializer.startTag(null, SHORTURL_INFO);
                contentValues.put(SHORTURL_INFO_ACTIVITY_ID, RewardUtil.getRewardId());
                contentValues.put(SHORTURL_INFO_SHORURL, mShortUrlInfo.shareLink);
                writeAttrs(contentValues);
                mXmlSerializer.endTag(null, SHORTURL_INFO);

                mXmlSerializer.endTag(null, SHORTURL_INFOS);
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
