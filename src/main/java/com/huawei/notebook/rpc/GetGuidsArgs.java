/*
 * Carries the single argument of a getGuids call, the number of GUIDs wanted. Because an int
 * cannot be null, bit 0 of a BitSet records whether guidCount was given, and setGuidCount, clear,
 * the copy constructor and the standard scheme keep that bit in step with the value. Serialisation
 * goes through the scheme factories registered in the static block, keyed by the protocol's scheme
 * class.
 */
package com.huawei.notebook.rpc;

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
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetGuidsArgs implements java.io.Serializable, Cloneable, org.apache.thrift.TBase {
    //参数结构体的描述
    static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("getGuids_args");
    //成员变量的描述
    static final org.apache.thrift.protocol.TField GUID_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("guidCount", org.apache.thrift.protocol.TType.I32, (short) 1);

    /**
     * Filled once in the static block; read and write fetch from it on every call.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map metaDataMap;
    /**
     * the first index is 0
     */
    private BitSet __isset_bit_vector = new BitSet(1);
    /**
     * 想要获取guid的数量
     */
    public int guidCount;

    public GetGuidsArgs() {

    }

    /**
     * Copies both the value and its set flag, so a copy of an unset instance stays unset even
     * though guidCount reads 0.
     */
    private GetGuidsArgs(GetGuidsArgs getGuidsArgs) {
        //清空__isset_bit_vector的所有标志位
        this.__isset_bit_vector.clear();
        //将getGuidsArgs的内容复制进去
        this.__isset_bit_vector.or(getGuidsArgs.__isset_bit_vector);
        //将guidCount赋值进去
        this.guidCount = getGuidsArgs.guidCount;
    }

    /**
     * Returns this so calls can be chained, for example new GetGuidsArgs().setGuidCount(5).
     */
    public final GetGuidsArgs setGuidCount(int guidCount) {
        this.guidCount = guidCount;
        this.setGuidCountIsSet(true);
        return this;
    }

    public final void setGuidCountIsSet(boolean set) {
        this.__isset_bit_vector.set(0, set);
    }

    public final boolean isGuidCountSet() {
        return this.__isset_bit_vector.get(0);
    }

    @Override
    public void clear() {
        // Resets the flag and the value together, leaving the same state as a new instance.
        this.setGuidCountIsSet(false);
        this.guidCount = 0;
    }

    public int compareTo(Object o) {
        int lastComparison;
        GetGuidsArgs other = (GetGuidsArgs) o;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        // An unset count orders before a set one, and only when both are set are the values
        // compared numerically.
        lastComparison = Boolean.valueOf(this.isGuidCountSet()).compareTo(Boolean.valueOf(other.isGuidCountSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isGuidCountSet()) {
            lastComparison = TBaseHelper.compareTo(this.guidCount, other.guidCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public TBase deepCopy() {
        return new GetGuidsArgs(this);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof GetGuidsArgs)) {
            return false;
        }
        GetGuidsArgs getGuidsArgs = (GetGuidsArgs) that;
        if (getGuidsArgs == null) {
            return false;
        }
        if (this.guidCount != getGuidsArgs.guidCount) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return GetGuidsArgsField.findByThriftId(fieldId);
    }

    public Object getFieldValue(TFieldIdEnum field) {
        switch ((GetGuidsArgsField) field) {
            case GUID_COUNT:
                // The int is boxed to an Integer for the generic field interface.
                return this.guidCount;
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch ((GetGuidsArgsField) field) {
            case GUID_COUNT:
                return isGuidCountSet();
        }
        throw new IllegalStateException();
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((GetGuidsArgsField) field) {
            case GUID_COUNT:
                // Null unsets the field but leaves the old guidCount value in place. A non-null
                // value must be an Integer, or the cast throws ClassCastException.
                if (value == null) {
                    this.__isset_bit_vector.clear(0);
                } else {
                    this.setGuidCount(((Integer) value).intValue());
                }
        }
    }

    @Override
    public String toString() {
        // Prints guidCount whether or not it is set, so an unset instance shows
        // getGuids_args(guidCount:0).
        StringBuilder sb = new StringBuilder("getGuids_args(");
        sb.append("guidCount:");
        sb.append(this.guidCount);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    //序列化
    static {
        schemes.put(StandardScheme.class, new GetGuidsArgsStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new GetGuidsArgsTupleSchemeFactory((byte) 0));
        Map tmpMap = new EnumMap(GetGuidsArgsField.class);
        // Value type 8 is Thrift's 32-bit integer, and requirement 3 is the default requirement.
        tmpMap.put(GetGuidsArgsField.GUID_COUNT, new FieldMetaData("guidCount", (byte) 3, new FieldValueMetaData((byte) 8)));

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetGuidsArgs.class, metaDataMap);
    }

    /**
     * Has an empty body; both scheme directions call it.
     */
    static public void validate() {

    }
}
