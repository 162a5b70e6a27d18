/*
 * Holds the single argument of the expungeTag call, a Tag, and connects it to Thrift's generic
 * struct machinery. Reading and writing use the static scheme map. read and write look up the
 * factory registered for the protocol's scheme class, take a fresh scheme object from it, and let
 * that object move the tag to or from the wire. Field-keyed access (getFieldValue, setFieldValue,
 * isSet) sends the enum ordinal through the lazily built switch table to the one tag case. The
 * public tag field counts as set whenever it is non-null, so no separate set flag is kept.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.huawei.resource.Tag;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class ExpungeTagArgs
  implements Serializable, Cloneable, TBase
{
  /**
   * Cached ordinal-to-case table. It stays null until fieldSwitchTable() first runs and is built
   * without locking, so two threads may each build an identical copy.
   */
  private static int[] fieldSwitchTable;
  static final TStruct STRUCT_DESC = new TStruct("expungeTag_args");
  /**
   * Descriptor for field id 1 with Thrift type 12 (struct); the standard scheme writes it just
   * before the tag's own bytes.
   */
  static final TField TAG_FIELD_DESC = new TField("tag", (byte)12, (short)1);
  /**
   * Keyed by scheme class. read and write look up iprot.getScheme() here, and a scheme class other
   * than StandardScheme or TupleScheme has no entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<ExpungeTagArgsField, FieldMetaData> metaDataMap;
  public Tag tag;
  
  static
  {
    schemes.put(StandardScheme.class, new ExpungeTagArgsStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new ExpungeTagArgsTupleSchemeFactory((byte)0));
    Map<ExpungeTagArgsField, FieldMetaData> tmpMap = new EnumMap<ExpungeTagArgsField, FieldMetaData>(ExpungeTagArgsField.class);
    // Requirement type 3 is Thrift's default requirement, and the value metadata marks the tag as
    // a nested struct of class Tag.
    tmpMap.put(ExpungeTagArgsField.TAG, new FieldMetaData("tag", (byte)3, new StructMetaData((byte)12, Tag.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under ExpungeTagArgs.class so Thrift's metadata helpers can find it
    // by class.
    FieldMetaData.addStructMetaDataMap(ExpungeTagArgs.class, metaDataMap);
  }
  
  public ExpungeTagArgs() {}
  
  /**
   * Used by deepCopy. When the source has a tag, the copy gets its own new Tag instance built from
   * it, not the same reference; a null tag stays null.
   */
  private ExpungeTagArgs(ExpungeTagArgs other)
  {
    if (other.isSetTag()) {
      this.tag = new Tag(other.tag);
    }
  }
  
  // Empty hook invoked by the schemes after the tag has been read.
  public static void setTagIsSet() {}
  
  // Empty hook invoked by the schemes before writing and after reading.
  public static void validate() {}
  
  // Lazily maps field ordinals to switch case labels.
  private static int[] fieldSwitchTable()
  {
    int[] table = fieldSwitchTable;
    if (table == null)
    {
      table = new int[ExpungeTagArgsField.values().length];
      try
      {
        table[ExpungeTagArgsField.TAG.ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored) {}
      fieldSwitchTable = table;
    }
    return table;
  }
  
  /**
   * Returns this so calls can be chained; passing null leaves the field unset.
   */
  public final ExpungeTagArgs setTag(Tag tag)
  {
    this.tag = tag;
    return this;
  }
  
  public final boolean isSetTag()
  {
    return this.tag != null;
  }
  
  public void clear()
  {
    this.tag = null;
  }
  
  /**
   * Orders first by class name when the classes differ, then puts an unset tag before a set one
   * (false sorts before true), and compares tag contents only when both are set. Example: an
   * instance without a tag compared with one that has a tag gives a negative result.
   */
  public int compareTo(Object o)
  {
    ExpungeTagArgs other = (ExpungeTagArgs)o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    
    lastComparison = Boolean.valueOf(isSetTag()).compareTo(Boolean.valueOf(other.isSetTag()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTag())
    {
      lastComparison = TBaseHelper.compareTo(this.tag, other.tag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  public TBase deepCopy()
  {
    return new ExpungeTagArgs(this);
  }
  
  /**
   * Two instances are equal when both lack a tag, or when both have one and Tag.isEqualTo reports
   * a match; one set and one unset gives false.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    if (!(o instanceof ExpungeTagArgs)) {
      return false;
    }
    ExpungeTagArgs that = (ExpungeTagArgs)o;
    boolean this_present_tag = isSetTag();
    boolean that_present_tag = that.isSetTag();
    if ((this_present_tag) || (that_present_tag))
    {
      if (!this_present_tag || !that_present_tag) {
        return false;
      }
      if (!this.tag.isEqualTo(that.tag)) {
        return false;
      }
    }
    return true;
  }
  
  public TFieldIdEnum fieldForId(int fieldId)
  {
    return ExpungeTagArgsField.findByThriftId(fieldId);
  }
  
  /**
   * Only TAG maps to case 1. Any ordinal whose table slot holds 0 ends in IllegalStateException.
   */
  public Object getFieldValue(TFieldIdEnum fieldId)
  {
    ExpungeTagArgsField field = (ExpungeTagArgsField)fieldId;
    switch (fieldSwitchTable()[field.ordinal()])
    {
    case 1: 
      return this.tag;
    }
    throw new IllegalStateException();
  }
  
  public int hashCode()
  {
    return 0;
  }
  
  /**
   * A null field is rejected with IllegalArgumentException before the table lookup.
   */
  public boolean isSet(TFieldIdEnum fieldId)
  {
    ExpungeTagArgsField field = (ExpungeTagArgsField)fieldId;
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (fieldSwitchTable()[field.ordinal()])
    {
    case 1: 
      return isSetTag();
    }
    throw new IllegalStateException();
  }
  
  public void read(TProtocol iprot)
    throws TException
  {
    // A new scheme object is taken from its factory on every call, so no reader state carries over
    // from one read to the next.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }
  
  /**
   * A null value clears the tag, and a value that is not a Tag fails the cast with
   * ClassCastException. Ordinals not mapped to case 1 fall through without effect.
   */
  public void setFieldValue(TFieldIdEnum fieldId, Object value)
  {
    ExpungeTagArgsField field = (ExpungeTagArgsField)fieldId;
    switch (fieldSwitchTable()[field.ordinal()])
    {
    case 1: 
      if (value == null) {
        this.tag = null;
      } else {
        this.tag = ((Tag)value);
      }
      break;
    }
  }
  
  /**
   * An unset tag prints as expungeTag_args(tag:null); a set tag is printed through Tag's toString.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("expungeTag_args(");
    
    sb.append("tag:");
    if (this.tag == null) {
      sb.append("null");
    } else {
      sb.append(this.tag);
    }
    sb.append(")");
    return sb.toString();
  }
  
  public void write(TProtocol oprot)
    throws TException
  {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }
}
