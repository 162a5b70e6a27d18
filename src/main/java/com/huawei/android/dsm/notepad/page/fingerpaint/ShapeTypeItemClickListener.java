/*
 * Converts a tapped row of ShapeTypeDialog into a shape type, closes the dialog, then hands the
 * type to the dialog's listener.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;
import android.widget.AdapterView;

final class ShapeTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ShapeTypeDialog owner;

    ShapeTypeItemClickListener(ShapeTypeDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // maps the list position to the shape type
        int shapeType = 1;
        // Rows 0, 1, 3 and 4 give 3, 2, 8 and 9. Row 2 and any other position keep the default 1.
        switch (position) {
            case 0: {
                shapeType = 3;
                break;
            }
            case 1: {
                shapeType = 2;
                break;
            }
            case 3: {
                shapeType = 8;
                break;
            }
            case 4: {
                shapeType = 9;
                break;
            }
            default: {
                break;
            }
        }

        // The dialog is dismissed before the listener is called.
        owner.dialog.dismiss();
        owner.listener.onShapeSelected(shapeType);
    }
}
