/*
 * Maps each of the seventeen Thrift field ids of the note struct, 1 to 17 in declaration order, to
 * a constant carrying that id and its field name. The schemes in this package dispatch on these
 * same raw ids. findByThriftId turns an id back into a constant, and a static map built at class
 * load indexes every constant by its field name.
 */
package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum NoteField implements TFieldIdEnum {

  GUID((short) 1, "guid"),
  BOOK_GUID((short) 2, "bookGuid"),
  TITLE((short) 3, "title"),
  SUMMARY((short) 4, "summary"),
  TYPE((short) 5, "type"),
  PAGES((short) 6, "pages"),
  ATTRIBUTES((short) 7, "attributes"),
  CREATE_TIME((short) 8, "createTime"),
  MODIFY_TIME((short) 9, "modifyTime"),
  DELETE_TIME((short) 10, "deleteTime"),
  ACTIVE((short) 11, "active"),
  TAGS((short) 12, "tags"),
  USN((short) 13, "usn"),
  CONTENT((short) 14, "content"),
  CONTENT_MD5((short) 15, "contentMD5"),
  RESOURCES((short) 16, "resources"),
  PASSWORD((short) 17, "password");

  /**
   * Filled once in the static block below and keyed by getFieldName, so each of the seventeen
   * distinct names maps to exactly one constant.
   */
  private static final Map fieldNameMap;

  static {
    fieldNameMap = new HashMap();
    Iterator iterator = EnumSet.allOf(NoteField.class).iterator();
    NoteField field;
    while (iterator.hasNext()) {
      field = (NoteField) iterator.next();
      fieldNameMap.put(field.getFieldName(), field);
    }
  }

  private final short thriftId;

  private final String fieldName;

  private NoteField(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  /**
   * Returns null rather than throwing for any id outside 1 to 17; for example 13 yields USN, while
   * 0 or 18 yields null.
   */
  public static NoteField findByThriftId(int fieldId) {
    switch (fieldId) {
      case 1:
        return GUID;
      case 2:
        return BOOK_GUID;
      case 3:
        return TITLE;
      case 4:
        return SUMMARY;
      case 5:
        return TYPE;
      case 6:
        return PAGES;
      case 7:
        return ATTRIBUTES;
      case 8:
        return CREATE_TIME;
      case 9:
        return MODIFY_TIME;
      case 10:
        return DELETE_TIME;
      case 11:
        return ACTIVE;
      case 12:
        return TAGS;
      case 13:
        return USN;
      case 14:
        return CONTENT;
      case 15:
        return CONTENT_MD5;
      case 16:
        return RESOURCES;
      case 17:
        return PASSWORD;
      default:
        return null;
    }
  }

  @Override
  public final short getThriftFieldId() {
    return this.thriftId;
  }

  @Override
  public final String getFieldName() {
    return this.fieldName;
  }

}
