/*
 * Holds one resource record as an Apache Thrift struct with fourteen fields, and implements the
 * TBase contract so Thrift protocols and generic Thrift code can read, write, copy, compare and
 * inspect it. Presence is tracked in two ways. Object fields (the strings and the attributes
 * struct) count as set when non-null. The four primitive fields (usn, active, resourceUsage,
 * parentType) each keep a flag in a shared BitSet, which their setters raise and clear() lowers.
 * equals, compareTo and toString all go through these presence checks, so a primitive whose flag
 * is down is treated as absent whatever value it holds.
 */
package com.huawei.resource;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class Resource implements Serializable, Cloneable, TBase {

  /**
   * Struct descriptor naming this struct Resource; it is package-private so code in the same
   * package can reach it along with the field descriptors.
   */
  static final TStruct STRUCT_DESC = new TStruct("Resource");

  /**
   * Each TField pairs a field name with a Thrift type code and a field id. Ids run 1 to 14 in
   * declaration order. Fields of the same Java type share a code: every String field carries 11,
   * and both int fields carry 8.
   */
  static final TField GUID_FIELD_DESC = new TField("guid", (byte)11, (short)1);
  static final TField MIME_FIELD_DESC = new TField("mime", (byte)11, (short)2);
  static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", (byte)12, (short)3);
  static final TField RESOURCE_MD5_FIELD_DESC = new TField("resourceMD5", (byte)11, (short)4);
  static final TField USN_FIELD_DESC = new TField("usn", (byte)8, (short)5);
  static final TField ACTIVE_FIELD_DESC = new TField("active", (byte)2, (short)6);
  static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", (byte)11, (short)7);
  static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", (byte)11, (short)8);
  static final TField DELETE_TIME_FIELD_DESC = new TField("deleteTime", (byte)11, (short)9);
  static final TField FILE_NAME_FIELD_DESC = new TField("fileName", (byte)11, (short)10);
  static final TField RESOURCE_USAGE_FIELD_DESC = new TField("resourceUsage", (byte)3, (short)11);
  static final TField FILE_PATH_FIELD_DESC = new TField("filePath", (byte)11, (short)12);
  static final TField PARENT_GUID_FIELD_DESC = new TField("parentGuid", (byte)11, (short)13);
  static final TField PARENT_TYPE_FIELD_DESC = new TField("parentType", (byte)8, (short)14);

  /**
   * Maps a scheme class to the factory that serializes this struct. The static initializer fills
   * it, and read and write index it with the protocol's getScheme() result. It is declared with
   * raw types, so callers cast the value to SchemeFactory.
   */
  private static final Map schemes = new HashMap();
  /**
   * The fields are public, so they can be assigned without the setters. For the four primitives, a
   * direct assignment leaves the BitSet flag untouched, and the new value is then treated as
   * unset.
   */
  public String guid;
  public String mime;
  public ResourceAttributes attributes;
  public String resourceMD5;
  public int usn;
  public boolean active;
  public String createTime;
  public String modifyTime;
  public String deleteTime;
  public String fileName;
  /**
   * A signed Java byte, so it holds values from -128 to 127.
   */
  public byte resourceUsage;
  public String filePath;
  public String parentGuid;
  public int parentType;
  /**
   * Assigned once in the static initializer as an unmodifiable EnumMap keyed by ResourceField.
   */
  public static final Map metaDataMap;

  /**
   * Presence flags for the primitive fields only: bit 0 is usn, 1 is active, 2 is resourceUsage
   * and 3 is parentType. Object fields need no bit because null already marks them absent.
   */
  private BitSet issetBitVector;
  /**
   * Lists every field of the struct, in field-id order.
   */
  private ResourceField[] optionals;


  public Resource() {
    // One bit per primitive field, all starting false. A fresh instance therefore reports every
    // field unset, even though usn, active, resourceUsage and parentType hold their Java defaults.
    this.issetBitVector = new BitSet(4);
    this.optionals = new ResourceField[]{ResourceField.GUID, ResourceField.MIME, ResourceField.ATTRIBUTES, ResourceField.RESOURCE_MD5, ResourceField.USN, ResourceField.ACTIVE, ResourceField.CREATE_TIME, ResourceField.MODIFY_TIME, ResourceField.DELETE_TIME, ResourceField.FILE_NAME, ResourceField.RESOURCE_USAGE, ResourceField.FILE_PATH, ResourceField.PARENT_GUID, ResourceField.PARENT_TYPE};
  }

  /**
   * Returns the instance to its freshly constructed state. Object fields go to null, and each
   * primitive has its flag lowered and its value zeroed, so isSet is false for every field
   * afterwards.
   */
  @Override
  public void clear() {
    this.guid = null;
    this.mime = null;
    this.attributes = null;
    this.resourceMD5 = null;
    setUsnIsSet(false);
    this.usn = 0;
    setActiveIsSet(false);
    this.active = false;
    this.createTime = null;
    this.modifyTime = null;
    this.deleteTime = null;
    this.fileName = null;
    setResourceUsageIsSet(false);
    this.resourceUsage = 0;
    this.filePath = null;
    this.parentGuid = null;
    setParentTypeIsSet(false);
    this.parentType = 0;
  }

  public Resource(Resource other) {
	    // Runs the no-arg constructor first so the BitSet exists before the other instance's flags
	    // are copied into it.
	    this();
	    // Clearing and then OR-ing leaves exactly the other instance's bits. For example, if the
	    // other has bits {0, 3}, this copy has usn and parentType flagged and nothing else.
	    this.issetBitVector.clear();
	    this.issetBitVector.or(other.issetBitVector);
	    // Strings are shared by reference, which Java string immutability allows.
	    if(other.isSetGuid()) {
	      this.guid = other.guid;
	    }
	    if(other.isSetMime()) {
	      this.mime = other.mime;
	    }
	    if(other.isSetAttributes()) {
	      // attributes is not shared by reference; a new ResourceAttributes is built from the
	      // other instance's object.
	      this.attributes = new ResourceAttributes(other.attributes);
	    }
	    if(other.isSetResourceMD5()) {
	      this.resourceMD5 = other.resourceMD5;
	    }
	    // Primitive values are copied whether or not they are flagged. Whether they count as
	    // present is decided by the bits copied above.
	    this.usn = other.usn;
	    this.active = other.active;
	    if(other.isSetCreateTime()) {
	      this.createTime = other.createTime;
	    }
	    if(other.isSetModifyTime()) {
	      this.modifyTime = other.modifyTime;
	    }
	    if(other.isSetDeleteTime()) {
	      this.deleteTime = other.deleteTime;
	    }
	    if(other.isSetFileName()) {
	      this.fileName = other.fileName;
	    }
	    this.resourceUsage = other.resourceUsage;
	    if(other.isSetFilePath()) {
	      this.filePath = other.filePath;
	    }
	    if(other.isSetParentGuid()) {
	      this.parentGuid = other.parentGuid;
	    }
	    this.parentType = other.parentType;
	  }

  @Override
  public TBase deepCopy() {
    // Goes through the copy constructor. The result has the same flags, shares the string values
    // and gets its own ResourceAttributes object.
    return new Resource(this);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Delegates the lookup from wire id to field constant to ResourceField.findByThriftId.
    return ResourceField.findByThriftId(fieldId);
  }

  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch. A TFieldIdEnum that is not a ResourceField fails
    // the cast below with ClassCastException.
    if(field == null) {
      throw new IllegalArgumentException();
    } else {
      // Dispatches to the typed presence checks, so the null-or-flag rule here is the same as in
      // the isSet methods.
      switch ((ResourceField) field) {
      case GUID:
        return this.isSetGuid();
      case MIME:
        return this.isSetMime();
      case ATTRIBUTES:
        return this.isSetAttributes();
      case RESOURCE_MD5:
        return this.isSetResourceMD5();
      case USN:
        return this.isSetUsn();
      case ACTIVE:
        return this.isSetActive();
      case CREATE_TIME:
        return this.isSetCreateTime();
      case MODIFY_TIME:
        return this.isSetModifyTime();
      case DELETE_TIME:
        return this.isSetDeleteTime();
      case FILE_NAME:
        return this.isSetFileName();
      case RESOURCE_USAGE:
        return this.isSetResourceUsage();
      case FILE_PATH:
        return this.isSetFilePath();
      case PARENT_GUID:
        return this.isSetParentGuid();
      case PARENT_TYPE:
        return this.isSetParentType();
      default:
    	 throw new IllegalStateException();
      }
    }
  }

  public final String getGuid() {
    return this.guid;
  }

  public final Resource setGuid(String guid) {
    this.guid = guid;
    return this;
  }

  /**
   * String fields have no separate flag: set means non-null, so setGuid(null) unsets the field.
   */
  public final boolean isSetGuid() {
    return this.guid != null;
  }

  public static void guidNoOp() {}

  public final String getMime() {
    return this.mime;
  }

  public final Resource setMime(String mime) {
    this.mime = mime;
    return this;
  }

  public final boolean isSetMime() {
    return this.mime != null;
  }

  public static void markMimeSet() {}

  public final ResourceAttributes getAttributes() {
    return this.attributes;
  }

  /**
   * Stores the reference as given, so the caller's object and this struct hold the same
   * ResourceAttributes.
   */
  public final Resource setAttributes(ResourceAttributes attributes) {
    this.attributes = attributes;
    return this;
  }

  public final boolean isSetAttributes() {
    return this.attributes != null;
  }

  public static void attributesNoOp() {}

  public final String getResourceMD5() {
    return this.resourceMD5;
  }

  public final Resource setResourceMD5(String resourceMD5) {
    this.resourceMD5 = resourceMD5;
    return this;
  }

  public final boolean isSetResourceMD5() {
    return this.resourceMD5 != null;
  }

  public static void markResourceMD5Set() {}


  public final int getUsn() {
    return this.usn;
  }

  /**
   * Raises bit 0 along with the value. Without the flag, equals, compareTo and toString would skip
   * usn.
   */
  public final Resource setUsn(int usn) {
    this.usn = usn;
    setUsnIsSet(true);
    return this;
  }

  /**
   * Reads bit 0, not the value. A usn of 0 set through setUsn counts as present, while the default
   * 0 of a fresh instance does not.
   */
  public final boolean isSetUsn() {
    return this.issetBitVector.get(0);
  }

  /**
   * Lets callers lower or raise the flag without touching the value; clear() uses it this way
   * before zeroing usn.
   */
  public final void setUsnIsSet(boolean value) {
    this.issetBitVector.set(0, value);
  }


  public final boolean isActive() {
    return this.active;
  }

  /**
   * Raising bit 1 is what distinguishes an explicitly set false from the default false of an unset
   * field.
   */
  public final Resource setActive(boolean active) {
    this.active = active;
    setActiveIsSet(true);
    return this;
  }

  public final boolean isSetActive() {
    return this.issetBitVector.get(1);
  }

  public final void setActiveIsSet(boolean value) {
    this.issetBitVector.set(1, value);
  }


  /**
   * The time fields are plain strings in this class. The metadata below tags them with the
   * Timestamp type name, but this class does no parsing or checking of their contents.
   */
  public final String getCreateTime() {
    return this.createTime;
  }

  public final Resource setCreateTime(String createTime) {
    this.createTime = createTime;
    return this;
  }

  public final boolean isSetCreateTime() {
    return this.createTime != null;
  }

  public static void createTimeNoOp() {}

  public final String getModifyTime() {
    return this.modifyTime;
  }

  public final Resource setModifyTime(String modifyTime) {
    this.modifyTime = modifyTime;
    return this;
  }

  public static void modifyTimeNoOp() {}


  public final boolean isSetModifyTime() {
    return this.modifyTime != null;
  }

  /**
   * deleteTime is assigned through the public field or through setFieldValue with DELETE_TIME, and
   * it counts as set when non-null.
   */
  public final String getDeleteTime() {
    return this.deleteTime;
  }

  public final boolean isSetDeleteTime() {
    return this.deleteTime != null;
  }

  public static void deleteTimeNoOp() {}

  public final String getFileName() {
    return this.fileName;
  }

  public final Resource setFileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  public final boolean isSetFileName() {
    return this.fileName != null;
  }

  public static void markFileNameSet() {}

  public final byte getResourceUsage() {
    return this.resourceUsage;
  }

  /**
   * Raises bit 2 together with the value.
   */
  public final Resource setResourceUsage(byte resourceUsage) {
    this.resourceUsage = resourceUsage;
    setResourceUsageIsSet(true);
    return this;
  }

  public final boolean isSetResourceUsage() {
    return this.issetBitVector.get(2);
  }

  public final void setResourceUsageIsSet(boolean value) {
    this.issetBitVector.set(2, value);
  }

  public final String getFilePath() {
    return this.filePath;
  }

  public final Resource setFilePath(String filePath) {
    this.filePath = filePath;
    return this;
  }

  public final boolean isSetFilePath() {
    return this.filePath != null;
  }

  public static void markFilePathSet() {}

  public final String getParentGuid() {
    return this.parentGuid;
  }

  public final Resource setParentGuid(String parentGuid) {
    this.parentGuid = parentGuid;
    return this;
  }

  public final boolean isSetParentGuid() {
    return this.parentGuid != null;
  }

  public static void markParentGuidSet() {}

  public final int getParentType() {
    return this.parentType;
  }

  /**
   * Raises bit 3 together with the value.
   */
  public final Resource setParentType(int parentType) {
    this.parentType = parentType;
    setParentTypeIsSet(true);
    return this;
  }

  public static void parentTypeNoOp() {}

  public final boolean isSetParentType() {
    // Bit 3 is the last of the four flags sized in the constructor.
    return this.issetBitVector.get(3);
  }

  public final void setParentTypeIsSet(boolean value) {
    this.issetBitVector.set(3, value);
  }


  /**
   * Returns the stored value whether or not the field is set. Unset primitives come back boxed
   * with their current value, for example Integer 0 for a fresh usn, and unset object fields come
   * back as null. Callers that need to know presence must ask isSet.
   */
  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((ResourceField) field) {
    case GUID:
      return this.getGuid();
    case MIME:
      return this.getMime();
    case ATTRIBUTES:
      return this.getAttributes();
    case RESOURCE_MD5:
      return this.getResourceMD5();
    case USN:
      // Primitives are boxed so the method can return Object. setFieldValue expects the same
      // wrapper types back: Integer, Boolean and Byte.
      return Integer.valueOf(this.getUsn());
    case ACTIVE:
      return Boolean.valueOf(this.isActive());
    case CREATE_TIME:
      return this.getCreateTime();
    case MODIFY_TIME:
      return this.getModifyTime();
    case DELETE_TIME:
      return this.getDeleteTime();
    case FILE_NAME:
      return this.getFileName();
    case RESOURCE_USAGE:
      return Byte.valueOf(this.getResourceUsage());
    case FILE_PATH:
      return this.getFilePath();
    case PARENT_GUID:
      return this.getParentGuid();
    case PARENT_TYPE:
      return Integer.valueOf(this.getParentType());
    default:
      throw new IllegalStateException();
    }
  }

  /**
   * Null unsets a field. Object fields become null, while for primitives only the flag is lowered
   * and the stored value stays. Non-null values are cast to the field's type, so passing a Long
   * for usn throws ClassCastException.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((ResourceField) field) {
    case GUID:
      if(value == null) {
        this.guid = null;
      } else {
        this.guid = (String)value;
      }
      break;
    case MIME:
      if(value == null) {
        this.mime = null;
      } else {
        this.mime = (String)value;
      }
      break;
    case ATTRIBUTES:
      if(value == null) {
        this.attributes = null;
      } else {
        this.attributes = (ResourceAttributes)value;
      }
      break;
    case RESOURCE_MD5:
      if(value == null) {
        this.resourceMD5 = null;
      } else {
        this.resourceMD5 = (String)value;
      }
      break;
    case USN:
      // Only bit 0 is lowered. usn keeps its old number, which stays hidden until setUsn raises
      // the flag again.
      if(value == null) {
        this.issetBitVector.clear(0);
      } else {
        // Goes through setUsn so the flag is raised with the value, unlike the string cases, which
        // assign the field directly.
        this.setUsn(((Integer)value).intValue());
      }
      break;
    case ACTIVE:
      if(value == null) {
        this.issetBitVector.clear(1);
      } else {
        this.setActive(((Boolean)value).booleanValue());
      }
      break;
    case CREATE_TIME:
      if(value == null) {
        this.createTime = null;
      } else {
        this.createTime = (String)value;
      }
      break;
    case MODIFY_TIME:
      if(value == null) {
        this.modifyTime = null;
      } else {
        this.modifyTime = (String)value;
      }
      break;
    case DELETE_TIME:
      if(value == null) {
        this.deleteTime = null;
      } else {
        this.deleteTime = (String)value;
      }
      break;
    case FILE_NAME:
      if(value == null) {
        this.fileName = null;
      } else {
        this.fileName = (String)value;
      }
      break;
    case RESOURCE_USAGE:
      if(value == null) {
        this.issetBitVector.clear(2);
      } else {
        this.setResourceUsage(((Byte)value).byteValue());
      }
      break;
    case FILE_PATH:
      if(value == null) {
        this.filePath = null;
      } else {
        this.filePath = (String)value;
      }
      break;
    case PARENT_GUID:
      if(value == null) {
        this.parentGuid = null;
      } else {
        this.parentGuid = (String)value;
      }
      break;
    case PARENT_TYPE:
      if(value == null) {
        this.issetBitVector.clear(3);
      } else {
        this.setParentType(((Integer)value).intValue());
      }
      break;
    // An unmatched field is ignored here, whereas getFieldValue throws IllegalStateException for
    // the same case.
    default:
      break;
    }

  }

  /**
   * Two instances are equal when every field is either unset in both or set in both with equal
   * values, checked in field-id order. Presence counts on its own: a.setUsn(0) compared with a
   * fresh b gives false, even though both hold usn 0.
   */
  @Override
  public boolean equals(Object obj) {
    if(obj == null) {
      return false;
    } else if(!(obj instanceof Resource)) {
      return false;
    } else {
      Resource that = (Resource) obj;
      boolean this_present_guid = this.isSetGuid();
      boolean that_present_guid = that.isSetGuid();
      // The guid test is the outermost one, and its failure returns false through the else branch.
      // Any later mismatch falls out of the nested ifs to the false after them.
      if(!this_present_guid && !that_present_guid || this_present_guid && that_present_guid && this.guid.equals(that.guid)) {
        boolean this_present_mime = this.isSetMime();
        boolean that_present_mime = that.isSetMime();
        if(!this_present_mime && !that_present_mime || this_present_mime && that_present_mime && this.mime.equals(that.mime)) {
          boolean this_present_attributes = this.isSetAttributes();
          boolean that_present_attributes = that.isSetAttributes();
          // The attributes comparison defers to ResourceAttributes.equals.
          if(!this_present_attributes && !that_present_attributes || this_present_attributes && that_present_attributes && this.attributes.equals(that.attributes)) {
            boolean this_present_resourceMD5 = this.isSetResourceMD5();
            boolean that_present_resourceMD5 = that.isSetResourceMD5();
            if(!this_present_resourceMD5 && !that_present_resourceMD5 || this_present_resourceMD5 && that_present_resourceMD5 && this.resourceMD5.equals(that.resourceMD5)) {
              boolean this_present_usn = this.isSetUsn();
              boolean that_present_usn = that.isSetUsn();
              // Primitive values are compared with == only when both flags are up. Two unset usn
              // fields match whatever numbers they store.
              if(!this_present_usn && !that_present_usn || this_present_usn && that_present_usn && this.usn == that.usn) {
                boolean this_present_active = this.isSetActive();
                boolean that_present_active = that.isSetActive();
                if(!this_present_active && !that_present_active || this_present_active && that_present_active && this.active == that.active) {
                  boolean this_present_createTime = this.isSetCreateTime();
                  boolean that_present_createTime = that.isSetCreateTime();
                  if(!this_present_createTime && !that_present_createTime || this_present_createTime && that_present_createTime && this.createTime.equals(that.createTime)) {
                    boolean this_present_modifyTime = this.isSetModifyTime();
                    boolean that_present_modifyTime = that.isSetModifyTime();
                    if(!this_present_modifyTime && !that_present_modifyTime || this_present_modifyTime && that_present_modifyTime && this.modifyTime.equals(that.modifyTime)) {
                      boolean this_present_deleteTime = this.isSetDeleteTime();
                      boolean that_present_deleteTime = that.isSetDeleteTime();
                      if(!this_present_deleteTime && !that_present_deleteTime || this_present_deleteTime && that_present_deleteTime && this.deleteTime.equals(that.deleteTime)) {
                        boolean this_present_fileName = this.isSetFileName();
                        boolean that_present_fileName = that.isSetFileName();
                        if(!this_present_fileName && !that_present_fileName || this_present_fileName && that_present_fileName && this.fileName.equals(that.fileName)) {
                          boolean this_present_resourceUsage = this.isSetResourceUsage();
                          boolean that_present_resourceUsage = that.isSetResourceUsage();
                          if(!this_present_resourceUsage && !that_present_resourceUsage || this_present_resourceUsage && that_present_resourceUsage && this.resourceUsage == that.resourceUsage) {
                            boolean this_present_filePath = this.isSetFilePath();
                            boolean that_present_filePath = that.isSetFilePath();
                            if(!this_present_filePath && !that_present_filePath || this_present_filePath && that_present_filePath && this.filePath.equals(that.filePath)) {
                              boolean this_present_parentGuid = this.isSetParentGuid();
                              boolean that_present_parentGuid = that.isSetParentGuid();
                              if(!this_present_parentGuid && !that_present_parentGuid || this_present_parentGuid && that_present_parentGuid && this.parentGuid.equals(that.parentGuid)) {
                                boolean this_present_parentType = this.isSetParentType();
                                boolean that_present_parentType = that.isSetParentType();
                                if(!this_present_parentType && !that_present_parentType || this_present_parentType && that_present_parentType && this.parentType == that.parentType) {
                                  return true;
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }

        return false;
      } else {
        return false;
      }
    }
  }

  /**
   * Every instance hashes to 0, which stays consistent with equals because equal objects always
   * share a hash code.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders field by field in id order. Each field is compared first by presence, where Boolean
   * false sorts before true so an unset field sorts first, and then by value through TBaseHelper
   * when both are set. The first nonzero result is returned. For example, a with guid unset
   * against b with guid set gives a negative result before mime is looked at.
   */
  @Override
  public int compareTo(Object obj) {
    // A non-Resource argument fails this cast with ClassCastException.
    Resource other = (Resource) obj;
    // Instances of different runtime classes, such as a subclass, are ordered by class name before
    // any field is read.
    if(!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      int lastComparison = 0;
      lastComparison = Boolean.valueOf(this.isSetGuid()).compareTo(Boolean.valueOf(other.isSetGuid()));
      if(lastComparison != 0) {
        return lastComparison;
      } else {
        int lastComparison1;
        if(this.isSetGuid()) {
          lastComparison1 = TBaseHelper.compareTo(this.guid, other.guid);
          if(lastComparison1 != 0) {
            return lastComparison1;
          }
        }

        lastComparison1 = Boolean.valueOf(this.isSetMime()).compareTo(Boolean.valueOf(other.isSetMime()));
        if(lastComparison1 != 0) {
          return lastComparison1;
        } else {
          int lastComparison2;
          if(this.isSetMime()) {
            lastComparison2 = TBaseHelper.compareTo(this.mime, other.mime);
            if(lastComparison2 != 0) {
              return lastComparison2;
            }
          }

          lastComparison2 = Boolean.valueOf(this.isSetAttributes()).compareTo(Boolean.valueOf(other.isSetAttributes()));
          if(lastComparison2 != 0) {
            return lastComparison2;
          } else {
            int lastComparison3;
            if(this.isSetAttributes()) {
              // TBaseHelper compares the two attributes objects as Comparable values, so the order
              // comes from ResourceAttributes.compareTo.
              lastComparison3 = TBaseHelper.compareTo(this.attributes, other.attributes);
              if(lastComparison3 != 0) {
                return lastComparison3;
              }
            }

            lastComparison3 = Boolean.valueOf(this.isSetResourceMD5()).compareTo(Boolean.valueOf(other.isSetResourceMD5()));
            if(lastComparison3 != 0) {
              return lastComparison3;
            } else {
              int lastComparison4;
              if(this.isSetResourceMD5()) {
                lastComparison4 = TBaseHelper.compareTo(this.resourceMD5, other.resourceMD5);
                if(lastComparison4 != 0) {
                  return lastComparison4;
                }
              }

              lastComparison4 = Boolean.valueOf(this.isSetUsn()).compareTo(Boolean.valueOf(other.isSetUsn()));
              if(lastComparison4 != 0) {
                return lastComparison4;
              } else {
                int lastComparison5;
                if(this.isSetUsn()) {
                  lastComparison5 = TBaseHelper.compareTo(this.usn, other.usn);
                  if(lastComparison5 != 0) {
                    return lastComparison5;
                  }
                }

                lastComparison5 = Boolean.valueOf(this.isSetActive()).compareTo(Boolean.valueOf(other.isSetActive()));
                if(lastComparison5 != 0) {
                  return lastComparison5;
                } else {
                  int lastComparison6;
                  if(this.isSetActive()) {
                    // For booleans, TBaseHelper orders false before true.
                    lastComparison6 = TBaseHelper.compareTo(this.active, other.active);
                    if(lastComparison6 != 0) {
                      return lastComparison6;
                    }
                  }

                  lastComparison6 = Boolean.valueOf(this.isSetCreateTime()).compareTo(Boolean.valueOf(other.isSetCreateTime()));
                  if(lastComparison6 != 0) {
                    return lastComparison6;
                  } else {
                    int lastComparison7;
                    if(this.isSetCreateTime()) {
                      lastComparison7 = TBaseHelper.compareTo(this.createTime, other.createTime);
                      if(lastComparison7 != 0) {
                        return lastComparison7;
                      }
                    }

                    lastComparison7 = Boolean.valueOf(this.isSetModifyTime()).compareTo(Boolean.valueOf(other.isSetModifyTime()));
                    if(lastComparison7 != 0) {
                      return lastComparison7;
                    } else {
                      int lastComparison8;
                      if(this.isSetModifyTime()) {
                        lastComparison8 = TBaseHelper.compareTo(this.modifyTime, other.modifyTime);
                        if(lastComparison8 != 0) {
                          return lastComparison8;
                        }
                      }

                      lastComparison8 = Boolean.valueOf(this.isSetDeleteTime()).compareTo(Boolean.valueOf(other.isSetDeleteTime()));
                      if(lastComparison8 != 0) {
                        return lastComparison8;
                      } else {
                        int lastComparison9;
                        if(this.isSetDeleteTime()) {
                          lastComparison9 = TBaseHelper.compareTo(this.deleteTime, other.deleteTime);
                          if(lastComparison9 != 0) {
                            return lastComparison9;
                          }
                        }

                        lastComparison9 = Boolean.valueOf(this.isSetFileName()).compareTo(Boolean.valueOf(other.isSetFileName()));
                        if(lastComparison9 != 0) {
                          return lastComparison9;
                        } else {
                          int lastComparison10;
                          if(this.isSetFileName()) {
                            lastComparison10 = TBaseHelper.compareTo(this.fileName, other.fileName);
                            if(lastComparison10 != 0) {
                              return lastComparison10;
                            }
                          }

                          lastComparison10 = Boolean.valueOf(this.isSetResourceUsage()).compareTo(Boolean.valueOf(other.isSetResourceUsage()));
                          if(lastComparison10 != 0) {
                            return lastComparison10;
                          } else {
                            int lastComparison11;
                            if(this.isSetResourceUsage()) {
                              lastComparison11 = TBaseHelper.compareTo(this.resourceUsage, other.resourceUsage);
                              if(lastComparison11 != 0) {
                                return lastComparison11;
                              }
                            }

                            lastComparison11 = Boolean.valueOf(this.isSetFilePath()).compareTo(Boolean.valueOf(other.isSetFilePath()));
                            if(lastComparison11 != 0) {
                              return lastComparison11;
                            } else {
                              int lastComparison12;
                              if(this.isSetFilePath()) {
                                lastComparison12 = TBaseHelper.compareTo(this.filePath, other.filePath);
                                if(lastComparison12 != 0) {
                                  return lastComparison12;
                                }
                              }

                              lastComparison12 = Boolean.valueOf(this.isSetParentGuid()).compareTo(Boolean.valueOf(other.isSetParentGuid()));
                              if(lastComparison12 != 0) {
                                return lastComparison12;
                              } else {
                                int lastComparison13;
                                if(this.isSetParentGuid()) {
                                  lastComparison13 = TBaseHelper.compareTo(this.parentGuid, other.parentGuid);
                                  if(lastComparison13 != 0) {
                                    return lastComparison13;
                                  }
                                }

                                lastComparison13 = Boolean.valueOf(this.isSetParentType()).compareTo(Boolean.valueOf(other.isSetParentType()));
                                if(lastComparison13 != 0) {
                                  return lastComparison13;
                                } else {
                                  if(this.isSetParentType()) {
                                    lastComparison13 = TBaseHelper.compareTo(this.parentType, other.parentType);
                                    if(lastComparison13 != 0) {
                                      return lastComparison13;
                                    }
                                  }

                                  // Reached only when all fourteen fields tie in both presence and
                                  // value.
                                  return 0;
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Chooses the serializer by the protocol's scheme class, and the chosen scheme fills this
   * instance in place. The static initializer registers only StandardScheme and TupleScheme, so a
   * protocol reporting any other scheme class finds no factory and the call fails with
   * NullPointerException.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Uses the same lookup as read, and leaves to the chosen scheme which fields reach the wire.
   */
  @Override
  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Lists only the set fields, as name:value pairs separated by a comma and space inside
   * Resource(...). For example, guid "a" and usn 3 set gives Resource(guid:a, usn:3), and a fresh
   * instance gives Resource().
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Resource(");
    // first suppresses the separator before the first printed field, whichever field that turns
    // out to be.
    boolean first = true;
    if(this.isSetGuid()) {
      sb.append("guid:");
      if(this.guid == null) {
        sb.append("null");
      } else {
        sb.append(this.guid);
      }

      first = false;
    }

    if(this.isSetMime()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("mime:");
      if(this.mime == null) {
        sb.append("null");
      } else {
        sb.append(this.mime);
      }

      first = false;
    }

    if(this.isSetAttributes()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("attributes:");
      if(this.attributes == null) {
        sb.append("null");
      } else {
        // The nested struct is rendered through its own toString, which StringBuilder.append
        // calls.
        sb.append(this.attributes);
      }

      first = false;
    }

    if(this.isSetResourceMD5()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("resourceMD5:");
      if(this.resourceMD5 == null) {
        sb.append("null");
      } else {
        sb.append(this.resourceMD5);
      }

      first = false;
    }

    if(this.isSetUsn()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("usn:");
      // Primitives are appended directly, since they have no null case.
      sb.append(this.usn);
      first = false;
    }

    if(this.isSetActive()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("active:");
      sb.append(this.active);
      first = false;
    }

    if(this.isSetCreateTime()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("createTime:");
      if(this.createTime == null) {
        sb.append("null");
      } else {
        sb.append(this.createTime);
      }

      first = false;
    }

    if(this.isSetModifyTime()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("modifyTime:");
      if(this.modifyTime == null) {
        sb.append("null");
      } else {
        sb.append(this.modifyTime);
      }

      first = false;
    }

    if(this.isSetDeleteTime()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("deleteTime:");
      if(this.deleteTime == null) {
        sb.append("null");
      } else {
        sb.append(this.deleteTime);
      }

      first = false;
    }

    if(this.isSetFileName()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("fileName:");
      if(this.fileName == null) {
        sb.append("null");
      } else {
        sb.append(this.fileName);
      }

      first = false;
    }

    if(this.isSetResourceUsage()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("resourceUsage:");
      sb.append(this.resourceUsage);
      first = false;
    }

    if(this.isSetFilePath()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("filePath:");
      if(this.filePath == null) {
        sb.append("null");
      } else {
        sb.append(this.filePath);
      }

      first = false;
    }

    if(this.isSetParentGuid()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("parentGuid:");
      if(this.parentGuid == null) {
        sb.append("null");
      } else {
        sb.append(this.parentGuid);
      }

      first = false;
    }

    if(this.isSetParentType()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("parentType:");
      sb.append(this.parentType);
      first = false;
    }

    sb.append(")");
    return sb.toString();
  }

  static {
    // Registers the two scheme factories that read and write can find, keyed by scheme class.
    schemes.put(StandardScheme.class, new ResourceStandardSchemeFactory((byte) 0));
    schemes.put(TupleScheme.class, new ResourceTupleSchemeFactory((byte) 0));
    // Builds the metadata in a temporary EnumMap so it can be wrapped as unmodifiable once
    // complete. Every entry uses requirement code 2 and repeats the type code from the matching
    // TField descriptor; usn, for example, carries 8 in both places.
    EnumMap tmpMap = new EnumMap(ResourceField.class);
    tmpMap.put(ResourceField.GUID, new FieldMetaData("guid", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(ResourceField.MIME, new FieldMetaData("mime", (byte)2, new FieldValueMetaData((byte)11)));

    // attributes is described as a nested struct together with its class, so generic Thrift code
    // can reach the metadata of ResourceAttributes.
    tmpMap.put(ResourceField.ATTRIBUTES, new FieldMetaData("attributes", (byte)2, new StructMetaData((byte)12, ResourceAttributes.class)));

    tmpMap.put(ResourceField.RESOURCE_MD5, new FieldMetaData("resourceMD5", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(ResourceField.USN, new FieldMetaData("usn", (byte)2, new FieldValueMetaData((byte)8)));

    tmpMap.put(ResourceField.ACTIVE, new FieldMetaData("active", (byte)2, new FieldValueMetaData((byte)2)));

    // The three time fields carry the typedef name Timestamp in their metadata while staying
    // strings in the Java fields.
    tmpMap.put(ResourceField.CREATE_TIME, new FieldMetaData("createTime", (byte)2, new FieldValueMetaData((byte)11, "Timestamp")));

    tmpMap.put(ResourceField.MODIFY_TIME, new FieldMetaData("modifyTime", (byte)2, new FieldValueMetaData((byte)11, "Timestamp")));

    tmpMap.put(ResourceField.DELETE_TIME, new FieldMetaData("deleteTime", (byte)2, new FieldValueMetaData((byte)11, "Timestamp")));

    tmpMap.put(ResourceField.FILE_NAME, new FieldMetaData("fileName", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(ResourceField.RESOURCE_USAGE, new FieldMetaData("resourceUsage", (byte)2, new FieldValueMetaData((byte)3)));

    tmpMap.put(ResourceField.FILE_PATH, new FieldMetaData("filePath", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(ResourceField.PARENT_GUID, new FieldMetaData("parentGuid", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(ResourceField.PARENT_TYPE, new FieldMetaData("parentType", (byte)2, new FieldValueMetaData((byte)8)));

    // The map is wrapped so callers of the public field cannot change it. FieldMetaData then keeps
    // it under Resource.class so it can be looked up by class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Resource.class, metaDataMap);
  }

    public static void markAttributesSet() {
    }

    public static void markCreateTimeSet() {
    }

    public static void markDeleteTimeSet() {
    }

    public static void markGuidSet() {
    }

    public static void markModifyTimeSet() {
    }
}
