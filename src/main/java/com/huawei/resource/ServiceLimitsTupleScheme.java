/*
 * Serializes a Service as a bare sequence of fifteen values with no ids, types or stop marker, so
 * writer and reader must walk the fields in exactly the same order. read marks each primitive
 * field as set as it goes, which leaves nothing to check afterwards. Unlike the tagged scheme, it
 * calls no validate.
 */
package com.huawei.resource;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ServiceLimitsTupleScheme extends TupleScheme<Service> {

  @Override
  public void write(TProtocol prot, Service struct) throws TException {
    // The cast fails with ClassCastException for any protocol other than TTupleProtocol.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // The order here must match read step for step. Swapping maxNotebooks and maxTags in only one
    // method would silently exchange their values, since nothing on the wire names them.
    oprot.writeString(struct.serviceId);
    oprot.writeString(struct.serviceDescription);
    oprot.writeI64(struct.totalFlux);
    oprot.writeI64(struct.dBankSpace);
    oprot.writeBool(struct.supportVersion);
    oprot.writeI32(struct.maxVersion);
    oprot.writeI32(struct.maxNotebooks);
    oprot.writeI32(struct.maxSharedNotebooks);
    oprot.writeI32(struct.maxTags);
    oprot.writeI32(struct.maxPagePerNote);
    oprot.writeI32(struct.maxResourcePerNote);
    oprot.writeI32(struct.maxResourcePerPage);
    oprot.writeI32(struct.maxCharPerNote);
    oprot.writeI32(struct.maxResourceSize);
    oprot.writeI32(struct.maxTagPerNote);
  }

  @Override
  public void read(TProtocol prot, Service struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // The strings come first and take no set flag; the static Service hooks run right after each
    // one is stored, as in the tagged reader.
    struct.serviceId = iprot.readString();
    Service.onServiceIdRead();
    struct.serviceDescription = iprot.readString();
    Service.onServiceDescriptionRead();
    struct.totalFlux = iprot.readI64();
    struct.setTotalFluxSet(true);
    struct.dBankSpace = iprot.readI64();
    struct.setDBankSpaceSet(true);
    struct.supportVersion = iprot.readBool();
    struct.setSupportVersionSet(true);
    struct.maxVersion = iprot.readI32();
    struct.setMaxVersionSet(true);
    struct.maxNotebooks = iprot.readI32();
    struct.setMaxNotebooksSet(true);
    struct.maxSharedNotebooks = iprot.readI32();
    struct.setMaxSharedNotebooksSet(true);
    struct.maxTags = iprot.readI32();
    struct.setMaxTagsSet(true);
    struct.maxPagePerNote = iprot.readI32();
    struct.setMaxPagePerNoteSet(true);
    struct.maxResourcePerNote = iprot.readI32();
    struct.setMaxResourcePerNoteSet(true);
    struct.maxResourcePerPage = iprot.readI32();
    struct.setMaxResourcePerPageSet(true);
    struct.maxCharPerNote = iprot.readI32();
    struct.setMaxCharPerNoteSet(true);
    struct.maxResourceSize = iprot.readI32();
    struct.setMaxResourceSizeSet(true);
    struct.maxTagPerNote = iprot.readI32();
    struct.setMaxTagPerNoteSet(true);
  }

} // end class ServiceLimitsTupleScheme
