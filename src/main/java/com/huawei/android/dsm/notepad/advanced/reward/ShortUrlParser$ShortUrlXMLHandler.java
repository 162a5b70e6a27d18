/*
 * A SAX callback that turns each shorturlinfo element of a saved file into a ShortUrlInfo. Each
 * one is appended to the owning parser's list, with attributes read by ShortUrlSaver's constant
 * names.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

import android.content.ContentValues;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ShortUrlParser$ShortUrlXMLHandler extends DefaultHandler {
    final ShortUrlParser mParser;

    ShortUrlParser$ShortUrlXMLHandler(ShortUrlParser parser) {
        mParser = parser;
    }

    @Override
    public void startElement(String uri, String localName,
                                    String name, Attributes attributes) {

        if (localName.equals(ShortUrlSaver.SHORTURL_INFO)) {
            ContentValues values = new ContentValues();
            values = mParser.attrsToValues(attributes);

            ShortUrlInfo shortUrlInfo = new ShortUrlInfo();
            // Only the link and id are restored, leaving resultcode and resultdesc null. The id
            // comes from the acitivityID attribute, which ShortUrlSaver fills from
            // RewardUtil.getRewardId().
            shortUrlInfo.shareLink = values.getAsString(ShortUrlSaver.SHORTURL_INFO_SHORURL);
            shortUrlInfo.rewardID= values.getAsString(ShortUrlSaver.SHORTURL_INFO_ACTIVITY_ID);
            mParser.mShortUrlInfos.add(shortUrlInfo);
        }
    }
}
