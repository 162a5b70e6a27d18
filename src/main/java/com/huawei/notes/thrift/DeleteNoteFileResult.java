/*
 * Holds the outcome of a deleteNoteFile call as a Thrift struct: a list of FileInfo entries under
 * field id 0, or an MgwException under field id 1. Each field counts as present only when it is
 * non-null. read and write pick a serializer from the static schemeFactories map by the protocol's
 * scheme class, and the standard and tuple schemes in this package then fill or read the public
 * fields directly. getFieldValue, setFieldValue and isSet turn a field enum into a case number
 * through the lazily built fieldSwitchMap, and the static block registers the schemes and field
 * metadata when the class loads.
 */
package com.huawei.notes.thrift;

import java.io.Serializable;
import java.util.ArrayList;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class DeleteNoteFileResult implements Serializable, Cloneable, TBase {
    /**
     * Unmodifiable EnumMap from each field enum to its metadata, filled in the static block and
     * registered with FieldMetaData under this class.
     */
    public static final Map metaDataMap;
    /**
     * 成功
     */
    public List success;
    /**
     * 错误信息
     */
    public MgwException mgwException;
    /**
     * Descriptors the standard scheme writes: the struct name, then each field's name, Thrift type
     * (15 list, 12 struct) and id; ids 0 and 1 must match DeleteNoteFileResultField and the
     * scheme's read switch.
     */
    static final TStruct structDesc = new TStruct("deleteNoteFile_result");
    static final TField successFieldDesc = new TField("success",(byte)15, (short)0);
    static final TField mgwExceptionFieldDesc = new TField("mgwException",(byte)12, (short)1);
    /**
     * Keyed by StandardScheme or TupleScheme class; a protocol reporting any other scheme class
     * finds no entry, and read or write then throws NullPointerException.
     */
    private static final Map schemeFactories = new HashMap();
    private static int[] fieldSwitchMap;

    public DeleteNoteFileResult() {
    }

    /**
     * Deep copy: builds a new list holding a new FileInfo per element and a new MgwException, so
     * changing the copy's list leaves the original's list alone; unset fields stay null.
     */
    private DeleteNoteFileResult(DeleteNoteFileResult other) {
        if(other.isSetSuccess()) {
            ArrayList successCopy = new ArrayList();
            FileInfo fileInfo;
            for(Iterator iterator = other.success.iterator(); iterator.hasNext(); successCopy.add(new FileInfo(fileInfo))) {
                fileInfo = (FileInfo)iterator.next();
            }

            success = successCopy;
        }
        if(other.isSetMgwException()) {
            mgwException = new MgwException(other.mgwException);
        }
    }

    public static void validateSuccess() {
    }

    public static void validateMgwException() {
    }

    public static void validate() {
    }

    /**
     * Maps each ordinal to case 1 (success) or 2 (mgwException); an ordinal left at 0 reaches the
     * default branch of the switches. The NoSuchFieldError catches let the array build even if a
     * constant is absent at run time.
     */
    private static int[] getFieldSwitchMap() {
        int ids[] = fieldSwitchMap;
        if(ids == null) {
            int newIds[] = new int[DeleteNoteFileResultField.values().length];
            try {
                newIds[DeleteNoteFileResultField.MGW_EXCEPTION.ordinal()] = 2;
            } catch(NoSuchFieldError e) { }
            try {
                newIds[DeleteNoteFileResultField.SUCCESS.ordinal()] = 1;
            } catch(NoSuchFieldError e) { }
            ids = newIds;
            fieldSwitchMap = newIds;
        }
        return ids;
    }

    public final boolean isSetSuccess() {
        return success != null;
    }

    public final boolean isSetMgwException() {
        return mgwException != null;
    }

    public void clear() {
        success = null;
        mgwException = null;
    }

    /**
     * Orders by class name only for subclasses, since any other type fails the cast with
     * ClassCastException first; otherwise it compares field by field, presence first and then
     * value via TBaseHelper. Unset sorts before set: with success null here and a list in the
     * other, Boolean.FALSE.compareTo(TRUE) gives -1.
     */
    public int compareTo(Object other) {
        int lastComparison;
        DeleteNoteFileResult typedOther;
        lastComparison = 0;
        typedOther = (DeleteNoteFileResult)other;
        if(!getClass().equals(typedOther.getClass()))
            lastComparison = getClass().getName().compareTo(typedOther.getClass().getName());
        else {
           lastComparison=Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
            if(lastComparison == 0){
                if(isSetSuccess()) {
                    lastComparison = TBaseHelper.compareTo(success, typedOther.success);
                    if(lastComparison != 0)
                        return lastComparison;
                }
                lastComparison=Boolean.valueOf(isSetMgwException()).compareTo(Boolean.valueOf(typedOther.isSetMgwException()));
                if(lastComparison == 0)
                    if(isSetMgwException()) {
                        lastComparison = TBaseHelper.compareTo(mgwException, typedOther.mgwException);
                        if(lastComparison != 0)
                            return lastComparison;
                    } else {
                         lastComparison = 0;
                    }
            }
        }
        return lastComparison;
    }

    public TBase deepCopy() {
        return new DeleteNoteFileResult(this);
    }

    /**
     * Equal when each field is unset on both sides, or set on both with equal values; the list
     * uses List.equals and the exception uses MgwException.isEqualTo.
     */
    public boolean equals(Object that) {
        boolean result;
        result = false;
        if(that == null || !(that instanceof DeleteNoteFileResult))
            return result;
        DeleteNoteFileResult other=(DeleteNoteFileResult) that;
        if (other==null){
            return result;
        }
        boolean thisSuccessSet = isSetSuccess();
        boolean thatSuccessSet=other.isSetSuccess();
        // False when exactly one side has a list, or both do and the lists differ; both null
        // passes.
        if((thisSuccessSet || thatSuccessSet) && (!thisSuccessSet || !thatSuccessSet || !success.equals(other.success))){
            return result;
        }

        boolean thisMgwExceptionSet = isSetMgwException(), thatMgwExceptionSet=other.isSetMgwException();
        if((thisMgwExceptionSet || thatMgwExceptionSet) && (!thisMgwExceptionSet || !thatMgwExceptionSet || !mgwException.isEqualTo(other.mgwException))){
            return result;
        }
        result = true;
        return result;
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return DeleteNoteFileResultField.findByThriftId(fieldId);
    }

    /**
     * A field enum of another type fails the cast with ClassCastException, and a null field fails
     * at ordinal() with NullPointerException.
     */
    public Object getFieldValue(TFieldIdEnum field) {
        Object value;
        switch(getFieldSwitchMap()[((DeleteNoteFileResultField)field).ordinal()]) {
            case 1:
                value = success;
                break;
            case 2:
                value = mgwException;
                break;
            default:
                throw new IllegalStateException();
        }
        return value;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException.
     */
    public boolean isSet(TFieldIdEnum field) {
        boolean result;
        if(field == null)
            throw new IllegalArgumentException();
        switch(getFieldSwitchMap()[((DeleteNoteFileResultField)field).ordinal()]) {
            case 1:
                result = isSetSuccess();
                break;
            case 2:
                result = isSetMgwException();
                break;
            default:
                throw new IllegalStateException();
        }
        return result;
    }

    /**
     * Fills this object in place through a fresh scheme; a field absent from the input keeps
     * whatever value it already had.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Null clears the field; any other value must be a List or an MgwException, else
     * ClassCastException, and the list is stored as given. An ordinal mapped to 0 matches no case,
     * so nothing changes.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch(getFieldSwitchMap()[((DeleteNoteFileResultField)field).ordinal()]) {
            case 1:
                if(value == null) {
                    success = null;
                    return;
                }else {
                    success = (List)value;
                    return;
                }
            case 2:
                if (value == null) {
                    mgwException = null;
                } else {
                    mgwException = (MgwException) value;
                }
                return;
        }
    }

    /**
     * A fresh instance prints deleteNoteFile_result(success:null, mgwException:null); set values
     * appear through their own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("deleteNoteFile_result(");
        sb.append("success:");
        if(success==null){
            sb.append("null");
        }else{
            sb.append(success);
        }
        sb.append(", ");
        sb.append("mgwException:");
        if(mgwException==null){
            sb.append("null");
        }else{
           sb.append(mgwException);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * The standard scheme leaves null fields out of the output.
     */
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    static {
        schemeFactories.put(StandardScheme.class, new DeleteNoteFileResultStandardSchemeFactory((byte)0));
        schemeFactories.put(TupleScheme.class, new DeleteNoteFileResultTupleSchemeFactory((byte)0));
        Map map = new EnumMap(DeleteNoteFileResultField.class);
        // Requirement type 3 is Thrift's default requirement; success is a list (15) of FileInfo
        // structs (12), and mgwException is a plain struct (12).
        map.put(DeleteNoteFileResultField.SUCCESS, new FieldMetaData("success", (byte)3, new ListMetaData((byte)15, new StructMetaData((byte)12, FileInfo.class))));
        map.put(DeleteNoteFileResultField.MGW_EXCEPTION, new FieldMetaData("mgwException", (byte)3, new FieldValueMetaData((byte)12)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(DeleteNoteFileResult.class, metaDataMap);
    }
}
