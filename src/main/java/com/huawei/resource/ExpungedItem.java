package com.huawei.resource;

import java.io.Serializable;
import java.util.BitSet;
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

/**
 * Thrift struct "ExpungedItem". Object fields count as set when non-null; primitives keep a bit in
 * setFields.
 */
public class ExpungedItem implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("ExpungedItem");
    static final TField GUID_FIELD_DESC = new TField("guid", (byte) 11, (short) 1);
    static final TField MIME_FIELD_DESC = new TField("mime", (byte) 11, (short) 2);
    static final TField FILE_NAME_FIELD_DESC = new TField("fileName", (byte) 11, (short) 3);
    static final TField FILE_PATH_FIELD_DESC = new TField("filePath", (byte) 11, (short) 4);
    static final TField RESOURCE_MD5_FIELD_DESC = new TField("resourceMD5", (byte) 11, (short) 5);
    static final TField PARENT_GUID_FIELD_DESC = new TField("parentGuid", (byte) 11, (short) 6);
    static final TField PARENT_TYPE_FIELD_DESC = new TField("parentType", (byte) 8, (short) 7);
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    private BitSet setFields = new BitSet(1);
    public String guid;
    public String mime;
    public String fileName;
    public String filePath;
    public String resourceMD5;
    public String parentGuid;
    public int parentType;

    public ExpungedItem() {
    }

    public static void validate() {
    }

    public ExpungedItem(ExpungedItem other) {
        this.setFields.clear();
        this.setFields.or(other.setFields);
        if (other.isSetGuid()) {
            this.guid = other.guid;
        }
        if (other.isSetMime()) {
            this.mime = other.mime;
        }
        if (other.isSetFileName()) {
            this.fileName = other.fileName;
        }
        if (other.isSetFilePath()) {
            this.filePath = other.filePath;
        }
        if (other.isSetResourceMD5()) {
            this.resourceMD5 = other.resourceMD5;
        }
        if (other.isSetParentGuid()) {
            this.parentGuid = other.parentGuid;
        }
        this.parentType = other.parentType;
    }

    public static void markGuidSet() {
    }

    public static void markMimeSet() {
    }

    public static void markFileNameSet() {
    }

    public static void markFilePathSet() {
    }

    public static void markResourceMD5Set() {
    }

    public static void markParentGuidSet() {
    }

    public final String getGuid() {
        return this.guid;
    }

    public final ExpungedItem setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public final boolean isSetGuid() {
        return this.guid != null;
    }

    public final String getMime() {
        return this.mime;
    }

    public final ExpungedItem setMime(String mime) {
        this.mime = mime;
        return this;
    }

    public final boolean isSetMime() {
        return this.mime != null;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final ExpungedItem setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public final boolean isSetFileName() {
        return this.fileName != null;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final ExpungedItem setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public final boolean isSetFilePath() {
        return this.filePath != null;
    }

    public final String getResourceMD5() {
        return this.resourceMD5;
    }

    public final ExpungedItem setResourceMD5(String resourceMD5) {
        this.resourceMD5 = resourceMD5;
        return this;
    }

    public final boolean isSetResourceMD5() {
        return this.resourceMD5 != null;
    }

    public final String getParentGuid() {
        return this.parentGuid;
    }

    public final ExpungedItem setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
        return this;
    }

    public final boolean isSetParentGuid() {
        return this.parentGuid != null;
    }

    public final int getParentType() {
        return this.parentType;
    }

    public final ExpungedItem setParentType(int parentType) {
        this.parentType = parentType;
        this.setParentTypeIsSet(true);
        return this;
    }

    public final boolean isSetParentType() {
        return this.setFields.get(0);
    }

    public final void setParentTypeIsSet(boolean value) {
        this.setFields.set(0, value);
    }

    // A field matches when it is unset on both sides, or set on both sides with equal values.
    public final boolean isEqualTo(ExpungedItem other) {
        if (other == null) {
            return false;
        }
        boolean thisPresent;
        boolean thatPresent;
        thisPresent = this.isSetGuid();
        thatPresent = other.isSetGuid();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.guid.equals(other.guid))) {
            return false;
        }
        thisPresent = this.isSetMime();
        thatPresent = other.isSetMime();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.mime.equals(other.mime))) {
            return false;
        }
        thisPresent = this.isSetFileName();
        thatPresent = other.isSetFileName();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.fileName.equals(other.fileName))) {
            return false;
        }
        thisPresent = this.isSetFilePath();
        thatPresent = other.isSetFilePath();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.filePath.equals(other.filePath))) {
            return false;
        }
        thisPresent = this.isSetResourceMD5();
        thatPresent = other.isSetResourceMD5();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.resourceMD5.equals(other.resourceMD5))) {
            return false;
        }
        thisPresent = this.isSetParentGuid();
        thatPresent = other.isSetParentGuid();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.parentGuid.equals(other.parentGuid))) {
            return false;
        }
        thisPresent = this.isSetParentType();
        thatPresent = other.isSetParentType();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.parentType == other.parentType)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ExpungedItem) {
            return this.isEqualTo((ExpungedItem) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        ExpungedItem other = (ExpungedItem) obj;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int result;
        result = Boolean.valueOf(this.isSetGuid()).compareTo(Boolean.valueOf(other.isSetGuid()));
        if (result != 0) {
            return result;
        }
        if (this.isSetGuid()) {
            result = TBaseHelper.compareTo(this.guid, other.guid);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetMime()).compareTo(Boolean.valueOf(other.isSetMime()));
        if (result != 0) {
            return result;
        }
        if (this.isSetMime()) {
            result = TBaseHelper.compareTo(this.mime, other.mime);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetFileName()).compareTo(Boolean.valueOf(other.isSetFileName()));
        if (result != 0) {
            return result;
        }
        if (this.isSetFileName()) {
            result = TBaseHelper.compareTo(this.fileName, other.fileName);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetFilePath()).compareTo(Boolean.valueOf(other.isSetFilePath()));
        if (result != 0) {
            return result;
        }
        if (this.isSetFilePath()) {
            result = TBaseHelper.compareTo(this.filePath, other.filePath);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetResourceMD5()).compareTo(Boolean.valueOf(other.isSetResourceMD5()));
        if (result != 0) {
            return result;
        }
        if (this.isSetResourceMD5()) {
            result = TBaseHelper.compareTo(this.resourceMD5, other.resourceMD5);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetParentGuid()).compareTo(Boolean.valueOf(other.isSetParentGuid()));
        if (result != 0) {
            return result;
        }
        if (this.isSetParentGuid()) {
            result = TBaseHelper.compareTo(this.parentGuid, other.parentGuid);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetParentType()).compareTo(Boolean.valueOf(other.isSetParentType()));
        if (result != 0) {
            return result;
        }
        if (this.isSetParentType()) {
            result = TBaseHelper.compareTo(this.parentType, other.parentType);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public TBase deepCopy() {
        return new ExpungedItem(this);
    }

    @Override
    public void clear() {
        this.setFields.clear();
        this.guid = null;
        this.mime = null;
        this.fileName = null;
        this.filePath = null;
        this.resourceMD5 = null;
        this.parentGuid = null;
        this.parentType = 0;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return ExpungedItemField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch (((ExpungedItemField) field)) {
            case GUID:
                return this.guid;
            case MIME:
                return this.mime;
            case FILE_NAME:
                return this.fileName;
            case FILE_PATH:
                return this.filePath;
            case RESOURCE_MD5:
                return this.resourceMD5;
            case PARENT_GUID:
                return this.parentGuid;
            case PARENT_TYPE:
                return Integer.valueOf(this.parentType);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (((ExpungedItemField) field)) {
            case GUID:
                return this.isSetGuid();
            case MIME:
                return this.isSetMime();
            case FILE_NAME:
                return this.isSetFileName();
            case FILE_PATH:
                return this.isSetFilePath();
            case RESOURCE_MD5:
                return this.isSetResourceMD5();
            case PARENT_GUID:
                return this.isSetParentGuid();
            case PARENT_TYPE:
                return this.isSetParentType();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((ExpungedItemField) field)) {
            case GUID:
                this.guid = (String) value;
                return;
            case MIME:
                this.mime = (String) value;
                return;
            case FILE_NAME:
                this.fileName = (String) value;
                return;
            case FILE_PATH:
                this.filePath = (String) value;
                return;
            case RESOURCE_MD5:
                this.resourceMD5 = (String) value;
                return;
            case PARENT_GUID:
                this.parentGuid = (String) value;
                return;
            case PARENT_TYPE:
                if (value == null) {
                    this.setParentTypeIsSet(false);
                    return;
                }
                this.setParentType(((Integer) value).intValue());
                return;
            default:
        }
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemeFactories.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemeFactories.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ExpungedItem(");
        boolean first = true;
        if (this.isSetGuid()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("guid:");
            builder.append(this.guid);
        }
        if (this.isSetMime()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("mime:");
            builder.append(this.mime);
        }
        if (this.isSetFileName()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("fileName:");
            builder.append(this.fileName);
        }
        if (this.isSetFilePath()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("filePath:");
            builder.append(this.filePath);
        }
        if (this.isSetResourceMD5()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("resourceMD5:");
            builder.append(this.resourceMD5);
        }
        if (this.isSetParentGuid()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("parentGuid:");
            builder.append(this.parentGuid);
        }
        if (this.isSetParentType()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("parentType:");
            builder.append(this.parentType);
        }
        builder.append(")");
        return builder.toString();
    }

    static {
        schemeFactories.put(StandardScheme.class, new ExpungedItemStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new ExpungedItemTupleSchemeFactory((byte) 0));
        Map fieldMetaData = new EnumMap(ExpungedItemField.class);
        fieldMetaData.put(ExpungedItemField.GUID, new FieldMetaData("guid", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(ExpungedItemField.MIME, new FieldMetaData("mime", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(ExpungedItemField.FILE_NAME, new FieldMetaData("fileName", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(ExpungedItemField.FILE_PATH, new FieldMetaData("filePath", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(ExpungedItemField.RESOURCE_MD5, new FieldMetaData("resourceMD5", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(ExpungedItemField.PARENT_GUID, new FieldMetaData("parentGuid", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(ExpungedItemField.PARENT_TYPE, new FieldMetaData("parentType", (byte) 2, new FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(fieldMetaData);
        FieldMetaData.addStructMetaDataMap(ExpungedItem.class, metaDataMap);
    }
}
