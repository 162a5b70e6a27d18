/*
 * Lists the seventeen Thrift fields of a sync chunk, pairing each wire id with its field name as
 * TFieldIdEnum requires. findByThriftId turns an id back into its constant through a switch. The
 * static block fills byName with every constant, keyed by name, once the class loads.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SyncChunkField implements TFieldIdEnum
{
  /**
   * Ids run from 1 to 17 in declaration order. A new constant also needs its own case in
   * findByThriftId, because that switch does not read this list.
   */
  CURRENT_TIME((short)1, "currentTime"),
  CHUNK_HIGH_USN((short)2, "chunkHighUsn"),
  UPDATE_COUNT((short)3, "updateCount"),
  NOTES((short)4, "notes"),
  PAGES((short)5, "pages"),
  NOTEBOOKS((short)6, "notebooks"),
  TAGS((short)7, "tags"),
  SEARCHES((short)8, "searches"),
  RESOURCES((short)9, "resources"),
  EXPUNGED_NOTES((short)10, "expungedNotes"),
  EXPUNGED_RESOURCES((short)11, "expungedResources"),
  EXPUNGED_PAGES((short)12, "expungedPages"),
  EXPUNGED_NOTEBOOKS((short)13, "expungedNotebooks"),
  EXPUNGED_TAGS((short)14, "expungedTags"),
  EXPUNGED_SEARCHES((short)15, "expungedSearches"),
  LINKED_NOTEBOOKS((short)16, "linkedNotebooks"),
  EXPUNGED_LINKED_NOTEBOOKS((short)17, "expungedLinkedNotebooks");

  /**
   * Raw map from getFieldName() to its constant, for example "chunkHighUsn" to CHUNK_HIGH_USN. It
   * is filled in the static block and, being private, can change nowhere else.
   */
  private static final Map byName = new HashMap();
  private final short thriftId;
  private final String fieldName;

  @Override
  public final short getThriftFieldId()
  {
    return this.thriftId;
  }

  @Override
  public final String getFieldName()
  {
    return this.fieldName;
  }

  /**
   * Returns null rather than throwing for any id outside 1 to 17, such as 0 or 18.
   */
  public static SyncChunkField findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    case 1:
      return CURRENT_TIME;
    case 2:
      return CHUNK_HIGH_USN;
    case 3:
      return UPDATE_COUNT;
    case 4:
      return NOTES;
    case 5:
      return PAGES;
    case 6:
      return NOTEBOOKS;
    case 7:
      return TAGS;
    case 8:
      return SEARCHES;
    case 9:
      return RESOURCES;
    case 10:
      return EXPUNGED_NOTES;
    case 11:
      return EXPUNGED_RESOURCES;
    case 12:
      return EXPUNGED_PAGES;
    case 13:
      return EXPUNGED_NOTEBOOKS;
    case 14:
      return EXPUNGED_TAGS;
    case 15:
      return EXPUNGED_SEARCHES;
    case 16:
      return LINKED_NOTEBOOKS;
    case 17:
      return EXPUNGED_LINKED_NOTEBOOKS;
    }
    return null;
  }

  private SyncChunkField(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  /**
   * Runs after every constant has been constructed, so EnumSet.allOf yields all seventeen.
   */
  static
  {
    Iterator iterator = EnumSet.allOf(SyncChunkField.class).iterator();
    while (iterator.hasNext())
    {
      SyncChunkField field = (SyncChunkField)iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
}
