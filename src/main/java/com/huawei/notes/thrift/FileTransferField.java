/*
 * Identifies the four Thrift fields of a struct (ids 1 to 4) and pairs each id with its field
 * name, so serializers can resolve fields read off the wire by number; a map keyed by name is
 * filled once when the enum class loads.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum FileTransferField implements TFieldIdEnum {
  TRANSACTION_ID((short)1, "transactionId"), TOTAL_SIZE((short)2, "totalSize"), FILEINFO((short)3, "fileinfo"), MGW_DATA((short)4, "mgwData");

  private static final Map fieldNameMap = new HashMap();

  static {
    for (FileTransferField field : EnumSet.allOf(FileTransferField.class))
      fieldNameMap.put(field.getFieldName(), field);
  }

  private final String fieldName;

  private final short thriftId;

  FileTransferField(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  /**
   * Returns null for any id outside 1 to 4, such as 0 or 5, so callers must handle unknown fields
   * themselves.
   */
  public static FileTransferField findByThriftId(int fieldId) {
    switch (fieldId) {
    case 1:
      return TRANSACTION_ID;
    case 2:
      return TOTAL_SIZE;
    case 3:
      return FILEINFO;
    case 4:
      return MGW_DATA;
    }
    return null;
  }

  public final String getFieldName() {
    return this.fieldName;
  }

  public final short getThriftFieldId() {
    return this.thriftId;
  }
}
