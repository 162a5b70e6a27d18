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
    private FluxUsageStandardScheme()
    {
    }

    /**
     * Fills the given UserService from the protocol; tbase must be a UserService.
     */
    public void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        UserService serviceattributes = (UserService)tbase;
        tprotocol.readStructBegin();
        do
        {
            TField tfield = tprotocol.readFieldBegin();
            // Type 0 is the stop marker.
            if(tfield.type == 0)
                break;
            switch(tfield.id)
            {
            // Unknown field ids are skipped so extra fields do not break reading.
            default:
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 1:
                // Type 11 is string. A matching id with a different type is skipped and leaves the
                // member unchanged.
                if(tfield.type == 11)
                {
                    serviceattributes.serviceId = tprotocol.readString();
                    UserService.validateServiceId();
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 2:
                // Type 10 is a 64-bit integer. The flag records that the value came from the
                // stream, since a default of 0 cannot show absence.
                if(tfield.type == 10)
                {
                    serviceattributes.totalFlux = tprotocol.readI64();
                    serviceattributes.setTotalFluxSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 3:
                if(tfield.type == 10)
                {
                    serviceattributes.usedFlux = tprotocol.readI64();
                    serviceattributes.setUsedFluxSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 4:
                if(tfield.type == 10)
                {
                    serviceattributes.usedWeekFlux = tprotocol.readI64();
                    serviceattributes.setUsedWeekFluxSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 5:
                if(tfield.type == 10)
                {
                    serviceattributes.dBankSpace = tprotocol.readI64();
                    serviceattributes.setDBankSpaceSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 6:
                // Type 2 is a boolean; without the flag, false could not be told apart from a
                // missing value.
                if(tfield.type == 2)
                {
                    serviceattributes.supportVersion = tprotocol.readBool();
                    serviceattributes.setSupportVersionSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 7:
                // Type 8 is a 32-bit integer. Fields 7 to 16 are all optional integers handled the
                // same way.
                if(tfield.type == 8)
                {
                    serviceattributes.maxVersion = tprotocol.readI32();
                    serviceattributes.setMaxVersionSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 8:
                if(tfield.type == 8)
                {
                    serviceattributes.maxNotebooks = tprotocol.readI32();
                    serviceattributes.setMaxNotebooksSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 9:
                if(tfield.type == 8)
                {
                    serviceattributes.maxSharedNotebooks = tprotocol.readI32();
                    serviceattributes.setMaxSharedNotebooksSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 10:
                if(tfield.type == 8)
                {
                    serviceattributes.maxTags = tprotocol.readI32();
                    serviceattributes.setMaxTagsSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 11:
                if(tfield.type == 8)
                {
                    serviceattributes.maxPagePerNote = tprotocol.readI32();
                    serviceattributes.setMaxPagePerNoteSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 12:
                if(tfield.type == 8)
                {
                    serviceattributes.maxResourcePerNote = tprotocol.readI32();
                    serviceattributes.setMaxResourcePerNoteSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 13:
                if(tfield.type == 8)
                {
                    serviceattributes.maxResourcePerPage = tprotocol.readI32();
                    serviceattributes.setMaxResourcePerPageSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 14:
                if(tfield.type == 8)
                {
                    serviceattributes.maxCharPerNote = tprotocol.readI32();
                    serviceattributes.setMaxCharPerNoteSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 15:
                if(tfield.type == 8)
                {
                    serviceattributes.maxResourceSize = tprotocol.readI32();
                    serviceattributes.setMaxResourceSizeSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 16:
                if(tfield.type == 8)
                {
                    serviceattributes.maxTagPerNote = tprotocol.readI32();
                    serviceattributes.setMaxTagPerNoteSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 17:
                // Fields 17 and 18 are strings and, like serviceId, set no flag here.
                if(tfield.type == 11)
                {
                    serviceattributes.startTime = tprotocol.readString();
                    UserService.validateStartTime();
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 18:
                if(tfield.type == 11)
                {
                    serviceattributes.endTime = tprotocol.readString();
                    UserService.validateEndTime();
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;
            }
            tprotocol.readFieldEnd();
        } while(true);
        tprotocol.readStructEnd();
        // Required checks run only after the struct ends, so fields may arrive in any order. When
        // several are missing, the first in this order, starting with totalFlux, is the one
        // reported.
        if(!serviceattributes.isTotalFluxSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'totalFlux' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        if(!serviceattributes.isUsedFluxSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'usedFlux' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        if(!serviceattributes.isUsedWeekFluxSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'usedWeekFlux' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        if(!serviceattributes.isDBankSpaceSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'dBankSpace' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        // validate runs only after every required field has been seen.
        if(!serviceattributes.isSupportVersionSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'supportVersion' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        else
            serviceattributes.validate();
    }

    public void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        UserService serviceattributes = (UserService)tbase;
        // Validation runs before any output, so a failure writes nothing.
        serviceattributes.validate();
        tprotocol.writeStructBegin(UserService.STRUCT_DESC);
        // serviceId is written only when non-null.
        if(serviceattributes.serviceId != null)
        {
            tprotocol.writeFieldBegin(UserService.SERVICE_ID_FIELD_DESC);
            tprotocol.writeString(serviceattributes.serviceId);
            tprotocol.writeFieldEnd();
        }
        // Required fields are always written, even when they hold 0 or false, because the reader
        // rejects their absence.
        tprotocol.writeFieldBegin(UserService.TOTAL_FLUX_FIELD_DESC);
        tprotocol.writeI64(serviceattributes.totalFlux);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(UserService.USED_FLUX_FIELD_DESC);
        tprotocol.writeI64(serviceattributes.usedFlux);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(UserService.USED_WEEK_FLUX_FIELD_DESC);
        tprotocol.writeI64(serviceattributes.usedWeekFlux);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(UserService.D_BANK_SPACE_FIELD_DESC);
        tprotocol.writeI64(serviceattributes.dBankSpace);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(UserService.SUPPORT_VERSION_FIELD_DESC);
        tprotocol.writeBool(serviceattributes.supportVersion);
        tprotocol.writeFieldEnd();
        // Optional integers are written only when their flag is set, so an unset field stays
        // absent instead of being sent as 0.
        if(serviceattributes.isMaxVersionSet())
        {
            tprotocol.writeFieldBegin(UserService.MAX_VERSION_FIELD_DESC);
            tprotocol.writeI32(serviceattributes.maxVersion);
            tprotocol.writeFieldEnd();
        }
        if(serviceattributes.isMaxNotebooksSet())
        {
            tprotocol.writeFieldBegin(UserService.MAX_NOTEBOOKS_FIELD_DESC);
            tprotocol.writeI32(serviceattributes.maxNotebooks);
            tprotocol.writeFieldEnd();
        }
        if(serviceattributes.isMaxSharedNotebooksSet())
        {
            tprotocol.writeFieldBegin(UserService.MAX_SHARED_NOTEBOOKS_FIELD_DESC);
            tprotocol.writeI32(serviceattributes.maxSharedNotebooks);
            tprotocol.writeFieldEnd();
        }
        if(serviceattributes.isMaxTagsSet())
        {
            tprotocol.writeFieldBegin(UserService.MAX_TAGS_FIELD_DESC);
            tprotocol.writeI32(serviceattributes.maxTags);
            tprotocol.writeFieldEnd();
        }
        if(serviceattributes.isMaxPagePerNoteSet())
        {
            tprotocol.writeFieldBegin(UserService.MAX_PAGE_PER_NOTE_FIELD_DESC);
            tprotocol.writeI32(serviceattributes.maxPagePerNote);
            tprotocol.writeFieldEnd();
        }
        if(serviceattributes.isMaxResourcePerNoteSet())
        {
            tprotocol.writeFieldBegin(UserService.MAX_RESOURCE_PER_NOTE_FIELD_DESC);
            tprotocol.writeI32(serviceattributes.maxResourcePerNote);
            tprotocol.writeFieldEnd();
        }
        if(serviceattributes.isMaxResourcePerPageSet())
        {
            tprotocol.writeFieldBegin(UserService.MAX_RESOURCE_PER_PAGE_FIELD_DESC);
            tprotocol.writeI32(serviceattributes.maxResourcePerPage);
            tprotocol.writeFieldEnd();
        }
        if(serviceattributes.isMaxCharPerNoteSet())
        {
            tprotocol.writeFieldBegin(UserService.MAX_CHAR_PER_NOTE_FIELD_DESC);
            tprotocol.writeI32(serviceattributes.maxCharPerNote);
            tprotocol.writeFieldEnd();
        }
        if(serviceattributes.isMaxResourceSizeSet())
        {
            tprotocol.writeFieldBegin(UserService.MAX_RESOURCE_SIZE_FIELD_DESC);
            tprotocol.writeI32(serviceattributes.maxResourceSize);
            tprotocol.writeFieldEnd();
        }
        if(serviceattributes.isMaxTagPerNoteSet())
        {
            tprotocol.writeFieldBegin(UserService.MAX_TAG_PER_NOTE_FIELD_DESC);
            tprotocol.writeI32(serviceattributes.maxTagPerNote);
            tprotocol.writeFieldEnd();
        }
        // startTime and endTime are written only when they are both non-null and flagged as set.
        if(serviceattributes.startTime != null && serviceattributes.isStartTimeSet())
        {
            tprotocol.writeFieldBegin(UserService.START_TIME_FIELD_DESC);
            tprotocol.writeString(serviceattributes.startTime);
            tprotocol.writeFieldEnd();
        }
        if(serviceattributes.endTime != null && serviceattributes.isEndTimeSet())
        {
            tprotocol.writeFieldBegin(UserService.END_TIME_FIELD_DESC);
            tprotocol.writeString(serviceattributes.endTime);
            tprotocol.writeFieldEnd();
        }
        // The stop marker ends the field list the reader loops over.
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    /**
     * The byte argument is ignored; it only gives the package a non-private way to construct the
     * scheme.
     */
    FluxUsageStandardScheme(byte marker)
    {
        this();
    }
}
