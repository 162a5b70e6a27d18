/*
 * Supplies the standard scheme to UpdateNoteArgs' read and write, creating a new scheme on each
 * getScheme call.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UpdateNoteArgsStandardSchemeFactory implements SchemeFactory {
    private UpdateNoteArgsStandardSchemeFactory() {
    }

    UpdateNoteArgsStandardSchemeFactory(byte unused) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new UpdateNoteArgsStandardScheme((byte)0);
    }
}
