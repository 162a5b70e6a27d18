/*
 * Draws a fixed recording icon, unscaled, at the top-left corner of the element's bounds; the
 * element's data only decides whether anything is drawn.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.huawei.android.dsm.notepad.R;

public final class RecordIconElement extends ElementRenderer {
    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.CanvasDrawable
    public final void draw(Canvas canvas) {
        if (canvas == null || this.data == null || this.context == null) {
            return;
        }
        // The icon is decoded on every call, and no selection frame is drawn, so a selected
        // element looks the same as an unselected one.
        Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.record_icon);
        if (decodeResource != null) {
            canvas.drawBitmap(decodeResource, this.left, this.top, (Paint) null);
        }
    }
}
