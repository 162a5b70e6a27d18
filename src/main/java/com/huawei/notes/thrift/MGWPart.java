/*
 * A Thrift struct that holds a transaction id string, a total size, a list of FileInfo entries and
 * an MgwData value. The three object fields count as set when they are non-null. totalSize is a
 * primitive, so its set flag lives in bit 0 of __isset_bitfield, and the setters, clear, the copy
 * constructor and the standard scheme's read keep that bit in step. read and write pass the work
 * to a scheme picked from SCHEME_FACTORIES by the protocol's scheme class. The static block builds
 * the wire descriptors and the metadata keyed by FileTransferField.
 */
package com.huawei.notes.thrift;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * The field values are public and may be assigned directly. Only totalSize then needs its set bit
 * updated by hand, because the other three fields count as set whenever they are non-null.
 */
public class MGWPart implements Serializable, Cloneable, TBase
{
    /**
     * Wire descriptors for the four fields, built in the static block below. The standard scheme
     * passes them to writeFieldBegin, and their ids 1 to 4 are the ids its read switch dispatches
     * on.
     */
    static final TField TRANSACTION_ID_FIELD_DESC;
    static final TField TOTAL_SIZE_FIELD_DESC;
    static final TField FILEINFO_FIELD_DESC;
    static final TField MGW_DATA_FIELD_DESC;
    /**
     * Bit 0 records whether totalSize has been assigned. A primitive long has no null to signal
     * absence, so this bit is the only set state it has.
     */
    private BitSet __isset_bitfield;
    /**
     * Maps a scheme class, standard or tuple, to the factory whose scheme reads and writes this
     * struct. read and write look it up by the protocol's scheme.
     */
    private static final Map SCHEME_FACTORIES;
    /**
     * Unmodifiable per-field metadata keyed by FileTransferField, registered with FieldMetaData
     * when the class is initialized.
     */
    public static final Map METADATA_MAP;
    static final TStruct STRUCT_DESC;
    public String transactionId;
    public long totalSize;
    public List fileinfo;
    public MgwData mgwData;

    /**
     * Starts with every field unset: the object fields are null and the totalSize bit is clear.
     */
    public MGWPart()
    {
        this.__isset_bitfield = new BitSet(1);

    }

    /**
     * The set bits are copied first, by clearing and then OR-ing, so totalSize's flag matches the
     * source even when its value is 0. The string is shared because String is immutable. The list
     * is rebuilt by passing each element to the FileInfo copy constructor, and mgwData goes
     * through the MgwData copy constructor, so the copy holds no reference to the source's list or
     * MgwData object. Unset fields stay null.
     */
    public MGWPart(MGWPart other)
    {
        this.__isset_bitfield = new BitSet(1);
        this.__isset_bitfield.clear();
        this.__isset_bitfield.or(other.__isset_bitfield);
        if (other.isSetTransactionId())
        {
            this.transactionId = other.transactionId;
        }
        // totalSize is copied without a check because a long always holds a value; whether it
        // counts as set comes from the bits copied above.
        this.totalSize = other.totalSize;
        if (other.isSetFileinfo())
        {
            List __this__fileinfo;
            __this__fileinfo = new ArrayList();
            Iterator iterator = other.fileinfo.iterator();

            // The new list is assigned only after the last element is copied, so this.fileinfo
            // stays null until the copy is complete.
            while (true)
            {
                if (!iterator.hasNext())
                {
                    this.fileinfo = __this__fileinfo;
                    break;
                }
                else
                {
                    FileInfo other_element = (FileInfo) iterator.next();
                    __this__fileinfo.add(new FileInfo(other_element));
                }
            }
        }
        if (other.isSetMgwData())
        {
            this.mgwData = new MgwData(other.mgwData);
        }
    }

    public final String getTransactionId()
    {
        return this.transactionId;
    }

    // Called after the transactionId field has been read; intentionally empty.
    public static void validateTransactionId()
    {

    }

    // Called after the fileinfo field has been read; intentionally empty.
    public static void validateFileinfo()
    {

    }

    // Called after the mgwData field has been read; intentionally empty.
    public static void validateMgwData()
    {

    }

    // Called around reading and writing the whole struct; intentionally empty.
    public static void validate()
    {

    }

    /**
     * Sets or clears bit 0 only and leaves the totalSize value as it is, which is why clear zeroes
     * the value separately.
     */
    public final void setTotalSizeIsSet(boolean value)
    {
        this.__isset_bitfield.set(0, value);
    }

    /**
     * Compares field by field and returns false at the first difference. For each field, both
     * unset counts as equal, only one set counts as unequal, and otherwise the values are
     * compared. A null other is never equal.
     */
    public final boolean isEqualTo(MGWPart other)
    {
        if (other != null)
        {
            boolean this_present_mgwData;
            boolean other_present_mgwData;
            boolean this_present_transactionId = this.isSetTransactionId();
            boolean other_present_transactionId = other.isSetTransactionId();
            if ((this_present_transactionId || other_present_transactionId) && (!this_present_transactionId || !other_present_transactionId || !this.transactionId.equals(other.transactionId)))
            {
                return false;
            }

            // totalSize is treated as always present here, so two parts compare by value alone.
            // For example, two parts that both hold 0 are equal even if only one has its bit set.
            this_present_transactionId = true;
            other_present_transactionId = true;
            if ((this_present_transactionId || other_present_transactionId) && (!this_present_transactionId || !other_present_transactionId || this.totalSize != other.totalSize))
            {
                return false;
            }

            // The presence flags are reused for fileinfo. List equality follows List.equals, which
            // compares the elements in order.
            this_present_transactionId = this.isSetFileinfo();
            other_present_transactionId = other.isSetFileinfo();
            if ((this_present_transactionId || other_present_transactionId) && (!this_present_transactionId || !other_present_transactionId || !this.fileinfo.equals(other.fileinfo)))
            {
                return false;
            }

            this_present_mgwData = this.isSetMgwData();
            other_present_mgwData = other.isSetMgwData();
            // mgwData values are compared through MgwData.isEqualTo rather than equals.
            if ((this_present_mgwData || other_present_mgwData) && (!this_present_mgwData || !other_present_mgwData || !this.mgwData.isEqualTo(other.mgwData)))
            {
                return false;
            }


            return true;
        }
        else
        {
            return false;
        }
    }

    public final boolean isSetTransactionId()
    {
        return this.transactionId != null;
    }

    /**
     * Resets every field to unset. totalSize is also zeroed, so a later standard write, which
     * always emits that field, sends 0.
     */
    public void clear()
    {
        this.transactionId = null;
        this.setTotalSizeIsSet(false);
        this.totalSize = 0L;
        this.fileinfo = null;
        this.mgwData = null;
    }

    /**
     * Objects of different classes are ordered by class name; otherwise each field is compared in
     * id order. For each field an unset value sorts before a set one, because Boolean false
     * compares below true, and values are compared only when both are set. Example: if this has a
     * transactionId and other does not, TRUE.compareTo(FALSE) gives 1 and this sorts after. The
     * cast throws ClassCastException when other is not an MGWPart.
     */
    public int compareTo(Object other)
    {
        int tf_lastComparison;
        MGWPart typedOther = (MGWPart) other;

        if (!this.getClass().equals(typedOther.getClass()))
        {
            tf_lastComparison = this.getClass().getName().compareTo(typedOther.getClass().getName());
            return tf_lastComparison;
        }

        tf_lastComparison = Boolean.valueOf(this.isSetTransactionId()).compareTo(Boolean.valueOf(typedOther.isSetTransactionId()));
        if (tf_lastComparison == 0)
        {
            if (this.isSetTransactionId())
            {
                tf_lastComparison = TBaseHelper.compareTo(this.transactionId, typedOther.transactionId);
                if (tf_lastComparison != 0)
                {
                    return tf_lastComparison;
                }
            }
        }
        else
        {
            return tf_lastComparison;
        }

        // This step reads the totalSize bit, so an unset size sorts before a set one even when
        // both values are 0.
        tf_lastComparison = Boolean.valueOf(this.isSetTotalSize()).compareTo(Boolean.valueOf(typedOther.isSetTotalSize()));
        if (tf_lastComparison == 0)
        {
            if (this.isSetTotalSize())
            {
                tf_lastComparison = TBaseHelper.compareTo(this.totalSize, typedOther.totalSize);
                if (tf_lastComparison != 0)
                {
                    return tf_lastComparison;
                }
            }
        }
        else
        {
            return tf_lastComparison;
        }

        tf_lastComparison = Boolean.valueOf(this.isSetFileinfo()).compareTo(Boolean.valueOf(typedOther.isSetFileinfo()));
        if (tf_lastComparison == 0)
        {
            if (this.isSetFileinfo())
            {
                tf_lastComparison = TBaseHelper.compareTo(this.fileinfo, typedOther.fileinfo);
                if (tf_lastComparison != 0)
                {
                    return tf_lastComparison;
                }
            }
        }
        else
        {
            return tf_lastComparison;
        }

        tf_lastComparison = Boolean.valueOf(this.isSetMgwData()).compareTo(Boolean.valueOf(typedOther.isSetMgwData()));
        if (tf_lastComparison == 0)
        {
            if (this.isSetMgwData())
            {
                tf_lastComparison = TBaseHelper.compareTo(this.mgwData, typedOther.mgwData);
                if (tf_lastComparison != 0)
                {
                    return tf_lastComparison;
                }
            }
        }
        else
        {
            return tf_lastComparison;
        }

        // All four fields tie, so the two parts are equal in this ordering.
        tf_lastComparison = 0;
        return tf_lastComparison;

    }

    public final long getTotalSize()
    {
        return this.totalSize;
    }

    /**
     * Delegates to the copy constructor, so the result follows that constructor's copying rules.
     */
    public TBase deepCopy()
    {
        return new MGWPart(this);
    }

    public final boolean isSetTotalSize()
    {
        return this.__isset_bitfield.get(0);
    }

    /**
     * Any MGWPart, including a subclass, is handed to isEqualTo; null and other types give false.
     */
    public boolean equals(Object that)
    {
        return that != null && that instanceof MGWPart && this.isEqualTo((MGWPart) that);
    }

    public final boolean isSetFileinfo()
    {
        return this.fileinfo != null;
    }

    /**
     * Returns whatever FileTransferField.findByThriftId maps fieldId to.
     */
    public TFieldIdEnum fieldForId(int fieldId)
    {
        return FileTransferField.findByThriftId(fieldId);
    }

    /**
     * totalSize is returned boxed as a Long whatever its set bit says. A null field throws
     * NullPointerException at the switch before any case runs.
     */
    public Object getFieldValue(TFieldIdEnum field)
    {
        switch ((FileTransferField) field)
        {
            case TRANSACTION_ID:
                return this.transactionId;
            case TOTAL_SIZE:
                return this.totalSize;
            case FILEINFO:
                return this.fileinfo;
            case MGW_DATA:
                return this.mgwData;
            default:
                throw new IllegalStateException();
        }
    }

    public final MgwData getMgwData()
    {
        return this.mgwData;
    }

    public int hashCode()
    {
        return 0;
    }

    public final boolean isSetMgwData()
    {
        return this.mgwData != null;
    }

    /**
     * A null field is rejected explicitly with IllegalArgumentException instead of failing inside
     * the switch.
     */
    public boolean isSet(TFieldIdEnum struct)
    {
        if (struct == null)
        {
            throw new IllegalArgumentException();
        }

        switch ((FileTransferField) struct)
        {
            case TRANSACTION_ID:
                return this.isSetTransactionId();
            case TOTAL_SIZE:
                return this.isSetTotalSize();
            case FILEINFO:
                return this.isSetFileinfo();
            case MGW_DATA:
                return this.isSetMgwData();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Looks up the factory for the protocol's scheme class and lets a new scheme fill this object.
     * If the scheme class has no entry, get returns null and the call throws NullPointerException.
     */
    public void read(TProtocol iprot)
            throws TException
    {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * A null value unsets the field. A value of the wrong type fails the cast with
     * ClassCastException; for TOTAL_SIZE the value must be a Long.
     */
    public void setFieldValue(TFieldIdEnum field, Object value)
    {
        switch ((FileTransferField) field)
        {
            case TRANSACTION_ID:
                if (value == null)
                {
                    this.transactionId = null;
                }
                else
                {
                    this.transactionId = (String) value;
                }
                break;

            case TOTAL_SIZE:
                if (value == null)
                {
                    // Only the bit is cleared. totalSize keeps its old value but now counts as
                    // unset.
                    this.__isset_bitfield.clear(0);
                }
                else
                {
                    this.totalSize = (Long) value;
                    this.setTotalSizeIsSet(true);
                }
                break;

            case FILEINFO:
                if (value == null)
                {
                    this.fileinfo = null;
                }
                else
                {
                    // The list is stored by reference, so later changes the caller makes to it
                    // show through this object.
                    this.fileinfo = (List) value;
                }
                break;

            case MGW_DATA:
                if (value == null)
                {
                    this.mgwData = null;
                }
                else
                {
                    this.mgwData = (MgwData) value;
                }
                break;
        }
    }

    /**
     * totalSize is printed with its current value even when its bit is clear.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("MGWPart");
        sb.append("(");
        sb.append("transactionId:");
        if (this.transactionId == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.transactionId);
        }
        sb.append(", ");
        sb.append("totalSize:");
        sb.append(this.totalSize);
        sb.append(", ");
        sb.append("fileinfo:");
        if (this.fileinfo == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.fileinfo);
        }
        sb.append(", ");
        sb.append("mgwData:");
        if (this.mgwData == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.mgwData);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Uses the same dispatch as read, so for a given protocol both directions use the same
     * encoding.
     */
    public void write(TProtocol oprot)
            throws TException
    {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Runs once when the class loads, before any read or write can use SCHEME_FACTORIES or the
     * schemes can use the field descriptors.
     */
    static
    {
        SCHEME_FACTORIES = new HashMap();
        SCHEME_FACTORIES.put(StandardScheme.class, new MGWPartStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new MGWPartTupleSchemeFactory((byte) 0));

        STRUCT_DESC = new TStruct("MGWPart");
        // The byte codes are Thrift's TType values for string, i64, list and struct, matching the
        // type checks in the standard scheme's read. The shorts are the field ids.
        TRANSACTION_ID_FIELD_DESC = new TField("transactionId", (byte) 11, (short) 1);
        TOTAL_SIZE_FIELD_DESC = new TField("totalSize", (byte) 10, (short) 2);
        FILEINFO_FIELD_DESC = new TField("fileinfo", (byte) 15, (short) 3);
        MGW_DATA_FIELD_DESC = new TField("mgwData", (byte) 12, (short) 4);

        Map tf_metaDataMap = new EnumMap(FileTransferField.class);
        tf_metaDataMap.put(FileTransferField.TRANSACTION_ID, new FieldMetaData("transactionId", (byte) 3, new FieldValueMetaData((byte) 11)));
        tf_metaDataMap.put(FileTransferField.TOTAL_SIZE, new FieldMetaData("totalSize", (byte) 3, new FieldValueMetaData((byte) 10)));
        // The list metadata records struct elements of class FileInfo.
        tf_metaDataMap.put(FileTransferField.FILEINFO, new FieldMetaData("fileinfo", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, FileInfo.class))));
        tf_metaDataMap.put(FileTransferField.MGW_DATA, new FieldMetaData("mgwData", (byte) 3, new StructMetaData((byte) 12, MgwData.class)));

        METADATA_MAP = Collections.unmodifiableMap(tf_metaDataMap);

        // Registers this metadata under MGWPart.class in Thrift's shared struct metadata registry.
        FieldMetaData.addStructMetaDataMap(MGWPart.class, METADATA_MAP);
    }
}
