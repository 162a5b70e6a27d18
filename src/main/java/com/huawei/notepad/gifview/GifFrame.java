/*
 * One GIF frame, held either as a bitmap or as a file path, with its display delay in milliseconds
 * and a next reference for chaining frames.
 */
package com.huawei.notepad.gifview;

import android.graphics.Bitmap;

public final class GifFrame {
    public Bitmap bitmap;
    public int delayMs;
    public GifFrame next;
    public String path;

    public GifFrame(Bitmap bitmap, int delayMs) {
        this.path = null;
        this.next = null;
        this.bitmap = bitmap;
        this.delayMs = delayMs;
    }

    public GifFrame(String path, int delayMs) {
        this.path = null;
        this.next = null;
        this.path = path;
        this.delayMs = delayMs;
    }
}
