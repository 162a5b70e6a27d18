/*
 * A Thrift struct whose only field, mgwException, holds an MgwException and counts as set when it
 * is non-null. Reading and writing go through a scheme, standard or tuple, picked from
 * SCHEME_FACTORIES by the protocol's scheme class. The static block builds the struct and field
 * descriptors and registers metadata keyed by ProvisionStorageServiceResultField. Equality,
 * ordering and copying all follow one rule: both sides unset match, one side set does not, and
 * otherwise the MgwException values decide.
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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class ProvisionStorageServiceResult implements Serializable, Cloneable, TBase
{
    /**
     * Descriptor for field id 1, which carries the struct type code. The standard scheme writes it
     * just before the exception's own fields.
     */
    static final TField MGW_EXCEPTION_FIELD_DESC;

    static final TStruct STRUCT_DESC;

    private static final Map SCHEME_FACTORIES;

    public static final Map METADATA_MAP;

    // Called after the mgwException field has been read; intentionally empty.
    public static void validateMgwException()
    {

    }

    // Called around reading and writing the whole struct; intentionally empty.
    public static void validate()
    {

    }

    /**
     * Public and directly assignable; null means unset.
     */
    public MgwException mgwException;

    public ProvisionStorageServiceResult()
    {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    private ProvisionStorageServiceResult(ProvisionStorageServiceResult other)
    {
        // An unset field stays null. A set exception is rebuilt through the MgwException copy
        // constructor rather than shared.
        if (other.isSetMgwException())
        {
            this.mgwException = new MgwException(other.mgwException);
        }
    }

    public final boolean isSetMgwException()
    {
        return this.mgwException != null;
    }

    public void clear()
    {
        this.mgwException = null;
    }

    /**
     * Objects of different classes are ordered by class name. Otherwise an unset exception sorts
     * before a set one, two set ones compare through TBaseHelper.compareTo, and both unset gives
     * 0. The cast throws ClassCastException for a foreign type.
     */
    public int compareTo(Object other)
    {
        ProvisionStorageServiceResult typedOther;
        int lastComparison;

        typedOther = (ProvisionStorageServiceResult) other;

        if (!this.getClass().equals(typedOther.getClass()))
        {
            lastComparison = this.getClass().getName().compareTo(typedOther.getClass().getName());
            return lastComparison;
        }

        lastComparison = Boolean.valueOf(this.isSetMgwException()).compareTo(Boolean.valueOf(typedOther.isSetMgwException()));
        if (lastComparison == 0)
        {
            if (this.isSetMgwException())
            {
                lastComparison = TBaseHelper.compareTo(this.mgwException, typedOther.mgwException);
                if (lastComparison != 0)
                {
                    return lastComparison;
                }
            }
            // Reached only when presence matches and any set values are equal, so the result is 0.
            lastComparison = 0;
        }
        return lastComparison;
    }

    public TBase deepCopy()
    {
        return new ProvisionStorageServiceResult(this);
    }

    /**
     * Both unset counts as equal and only one set counts as unequal. When both are set, the result
     * comes from MgwException.isEqualTo.
     */
    public boolean equals(Object other)
    {
        ProvisionStorageServiceResult typedOther;
        boolean this_present_mgwException, other_present_mgwException;

        if ((other == null) || !(other instanceof ProvisionStorageServiceResult))
        {
            return false;
        }

        typedOther = (ProvisionStorageServiceResult) other;
        if (typedOther == null)
        {
            return false;
        }

        this_present_mgwException = this.isSetMgwException();
        other_present_mgwException = typedOther.isSetMgwException();
        if (this_present_mgwException || other_present_mgwException)
        {
            if (!(this_present_mgwException && other_present_mgwException))
            {
                return false;
            }
            else if (!this.mgwException.isEqualTo(typedOther.mgwException))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Only id 1 maps to a field; any other id gives null.
     */
    public TFieldIdEnum fieldForId(int fieldId)
    {
        return ProvisionStorageServiceResultField.findByThriftId(fieldId);
    }

    /**
     * A null field throws NullPointerException at the switch.
     */
    public Object getFieldValue(TFieldIdEnum field)
    {
        switch ((ProvisionStorageServiceResultField) field)
        {
            case MGW_EXCEPTION:
                return this.mgwException;

            default:
                throw new IllegalStateException();
        }
    }

    public int hashCode()
    {
        return 0;
    }

    /**
     * A null field is rejected explicitly with IllegalArgumentException.
     */
    public boolean isSet(TFieldIdEnum field)
    {
        if (field == null)
        {
            throw new IllegalArgumentException();
        }

        switch ((ProvisionStorageServiceResultField) field)
        {
            case MGW_EXCEPTION:
                return this.isSetMgwException();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Picks the factory for the protocol's scheme class. If that class has no entry, get returns
     * null and the call throws NullPointerException.
     */
    public void read(TProtocol iprot)
            throws TException
    {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Stores the value by reference. A value that is not an MgwException fails the cast with
     * ClassCastException.
     */
    public void setFieldValue(TFieldIdEnum field, Object value)
    {
        switch ((ProvisionStorageServiceResultField) field)
        {
            case MGW_EXCEPTION:
                if (value == null)
                {
                    this.mgwException = null;
                }
                else
                {
                    this.mgwException = (MgwException) value;
                }
                break;
        }
    }

    /**
     * The output is labelled with the struct's wire name rather than the class name.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("provisionStorageService_result");
        sb.append("(");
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
     * Uses the same dispatch as read, so both directions use one encoding for a given protocol.
     */
    public void write(TProtocol oprot)
            throws TException
    {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Runs once when the class loads, before any read or write can look up SCHEME_FACTORIES.
     */
    static
    {
        SCHEME_FACTORIES = new HashMap();
        SCHEME_FACTORIES.put(StandardScheme.class, new ProvisionStorageServiceResultStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new ProvisionStorageServiceResultTupleSchemeFactory((byte) 0));

        STRUCT_DESC = new TStruct("provisionStorageService_result");
        // Type code 12 is Thrift's struct type, matching the STRUCT check in the standard scheme's
        // read.
        MGW_EXCEPTION_FIELD_DESC = new TField("mgwException", (byte) 12, (short) 1);

        Map tmpMap = new EnumMap(ProvisionStorageServiceResultField.class);
        tmpMap.put(ProvisionStorageServiceResultField.MGW_EXCEPTION, new FieldMetaData("mgwException", (byte) 3, new FieldValueMetaData((byte) 12)));

        METADATA_MAP = Collections.unmodifiableMap(tmpMap);

        // Registers the metadata under this class in Thrift's shared struct metadata registry.
        FieldMetaData.addStructMetaDataMap(ProvisionStorageServiceResult.class, METADATA_MAP);
    }
}
