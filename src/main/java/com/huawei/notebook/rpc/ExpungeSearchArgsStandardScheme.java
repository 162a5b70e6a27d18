/*
 * Encodes ExpungeSearchArgs in Thrift's field-tagged form. Each present field is written with its
 * id and type, and reading walks the field headers until the stop marker, skipping anything it
 * does not recognize.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.resource.SavedSearch;

final class ExpungeSearchArgsStandardScheme extends StandardScheme
{
  private ExpungeSearchArgsStandardScheme()
  {
  
  }

  ExpungeSearchArgsStandardScheme(byte unused)
  {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase base)
    throws TException
  {
    ExpungeSearchArgs struct = (ExpungeSearchArgs) base;
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's STOP marker, which ends the field list.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // Only a struct-typed field 1 is decoded, into a freshly built SavedSearch; a field 1 of
        // another type is skipped, so its bytes do not derail the rest of the read.
        if (schemeField.type == 12) {
          struct.search = new SavedSearch();
          struct.search.read(iprot);
          ExpungeSearchArgs.setSearchIsSet();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    ExpungeSearchArgs.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase base) throws TException {
    ExpungeSearchArgs struct = (ExpungeSearchArgs) base;
    ExpungeSearchArgs.validate();

    oprot.writeStructBegin(ExpungeSearchArgs.STRUCT_DESC);
    // A null search is left out entirely, so a reader sees it as unset.
    if (struct.search != null) {
      oprot.writeFieldBegin(ExpungeSearchArgs.SEARCH_FIELD_DESC);
      struct.search.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
