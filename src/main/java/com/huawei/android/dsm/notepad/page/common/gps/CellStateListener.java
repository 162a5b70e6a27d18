/*
 * Telephony listener that feeds a CellInfoCollector: every cell location change triggers
 * owner.refresh(), and each signal-strength callback overwrites the owner's signalStrength field
 * with the raw value.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

final class CellStateListener extends PhoneStateListener {
    final CellInfoCollector owner;

    CellStateListener(CellInfoCollector owner) {
        this.owner = owner;
    }

    @Override
    public final void onCellLocationChanged(CellLocation location) {
        this.owner.refresh();
    }

    @Override
    public final void onSignalStrengthChanged(int strength) {
        this.owner.signalStrength = strength;
    }
}
