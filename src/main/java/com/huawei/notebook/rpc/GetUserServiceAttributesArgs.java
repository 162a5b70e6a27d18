/*
 * Represents a Thrift struct with no fields, written under the name getUserServiceAttributes_args,
 * so every instance carries the same empty content. read and write look up the scheme class the
 * protocol reports in schemeFactories and pass the object to the standard or tuple scheme made by
 * the matching factory; those schemes emit an empty struct or nothing at all. Equality, ordering
 * and hashing treat all instances alike, and the metadata registered for the class is an empty
 * map.
 */
package com.huawei.notebook.rpc;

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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetUserServiceAttributesArgs
  implements Serializable, Cloneable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("getUserServiceAttributes_args");
  /**
   * Keyed by the scheme class a protocol reports from getScheme; the static block fills it once,
   * with a StandardScheme entry and a TupleScheme entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;

  public static final Map<GetUserServiceAttributesArgsField, FieldMetaData> metaDataMap;

  public GetUserServiceAttributesArgs()
  {
  }

  /**
   * The byte argument is ignored; deepCopy uses this constructor to make a fresh empty instance.
   */
  private GetUserServiceAttributesArgs(byte marker)
  {
  }

  // Hook run by the standard scheme around reading and writing; it does nothing.
  public static void validate()
  {
  }

  @Override
public void clear()
  {
  }

  @Override
public int compareTo(Object other)
  {
    // The cast runs before the class check, so the class-name comparison only separates
    // subclasses; two plain instances always compare as 0 because there are no fields to order by.
    GetUserServiceAttributesArgs typedOther = (GetUserServiceAttributesArgs)other;

    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    return 0;
  }

  @Override
public TFieldIdEnum fieldForId(int fieldId)
  {
    // The id is not used; the field enum declares no constants, so this yields null.
    return GetUserServiceAttributesArgsField.findByThriftId();
  }

  @Override
public Object getFieldValue(TFieldIdEnum field)
  {
    switch ((GetUserServiceAttributesArgsField)field) {
    default:
      throw new IllegalStateException();
    }
  }

  @Override
public boolean isSet(TFieldIdEnum field)
  {
    GetUserServiceAttributesArgsField typedField = (GetUserServiceAttributesArgsField)field;
    if (typedField == null) {
      throw new IllegalArgumentException();
    }
    switch (typedField) {
    default:
      throw new IllegalStateException();
    }
  }

  @Override
public void setFieldValue(TFieldIdEnum field, Object value)
  {
    switch ((GetUserServiceAttributesArgsField)field) {
    default:
      break;
    }
  }

  @Override
public void read(TProtocol iprot) throws TException {
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
public String toString()
  {
    StringBuilder sb = new StringBuilder("getUserServiceAttributes_args(");

    sb.append(")");
    return sb.toString();
  }

  static
  {
    org.apache.thrift.scheme.SchemeFactory factory = new GetUserServiceAttributesArgsStandardSchemeFactory((byte)0);

    schemeFactories = new HashMap();

    schemeFactories.put(StandardScheme.class, factory);

    factory = new GetUserServiceAttributesArgsTupleSchemeFactory((byte)0);

    schemeFactories.put(TupleScheme.class, factory);

    // The map stays empty because the struct has no fields; it is wrapped read-only and registered
    // for this class.
    Map tmpMap = new EnumMap(GetUserServiceAttributesArgsField.class);

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetUserServiceAttributesArgs.class, metaDataMap);
  }

  @Override
public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any non-null instance of this type is equal, which agrees with hashCode returning 0 for all.
    return that instanceof GetUserServiceAttributesArgs;
  }

  @Override
public int hashCode()
  {
    return 0;
  }

  @Override
public TBase deepCopy() {
    return new GetUserServiceAttributesArgs((byte)0);
  }
}
