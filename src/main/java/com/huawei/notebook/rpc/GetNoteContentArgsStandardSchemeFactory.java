/*
 * Produces standard-scheme serializers for the arguments struct; GetNoteContentArgs registers one
 * instance under StandardScheme, and every getScheme call builds a fresh scheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteContentArgsStandardSchemeFactory implements SchemeFactory {

    private GetNoteContentArgsStandardSchemeFactory() {
    }

    GetNoteContentArgsStandardSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new GetNoteContentArgsStandardScheme((byte) 0);
    }

}
