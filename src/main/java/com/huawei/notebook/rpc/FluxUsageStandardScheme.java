/*
 * Decodes and encodes UserService in Thrift's field-tagged form, where every value on the wire is
 * preceded by its field id and type code. read loops over field headers until the stop marker. It
 * stores each known id whose type matches and skips everything else. Only after the struct has
 * ended does it check the five required set flags and call validate. write calls validate before
 * emitting anything. It then writes the required values unconditionally and the optional ones only
 * when their flag is set or, for strings, when non-null. It finishes with the stop marker that
 * read's loop looks for.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged reader and writer for UserService. totalFlux, usedFlux, usedWeekFlux,
 * dBankSpace and supportVersion are required; every other field is optional.
 */
final class FluxUsageStandardScheme extends StandardScheme
{
    /**
     * Private so that instances come only through the package-level byte constructor, which
     * FluxUsageSchemeFactory calls with 0.
     */
    private FluxUsageStandardScheme()
    {
    }

    /**
     * Fills the given UserService from the protocol; struct must be a UserService.
     */
    public void read(TProtocol iprot, TBase struct)
        throws TException
    {
        // Any other TBase makes this cast throw ClassCastException. Values are written into the
        // caller's object without resetting it, so fields and set flags the input does not carry
        // keep what the object already held.
        UserService serviceattributes = (UserService)struct;
        // Must pair with readStructEnd after the loop; the protocol tracks this nesting.
        iprot.readStructBegin();
        do
        {
            // Each pass consumes one field header; its type and id decide whether the value is
            // stored or skipped.
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP code, produced by writeFieldStop, so the loop leaves here
            // without a matching readFieldEnd.
            if(schemeField.type == 0)
                break;
            // Dispatch on id alone; every case also checks the wire type, and a mismatch falls
            // back to skip so the stream stays aligned for the next header.
            switch(schemeField.id)
            {
            default:
                // An id this reader does not know, for example 19, is consumed whole by skip and
                // reading carries on with the next field.
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 1:
                // Type 11 is Thrift's STRING code. Strings have no set flag in this reader;
                // serviceId counts as present when it is non-null.
                if(schemeField.type == 11)
                {
                    serviceattributes.serviceId = iprot.readString();
                    UserService.validateServiceId();
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 2:
                // Type 10 is Thrift's I64 code. Example: id 2 arriving with type 8 is skipped, so
                // the totalFlux flag stays false and read throws after the struct ends.
                if(schemeField.type == 10)
                {
                    serviceattributes.totalFlux = iprot.readI64();
                    // This flag is what the required-field check after the loop reads; storing the
                    // value without it would still fail that check.
                    serviceattributes.setTotalFluxSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 3:
                if(schemeField.type == 10)
                {
                    serviceattributes.usedFlux = iprot.readI64();
                    serviceattributes.setUsedFluxSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 4:
                if(schemeField.type == 10)
                {
                    serviceattributes.usedWeekFlux = iprot.readI64();
                    serviceattributes.setUsedWeekFluxSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 5:
                if(schemeField.type == 10)
                {
                    serviceattributes.dBankSpace = iprot.readI64();
                    serviceattributes.setDBankSpaceSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 6:
                // Type 2 is Thrift's BOOL code; supportVersion is the only boolean and the last of
                // the five required fields.
                if(schemeField.type == 2)
                {
                    serviceattributes.supportVersion = iprot.readBool();
                    serviceattributes.setSupportVersionSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 7:
                // Type 8 is Thrift's I32 code. Ids 7 through 16 all follow this pattern: each
                // stores an optional int and raises its own set flag.
                if(schemeField.type == 8)
                {
                    serviceattributes.maxVersion = iprot.readI32();
                    serviceattributes.setMaxVersionSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 8:
                if(schemeField.type == 8)
                {
                    serviceattributes.maxNotebooks = iprot.readI32();
                    serviceattributes.setMaxNotebooksSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 9:
                if(schemeField.type == 8)
                {
                    serviceattributes.maxSharedNotebooks = iprot.readI32();
                    serviceattributes.setMaxSharedNotebooksSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 10:
                if(schemeField.type == 8)
                {
                    serviceattributes.maxTags = iprot.readI32();
                    serviceattributes.setMaxTagsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 11:
                if(schemeField.type == 8)
                {
                    serviceattributes.maxPagePerNote = iprot.readI32();
                    serviceattributes.setMaxPagePerNoteSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 12:
                if(schemeField.type == 8)
                {
                    serviceattributes.maxResourcePerNote = iprot.readI32();
                    serviceattributes.setMaxResourcePerNoteSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 13:
                if(schemeField.type == 8)
                {
                    serviceattributes.maxResourcePerPage = iprot.readI32();
                    serviceattributes.setMaxResourcePerPageSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 14:
                if(schemeField.type == 8)
                {
                    serviceattributes.maxCharPerNote = iprot.readI32();
                    serviceattributes.setMaxCharPerNoteSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 15:
                if(schemeField.type == 8)
                {
                    serviceattributes.maxResourceSize = iprot.readI32();
                    serviceattributes.setMaxResourceSizeSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 16:
                if(schemeField.type == 8)
                {
                    serviceattributes.maxTagPerNote = iprot.readI32();
                    serviceattributes.setMaxTagPerNoteSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 17:
                // Ids 17 and 18 are strings handled like id 1, present when non-null and with no
                // flag raised here.
                if(schemeField.type == 11)
                {
                    serviceattributes.startTime = iprot.readString();
                    UserService.validateStartTime();
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 18:
                if(schemeField.type == 11)
                {
                    serviceattributes.endTime = iprot.readString();
                    UserService.validateEndTime();
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;
            }
            // Runs after both stored and skipped fields so every readFieldBegin is balanced.
            iprot.readFieldEnd();
        } while(true);
        // The struct is closed before any required check, so a missing-field error is raised only
        // once the whole struct has been consumed from the stream.
        iprot.readStructEnd();
        // The checks run in declaration order and the first missing field throws. Example: input
        // carrying only ids 2 and 3 passes the totalFlux and usedFlux checks, then fails on
        // usedWeekFlux.
        if(!serviceattributes.isTotalFluxSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'totalFlux' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        if(!serviceattributes.isUsedFluxSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'usedFlux' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        if(!serviceattributes.isUsedWeekFluxSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'usedWeekFlux' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        if(!serviceattributes.isDBankSpaceSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'dBankSpace' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        // validate runs only when all five required flags are present.
        if(!serviceattributes.isSupportVersionSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'supportVersion' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        else
            serviceattributes.validate();
    }

    public void write(TProtocol oprot, TBase struct)
        throws TException
    {
        UserService serviceattributes = (UserService)struct;
        // Called before writeStructBegin, so if validate throws, nothing partial reaches the
        // output.
        serviceattributes.validate();
        oprot.writeStructBegin(UserService.STRUCT_DESC);
        // serviceId is optional by nullness: a null value means the field is left out rather than
        // written.
        if(serviceattributes.serviceId != null)
        {
            oprot.writeFieldBegin(UserService.SERVICE_ID_FIELD_DESC);
            oprot.writeString(serviceattributes.serviceId);
            oprot.writeFieldEnd();
        }
        // The five required values are written without checking their flags, so an unset one goes
        // out as whatever the field currently holds.
        oprot.writeFieldBegin(UserService.TOTAL_FLUX_FIELD_DESC);
        oprot.writeI64(serviceattributes.totalFlux);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UserService.USED_FLUX_FIELD_DESC);
        oprot.writeI64(serviceattributes.usedFlux);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UserService.USED_WEEK_FLUX_FIELD_DESC);
        oprot.writeI64(serviceattributes.usedWeekFlux);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UserService.D_BANK_SPACE_FIELD_DESC);
        oprot.writeI64(serviceattributes.dBankSpace);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UserService.SUPPORT_VERSION_FIELD_DESC);
        oprot.writeBool(serviceattributes.supportVersion);
        oprot.writeFieldEnd();
        // Optional ints are emitted only when flagged, in ascending id order 7 to 16. The tagged
        // reader accepts them in any order, but keeping this order makes output predictable.
        if(serviceattributes.isMaxVersionSet())
        {
            oprot.writeFieldBegin(UserService.MAX_VERSION_FIELD_DESC);
            oprot.writeI32(serviceattributes.maxVersion);
            oprot.writeFieldEnd();
        }
        if(serviceattributes.isMaxNotebooksSet())
        {
            oprot.writeFieldBegin(UserService.MAX_NOTEBOOKS_FIELD_DESC);
            oprot.writeI32(serviceattributes.maxNotebooks);
            oprot.writeFieldEnd();
        }
        if(serviceattributes.isMaxSharedNotebooksSet())
        {
            oprot.writeFieldBegin(UserService.MAX_SHARED_NOTEBOOKS_FIELD_DESC);
            oprot.writeI32(serviceattributes.maxSharedNotebooks);
            oprot.writeFieldEnd();
        }
        if(serviceattributes.isMaxTagsSet())
        {
            oprot.writeFieldBegin(UserService.MAX_TAGS_FIELD_DESC);
            oprot.writeI32(serviceattributes.maxTags);
            oprot.writeFieldEnd();
        }
        if(serviceattributes.isMaxPagePerNoteSet())
        {
            oprot.writeFieldBegin(UserService.MAX_PAGE_PER_NOTE_FIELD_DESC);
            oprot.writeI32(serviceattributes.maxPagePerNote);
            oprot.writeFieldEnd();
        }
        if(serviceattributes.isMaxResourcePerNoteSet())
        {
            oprot.writeFieldBegin(UserService.MAX_RESOURCE_PER_NOTE_FIELD_DESC);
            oprot.writeI32(serviceattributes.maxResourcePerNote);
            oprot.writeFieldEnd();
        }
        if(serviceattributes.isMaxResourcePerPageSet())
        {
            oprot.writeFieldBegin(UserService.MAX_RESOURCE_PER_PAGE_FIELD_DESC);
            oprot.writeI32(serviceattributes.maxResourcePerPage);
            oprot.writeFieldEnd();
        }
        if(serviceattributes.isMaxCharPerNoteSet())
        {
            oprot.writeFieldBegin(UserService.MAX_CHAR_PER_NOTE_FIELD_DESC);
            oprot.writeI32(serviceattributes.maxCharPerNote);
            oprot.writeFieldEnd();
        }
        if(serviceattributes.isMaxResourceSizeSet())
        {
            oprot.writeFieldBegin(UserService.MAX_RESOURCE_SIZE_FIELD_DESC);
            oprot.writeI32(serviceattributes.maxResourceSize);
            oprot.writeFieldEnd();
        }
        if(serviceattributes.isMaxTagPerNoteSet())
        {
            oprot.writeFieldBegin(UserService.MAX_TAG_PER_NOTE_FIELD_DESC);
            oprot.writeI32(serviceattributes.maxTagPerNote);
            oprot.writeFieldEnd();
        }
        // startTime needs both a non-null value and its set flag; endTime below follows the same
        // rule.
        if(serviceattributes.startTime != null && serviceattributes.isStartTimeSet())
        {
            oprot.writeFieldBegin(UserService.START_TIME_FIELD_DESC);
            oprot.writeString(serviceattributes.startTime);
            oprot.writeFieldEnd();
        }
        if(serviceattributes.endTime != null && serviceattributes.isEndTimeSet())
        {
            oprot.writeFieldBegin(UserService.END_TIME_FIELD_DESC);
            oprot.writeString(serviceattributes.endTime);
            oprot.writeFieldEnd();
        }
        // Writes the type-0 marker that ends read's loop; without it a reader would try to parse
        // following bytes as another field header.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Package-level entry used by the factory; the byte argument is ignored and only routes to the
     * private constructor.
     */
    FluxUsageStandardScheme(byte marker)
    {
        this();
    }
}
