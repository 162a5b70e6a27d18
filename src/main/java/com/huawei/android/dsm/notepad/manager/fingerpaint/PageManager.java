/*
 * Routes touch input, element insertion and layer operations for one fingerpaint page, and records
 * each change as a command so it can be undone. One shared instance keeps a mode (normal, element
 * selected, drawing) and the selected layer. touchDown picks or keeps a selection, touchMove
 * passes movement deltas to the LayerOperator, and touchUp records an edit command if a selected
 * element was moved. setPage must come before any other call, since nearly every path reads mPage.
 * The LayerOperator is also a shared instance, pointed at a layer with setLayer before each use,
 * so its target is whichever layer was set last.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.element.Attachment;
import com.huawei.android.dsm.notepad.element.Audio;
import com.huawei.android.dsm.notepad.element.ColoredElement;
import com.huawei.android.dsm.notepad.element.IElement;
import com.huawei.android.dsm.notepad.element.Picture;
import com.huawei.android.dsm.notepad.element.Text;
import com.huawei.android.dsm.notepad.element.Video;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.ElementAddCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.ElementEditCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.LayerAddCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.PageDelLayersCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.PageMergeLayersCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.PageSortLayersCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.LayerOperator;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.storage.PageStorageHelper;
import com.huawei.android.dsm.notepad.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PageManager {
    /**
     * Modes held in mState: NORMAL after restoreFlags, ELEMENT_SELECTED after a hit in
     * toSelectElement, DRAWING after toDrawCurves or toDrawShape.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_ELEMENT_SELECTED = 2;
    private static final int STATE_DRAWING = 3;

    /**
     * Created on the first getInstance call and then reused, so the page, mode and selection carry
     * over from one call to the next.
     */
    private static PageManager mPageManager;

    private int mState = STATE_NORMAL;
    /**
     * Layer that holds the selected element or is being drawn on; null means nothing is selected,
     * and most public methods check this before acting.
     */
    private Layer mSelectedLayer;
    private Page mPage;
    /**
     * Hit code from LayerOperator.getHit, or 32 set by toSelectElement; touchUp resets it to 1, so
     * a touchUp with no new touchDown cannot count as a click.
     */
    private int mMotionEdge;
    /**
     * touchMove sends the offset from this point and then moves it to the new position, so each
     * handleMotion call gets only the step since the previous event.
     */
    private float mLastX;
    private float mLastY;
    /**
     * True when this gesture's touchDown made a new selection; touchUp then skips the click, so
     * only a tap on an element that was already selected becomes a single click.
     */
    private boolean mFirstSelected;
    /**
     * Set by any touchMove in any mode and cleared at touchUp; it separates a drag from a tap.
     */
    private boolean mMoved;
    /**
     * Element and its attributes captured at touchDown, before any motion; touchUp hands them to
     * ElementEditCommand so undo restores the state from before the drag.
     */
    private IElement mRecordElement;
    private ContentValues mOldElementAttrs;

    private PageManager() {

    }

    public static PageManager getInstance() {
        if (null == mPageManager) {
            mPageManager = new PageManager();
        }
        return mPageManager;
    }

    /**
     * Returns this so a call can be chained onto getInstance().
     */
    public PageManager setPage(Page page) {
        mPage = page;
        return this;
    }

    public void touchDown(float x, float y) {
        Util.log("PageManager touch down.");

        switch (mState) {
        case STATE_NORMAL:
            toSelectElement(x, y);

            break;
        case STATE_ELEMENT_SELECTED:
            LayerOperator layerOperator = LayerOperator.getInstance()
                    .setLayer(mSelectedLayer);

            // The hit code chooses what the following touchMove calls do; the same code is later
            // passed to handleMotion.
            mMotionEdge = layerOperator.getHit(x, y);

            // 1: the touch missed the selected element
            if (1 == mMotionEdge) {
                layerOperator.cancelSelect();
                restoreFlags();
                toSelectElement(x, y);
            } else {
                // The element was already selected, so this gesture may become a click. A
                // zero-offset motion call comes before any real move, and the touch point becomes
                // the base for the first offset.
                mFirstSelected = false;
                layerOperator.handleMotion(mMotionEdge, 0, 0);
                mLastX = x;
                mLastY = y;
                // The attributes are captured again so that a drag in this gesture is recorded
                // against the element's state at touchDown.
                mRecordElement = layerOperator.getSelectedElement();

                if (null != mRecordElement) {
                    mOldElementAttrs = mRecordElement.getAttributes();
                }
            }

            break;
        // A touch while drawing leaves drawing mode: the selection is cleared and the mode returns
        // to normal before hit-testing the same way as in the normal mode.
        case STATE_DRAWING:
            restoreFlags();
            toSelectElement(x, y);
            break;
        }
    }

    /**
     * Scans the layers from last to first, so the last layer in the list wins where elements
     * overlap. The first hit stores the layer, the element and its attributes and stops the scan;
     * if nothing is hit, only mSelectedLayer is cleared.
     */
    private void toSelectElement(float x, float y) {
        int size = mPage.getLayers().size();

        for (int i = size - 1; i >= 0; i--) {
            Layer layer = mPage.getLayers().get(i);
            LayerOperator layerOperator = LayerOperator.getInstance()
                    .setLayer(layer);

            if (layerOperator.toSelectElement(x, y)) {
                layer.invalidate();
                mSelectedLayer = layer;
                mState = STATE_ELEMENT_SELECTED;
                // 32: the touch is inside the element
                mMotionEdge = 32;
                mLastX = x;
                mLastY = y;
                mRecordElement = layerOperator.getSelectedElement();

                if (null != mRecordElement) {
                    mOldElementAttrs = mRecordElement.getAttributes();
                }

                mFirstSelected = true;
                return;
            }
        }

        mSelectedLayer = null;
    }

    public void touchMove(float x, float y) {
        Util.log("PageManager touch move.");
        // Set before the mode check, so a move in any mode stops touchUp from treating the gesture
        // as a tap.
        mMoved = true;

        switch (mState) {
        case STATE_NORMAL:
            break;
        case STATE_ELEMENT_SELECTED:
            LayerOperator.getInstance().setLayer(mSelectedLayer)
                    .handleMotion(mMotionEdge, x - mLastX, y - mLastY);
            mLastX = x;
            mLastY = y;
            break;
        case STATE_DRAWING:
            break;
        }
    }

    /**
     * An edit command is recorded only when attributes were captured, a layer is selected and the
     * finger moved. Example: a first tap that selects an element sets mFirstSelected, so neither a
     * command nor a click follows; a second still tap inside it (code 32) reaches
     * handleSingleClick.
     */
    public void touchUp(float x, float y) {
        Util.log("PageManager touch up.");

        if (null != mOldElementAttrs && null != mSelectedLayer && mMoved) {
            CommandManager.addNewCommand(new ElementEditCommand(mSelectedLayer,
                    mRecordElement, mOldElementAttrs));

            // Cleared so a later touchUp with no new capture cannot record the same edit a second
            // time.
            mOldElementAttrs = null;
        }

        if (!mFirstSelected && !mMoved && 32 == mMotionEdge) {
            handleSingleClick();
        }

        mMoved = false;
        mMotionEdge = 1;
    }

    /**
     * Does nothing unless an element is selected; the selected layer's operator decides what a
     * click means.
     */
    public void handleSingleClick() {
        if (STATE_ELEMENT_SELECTED == mState && null != mSelectedLayer) {
            LayerOperator.getInstance().setLayer(mSelectedLayer)
                    .handleSingleClick();
        }
    }

    /**
     * Acts as a toggle. If the selected layer is already drawing curves, saveCurrentLayer ends
     * that and false is returned; otherwise any selection is dropped, the top layer enters state
     * 7, the mode becomes DRAWING and true is returned.
     */
    public boolean toDrawCurves() {
        if (null != mSelectedLayer) {
            // 7: the layer is drawing curves
            boolean ifCurveDrawing = (7 == mSelectedLayer.getState());
            saveCurrentLayer();

            if (ifCurveDrawing) {
                return false;
            }
        }

        Layer layer = getTopLayer();
        layer.setState(7);
        mState = STATE_DRAWING;
        mSelectedLayer = layer;

        return true;
    }

    /**
     * The shape value is stored directly as the top layer's state. Unlike toDrawCurves there is no
     * toggle, so calling it again keeps drawing mode on.
     */
    public void toDrawShape(int shape) {
        if (null != mSelectedLayer) {
            saveCurrentLayer();
        }

        Layer layer = getTopLayer();
        layer.setState(shape);
        mState = STATE_DRAWING;
        mSelectedLayer = layer;
    }

    /**
     * The last layer in the list is the top. On an empty page a new layer is created and a
     * LayerAddCommand recorded, so an insert onto an empty page leaves two commands on the stack.
     */
    private Layer getTopLayer() {
        ArrayList<Layer> layers = mPage.getLayers();
        Layer layer;
        int size = layers.size();

        if (0 == size) {
            Util.log("The layer count is 0!!!!!!!!!!!!!!!!!!!!!!!");
            layer = new Layer(mPage.getContext());
            mPage.addLayer(layer);
            layer.invalidate();

            CommandManager.addNewCommand(new LayerAddCommand(mPage, layer));
        } else {
            layer = layers.get(size - 1);
        }

        return layer;
    }

    public void insertPic(String path) {
        cancelSelectLayer();

        // The stored path is made relative by removing mBookStorePath, and the element refers to
        // the backed-up copy.
        String pic = FileManager.backupFile(path, 1);
        String relativePath = pic.replace(FingerpaintActivity.mBookStorePath, "");

        Picture picture = new Picture();
        picture.setFilePath(relativePath);
        File file = new File(pic);

        if (!file.exists()) {
            Util.log(path + " is not exist!");
            return;
        }

        float density = mPage.getContext().getResources().getDisplayMetrics().density;
        // Caps the size at 267 by 180 dp converted to pixels with rounding; at density 2.0 that is
        // 534 by 360.
        int maxWidth = (int) (267 * density + 0.5);
        int maxHeight = (int) (180 * density + 0.5);

        int[] sizes = Util.getBitmapWidthAndHeight(path, maxWidth, maxHeight);
        int w = sizes[0];
        int h = sizes[1];

        // A zero width or height means the size could not be read, so nothing is added and no
        // command is recorded.
        if (0 == w || 0 == h) {
            return;
        }

        // Centres the element on the page. Example: on a 1080 by 1920 page a 534 by 360 picture
        // gets the bounds 273, 780, 807, 1140.
        int posX = mPage.getWidth() / 2;
        int posY = mPage.getHeight() / 2;
        picture.setPoints(posX - w / 2f, posY - h / 2f, posX + w / 2f, posY
                + h / 2f);

        Layer layer = getTopLayer();
        layer.addElement(picture);
        layer.invalidate();

        CommandManager.addNewCommand(new ElementAddCommand(layer, picture));
    }

    /**
     * Sized and centred the same way as insertPic, but the given path is used directly, with no
     * backup copy and no existence check.
     */
    public void insertCapture(String path) {
        cancelSelectLayer();

        Picture picture = new Picture();
        picture.setFilePath(path.replace(FingerpaintActivity.mBookStorePath, ""));
        Util.log("insertCapture, picture path: " + picture.getFilePath());

        float density = mPage.getContext().getResources().getDisplayMetrics().density;
        int maxWidth = (int) (267 * density + 0.5);
        int maxHeight = (int) (180 * density + 0.5);

        int[] sizes = Util.getBitmapWidthAndHeight(path, maxWidth, maxHeight);
        int w = sizes[0];
        int h = sizes[1];

        if (0 == w || 0 == h) {
            return;
        }

        int posX = mPage.getWidth() / 2;
        int posY = mPage.getHeight() / 2;
        picture.setPoints(posX - w / 2f, posY - h / 2f, posX + w / 2f, posY
                + h / 2f);

        Layer layer = getTopLayer();
        layer.addElement(picture);
        layer.invalidate();

        CommandManager.addNewCommand(new ElementAddCommand(layer, picture));
    }

    /**
     * Empty paths are rejected before the selection is dropped, so a failed call leaves the
     * current selection as it was.
     */
    public void insertAudio(String path) {
        if (TextUtils.isEmpty(path)) {
            Util.log("insertAudio, audio path is empty.");

            return;
        }

        cancelSelectLayer();

        Audio audio = new Audio();
        audio.setFilePath(path.replace(FingerpaintActivity.mBookStorePath, ""));
        Util.log("insertAudio, audio path: " + audio.getFilePath());

        float density = mPage.getContext().getResources().getDisplayMetrics().density;
        // A fixed 52 dp square icon; at density 3.0 this is 156.5, which rounds down to 156
        // pixels.
        int size = (int) (52 * density + 0.5f);
        int w = size;
        int h = size;

        int posX = mPage.getWidth() / 2;
        int posY = mPage.getHeight() / 2;
        audio.setPoints(posX - w / 2f, posY - h / 2f, posX + w / 2f, posY + h
                / 2f);

        Layer layer = getTopLayer();
        layer.addElement(audio);
        layer.invalidate();

        CommandManager.addNewCommand(new ElementAddCommand(layer, audio));
    }

    public void insertVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            Util.log("insertVideo, video path is empty.");

            return;
        }

        cancelSelectLayer();

        Video video = new Video();
        video.setFilePath(path.replace(FingerpaintActivity.mBookStorePath, ""));
        Util.log("insertVideo, video path: " + video.getFilePath());

        // No bounds are set here before the video is added to the top layer.
        Layer layer = getTopLayer();
        layer.addElement(video);
        layer.invalidate();

        CommandManager.addNewCommand(new ElementAddCommand(layer, video));
    }

    /**
     * Uses the same 52 dp centred square as insertAudio.
     */
    public void insertAttachment(String path) {
        if (TextUtils.isEmpty(path)) {
            Util.log("insertAttachment, attachment path is empty.");

            return;
        }

        cancelSelectLayer();

        Attachment attachment = new Attachment();
        attachment.setFilePath(path.replace(FingerpaintActivity.mBookStorePath, ""));
        Util.log("insertAttachment, attachment path: "
                + attachment.getFilePath());

        float density = mPage.getContext().getResources().getDisplayMetrics().density;
        int size = (int) (52 * density + 0.5f);
        int w = size;
        int h = size;

        int posX = mPage.getWidth() / 2;
        int posY = mPage.getHeight() / 2;
        attachment.setPoints(posX - w / 2f, posY - h / 2f, posX + w / 2f, posY
                + h / 2f);

        Layer layer = getTopLayer();
        layer.addElement(attachment);
        layer.invalidate();

        CommandManager.addNewCommand(new ElementAddCommand(layer, attachment));
    }

    public void insertText(String text) {
        cancelSelectLayer();

        Text textElement = new Text();

        textElement.setText(text);
        // A fixed 250 by 150 box at the page origin, in raw units that are not scaled by density.
        textElement.setPoints(0, 0, 250, 150);

        Layer layer = getTopLayer();
        layer.addElement(textElement);
        layer.invalidate();

        CommandManager.addNewCommand(new ElementAddCommand(layer, textElement));
    }

    /**
     * Adds an empty text box flagged for handwriting, with stroke width 8 and a 320 by 200 box at
     * the origin.
     */
    public void insertHandwriteText() {
        cancelSelectLayer();

        Text textElement = new Text();

        textElement.setText("");
        textElement.setStrokeWidth(8);
        textElement.setPoints(0, 0, 320, 200);
        textElement.setHandwritingText(true);

        Layer layer = getTopLayer();
        layer.addElement(textElement);
        layer.invalidate();

        CommandManager.addNewCommand(new ElementAddCommand(layer, textElement));
    }

    /**
     * Drops the current selection and returns to normal mode; does nothing when no layer is
     * selected.
     */
    private void cancelSelectLayer() {
        if (null != mSelectedLayer) {
            LayerOperator.getInstance().setLayer(mSelectedLayer).cancelSelect();
            restoreFlags();
        }
    }

    public void delete() {
        // Only a selected element can be deleted; in drawing mode this call does nothing.
        if (STATE_ELEMENT_SELECTED == mState && null != mSelectedLayer) {
            LayerOperator.getInstance().setLayer(mSelectedLayer).delete();
            restoreFlags();
        }
    }

    /**
     * Removes every layer and empties the command history, so undo cannot reach back past the
     * clear.
     */
    public void clear() {
        mPage.removeAllLayers();
        restoreFlags();
        CommandManager.clear();
    }

    /**
     * Drops the selection, saves the page, writes its thumbnail, then empties the history and
     * marks the page unchanged, so needToSavePage reports false until there is a new command or
     * unsaved curves.
     */
    public void saveCurrentPage(ContentResolver cr) {
        saveCurrentLayer();
        PageStorageHelper.savePage(mPage, cr);
        FileManager.savePageThumbnail(mPage);

        CommandManager.clear();

        if (null != mPage) {
            mPage.setChanged(false);
        }
    }

    public void saveCurrentLayer() {
        if (null != mSelectedLayer) {
            LayerOperator.getInstance().setLayer(mSelectedLayer).cancelSelect();
            restoreFlags();
        }
    }

    /**
     * While curves are being drawn this only ends curve mode. Otherwise a new layer is added only
     * if the top layer has elements, so repeated calls never stack empty layers; on an empty page
     * getTopLayer creates the single layer.
     */
    public void newLayer() {
        boolean ifCurveDrawing = false;

        if (null != mSelectedLayer) {
            ifCurveDrawing = (7 == mSelectedLayer.getState());

            // deselect the selectedElement
            saveCurrentLayer();
        }

        if (ifCurveDrawing) {
            return;
        }

        Layer layer = getTopLayer();

        if (0 != layer.getElements().size()) {
            layer = new Layer(mPage.getContext());

            mPage.addLayer(layer);

            CommandManager.addNewCommand(new LayerAddCommand(mPage, layer));
        }
    }

    /**
     * True only while a layer is selected and the page is either in drawing mode or editing text
     * in the LayerOperator.
     */
    public boolean isEditingPage() {
        if (null != mSelectedLayer
                && (STATE_DRAWING == mState || LayerOperator.getInstance()
                        .isEditingText())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets only the selection and the mode; the captured element, its attributes and the gesture
     * flags are not touched.
     */
    public void restoreFlags() {
        mSelectedLayer = null;
        mState = STATE_NORMAL;
    }

    public ArrayList<Bitmap> getLayerThumbnails() {
        int size = mPage.getLayers().size();
        ArrayList<Layer> layers = mPage.getLayers();

        for (int i = 0; i < size; i++) {
            Layer layer = layers.get(i);
            // Dropping each cache and invalidating the page makes getDrawingCache rebuild the
            // bitmaps from the layers' current content.
            layer.destroyDrawingCache();
        }

        mPage.invalidate();

        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        size = layers.size();

        // One bitmap per layer, in page order.
        for (int i = 0; i < size; i++) {
            Layer layer = layers.get(i);
            bitmaps.add(layer.getDrawingCache());
        }

        return bitmaps;
    }

    /**
     * Ignored while text is being edited. In curve mode undo goes to the layer's own stroke
     * history; otherwise the selection is dropped first and the page-level command is undone.
     */
    public void undo() {
        if (!LayerOperator.getInstance().isEditingText()) {
            if (null == mSelectedLayer
                    || 7 != mSelectedLayer.getState()) {
                cancelSelectLayer();
                CommandManager.undo();
            } else {
                mSelectedLayer.undo();
            }
        }
    }

    /**
     * Chooses a history the same way undo does, but does not drop the selection before a
     * page-level redo.
     */
    public void redo() {
        if (!LayerOperator.getInstance().isEditingText()) {
            if (null == mSelectedLayer
                    || 7 != mSelectedLayer.getState()) {
                CommandManager.redo();
            } else {
                mSelectedLayer.redo();
            }
        }
    }

    /**
     * Curves drawn on the selected layer may not yet be commands, so the layer is asked as well.
     */
    public boolean needToSavePage() {
        boolean hasCommand = CommandManager.hasCommand();
        boolean hasCurvesUnsaved = false;

        if (null != mSelectedLayer) {
            hasCurvesUnsaved = mSelectedLayer.hasCurvesUnsaved();
        }

        return hasCommand || hasCurvesUnsaved;
    }

    /**
     * oldIndex.get(i) is the old position of the layer that moves to position i, and there must be
     * one entry per layer. Example: layers A, B, C with oldIndex 2, 0, 1 become C, A, B.
     */
    public void sortLayers(ArrayList<Integer> oldIndex) {
        ArrayList<Layer> oldLayers = new ArrayList<Layer>(mPage.getLayers());
        int size = oldLayers.size();

        mPage.removeAllLayers();

        for (int i = 0; i < size; i++) {
            Layer layer = oldLayers.get(oldIndex.get(i));
            mPage.addLayer(layer);
        }

        CommandManager.addNewCommand(new PageSortLayersCommand(mPage, oldIndex));
    }

    public void deleteLayers(ArrayList<Integer> indexList) {
        HashMap<Integer, Layer> map = new HashMap<Integer, Layer>();

        ArrayList<Layer> deleteLayers = new ArrayList<Layer>();
        int size = indexList.size();

        // All layers are looked up before any is removed, because removing during this loop would
        // shift the indexes of the layers still to be found.
        for (int i = 0; i < size; i++) {
            Layer layer = mPage.getLayer(indexList.get(i));

            deleteLayers.add(layer);
            // The map keeps each layer's original index so the delete command can put it back in
            // place.
            map.put(indexList.get(i), layer);
        }

        size = deleteLayers.size();

        for (int i = 0; i < size; i++) {
            mPage.removeLayer(deleteLayers.get(i));
        }

        CommandManager.addNewCommand(new PageDelLayersCommand(mPage, map));
    }

    /**
     * Sorts the caller's list in place; the highest index is the target layer, and at least one
     * index is needed. Each lower layer's elements are inserted at the front, with layers taken
     * from high to low and elements from last to first, so drawing order is kept. Example: indexes
     * 0 and 2, with L0 holding a, b and L2 holding c, give a, b, c.
     */
    public void mergeLayers(ArrayList<Integer> indexList) {
        Collections.sort(indexList);

        HashMap<Integer, Layer> oldLayers = new HashMap<Integer, Layer>();
        int size = indexList.size();
        int topIndex = indexList.get(size - 1);

        Layer topLayer = mPage.getLayer(topIndex);

        for (int i = size - 2; i >= 0; i--) {
            int index = indexList.get(i);
            Layer oldLayer = mPage.getLayer(index);
            oldLayers.put(index, oldLayer);

            for (int j = oldLayer.getElements().size() - 1; j >= 0; j--) {
                topLayer.addElement(0, oldLayer.getElements().get(j));
            }
        }

        topLayer.invalidate();
        size = size - 1;

        // Removal waits until all merges are done, and layers are removed by reference from the
        // map, so index shifts cannot pick the wrong layer.
        for (int i = 0; i < size; i++) {
            mPage.removeLayer(oldLayers.get(indexList.get(i)));
        }

        CommandManager.addNewCommand(new PageMergeLayersCommand(mPage,
                oldLayers, topLayer));
    }

    public void setColoredElementAttr(ColoredElement element,
                                      int color,
                                      int stroke,
                                      int mask,
                                      int alpha) {
        // -1 leaves stroke, mask or alpha unchanged. Every int is a colour (-1 is opaque white),
        // so a caller keeps the colour by passing the element's own. The old attributes are read
        // before any change, and one command covers all changes.
        if (null != mSelectedLayer && element.isSelected()) {
            ContentValues oldAttrs = element.getAttributes();
            boolean ifEdit = false;

            // Colour has no skip value; it is compared directly and changed whenever it differs.
            if (color != element.getColor()) {
                element.setColor(color);
                ifEdit = true;
            }

            if (-1 != stroke && stroke != element.getStrokeWidth()) {
                element.setStrokeWidth(stroke);
                ifEdit = true;
            }

            if (-1 != mask && mask != element.getMaskFilter()) {
                element.setMaskFilter(mask);
                ifEdit = true;
            }

            if (-1 != alpha && alpha != element.getAlpha()) {
                element.setAlpha(alpha);
                ifEdit = true;
            }

            // No command is recorded and nothing is redrawn when every value already matched, so
            // the history gets no empty steps.
            if (ifEdit) {
                CommandManager.addNewCommand(new ElementEditCommand(
                        mSelectedLayer, element, oldAttrs));

                mSelectedLayer.invalidate();
            }
        }
    }

    /**
     * Returns null when no layer is selected or when the selected element is not a ColoredElement.
     */
    public ColoredElement getSelectedColoredElement() {
        IElement element;

        if (null == mSelectedLayer) {
            element = null;
        } else {
            LayerOperator layerOperator = LayerOperator.getInstance()
                    .setLayer(mSelectedLayer);
            element = layerOperator.getSelectedElement();

            if (element instanceof ColoredElement) {
                element = (ColoredElement) element;
            } else {
                element = null;
            }
        }

        return (ColoredElement) element;
    }
}
