package com.huawei.android.dsm.notepad.nssync.common;

import org.xml.sax.Attributes;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.nssync.model.ItemList;
import com.huawei.android.dsm.notepad.nssync.model.SessionInfo;

public final class NoteXmlHandler extends ResponseHandler
{
  private StringBuffer textBuffer = new StringBuffer();
  private SessionInfo currentTodo;
  private ItemList note = new ItemList();
  private String currentTag;

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    this.currentTag = localName;
    if ("ttn-note".equals(this.currentTag))
    {
      this.note.setName(attributes.getValue("bgcolor"));
      return;
    }
    if ("ttn-todo".equals(this.currentTag))
    {
      this.currentTodo = new SessionInfo();
      this.currentTodo.setServerUrl(attributes.getValue("build_time"));
      // parseBoolean yields false when the attribute is missing or holds anything but true in any
      // case. parseInt throws NumberFormatException when priority is missing or not a number.
      this.currentTodo.setLoggedIn(Boolean.parseBoolean(attributes.getValue("iscomplete")));
      this.currentTodo.setRetryCount(Integer.parseInt(attributes.getValue("priority")));
    }
  }

  @Override
  public final void endElement(String uri, String localName, String name)
  {
    if ("ttn-todo".equalsIgnoreCase(this.currentTag))
    {
      this.currentTodo.setUserId(this.textBuffer.toString());
      this.note.getItems().add(this.currentTodo);
      this.textBuffer.delete(0, this.textBuffer.length());
      this.currentTodo = null;
      // Clearing currentTag makes later end tags, such as the closing ttn-note, skip this branch.
      this.currentTag = "";
    }
  }

  @Override
  public final void characters(char[] ch, int start, int length)
  {
    String text = new String(ch, start, length);
    if ("ttn-todo".equalsIgnoreCase(this.currentTag))
      this.textBuffer.append(text);
  }

  @Override
  public final Object getResult()
  {
    return this.note;
  }
}
