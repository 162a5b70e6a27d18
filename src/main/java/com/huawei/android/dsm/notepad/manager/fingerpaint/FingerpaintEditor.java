/*
 * Singleton that keeps the editing state for one Page and turns user actions into layer changes
 * and undoable commands. Insert methods drop any selection, place a new element on the top layer
 * (creating a layer if the page has none) and push an AddElementCommand. Layer methods reorder,
 * delete, merge or add layers and push matching commands. Touch handlers run a down, move, up
 * sequence through OperatorManager on currentLayer, with toolMode as the state: 1 means nothing is
 * selected, 2 an element is selected, 3 a layer mode is set. setPage must be called before any
 * method that reads page.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.element.AttachmentElement;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.ImageFileElement;
import com.huawei.android.dsm.notepad.element.PictureElement;
import com.huawei.android.dsm.notepad.element.StyledElement;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.element.VideoElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.AddElementCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.DeleteLayersCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.LayerOrderCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.MergeLayersCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.PageLayerCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.UpdateElementCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.HandwriteOperator;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.OperatorManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.PictureElementOperator;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.storage.PageStorageHelper;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.PaintUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class FingerpaintEditor {
    /**
     * Created lazily by getInstance and shared by all callers, so state such as currentLayer
     * carries over to a new page unless it is reset.
     */
    private static FingerpaintEditor instance;
    /**
     * Layer holding the current selection or drawing mode; while it is null, most selection
     * operations do nothing.
     */
    private Layer currentLayer;
    private float lastX;
    private float lastY;
    private Page page;
    /**
     * Element state captured at touch down and used as the undo state for the edit made during
     * that gesture.
     */
    private ContentValues pendingValues;
    private Element selectedElement;
    /**
     * Hit code from OperatorManager: 32 after a fresh selection, 1 for a miss and after every
     * touch up; it is passed back to onTouchAction.
     */
    private int touchTarget;
    /**
     * 1 means nothing is selected, 2 means an element is selected, 3 means a layer mode was set by
     * setLayerColor or toggleDrawingLayer.
     */
    private int toolMode;
    /**
     * Set by any touch move and cleared on touch up; it gates recording the gesture's undo entry.
     */
    private boolean dirty;
    /**
     * True right after selectLayerAt picks an element and false when a touch begins on an existing
     * selection, so the tap that selects does not also open media.
     */
    private boolean moved;

    private FingerpaintEditor() {
        super();
        this.toolMode = 1;
    }

    public static FingerpaintEditor getInstance() {
        if (instance == null) {
            instance = new FingerpaintEditor();
        }
        return instance;
    }

    private Layer getOrCreateTopLayer() {
        Layer layer;
        // The last layer in the list is the top. On an empty page a layer is created, added and
        // recorded as a PageLayerCommand in the undo history.
        List pageLayers = this.page.getLayers();
        int count = pageLayers.size();
        if (count == 0) {
            NotepadUtils.logInfo("The layer count is 0!");
            layer = new Layer(this.page.getContext());
            this.page.addLayer(layer);
            layer.invalidate();
            CommandManager.addCommand(new PageLayerCommand(this.page, layer));
        } else {
            layer = (Layer)pageLayers.get(count - 1);
        }
        return layer;
    }

    private boolean selectLayerAt(float x, float y) {
        // Scans from the top layer down, so an element on a higher layer wins over one beneath it.
        // The first layer whose operator selects something becomes current with toolMode 2 and
        // touchTarget 32, and its element's state is captured. If nothing is hit, currentLayer is
        // cleared but toolMode is left as it was.
        int i = this.page.getLayers().size() - 1;
        while (i >= 0) {
            Layer layer = (Layer)this.page.getLayers().get(i);
            OperatorManager mgr = OperatorManager.getInstance().setLayer(layer);
            if (mgr.selectAt(x, y)) {
                layer.invalidate();
                this.currentLayer = layer;
                this.toolMode = 2;
                this.touchTarget = 32;
                this.lastX = x;
                this.lastY = y;
                this.selectedElement = mgr.getSelectedItem();
                if (this.selectedElement != null) {
                    this.pendingValues = this.selectedElement.toContentValues();
                }
                this.moved = true;
                return true;
            }
            --i;
        }
        this.currentLayer = null;
        return false;
    }

    private void commitCurrentOperation() {
        // Ends any selection before an insert; it does nothing when no layer is current.
        if (this.currentLayer != null) {
            OperatorManager.getInstance().setLayer(this.currentLayer).deselect();
            this.resetState();
        }
    }

    public final FingerpaintEditor setPage(Page page) {
        this.page = page;
        return this;
    }

    public final void setLayerColor(int mode) {
        if (this.currentLayer != null) {
            // Dropping the selection also clears currentLayer, so afterwards the top layer carries
            // the new mode while currentLayer stays null with toolMode 3.
            this.cancelOperation();
        }
        Layer layer = this.getOrCreateTopLayer();
        layer.setMode(mode);
        this.toolMode = 3;
    }

    public final void save(ContentResolver contentResolver) {
        // Layers are fitted to the page size and any selection is cancelled before empty text
        // elements are removed and the page is written. After writing, the undo history is
        // cleared, the page is marked unchanged and the sync hash is recomputed from the page's
        // XML file under the root path.
        List<Layer> pageLayers = this.page.getLayers();
        for (Layer layer : pageLayers) {
            layer.markModified();
            layer.fitToWidth(this.page.getWidth(), this.page.getHeight());
        }
        this.cancelOperation();
        for (Layer layer : (List<Layer>) this.page.getLayers()) {
            // Text elements left without text are dropped before saving.
            ArrayList<Element> emptyItems = new ArrayList<Element>();
            for (Element element : (ArrayList<Element>) layer.getItems()) {
                int type = element.getType();
                if ((6 == type && TextUtils.isEmpty(((TextElement)element).getText())) || (12 == type && TextUtils.isEmpty(((TextBackgroundElement)element).getText()))) {
                    emptyItems.add(element);
                }
            }
            // Removal runs after the scan so the item list is not changed while it is being
            // iterated.
            for (Element element : emptyItems) {
                layer.removeItem(element);
            }
        }
        PageStorageHelper.savePage(this.page, contentResolver);
        FileManager.savePageThumbnail(this.page);
        for (Layer layer : pageLayers) {
            layer.markModified();
        }
        CommandManager.clear();
        if (this.page != null) {
            this.page.clearChanged();
        }
        NoteSyncConverter.updateFileHash(PageStorage.getPageId((long) this.page.getNotebookId(), this.page.getPageNumber(), DsmApp.getGlobalContext().getContentResolver()), String.valueOf(FingerpaintActivity.getRootPath()) + this.page.getXmlPath());
    }

    /**
     * -1 leaves size, type or alpha unchanged. Every int is a colour (-1 is opaque white), so a
     * caller keeps the colour by passing the element's own. A single undo entry is recorded only
     * if something actually changed, using the state captured before any edit.
     */
    public final void updateElement(StyledElement element, int color, int size, int type, int alpha) {
        if (this.currentLayer == null || !element.isSelected()) {
            return;
        }
        // Example: with the colour unchanged, size 12 against a stroke width of 8 and alpha -1,
        // only the stroke width is set and one entry is pushed; if every argument matches, nothing
        // is recorded or redrawn.
        ContentValues values = element.toContentValues();
        boolean modified = false;
        if (color != element.getColor()) {
            element.setColor(color);
            modified = true;
        }
        if (-1 != size) {
            if (size != element.getStrokeWidth()) {
                element.setStrokeWidth((float)size);
                modified = true;
            }
        }
        if (-1 != type) {
            if (type != element.getMaskFilter()) {
                element.setMaskFilter(type);
                modified = true;
            }
        }
        if (-1 != alpha && alpha != element.getAlpha()) {
            element.setAlpha(alpha);
            modified = true;
        }
        if (modified) {
            CommandManager.addCommand(new UpdateElementCommand(this.currentLayer, element, values));
            this.currentLayer.invalidate();
        }
    }

    public final void insertCapture(String picturePath) {
        this.commitCurrentOperation();
        PictureElement element = new PictureElement();
        int exifRotation = ImageUtil.getExifRotation(picturePath);
        if (exifRotation != 0) {
            element.setDegree(exifRotation);
        }
        // The root prefix is stripped so the element stores a path relative to the activity root,
        // while the size is read through the full path.
        element.setFilePath(picturePath.replace(FingerpaintActivity.getRootPath(), ""));
        NotepadUtils.logInfo("insertCapture, picture path: " + element.getFilePath());
        float density = this.page.getContext().getResources().getDisplayMetrics().density;
        // The size limit is 267×180 dp converted to pixels with rounding, so density 2 gives
        // 534×360; a zero width or height returns without adding anything.
        int[] bitmapSize = NotepadUtils.getBitmapSize(picturePath, (int)(267.0f * density + 0.5), (int)(180.0f * density + 0.5));
        int pictureWidth = bitmapSize[0];
        int pictureHeight = bitmapSize[1];
        if (pictureWidth == 0 || pictureHeight == 0) {
            return;
        }
        int pageCenterX = this.page.getWidth() / 2;
        int pageCenterY = this.page.getHeight() / 2;
        // Centres the picture on the page: a 534×360 picture on a 1080×1920 page gets left 273,
        // top 780, right 807 and bottom 1140.
        element.setBounds((float)pageCenterX - ((float)pictureWidth / 2.0f), (float)pageCenterY - ((float)pictureHeight / 2.0f), (float)pictureWidth / 2.0f + (float)pageCenterX, (float)pictureHeight / 2.0f + (float)pageCenterY);
        Layer targetLayer = this.getOrCreateTopLayer();
        targetLayer.addItem(element);
        targetLayer.invalidate();
        CommandManager.addCommand(new AddElementCommand(targetLayer, element));
    }

    public final void insertSticker(String stickerPath, String background) {
        this.commitCurrentOperation();
        TextBackgroundElement element = new TextBackgroundElement();
        element.setText(stickerPath);
        // The sticker goes at the page origin with fixed 200×133 bounds and the shared paint
        // colour; the sticker path is stored as the element's text.
        element.setBounds(0.0f, 0.0f, 200.0f, 133.0f);
        element.setColor(PaintUtil.getPaint().getColor());
        element.setBackground(background);
        Layer layer = this.getOrCreateTopLayer();
        layer.addItem(element);
        layer.invalidate();
        CommandManager.addCommand(new AddElementCommand(layer, element));
    }

    public final void insertPicture(String sourcePath, boolean adornment) {
        this.commitCurrentOperation();
        int pictureWidth;
        int pictureHeight;
        int pageCenterX;
        int pageCenterY;
        // The file is imported first, and a null result or a missing imported file aborts. The
        // size is then measured from the original sourcePath, not from the imported copy.
        String resolved = FileManager.importMediaFile(sourcePath, 1);
        if (resolved == null) {
            return;
        }
        String filePath = resolved.replace(FingerpaintActivity.getRootPath(), "");
        PictureElement element = new PictureElement();
        element.setFilePath(filePath);
        if (!new File(resolved).exists()) {
            return;
        }
        float density = this.page.getContext().getResources().getDisplayMetrics().density;
        int[] bitmapSize = NotepadUtils.getBitmapSize(sourcePath, (int)(267.0f * density + 0.5), (int)(180.0f * density + 0.5));
        pictureWidth = bitmapSize[0];
        pictureHeight = bitmapSize[1];
        if (pictureWidth == 0 || pictureHeight == 0) {
            return;
        }
        PictureElementOperator.getMinSize();
        PictureElementOperator.getMinSize();
        // Pictures narrower than 51px are enlarged to at least 51x51.
        if (pictureWidth < 51) {
            // Height is raised only inside the width check: 40×30 becomes 51×51, 40×80 becomes
            // 51×80, and 60×30 keeps its size.
            pictureWidth = 51;
            if (pictureHeight < 51) {
                pictureHeight = 51;
            }
        }
        pageCenterX = this.page.getWidth() / 2;
        pageCenterY = this.page.getHeight() / 2;
        element.setBounds((float)pageCenterX - ((float)pictureWidth / 2.0f), (float)pageCenterY - ((float)pictureHeight / 2.0f), (float)pictureWidth / 2.0f + (float)pageCenterX, (float)pictureHeight / 2.0f + (float)pageCenterY);
        element.setAdornment(adornment);
        Layer layer = this.getOrCreateTopLayer();
        layer.addItem(element);
        layer.invalidate();
        CommandManager.addCommand(new AddElementCommand(layer, element));
    }

    public final void removeLayers(List selectedIndices) {
        // Rebuilds the layer list so that position i holds the layer that was at
        // selectedIndices[i]; [2,0,1] on A,B,C gives C,A,B. The loop runs over the layer count, so
        // selectedIndices needs one entry per layer.
        ArrayList layers = new ArrayList<Layer>(this.page.getLayers());
        int count = layers.size();
        this.page.clearLayers();
        for (int i = 0; i < count; i++) {
            Layer layer = (Layer)layers.get((Integer)selectedIndices.get(i));
            this.page.addLayer(layer);
        }
        CommandManager.addCommand(new LayerOrderCommand(this.page, selectedIndices));
    }

    public final boolean handleTouchDown(float x, float y) {
        // Returns what selectLayerAt returns in modes 1 and 3 and after a miss in mode 2; any
        // other touch is reported as handled.
        switch (this.toolMode) {
            case 1: {
                return this.selectLayerAt(x, y);
            }
            case 2: {
                OperatorManager mgr = OperatorManager.getInstance().setLayer(this.currentLayer);
                this.touchTarget = mgr.hitTest(x, y);
                // Hit code 1 is a miss on the current selection: the selection is dropped and the
                // same touch may select a different element.
                if (1 == this.touchTarget) {
                    mgr.deselect();
                    this.resetState();
                    return this.selectLayerAt(x, y);
                }
                // Clearing moved lets handleTouchUp treat a touch on an already selected element
                // that never moves as a tap; the element state is captured again for each gesture.
                this.moved = false;
                mgr.onTouchAction(this.touchTarget, 0.0f, 0.0f);
                this.lastX = x;
                this.lastY = y;
                this.selectedElement = mgr.getSelectedItem();
                if (this.selectedElement != null) {
                    this.pendingValues = this.selectedElement.toContentValues();
                }
                return true;
            }
            case 3: {
                this.resetState();
                return this.selectLayerAt(x, y);
            }
        }
        return true;
    }

    public final void handleTouchMove(float x, float y) {
        this.dirty = true;
        switch (this.toolMode) {
            case 2: {
                // Targets 64, 128, 256 and 512 take no drag deltas here, and lastX and lastY are
                // not updated for them.
                if (this.touchTarget == 64 || this.touchTarget == 128 || this.touchTarget == 256 || this.touchTarget == 512) {
                    return;
                }
                // Deltas are relative to the previous event: a move from (100,100) to (110,95)
                // passes (10,−5).
                OperatorManager.getInstance().setLayer(this.currentLayer).onTouchAction(this.touchTarget, x - this.lastX, y - this.lastY);
                this.lastX = x;
                this.lastY = y;
                break;
            }
        }
    }

    public final void handleTouchUp() {
        // Pushes one UpdateElementCommand per gesture, holding the state from touch down, and only
        // if a move happened; after a tap, pendingValues stays set until the next touch down
        // replaces it.
        if (this.pendingValues != null && this.currentLayer != null && this.dirty) {
            CommandManager.addCommand(new UpdateElementCommand(this.currentLayer, this.selectedElement, this.pendingValues));
            this.pendingValues = null;
        }
        // Opens the selected element's media only for a still tap on an element that was already
        // selected, because the tap that first selects it sets moved.
        if (!this.moved && !this.dirty && 32 == this.touchTarget && 2 == this.toolMode && this.currentLayer != null) {
            OperatorManager.getInstance().setLayer(this.currentLayer).openSelectedMedia();
        }
        this.dirty = false;
        // Resets the hit code to the miss value between gestures.
        this.touchTarget = 1;
    }

    public final void insertAudio(String sourcePath) {
        // An empty path returns before the selection is touched.
        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }
        this.commitCurrentOperation();
        AttachmentElement element = new AttachmentElement();
        element.setFilePath(sourcePath.replace(FingerpaintActivity.getRootPath(), ""));
        NotepadUtils.logInfo("insertAudio, audio path: " + element.getFilePath());
        // The audio icon is a 52 dp square centred on the page; density 3 gives 156 px (52×3+0.5 =
        // 156.5, truncated).
        int audioSize = (int)(52.0f * this.page.getContext().getResources().getDisplayMetrics().density + 0.5);
        int pageCenterX = this.page.getWidth() / 2;
        int pageCenterY = this.page.getHeight() / 2;
        element.setBounds((float)pageCenterX - ((float)audioSize / 2.0f), (float)pageCenterY - ((float)audioSize / 2.0f), (float)pageCenterX + ((float)audioSize / 2.0f), (float)audioSize / 2.0f + (float)pageCenterY);
        Layer layer = this.getOrCreateTopLayer();
        layer.addItem(element);
        layer.invalidate();
        CommandManager.addCommand(new AddElementCommand(layer, element));
    }

    public final void deleteLayers(List selectedIndices) {
        HashMap deletedMap = new HashMap();
        ArrayList layers = new ArrayList();
        // All layers are looked up by index before any is removed, so each index refers to the
        // original order; the index-to-layer map is kept in the DeleteLayersCommand.
        int count = selectedIndices.size();
        for (int i = 0; i < count; i++) {
            Layer layer = this.page.getLayer(((Integer)selectedIndices.get(i)).intValue());
            layers.add(layer);
            deletedMap.put((Integer)selectedIndices.get(i), layer);
        }
        for (int i = 0; i < layers.size(); i++) {
            this.page.removeLayer((Layer)layers.get(i));
        }
        CommandManager.addCommand(new DeleteLayersCommand(this.page, deletedMap));
    }

    public final void insertVideo(String sourcePath) {
        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }
        this.commitCurrentOperation();
        // The video element is added without bounds being set here, unlike audio and attachments.
        VideoElement element = new VideoElement();
        element.setFilePath(sourcePath.replace(FingerpaintActivity.getRootPath(), ""));
        NotepadUtils.logInfo("insertVideo, video path: " + element.getFilePath());
        Layer layer = this.getOrCreateTopLayer();
        layer.addItem(element);
        layer.invalidate();
        CommandManager.addCommand(new AddElementCommand(layer, element));
    }

    public final void mergeLayers(List selectedIndices) {
        // Sorting changes the caller's list. The highest index is the target, and the other layers
        // are walked from high to low with each one's items prepended in order. With indices
        // [1,3,4], layer 4 ends up holding layer 1's items, then layer 3's, then its own. At least
        // one index is required.
        Collections.sort(selectedIndices);
        HashMap deletedMap = new HashMap();
        int count = selectedIndices.size();
        int topIndex = (Integer)selectedIndices.get(count - 1);
        Layer topLayer = this.page.getLayer(topIndex);
        for (int i = count - 2; i >= 0; i--) {
            int mergeIndex = (Integer)selectedIndices.get(i);
            Layer sourceLayer = this.page.getLayer(mergeIndex);
            deletedMap.put(mergeIndex, sourceLayer);
            for (int j = sourceLayer.getItems().size() - 1; j >= 0; j--) {
                topLayer.addItemAt(0, (Element)sourceLayer.getItems().get(j));
            }
        }
        topLayer.invalidate();
        // Source layers are removed by object after merging, so index shifts from earlier removals
        // do not matter.
        for (int i = 0; i < count - 1; i++) {
            int mergeIndex = (Integer)selectedIndices.get(i);
            this.page.removeLayer((Layer)deletedMap.get(mergeIndex));
        }
        CommandManager.addCommand(new MergeLayersCommand(this.page, deletedMap, topLayer));
    }

    public final boolean toggleDrawingLayer() {
        boolean wasDrawing = false;
        // If mode 7 was active, the call only switches it off and returns false; otherwise the top
        // layer enters mode 7 as currentLayer with toolMode 3, and the call returns true.
        if (this.currentLayer != null) {
            wasDrawing = 7 == this.currentLayer.getMode();
            this.cancelOperation();
            if (wasDrawing) {
                return false;
            }
        }
        Layer layer = this.getOrCreateTopLayer();
        layer.setMode(7);
        this.toolMode = 3;
        this.currentLayer = layer;
        return true;
    }

    public final void insertBlankNote() {
        this.commitCurrentOperation();
        TextElement textElement = new TextElement();
        textElement.setText("");
        textElement.setStrokeWidth(8.0f);
        // A blank note gets fixed 320×200 bounds at the origin, stroke width 8, the handwriting
        // mark and the shared paint colour.
        textElement.setBounds(0.0f, 0.0f, 320.0f, 200.0f);
        textElement.markAsHandwriting();
        textElement.setColor(PaintUtil.getPaint().getColor());
        Layer layer = this.getOrCreateTopLayer();
        layer.addItem(textElement);
        layer.invalidate();
        CommandManager.addCommand(new AddElementCommand(layer, textElement));
    }

    public final void insertAttachment(String sourcePath) {
        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }
        this.commitCurrentOperation();
        ImageFileElement element = new ImageFileElement();
        element.setFilePath(sourcePath.replace(FingerpaintActivity.getRootPath(), ""));
        NotepadUtils.logInfo("insertAttachment, attachment path: " + element.getFilePath());
        int attachmentSize = (int)(52.0f * this.page.getContext().getResources().getDisplayMetrics().density + 0.5);
        int pageCenterX = this.page.getWidth() / 2;
        int pageCenterY = this.page.getHeight() / 2;
        element.setBounds((float)pageCenterX - ((float)attachmentSize / 2.0f), (float)pageCenterY - ((float)attachmentSize / 2.0f), (float)pageCenterX + ((float)attachmentSize / 2.0f), (float)attachmentSize / 2.0f + (float)pageCenterY);
        Layer layer = this.getOrCreateTopLayer();
        layer.addItem(element);
        layer.invalidate();
        CommandManager.addCommand(new AddElementCommand(layer, element));
    }

    public final void insertText(String text) {
        this.commitCurrentOperation();
        TextElement textElement = new TextElement();
        textElement.setText(text);
        // Text is placed at the origin with fixed 250×150 bounds.
        textElement.setBounds(0.0f, 0.0f, 250.0f, 150.0f);
        textElement.setColor(PaintUtil.getPaint().getColor());
        Layer layer = this.getOrCreateTopLayer();
        layer.addItem(textElement);
        layer.invalidate();
        CommandManager.addCommand(new AddElementCommand(layer, textElement));
    }

    public final boolean isDrawing() {
        return this.currentLayer != null && 7 == this.currentLayer.getMode();
    }

    public final void finishSelection() {
        // Deletes the selected element when one is selected in mode 2; otherwise it only shows a
        // prompt to select an element.
        if (2 == this.toolMode && this.currentLayer != null) {
            OperatorManager.getInstance().setLayer(this.currentLayer).deleteSelected();
            this.resetState();
        } else {
            Toast.makeText(this.page.getContext(), this.page.getContext().getResources().getString(R.string.select_the_element), Toast.LENGTH_SHORT).show();
        }
    }

    public final void deleteSelection() {
        OperatorManager.getInstance().setLayer(this.currentLayer).clearSelectedItem();
        // Removes every layer from the page, commits any pending handwriting and clears the undo
        // history in a single step.
        this.page.clearLayers();
        if (OperatorManager.getInstance().isPending()) {
            HandwriteOperator.getInstance().commit();
        }
        this.resetState();
        CommandManager.clear();
    }

    public final void cancelOperation() {
        if (this.currentLayer != null) {
            OperatorManager.getInstance().setLayer(this.currentLayer).deselect();
            this.resetState();
        }
    }

    public final void stopOperation() {
        if (this.currentLayer != null) {
            // Unlike cancelOperation, this keeps currentLayer; only mode 2 falls back to 1, so
            // mode 3 survives.
            OperatorManager.getInstance().setLayer(this.currentLayer).cancelSelection();
            if (2 == this.toolMode) {
                this.toolMode = 1;
            }
        }
    }

    public final void addLayer() {
        if (this.currentLayer != null) {
            this.cancelOperation();
        }
        Layer layer = this.getOrCreateTopLayer();
        // A new layer is added only when the top layer already has items; on an empty page the
        // helper first creates an empty layer, so the toast reports an empty layer.
        if (layer.getItems().size() == 0) {
            Toast.makeText(this.page.getContext(), R.string.empty_layer_exist, Toast.LENGTH_SHORT).show();
        } else {
            layer = new Layer(this.page.getContext());
            this.page.addLayer(layer);
            CommandManager.addCommand(new PageLayerCommand(this.page, layer));
            Toast.makeText(this.page.getContext(), R.string.new_layer_success, Toast.LENGTH_SHORT).show();
        }
    }

    public final void resetState() {
        this.currentLayer = null;
        this.toolMode = 1;
    }

    public final List getLayerBitmaps() {
        // Caches are destroyed and the page invalidated so that each getDrawingCache call renders
        // current content; the result has one entry per layer, in page order.
        int layerCount1 = this.page.getLayers().size();
        List layers = this.page.getLayers();
        for (int i = 0; i < layerCount1; i++) {
            ((Layer)layers.get(i)).destroyDrawingCache();
        }
        this.page.invalidate();
        ArrayList bitmaps = new ArrayList();
        int layerCount2 = layers.size();
        for (int i = 0; i < layerCount2; i++) {
            bitmaps.add(((Layer)layers.get(i)).getDrawingCache());
        }
        return bitmaps;
    }

    public final void undo() {
        // Nothing is undone while an operator action is pending. In mode 7 the layer's own stroke
        // history is used; otherwise any selection is committed before the global command is
        // undone.
        if (OperatorManager.getInstance().isPending()) {
            return;
        }
        if (this.currentLayer != null && 7 == this.currentLayer.getMode()) {
            this.currentLayer.undo();
            return;
        }
        this.commitCurrentOperation();
        CommandManager.undo();
    }

    public final void redo() {
        // Works like undo, except that any selection is not committed first.
        if (OperatorManager.getInstance().isPending()) {
            return;
        }
        if (this.currentLayer != null && 7 == this.currentLayer.getMode()) {
            this.currentLayer.redo();
            return;
        }
        CommandManager.redo();
    }

    public final boolean isBusy() {
        boolean cmdCanUndo = CommandManager.canUndo();
        boolean layerCanUndo = this.currentLayer != null ? this.currentLayer.canUndo() : false;
        // True when any command or layer stroke can be undone or an operator action is pending.
        return cmdCanUndo || layerCanUndo || OperatorManager.getInstance().isPending();
    }

    public final StyledElement getSelectedElement() {
        if (this.currentLayer == null) {
            return null;
        }
        Element element = OperatorManager.getInstance().setLayer(this.currentLayer).getSelectedItem();
        StyledElement styledElement = null;
        // A selected item that is not a StyledElement yields null, as does having no current
        // layer.
        if (element instanceof StyledElement) {
            styledElement = (StyledElement)element;
        }
        return styledElement;
    }
}
