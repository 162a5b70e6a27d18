package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field ids for createNote_args. NOTE's id 1 and name "note" must match NOTE_FIELD_DESC.
 */
public enum CreateNoteArgsField
  implements TFieldIdEnum
{
  NOTE((short)1, "note");
  
  /**
   * Name lookup, filled once when the class loads.
   */
  private static final Map byName = new HashMap();
  
  static
  {
    Iterator localIterator = EnumSet.allOf(CreateNoteArgsField.class).iterator();
    while (localIterator.hasNext())
    {
      CreateNoteArgsField localCreateNoteArgsField = (CreateNoteArgsField)localIterator.next();
      byName.put(localCreateNoteArgsField.getFieldName(), localCreateNoteArgsField);
    }
  }
  
  /**
   * Only id 1 resolves; any other id returns null.
   */
  public static CreateNoteArgsField findByThriftId(int paramInt)
  {
    CreateNoteArgsField localCreateNoteArgsField = null;
    switch (paramInt)
    {
    case 1: 
      localCreateNoteArgsField = NOTE;
    }
    return localCreateNoteArgsField;
  }
  
  private final short thriftId;
  private final String fieldName;
  
  private CreateNoteArgsField(short paramShort, String paramString)
  {
    this.thriftId = paramShort;
    this.fieldName = paramString;
  }
  
  public final short getThriftFieldId()
  {
    return this.thriftId;
  }
  
  public final String getFieldName()
  {
    return this.fieldName;
  }
}
