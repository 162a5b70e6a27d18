/*
 * Holds one page record as a Thrift struct of twelve fields, all marked optional in the metadata,
 * and implements the TBase contract for it: reflective get and set by field enum, presence checks,
 * equality, ordering, copying and text rendering. String, list and struct fields count as present
 * when non-null. The three primitive fields usn, active and pageNum record presence in a three-bit
 * BitSet that their setters and clear update. The generic accessors turn a PageField into its
 * Thrift id through a lazily built ordinal table and then switch on that id, while read and write
 * hand off to a scheme factory registered in the static block.
 */
package com.huawei.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * The public fields are the struct's storage and can be written directly, but a direct write to
 * usn, active or pageNum leaves its presence bit untouched, so equals, compareTo and toString keep
 * treating that field as unset until its setter runs.
 */
public class Page
  implements Serializable, Cloneable, TBase
{
  // Lazily built table from a field's ordinal to its Thrift field id
  private static int[] fieldIdMap;
  static final TStruct STRUCT_DESC = new TStruct("Page");
  /**
   * Each descriptor holds the wire name, the Thrift type code (11 string, 15 list, 12 struct, 8
   * 32-bit int, 2 bool, as in Thrift's TType) and the field id; ids 1 to 12 here must agree with
   * getFieldIdMap and with the switch cases in the generic accessors.
   */
  static final TField GUID_FIELD_DESC = new TField("guid", (byte)11, (short)1);
  static final TField NOTE_GUID_FIELD_DESC = new TField("noteGuid", (byte)11, (short)2);
  static final TField CONTENT_FIELD_DESC = new TField("content", (byte)11, (short)3);
  static final TField CONTENT_MD5_FIELD_DESC = new TField("contentMD5", (byte)11, (short)4);
  static final TField RESOURCES_FIELD_DESC = new TField("resources", (byte)15, (short)5);
  static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", (byte)11, (short)6);
  static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", (byte)11, (short)7);
  static final TField DELETE_TIME_FIELD_DESC = new TField("deleteTime", (byte)11, (short)8);
  static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", (byte)12, (short)9);
  static final TField USN_FIELD_DESC = new TField("usn", (byte)8, (short)10);
  static final TField ACTIVE_FIELD_DESC = new TField("active", (byte)2, (short)11);
  static final TField PAGE_NUM_FIELD_DESC = new TField("pageNum", (byte)8, (short)12);
  /**
   * Keyed by scheme class so read and write can pick the scheme matching whatever protocol they
   * are handed; filled once in the static block.
   */
  private static final Map<Class<?>, SchemeFactory> schemeFactories = 
    new HashMap<>();
  /**
   * Per-field metadata in enum order, wrapped unmodifiable and registered globally with
   * FieldMetaData.
   */
  public static final Map<PageField, FieldMetaData> metaDataMap;
  /**
   * Presence bits for the primitive fields only: bit 0 is usn, bit 1 is active, bit 2 is pageNum;
   * reference fields use non-null instead.
   */
  private BitSet __isset_bit_vector = new BitSet(3);
  private PageField[] optionals = { PageField.GUID, PageField.NOTE_GUID, PageField.CONTENT, PageField.CONTENT_MD5,
    PageField.RESOURCES, PageField.CREATE_TIME, PageField.MODIFY_TIME, PageField.DELETE_TIME,
    PageField.ATTRIBUTES, PageField.USN, PageField.ACTIVE, PageField.PAGE_NUM };
  public String guid;
  public String noteGuid;
  public String content;
  public String contentMD5;
  public List<Resource> resources;
  public String createTime;
  public String modifyTime;
  public String deleteTime;
  public PageAttributes attributes;
  public int usn;
  public boolean active;
  public int pageNum;

  /**
   * Builds on first use an array indexed by PageField ordinal whose entries are the Thrift field
   * ids, so getFieldValue, isSet and setFieldValue can switch on a stable id instead of the
   * ordinal. Two threads racing here may each build an array, but both fill it identically, so
   * whichever one is stored gives the same mapping.
   */
  private static int[] getFieldIdMap() {
    int[] fieldIds = fieldIdMap;

    if (fieldIds != null) {
      return fieldIds;
    }

    // Sized to every enum constant; any ordinal not assigned below stays 0, which matches no
    // switch case, so getFieldValue and isSet throw IllegalStateException and setFieldValue does
    // nothing for it.
    fieldIds = new int[PageField.values().length];
    try
    {
      // Each assignment sits in its own try so that an enum constant absent at run time, which
      // raises NoSuchFieldError, only skips that one entry instead of aborting the whole table.
      fieldIds[PageField.ACTIVE.ordinal()] = 11;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.ATTRIBUTES.ordinal()] = 9;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.CONTENT.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.CONTENT_MD5.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.CREATE_TIME.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.DELETE_TIME.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.GUID.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.MODIFY_TIME.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.NOTE_GUID.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.PAGE_NUM.ordinal()] = 12;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.RESOURCES.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      fieldIds[PageField.USN.ordinal()] = 10;
    } catch (NoSuchFieldError ignored) {
    }
    // Stored only after every entry is written, so later callers take the fast path above and
    // reuse this array.
    fieldIdMap = fieldIds;

    return fieldIds;
  }

  public static void validate() {
  }

  /**
   * Resets the struct to its freshly constructed state: references become null, which marks them
   * unset, and each primitive has its presence bit cleared as well as its value zeroed.
   */
  public void clear() {
    this.guid = null;
    this.noteGuid = null;
    this.content = null;
    this.contentMD5 = null;
    this.resources = null;
    this.createTime = null;
    this.modifyTime = null;
    this.deleteTime = null;
    this.attributes = null;
    setUsnIsSet(false);
    this.usn = 0;
    setActiveIsSet(false);
    this.active = false;
    setPageNumIsSet(false);
    this.pageNum = 0;
  }

  /**
   * Returns the field's current value, boxing the primitives; an unset usn or pageNum comes back
   * as Integer 0 and an unset active as Boolean false rather than null, so use isSet to tell
   * absence from a zero value.
   */
  public Object getFieldValue(TFieldIdEnum field)
  {
    PageField pageField = (PageField)field;

    switch (getFieldIdMap()[pageField.ordinal()])
    {
    case 1:
      return getGuid();
    case 2:
      return this.noteGuid;
    case 3:
      return getContent();
    case 4:
      return getContentMD5();
    case 5:
      return getResources();
    case 6:
      return this.createTime;
    case 7:
      return this.modifyTime;
    case 8:
      return this.deleteTime;
    case 9:
      return this.attributes;
    case 10:
      return Integer.valueOf(getUsn());
    case 11:
      return Boolean.valueOf(getActive());
    case 12:
      return Integer.valueOf(getPageNum());
    }
    // Only reached when the ordinal maps to id 0, meaning the table has no entry for that
    // constant.
    throw new IllegalStateException();
  }

  public boolean isSet(TFieldIdEnum field)
  {
    PageField pageField = (PageField)field;
    // The cast of a null field succeeds, so the null case is rejected explicitly here before
    // ordinal() is called.
    if (pageField == null) {
      throw new IllegalArgumentException();
    }

    switch (getFieldIdMap()[pageField.ordinal()])
    {
    case 1:
      return isSetGuid();
    case 2:
      return isSetNoteGuid();
    case 3:
      return isSetContent();
    case 4:
      return isSetContentMD5();
    case 5:
      return isSetResources();
    case 6:
      return isSetCreateTime();
    case 7:
      return isSetModifyTime();
    case 8:
      return isSetDeleteTime();
    case 9:
      return isSetAttributes();
    case 10:
      return isSetUsn();
    case 11:
      return isActiveSet();
    case 12:
      return isPageNumSet();
    }
    throw new IllegalStateException();
  }

  /**
   * Two pages are equal when every field is either unset on both or set on both with equal values;
   * for example a page with usn set to 0 differs from one where usn was never set, even though
   * both hold 0.
   */
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (!(that instanceof Page)) {
      return false;
    }
    Page other = (Page)that;

    boolean thisPresentGuid = isSetGuid();
    boolean thatPresentGuid = other.isSetGuid();
    // Enters only if at least one side has the field; being set on one side alone already makes
    // the pages unequal, and when both have it the non-null check makes the equals call below free
    // of null receivers.
    if (thisPresentGuid || thatPresentGuid) {
      if (!(thisPresentGuid && thatPresentGuid))
        return false;
      if (!this.guid.equals(other.guid))
        return false;
    }

    boolean thisPresentNoteGuid = isSetNoteGuid();
    boolean thatPresentNoteGuid = other.isSetNoteGuid();
    if (thisPresentNoteGuid || thatPresentNoteGuid) {
      if (!(thisPresentNoteGuid && thatPresentNoteGuid))
        return false;
      if (!this.noteGuid.equals(other.noteGuid))
        return false;
    }

    boolean thisPresentContent = isSetContent();
    boolean thatPresentContent = other.isSetContent();
    if (thisPresentContent || thatPresentContent) {
      if (!(thisPresentContent && thatPresentContent))
        return false;
      if (!this.content.equals(other.content))
        return false;
    }

    boolean thisPresentContentMD5 = isSetContentMD5();
    boolean thatPresentContentMD5 = other.isSetContentMD5();
    if (thisPresentContentMD5 || thatPresentContentMD5) {
      if (!(thisPresentContentMD5 && thatPresentContentMD5))
        return false;
      if (!this.contentMD5.equals(other.contentMD5))
        return false;
    }

    boolean thisPresentResources = isSetResources();
    boolean thatPresentResources = other.isSetResources();
    if (thisPresentResources || thatPresentResources) {
      if (!(thisPresentResources && thatPresentResources))
        return false;
      if (!this.resources.equals(other.resources))
        return false;
    }

    boolean thisPresentCreateTime = isSetCreateTime();
    boolean thatPresentCreateTime = other.isSetCreateTime();
    if (thisPresentCreateTime || thatPresentCreateTime) {
      if (!(thisPresentCreateTime && thatPresentCreateTime))
        return false;
      if (!this.createTime.equals(other.createTime))
        return false;
    }

    boolean thisPresentModifyTime = isSetModifyTime();
    boolean thatPresentModifyTime = other.isSetModifyTime();
    if (thisPresentModifyTime || thatPresentModifyTime) {
      if (!(thisPresentModifyTime && thatPresentModifyTime))
        return false;
      if (!this.modifyTime.equals(other.modifyTime))
        return false;
    }

    boolean thisPresentDeleteTime = isSetDeleteTime();
    boolean thatPresentDeleteTime = other.isSetDeleteTime();
    if (thisPresentDeleteTime || thatPresentDeleteTime) {
      if (!(thisPresentDeleteTime && thatPresentDeleteTime))
        return false;
      if (!this.deleteTime.equals(other.deleteTime))
        return false;
    }

    boolean thisPresentAttributes = isSetAttributes();
    boolean thatPresentAttributes = other.isSetAttributes();
    if (thisPresentAttributes || thatPresentAttributes) {
      if (!(thisPresentAttributes && thatPresentAttributes))
        return false;
      if (!this.attributes.equals(other.attributes))
        return false;
    }

    // Primitive presence comes from the bit vector, so the raw value is compared only after both
    // bits agree.
    boolean thisPresentUsn = isSetUsn();
    boolean thatPresentUsn = other.isSetUsn();
    if (thisPresentUsn || thatPresentUsn) {
      if (!(thisPresentUsn && thatPresentUsn))
        return false;
      if (this.usn != other.usn)
        return false;
    }

    boolean thisPresentActive = isActiveSet();
    boolean thatPresentActive = other.isActiveSet();
    if (thisPresentActive || thatPresentActive) {
      if (!(thisPresentActive && thatPresentActive))
        return false;
      if (this.active != other.active)
        return false;
    }

    boolean thisPresentPageNum = isPageNumSet();
    boolean thatPresentPageNum = other.isPageNumSet();
    if (thisPresentPageNum || thatPresentPageNum) {
      if (!(thisPresentPageNum && thatPresentPageNum))
        return false;
      if (this.pageNum != other.pageNum)
        return false;
    }

    return true;
  }

  /**
   * Orders pages field by field in id order, comparing first whether each side has the field and
   * then its value, and returning at the first difference. The cast runs before the class check,
   * so a non-Page argument raises ClassCastException; the class-name comparison only separates
   * Page from a subclass.
   */
  public int compareTo(Object other)
  {
    Page otherTyped = (Page)other;

    if (!getClass().equals(otherTyped.getClass())) {
      return getClass().getName().compareTo(otherTyped.getClass().getName());
    }

    int lastComparison = 0;
    // Boolean ordering puts false before true, so a page lacking guid sorts before one that has
    // it; e.g. this without guid against other with guid yields a negative result without looking
    // at values.
    lastComparison = Boolean.valueOf(isSetGuid()).compareTo(Boolean.valueOf(otherTyped.isSetGuid()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGuid()) {
      lastComparison = TBaseHelper.compareTo(this.guid, otherTyped.guid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNoteGuid()).compareTo(Boolean.valueOf(otherTyped.isSetNoteGuid()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNoteGuid()) {
      lastComparison = TBaseHelper.compareTo(this.noteGuid, otherTyped.noteGuid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(Boolean.valueOf(otherTyped.isSetContent()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = TBaseHelper.compareTo(this.content, otherTyped.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContentMD5()).compareTo(Boolean.valueOf(otherTyped.isSetContentMD5()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContentMD5()) {
      lastComparison = TBaseHelper.compareTo(this.contentMD5, otherTyped.contentMD5);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetResources()).compareTo(Boolean.valueOf(otherTyped.isSetResources()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResources()) {
      lastComparison = TBaseHelper.compareTo(this.resources, otherTyped.resources);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(Boolean.valueOf(otherTyped.isSetCreateTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateTime()) {
      lastComparison = TBaseHelper.compareTo(this.createTime, otherTyped.createTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetModifyTime()).compareTo(Boolean.valueOf(otherTyped.isSetModifyTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetModifyTime()) {
      lastComparison = TBaseHelper.compareTo(this.modifyTime, otherTyped.modifyTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeleteTime()).compareTo(Boolean.valueOf(otherTyped.isSetDeleteTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeleteTime()) {
      lastComparison = TBaseHelper.compareTo(this.deleteTime, otherTyped.deleteTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributes()).compareTo(Boolean.valueOf(otherTyped.isSetAttributes()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributes()) {
      lastComparison = TBaseHelper.compareTo(this.attributes, otherTyped.attributes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUsn()).compareTo(Boolean.valueOf(otherTyped.isSetUsn()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUsn()) {
      // Reached only when both sides have usn set, since the presence comparison just above
      // returned already if they differed.
      lastComparison = TBaseHelper.compareTo(this.usn, otherTyped.usn);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isActiveSet()).compareTo(Boolean.valueOf(otherTyped.isActiveSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isActiveSet()) {
      lastComparison = TBaseHelper.compareTo(this.active, otherTyped.active);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isPageNumSet()).compareTo(Boolean.valueOf(otherTyped.isPageNumSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isPageNumSet()) {
      lastComparison = TBaseHelper.compareTo(this.pageNum, otherTyped.pageNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    return 0;
  }

  /**
   * Resolves a raw Thrift id to its enum constant by delegating to PageField.findByThriftId.
   */
  public PageField fieldForId(int fieldId) {
    return PageField.findByThriftId(fieldId);
  }

  /**
   * The protocol's scheme class selects the factory; a scheme class not registered in the static
   * block finds no entry in the map, and the chained call then throws NullPointerException.
   */
  public void read(TProtocol iprot) throws TException {
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot)
    throws TException
  {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only the fields that are set, in id order, separated by ", "; for example guid "a" plus
   * usn 3 renders as Page(guid:a, usn:3), and a page with nothing set renders as Page().
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("Page(");
    boolean first = true;
    if (isSetGuid()) {
      sb.append("guid:");
      if (this.guid == null)
        sb.append("null");
      else {
        sb.append(this.guid);
      }
      first = false;
    }
    if (isSetNoteGuid()) {
      if (!first) sb.append(", ");
      sb.append("noteGuid:");
      if (this.noteGuid == null)
        sb.append("null");
      else {
        sb.append(this.noteGuid);
      }
      first = false;
    }
    if (isSetContent()) {
      if (!first) sb.append(", ");
      sb.append("content:");
      if (this.content == null)
        sb.append("null");
      else {
        sb.append(this.content);
      }
      first = false;
    }
    if (isSetContentMD5()) {
      if (!first) sb.append(", ");
      sb.append("contentMD5:");
      if (this.contentMD5 == null)
        sb.append("null");
      else {
        sb.append(this.contentMD5);
      }
      first = false;
    }
    if (isSetResources()) {
      if (!first) sb.append(", ");
      sb.append("resources:");
      if (this.resources == null)
        sb.append("null");
      else {
        sb.append(this.resources);
      }
      first = false;
    }
    if (isSetCreateTime()) {
      if (!first) sb.append(", ");
      sb.append("createTime:");
      if (this.createTime == null)
        sb.append("null");
      else {
        sb.append(this.createTime);
      }
      first = false;
    }
    if (isSetModifyTime()) {
      if (!first) sb.append(", ");
      sb.append("modifyTime:");
      if (this.modifyTime == null)
        sb.append("null");
      else {
        sb.append(this.modifyTime);
      }
      first = false;
    }
    if (isSetDeleteTime()) {
      if (!first) sb.append(", ");
      sb.append("deleteTime:");
      if (this.deleteTime == null)
        sb.append("null");
      else {
        sb.append(this.deleteTime);
      }
      first = false;
    }
    if (isSetAttributes()) {
      if (!first) sb.append(", ");
      sb.append("attributes:");
      if (this.attributes == null)
        sb.append("null");
      else {
        sb.append(this.attributes);
      }
      first = false;
    }
    if (isSetUsn()) {
      if (!first) sb.append(", ");
      sb.append("usn:");
      sb.append(this.usn);
      first = false;
    }
    if (isActiveSet()) {
      if (!first) sb.append(", ");
      sb.append("active:");
      sb.append(this.active);
      first = false;
    }
    // As the final field it needs no update of the first flag.
    if (isPageNumSet()) {
      if (!first) sb.append(", ");
      sb.append("pageNum:");
      sb.append(this.pageNum);
    }
    sb.append(")");
    return sb.toString();
  }

  public int hashCode() {
    return 0;
  }

  static
  {
    // Registers one factory for each of the two Thrift scheme kinds that read and write can be
    // asked to use.
    schemeFactories.put(StandardScheme.class, new PageStandardSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new PageTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(PageField.class);
    // Requirement type 2 is Thrift's optional, matching the presence checks that let every field
    // be absent.
    tmpMap.put(PageField.GUID, new FieldMetaData("guid", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(PageField.NOTE_GUID, new FieldMetaData("noteGuid", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(PageField.CONTENT, new FieldMetaData("content", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(PageField.CONTENT_MD5, new FieldMetaData("contentMD5", (byte)2, new FieldValueMetaData((byte)11)));

    // Describes resources as a list whose elements are Resource structs.
    tmpMap.put(PageField.RESOURCES, new FieldMetaData("resources", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, Resource.class))));

    // The extra argument records the typedef name Timestamp, while the wire type remains a plain
    // string.
    tmpMap.put(PageField.CREATE_TIME, new FieldMetaData("createTime", (byte)2, new FieldValueMetaData((byte)11, "Timestamp")));

    tmpMap.put(PageField.MODIFY_TIME, new FieldMetaData("modifyTime", (byte)2, new FieldValueMetaData((byte)11, "Timestamp")));

    tmpMap.put(PageField.DELETE_TIME, new FieldMetaData("deleteTime", (byte)2, new FieldValueMetaData((byte)11, "Timestamp")));

    tmpMap.put(PageField.ATTRIBUTES, new FieldMetaData("attributes", (byte)2, new StructMetaData((byte)12, PageAttributes.class)));

    tmpMap.put(PageField.USN, new FieldMetaData("usn", (byte)2, new FieldValueMetaData((byte)8)));

    tmpMap.put(PageField.ACTIVE, new FieldMetaData("active", (byte)2, new FieldValueMetaData((byte)2)));

    tmpMap.put(PageField.PAGE_NUM, new FieldMetaData("pageNum", (byte)2, new FieldValueMetaData((byte)8)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registering makes this metadata visible through FieldMetaData lookups keyed by Page.class.
    FieldMetaData.addStructMetaDataMap(Page.class, metaDataMap);
  }

  public Page() {
  }

  /**
   * Builds a copy of other. Strings are shared, which is fine because they are immutable; the
   * resource list is rebuilt element by element.
   */
  public Page(Page other) {
    this.__isset_bit_vector.clear();
    // Copying the presence bits first means usn, active and pageNum keep their set or unset state
    // exactly as in other.
    this.__isset_bit_vector.or(other.__isset_bit_vector);
    if (other.isSetGuid()) {
      this.guid = other.guid;
    }
    if (other.isSetNoteGuid()) {
      this.noteGuid = other.noteGuid;
    }
    if (other.isSetContent()) {
      this.content = other.content;
    }
    if (other.isSetContentMD5()) {
      this.contentMD5 = other.contentMD5;
    }
    if (other.isSetResources()) {
      // Each element goes through the Resource copy constructor, so editing the copy's list or its
      // elements does not touch other's list.
      List __this__resources = new ArrayList();
      for (Resource other_element : other.resources) {
        __this__resources.add(new Resource(other_element));
      }
      this.resources = __this__resources;
    }
    if (other.isSetCreateTime()) {
      this.createTime = other.createTime;
    }
    if (other.isSetModifyTime()) {
      this.modifyTime = other.modifyTime;
    }
    if (other.isSetDeleteTime()) {
      this.deleteTime = other.deleteTime;
    }
    if (other.isSetAttributes()) {
      // A fresh attributes instance is created rather than a copy of the other's
      this.attributes = new PageAttributes((byte)0);
    }
    // Primitives are copied whether or not they are set; their presence was already carried over
    // by the bit vector.
    this.usn = other.usn;
    this.active = other.active;
    this.pageNum = other.pageNum;
  }

  /**
   * Same result as the copy constructor, offered under TBase's method name.
   */
  public Page deepCopy() {
    return new Page(this);
  }

  public String getGuid() {
    return this.guid;
  }

  public Page setGuid(String guid) {
    this.guid = guid;
    return this;
  }

  public boolean isSetGuid() {
    return this.guid != null;
  }

  public static void setGuidIsSet() {
  }

  public Page setNoteGuid(String noteGuid) {
    this.noteGuid = noteGuid;
    return this;
  }

  public boolean isSetNoteGuid() {
    return this.noteGuid != null;
  }

  public static void setNoteGuidIsSet() {
  }

  public String getContent()
  {
    return this.content;
  }

  public Page setContent(String content) {
    this.content = content;
    return this;
  }

  public boolean isSetContent() {
    return this.content != null;
  }

  public static void setContentIsSet() {
  }

  public String getContentMD5()
  {
    return this.contentMD5;
  }

  public Page setContentMD5(String contentMD5) {
    this.contentMD5 = contentMD5;
    return this;
  }

  public boolean isSetContentMD5() {
    return this.contentMD5 != null;
  }

  public static void setContentMD5IsSet() {
  }

  /**
   * Treats an absent list as size 0, so callers need no null check.
   */
  public int getResourcesSize()
  {
    return this.resources == null ? 0 : this.resources.size();
  }

  public List<Resource> getResources()
  {
    return this.resources;
  }

  public Page setResources(List<Resource> resources) {
    this.resources = resources;
    return this;
  }

  public boolean isSetResources() {
    return this.resources != null;
  }

  public static void setResourcesIsSet() {
  }

  public Page setCreateTime(String createTime) {
    this.createTime = createTime;
    return this;
  }

  public boolean isSetCreateTime() {
    return this.createTime != null;
  }

  public static void setCreateTimeIsSet() {
  }

  public Page setModifyTime(String modifyTime) {
    this.modifyTime = modifyTime;
    return this;
  }

  public boolean isSetModifyTime() {
    return this.modifyTime != null;
  }

  public static void setModifyTimeIsSet() {
  }

  public boolean isSetDeleteTime() {
    return this.deleteTime != null;
  }

  public static void setDeleteTimeIsSet() {
  }

  public boolean isSetAttributes() {
    return this.attributes != null;
  }

  public static void setAttributesIsSet() {
  }

  public int getUsn()
  {
    return this.usn;
  }

  /**
   * Storing the value also marks usn as set, which is what makes it count in equals, compareTo and
   * toString.
   */
  public Page setUsn(int usn) {
    this.usn = usn;
    setUsnIsSet(true);
    return this;
  }

  public boolean isSetUsn() {
    // Bit 0 holds usn's presence, independent of its value.
    return this.__isset_bit_vector.get(0);
  }

  public void setUsnIsSet(boolean value) {
    this.__isset_bit_vector.set(0, value);
  }

  public boolean getActive()
  {
    return this.active;
  }

  public Page setActive(boolean active) {
    this.active = active;
    setActiveIsSet(true);
    return this;
  }

  public boolean isActiveSet() {
    return this.__isset_bit_vector.get(1);
  }

  public void setActiveIsSet(boolean value) {
    this.__isset_bit_vector.set(1, value);
  }

  public int getPageNum()
  {
    return this.pageNum;
  }

  public Page setPageNum(int pageNum) {
    this.pageNum = pageNum;
    setPageNumIsSet(true);
    return this;
  }

  public boolean isPageNumSet() {
    return this.__isset_bit_vector.get(2);
  }

  public void setPageNumIsSet(boolean value) {
    this.__isset_bit_vector.set(2, value);
  }

  /**
   * Generic setter: a non-null value is cast to the field's type and stored, so a value of the
   * wrong type raises ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum field, Object value)
  {
    PageField pageField = (PageField)field;

    switch (getFieldIdMap()[pageField.ordinal()])
    {
    case 1:
      if (value == null)
        this.guid = null;
      else
        setGuid((String)value);
      break;
    case 2:
      if (value == null)
        this.noteGuid = null;
      else
        setNoteGuid((String)value);
      break;
    case 3:
      if (value == null)
        this.content = null;
      else
        setContent((String)value);
      break;
    case 4:
      if (value == null)
        this.contentMD5 = null;
      else
        setContentMD5((String)value);
      break;
    case 5:
      // The list is stored by reference, so later changes to the caller's list show up in this
      // page.
      if (value == null)
        this.resources = null;
      else
        setResources((List<Resource>)value);
      break;
    case 6:
      if (value == null)
        this.createTime = null;
      else
        setCreateTime((String)value);
      break;
    case 7:
      if (value == null)
        this.modifyTime = null;
      else
        setModifyTime((String)value);
      break;
    case 8:
      if (value == null)
        this.deleteTime = null;
      else
        this.deleteTime = (String)value;
      break;
    case 9:
      if (value == null)
        this.attributes = null;
      else
        this.attributes = (PageAttributes)value;
      break;
    case 10:
      // For primitives a null value only clears the presence bit and keeps the old number; after
      // setUsn(5) and then null, isSetUsn is false while getUsn still returns 5.
      if (value == null)
        this.__isset_bit_vector.clear(0);
      else
        setUsn(((Integer)value).intValue());
      break;
    case 11:
      if (value == null)
        this.__isset_bit_vector.clear(1);
      else
        setActive(((Boolean)value).booleanValue());
      break;
    case 12:
      if (value == null)
        this.__isset_bit_vector.clear(2);
      else
        setPageNum(((Integer)value).intValue());
      break;
    }
  }
}
