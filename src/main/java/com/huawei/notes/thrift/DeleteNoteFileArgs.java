/*
 * Carries the arguments of one deleteNoteFile call, a note guid string and a list of FileInfo
 * entries, and lets Thrift read, write, copy, compare and print them. read and write pick the
 * standard or tuple scheme from SCHEMES by the protocol's scheme class, and those schemes read and
 * set the two public fields directly. The generic accessors route a DeleteNoteFileArgsFields
 * constant to case 1 or 2 through an ordinal table built on first use. Throughout, a null field
 * means unset, while an empty list counts as set.
 */
package com.huawei.notes.thrift;

import java.io.Serializable;
import java.util.ArrayList;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class DeleteNoteFileArgs implements Serializable, Cloneable, TBase
{
    // Lazily built map from field ordinal to switch case
    private static int[] fieldOrdinalCache;
    
    /**
     * Struct name written by the standard scheme.
     */
    static final TStruct STRUCT_DESC;
    
    /**
     * noteGuid travels as a string (type 11) under field id 1.
     */
    static final TField NOTE_GUID_FIELD_DESC;
    
    /**
     * files travels as a list (type 15) under field id 2.
     */
    static final TField FILES_FIELD_DESC;
    
    public String noteGuid;
    
    /**
     * Null means unset. An empty list is set, and both schemes write it with a count of 0.
     */
    public List<FileInfo> files;
    
    /**
     * Keyed by scheme class. For a protocol reporting any other class, get returns null, so read
     * and write throw NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES;
    
    /**
     * Read-only metadata for each field, describing files as a list of FileInfo structs; the
     * static block also registers it with FieldMetaData.
     */
    public static final Map<DeleteNoteFileArgsFields, FieldMetaData> metaDataMap;
    
    public DeleteNoteFileArgs()
    {
        
    }
    
    /**
     * Copy used by deepCopy. The guid string is shared, while a present list is replaced by a new
     * ArrayList holding a FileInfo copy of each element. Adding to or removing from one list
     * therefore leaves the other unchanged.
     */
    private DeleteNoteFileArgs(final DeleteNoteFileArgs other)
    {
        if (other.isSetNoteGuid())
        {
            this.noteGuid = other.noteGuid;
        }
        if (other.isSetFiles())
        {
            final List<FileInfo> __this__files = new ArrayList<FileInfo>();
            for (final FileInfo other_element : other.files)
            {
                __this__files.add(new FileInfo(other_element));
            }
            this.files = __this__files;
        }
    }
    
    public static void validateNoteGuid()
    {
    }
    
    public static void validateFiles()
    {
    }
    
    public static void validate()
    {
    }
    
    /**
     * Assigns the guid, null included, and returns this so calls can be chained.
     */
    public final DeleteNoteFileArgs setNoteGuid(final String none)
    {
        this.noteGuid = none;
        return this;
    }
    
    public final boolean isSetNoteGuid()
    {
        return this.noteGuid != null;
    }
    
    /**
     * Unsets files and returns this; clear relies on it.
     */
    public final DeleteNoteFileArgs clearFiles()
    {
        this.files = null;
        return this;
    }
    
    public final boolean isSetFiles()
    {
        return this.files != null;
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
        // Prints e.g. deleteNoteFile_args(noteGuid:g1, files:[...]), using the list's own
        // toString, or null for an unset field.
        final StringBuilder sb = new StringBuilder("deleteNoteFile_args(");
        sb.append("noteGuid:");
        if (this.noteGuid == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.noteGuid);
        }
        sb.append(", ");
        sb.append("files:");
        if (this.files == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.files);
        }
        sb.append(")");
        return sb.toString();
    }
    
    public void clear()
    {
        this.noteGuid = null;
        this.clearFiles();
    }
    
    /**
     * Orders by noteGuid, then by files. For each field an unset value sorts before a set one, and
     * values are compared only when both are set, the list through TBaseHelper. The cast runs
     * first, so an argument of another type throws ClassCastException.
     */
    @Override
    public int compareTo(final Object o)
    {
        final DeleteNoteFileArgs other = (DeleteNoteFileArgs)o;
        if (!this.getClass().equals(other.getClass()))
        {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(this.isSetNoteGuid()).compareTo(Boolean.valueOf(other.isSetNoteGuid()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (this.isSetNoteGuid())
        {
            lastComparison = TBaseHelper.compareTo(this.noteGuid, other.noteGuid);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetFiles()).compareTo(Boolean.valueOf(other.isSetFiles()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (this.isSetFiles())
        {
            lastComparison = TBaseHelper.compareTo(this.files, other.files);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        return 0;
    }
    
    /**
     * Returns a copy whose files list is newly built by the private constructor.
     */
    public TBase deepCopy()
    {
        return new DeleteNoteFileArgs(this);
    }
    
    @Override
    public boolean equals(final Object o)
    {
        // A field matches when both sides leave it unset, or both set it to equal values. files
        // uses List.equals, which requires the same size and equal FileInfo elements pair by pair,
        // in order.
        if (o == null || !(o instanceof DeleteNoteFileArgs))
        {
            return false;
        }
        final DeleteNoteFileArgs other = (DeleteNoteFileArgs)o;
        final boolean thisPresentNoteGuid = this.isSetNoteGuid();
        final boolean thatPresentNoteGuid = other.isSetNoteGuid();
        if (thisPresentNoteGuid || thatPresentNoteGuid)
        {
            if (!(thisPresentNoteGuid && thatPresentNoteGuid) || !this.noteGuid.equals(other.noteGuid))
            {
                return false;
            }
        }
        final boolean thisPresentFiles = this.isSetFiles();
        final boolean thatPresentFiles = other.isSetFiles();
        if (thisPresentFiles || thatPresentFiles)
        {
            if (!(thisPresentFiles && thatPresentFiles) || !this.files.equals(other.files))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Always 0. This is consistent with equals for every pair, but it collapses all instances into
     * one hash bucket.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }
    
    /**
     * Ids 1 and 2 map to constants; any other id, 0 included, gives null.
     */
    public TFieldIdEnum fieldForId(final int fieldId)
    {
        return DeleteNoteFileArgsFields.findByThriftId(fieldId);
    }
    
    /**
     * A null field throws IllegalArgumentException. Otherwise the ordinal table turns the constant
     * into case 1 (noteGuid) or case 2 (files).
     */
    public boolean isSet(final TFieldIdEnum field)
    {
        if (field == null)
        {
            throw new IllegalArgumentException();
        }
        switch (getFieldOrdinalMap()[((DeleteNoteFileArgsFields)field).ordinal()])
        {
            case 1:
            {
                return this.isSetNoteGuid();
            }
            case 2:
            {
                return this.isSetFiles();
            }
            default:
            {
                throw new IllegalStateException();
            }
        }
    }
    
    /**
     * A null field is not checked here, so reading its ordinal throws NullPointerException.
     */
    public Object getFieldValue(final TFieldIdEnum field)
    {
        switch (getFieldOrdinalMap()[((DeleteNoteFileArgsFields)field).ordinal()])
        {
            case 1:
            {
                return this.noteGuid;
            }
            case 2:
            {
                return this.files;
            }
            default:
            {
                throw new IllegalStateException();
            }
        }
    }
    
    /**
     * A null value unsets the field. The List cast checks only that the value is a List, so
     * elements of another type pass here and fail only later, when they are used as FileInfo.
     */
    public void setFieldValue(final TFieldIdEnum field, final Object value)
    {
        switch (getFieldOrdinalMap()[((DeleteNoteFileArgsFields)field).ordinal()])
        {
            case 1:
            {
                if (value == null)
                {
                    this.noteGuid = null;
                }
                else
                {
                    this.noteGuid = (String)value;
                }
                break;
            }
            case 2:
            {
                if (value == null)
                {
                    this.files = null;
                }
                else
                {
                    this.files = (List<FileInfo>)value;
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
     * Built on first use: NOTE_GUID at ordinal 0 maps to case 1, and FILES at ordinal 1 maps to
     * case 2. Unfilled slots stay 0 and fall to each switch's default. Concurrent first calls may
     * build separate arrays, but their contents are identical.
     */
    private static int[] getFieldOrdinalMap()
    {
        int[] fieldOrdinalMap = fieldOrdinalCache;
        if (fieldOrdinalMap == null)
        {
            fieldOrdinalMap = new int[DeleteNoteFileArgsFields.values().length];
            // A NoSuchFieldError for a constant absent at run time leaves only that slot at 0.
            try
            {
                fieldOrdinalMap[DeleteNoteFileArgsFields.FILES.ordinal()] = 2;
            }
            catch (NoSuchFieldError noSuchFieldError)
            {
            }
            try
            {
                fieldOrdinalMap[DeleteNoteFileArgsFields.NOTE_GUID.ordinal()] = 1;
            }
            catch (NoSuchFieldError noSuchFieldError)
            {
            }
            fieldOrdinalCache = fieldOrdinalMap;
        }
        return fieldOrdinalMap;
    }
    
    /**
     * Runs at class load, so the descriptors and SCHEMES exist before either scheme can use them.
     */
    static
    {
        STRUCT_DESC = new TStruct("deleteNoteFile_args");
        NOTE_GUID_FIELD_DESC = new TField("noteGuid", (byte)11, (short)1);
        FILES_FIELD_DESC = new TField("files", (byte)15, (short)2);
        final HashMap<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        schemes.put(StandardScheme.class, new DeleteNoteFileArgsStandardSchemeFactory((byte)0));
        schemes.put(TupleScheme.class, new DeleteNoteFileArgsTupleSchemeFactory((byte)0));
        SCHEMES = schemes;
        final Map<DeleteNoteFileArgsFields, FieldMetaData> tmpMap = new EnumMap<DeleteNoteFileArgsFields, FieldMetaData>(DeleteNoteFileArgsFields.class);
        tmpMap.put(DeleteNoteFileArgsFields.NOTE_GUID, new FieldMetaData("noteGuid", (byte)3, new FieldValueMetaData((byte)11)));
        // The list's element metadata names FileInfo as a struct type (12).
        tmpMap.put(DeleteNoteFileArgsFields.FILES, new FieldMetaData("files", (byte)3, new ListMetaData((byte)15, new StructMetaData((byte)12, FileInfo.class))));
        metaDataMap = Collections.unmodifiableMap((Map<? extends DeleteNoteFileArgsFields, ? extends FieldMetaData>)tmpMap);
        // Registers this metadata by class in Thrift's global metadata map.
        FieldMetaData.addStructMetaDataMap((Class)DeleteNoteFileArgs.class, metaDataMap);
    }
}
