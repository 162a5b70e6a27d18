/*
 * Singleton coordinator for one layer's elements. It draws them all, tracks the selected one,
 * routes touches and hit tests to its operator, and opens it for editing or viewing. Operators
 * come from OperatorFactory on every call, rebinding the shared per-type instance each time.
 * setLayer must be called first, since most methods use the layer and item list unchecked. An edit
 * session is marked by the element's bold flag plus the editing field, both cleared by
 * finishEditing.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.AttachmentElement;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.ImageFileElement;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.element.VideoElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.RemoveElementCommand;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class OperatorManager extends RectOperator {
    private static OperatorManager instance;
    private Layer layer;
    /**
     * The list returned by the layer's getItems at setLayer time, read by draw and selectAt.
     */
    private List items;
    private Element selectedElement;
    private boolean editing;

    private OperatorManager() {
    }

    public static OperatorManager getInstance() {
        if (instance == null) {
            instance = new OperatorManager();
        }
        return instance;
    }

    private void finishEditing() {
        // Only elements still flagged bold are committed, and the flag is cleared before the
        // operator's commit runs. Both callers check selectedElement for null first.
        if (6 == this.selectedElement.getType()) {
            TextElement textElement = (TextElement) this.selectedElement;
            if (textElement.isBold()) {
                textElement.setBold(false);
                BaseOperator operator = OperatorFactory.create(textElement, this.layer);
                if (textElement.isHandwriting()) {
                    ((HandwriteOperator) operator).commit();
                } else {
                    ((TextOperator) operator).commitEdit();
                }
            }
        }
        if (12 == this.selectedElement.getType()) {
            TextBackgroundElement textBackgroundElement = (TextBackgroundElement) this.selectedElement;
            if (textBackgroundElement.isBold()) {
                textBackgroundElement.setBold(false);
                ((TextBubblesOperator) OperatorFactory.create(textBackgroundElement, this.layer)).commitText();
            }
        }
        this.editing = false;
    }

    @Override
    public final int hitTest(float x, float y) {
        // Returns 0 when the layer itself is selected; otherwise a selected element must exist,
        // because its operator answers.
        return this.layer.isSelected() ? 0 : OperatorFactory.create(this.selectedElement, this.layer).hitTest(x, y);
    }

    public final OperatorManager setLayer(Layer layer) {
        if (layer != null) {
            this.layer = layer;
            this.items = layer.getItems();
        }
        return this;
    }

    public final void onTouchAction(int action, float x, float y) {
        if (!this.layer.isSelected()) {
            OperatorFactory.create(this.selectedElement, this.layer).handleAction(action, x, y);
        }
        // The layer is redrawn after every touch, whether or not the element's operator received
        // it.
        this.layer.invalidate();
    }

    // Adornment pictures are drawn in a second pass so they end up on top
    @Override
    public final void draw(Canvas canvas) {
        int i = 0;
        if (this.layer != null) {
            int size = this.items.size();
            int index = 0;
            while (index < size) {
                Element element = (Element) this.items.get(index);
                // Each type-4 element's values must hold pic_isadornment, since the Boolean is
                // unboxed directly. Both passes keep list order, so later items paint over earlier
                // ones.
                if (4 != element.getType() || !element.toContentValues().getAsBoolean("pic_isadornment").booleanValue()) {
                    BaseOperator operator = OperatorFactory.create(element, this.layer);
                    if (operator != null) {
                        operator.draw(canvas);
                    }
                }
                index++;
            }
            while (i < size) {
                Element element = (Element) this.items.get(i);
                if (4 == element.getType() && element.toContentValues().getAsBoolean("pic_isadornment").booleanValue()) {
                    BaseOperator operator = OperatorFactory.create(element, this.layer);
                    if (operator != null) {
                        operator.draw(canvas);
                    }
                }
                i++;
            }
        }
    }

    public final void deselect() {
        this.layer.setSelected(false);
        if (this.selectedElement != null) {
            this.selectedElement.setSelected(false);
            finishEditing();
            this.selectedElement = null;
        }
        // In layer mode 7 deselecting also saves the layer.
        if (7 == this.layer.getMode()) {
            this.layer.save();
        }
        this.layer.invalidate();
    }

    // Selects the smallest element containing the point
    public final boolean selectAt(float x, float y) {
        boolean found = false;
        HashMap indexBySize = new HashMap();
        // The threshold of 5000 means a match whose height plus width exceeds 5000 is never
        // picked: a lone 3000x2500 hit leaves no selection.
        float minSize = 5000.0f;
        for (int index = 0; index <= this.items.size() - 1; index++) {
            Element element = (Element) this.items.get(index);
            float size = element.getHeight() + element.getWidth();
            if (element != null && element.contains(x, y)) {
                if (minSize > size) {
                    minSize = size;
                }
                // Keyed by size, so on a tie the later index overwrites the earlier and wins.
                indexBySize.put(Float.valueOf(size), Integer.valueOf(index));
            }
        }
        if (indexBySize.containsKey(Float.valueOf(minSize))) {
            Element element = (Element) this.items.get(((Integer) indexBySize.get(Float.valueOf(minSize))).intValue());
            element.setSelected(true);
            this.selectedElement = element;
            found = true;
        } else {
            this.selectedElement = null;
        }
        return found;
    }

    public final void cancelSelection() {
        if (this.selectedElement != null) {
            // Unlike deselect, this leaves the layer's own selection and the mode-7 save alone,
            // and redraws only when something was selected.
            this.selectedElement.setSelected(false);
            finishEditing();
            this.selectedElement = null;
            this.layer.invalidate();
        }
    }

    public final void openSelectedMedia() {
        if (this.selectedElement != null) {
            Context context = this.layer.getContext();
            // Text (6) and bubble (12) elements enter editing: bold set, editing true, redraw,
            // then the operator opens its editor. Types 5 and 10 open their file in an audio or
            // video viewer, and type 11 through a chooser.
            if (6 == this.selectedElement.getType()) {
                TextElement textElement = (TextElement) this.selectedElement;
                textElement.setBold(true);
                this.editing = true;
                this.layer.invalidate();
                BaseOperator operator = OperatorFactory.create(textElement, this.layer);
                if (textElement.isHandwriting()) {
                    ((HandwriteOperator) operator).show();
                } else {
                    ((TextOperator) operator).startEditing();
                }
            }
            if (12 == this.selectedElement.getType()) {
                TextBackgroundElement textBackgroundElement = (TextBackgroundElement) this.selectedElement;
                textBackgroundElement.setBold(true);
                this.editing = true;
                this.layer.invalidate();
                ((TextBubblesOperator) OperatorFactory.create(textBackgroundElement, this.layer)).startEditing();
            }
            if (5 == this.selectedElement.getType()) {
                AttachmentElement attachmentElement = (AttachmentElement) this.selectedElement;
                try {
                    String filePath = attachmentElement.getFilePath();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(new File(FingerpaintActivity.getBookDir() + filePath)), "audio/*");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.record_no_exist, Toast.LENGTH_SHORT).show();
                    NotepadLogger.logException(null, e);
                }
            }
            if (10 == this.selectedElement.getType()) {
                VideoElement videoElement = (VideoElement) this.selectedElement;
                try {
                    String filePath = videoElement.getFilePath();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(new File(FingerpaintActivity.getBookDir() + filePath)), "video/*");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "The video does't exist !", Toast.LENGTH_SHORT).show();
                    NotepadLogger.logException(null, e);
                }
            }
            if (11 == this.selectedElement.getType()) {
                // The full path is the book directory followed by the element's stored file path,
                // as in the audio and video branches.
                String path = FingerpaintActivity.getBookDir() + ((ImageFileElement) this.selectedElement).getFilePath();
                Intent intent = new Intent();
                // The MIME type is guessed from the file so the chooser
                // lists matching viewers.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.VIEW");
                String mimeType = NotepadUtils.getMimeType(path, this.layer.getContext());
                intent.setDataAndType(Uri.fromFile(new File(path)), mimeType);
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.please_choose)));
            }
        }
    }

    public final void deleteSelected() {
        if (this.selectedElement != null) {
            // The index is read before removal so the remove command can put the element back at
            // its old position; deselect then finishes any edit and redraws.
            int index = this.layer.getItems().indexOf(this.selectedElement);
            this.layer.removeItem(this.selectedElement);
            CommandManager.addCommand(new RemoveElementCommand(this.layer, this.selectedElement, index));
            deselect();
        }
    }

    public final boolean isPending() {
        return this.editing;
    }

    public final Element getSelectedItem() {
        return this.selectedElement;
    }

    public final void clearSelectedItem() {
        // Drops the reference without clearing the element's selected flag or finishing an edit
        // session.
        this.selectedElement = null;
    }
}
