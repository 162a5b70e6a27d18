/*
 * Writes note data to XML export files. exportConfigFile writes config.xml into the current user
 * directory as an empty ttn-export root element carrying time, application and version attributes.
 * exportNote builds a NoteDetail from ContentValues and, only for active notes, writes note.xml
 * into the detail's store path. That file holds fields, tags, notebook, checklist items, resources
 * or per-page blocks, and note attributes. Exceptions from file creation and serialization are
 * logged rather than thrown, so both methods return a path even when writing failed.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Xml;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlSerializer;

public final class NoteXmlExporter
{
  /**
   * Package-visible because NoteDetail is constructed with this exporter.
   */
  Context context;
  private String sourceName;

  public NoteXmlExporter(Context context)
  {
    this.context = context;
    this.sourceName = UserInfoUtil.getUserInfo().getUserName();
    if ("".equals(this.sourceName))
      this.sourceName = "source";
  }

  /**
   * A null value is written as empty text, so the element still appears as an open and close tag
   * pair. The same serializer is returned so that calls can be nested, and the innermost call is
   * written first.
   */
  private static XmlSerializer writeElement(XmlSerializer serializer, String name, String value) throws IOException
  {
    serializer.startTag(null, name);
    if (value == null)
      serializer.text("");
    else
      serializer.text(value);
    serializer.endTag(null, name);
    return serializer;
  }

  /**
   * Returns this package's versionName, or "" when the name is empty or null or the package lookup
   * fails. It never returns null.
   */
  private String getAppVersion()
  {
    String version = "";
    try
    {
      version = this.context.getPackageManager().getPackageInfo("com.huawei.android.dsm.notepad", 16384).versionName;
      if (TextUtils.isEmpty(version))
        version = "";
    }
    catch (PackageManager.NameNotFoundException e)
    {
      NotepadLogger.logException(null, e);
    }
    return version;
  }

  /**
   * The path is built by appending "config.xml" to getCurrentDir(), so that directory string must
   * end with a separator. The path is returned even if creating, opening or writing the file
   * failed.
   */
  public final String exportConfigFile()
  {
    String path = UserInfoUtil.getCurrentDir() + "config.xml";
    File file = new File(path);
    try
    {
      if (!file.exists())
        file.createNewFile();
    }
    catch (IOException e)
    {
      NotepadLogger.logException("tag", e);
    }
    FileOutputStream output;
    try
    {
      output = new FileOutputStream(file);
    }
    catch (FileNotFoundException e)
    {
      NotepadLogger.logException("tag", e);
      output = null;
    }
    XmlSerializer serializer = Xml.newSerializer();
    try
    {
      serializer.setOutput(output, "UTF-8");
      // The encoding argument is null, so the encoding given to setOutput is used. The document is
      // declared not standalone, unlike note.xml.
      serializer.startDocument(null, false);
      serializer.docdecl(" ttn-export SYSTEM \"http://www.notes.example/xml/pub/ttnote-export.dtd\"");
      // The export time is written as epoch milliseconds in decimal text.
      String time = String.valueOf(System.currentTimeMillis());
      String version = getAppVersion();
      serializer.startTag(null, "ttn-export");
      serializer.attribute(null, "time", time);
      serializer.attribute(null, "application", "ttnote/android");
      serializer.attribute(null, "version", version);
      // The root element is closed immediately, so config.xml carries only the three attributes
      // and no child elements.
      serializer.endTag(null, "ttn-export");
      serializer.endDocument();
      serializer.flush();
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
    finally
    {
      if (output != null)
        try
        {
          output.close();
        }
        catch (IOException e)
        {
          NotepadLogger.logException(null, e);
        }
    }
    return path;
  }

  /**
   * Returns null only when the note is not active. For an active note, both the normal return and
   * the path after a caught exception return detail.storePath.
   */
  public final String exportNote(ContentValues values)
  {
    String storePath = null;
    NoteDetail detail = new NoteDetail(this, values);
    // Only a note whose active field is 1 is written; any other value skips all file work.
    if (detail.active == 1)
    {
      TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserName());
      storePath = detail.storePath;
      // note.xml goes directly inside storePath, joined with File.separator.
      File file = new File(storePath + File.separator + "note.xml");
      try
      {
        if (!file.exists())
          file.createNewFile();
      }
      catch (IOException e)
      {
        NotepadLogger.logException("tag", e);
      }
      FileOutputStream output;
      try
      {
        output = new FileOutputStream(file);
      }
      catch (FileNotFoundException e)
      {
        NotepadLogger.logException("tag", e);
        output = null;
      }
      XmlSerializer serializer = Xml.newSerializer();
      try
      {
        serializer.setOutput(output, "UTF-8");
        // Unlike config.xml, this document is declared standalone.
        serializer.startDocument(null, true);
        serializer.docdecl(" ttn-export SYSTEM \"http://www.notes.example/xml/pub/ttnote-export.dtd\"");
        // Indentation is enabled after the DOCTYPE, so only the element content from here on is
        // indented.
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        serializer.startTag(null, "note");
        // Because the nesting runs innermost first, the elements appear in this order: title,
        // summary, type, createtime, modifytime, content, contentmd5, password, coverpath,
        // imagepath, bgcolor. The numeric type and times are written as decimal text.
        XmlSerializer noteSerializer = writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(serializer, "title", detail.subject), "summary", detail.description), "type", String.valueOf(detail.type)), "createtime", String.valueOf(detail.buildTime)), "modifytime", String.valueOf(detail.modifyTime)), "content", detail.content), "contentmd5", detail.textContent), "password", detail.password), "coverpath", detail.coverPath), "imagepath", detail.imagePath), "bgcolor", detail.backgroundColor);
        // Each attachment string becomes one tag element after bgcolor, in list order. An empty
        // list writes none.
        for (int i = 0; i < detail.attachments.size(); i++)
          noteSerializer = writeElement(noteSerializer, "tag", (String)detail.attachments.get(i));
        noteSerializer.startTag(null, "notebook");
        XmlSerializer bodySerializer;
        // the default category is written without a notebook title
        if ("\u9ed8\u8ba4\u5206\u7c7b".equals(detail.folderName))
          bodySerializer = writeElement(writeElement(noteSerializer, "title", null), "parentnotebook", null);
        else
          bodySerializer = writeElement(writeElement(noteSerializer, "title", detail.folderName), "parentnotebook", detail.folderPath);
        bodySerializer.endTag(null, "notebook");
        // Each checklist map is read with the keys content, buildtime, iscomplete and priority,
        // and its values are cast to String. A non-String value throws ClassCastException, which
        // none of the catch blocks handle, so it propagates after finally closes the stream.
        for (int i = 0; i < detail.checklistItems.size(); i++)
        {
          bodySerializer.startTag(null, "item");
          HashMap item = (HashMap)detail.checklistItems.get(i);
          bodySerializer = writeElement(writeElement(writeElement(writeElement(bodySerializer, "content", (String)item.get("content")), "createtime", (String)item.get("buildtime")), "iscompleted", (String)item.get("iscomplete")), "priority", (String)item.get("priority"));
          bodySerializer.endTag(null, "item");
        }
        // note types 4, 6 and 9 keep their resources per page
        if ((detail.type != 4) && (detail.type != 6) && (detail.type != 9))
        {
          // Each resource writes six fields, then an attributes child with ten more fields. Map
          // keys lose their underscores in element names; for example, resource_md5 becomes
          // resourcemd5 and first_frame_url becomes firstframeurl.
          for (int i = 0; i < detail.attachmentMaps.size(); i++)
          {
            HashMap resource = (HashMap)detail.attachmentMaps.get(i);
            bodySerializer.startTag(null, "resource");
            XmlSerializer resourceSerializer = writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(bodySerializer, "mime", (String)resource.get("mime")), "resourcemd5", (String)resource.get("resource_md5")), "createtime", (String)resource.get("create_time")), "modifytime", (String)resource.get("modify_time")), "filename", (String)resource.get("filename")), "filepath", (String)resource.get("filepath"));
            resourceSerializer.startTag(null, "attributes");
            bodySerializer = writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(resourceSerializer, "size", (String)resource.get("size")), "duration", (String)resource.get("duration")), "firstframeurl", (String)resource.get("first_frame_url")), "cameramake", (String)resource.get("camera_make")), "cameramodel", (String)resource.get("camera_model")), "recognition", (String)resource.get("recognition")), "latitude", (String)resource.get("latitude")), "longitude", (String)resource.get("longitude")), "altitude", (String)resource.get("altitude")), "attachment", (String)resource.get("attachment"));
            bodySerializer.endTag(null, "attributes");
            bodySerializer.endTag(null, "resource");
          }
        }
        else
        {
          // The page loop runs over subNoteTypes.size() and reads the same index from seven other
          // lists. Every one of those lists must be at least that long, or get(i) throws. Per the
          // code, subNoteMedia is written as createtime, subNoteFiles as modifytime and
          // subNoteTypes as pagenum.
          for (int i = 0; i < detail.subNoteTypes.size(); i++)
          {
            bodySerializer.startTag(null, "page");
            bodySerializer = writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(bodySerializer, "contentmd5", (String)detail.subNoteTexts.get(i)), "createtime", String.valueOf(detail.subNoteMedia.get(i))), "modifytime", String.valueOf(detail.subNoteFiles.get(i))), "pagenum", String.valueOf(detail.subNoteTypes.get(i))), "xmlpath", (String)detail.xmlPaths.get(i)), "bgpath", (String)detail.backgroundPaths.get(i)), "firstpicpath", (String)detail.firstPicturePaths.get(i));
            HashMap pageResources = (HashMap)detail.subNoteAttachments.get(i);
            // Each page's resource map is read with Integer keys 0 through size minus one. A
            // missing key yields null and then a NullPointerException on resource.get.
            for (int k = 0; k < pageResources.size(); k++)
            {
              HashMap resource = (HashMap)pageResources.get(k);
              bodySerializer.startTag(null, "resource");
              XmlSerializer resourceSerializer = writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(bodySerializer, "mime", (String)resource.get("mime")), "resourcemd5", (String)resource.get("resource_md5")), "createtime", (String)resource.get("create_time")), "modifytime", (String)resource.get("modify_time")), "filename", (String)resource.get("filename")), "filepath", (String)resource.get("filepath"));
              resourceSerializer.startTag(null, "attributes");
              bodySerializer = writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(writeElement(resourceSerializer, "size", (String)resource.get("size")), "duration", (String)resource.get("duration")), "firstframeurl", (String)resource.get("first_frame_url")), "cameramake", (String)resource.get("camera_make")), "cameramodel", (String)resource.get("camera_model")), "recognition", (String)resource.get("recognition")), "latitude", (String)resource.get("latitude")), "longitude", (String)resource.get("longitude")), "altitude", (String)resource.get("altitude")), "attachment", (String)resource.get("attachment"));
              bodySerializer.endTag(null, "attributes");
              bodySerializer.endTag(null, "resource");
            }
            bodySerializer.endTag(null, "page");
          }
        }
        bodySerializer.startTag(null, "noteattributes");
        // The return value is ignored because writeElement returns the same serializer that is
        // already held.
        writeElement(bodySerializer, "platform", "1");
        // importantFlag is written twice, here as priority and again below as importance.
        writeElement(bodySerializer, "priority", detail.importantFlag);
        writeElement(bodySerializer, "iscompleted", detail.completeFlag);
        writeElement(bodySerializer, "remindtime", detail.remindTimeLong);
        writeElement(bodySerializer, "remindpattern", detail.remindPatternEnum);
        writeElement(bodySerializer, "remindvalidate", detail.remindValidate);
        writeElement(bodySerializer, "notestartdate", detail.startTime);
        writeElement(bodySerializer, "noteenddate", detail.endTime);
        writeElement(bodySerializer, "address", detail.address);
        writeElement(bodySerializer, "distance", detail.distance);
        writeElement(bodySerializer, "latitude", detail.latitude);
        writeElement(bodySerializer, "longitude", detail.longitude);
        writeElement(bodySerializer, "importance", detail.importantFlag);
        writeElement(bodySerializer, "top", detail.top);
        writeElement(bodySerializer, "backgroundmusic", detail.backgroundMusic);
        writeElement(bodySerializer, "bgimg", detail.backgroundImage);
        bodySerializer.endTag(null, "noteattributes");
        bodySerializer.endTag(null, "note");
        // endDocument closes any still-open elements. flush then pushes the buffered text into the
        // file stream before it is closed.
        bodySerializer.endDocument();
        bodySerializer.flush();
        // The stream is closed here after flushing the serializer, and again in finally on any path.
        output.close();
        return storePath;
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
      finally
      {
        if (output != null)
          try
          {
            output.close();
          }
          catch (IOException e)
          {
            NotepadLogger.logException(null, e);
          }
      }
    }
    // After a caught exception, the store path set above is still returned, even though note.xml
    // may be incomplete.
    return storePath;
  }
}
