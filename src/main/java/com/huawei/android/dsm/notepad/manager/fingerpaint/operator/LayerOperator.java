package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.Attachment;
import com.huawei.android.dsm.notepad.element.Audio;
import com.huawei.android.dsm.notepad.element.IElement;
import com.huawei.android.dsm.notepad.element.Text;
import com.huawei.android.dsm.notepad.element.Video;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.ElementDeleteCommand;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.util.Util;

import java.io.File;
import java.util.ArrayList;

/**
 * Layer level operator.
 * <p>
 * This class include all operation actions at layer level.
 */
public class LayerOperator extends BaseOperator {

    /**
     * The instance of LayerOperator
     */
    private static LayerOperator mLayerOperator = null;

    /**
     * The layer which this operator manipulate.
     */
    private Layer mLayer;

    /**
     * The elements.
     */
    private ArrayList<IElement> mElements;

    /**
     * The selected element.
     */
    private IElement mSelectedElement;

    /**
     * If the selected element is editing text element or not.
     */
    private boolean mEditingText;

    /**
     * Constructor of the class.
     */
    private LayerOperator() {
        super();
    }

    /**
     * Get instance of LayerOperator
     *
     * @return instance of LayerOperator
     */
    public static LayerOperator getInstance() {
        // Created lazily on the first call. Every caller shares this one instance, so the layer
        // and selection it holds belong to whoever last called setLayer.
        if (mLayerOperator == null) {
            mLayerOperator = new LayerOperator();
        }

        return mLayerOperator;
    }

    /**
     * Set the layer for making preparation for manipulating the layer
     *
     * @param layer
     *            a layer instance
     * @return the instance of LayerOperator
     */
    public LayerOperator setLayer(Layer layer) {
        // A null layer is ignored, and the previous layer and element list stay in place.
        if (layer != null) {
            mLayer = layer;
            mElements = mLayer.getElements();
        }

        return this;
    }

    /**
     * Elements are painted in list order, so later elements end up on top; toSelectElement
     * searches in reverse to match. Element types without an operator are skipped.
     */
    @Override
    public void draw(Canvas canvas) {
        if (mLayer != null) {
            int size = mElements.size();
            for (int i = 0; i < size; i++) {
                IElement element = mElements.get(i);
                ElementOperator operator = OperatorFactory.getOperator(element, mLayer);
                if (operator != null) {
                    operator.draw(canvas);
                }
            }
        }
    }

    /**
     * Returns the hit area of the selected element, or 0 if the layer itself
     * is selected.
     */
    @Override
    public int getHit(float x, float y) {
        // 0 means the layer itself, not an element, is the target of the gesture.
        if (mLayer.isSelected()) {
            return 0;
        } else {
            ElementOperator operator = OperatorFactory.getOperator(mSelectedElement, mLayer);
            return operator.getHit(x, y);
        }
    }

    @Override
    public void handleMotion(int edge, float dx, float dy) {
        if (!mLayer.isSelected()) {
            ElementOperator operator = OperatorFactory.getOperator(mSelectedElement, mLayer);
            operator.handleMotion(edge, dx, dy);
        }
        // The layer is redrawn even when it is selected and no element moved.
        mLayer.invalidate();
    }

    /**
     * This function will be used in select state.
     * @param x the x of the pressed position
     * @param y the y of the pressed position
     */
    public boolean toSelectElement(float x, float y) {
        // The search runs from the end of the list, so the topmost drawn element wins when several
        // overlap the point. A miss clears the selection.
        for (int i = mElements.size() - 1; i >= 0; i--) {
            IElement element = mElements.get(i);
            if (element != null && element.contains(x, y)) {
                element.setSelected(true);
                mSelectedElement = element;
                return true;
            }

        }
        mSelectedElement = null;
        return false;
    }

    /**
     * This function will cancel select state.
     */
    public void cancelSelect() {
        mLayer.setSelected(false);
        // moveTextEditor reads mSelectedElement, so it has to run before the field is cleared.
        if (mSelectedElement != null) {
            mSelectedElement.setSelected(false);
            moveTextEditor();
            mSelectedElement = null;
        }
        saveDrawingLines();
        mLayer.invalidate();
    }

    /**
     * Ends the text editing of the selected element if it is a text element.
     */
    private void moveTextEditor() {
        // 6: text element
        if (6 == mSelectedElement.getType()) {
            // The cast to HandwritingTextOperator or TextOperator below matches the split
            // OperatorFactory makes on isHandwritingText.
            Text textElement = (Text) mSelectedElement;
            if (textElement.isEditing()) {
                textElement.setEditing(false);
                ElementOperator elementOperator = OperatorFactory.getOperator(textElement, mLayer);

                if (textElement.isHandwritingText()) {
                    ((HandwritingTextOperator) elementOperator).endEditingText();
                } else {
                    ((TextOperator) elementOperator).endEditingText();
                }
            }
        }

        // Cleared whether or not a text element was being edited.
        mEditingText = false;
    }

    /**
     * This function will save the lines when the current state changes or after
     * some other actions.
     */
    public void saveDrawingLines() {
        // 7: drawing curve state
        if (7 == mLayer.getState()) {
            mLayer.saveLinesToPic();
        }
    }

    /**
     * This function will be used in select state and process single click
     * event.
     */
    public void handleSingleClick() {
        if (mSelectedElement != null) {
            Context context = mLayer.getContext();
            // 6: text element
            if (6 == mSelectedElement.getType()) {
                // The editing flag is set and the layer redrawn before the operator enters
                // editing.
                Text textElement = (Text) mSelectedElement;
                textElement.setEditing(true);
                mEditingText = true;
                mLayer.invalidate();
                ElementOperator elementOperator = OperatorFactory.getOperator(textElement, mLayer);
                if (textElement.isHandwritingText()) {
                    ((HandwritingTextOperator) elementOperator).enterEditing();
                } else {
                    ((TextOperator) elementOperator).enterEditing();
                }
            }

            // 5: audio element
            if (5 == mSelectedElement.getType()) {
                Audio audioElement = (Audio) mSelectedElement;
                try {
                    // The stored path is relative and is resolved against
                    // FingerpaintActivity.mBookStorePath. Only a missing viewer is caught, and it
                    // is reported with a toast.
                    String path = audioElement.getFilePath();
                    String type = "audio/*";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(new File(FingerpaintActivity.mBookStorePath + path));
                    intent.setDataAndType(uri, type);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.record_no_exist, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            // 10: video element
            if (10 == mSelectedElement.getType()) {
                Video videoElement = (Video) mSelectedElement;
                try {
                String path = videoElement.getFilePath();
                String type = "video/*";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(new File(FingerpaintActivity.mBookStorePath
                                + path));
                intent.setDataAndType(uri, type);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "The video does't exist !",
                                Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            // 11: attachment element
            if (11 == mSelectedElement.getType()) {
                Attachment attachElement = (Attachment) mSelectedElement;
                // A chooser lets the user pick the viewer. The MIME type comes from
                // Util.getIntentType for this full path.
                String path = FingerpaintActivity.mBookStorePath + attachElement.getFilePath();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                String mMediatype = Util.getIntentType(path, mLayer.getContext());
                intent.setDataAndType(Uri.fromFile(new File(path)), mMediatype);
                Intent intentchooser = Intent.createChooser(intent, context
                        .getString(R.string.please_choose));
                context.startActivity(intentchooser);
            }
        }
    }

    /**
     * This function will be used in select state.
     */
    public void delete() {
        if (mSelectedElement != null) {
            // The index is taken before removal, so the delete command records where the element
            // sat in the list.
            int elemtIndex = mLayer.getElements().indexOf(mSelectedElement);
            mLayer.removeElement(mSelectedElement);
            CommandManager.addNewCommand(new ElementDeleteCommand(
                    mLayer, mSelectedElement, elemtIndex));
            // Clears the selection flags and ends any text editing once the element is gone.
            cancelSelect();
        }
    }

    public boolean isEditingText() {
        return mEditingText;
    }

    /**
     * Get selected element.
     *
     * @return the selected element.
     */
    public IElement getSelectedElement() {
        return mSelectedElement;
    }

}
