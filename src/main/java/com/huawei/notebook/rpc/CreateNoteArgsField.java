/*
 * Names the single wire field of the createNote argument record, id 1 called "note". It resolves
 * wire ids back to constants for CreateNoteArgs.fieldForId, and a static map also indexes the
 * constants by field name.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum CreateNoteArgsField
  implements TFieldIdEnum
{
  NOTE((short)1, "note");
  
  private static final Map byName = new HashMap();
  
  static
  {
    Iterator iterator = EnumSet.allOf(CreateNoteArgsField.class).iterator();
    while (iterator.hasNext())
    {
      CreateNoteArgsField field = (CreateNoteArgsField)iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
  
  /**
   * Only id 1 resolves; any other id, such as 2, returns null, and fieldForId passes that null on
   * to its caller.
   */
  public static CreateNoteArgsField findByThriftId(int fieldId)
  {
    CreateNoteArgsField field = null;
    switch (fieldId)
    {
    case 1: 
      field = NOTE;
    }
    return field;
  }
  
  private final short thriftId;
  private final String fieldName;
  
  private CreateNoteArgsField(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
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
