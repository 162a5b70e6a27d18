/*
 * Represents the arguments of getServiceAttributes as a Thrift struct with no fields, so its
 * standard encoding is just a struct begin, a stop marker and an end. read and write pick a
 * factory from schemeMap by the protocol's scheme class. With no field constants to look up, the
 * generic field accessors have nothing to return and end in exceptions. Equality and ordering
 * treat every instance of the class alike.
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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetServiceAttributesArgs
    implements
    Serializable, Cloneable, TBase {

  /**
   * Once built, this stays an empty array, because GetServiceAttributesArgsField declares no
   * constants.
   */
  private static int[] fieldOrdinals;

  static final TStruct structDesc = new TStruct("getServiceAttributes_args");
  private static final Map schemeMap = new HashMap<>();

  public GetServiceAttributesArgs() {

  }

  public static final Map metaDataMap;

  public static void validate() {
  }

  private static int[] getFieldOrdinals() {
    int[] ids = fieldOrdinals;
    if (ids == null) {
      ids = new int[GetServiceAttributesArgsField.values().length];
      fieldOrdinals = ids;
    }
    return ids;
  }

  @Override
  public void clear() {
  }

  /**
   * Two instances of the same class always compare equal; instances of different runtime classes
   * are ordered by class name. A non-GetServiceAttributesArgs argument throws ClassCastException
   * at the cast.
   */
  @Override
  public int compareTo(Object other) {
    GetServiceAttributesArgs typedOther = (GetServiceAttributesArgs) other;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    return 0;
  }

  @Override
  public TBase deepCopy() {
    return new GetServiceAttributesArgs((byte)0);
  }

  /**
   * Any GetServiceAttributesArgs, subclasses included, equals any other, since there are no fields
   * to compare.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetServiceAttributesArgs)
      return true;
    return false;
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Ignores fieldId and always returns null.
    return GetServiceAttributesArgsField.findByThriftId();
  }

  /**
   * Always throws. The cast and the ordinal call run first, so a null field gives
   * NullPointerException rather than IllegalStateException.
   */
  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    GetServiceAttributesArgsField setField = (GetServiceAttributesArgsField) field;
    getFieldOrdinals();
    setField.ordinal();
    throw new IllegalStateException();
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * A null field gets IllegalArgumentException, and a constant of another enum type fails the
   * cast.
   */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    GetServiceAttributesArgsField setField = (GetServiceAttributesArgsField) field;
    if (setField == null) {
      throw new IllegalArgumentException();
    }
    getFieldOrdinals();
    setField.ordinal();
    throw new IllegalStateException();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemeMap.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Stores nothing; a null field throws NullPointerException at the ordinal call.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    GetServiceAttributesArgsField setField = (GetServiceAttributesArgsField) field;
    getFieldOrdinals();
    setField.ordinal();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("getServiceAttributes_args(");
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemeMap.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Used by deepCopy; the byte parameter only sets this constructor apart from the public one.
   */
  private GetServiceAttributesArgs(byte unused) {

  }

  static {
    // Runs at class load: registers both scheme factories and an empty metadata map.
    schemeMap.put(StandardScheme.class, new GetServiceAttributesArgsStandardSchemeFactory((byte) 0));
    // The tuple form comes from GetServiceAttributesArgsTupleSchemeFactory; there is no field to encode.
    schemeMap.put(TupleScheme.class, new GetServiceAttributesArgsTupleSchemeFactory((byte) 0));
    metaDataMap = Collections.unmodifiableMap(new EnumMap(GetServiceAttributesArgsField.class));
    FieldMetaData.addStructMetaDataMap(GetServiceAttributesArgs.class, metaDataMap);
  }

}
