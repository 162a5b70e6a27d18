/*
 * Keeps a MediaPlayer and a Button together in one object; both are set in the constructor and are
 * only read after that.
 */
package com.huawei.android.dsm.notepad.page.common.bean;

import android.media.MediaPlayer;
import android.widget.Button;

public final class PlayerHolder {
    private MediaPlayer player;

    private Button button;

    public PlayerHolder(MediaPlayer player, Button button) {
        this.player = player;
        this.button = button;
    }

    public MediaPlayer getPlayer() {
        return this.player;
    }

    public Button getButton() {
        return button;
    }
}
