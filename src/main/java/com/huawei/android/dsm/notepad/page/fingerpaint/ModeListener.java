/*
 * Receives layer indexes with an action code; the layer dialog sends 1, 2 or 3.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import java.util.List;

public interface ModeListener {
    void onLayerAction(List layerIndexes, int action);
}
