/*
 * Supplies standard-scheme serializers for the result struct; GetNoteContentResult registers one
 * instance under StandardScheme in its static block, and every getScheme call constructs a new
 * GetNoteContentResultStandardScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteContentResultStandardSchemeFactory implements SchemeFactory {

    private GetNoteContentResultStandardSchemeFactory() {
    }

    GetNoteContentResultStandardSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new GetNoteContentResultStandardScheme((byte) 0);
    }

}
