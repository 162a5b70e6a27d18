package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new ExpungeNotesResultStandardScheme on every call. The scheme holds no fields.
 */
final class ExpungeNotesResultStandardSchemeFactory implements SchemeFactory {

	private ExpungeNotesResultStandardSchemeFactory() {
	}

	@Override
	public final IScheme getScheme() {
		return new ExpungeNotesResultStandardScheme((byte) 0);
	}

	// Lets sibling classes reach the private constructor.
	ExpungeNotesResultStandardSchemeFactory(byte unused) {
		this();
	}
}
