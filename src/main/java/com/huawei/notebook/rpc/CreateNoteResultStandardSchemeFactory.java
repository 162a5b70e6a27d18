/*
 * Hands out a new CreateNoteResultStandardScheme for each getScheme call; CreateNoteResult
 * registers it for protocols reporting StandardScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateNoteResultStandardSchemeFactory implements
		SchemeFactory {

	CreateNoteResultStandardSchemeFactory() {
	}

	@Override
	public final IScheme getScheme() {
		return new CreateNoteResultStandardScheme();
	}
}
