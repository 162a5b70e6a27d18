/*
 * Reads and writes GetSearchResult in Thrift's standard field-tagged format, where each field is
 * preceded by its id and type and the struct ends with a stop field. read loops over the incoming
 * fields and fills the matching public field of the struct. write emits only the non-null fields,
 * then the stop marker. The scheme keeps no state between calls.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.SavedSearch;

final class GetSearchResultStandardScheme extends StandardScheme {
  private GetSearchResultStandardScheme() {
  }

  @Override
  public final void read(TProtocol iprot, TBase base) throws TException {
    // The cast throws ClassCastException if base is not a GetSearchResult.
    GetSearchResult struct = ((GetSearchResult)base);
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is the stop field, which ends the loop. Fields absent from the stream keep whatever
      // values the struct already had, since nothing is cleared first.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
        case 0:
          // A known id arriving with a type other than struct is skipped rather than rejected, as
          // is any id outside 0 to 3 in the default branch, so the reader stays aligned with the
          // stream.
          if (schemeField.type == 12) {
            struct.success = new SavedSearch();
            struct.success.read(iprot);
            GetSearchResult.validateSuccess();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1:
          if (schemeField.type == 12) {
            struct.userEx = new MemUserException();
            struct.userEx.read(iprot);
            GetSearchResult.validateUserEx();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 12) {
            struct.sysEx = new MemSystemException();
            struct.sysEx.read(iprot);
            GetSearchResult.validateSysEx();
          } else {
             TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 12) {
            struct.notFoundEx = new MemNotFoundException();
            struct.notFoundEx.read(iprot);
            GetSearchResult.validateNotFoundEx();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    GetSearchResult.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase base) throws TException {
    GetSearchResult struct = ((GetSearchResult)base);
    GetSearchResult.validate();
    oprot.writeStructBegin(GetSearchResult.structDesc);
    // Null fields are left out rather than written empty; the write order does not matter to read,
    // which dispatches on field id.
    if (struct.success != null) {
      oprot.writeFieldBegin(GetSearchResult.successFieldDesc);
      struct.success.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.userEx != null) {
      oprot.writeFieldBegin(GetSearchResult.userExFieldDesc);
      struct.userEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.sysEx != null) {
      oprot.writeFieldBegin(GetSearchResult.sysExFieldDesc);
      struct.sysEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.notFoundEx != null) {
      oprot.writeFieldBegin(GetSearchResult.notFoundExFieldDesc);
      struct.notFoundEx.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Package-level constructor used by the factory; the byte argument is ignored.
   */
  GetSearchResultStandardScheme(byte unused) {
    this();
  }
}
