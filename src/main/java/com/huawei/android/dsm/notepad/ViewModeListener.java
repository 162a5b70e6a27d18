package com.huawei.android.dsm.notepad;

/**
 * Callback that receives the chosen display mode: 1 list, 2 grid, 3 map.
 */
public interface ViewModeListener {
    public void onModeSelected(int displayMode);
}
