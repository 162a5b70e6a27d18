/*
 * Holds the reply of one createNoteFilePart call, a success string or an MgwException, and lets
 * Thrift read, write, copy, compare and print it; either field is null when absent. read and write
 * look up the protocol's scheme class in SCHEMES and hand the work to the standard or tuple
 * scheme. Those schemes fill or drain the two public fields directly. The generic accessors isSet,
 * getFieldValue and setFieldValue turn a CreateNoteFilePartResultFields constant into case 1 or 2
 * through a shared ordinal table that is built on first use.
 */
package com.huawei.notes.thrift;

import java.io.Serializable;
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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class CreateNoteFilePartResult implements Serializable, Cloneable, TBase
{
    // Lazily built map from field ordinal to switch case
    private static int[] fieldOrdinalCache;
    
    /**
     * Struct name that the standard scheme passes to writeStructBegin.
     */
    static final TStruct STRUCT_DESC;
    
    /**
     * Describes success as a string (type 11) under field id 0; the standard scheme uses it when
     * writing.
     */
    static final TField SUCCESS_FIELD_DESC;
    
    /**
     * Describes mgwException as a struct (type 12) under field id 1.
     */
    static final TField MGW_EXCEPTION_FIELD_DESC;
    
    /**
     * Null means unset: the standard scheme writes this field only when it is non-null, and the
     * tuple scheme sets its presence bit only then.
     */
    public String success;
    
    public MgwException mgwException;
    
    /**
     * Keyed by the scheme class a protocol reports. For any other class, get returns null, so read
     * and write throw NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES;
    
    /**
     * Read-only metadata for each field, also registered with FieldMetaData for this class in the
     * static block.
     */
    public static final Map<CreateNoteFilePartResultFields, FieldMetaData> metaDataMap;
    
    public CreateNoteFilePartResult()
    {
        
    }
    
    /**
     * Copy used by deepCopy. The String is shared because strings are immutable, and a present
     * exception is rebuilt through MgwException's copy constructor; unset fields stay null.
     */
    private CreateNoteFilePartResult(final CreateNoteFilePartResult other)
    {
        if (other.isSetSuccess())
        {
            this.success = other.success;
        }
        if (other.isSetMgwException())
        {
            this.mgwException = new MgwException(other.mgwException);
        }
    }
    
    /**
     * Both schemes call this right after reading success; the body is empty, so no value is
     * rejected.
     */
    public static void validateSuccess()
    {
    }
    
    public static void validateMgwException()
    {
    }
    
    /**
     * The standard scheme calls this before writing and after reading; it checks nothing, so any
     * mix of set and unset fields passes.
     */
    public static void validate()
    {
    }
    
    public final boolean isSetSuccess()
    {
        return this.success != null;
    }
    
    public final boolean isSetMgwException()
    {
        return this.mgwException != null;
    }
    
    /**
     * A standard protocol reaches the field-by-field reader, and a tuple protocol reaches the
     * bitset reader.
     */
    public void read(final TProtocol iprot)
        throws TException
    {
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }
    
    public void write(final TProtocol oprot)
        throws TException
    {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
    
    @Override
    public String toString()
    {
        // Prints each field by name, or null when it is unset, e.g.
        // createNoteFilePart_result(success:abc, mgwException:null).
        final StringBuilder sb = new StringBuilder("createNoteFilePart_result(");
        sb.append("success:");
        if (this.success == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.success);
        }
        sb.append(", ");
        sb.append("mgwException:");
        if (this.mgwException == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.mgwException);
        }
        sb.append(")");
        return sb.toString();
    }
    
    /**
     * Afterwards both isSetSuccess and isSetMgwException return false.
     */
    public void clear()
    {
        this.success = null;
        this.mgwException = null;
    }
    
    /**
     * Orders field by field. The set flags are compared first, and an unset field sorts before a
     * set one because false is less than true; values are compared only when both are set. The
     * cast runs first, so an argument of another type throws ClassCastException before the
     * class-name check is reached.
     */
    @Override
    public int compareTo(final Object o)
    {
        final CreateNoteFilePartResult other = (CreateNoteFilePartResult)o;
        if (!this.getClass().equals(other.getClass()))
        {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (this.isSetSuccess())
        {
            lastComparison = TBaseHelper.compareTo(this.success, other.success);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetMgwException()).compareTo(Boolean.valueOf(other.isSetMgwException()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (this.isSetMgwException())
        {
            lastComparison = TBaseHelper.compareTo(this.mgwException, other.mgwException);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        return 0;
    }
    
    /**
     * Returns a new instance built by the private copy constructor.
     */
    public TBase deepCopy()
    {
        return new CreateNoteFilePartResult(this);
    }
    
    @Override
    public boolean equals(final Object o)
    {
        // A field matches when both sides leave it unset, or both set it to equal values; one set
        // and one unset makes the objects differ.
        if (o == null || !(o instanceof CreateNoteFilePartResult))
        {
            return false;
        }
        final CreateNoteFilePartResult other = (CreateNoteFilePartResult)o;
        final boolean thisPresentSuccess = this.isSetSuccess();
        final boolean thatPresentSuccess = other.isSetSuccess();
        if (thisPresentSuccess || thatPresentSuccess)
        {
            if (!(thisPresentSuccess && thatPresentSuccess) || !this.success.equals(other.success))
            {
                return false;
            }
        }
        final boolean thisPresentMgwException = this.isSetMgwException();
        final boolean thatPresentMgwException = other.isSetMgwException();
        if (thisPresentMgwException || thatPresentMgwException)
        {
            // The exception is compared with MgwException.isEqualTo, not equals.
            if (!(thisPresentMgwException && thatPresentMgwException) || !this.mgwException.isEqualTo(other.mgwException))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Every instance hashes to 0. This never contradicts equals, but it puts all instances in one
     * hash bucket.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }
    
    /**
     * Maps a wire field id to its constant; any id other than 0 or 1 gives null.
     */
    public TFieldIdEnum fieldForId(final int fieldId)
    {
        return CreateNoteFilePartResultFields.findByThriftId(fieldId);
    }
    
    /**
     * A null field throws IllegalArgumentException. Otherwise the ordinal table turns the constant
     * into case 1 (success) or case 2 (mgwException).
     */
    public boolean isSet(final TFieldIdEnum field)
    {
        if (field == null)
        {
            throw new IllegalArgumentException();
        }
        switch (getFieldOrdinalMap()[((CreateNoteFilePartResultFields)field).ordinal()])
        {
            case 1:
            {
                return this.isSetSuccess();
            }
            case 2:
            {
                return this.isSetMgwException();
            }
            // Reached only when the table holds 0 for this ordinal, that is, for a constant with
            // no entry.
            default:
            {
                throw new IllegalStateException();
            }
        }
    }
    
    /**
     * Unlike isSet, this does not check for a null field, so reading its ordinal throws
     * NullPointerException.
     */
    public Object getFieldValue(final TFieldIdEnum field)
    {
        switch (getFieldOrdinalMap()[((CreateNoteFilePartResultFields)field).ordinal()])
        {
            case 1:
            {
                return this.success;
            }
            case 2:
            {
                return this.mgwException;
            }
            default:
            {
                throw new IllegalStateException();
            }
        }
    }
    
    /**
     * A null value unsets the field, and a value of the wrong type throws ClassCastException. A
     * constant with no table entry falls to the default case and is ignored.
     */
    public void setFieldValue(final TFieldIdEnum field, final Object value)
    {
        switch (getFieldOrdinalMap()[((CreateNoteFilePartResultFields)field).ordinal()])
        {
            case 1:
            {
                if (value == null)
                {
                    this.success = null;
                }
                else
                {
                    this.success = (String)value;
                }
                break;
            }
            case 2:
            {
                if (value == null)
                {
                    this.mgwException = null;
                }
                else
                {
                    this.mgwException = (MgwException)value;
                }
                break;
            }
            default:
            {
                break;
            }
        }
    }
    
    /**
     * Built on first use as an array indexed by enum ordinal that holds the case number: SUCCESS
     * at ordinal 0 maps to 1, and MGW_EXCEPTION at ordinal 1 maps to 2. Unfilled slots stay 0 and
     * hit each switch's default. There is no locking, so two threads may each build an array, but
     * both arrays hold the same values.
     */
    private static int[] getFieldOrdinalMap()
    {
        int[] fieldOrdinalMap = fieldOrdinalCache;
        if (fieldOrdinalMap == null)
        {
            fieldOrdinalMap = new int[CreateNoteFilePartResultFields.values().length];
            // If a constant is absent from the enum at run time, NoSuchFieldError is caught here;
            // only that slot stays 0 and the rest of the table is still built.
            try
            {
                fieldOrdinalMap[CreateNoteFilePartResultFields.MGW_EXCEPTION.ordinal()] = 2;
            }
            catch (NoSuchFieldError noSuchFieldError)
            {
            }
            try
            {
                fieldOrdinalMap[CreateNoteFilePartResultFields.SUCCESS.ordinal()] = 1;
            }
            catch (NoSuchFieldError noSuchFieldError)
            {
            }
            fieldOrdinalCache = fieldOrdinalMap;
        }
        return fieldOrdinalMap;
    }
    
    /**
     * Runs once at class load, before any read, write or metadata lookup, so the descriptors and
     * SCHEMES exist when the schemes use them.
     */
    static
    {
        STRUCT_DESC = new TStruct("createNoteFilePart_result");
        SUCCESS_FIELD_DESC = new TField("success", (byte)11, (short)0);
        MGW_EXCEPTION_FIELD_DESC = new TField("mgwException", (byte)12, (short)1);
        final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        schemes.put(StandardScheme.class, new CreateNoteFilePartResultStandardSchemeFactory((byte)0));
        schemes.put(TupleScheme.class, new CreateNoteFilePartResultTupleSchemeFactory((byte)0));
        SCHEMES = schemes;
        final Map<CreateNoteFilePartResultFields, FieldMetaData> tmpMap = new EnumMap<CreateNoteFilePartResultFields, FieldMetaData>(CreateNoteFilePartResultFields.class);
        tmpMap.put(CreateNoteFilePartResultFields.SUCCESS, new FieldMetaData("success", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(CreateNoteFilePartResultFields.MGW_EXCEPTION, new FieldMetaData("mgwException", (byte)3, new FieldValueMetaData((byte)12)));
        metaDataMap = Collections.unmodifiableMap((Map<? extends CreateNoteFilePartResultFields, ? extends FieldMetaData>)tmpMap);
        // Registers the metadata by class in Thrift's global metadata map, so lookups by class can
        // find it.
        FieldMetaData.addStructMetaDataMap((Class)CreateNoteFilePartResult.class, metaDataMap);
    }
}
