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

/**
 * Thrift argument struct for the getSyncChunk call. The three primitive fields record whether they
 * are set in isSetBitVector. exceptUsn counts as set whenever it is non-null.
 */
public class GetSyncChunkArgs implements Serializable, Cloneable, TBase {
    /**
     * Wire type 8 is Thrift's i32, 2 is bool and 15 is list. Ids 1 to 4 must match
     * GetSyncChunkArgsField and the cases in both schemes.
     */
    static final TField AFTER_USN_FIELD_DESC = new TField("afterUsn", (byte)8, (short)1);
    /**
     * Filled on the first call to getFieldOrdinals and reused after that.
     */
    private static int[] fieldOrdinals = null;
    static final TField MAX_ENTRIES_FIELD_DESC = new TField("maxEntries", (byte)8, (short)2);
    private static final Map SCHEME_FACTORIES = new HashMap();
    static final TStruct STRUCT_DESC = new TStruct("getSyncChunk_args");
    /**
     * Bit 0 is afterUsn, bit 1 maxEntries and bit 2 fullSyncOnly. No bit is needed for exceptUsn
     * because null marks it unset.
     */
    private BitSet isSetBitVector = new BitSet(3);
    public int afterUsn;
    public boolean fullSyncOnly;
    public int maxEntries;
    public List exceptUsn;
    public static final Map META_DATA_MAP;
    static final TField FULL_SYNC_ONLY_FIELD_DESC = new TField("fullSyncOnly", (byte)2, (short)3);
    static final TField EXCEPT_USN_FIELD_DESC = new TField("exceptUsn", (byte)15, (short)4);

    public GetSyncChunkArgs(){ }

    /**
     * Called by both schemes after reading exceptUsn; it checks nothing.
     */
    public static void validateAfterRead(){ }

    /**
     * Called before every standard write and at the end of a standard read; it checks nothing.
     */
    public static void validateBeforeWrite(){ }

    // Maps each field enum's ordinal to its switch case number.
    private static int[] getFieldOrdinals(){
        int[] ordinals;
        int[] fieldOrdinals;
        fieldOrdinals = GetSyncChunkArgs.fieldOrdinals;
        ordinals = fieldOrdinals;
        if (fieldOrdinals == null) {
            // The case number equals the field's Thrift id, whatever the enum ordinal is; for
            // example EXCEPT_USN maps to 4. If two threads make the first call together, each
            // builds an identical array.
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
     * Used by deepCopy. The presence bits and primitives are copied. exceptUsn gets a new
     * ArrayList holding the same Integer elements, so adding to either list later leaves the other
     * unchanged. A null source list stays null in the copy.
     */
    private GetSyncChunkArgs(GetSyncChunkArgs getsyncchunkargs){
        isSetBitVector.clear();
        isSetBitVector.or(getsyncchunkargs.isSetBitVector);
        afterUsn = getsyncchunkargs.afterUsn;
        maxEntries = getsyncchunkargs.maxEntries;
        fullSyncOnly = getsyncchunkargs.fullSyncOnly;
        if (getsyncchunkargs.isSetExceptUsn()) {
            ArrayList arraylist = new ArrayList();
            Integer integer;
            for(Iterator<Integer> iterator = getsyncchunkargs.exceptUsn.iterator(); iterator.hasNext(); arraylist.add(integer)) {
                integer = iterator.next();
            }
            exceptUsn = arraylist;
        }
    }

    public final GetSyncChunkArgs setAfterUsn(int i){
        afterUsn = i;
        setAfterUsnIsSet(true);
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here. Passing null
     * makes the field unset.
     */
    public final GetSyncChunkArgs setExceptUsn(List list){
        exceptUsn = list;
        return this;
    }

    public final GetSyncChunkArgs setFullSyncOnly(boolean flag){
        fullSyncOnly = flag;
        setFullSyncOnlyIsSet(true);
        return this;
    }

    public final GetSyncChunkArgs setMaxEntries(int i){
        maxEntries = i;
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
    public int compareTo(Object obj){
        int i;
        int j;
        i = 0;
        obj = (GetSyncChunkArgs)obj;
        if (!getClass().equals(obj.getClass()))
            i = getClass().getName().compareTo(obj.getClass().getName());
        else  {
            j = Boolean.valueOf(isSetAfterUsn()).compareTo(Boolean.valueOf(((GetSyncChunkArgs) (obj)).isSetAfterUsn()));
            if (j == 0) {
                if (isSetAfterUsn()) {
                    j = TBaseHelper.compareTo(afterUsn, ((GetSyncChunkArgs) (obj)).afterUsn);
                    if (j != 0)
                        return j;
                }
                j = Boolean.valueOf(isSetMaxEntries()).compareTo(Boolean.valueOf(((GetSyncChunkArgs) (obj)).isSetMaxEntries()));
                if (j == 0) {
                    if (isSetMaxEntries()) {
                        j = TBaseHelper.compareTo(maxEntries, ((GetSyncChunkArgs) (obj)).maxEntries);
                        if (j != 0)
                            return j;
                    }
                    j = Boolean.valueOf(isSetFullSyncOnly()).compareTo(Boolean.valueOf(((GetSyncChunkArgs) (obj)).isSetFullSyncOnly()));
                    if (j == 0) {
                        if (isSetFullSyncOnly()) {
                            j = TBaseHelper.compareTo(fullSyncOnly, ((GetSyncChunkArgs) (obj)).fullSyncOnly);
                            if (j != 0)
                                return j;
                        }
                        j = Boolean.valueOf(isSetExceptUsn()).compareTo(Boolean.valueOf(((GetSyncChunkArgs) (obj)).isSetExceptUsn()));
                        if (j == 0) {
                            if (isSetExceptUsn())
                                return TBaseHelper.compareTo(exceptUsn, ((GetSyncChunkArgs) (obj)).exceptUsn);
                            return 0;
                        } else {
                            return j;
                        }
                    } else {
                        return j;
                    }
                } else {
                    return j;
                }
            } else {
                return j;
            }
        }
        return i;
    }

    @Override
    public TBase deepCopy(){
        return new GetSyncChunkArgs(this);
    }

    @Override
    public boolean equals(Object obj){
        if (obj == null || !(obj instanceof GetSyncChunkArgs)){
            return false;
        }
        obj = (GetSyncChunkArgs)obj;
        if (obj == null || afterUsn != ((GetSyncChunkArgs) (obj)).afterUsn || maxEntries != ((GetSyncChunkArgs) (obj)).maxEntries
                || fullSyncOnly != ((GetSyncChunkArgs) (obj)).fullSyncOnly){
            return false;
        }
        boolean flag = isSetExceptUsn();
        boolean flag1 = ((GetSyncChunkArgs) (obj)).isSetExceptUsn();
        if (!flag && !flag1 || flag && flag1 && exceptUsn.equals(((GetSyncChunkArgs) (obj)).exceptUsn)){
            return true;
        }
        return false;
    }

    @Override
    public TFieldIdEnum fieldForId(int i){
        return GetSyncChunkArgsField.findByThriftId(i);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum tfieldidenum){
        // Primitives come back boxed whatever their presence bit says. A null field id throws
        // NullPointerException at ordinal().
        switch (getFieldOrdinals()[((GetSyncChunkArgsField)tfieldidenum).ordinal()]){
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
    public boolean isSet(TFieldIdEnum tfieldidenum){
        // A null id is rejected here before the ordinal lookup.
        if (tfieldidenum == null){
            throw new IllegalArgumentException();
        }
        switch (getFieldOrdinals()[((GetSyncChunkArgsField)tfieldidenum).ordinal()]){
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

    @Override
    public void read(TProtocol tprotocol) throws TException{
        ((SchemeFactory)SCHEME_FACTORIES.get(tprotocol.getScheme())).getScheme().read(tprotocol, this);
    }

    public final void setAfterUsnIsSet(boolean flag){
        isSetBitVector.set(0, flag);
    }

    @Override
    public void setFieldValue(TFieldIdEnum tfieldidenum, Object obj){
        switch (getFieldOrdinals()[((GetSyncChunkArgsField)tfieldidenum).ordinal()]) {
            case 1:
                if (obj == null)
                    isSetBitVector.clear(0);
                else
                    setAfterUsn(((Integer)obj).intValue());
                break;

            case 2:
                if (obj == null)
                    isSetBitVector.clear(1);
                else
                    setMaxEntries(((Integer)obj).intValue());
                break;

            case 3:
                if (obj == null)
                    isSetBitVector.clear(2);
                else
                    setFullSyncOnly(((Boolean)obj).booleanValue());
                break;

            case 4:
                if (obj == null)
                    exceptUsn = null;
                else
                    exceptUsn = (List)obj;
                break;
        }

    }

    public final void setFullSyncOnlyIsSet(boolean flag){
        isSetBitVector.set(2, flag);
    }

    public final void setMaxEntriesIsSet(boolean flag){
        isSetBitVector.set(1, flag);
    }

    @Override
    public String toString(){
        StringBuilder stringbuilder = new StringBuilder("getSyncChunk_args(");
        stringbuilder.append("afterUsn:");
        stringbuilder.append(afterUsn);
        stringbuilder.append(", ");
        stringbuilder.append("maxEntries:");
        stringbuilder.append(maxEntries);
        stringbuilder.append(", ");
        stringbuilder.append("fullSyncOnly:");
        stringbuilder.append(fullSyncOnly);
        stringbuilder.append(", ");
        stringbuilder.append("exceptUsn:");
        if (exceptUsn == null)
            stringbuilder.append("null");
        else
            stringbuilder.append(exceptUsn);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    @Override
    public void write(TProtocol tprotocol) throws TException{
        ((SchemeFactory)SCHEME_FACTORIES.get(tprotocol.getScheme())).getScheme().write(tprotocol, this);
    }

    static 
    {
        // The keys are the classes that TProtocol.getScheme() returns; read and write use them to
        // choose an encoding.
        SCHEME_FACTORIES.put(StandardScheme.class, new GetSyncChunkArgsStandardSchemeFactory());
        SCHEME_FACTORIES.put(TupleScheme.class, new GetSyncChunkArgsTupleSchemeFactory());
        Map map = new EnumMap(GetSyncChunkArgsField.class);
        // Requirement type 3 is Thrift's default requirement. EXCEPT_USN is described as a list of
        // i32.
        map.put(GetSyncChunkArgsField.AFTER_USN, new FieldMetaData("afterUsn", (byte)3, new FieldValueMetaData((byte)8)));
        map.put(GetSyncChunkArgsField.MAX_ENTRIES, new FieldMetaData("maxEntries", (byte)3, new FieldValueMetaData((byte)8)));
        map.put(GetSyncChunkArgsField.FULL_SYNC_ONLY, new FieldMetaData("fullSyncOnly", (byte)3, new FieldValueMetaData((byte)2)));
        map.put(GetSyncChunkArgsField.EXCEPT_USN, new FieldMetaData("exceptUsn", (byte)3, new ListMetaData((byte)15, new FieldValueMetaData((byte)8))));
        META_DATA_MAP = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(GetSyncChunkArgs.class, META_DATA_MAP);
    }
}
