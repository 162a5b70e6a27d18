/*
 * Holds a Thrift struct of ten optional fields: size and duration as 64-bit numbers, an attachment
 * flag, and seven strings (firstFrameUrl, cameraMake, cameraModel, recognition, latitude,
 * longitude, altitude). Presence is tracked in two ways. The three primitive fields use bits 0 to
 * 2 of a BitSet, while a string field counts as present whenever it is non-null. The generic
 * methods setFieldValue, getFieldValue and isSet map a field enum through a lazily built
 * ordinal-to-id table and then call the typed accessors. deepEquals, compareTo and toString look
 * only at present fields, and read and write hand serialization to a scheme chosen by the
 * protocol's scheme class from a registry filled at class load.
 */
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
 * Implements TBase so Thrift's generic code can copy, compare, inspect and serialize instances
 * without knowing the concrete field list.
 */
public class ResourceAttributes implements Serializable, Cloneable, TBase {
    /**
     * Maps a scheme class (StandardScheme or TupleScheme) to the factory that read and write use;
     * the static block fills it once, before any instance exists.
     */
    private static final Map schemes = new HashMap();
    /**
     * Per-field metadata keyed by the field enum; it is wrapped unmodifiable and also registered
     * in Thrift's global struct metadata table at class load.
     */
    public static final Map metaDataMap;
    /**
     * Cache for getFieldOrdinals; it stays null until the first generic accessor call builds it.
     */
    private static int[] fieldOrdinals;
    /**
     * Wire descriptors pair a name with a Thrift type code (11 string, 10 i64, 2 bool) and a field
     * id. The ids run 1 to 10 as size, duration, firstFrameUrl, cameraMake, cameraModel,
     * recognition, latitude, longitude, altitude, attachment, not in the alphabetical order of
     * these declarations.
     */
    static final TField altitudeFieldDesc = new TField("altitude", (byte) 11, (short) 9);
    static final TField attachmentFieldDesc = new TField("attachment", (byte) 2, (short) 10);
    static final TField cameraMakeFieldDesc = new TField("cameraMake", (byte) 11, (short) 4);
    static final TField cameraModelFieldDesc = new TField("cameraModel", (byte) 11, (short) 5);
    static final TField durationFieldDesc = new TField("duration", (byte) 10, (short) 2);
    static final TField firstFrameUrlFieldDesc = new TField("firstFrameUrl", (byte) 11, (short) 3);
    static final TField latitudeFieldDesc = new TField("latitude", (byte) 11, (short) 7);
    static final TField longitudeFieldDesc = new TField("longitude", (byte) 11, (short) 8);
    static final TField recognitionFieldDesc = new TField("recognition", (byte) 11, (short) 6);
    static final TField sizeFieldDesc = new TField("size", (byte) 10, (short) 1);
    /**
     * Struct name handed to protocols when this object is written.
     */
    static final TStruct structDesc = new TStruct("ResourceAttributes");
    public String altitude;
    public boolean attachment;
    public String cameraMake;
    public String cameraModel;
    public long duration;
    public String firstFrameUrl;
    private MediaMetadataField[] allFields;
    /**
     * Presence bits exist only for the primitive fields: bit 0 is size, bit 1 is duration, bit 2
     * is attachment. A primitive can hold a number while its bit is clear, so check isSetX before
     * trusting getX.
     */
    private BitSet isSetBitfield;
    public String latitude;
    public String longitude;
    public String recognition;
    public long size;

    static {
        // Read and write find their scheme here by the protocol's scheme class, so only these two
        // scheme classes have a factory to use.
        schemes.put(StandardScheme.class, new MediaMetadataStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new MediaMetadataTupleSchemeFactory((byte) 0));
        Map tmpMap = new EnumMap(MediaMetadataField.class);
        // Each entry pairs a field with requirement type 2 (optional in Thrift's numbering) and
        // the same type code its TField descriptor carries.
        tmpMap.put(MediaMetadataField.SIZE, new FieldMetaData("size", (byte) 2, new FieldValueMetaData((byte) 10)));
        tmpMap.put(MediaMetadataField.DURATION, new FieldMetaData("duration", (byte) 2, new FieldValueMetaData((byte) 10)));
        tmpMap.put(MediaMetadataField.FIRST_FRAME_URL, new FieldMetaData("firstFrameUrl", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(MediaMetadataField.CAMERA_MAKE, new FieldMetaData("cameraMake", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(MediaMetadataField.CAMERA_MODEL, new FieldMetaData("cameraModel", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(MediaMetadataField.RECOGNITION, new FieldMetaData("recognition", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(MediaMetadataField.LATITUDE, new FieldMetaData("latitude", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(MediaMetadataField.LONGITUDE, new FieldMetaData("longitude", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(MediaMetadataField.ALTITUDE, new FieldMetaData("altitude", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(MediaMetadataField.ATTACHMENT, new FieldMetaData("attachment", (byte) 2, new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registration lets Thrift's FieldMetaData lookups find this struct's field metadata by
        // class.
        FieldMetaData.addStructMetaDataMap(ResourceAttributes.class, metaDataMap);
    }

    public ResourceAttributes() {
        // Three bits are enough because only size, duration and attachment need explicit presence
        // tracking.
        this.isSetBitfield = new BitSet(3);
        this.allFields = new MediaMetadataField[]{MediaMetadataField.SIZE, MediaMetadataField.DURATION, MediaMetadataField.FIRST_FRAME_URL, MediaMetadataField.CAMERA_MAKE, MediaMetadataField.CAMERA_MODEL, MediaMetadataField.RECOGNITION, MediaMetadataField.LATITUDE, MediaMetadataField.LONGITUDE, MediaMetadataField.ALTITUDE, MediaMetadataField.ATTACHMENT};
    }

    public ResourceAttributes(ResourceAttributes other) {
        this.isSetBitfield = new BitSet(3);
        this.allFields = new MediaMetadataField[]{MediaMetadataField.SIZE, MediaMetadataField.DURATION, MediaMetadataField.FIRST_FRAME_URL, MediaMetadataField.CAMERA_MAKE, MediaMetadataField.CAMERA_MODEL, MediaMetadataField.RECOGNITION, MediaMetadataField.LATITUDE, MediaMetadataField.LONGITUDE, MediaMetadataField.ALTITUDE, MediaMetadataField.ATTACHMENT};
        this.isSetBitfield.clear();
        // Copying the presence bits first makes isSetSize, isSetDuration and isSetAttachment on
        // the copy match the source exactly.
        this.isSetBitfield.or(other.isSetBitfield);
        // Primitives are copied even when unset, so a stored but unset size or duration travels to
        // the copy unchanged.
        this.size = other.size;
        this.duration = other.duration;
        // A string is copied only when the source has it set. Strings are immutable, so sharing
        // the reference cannot let the copy and the source affect each other.
        if (other.isSetFirstFrameUrl()) {
            this.firstFrameUrl = other.firstFrameUrl;
        }
        if (other.isSetCameraMake()) {
            this.cameraMake = other.cameraMake;
        }
        if (other.isSetCameraModel()) {
            this.cameraModel = other.cameraModel;
        }
        if (other.isSetRecognition()) {
            this.recognition = other.recognition;
        }
        if (other.isSetLatitude()) {
            this.latitude = other.latitude;
        }
        if (other.isSetLongitude()) {
            this.longitude = other.longitude;
        }
        if (other.isSetAltitude()) {
            this.altitude = other.altitude;
        }
        this.attachment = other.attachment;
    }

    /**
     * Returns a new independent instance built by the copy constructor, with the same presence
     * state and values.
     */
    public TBase deepCopy() {
        return new ResourceAttributes(this);
    }

    /**
     * Returns every field to the unset state: bits cleared, primitives zeroed, strings nulled.
     * Afterwards deepEquals treats this object as equal to a freshly constructed one.
     */
    public void clear() {
        setSizeIsSet(false);
        this.size = 0;
        setDurationIsSet(false);
        this.duration = 0;
        this.firstFrameUrl = null;
        this.cameraMake = null;
        this.cameraModel = null;
        this.recognition = null;
        this.latitude = null;
        this.longitude = null;
        this.altitude = null;
        setAttachmentIsSet(false);
        this.attachment = false;
    }

    public final long getSize() {
        return this.size;
    }

    /**
     * Setting the value also raises its presence bit. The setter returns this for chaining, e.g.
     * new ResourceAttributes().setSize(10).setAttachment(true) marks bits 0 and 2.
     */
    public final ResourceAttributes setSize(long size) {
        this.size = size;
        setSizeIsSet(true);
        return this;
    }

    public final boolean isSetSize() {
        return this.isSetBitfield.get(0);
    }

    /**
     * Clearing the bit leaves the stored size in place; deepEquals, compareTo and toString then
     * ignore it.
     */
    public final void setSizeIsSet(boolean value) {
        this.isSetBitfield.set(0, value);
    }

    public final long getDuration() {
        return this.duration;
    }

    public final ResourceAttributes setDuration(long duration) {
        this.duration = duration;
        setDurationIsSet(true);
        return this;
    }

    /**
     * Duration's presence lives in bit 1 of the shared BitSet.
     */
    public final boolean isSetDuration() {
        return this.isSetBitfield.get(1);
    }

    public final void setDurationIsSet(boolean value) {
        this.isSetBitfield.set(1, value);
    }

    public final String getFirstFrameUrl() {
        return this.firstFrameUrl;
    }

    /**
     * Passing null both removes the value and marks the field unset, because presence of a string
     * field is simply non-null.
     */
    public final ResourceAttributes setFirstFrameUrl(String firstFrameUrl) {
        this.firstFrameUrl = firstFrameUrl;
        return this;
    }

    /**
     * No bit is involved here; presence of every string field is just a null test.
     */
    public final boolean isSetFirstFrameUrl() {
        return this.firstFrameUrl != null;
    }

    public static void markFirstFrameUrlSet() {
    }

    public final String getCameraMake() {
        return this.cameraMake;
    }

    public final ResourceAttributes setCameraMake(String cameraMake) {
        this.cameraMake = cameraMake;
        return this;
    }

    public final boolean isSetCameraMake() {
        return this.cameraMake != null;
    }

    public static void markCameraMakeSet() {
    }

    public final String getCameraModel() {
        return this.cameraModel;
    }

    public final ResourceAttributes setCameraModel(String cameraModel) {
        this.cameraModel = cameraModel;
        return this;
    }

    public final boolean isSetCameraModel() {
        return this.cameraModel != null;
    }

    public static void markCameraModelSet() {
    }

    public final String getRecognition() {
        return this.recognition;
    }

    public final ResourceAttributes setRecognition(String recognition) {
        this.recognition = recognition;
        return this;
    }

    public final boolean isSetRecognition() {
        return this.recognition != null;
    }

    public static void markRecognitionSet() {
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final ResourceAttributes setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public final boolean isSetLatitude() {
        return this.latitude != null;
    }

    public static void markLatitudeSet() {
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final ResourceAttributes setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public final boolean isSetLongitude() {
        return this.longitude != null;
    }

    public static void markLongitudeSet() {
    }

    public final String getAltitude() {
        return this.altitude;
    }

    public final ResourceAttributes setAltitude(String altitude) {
        this.altitude = altitude;
        return this;
    }

    public final boolean isSetAltitude() {
        return this.altitude != null;
    }

    public static void markAltitudeSet() {
    }

    /**
     * Returns the stored flag even when unset, which on a fresh object is false.
     */
    public final boolean isAttachment() {
        return this.attachment;
    }

    public final ResourceAttributes setAttachment(boolean attachment) {
        this.attachment = attachment;
        setAttachmentIsSet(true);
        return this;
    }

    /**
     * Attachment's presence lives in bit 2, so a stored false is told apart from an unset flag
     * only by this check.
     */
    public final boolean isSetAttachment() {
        return this.isSetBitfield.get(2);
    }

    public final void setAttachmentIsSet(boolean value) {
        this.isSetBitfield.set(2, value);
    }

    public static void noopAttachment() {
    }

    /**
     * Maps the enum through getFieldOrdinals to a Thrift id and calls the matching typed setter. A
     * null value marks the field unset, and a non-null value of the wrong boxed type throws
     * ClassCastException. A field of some other TFieldIdEnum type fails at the cast to
     * MediaMetadataField.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (getFieldOrdinals()[((MediaMetadataField) field).ordinal()]) {
            case 1:
                // Null clears only size's bit and keeps its number: after setSize(5) then
                // setFieldValue(SIZE, null), getSize() still returns 5 while isSetSize() is false.
                if (value == null) {
                    this.isSetBitfield.clear(0);
                    return;
                } else {
                    setSize(((Long) value).longValue());
                    return;
                }
            case 2:
                if (value == null) {
                    this.isSetBitfield.clear(1);
                    return;
                } else {
                    setDuration(((Long) value).longValue());
                    return;
                }
            case 3:
                if (value == null) {
                    this.firstFrameUrl = null;
                    return;
                } else {
                    setFirstFrameUrl((String) value);
                    return;
                }
            case 4:
                if (value == null) {
                    this.cameraMake = null;
                    return;
                } else {
                    setCameraMake((String) value);
                    return;
                }
            case 5:
                if (value == null) {
                    this.cameraModel = null;
                    return;
                } else {
                    setCameraModel((String) value);
                    return;
                }
            case 6:
                if (value == null) {
                    this.recognition = null;
                    return;
                } else {
                    setRecognition((String) value);
                    return;
                }
            case 7:
                if (value == null) {
                    this.latitude = null;
                    return;
                } else {
                    setLatitude((String) value);
                    return;
                }
            case 8:
                if (value == null) {
                    this.longitude = null;
                    return;
                } else {
                    setLongitude((String) value);
                    return;
                }
            case 9:
                if (value == null) {
                    this.altitude = null;
                    return;
                } else {
                    setAltitude((String) value);
                    return;
                }
            case 10:
                if (value == null) {
                    this.isSetBitfield.clear(2);
                    return;
                } else {
                    setAttachment(((Boolean) value).booleanValue());
                    return;
                }
            // An enum constant with no table entry maps to 0 and lands here, so the call does
            // nothing.
            default:
                return;
        }
    }

    /**
     * Primitives come back boxed whether or not they are set, so an unset size returns its stored
     * number (0 on a fresh object) rather than null. Pair this with isSet to tell the cases apart.
     * Unset strings return null.
     */
    public Object getFieldValue(TFieldIdEnum field) {
        switch (getFieldOrdinals()[((MediaMetadataField) field).ordinal()]) {
            case 1:
                return Long.valueOf(getSize());
            case 2:
                return Long.valueOf(getDuration());
            case 3:
                return getFirstFrameUrl();
            case 4:
                return getCameraMake();
            case 5:
                return getCameraModel();
            case 6:
                return getRecognition();
            case 7:
                return getLatitude();
            case 8:
                return getLongitude();
            case 9:
                return getAltitude();
            case 10:
                return Boolean.valueOf(isAttachment());
            default:
                // Reached only for an enum constant whose table entry stayed 0.
                throw new IllegalStateException();
        }
    }

    /**
     * Routes to the typed presence checks, so primitives answer from their bit and strings from a
     * null test.
     */
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (getFieldOrdinals()[((MediaMetadataField) field).ordinal()]) {
            case 1:
                return isSetSize();
            case 2:
                return isSetDuration();
            case 3:
                return isSetFirstFrameUrl();
            case 4:
                return isSetCameraMake();
            case 5:
                return isSetCameraModel();
            case 6:
                return isSetRecognition();
            case 7:
                return isSetLatitude();
            case 8:
                return isSetLongitude();
            case 9:
                return isSetAltitude();
            case 10:
                return isSetAttachment();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Null and objects of any other type are never equal. Everything else is decided by
     * deepEquals.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ResourceAttributes) {
            return deepEquals((ResourceAttributes) that);
        }
        return false;
    }

    /**
     * Walks the fields in id order. A field is skipped when unset on both sides, and the result is
     * false when it is set on only one side or set on both with different values. Example: both
     * sides with size unset but storing 5 and 7 still match on size. If only one side has size
     * set, they differ even though both store 5.
     */
    public final boolean deepEquals(ResourceAttributes that) {
        if (that == null) {
            return false;
        }
        boolean this_present_size = true && isSetSize();
        boolean that_present_size = true && that.isSetSize();
        if ((this_present_size || that_present_size) && ((!this_present_size || !that_present_size || this.size != that.size)))
            return false;
        boolean this_present_duration = true && isSetDuration();
        boolean that_present_duration = true && that.isSetDuration();
        if ((this_present_duration || that_present_duration) && ((!this_present_duration || !that_present_duration || this.duration != that.duration)))
            return false;
        boolean this_present_firstFrameUrl = true && isSetFirstFrameUrl();
        boolean that_present_firstFrameUrl = true && that.isSetFirstFrameUrl();
        // The presence checks guarantee this.firstFrameUrl is non-null when equals is reached, and
        // the same holds for the other string fields below.
        if ((this_present_firstFrameUrl || that_present_firstFrameUrl) && ((!this_present_firstFrameUrl || !that_present_firstFrameUrl || !this.firstFrameUrl.equals(that.firstFrameUrl))))
            return false;
        boolean this_present_cameraMake = true && isSetCameraMake();
        boolean that_present_cameraMake = true && that.isSetCameraMake();
        if ((this_present_cameraMake || that_present_cameraMake) && ((!this_present_cameraMake || !that_present_cameraMake || !this.cameraMake.equals(that.cameraMake))))
            return false;
        boolean this_present_cameraModel = true && isSetCameraModel();
        boolean that_present_cameraModel = true && that.isSetCameraModel();
        if ((this_present_cameraModel || that_present_cameraModel) && ((!this_present_cameraModel || !that_present_cameraModel || !this.cameraModel.equals(that.cameraModel))))
            return false;
        boolean this_present_recognition = true && isSetRecognition();
        boolean that_present_recognition = true && that.isSetRecognition();
        if ((this_present_recognition || that_present_recognition) && ((!this_present_recognition || !that_present_recognition || !this.recognition.equals(that.recognition))))
            return false;
        boolean this_present_latitude = true && isSetLatitude();
        boolean that_present_latitude = true && that.isSetLatitude();
        if ((this_present_latitude || that_present_latitude) && ((!this_present_latitude || !that_present_latitude || !this.latitude.equals(that.latitude))))
            return false;
        boolean this_present_longitude = true && isSetLongitude();
        boolean that_present_longitude = true && that.isSetLongitude();
        if ((this_present_longitude || that_present_longitude) && ((!this_present_longitude || !that_present_longitude || !this.longitude.equals(that.longitude))))
            return false;
        boolean this_present_altitude = true && isSetAltitude();
        boolean that_present_altitude = true && that.isSetAltitude();
        if ((this_present_altitude || that_present_altitude) && ((!this_present_altitude || !that_present_altitude || !this.altitude.equals(that.altitude))))
            return false;
        boolean this_present_attachment = true && isSetAttachment();
        boolean that_present_attachment = true && that.isSetAttachment();
        if ((this_present_attachment || that_present_attachment) && ((!this_present_attachment || !that_present_attachment || this.attachment != that.attachment)))
            return false;
        return true;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Compares field by field in id order, and the first difference wins. At each step an unset
     * field sorts before a set one, because Boolean false orders before true. When both are set,
     * TBaseHelper compares the values. A result of 0 means every field matched. An argument that
     * is not a ResourceAttributes throws ClassCastException at the cast.
     */
    public int compareTo(Object other) {
        ResourceAttributes typedOther = (ResourceAttributes) other;
        // This branch runs when one side is a subclass instance: the classes differ and their
        // names decide the order.
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        // Example: this has size unset and the other has size 3 set, so false against true gives a
        // negative result and nothing further is compared.
        int lastComparison = Boolean.valueOf(isSetSize()).compareTo(Boolean.valueOf(typedOther.isSetSize()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSize()) {
            lastComparison = TBaseHelper.compareTo(this.size, typedOther.size);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDuration()).compareTo(Boolean.valueOf(typedOther.isSetDuration()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDuration()) {
            lastComparison = TBaseHelper.compareTo(this.duration, typedOther.duration);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFirstFrameUrl()).compareTo(Boolean.valueOf(typedOther.isSetFirstFrameUrl()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFirstFrameUrl()) {
            lastComparison = TBaseHelper.compareTo(this.firstFrameUrl, typedOther.firstFrameUrl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCameraMake()).compareTo(Boolean.valueOf(typedOther.isSetCameraMake()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCameraMake()) {
            lastComparison = TBaseHelper.compareTo(this.cameraMake, typedOther.cameraMake);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCameraModel()).compareTo(Boolean.valueOf(typedOther.isSetCameraModel()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCameraModel()) {
            lastComparison = TBaseHelper.compareTo(this.cameraModel, typedOther.cameraModel);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRecognition()).compareTo(Boolean.valueOf(typedOther.isSetRecognition()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRecognition()) {
            lastComparison = TBaseHelper.compareTo(this.recognition, typedOther.recognition);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLatitude()).compareTo(Boolean.valueOf(typedOther.isSetLatitude()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLatitude()) {
            lastComparison = TBaseHelper.compareTo(this.latitude, typedOther.latitude);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLongitude()).compareTo(Boolean.valueOf(typedOther.isSetLongitude()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLongitude()) {
            lastComparison = TBaseHelper.compareTo(this.longitude, typedOther.longitude);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAltitude()).compareTo(Boolean.valueOf(typedOther.isSetAltitude()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAltitude()) {
            lastComparison = TBaseHelper.compareTo(this.altitude, typedOther.altitude);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAttachment()).compareTo(Boolean.valueOf(typedOther.isSetAttachment()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAttachment()) {
            // TBaseHelper orders false before true for booleans.
            lastComparison = TBaseHelper.compareTo(this.attachment, typedOther.attachment);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Lets generic Thrift code turn a wire field id into this struct's enum constant by delegating
     * to MediaMetadataField.findByThriftId.
     */
    public TFieldIdEnum fieldForId(int fieldId) {
        return MediaMetadataField.findByThriftId(fieldId);
    }

    /**
     * Looks up the factory registered for the protocol's scheme class and lets that scheme decode
     * fields into this object.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Uses the same registry as read, so an object is written and read back with the same scheme
     * family for a given protocol.
     */
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Lists only present fields, in id order, and uses the first flag to place ", " between
     * entries. Example: with size 10 and attachment true set, the output is
     * ResourceAttributes(size:10, attachment:true). A fresh object gives ResourceAttributes().
     */
    public String toString() {
        boolean first = true;
        StringBuilder sb = new StringBuilder("ResourceAttributes(");
        if (isSetSize()) {
            sb.append("size:");
            sb.append(this.size);
            first = false;
        }
        if (isSetDuration()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("duration:");
            sb.append(this.duration);
            first = false;
        }
        if (isSetFirstFrameUrl()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("firstFrameUrl:");
            if (this.firstFrameUrl == null) {
                sb.append("null");
            } else {
                sb.append(this.firstFrameUrl);
            }
            first = false;
        }
        if (isSetCameraMake()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("cameraMake:");
            if (this.cameraMake == null) {
                sb.append("null");
            } else {
                sb.append(this.cameraMake);
            }
            first = false;
        }
        if (isSetCameraModel()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("cameraModel:");
            if (this.cameraModel == null) {
                sb.append("null");
            } else {
                sb.append(this.cameraModel);
            }
            first = false;
        }
        if (isSetRecognition()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("recognition:");
            if (this.recognition == null) {
                sb.append("null");
            } else {
                sb.append(this.recognition);
            }
            first = false;
        }
        if (isSetLatitude()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("latitude:");
            if (this.latitude == null) {
                sb.append("null");
            } else {
                sb.append(this.latitude);
            }
            first = false;
        }
        if (isSetLongitude()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("longitude:");
            if (this.longitude == null) {
                sb.append("null");
            } else {
                sb.append(this.longitude);
            }
            first = false;
        }
        if (isSetAltitude()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("altitude:");
            if (this.altitude == null) {
                sb.append("null");
            } else {
                sb.append(this.altitude);
            }
            first = false;
        }
        if (isSetAttachment()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("attachment:");
            sb.append(this.attachment);
        }
        sb.append(")");
        return sb.toString();
    }

    // Lazily built table from field enum ordinals to Thrift field ids, used by the switches above.
    private static int[] getFieldOrdinals() {
        // The cache is read once into a local so the method works on one table throughout. Two
        // threads racing through a first call each build an identical table, and either assignment
        // leaves the same contents.
        int[] data = fieldOrdinals;
        if (data == null) {
            // The table is sized by the enum's constant count. Any slot not assigned below keeps
            // 0, which every switch sends to its default branch.
            data = new int[MediaMetadataField.values().length];
            try {
                // Each assignment catches NoSuchFieldError, so if the enum lacks that constant at
                // run time the table is still built and that slot stays 0.
                data[MediaMetadataField.ALTITUDE.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
            }
            try {
                data[MediaMetadataField.ATTACHMENT.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
            }
            try {
                data[MediaMetadataField.CAMERA_MAKE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                data[MediaMetadataField.CAMERA_MODEL.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                data[MediaMetadataField.DURATION.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                data[MediaMetadataField.FIRST_FRAME_URL.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                data[MediaMetadataField.LATITUDE.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                data[MediaMetadataField.LONGITUDE.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }
            try {
                data[MediaMetadataField.RECOGNITION.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                data[MediaMetadataField.SIZE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            // Storing the finished table lets later calls skip the build entirely.
            fieldOrdinals = data;
        }
        return data;
    }

    public static void validate() {
    }
}
