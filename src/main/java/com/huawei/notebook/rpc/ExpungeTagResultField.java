/*
 * Lists the four fields of the expungeTag result, a success string and three exception slots, with
 * their Thrift ids 0 to 3 and wire names. It also maps an id back to its constant.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ExpungeTagResultField
  implements TFieldIdEnum
{
  SUCCESS((short)0, "success"),
  USER_EX((short)1, "userEx"),
  SYS_EX((short)2, "sysEx"),
  NOT_FOUND_EX((short)3, "notFoundEx");

  /**
   * Filled by the static block with every constant, keyed by wire name.
   */
  private static final Map byName = new HashMap();
  private final short thriftId;
  private final String fieldName;

  static
  {
    EnumSet fields = EnumSet.allOf(ExpungeTagResultField.class);
    Iterator iterator = fields.iterator();
    while (iterator.hasNext())
    {
      ExpungeTagResultField field = (ExpungeTagResultField)iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Ids 0, 1 and 2 return inside the switch. Case 3 has no statement and drops out of the switch
   * to the final return, while any other id hits default. Example: findByThriftId(3) returns
   * NOT_FOUND_EX and findByThriftId(7) returns null.
   */
  public static ExpungeTagResultField findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    default:
      return null;
    case 0:
      return ExpungeTagResultField.SUCCESS;
    case 1:
      return ExpungeTagResultField.USER_EX;
    case 2:
      return ExpungeTagResultField.SYS_EX;
    case 3:
    }
    return ExpungeTagResultField.NOT_FOUND_EX;
  }

  private ExpungeTagResultField(short id, String wireName)
  {
    this.thriftId = id;
    this.fieldName = wireName;
  }

  public final short getThriftFieldId()
  {
    return this.thriftId;
  }

  @Override
  public final String getFieldName() {
    return this.fieldName;
  }
}
