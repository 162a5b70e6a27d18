/*
 * Supplies GetGuidsResult with a new GetGuidsResultStandardScheme on each getScheme call;
 * GetGuidsResult registers one instance under StandardScheme.class.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetGuidsResultStandardSchemeFactory implements SchemeFactory
{
    private GetGuidsResultStandardSchemeFactory() {
    }

    GetGuidsResultStandardSchemeFactory(byte marker) {
        this();
    }

	@Override
    public final IScheme getScheme() {
        return new GetGuidsResultStandardScheme(((byte)0));
    }
}
