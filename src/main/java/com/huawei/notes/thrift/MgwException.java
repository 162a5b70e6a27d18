/*
 * Thrift exception struct with two optional string fields, a code and a description, that a
 * protocol can read and write. A static table maps each scheme class to a factory. The read and
 * write methods look up the factory by the protocol's scheme and hand this object to the scheme it
 * returns. A field counts as set exactly when it is non-null, so clear, the copy constructor,
 * equality, ordering and the isSet checks all treat null as absent. getMessage exposes the
 * description as the exception message.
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

public class MgwException
        extends Exception
        implements Serializable, Cloneable, TBase
{
    /**
     * Keyed by scheme class and filled once in the static block below, before any read or write
     * can look it up.
     */
    private static final Map SCHEMES = new HashMap();

    /**
     * Wire headers for the two fields: type 11, Thrift's string type, with ids 1 and 2; the
     * description goes on the wire under the name desc, not description.
     */
    static final TField CODE_FIELD_DESC = new TField("code", (byte) 11, (short) 1);
    static final TField DESC_FIELD_DESC = new TField("desc", (byte) 11, (short) 2);
    /**
     * Read-only view of the per-field metadata, also registered with FieldMetaData under this
     * class so generic Thrift code can find it.
     */
    public static final Map METADATA_MAP;
    /**
     * Struct name used on the wire, MGWException, which differs in case from the Java class name.
     */
    static final TStruct STRUCT_DESC = new TStruct("MGWException");

    static
    {
        // Registers two encodings, the field-by-field standard scheme and the compact tuple
        // scheme; no other scheme class has an entry.
        SCHEMES.put(StandardScheme.class, new ServiceExceptionSchemeFactory((byte) 0));
        SCHEMES.put(TupleScheme.class, new ServiceExceptionTupleSchemeFactory((byte) 0));
        // Built in an EnumMap and then wrapped as unmodifiable, so the published map can't change
        // after class init.
        EnumMap metaDataMap = new EnumMap(ServiceExceptionField.class);
        metaDataMap.put(ServiceExceptionField.CODE, new FieldMetaData("code", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap.put(ServiceExceptionField.DESC, new FieldMetaData("desc", (byte) 3, new FieldValueMetaData((byte) 11)));
        METADATA_MAP = Collections.unmodifiableMap(metaDataMap);
        FieldMetaData.addStructMetaDataMap(MgwException.class, METADATA_MAP);
    }

    public String code;

    public String description;

    public MgwException()
    {
    }

    /**
     * Copies only the set fields; strings are immutable, so sharing the references still gives an
     * independent copy. A null argument throws NullPointerException.
     */
    public MgwException(MgwException other)
    {
        if (other.isSetCode())
        {
            code = other.code;
        }
        if (other.isSetDescription())
        {
            description = other.description;
        }
    }

    public static void validateCode()
    {
    }

    public static void validateDescription()
    {
    }

    public static void validateStruct()
    {
    }

    public final String getCode()
    {
        return code;
    }

    /**
     * A field matches when it is unset on both sides, or set on both with equal strings; a null
     * argument returns false.
     */
    public final boolean isEqualTo(MgwException exception)
    {
        if (exception == null)
        {
            return false;
        }
        boolean thisSet;
        if (isSetCode())
        {
            thisSet = true;
        }
        else
        {
            thisSet = false;
        }
        boolean otherSet;
        if (exception.isSetCode())
        {
            otherSet = true;
        }
        else
        {
            otherSet = false;
        }
        // For example, code "E1" here and null there gives thisSet true and otherSet false, so the
        // condition holds and the result is false; equals is reached only when both codes are
        // non-null.
        if ((thisSet || otherSet) && (!thisSet || !otherSet || !code.equals(exception.code)))
        {
            return false;
        }
        if (isSetDescription())
        {
            thisSet = true;
        }
        else
        {
            thisSet = false;
        }
        if (exception.isSetDescription())
        {
            otherSet = true;
        }
        else
        {
            otherSet = false;
        }
        if ((thisSet) || (otherSet))
        {
            boolean bothSet;
            if ((thisSet) && (otherSet))
            {
                bothSet = true;
            }
            else
            {
                bothSet = false;
            }
            // bothSet is false here only when exactly one side is set, which counts as a mismatch.
            if ((!bothSet) || (!description.equals(exception.description)))
            {
                return false;
            }
        }
        return true;
    }

    public final boolean isSetCode()
    {
        if (code != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns both fields to the unset state, since presence is tracked by non-null alone.
     */
    public void clear()
    {
        code = null;
        description = null;
    }

    /**
     * Orders by class name first, then field by field with unset before set. For example, an
     * exception with no code sorts before one with any code. Input that is not an MgwException
     * throws ClassCastException.
     */
    public int compareTo(Object that)
    {
        // A non-MgwException argument fails this cast; a null one passes it and then throws at
        // getClass.
        MgwException other = (MgwException) that;
        if (!getClass().equals(other.getClass()))
        {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean ordering puts false before true, which makes unset sort first; values are
        // compared only when both sides are set.
        int result = Boolean.valueOf(isSetCode()).compareTo(Boolean.valueOf(other.isSetCode()));
        if (result != 0)
        {
            return result;
        }
        if (isSetCode())
        {
            result = TBaseHelper.compareTo(code, other.code);
            if (result != 0)
            {
                return result;
            }
        }
        result = Boolean.valueOf(isSetDescription()).compareTo(Boolean.valueOf(other.isSetDescription()));
        if (result != 0)
        {
            return result;
        }
        if (isSetDescription())
        {
            result = TBaseHelper.compareTo(description, other.description);
            if (result != 0)
            {
                return result;
            }
        }
        return 0;
    }

    public final String getDescription()
    {
        return description;
    }

    public TBase deepCopy()
    {
        return new MgwException(this);
    }

    public final boolean isSetDescription()
    {
        if (description != null)
        {
            return true;
        }
        return false;
    }

    public boolean equals(Object that)
    {
        if ((that != null) && ((that instanceof MgwException)))
        {
            return isEqualTo((MgwException) that);
        }
        return false;
    }

    public TFieldIdEnum fieldForId(int fieldId)
    {
        return ServiceExceptionField.findByThriftId(fieldId);
    }

    /**
     * A null argument throws NullPointerException from the switch; a TFieldIdEnum of another type
     * throws ClassCastException, and any constant other than CODE or DESC throws
     * IllegalStateException.
     */
    public Object getFieldValue(TFieldIdEnum field)
    {
        switch ((ServiceExceptionField) field)
        {
            default:
                throw new IllegalStateException();
            case CODE:
                return getCode();
            case DESC:
                return getDescription();

        }
    }

    /**
     * The message is the description, so it stays null until a description is set; the code never
     * appears in it.
     */
    public String getMessage()
    {
        return description;
    }

    /**
     * The same value for every instance, so equal objects always hash equally whatever their
     * fields, but all instances fall into one hash bucket.
     */
    public int hashCode()
    {
        return 0;
    }

    /**
     * Unlike getFieldValue, this rejects a null field up front with IllegalArgumentException.
     */
    public boolean isSet(TFieldIdEnum field)
    {
        if (field == null)
        {
            throw new IllegalArgumentException();
        }
        switch ((ServiceExceptionField) field)
        {
            default:
                throw new IllegalStateException();
            case CODE:
                return isSetCode();
            case DESC:
                return isSetDescription();
        }

    }

    /**
     * Picks the factory for the protocol's scheme class and lets its scheme fill this object; if
     * that class has no entry in SCHEMES, the lookup returns null and the call throws
     * NullPointerException.
     */
    public void read(TProtocol iprot)
            throws TException
    {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * A null value unsets the field, and a non-String value throws ClassCastException; constants
     * other than CODE and DESC fall through the switch and change nothing.
     */
    public void setFieldValue(TFieldIdEnum field, Object value)
    {
        switch ((ServiceExceptionField) field)
        {
            case CODE:
                if (value == null)
                {
                    code = null;
                }
                else
                {
                    code = ((String) value);
                }
                break;
            case DESC:
                if (value == null)
                {
                    description = null;
                }
                else
                {
                    description = ((String) value);
                }
                break;

        }
    }

    /**
     * Labels follow the wire names, and unset fields print as null; for example, a description of
     * oops with no code gives MGWException(code:null, desc:oops).
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("MGWException(");
        sb.append("code:");
        if (code == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(code);
        }
        sb.append(", ");
        sb.append("desc:");
        if (description == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(description);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Mirrors read: the protocol's scheme class selects the encoding, and an unregistered class
     * fails the same way.
     */
    public void write(TProtocol oprot)
            throws TException
    {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

}
