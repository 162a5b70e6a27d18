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
  public static String serialize(ItemList itemList)
  {
    XmlSerializer serializer = Xml.newSerializer();
    StringWriter writer = new StringWriter();
    try
    {
      serializer.setOutput(writer);
      serializer.startDocument("UTF-8", true);
      serializer.startTag("", "ttn-note");
      serializer.attribute("", "bgcolor", itemList.getName());
      Iterator iterator = itemList.getItems().iterator();
      // The return sits inside the loop. Once the iterator is exhausted the root is closed and the
      // document returned, so an empty list yields only the ttn-note element.
      while (true)
      {
        if (!iterator.hasNext())
        {
          serializer.endTag("", "ttn-note");
          serializer.endDocument();
          return writer.toString();
        }
        SessionInfo todo = (SessionInfo)iterator.next();
        serializer.startTag("", "ttn-todo");
        serializer.attribute("", "iscomplete", String.valueOf(todo.isLoggedIn()));
        serializer.attribute("", "priority", String.valueOf(todo.getRetryCount()));
        // serverUrl must hold a decimal long, which formatTime turns into the build_time text. Any
        // other value raises NumberFormatException, and the whole call then returns null.
        serializer.attribute("", "build_time", NoteTimeUtil.formatTime(Long.parseLong(todo.getServerUrl())));
        serializer.text(todo.getUserId());
        serializer.endTag("", "ttn-todo");
      }
    }
    catch (NumberFormatException e)
    {
      NotepadLogger.logException(null, e);
    }
    catch (IllegalArgumentException e)
    {
      NotepadLogger.logException(null, e);
    }
    catch (IllegalStateException e)
    {
      NotepadLogger.logException(null, e);
    }
    catch (IOException e)
    {
      NotepadLogger.logException(null, e);
    }
    return null;
  }
}
