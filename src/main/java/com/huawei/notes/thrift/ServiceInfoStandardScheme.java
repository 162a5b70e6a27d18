/*
 * Reads and writes the fifteen-field service struct in Thrift's standard form, where a type-and-id
 * header precedes each value. The read method loops over headers until the stop marker, stores
 * each value whose id and type match, skips everything else and records presence as it goes. The
 * write method sends the two strings only when they are non-null, but always sends the thirteen
 * numeric and boolean fields. MgwService.validate runs after a read and before a write. The scheme
 * keeps no state and touches MgwService only through its fields and set markers.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class ServiceInfoStandardScheme
		extends StandardScheme
{
	private ServiceInfoStandardScheme()
	{
	}
	
	// Used by the scheme factory; the argument is ignored.
	ServiceInfoStandardScheme(byte unused)
	{
		this();
	}
	
	@Override
	public final void read(TProtocol protocol, TBase base) throws TException
	{
		// Assumes the caller passes an MgwService; any other TBase throws ClassCastException.
		MgwService service = (MgwService) base;
		protocol.readStructBegin();
		while (true)
		{
			TField field = protocol.readFieldBegin();
			// Type 0 is Thrift's stop marker for the end of a struct; the struct is closed and
			// validated only at that point.
			if (field.type == 0)
			{
				protocol.readStructEnd();
				MgwService.validate();
				return;
			}
			// Unknown ids are skipped according to their type, so a stream carrying extra fields
			// still parses.
			switch (field.id)
			{
				default:
					TProtocolUtil.skip(protocol, field.type);
					break;
				case 1:
					// A known id with the wrong type is skipped, not read, which leaves the field
					// unset; for example, id 1 arriving as an i32 leaves serviceId as it was.
					if (field.type == 11)
					{
						service.serviceId = protocol.readString();
						// The two string fields record presence through a static marker, while the
						// numeric fields below set a flag on the instance.
						MgwService.markServiceIdSet();
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 2:
					if (field.type == 11)
					{
						service.serviceDescription = protocol.readString();
						MgwService.markServiceDescriptionSet();
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 3:
					// Numeric and boolean fields need an explicit set flag, because a primitive
					// has no null to mark it as absent.
					if (field.type == 10)
					{
						service.totalFlux = protocol.readI64();
						service.setTotalFluxIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 4:
					if (field.type == 10)
					{
						service.dBankSpace = protocol.readI64();
						service.setDBankSpaceIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 5:
					if (field.type == 2)
					{
						service.supportVersion = protocol.readBool();
						service.setSupportVersionIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 6:
					if (field.type == 8)
					{
						service.maxVersion = protocol.readI32();
						service.setMaxVersionIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 7:
					if (field.type == 8)
					{
						service.maxNotebooks = protocol.readI32();
						service.setMaxNotebooksIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 8:
					if (field.type == 8)
					{
						service.maxSharedNotebooks = protocol.readI32();
						service.setMaxSharedNotebooksIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 9:
					if (field.type == 8)
					{
						service.maxTags = protocol.readI32();
						service.setMaxTagsIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 10:
					if (field.type == 8)
					{
						service.maxPagePerNote = protocol.readI32();
						service.setMaxPagePerNoteIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 11:
					if (field.type == 8)
					{
						service.maxResourcePerNote = protocol.readI32();
						service.setMaxResourcePerNoteIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 12:
					if (field.type == 8)
					{
						service.maxResourcePerPage = protocol.readI32();
						service.setMaxResourcePerPageIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 13:
					if (field.type == 8)
					{
						service.maxCharPerNote = protocol.readI32();
						service.setMaxCharPerNoteIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 14:
					if (field.type == 8)
					{
						service.maxResourceSize = protocol.readI32();
						service.setMaxResourceSizeIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
				case 15:
					if (field.type == 8)
					{
						service.maxTagPerNote = protocol.readI32();
						service.setMaxTagPerNoteIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}
					break;
			}
			// Each field, whether read or skipped, is closed before the next header is read.
			protocol.readFieldEnd();
		}
	}
	
	@Override
	public final void write(TProtocol protocol, TBase base) throws TException
	{
		MgwService service = (MgwService) base;
		// Runs before anything is written, so if it throws, nothing of this struct has reached the
		// protocol.
		MgwService.validate();
		protocol.writeStructBegin(MgwService.STRUCT_DESC);
		// A null string is left out entirely, and the reader then sees that field as unset.
		if (service.serviceId != null)
		{
			protocol.writeFieldBegin(MgwService.SERVICE_ID_FIELD_DESC);
			protocol.writeString(service.serviceId);
			protocol.writeFieldEnd();
		}
		if (service.serviceDescription != null)
		{
			protocol.writeFieldBegin(MgwService.SERVICE_DESCRIPTION_FIELD_DESC);
			protocol.writeString(service.serviceDescription);
			protocol.writeFieldEnd();
		}
		// From here on, each numeric and boolean field is written whatever its set flag says. A
		// field that was never read or assigned goes out with whatever value it currently holds,
		// and the reader will mark it as set.
		protocol.writeFieldBegin(MgwService.TOTAL_FLUX_FIELD_DESC);
		protocol.writeI64(service.totalFlux);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.D_BANK_SPACE_FIELD_DESC);
		protocol.writeI64(service.dBankSpace);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.SUPPORT_VERSION_FIELD_DESC);
		protocol.writeBool(service.supportVersion);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.MAX_VERSION_FIELD_DESC);
		protocol.writeI32(service.maxVersion);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.MAX_NOTEBOOKS_FIELD_DESC);
		protocol.writeI32(service.maxNotebooks);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.MAX_SHARED_NOTEBOOKS_FIELD_DESC);
		protocol.writeI32(service.maxSharedNotebooks);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.MAX_TAGS_FIELD_DESC);
		protocol.writeI32(service.maxTags);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.MAX_PAGE_PER_NOTE_FIELD_DESC);
		protocol.writeI32(service.maxPagePerNote);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.MAX_RESOURCE_PER_NOTE_FIELD_DESC);
		protocol.writeI32(service.maxResourcePerNote);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.MAX_RESOURCE_PER_PAGE_FIELD_DESC);
		protocol.writeI32(service.maxResourcePerPage);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.MAX_CHAR_PER_NOTE_FIELD_DESC);
		protocol.writeI32(service.maxCharPerNote);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.MAX_RESOURCE_SIZE_FIELD_DESC);
		protocol.writeI32(service.maxResourceSize);
		protocol.writeFieldEnd();
		protocol.writeFieldBegin(MgwService.MAX_TAG_PER_NOTE_FIELD_DESC);
		protocol.writeI32(service.maxTagPerNote);
		protocol.writeFieldEnd();
		// The stop marker is what ends the reader's loop; without it, the reader would keep
		// parsing headers past the end of the struct.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
