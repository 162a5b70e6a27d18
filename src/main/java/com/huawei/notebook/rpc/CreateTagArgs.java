/*
 * Holds the argument of a tag-creation call as a Thrift struct with a single nullable Tag at field
 * id 1. read and write pass the protocol to a scheme chosen by the protocol's scheme class. The
 * generic accessors map a CreateTagArgsField to case 1 through a switch table built on first use.
 * Clearing, calling setTag with null, or calling setFieldValue with null all unset the tag, and
 * the standard scheme then omits it on write.
 */
package com.huawei.notebook.rpc;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Tag;

/**
 * CreateTag(in args)
 */
public class CreateTagArgs implements Serializable, Cloneable, TBase {

    /**
     * MetaDataMap
     */
    public static final Map<CreateTagArgsField, FieldMetaData> metaDataMap;

    /**
     * struct declaration
     */
    static final TStruct structDesc = new TStruct("createTag_args");

    /**
     *  field declaration
     */
    static final TField tagFieldDesc = new TField("tag", (byte) 12, (short) 1);

    /**
     * Scheme factory Map
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();

    /**
     * field Switch Map
     */
    private static int[] fieldSwitchMap = null;

    static {
        // read and write look up the factory by the class the protocol reports, so only these two
        // scheme classes are handled.
        CreateTagArgs.schemeFactories.put(StandardScheme.class, new CreateTagArgsStandardSchemeFactory((byte) 0));
        CreateTagArgs.schemeFactories.put(TupleScheme.class, new CreateTagArgsTupleSchemeFactory((byte) 0));
        Map<CreateTagArgsField, FieldMetaData> temp_metadata = new EnumMap<>(CreateTagArgsField.class);

        // Records the field name, its requirement code, and that the value is a struct of class
        // Tag.
        temp_metadata.put(CreateTagArgsField.TAG, new FieldMetaData("tag", (byte) 3, new StructMetaData((byte) 12, Tag.class)));
        metaDataMap = Collections.unmodifiableMap(temp_metadata);
        FieldMetaData.addStructMetaDataMap(CreateTagArgs.class, CreateTagArgs.metaDataMap);
    }

    /**
     * Tag field
     */
    public Tag tag;

    /**
     * The tag starts null, so write emits an empty struct until setTag is called.
     */
    public CreateTagArgs() {
    }

    /**
     * Used by deepCopy: a set tag is passed to Tag's one-argument constructor so the copy holds
     * its own Tag object, and an unset tag stays null.
     */
    private CreateTagArgs(CreateTagArgs other) {
        if (other.isSetTag()) {
            this.tag = new Tag(other.tag);
        }
    }

    public static void validate() {
    }

    /**
     * On first call maps TAG's ordinal to 1; any slot left at 0 reaches the throwing default
     * branch of the accessors.
     */
    private static int[] getFieldSwitchMap() {
        if (CreateTagArgs.fieldSwitchMap == null) {
            int[] temp = new int[CreateTagArgsField.values().length];

            // If the constant cannot be resolved at run time, its slot stays 0 instead of the
            // whole table failing.
            try {
                temp[CreateTagArgsField.TAG.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }

            CreateTagArgs.fieldSwitchMap = temp;
        }

        return CreateTagArgs.fieldSwitchMap;
    }

    public static void validateTag() {
    }

    public final boolean isSetTag() {
        return this.tag != null;
    }

    @Override
    public void clear() {
        this.tag = null;
    }

    /**
     * Classes that differ are ordered by class name; otherwise an unset tag sorts before a set
     * one, and two set tags are compared through TBaseHelper.compareTo. Example: this unset and
     * other set compares false with true, giving -1.
     */
    @Override
    public int compareTo(Object o) {
        CreateTagArgs other = (CreateTagArgs) o;
        int lastComparison = 0;

        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetTag()).compareTo(other.isSetTag());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetTag()) {
                    lastComparison = TBaseHelper.compareTo(this.tag, other.tag);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                return 0;
            }
        }
    }

    /**
     * Wire id 1 gives TAG; any other id gives null.
     */
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return CreateTagArgsField.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Example with no tag: createTag_args(tag:null).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("createTag_args(");

        sb.append("tag:");
        if (this.tag == null) {
            sb.append("null");
        } else {
            sb.append(this.tag);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Returns this so further calls can be chained; passing null unsets the field.
     */
    public final CreateTagArgs setTag(Tag tag) {
        this.tag = tag;
        return this;
    }

    /**
     * A CreateTagArgsField whose table entry is not 1 throws IllegalStateException.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        CreateTagArgsField field = (CreateTagArgsField) fieldId;
        Object object;

        switch (CreateTagArgs.getFieldSwitchMap()[field.ordinal()]) {
            case 1:
                object = this.tag;
                break;
            default:
                throw new IllegalStateException();
        }

        return object;
    }

    /**
     * A null value unsets the tag and a non-Tag value throws ClassCastException; an entry other
     * than 1 matches no case and leaves the tag unchanged.
     */
    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        CreateTagArgsField field = (CreateTagArgsField) fieldId;
        switch (CreateTagArgs.getFieldSwitchMap()[field.ordinal()]) {
            case 1:
                if (value == null) {
                    this.tag = null;
                } else {
                    this.tag = (Tag) value;
                }
                break;
        }

    }

    /**
     * A null field is rejected with IllegalArgumentException before the table is read.
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        CreateTagArgsField field = (CreateTagArgsField) fieldId;
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            boolean result;

            switch (CreateTagArgs.getFieldSwitchMap()[field.ordinal()]) {
                case 1:
                    result = this.isSetTag();
                    break;
                default:
                    throw new IllegalStateException();
            }

            return result;
        }
    }

    /**
     * Equal when the tag is unset on both sides, or set on both and isEqualTo holds; a tag set on
     * one side only makes them unequal, and a non-CreateTagArgs argument, including null, gives
     * false.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof CreateTagArgs)) {
            return false;
        }

        CreateTagArgs other = (CreateTagArgs) that;
        boolean this_present_tag = this.isSetTag();
        boolean that_present_tag = other.isSetTag();
        if (this_present_tag || that_present_tag) {
            if (!this_present_tag || !that_present_tag) {
                return false;
            }

            if (!this.tag.isEqualTo(other.tag)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Every instance gives the same value, so the hash never contradicts equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Builds the copy through the private copy constructor.
     */
    @Override
    public TBase deepCopy() {
        return new CreateTagArgs(this);
    }

    public static void setTagIsSet() {
    }
}
