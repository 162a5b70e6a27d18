package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * GetFileShareLinkArgs
 *
 */
final class GetFileShareLinkArgsStandardSchemeFactory implements SchemeFactory {
    /**
     * The cons
     */
    private GetFileShareLinkArgsStandardSchemeFactory() {
        // no code
    }

    /**
     * Constructor reachable from the other classes of this package.
     *
     * @param unused ignored
     */
    GetFileShareLinkArgsStandardSchemeFactory(byte unused) {
        this();
    }

    /**
     * (getScheme)
     *
     * @return the getScheme()
     */
    @Override
    public final IScheme getScheme() {
        // Each call builds a new scheme. The byte argument only selects the package-visible
        // constructor and is otherwise ignored.
        return new GetFileShareLinkArgsStandardScheme((byte) 0);
    }
}
