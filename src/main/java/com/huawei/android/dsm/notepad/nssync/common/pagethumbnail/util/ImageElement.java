/*
 * Draws an image-file element as the attachment icon chosen from the extension of its file path,
 * not from the file's contents. The icon is placed unscaled at the element's top-left corner, and
 * no selection frame is drawn.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.huawei.android.dsm.notepad.element.ImageFileElement;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public final class ImageElement extends ElementRenderer {
    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.CanvasDrawable
    public final void draw(Canvas canvas) {
        if (canvas == null || this.data == null || this.context == null) {
            return;
        }
        // The icon is decoded again on every draw; if decoding returns null, the element is simply
        // left undrawn.
        int attachIconRes = NotepadUtils.getAttachIconRes(NotepadUtils.getFileExtension(((ImageFileElement) this.data).getFilePath()));
        Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), attachIconRes);
        if (decodeResource != null) {
            canvas.drawBitmap(decodeResource, this.left, this.top, (Paint) null);
        }
    }
}
