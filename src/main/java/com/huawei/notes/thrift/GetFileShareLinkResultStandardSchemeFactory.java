package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * getFileShareLinkResponse
 *
 */
final class GetFileShareLinkResultStandardSchemeFactory implements SchemeFactory {
    /**
     * The cons
     */
    private GetFileShareLinkResultStandardSchemeFactory() {
        // no code
    }

    /**
     * Constructor reachable from the other classes of this package.
     *
     * @param unused ignored
     */
    GetFileShareLinkResultStandardSchemeFactory(byte unused) {
        this();
    }

    /**
     * (getScheme)
     *
     * @return the getScheme()
     */
    @Override
    public final IScheme getScheme() {
        // Each call returns a new scheme instance. The byte only selects the package-visible
        // constructor.
        return new GetFileShareLinkResultStandardScheme((byte) 0);
    }
}
