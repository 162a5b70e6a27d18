/*
 * Holds the six arguments of a createNoteFilePart call (transactionId, offset, last, noteGuid,
 * files, mgwData) as a Thrift struct and converts it to and from the wire through TBase. read and
 * write look up a scheme factory by the protocol's scheme class in schemeFactories. The standard
 * scheme walks tagged fields, while the tuple scheme uses a presence bit set. Reference fields
 * count as present when non-null, while the primitives offset and last track presence in the
 * setFields bit set, which setters, clear, setFieldValue and both schemes keep current. The static
 * blocks register the scheme factories and publish per-field metadata keyed by
 * CreateNoteFilePartField.
 */
package com.huawei.notes.thrift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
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
* CreateNoteFilePartArgs is a declared for request parameters for create note file part<br>
*/
 public class CreateNoteFilePartArgs implements
        Serializable, Cloneable, TBase
{
    /**
     * Struct name that the standard scheme passes to writeStructBegin; the field descriptors below
     * supply the name, type byte and id of each field header it writes.
     */
    static final TStruct structDesc = new TStruct("createNoteFilePart_args");

    /**
     * Field ids 1 to 6 in these descriptors must equal the case labels in the standard scheme's
     * read and the ids in CreateNoteFilePartField, otherwise a written field is skipped on read or
     * mapped to the wrong constant.
     */
    static final TField transactionIdField = new TField("transactionId", (byte)11, 
            (short)1);

    static final TField offsetField = new TField("offset", (byte)10,
            (short)2);

    static final TField lastField = new TField("last", (byte)2,
            (short)3);

    static final TField noteGuidField = new TField("noteGuid", (byte)11,
            (short)4);

    static final TField filesField = new TField("files", (byte)15,
            (short)5);

    static final TField mgwDataField = new TField("mgwData", (byte) 12, (short) 6);

    /**
     * Keyed by scheme class (StandardScheme or TupleScheme); read and write look up the factory
     * with the protocol's getScheme() result, so a protocol reporting any other class finds no
     * entry and the call fails with a NullPointerException.
     */
    private static final Map schemeFactories = new HashMap();
    
    static
    {
        // Both entries are in place before any read or write, because this static initializer runs
        // when the class loads, before any instance exists.
        schemeFactories.put(StandardScheme.class, new CreateNoteFilePartArgsStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new CreateNoteFilePartArgsTupleSchemeFactory());
    }

    /**
     * Assigned once, in the static block at the end of the class, as an unmodifiable view of the
     * per-field metadata.
     */
    public static final Map metaDataMap;

    /**
     * Presence flags for the two primitive fields, which cannot be null: bit 0 for offset, bit 1
     * for last. Reference fields need no bit because null means unset.
     */
    private BitSet setFields = new BitSet(2);

    /**
     * setOffset<br>
     * @param offset long
     * @return CreateNoteFilePartArgs
     */
    public final CreateNoteFilePartArgs setOffset(long offset)
    {
    	this.offset = offset;
        // Without this flag the tuple scheme leaves offset out of its output, even when the value
        // is nonzero, so assigning the public field directly skips a step that setOffset performs.
        setOffsetIsSet(true);
        return this;
    }

    /**
     * setMgwData<br>
     * @param mgwData MgwData
     * @return CreateNoteFilePartArgs
     * @see MgwData
     */
    public final CreateNoteFilePartArgs setMgwData(MgwData mgwData)
    {
        // No flag to update: mgwData counts as present exactly when non-null, so passing null
        // unsets it, as with the other reference setters.
        this.mgwData = mgwData;
        return this;
    }
    
    /**
     * setTransactionId<br>
     * @param transactionId String
     * @return CreateNoteFilePartArgs
     */
    public final CreateNoteFilePartArgs setTransactionId(String transactionId)
    {
    	this.transactionId = transactionId;
        return this;
    }
    
    /**
     * setFiles<br>
     * @param files List
     * @return CreateNoteFilePartArgs
     */
    public final CreateNoteFilePartArgs setFiles(List files)
    {
    	// Stores the caller's list object itself, so later changes to it show in this instance and
    	// in what the schemes write; its elements are cast to FileInfo when written.
    	this.files = files;
        return this;
    }

    /**
     * setOffsetIsSet<br>
     * @param value boolean
     */
    public final void setOffsetIsSet(boolean value)
    {
        // Clearing the bit leaves the stored offset in place; only clear resets the value to 0.
        setFields.set(0, value);
    }

    /**
     * isSetTransactionId<br>
     * @return boolean
     */
    public final boolean isSetTransactionId()
    {
        return transactionId != null;
    }
    /**
     * Public so the scheme classes read and write them directly; after reading offset and last,
     * those schemes raise the presence bits themselves.
     */
    public String transactionId;
    public long offset;
    public boolean last;
    public String noteGuid;
    public List files;
    public MgwData mgwData;


    /**
     * setNoteGuid<br>
     * @param noteGuid String
     * @return CreateNoteFilePartArgs
     */
    public final CreateNoteFilePartArgs setNoteGuid(String noteGuid)
    {
    	this.noteGuid = noteGuid;
        return this;
    }
    
    /**
     * setLast<br>
     * @param last boolean
     * @return CreateNoteFilePartArgs
     */
    public final CreateNoteFilePartArgs setLast(boolean last)
    {
    	this.last = last;
        setLastIsSet(true);
        return this;
    }

    /**
     * setLastIsSet<br>
     * @param value boolean
     */
    public final void setLastIsSet(boolean value)
    {
        setFields.set(1, value);
    }

    /**
     * isSetOffset<br>
     * @return boolean
     */
    public final boolean isSetOffset()
    {
        return setFields.get(0);
    }

    /**
     * CreateNoteFilePartArgs<br>
     */
    public CreateNoteFilePartArgs()
    {
    }

    /**
     * read<br>
     * @param iprot TProtocol
     * @throws TException
     */
    public void read(TProtocol iprot)
        throws TException
    {
        ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * clear<br>
     * @see org.apache.thrift.TBase
     */
    public void clear()
    {
        // Returns every field to its unset state: reference fields to null, and primitives to
        // their defaults with their presence bits cleared, so isSet reports false for all six
        // fields afterwards.
        this.transactionId = null;
        setOffsetIsSet(false);
        offset = 0L;
        setLastIsSet(false);
        last = false;
        this.noteGuid = null;
        this.files = null;
        this.mgwData = null;
    }

    /**
     * CreateNoteFilePartArgs<br>
     * @param other CreateNoteFilePartArgs
     */
    private CreateNoteFilePartArgs(CreateNoteFilePartArgs other)
    {
        // Calling clear and then or leaves this object's own BitSet with exactly the bits of
        // other.
        this.setFields.clear();
        this.setFields.or(other.setFields);
        // Strings are immutable, so sharing the reference is enough.
        if (other.isSetTransactionId())
            this.transactionId = other.transactionId;
        // Primitives are copied whatever their flags; their presence travels in the bits copied
        // above.
        this.offset = other.offset;
        this.last = other.last;
        if (other.isSetNoteGuid())
            this.noteGuid = other.noteGuid;
        if (other.isSetFiles())
        {
            // A new list receives, for each source element, the result of FileInfo's copy
            // constructor, so the copy never shares the list object with other; an empty source
            // list gives an empty list, not null.
            List<FileInfo> fileList = new ArrayList<FileInfo>();
            FileInfo fileInm;
            for (FileInfo file : (List<FileInfo>)other.files)
            {
            	fileInm = new FileInfo(file);
                fileList.add(fileInm);
            }
            this.files = fileList;
        }
        // mgwData goes through MgwData's copy constructor in the same way.
        if (other.isSetMgwData())
        	this.mgwData = new MgwData(other.mgwData);
    }

    /**
     * validateTransactionId<br>
     */
    public static void validateTransactionId()
    {
    }
    
    /**
     * validateNoteGuid<br>
     */
    public static void validateNoteGuid()
    {
    }

    /**
     * validateFiles<br>
     */
    public static void validateFiles()
    {
    }

    /**
     * validateMgwData<br>
     */
    public static void validateMgwData()
    {
    }

    /**
     * validate<br>
     */
    public static void validate()
    {
    }

    /**
     * isSetLast<br>
     * @return boolean
     */
    public final boolean isSetLast()
    {
        return setFields.get(1);
    }

    /**
     * deepCopy<br>
     * @return TBase
     * @see org.apache.thrift.TBase
     */
    public TBase deepCopy()
    {
        // Delegates to the private copy constructor.
        return new CreateNoteFilePartArgs(this);
    }

    /**
     * isSetNoteGuid<br>
     * @return boolean
     */
    public final boolean isSetNoteGuid()
    {
        return noteGuid != null;
    }

    /**
     * equals<br>
     * @param obj Object
     * @return boolean
     */
    public boolean equals(Object obj)
    {
        // Null and objects of other types are unequal.
        if (obj == null)
            return false;
        if (!(obj instanceof CreateNoteFilePartArgs))
            return false;
        CreateNoteFilePartArgs that = (CreateNoteFilePartArgs)obj;
        // Each reference field follows one rule: absent on both sides matches, absent on exactly
        // one side is unequal, and two present values must be equal. For example, null against
        // null passes, while null against "t1" returns false.
        boolean this_present_transactionId = isSetTransactionId();
        boolean that_present_transactionId = that.isSetTransactionId();
        if ((this_present_transactionId) || (that_present_transactionId))
        {
            if (!((this_present_transactionId) && (that_present_transactionId)))
            {
                return false;
            }
            if (!(this.transactionId.equals(that.transactionId))) {
                return false;
            }
        }
        // offset and last are always treated as present here, so their values are compared
        // whatever their flags: an instance with offset unset and 0 equals one with offset
        // explicitly set to 0.
        boolean this_present_offset = true;
        boolean that_present_offset = true;
        if ((this_present_offset) || (that_present_offset))
        {
            if (!((this_present_offset) && (that_present_offset))) {
                return false;
            }
            if (this.offset != that.offset) {
                return false;
            }
        }
        boolean this_present_last = true;
        boolean that_present_last = true;
        if ((this_present_last) || (that_present_last))
        {
            if (!((this_present_last) && (that_present_last)))
            {
                return false;
            }
            if (this.last != that.last) {
                return false;
            }
        }
        boolean this_present_noteGuid = isSetNoteGuid();
        boolean that_present_noteGuid = that.isSetNoteGuid();
        if ((this_present_noteGuid) || (that_present_noteGuid))
        {
            if (!((this_present_noteGuid) && (that_present_noteGuid)))
            {
                return false;
            }
            if (!(this.noteGuid.equals(that.noteGuid))) {
                return false;
            }
        }
        boolean this_present_files = isSetFiles();
        boolean that_present_files = that.isSetFiles();
        if ((this_present_files) || (that_present_files))
        {
            if (!((this_present_files) && (that_present_files)))
            {
                return false;
            }
            // List equality requires the same size and pairwise equal elements in order, using
            // each element's own equals.
            if (!(this.files.equals(that.files))) {
                return false;
            }
        }
        boolean this_present_mgwData = isSetMgwData();
        boolean that_present_mgwData = that.isSetMgwData();
        if ((this_present_mgwData) || (that_present_mgwData))
        {
            if (!((this_present_mgwData) && (that_present_mgwData)))
            {
                return false;
            }
            // mgwData is compared with its isEqualTo method rather than equals.
            if (!(this.mgwData.isEqualTo(that.mgwData))) {
                return false;
            }
        }
        return true;
    }

    /**
     * fieldForId<br>
     * @param fieldId int
     * @return TFieldIdEnum
     * @see org.apache.thrift.TBase
     */
    public TFieldIdEnum fieldForId(int fieldId)
    {
        // Returns null for an id outside 1 to 6.
        return com.huawei.notes.thrift.CreateNoteFilePartField.findByThriftId(fieldId);
    }

    /**
     * compareTo<br>
     * @param other Object
     * @return int
     */
    public int compareTo(Object other)
    {
        // The argument is cast before any check, so a non-CreateNoteFilePartArgs argument throws
        // ClassCastException, and null throws NullPointerException at the getClass call below.
        CreateNoteFilePartArgs typedOther = (CreateNoteFilePartArgs)other;

        int lastComparison = 0;

        // Classes can differ here only for subclasses; ordering then falls back to comparing class
        // names.
        if (!(getClass().equals(typedOther.getClass()))) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        // Fields are compared in id order. For each field, presence decides first: unset sorts
        // before set, since Boolean false is less than true. Values are compared only when both
        // are set. Example: this without a transactionId against one holding "t1" returns -1 at
        // this step.
        lastComparison = Boolean.valueOf(isSetTransactionId()).compareTo(Boolean.valueOf(typedOther.isSetTransactionId()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetTransactionId())
        {
            lastComparison = TBaseHelper.compareTo(this.transactionId, typedOther.transactionId);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        // Unlike in equals, offset and last here depend on their presence bits, so an unset offset
        // sorts before an explicitly set 0.
        lastComparison = Boolean.valueOf(isSetOffset()).compareTo(Boolean.valueOf(typedOther.isSetOffset()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetOffset())
        {
            lastComparison = TBaseHelper.compareTo(this.offset, typedOther.offset);
            if (lastComparison != 0)
                 return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetLast()).compareTo(Boolean.valueOf(typedOther.isSetLast()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetLast())
        {
            lastComparison = TBaseHelper.compareTo(this.last, typedOther.last);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNoteGuid()).compareTo(Boolean.valueOf(typedOther.isSetNoteGuid()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetNoteGuid())
        {
            lastComparison = TBaseHelper.compareTo(this.noteGuid, typedOther.noteGuid);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFiles()).compareTo(Boolean.valueOf(typedOther.isSetFiles()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetFiles())
        {
            lastComparison = TBaseHelper.compareTo(this.files, typedOther.files);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMgwData()).compareTo(Boolean.valueOf(typedOther.isSetMgwData()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetMgwData())
        {
            lastComparison = TBaseHelper.compareTo(this.mgwData, typedOther.mgwData);
            if (lastComparison != 0)
                return lastComparison;
        }
        return 0;
    }

    /**
     * isSetFiles<br>
     * @return boolean
     */
    public final boolean isSetFiles()
    {
        return files != null;
    }

    /**
     * getFieldValue<br>
     * @param field TFieldIdEnum
     * @return Object
     * @see org.apache.thrift.TBase
     */
    public Object getFieldValue(TFieldIdEnum field)
    {
        // Primitives are returned boxed; an argument of another TFieldIdEnum type fails the cast
        // with ClassCastException.
        com.huawei.notes.thrift.CreateNoteFilePartField f = (com.huawei.notes.thrift.CreateNoteFilePartField)field;
        switch (f)
        {
        case TRANSACTION_ID:
            return this.transactionId;
        case OFFSET:
            return Long.valueOf(this.offset);
        case LAST:
            return Boolean.valueOf(this.last);
        case NOTE_GUID:
            return this.noteGuid;
        case FILES:
            return this.files;
        case MGW_DATA:
            return this.mgwData;
        }
        // Reached only if the switch matches no constant.
        throw new IllegalStateException();
    }

    /**
     * hashCode<br>
     * @return int
     */
    public int hashCode()
    {
        return 0;
    }

    /**
     * isSetMgwData<br>
     * @return boolean
     */
    public final boolean isSetMgwData()
    {
        return this.mgwData != null;
    }

    /**
     * setFieldValue<br>
     * @param field TFieldIdEnum
     * @param value Object
     */
    public void setFieldValue(TFieldIdEnum field, Object value)
    {
        // A null value unsets the field. Reference fields become null, while for offset and last
        // only the presence bit is cleared and the old value stays. A non-null value must have the
        // field's Java type (String, Long, Boolean, List or MgwData), or the cast throws
        // ClassCastException.
        com.huawei.notes.thrift.CreateNoteFilePartField f = (com.huawei.notes.thrift.CreateNoteFilePartField)field;
        switch (f)
        {
        case TRANSACTION_ID:
            if (value == null)
                this.transactionId = null;
            else
                this.transactionId = (String)value;
            break;
        case OFFSET:
            if (value == null)
                setFields.clear(0);
            else
                setOffset(((Long)value).longValue());
            break;
        case LAST:
            if (value == null)
                setFields.clear(1);
            else
                setLast(((Boolean)value).booleanValue());
            break;
        case NOTE_GUID:
            if (value == null)
                this.noteGuid = null;
            else
                this.noteGuid = (String)value;
            break;
        case FILES:
            if (value == null)
                this.files = null;
            else
                this.files = (List)value;
            break;
        case MGW_DATA:
            if (value == null) {
                this.mgwData = null;
            } else {
                this.mgwData = (MgwData)value;
            }
            break;
        }
    }

    /**
     * isSet<br>
     * @param field TFieldIdEnum
     * @return boolean
     */
    public boolean isSet(TFieldIdEnum field)
    {
        // A null field is rejected here, before the cast and the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        com.huawei.notes.thrift.CreateNoteFilePartField f = (com.huawei.notes.thrift.CreateNoteFilePartField)field;
        switch (f)
        {
        case TRANSACTION_ID:
            return isSetTransactionId();
        case OFFSET:
            return isSetOffset();
        case LAST:
            return isSetLast();
        case NOTE_GUID:
            return isSetNoteGuid();
        case FILES:
            return isSetFiles();
        case MGW_DATA:
            return isSetMgwData();        }
        throw new IllegalStateException();
    }

    /**
     * write<br>
     * @param oprot TProtocol
     * @throws TException
     */
    public void write(TProtocol oprot)
        throws TException
    {
        ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * toString<br>
     * @return String
     */
    public String toString()
    {
        // offset and last are printed even when unset, and files uses the list's own toString,
        // which calls each element's toString.
        StringBuilder sb = new StringBuilder("createNoteFilePart_args(");
        sb.append("transactionId:");
        if (this.transactionId == null)
            sb.append("null");
        else
            sb.append(this.transactionId);
        sb.append(", ");
        sb.append("offset:");
        sb.append(this.offset);
        sb.append(", ");
        sb.append("last:");
        sb.append(this.last);
        sb.append(", ");
        sb.append("noteGuid:");
        if (this.noteGuid == null)
            sb.append("null");
        else
            sb.append(this.noteGuid);
        sb.append(", ");
        sb.append("files:");
        if (this.files == null)
            sb.append("null");
        else
            sb.append(this.files);
        sb.append(", ");
        sb.append("mgwData:");
        if (this.mgwData == null)
        	sb.append("null");
        else
        	sb.append(this.mgwData);
        sb.append(")");
        return sb.toString();
    }
    
    static
    {
        // Builds one FieldMetaData per field constant with the field's name and a value type whose
        // byte matches its descriptor; files is described as a list of FileInfo structs and
        // mgwData as an MgwData struct.
        Map tempMap = new EnumMap(com.huawei.notes.thrift.CreateNoteFilePartField.class);
        tempMap.put(com.huawei.notes.thrift.CreateNoteFilePartField.TRANSACTION_ID, new FieldMetaData("transactionId", (byte) 3,
                new FieldValueMetaData((byte) 11)));
        tempMap.put(com.huawei.notes.thrift.CreateNoteFilePartField.OFFSET, new FieldMetaData("offset", (byte) 3,
            new FieldValueMetaData((byte)10)));
        tempMap.put(com.huawei.notes.thrift.CreateNoteFilePartField.LAST, new FieldMetaData("last", (byte) 3,
            new FieldValueMetaData((byte)2)));
        tempMap.put(com.huawei.notes.thrift.CreateNoteFilePartField.NOTE_GUID, new FieldMetaData("noteGuid", (byte) 3,
                new FieldValueMetaData((byte)11)));
        tempMap.put(com.huawei.notes.thrift.CreateNoteFilePartField.FILES, new FieldMetaData("files", (byte) 3,
            new ListMetaData((byte)15, new StructMetaData((byte)12, FileInfo.class))));
        tempMap.put(com.huawei.notes.thrift.CreateNoteFilePartField.MGW_DATA, new FieldMetaData("mgwData", (byte) 3,
                new StructMetaData((byte) 12, MgwData.class)));
        // The map is made read-only and then registered for this class, so Thrift code that looks
        // up struct metadata by class finds it.
        metaDataMap = Collections.unmodifiableMap(tempMap);

        FieldMetaData.addStructMetaDataMap(CreateNoteFilePartArgs.class, metaDataMap);
    }
}
