package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new ExpungeNotesArgsStandardScheme on every call. The scheme holds no fields.
 */
final class ExpungeNotesArgsStandardSchemeFactory implements SchemeFactory {

	private ExpungeNotesArgsStandardSchemeFactory() {
	}

	@Override
	public final IScheme getScheme() {
		return new ExpungeNotesArgsStandardScheme((byte) 0);
	}

	// Lets sibling classes reach the private constructor.
	ExpungeNotesArgsStandardSchemeFactory(byte unused) {
		this();
	}
}
