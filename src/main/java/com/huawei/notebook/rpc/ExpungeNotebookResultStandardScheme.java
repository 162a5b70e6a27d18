/*
 * Reads and writes the expungeNotebook result in Thrift's standard field-tagged form. Every value
 * is preceded by a header with its type and id, and a stop marker ends the struct. Reading
 * tolerates unknown ids and mismatched types by skipping them, while writing emits only the
 * non-null fields, in id order.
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

final class ExpungeNotebookResultStandardScheme
  extends StandardScheme {

  private ExpungeNotebookResultStandardScheme()  {  }

  /**
   * The byte argument is ignored; the factory calls this package-visible constructor, which
   * delegates to the private one.
   */
  ExpungeNotebookResultStandardScheme(byte unused) {
    this();
  }

  public final void read(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    ExpungeNotebookResult typedStruct =
        (ExpungeNotebookResult) struct;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's stop marker, the only way out of the loop.
      if (schemeField.type == 0) {
          break;
      }
      switch (schemeField.id) {
          case 0:
              // Only a string-typed field 0 is accepted; any other type under this id is skipped
              // rather than failing the read.
              if (schemeField.type == 11) {
                  typedStruct.success = iprot.readString();
                  ExpungeNotebookResult.validateSuccess();
              }
              else {
                  TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;

          case 1:
              if (schemeField.type == 12) {
                  // A new exception object is created and filled from the stream, replacing any
                  // previous one.
                  typedStruct.userEx = new MemUserException();
                  typedStruct.userEx.read(iprot);
                  ExpungeNotebookResult.validateUserEx();
              }
              else {
                  TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;

          case 2:
              if (schemeField.type == 12) {
                  typedStruct.sysEx = new MemSystemException();
                  typedStruct.sysEx.read(iprot);
                  ExpungeNotebookResult.validateSysEx();
              }
              else {
                  TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;

          case 3:
              if (schemeField.type == 12) {
                  typedStruct.notFoundEx = new MemNotFoundException();
                  typedStruct.notFoundEx.read(iprot);
                  ExpungeNotebookResult.validateNotFoundEx();
              }
              else {
                  TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;
          default:
              // Unknown ids are skipped whole, so input that carries extra fields still reads.
              TProtocolUtil.skip(iprot, schemeField.type);
              break;
      }
      // Each field must be closed before the next header is read, or the protocol's field state is
      // left open.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    ExpungeNotebookResult.validate();
  }

  public final void write(TProtocol oprot, TBase struct)
          throws TException {
    ExpungeNotebookResult typedStruct =
        (ExpungeNotebookResult) struct;
    ExpungeNotebookResult.validate();
    oprot.writeStructBegin(ExpungeNotebookResult.STRUCT_DESC);
    // Null fields are left out entirely, which the reader then sees as unset.
    if (typedStruct.success != null) {
        oprot.writeFieldBegin(ExpungeNotebookResult.SUCCESS_FIELD_DESC);
        oprot.writeString(typedStruct.success);
        oprot.writeFieldEnd();
    }
    if (typedStruct.userEx != null) {
        oprot.writeFieldBegin(ExpungeNotebookResult.USER_EX_FIELD_DESC);
        typedStruct.userEx.write(oprot);
        oprot.writeFieldEnd();
    }
    if (typedStruct.sysEx != null) {
        oprot.writeFieldBegin(ExpungeNotebookResult.SYS_EX_FIELD_DESC);
        typedStruct.sysEx.write(oprot);
        oprot.writeFieldEnd();
    }
    if (typedStruct.notFoundEx != null) {
        oprot.writeFieldBegin(ExpungeNotebookResult.NOT_FOUND_EX_FIELD_DESC);
        typedStruct.notFoundEx.write(oprot);
        oprot.writeFieldEnd();
    }
    // The stop marker is what ends the reader's loop; without it the reader would go on reading
    // past the struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
