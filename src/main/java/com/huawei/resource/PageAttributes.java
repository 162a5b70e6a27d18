/*
 * Models a Thrift struct that has no fields, so every value goes on the wire as an empty struct.
 * read and write look up a scheme factory in the static schemes map by the protocol's scheme
 * class, and the chosen scheme does the wire work. The static block fills that map and registers
 * an empty metadata map with FieldMetaData before any instance is used. Any two instances are
 * equal and hash to 0, and two of the same class compare as 0.
 */
package com.huawei.resource;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

// A struct without fields: accessors have no field to act on.
public class PageAttributes implements Serializable, Cloneable, TBase
{
  /**
   * The tagged-form scheme's write passes this as the struct header; it carries only the name.
   */
  static final TStruct structDesc = new TStruct("PageAttributes");
  public static final Map metaDataMap;
  /**
   * Keys are the scheme classes put in by the static block; a protocol reporting any other scheme
   * class gets null here, and read or write then throws NullPointerException.
   */
  private static final Map schemes = new HashMap();
  
  public PageAttributes() {}
  
  /**
   * The byte only tells this constructor apart from the no-argument one; deepCopy calls it and the
   * value is ignored.
   */
  public PageAttributes(byte unused) {}
  
  public static boolean isNotNull(PageAttributes attributes)
  {
    return attributes != null;
  }
  
  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof PageAttributes))) {
      return false;
    }
    PageAttributes that1 = (PageAttributes)that;
    // Always true once the instanceof check passes, which keeps equals in line with hashCode
    // returning 0 for every instance.
    return that1 != null;
  }
  
  public int hashCode()
  {
    return 0;
  }
  
  public int compareTo(Object other)
  {
    // The cast throws ClassCastException for anything that is not a PageAttributes; for a subclass
    // the class names decide the order.
    PageAttributes that = (PageAttributes)other;
    if (!getClass().equals(that.getClass())) {
      return getClass().getName().compareTo(that.getClass().getName());
    }
    return 0;
  }
  
  public void clear() {}
  
  /**
   * A TTupleProtocol reports TupleScheme, so it reaches the tuple scheme, while tagged protocols
   * reach the standard scheme.
   */
  public void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme()))
      .getScheme()
      .read(iprot, this);
  }
  
  public void write(TProtocol oprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme()))
      .getScheme()
      .write(oprot, this);
  }
  
  public String toString()
  {
    StringBuilder sb = new StringBuilder("PageAttributes(");
    sb.append(")");
    return sb.toString();
  }
  
  public TBase deepCopy()
  {
    // With no fields to copy, a fresh instance is a complete copy.
    return new PageAttributes((byte)0);
  }
  
  public TFieldIdEnum fieldForId(int fieldId)
  {
    // findField returns null, so every id, valid or not, maps to null.
    return PageAttributesField.findField();
  }
  
  public Object getFieldValue(TFieldIdEnum field)
  {
    // With no cases, a non-null field falls through to the exception, and a null field makes the
    // switch throw NullPointerException.
    switch ((PageAttributesField)field)
    {
    }
    throw new IllegalStateException();
  }
  
  public void setFieldValue(TFieldIdEnum field, Object value)
  {
    // Nothing is assigned: a non-null field is ignored and a null one throws NullPointerException
    // in the switch.
    switch ((PageAttributesField)field)
    {
    }
  }
  
  public boolean isSet(TFieldIdEnum field)
  {
    // The null check turns what would be a NullPointerException in the switch into
    // IllegalArgumentException; any other field ends in IllegalStateException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((PageAttributesField)field)
    {
    }
    throw new IllegalStateException();
  }
  
  public static void validate() {}
  
  /**
   * Runs after schemes is initialized because that field is declared above it; the metadata map
   * stays empty since the field enum has no constants.
   */
  static
  {
    schemes.put(StandardScheme.class, new PageAttributesStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new PageAttributesTupleSchemeFactory((byte)0));
    Map<PageAttributesField, FieldMetaData> tmpMap = 
      new EnumMap(PageAttributesField.class);
    Map metaData = Collections.unmodifiableMap(tmpMap);
    metaDataMap = metaData;
    FieldMetaData.addStructMetaDataMap(PageAttributes.class, metaDataMap);
  }
}
