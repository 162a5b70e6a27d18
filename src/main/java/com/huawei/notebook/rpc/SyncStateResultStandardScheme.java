/*
 * Reads and writes the sync-state result in Thrift's field-tagged form, where each field carries
 * an id and type header and the list ends with a stop marker. Reading loops over the headers,
 * builds a fresh value for each known struct field and skips everything else. Writing emits a
 * header and body for each non-null field in id order.
 */
package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class SyncStateResultStandardScheme extends StandardScheme
{
  private SyncStateResultStandardScheme()
  {
  }

  SyncStateResultStandardScheme(byte marker)
  {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase struct) throws TException
  {
    SyncStateResult struct2 = (SyncStateResult)struct;
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's STOP marker, which ends the field list.
      if (schemeField.type == 0) {
        break;
      }
      // Id 0 is success; a field is accepted only with type 12 (STRUCT), and otherwise its bytes
      // are skipped so the stream stays aligned. Fields missing from the input keep whatever value
      // the struct already held, since nothing is cleared first.
      switch (schemeField.id) { case 0:
        if (schemeField.type == 12) {
          struct2.success = new SyncState();
          struct2.success.read(iprot);
          
          SyncStateResult.markSuccessSet();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 1:
        if (schemeField.type == 12) {
          struct2.userEx = new MemUserException();
          struct2.userEx.read(iprot);
          
          SyncStateResult.markUserExSet();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == 12) {
          struct2.sysEx = new MemSystemException();
          struct2.sysEx.read(iprot);
          
          SyncStateResult.markSysExSet();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == 12) {
          struct2.notFoundEx = new MemNotFoundException();
          struct2.notFoundEx.read(iprot);
          
          SyncStateResult.markNotFoundExSet();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Unknown ids are skipped by type, so input carrying extra fields still parses.
        TProtocolUtil.skip(iprot, schemeField.type); }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    SyncStateResult.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException {
    SyncStateResult struct2 = (SyncStateResult)struct;
    SyncStateResult.validate();

    oprot.writeStructBegin(SyncStateResult.STRUCT_DESC);
    // Only non-null fields are written; with just sysEx set, the output is a header with id 2 and
    // type 12, the sysEx body, then the stop marker.
    if (struct2.success != null) {
      oprot.writeFieldBegin(SyncStateResult.SUCCESS_FIELD_DESC);
      struct2.success.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct2.userEx != null) {
      oprot.writeFieldBegin(SyncStateResult.USER_EX_FIELD_DESC);
      struct2.userEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct2.sysEx != null) {
      oprot.writeFieldBegin(SyncStateResult.SYS_EX_FIELD_DESC);
      struct2.sysEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct2.notFoundEx != null) {
      oprot.writeFieldBegin(SyncStateResult.NOT_FOUND_EX_FIELD_DESC);
      struct2.notFoundEx.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
