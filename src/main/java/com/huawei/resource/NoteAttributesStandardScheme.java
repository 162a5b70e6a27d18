/*
 * Reads and writes a NoteAttributes object field by field in Thrift's standard tagged layout,
 * where each value is preceded by its field id and type. read loops over incoming fields until the
 * stop marker, dispatching on id, checking the wire type, storing the value and raising the
 * matching set flag. write emits only fields whose set flag is on, in id order, then a stop
 * marker. Both directions call NoteAttributes.validate(): read calls it after the struct is
 * consumed, write before anything is emitted. Instances come from
 * NoteAttributesStandardSchemeFactory through the package-level constructor.
 */
package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class NoteAttributesStandardScheme extends StandardScheme {

    /**
     * Fills the given NoteAttributes from the stream until the stop marker. Fields absent from the
     * stream keep whatever value and set flag they already had. Throws ClassCastException if base
     * is not a NoteAttributes.
     */
    @Override
    public final void read(TProtocol iprot, TBase base)
        throws TException
    {
        // The cast happens before any bytes are consumed, so a wrong base type fails without
        // advancing the protocol.
        NoteAttributes struct = (NoteAttributes)base;
        // readStructBegin opens the nesting level that readStructEnd closes after the loop;
        // protocols that encode field ids relative to the previous one rely on this bracketing.
        iprot.readStructBegin();
        while(true)
        {
            // Each iteration reads one field header holding its type and id; dispatch uses only
            // those two, not the header's name.
            TField schemeField = iprot.readFieldBegin();
            // type 0 marks the end of the struct
            if(schemeField.type == 0)
                break;
            // Each known id expects one wire type from the Thrift type codes: 8 is a 32-bit
            // integer, 11 a string and 2 a boolean. A field whose id matches but whose type
            // differs is skipped with TProtocolUtil.skip and leaves its value and set flag
            // untouched; for example, id 1 arriving as a string is discarded rather than read as
            // platform.
            switch(schemeField.id)
            {
            case 1:
                if(schemeField.type == 8)
                {
                    // The value is stored before the flag is raised; writers decide whether to
                    // emit platform from isPlatformSet() alone, with no check of the value itself.
                    struct.platform = iprot.readI32();
                    struct.setPlatformSet(true);
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 2:
                if(schemeField.type == 11)
                {
                    struct.priority = iprot.readString();
                    // String fields record their presence through static NoteAttributes mark
                    // methods rather than a setter on struct, and every string case below follows
                    // this same read-then-mark pattern.
                    NoteAttributes.markPrioritySet();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 3:
                if(schemeField.type == 11)
                {
                    struct.importance = iprot.readString();
                    NoteAttributes.markImportanceSet();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 4:
                if(schemeField.type == 2)
                {
                    // Booleans arrive as wire type 2 and, like the integer fields, record presence
                    // through a setter on the struct instance.
                    struct.isCompleted = iprot.readBool();
                    struct.setCompletedSet(true);
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 5:
                if(schemeField.type == 11)
                {
                    struct.remindTime = iprot.readString();
                    NoteAttributes.markRemindTimeSet();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 6:
                if(schemeField.type == 11)
                {
                    struct.remindPattern = iprot.readString();
                    NoteAttributes.markRemindPatternSet();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 7:
                if(schemeField.type == 2)
                {
                    struct.remindValidate = iprot.readBool();
                    struct.setRemindValidateSet(true);
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 8:
                if(schemeField.type == 11)
                {
                    struct.noteStartDate = iprot.readString();
                    NoteAttributes.markNoteStartDateSet();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 9:
                if(schemeField.type == 11)
                {
                    struct.noteEndDate = iprot.readString();
                    NoteAttributes.markNoteEndDateSet();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 10:
                if(schemeField.type == 11)
                {
                    struct.address = iprot.readString();
                    NoteAttributes.markAddressSet();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 11:
                if(schemeField.type == 8)
                {
                    // Distance is the second integer field and is handled exactly like platform:
                    // type 8 is required, the value is stored, and the flag is raised through the
                    // struct setter.
                    struct.distance = iprot.readI32();
                    struct.setDistanceSet(true);
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 12:
                if(schemeField.type == 11)
                {
                    struct.latitude = iprot.readString();
                    NoteAttributes.markLatitudeSet();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 13:
                if(schemeField.type == 11)
                {
                    struct.longitude = iprot.readString();
                    NoteAttributes.markLongitudeSet();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 14:
                if(schemeField.type == 11)
                {
                    struct.reserve1 = iprot.readString();
                    NoteAttributes.markReserve1Set();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 15:
                if(schemeField.type == 11)
                {
                    struct.reserve2 = iprot.readString();
                    NoteAttributes.markReserve2Set();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 16:
                if(schemeField.type == 11)
                {
                    struct.reserve3 = iprot.readString();
                    NoteAttributes.markReserve3Set();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 17:
                if(schemeField.type == 11)
                {
                    struct.reserve4 = iprot.readString();
                    NoteAttributes.markReserve4Set();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 18:
                if(schemeField.type == 11)
                {
                    struct.reserve5 = iprot.readString();
                    NoteAttributes.markReserve5Set();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 19:
                if(schemeField.type == 11)
                {
                    struct.reserve6 = iprot.readString();
                    NoteAttributes.markReserve6Set();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 20:
                if(schemeField.type == 11)
                {
                    struct.reserve7 = iprot.readString();
                    NoteAttributes.markReserve7Set();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 21:
                if(schemeField.type == 11)
                {
                    struct.reserve8 = iprot.readString();
                    NoteAttributes.markReserve8Set();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 22:
                if(schemeField.type == 11)
                {
                    struct.reserve9 = iprot.readString();
                    NoteAttributes.markReserve9Set();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 23:
                if(schemeField.type == 11)
                {
                    // Id 23 is the highest id defined in NoteAttribute, so this is the last known
                    // case before the default.
                    struct.reserve10 = iprot.readString();
                    NoteAttributes.markReserve10Set();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            // Ids outside 1 to 23 are skipped whole, including any nested structures, so a stream
            // carrying fields this code does not know still parses.
            default:
                TProtocolUtil.skip(iprot, schemeField.type);
                break;
            }
            // readFieldEnd must follow every field, skipped or not, to keep the protocol's framing
            // in step before the next readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Runs only after readStructEnd, so anything it raises comes once the whole struct has
        // left the stream and every received field is already stored.
        NoteAttributes.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase base)
        throws TException
    {
        NoteAttributes struct = (NoteAttributes)base;
        // Called before writeStructBegin, so if it throws, nothing for this struct has been
        // written to oprot.
        NoteAttributes.validate();
        oprot.writeStructBegin(NoteAttributes.STRUCT_DESC);
        // Integer and boolean fields are written on the set flag alone, with no null check; a set
        // platform of 0 is still written, while an unset one is omitted whatever it holds.
        if(struct.isPlatformSet())
        {
            oprot.writeFieldBegin(NoteAttributes.PLATFORM_FIELD_DESC);
            oprot.writeI32(struct.platform);
            oprot.writeFieldEnd();
        }
        // String fields need both a non-null value and the set flag. A field flagged as set but
        // holding null is left out, as is a non-null value whose flag is off; for example,
        // platform set to 3 plus priority flagged but null produces just field 1 and the stop
        // marker.
        if(struct.priority != null && struct.isPrioritySet())
        {
            oprot.writeFieldBegin(NoteAttributes.PRIORITY_FIELD_DESC);
            oprot.writeString(struct.priority);
            oprot.writeFieldEnd();
        }
        if(struct.importance != null && struct.isImportanceSet())
        {
            oprot.writeFieldBegin(NoteAttributes.IMPORTANCE_FIELD_DESC);
            oprot.writeString(struct.importance);
            oprot.writeFieldEnd();
        }
        // Fields go out in ascending id order, matching the enum ids, though the reader accepts
        // them in any order since each carries its own id.
        if(struct.isCompletedSet())
        {
            oprot.writeFieldBegin(NoteAttributes.ISCOMPLETED_FIELD_DESC);
            oprot.writeBool(struct.isCompleted);
            oprot.writeFieldEnd();
        }
        if(struct.remindTime != null && struct.isRemindTimeSet())
        {
            oprot.writeFieldBegin(NoteAttributes.REMIND_TIME_FIELD_DESC);
            oprot.writeString(struct.remindTime);
            oprot.writeFieldEnd();
        }
        if(struct.remindPattern != null && struct.isRemindPatternSet())
        {
            oprot.writeFieldBegin(NoteAttributes.REMIND_PATTERN_FIELD_DESC);
            oprot.writeString(struct.remindPattern);
            oprot.writeFieldEnd();
        }
        if(struct.isRemindValidateSet())
        {
            oprot.writeFieldBegin(NoteAttributes.REMIND_VALIDATE_FIELD_DESC);
            oprot.writeBool(struct.remindValidate);
            oprot.writeFieldEnd();
        }
        if(struct.noteStartDate != null && struct.isNoteStartDateSet())
        {
            oprot.writeFieldBegin(NoteAttributes.NOTE_START_DATE_FIELD_DESC);
            oprot.writeString(struct.noteStartDate);
            oprot.writeFieldEnd();
        }
        if(struct.noteEndDate != null && struct.isNoteEndDateSet())
        {
            oprot.writeFieldBegin(NoteAttributes.NOTE_END_DATE_FIELD_DESC);
            oprot.writeString(struct.noteEndDate);
            oprot.writeFieldEnd();
        }
        if(struct.address != null && struct.isAddressSet())
        {
            oprot.writeFieldBegin(NoteAttributes.ADDRESS_FIELD_DESC);
            oprot.writeString(struct.address);
            oprot.writeFieldEnd();
        }
        // Distance, like platform and the two booleans, is written whenever its flag is set, with
        // no null check.
        if(struct.isDistanceSet())
        {
            oprot.writeFieldBegin(NoteAttributes.DISTANCE_FIELD_DESC);
            oprot.writeI32(struct.distance);
            oprot.writeFieldEnd();
        }
        if(struct.latitude != null && struct.isLatitudeSet())
        {
            oprot.writeFieldBegin(NoteAttributes.LATITUDE_FIELD_DESC);
            oprot.writeString(struct.latitude);
            oprot.writeFieldEnd();
        }
        if(struct.longitude != null && struct.isLongitudeSet())
        {
            oprot.writeFieldBegin(NoteAttributes.LONGITUDE_FIELD_DESC);
            oprot.writeString(struct.longitude);
            oprot.writeFieldEnd();
        }
        if(struct.reserve1 != null && struct.isReserve1Set())
        {
            oprot.writeFieldBegin(NoteAttributes.RESERVE1_FIELD_DESC);
            oprot.writeString(struct.reserve1);
            oprot.writeFieldEnd();
        }
        if(struct.reserve2 != null && struct.isReserve2Set())
        {
            oprot.writeFieldBegin(NoteAttributes.RESERVE2_FIELD_DESC);
            oprot.writeString(struct.reserve2);
            oprot.writeFieldEnd();
        }
        if(struct.reserve3 != null && struct.isReserve3Set())
        {
            oprot.writeFieldBegin(NoteAttributes.RESERVE3_FIELD_DESC);
            oprot.writeString(struct.reserve3);
            oprot.writeFieldEnd();
        }
        if(struct.reserve4 != null && struct.isReserve4Set())
        {
            oprot.writeFieldBegin(NoteAttributes.RESERVE4_FIELD_DESC);
            oprot.writeString(struct.reserve4);
            oprot.writeFieldEnd();
        }
        if(struct.reserve5 != null && struct.isReserve5Set())
        {
            oprot.writeFieldBegin(NoteAttributes.RESERVE5_FIELD_DESC);
            oprot.writeString(struct.reserve5);
            oprot.writeFieldEnd();
        }
        if(struct.reserve6 != null && struct.isReserve6Set())
        {
            oprot.writeFieldBegin(NoteAttributes.RESERVE6_FIELD_DESC);
            oprot.writeString(struct.reserve6);
            oprot.writeFieldEnd();
        }
        if(struct.reserve7 != null && struct.isReserve7Set())
        {
            oprot.writeFieldBegin(NoteAttributes.RESERVE7_FIELD_DESC);
            oprot.writeString(struct.reserve7);
            oprot.writeFieldEnd();
        }
        if(struct.reserve8 != null && struct.isReserve8Set())
        {
            oprot.writeFieldBegin(NoteAttributes.RESERVE8_FIELD_DESC);
            oprot.writeString(struct.reserve8);
            oprot.writeFieldEnd();
        }
        if(struct.reserve9 != null && struct.isReserve9Set())
        {
            oprot.writeFieldBegin(NoteAttributes.RESERVE9_FIELD_DESC);
            oprot.writeString(struct.reserve9);
            oprot.writeFieldEnd();
        }
        if(struct.reserve10 != null && struct.isReserve10Set())
        {
            oprot.writeFieldBegin(NoteAttributes.RESERVE10_FIELD_DESC);
            oprot.writeString(struct.reserve10);
            oprot.writeFieldEnd();
        }
        // The stop field is what ends the read loop above at type 0; without it a reader would
        // keep consuming past this struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Kept private so that instances are created only through the byte-taking constructor.
     */
    private NoteAttributesStandardScheme()
    {
    }

    /**
     * Package-level entry point for the factory; the byte argument is ignored and only selects
     * this overload over the private no-argument constructor.
     */
    NoteAttributesStandardScheme(byte byte0)
    {
        this();
    }
}
