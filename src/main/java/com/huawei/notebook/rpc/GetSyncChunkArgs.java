/*
 * Holds the four arguments of a getSyncChunk Thrift call (afterUsn, maxEntries, fullSyncOnly and
 * an exceptUsn list of ints) and implements the generic TBase contract so Thrift can read, write,
 * copy and compare them. read and write look up the protocol's scheme class in SCHEME_FACTORIES,
 * which the static block fills, and hand the work to the standard or tuple scheme. Presence of the
 * three primitives is tracked in isSetBitVector (bit 0 afterUsn, bit 1 maxEntries, bit 2
 * fullSyncOnly), while exceptUsn counts as present whenever it is non-null. Generic accessors turn
 * a GetSyncChunkArgsField into its Thrift id through getFieldOrdinals and switch on that id.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetSyncChunkArgs implements Serializable, Cloneable, TBase {
    /**
     * Field descriptors pair each name with a Thrift type code (8 is i32, 2 is bool, 15 is list)
     * and a field id from 1 to 4; the standard scheme writes them as field headers.
     */
    static final TField AFTER_USN_FIELD_DESC = new TField("afterUsn", (byte)8, (short)1);
    /**
     * Cache filled by getFieldOrdinals on first use; it stays null until a generic field accessor
     * runs.
     */
    private static int[] fieldOrdinals = null;
    static final TField MAX_ENTRIES_FIELD_DESC = new TField("maxEntries", (byte)8, (short)2);
    /**
     * Keyed by scheme class (StandardScheme or TupleScheme), so read and write can pick the
     * factory that matches protocol.getScheme().
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    static final TStruct STRUCT_DESC = new TStruct("getSyncChunk_args");
    /**
     * Only bits 0 to 2 are used; exceptUsn has no bit because null already marks it unset.
     */
    private BitSet isSetBitVector = new BitSet(3);
    public int afterUsn;
    public boolean fullSyncOnly;
    public int maxEntries;
    /**
     * Holds Integer elements; null means the field is unset.
     */
    public List exceptUsn;
    /**
     * Unmodifiable EnumMap from each field to its metadata, built in the static block and
     * registered with FieldMetaData.
     */
    public static final Map META_DATA_MAP;
    static final TField FULL_SYNC_ONLY_FIELD_DESC = new TField("fullSyncOnly", (byte)2, (short)3);
    static final TField EXCEPT_USN_FIELD_DESC = new TField("exceptUsn", (byte)15, (short)4);

    public GetSyncChunkArgs(){ }

    public static void validateAfterRead(){ }

    public static void validateBeforeWrite(){ }

    // Maps each field enum's ordinal to its switch case number.
    private static int[] getFieldOrdinals(){
        int[] ordinals;
        int[] fieldOrdinals;
        fieldOrdinals = GetSyncChunkArgs.fieldOrdinals;
        ordinals = fieldOrdinals;
        // The table is built once and indexed by ordinal, and each slot holds that field's Thrift
        // id, e.g. EXCEPT_USN (ordinal 3) maps to 4, so the switch cases elsewhere read as field
        // ids.
        if (fieldOrdinals == null) {
            ordinals = new int[GetSyncChunkArgsField.values().length];
            ordinals[GetSyncChunkArgsField.AFTER_USN.ordinal()] = 1;
            ordinals[GetSyncChunkArgsField.EXCEPT_USN.ordinal()] = 4;
            ordinals[GetSyncChunkArgsField.FULL_SYNC_ONLY.ordinal()] = 3;
            ordinals[GetSyncChunkArgsField.MAX_ENTRIES.ordinal()] = 2;
            GetSyncChunkArgs.fieldOrdinals = ordinals;
        }
        return ordinals;
    }

    /**
     * Used by deepCopy. clear followed by or makes the presence bits match the source exactly, and
     * exceptUsn is copied into a new ArrayList so the copy and the source never share one list; a
     * null source list leaves exceptUsn null.
     */
    private GetSyncChunkArgs(GetSyncChunkArgs other){
        isSetBitVector.clear();
        isSetBitVector.or(other.isSetBitVector);
        afterUsn = other.afterUsn;
        maxEntries = other.maxEntries;
        fullSyncOnly = other.fullSyncOnly;
        if (other.isSetExceptUsn()) {
            ArrayList list = new ArrayList();
            Integer integer;
            // The update clause adds each element after the body fetches it; the Integer objects
            // themselves are shared, which is harmless because Integer is immutable.
            for(Iterator<Integer> iterator = other.exceptUsn.iterator(); iterator.hasNext(); list.add(integer)) {
                integer = iterator.next();
            }
            exceptUsn = list;
        }
    }

    public final GetSyncChunkArgs setAfterUsn(int value){
        afterUsn = value;
        setAfterUsnIsSet(true);
        return this;
    }

    /**
     * Unlike the other setters this touches no presence bit; passing null makes exceptUsn unset.
     */
    public final GetSyncChunkArgs setExceptUsn(List value){
        exceptUsn = value;
        return this;
    }

    public final GetSyncChunkArgs setFullSyncOnly(boolean value){
        fullSyncOnly = value;
        setFullSyncOnlyIsSet(true);
        return this;
    }

    public final GetSyncChunkArgs setMaxEntries(int value){
        maxEntries = value;
        setMaxEntriesIsSet(true);
        return this;
    }

    @Override
    public void clear(){
        setAfterUsnIsSet(false);
        afterUsn = 0;
        setMaxEntriesIsSet(false);
        maxEntries = 0;
        setFullSyncOnlyIsSet(false);
        fullSyncOnly = false;
        exceptUsn = null;
    }

    @Override
    public int compareTo(Object other){
        int result;
        int lastComparison;
        result = 0;
        other = (GetSyncChunkArgs)other;
        if (!getClass().equals(other.getClass()))
            result = getClass().getName().compareTo(other.getClass().getName());
        else  {
            lastComparison = Boolean.valueOf(isSetAfterUsn()).compareTo(Boolean.valueOf(((GetSyncChunkArgs) (other)).isSetAfterUsn()));
            if (lastComparison == 0) {
                if (isSetAfterUsn()) {
                    lastComparison = TBaseHelper.compareTo(afterUsn, ((GetSyncChunkArgs) (other)).afterUsn);
                    if (lastComparison != 0)
                        return lastComparison;
                }
                lastComparison = Boolean.valueOf(isSetMaxEntries()).compareTo(Boolean.valueOf(((GetSyncChunkArgs) (other)).isSetMaxEntries()));
                if (lastComparison == 0) {
                    if (isSetMaxEntries()) {
                        lastComparison = TBaseHelper.compareTo(maxEntries, ((GetSyncChunkArgs) (other)).maxEntries);
                        if (lastComparison != 0)
                            return lastComparison;
                    }
                    lastComparison = Boolean.valueOf(isSetFullSyncOnly()).compareTo(Boolean.valueOf(((GetSyncChunkArgs) (other)).isSetFullSyncOnly()));
                    if (lastComparison == 0) {
                        if (isSetFullSyncOnly()) {
                            lastComparison = TBaseHelper.compareTo(fullSyncOnly, ((GetSyncChunkArgs) (other)).fullSyncOnly);
                            if (lastComparison != 0)
                                return lastComparison;
                        }
                        lastComparison = Boolean.valueOf(isSetExceptUsn()).compareTo(Boolean.valueOf(((GetSyncChunkArgs) (other)).isSetExceptUsn()));
                        if (lastComparison == 0) {
                            // When both lists are present their ordering is left to TBaseHelper;
                            // when both are absent the objects compare equal.
                            if (isSetExceptUsn())
                                return TBaseHelper.compareTo(exceptUsn, ((GetSyncChunkArgs) (other)).exceptUsn);
                            return 0;
                        } else {
                            return lastComparison;
                        }
                    } else {
                        return lastComparison;
                    }
                } else {
                    return lastComparison;
                }
            } else {
                return lastComparison;
            }
        }
        return result;
    }

    @Override
    public TBase deepCopy(){
        // All copying work, including the separate exceptUsn list, happens in the private copy
        // constructor.
        return new GetSyncChunkArgs(this);
    }

    @Override
    public boolean equals(Object that){
        if (that == null || !(that instanceof GetSyncChunkArgs)){
            return false;
        }
        that = (GetSyncChunkArgs)that;
        if (that == null || afterUsn != ((GetSyncChunkArgs) (that)).afterUsn || maxEntries != ((GetSyncChunkArgs) (that)).maxEntries
                || fullSyncOnly != ((GetSyncChunkArgs) (that)).fullSyncOnly){
            return false;
        }
        boolean this_present_exceptUsn = isSetExceptUsn();
        boolean that_present_exceptUsn = ((GetSyncChunkArgs) (that)).isSetExceptUsn();
        if (!this_present_exceptUsn && !that_present_exceptUsn || this_present_exceptUsn && that_present_exceptUsn && exceptUsn.equals(((GetSyncChunkArgs) (that)).exceptUsn)){
            return true;
        }
        return false;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId){
        return GetSyncChunkArgsField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId){
        switch (getFieldOrdinals()[((GetSyncChunkArgsField)fieldId).ordinal()]){
            default:
                throw new IllegalStateException();

            case 1:
                return Integer.valueOf(afterUsn);

            case 2:
                return Integer.valueOf(maxEntries);

            case 3:
                return Boolean.valueOf(fullSyncOnly);

            case 4:
                return exceptUsn;
        }
    }

    @Override
    public int hashCode(){
        return 0;
    }

    @Override
    public boolean isSet(TFieldIdEnum fieldId){
        if (fieldId == null){
            throw new IllegalArgumentException();
        }
        switch (getFieldOrdinals()[((GetSyncChunkArgsField)fieldId).ordinal()]){
            default:
                throw new IllegalStateException();

            case 1:
                return isSetAfterUsn();

            case 2:
                return isSetMaxEntries();

            case 3:
                return isSetFullSyncOnly();

            case 4:
                return isSetExceptUsn();
        }
    }

    public final boolean isSetAfterUsn(){
        return isSetBitVector.get(0);
    }

    public final boolean isSetExceptUsn(){
        return exceptUsn != null;
    }

    public final boolean isSetFullSyncOnly(){
        return isSetBitVector.get(2);
    }

    public final boolean isSetMaxEntries(){
        return isSetBitVector.get(1);
    }

    /**
     * The protocol's scheme class selects a factory, and the factory's fresh scheme fills this
     * object in place.
     */
    @Override
    public void read(TProtocol iprot) throws TException{
        ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Bit 0 tracks afterUsn.
     */
    public final void setAfterUsnIsSet(boolean value){
        isSetBitVector.set(0, value);
    }

    /**
     * A null value clears the presence bit but leaves the old primitive in place; a non-null value
     * goes through the typed setter, which also sets the bit. A value of the wrong boxed type
     * throws ClassCastException.
     */
    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value){
        switch (getFieldOrdinals()[((GetSyncChunkArgsField)fieldId).ordinal()]) {
            case 1:
                if (value == null)
                    isSetBitVector.clear(0);
                else
                    setAfterUsn(((Integer)value).intValue());
                break;

            case 2:
                if (value == null)
                    isSetBitVector.clear(1);
                else
                    setMaxEntries(((Integer)value).intValue());
                break;

            case 3:
                if (value == null)
                    isSetBitVector.clear(2);
                else
                    setFullSyncOnly(((Boolean)value).booleanValue());
                break;

            case 4:
                if (value == null)
                    exceptUsn = null;
                else
                    exceptUsn = (List)value;
                break;
        }

    }

    /**
     * Bit 2 tracks fullSyncOnly.
     */
    public final void setFullSyncOnlyIsSet(boolean value){
        isSetBitVector.set(2, value);
    }

    /**
     * Bit 1 tracks maxEntries.
     */
    public final void setMaxEntriesIsSet(boolean value){
        isSetBitVector.set(1, value);
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("getSyncChunk_args(");
        sb.append("afterUsn:");
        sb.append(afterUsn);
        sb.append(", ");
        sb.append("maxEntries:");
        sb.append(maxEntries);
        sb.append(", ");
        sb.append("fullSyncOnly:");
        sb.append(fullSyncOnly);
        sb.append(", ");
        sb.append("exceptUsn:");
        if (exceptUsn == null)
            sb.append("null");
        else
            sb.append(exceptUsn);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Like read, this delegates to the scheme that matches the protocol.
     */
    @Override
    public void write(TProtocol oprot) throws TException{
        ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Factories are registered first; every field's metadata uses requirement code 3, Thrift's
     * default requirement.
     */
    static 
    {
        SCHEME_FACTORIES.put(StandardScheme.class, new GetSyncChunkArgsStandardSchemeFactory());
        SCHEME_FACTORIES.put(TupleScheme.class, new GetSyncChunkArgsTupleSchemeFactory());
        Map map = new EnumMap(GetSyncChunkArgsField.class);
        map.put(GetSyncChunkArgsField.AFTER_USN, new FieldMetaData("afterUsn", (byte)3, new FieldValueMetaData((byte)8)));
        map.put(GetSyncChunkArgsField.MAX_ENTRIES, new FieldMetaData("maxEntries", (byte)3, new FieldValueMetaData((byte)8)));
        map.put(GetSyncChunkArgsField.FULL_SYNC_ONLY, new FieldMetaData("fullSyncOnly", (byte)3, new FieldValueMetaData((byte)2)));
        // exceptUsn is described as a list (15) whose elements are i32 (8).
        map.put(GetSyncChunkArgsField.EXCEPT_USN, new FieldMetaData("exceptUsn", (byte)3, new ListMetaData((byte)15, new FieldValueMetaData((byte)8))));
        META_DATA_MAP = Collections.unmodifiableMap(map);
        // Registration lets generic Thrift code look up this class's field metadata by class.
        FieldMetaData.addStructMetaDataMap(GetSyncChunkArgs.class, META_DATA_MAP);
    }
}
