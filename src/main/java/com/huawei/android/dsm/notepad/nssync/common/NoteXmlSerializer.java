package com.huawei.android.dsm.notepad.nssync.common;

import android.util.Xml;

import com.huawei.android.dsm.notepad.nssync.model.ItemList;
import com.huawei.android.dsm.notepad.nssync.model.SessionInfo;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;

import org.xmlpull.v1.XmlSerializer;

public final class NoteXmlSerializer
{
  /**
   * Builds the XML that NoteXmlHandler reads. On a caught exception it logs and returns null
   * instead of partial output.
   */
  public static String serialize(ItemList paramItemList)
  {
    XmlSerializer localXmlSerializer = Xml.newSerializer();
    StringWriter localStringWriter = new StringWriter();
    try
    {
      localXmlSerializer.setOutput(localStringWriter);
      // Writes a UTF-8 declaration with standalone set to yes.
      localXmlSerializer.startDocument("UTF-8", true);
      localXmlSerializer.startTag("", "ttn-note");
      localXmlSerializer.attribute("", "bgcolor", paramItemList.getName());
      Iterator localIterator = paramItemList.getItems().iterator();
      while (true)
      {
        if (!localIterator.hasNext())
        {
          localXmlSerializer.endTag("", "ttn-note");
          localXmlSerializer.endDocument();
          return localStringWriter.toString();
        }
        // Every item must be a SessionInfo. Any other type throws ClassCastException, which is not
        // caught here.
        SessionInfo localSessionInfo = (SessionInfo)localIterator.next();
        localXmlSerializer.startTag("", "ttn-todo");
        localXmlSerializer.attribute("", "iscomplete", String.valueOf(localSessionInfo.isLoggedIn()));
        localXmlSerializer.attribute("", "priority", String.valueOf(localSessionInfo.getRetryCount()));
        // getServerUrl must hold a decimal long, or NumberFormatException makes the whole result
        // null. The output is the formatted time, not the raw number.
        localXmlSerializer.attribute("", "build_time", NoteTimeUtil.formatTime(Long.parseLong(localSessionInfo.getServerUrl())));
        localXmlSerializer.text(localSessionInfo.getUserId());
        localXmlSerializer.endTag("", "ttn-todo");
      }
    }
    catch (NumberFormatException localNumberFormatException)
    {
      NotepadLogger.logException(null, localNumberFormatException);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      NotepadLogger.logException(null, localIllegalArgumentException);
    }
    catch (IllegalStateException localIllegalStateException)
    {
      NotepadLogger.logException(null, localIllegalStateException);
    }
    catch (IOException localIOException)
    {
      NotepadLogger.logException(null, localIOException);
    }
    return null;
  }
}
