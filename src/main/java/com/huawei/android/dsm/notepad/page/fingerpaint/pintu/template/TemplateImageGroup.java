/*
 * Custom view that arranges picture tiles in a collage and lets the user select, drag, pinch and
 * swap them. setImages reuses cached bitmaps or decodes new ones and places one TemplateImage per
 * path into regions from CollageRegionLayouts. relayout, reached through shuffle and
 * setLayoutStyle, gives the tiles those regions in a random pairing. Touch handling selects the
 * highest-index tile under the finger and moves it while dragging. On release, a clipped tile
 * swaps regions with the tile under its clip centre, otherwise it is clamped.
 * ImageGroupGestureCallback shares selectedTile, gestured and scaling to scale the selected tile.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicSelectionManager;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.ScaleGestureDetector;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TemplateImageGroup extends View {

    /**
     * Static, so the last permutation is shared by every instance of this view; relayout
     * overwrites both arrays.
     */
    private static int[] shuffledOrder = null;
    private static int[] shuffledRegionOrder = null;
    /**
     * Paths last accepted by setImages, in the order given.
     */
    private final List imagePaths = new ArrayList();
    private float lastX;
    private float lastY;
    private final List tiles = new ArrayList();
    boolean dragged;
    /**
     * Cycles from 1 to 7 through shuffle and is passed to CollageRegionLayouts.getRegions along
     * with layoutStyle.
     */
    private int styleIndex = 1;
    /**
     * TemplateStyleAdapter also reads this to choose its checked row.
     */
    private int layoutStyle = 1;
    private ScaleGestureDetector gestureDetector = new ScaleGestureDetector(new ImageGroupGestureCallback(this));
    boolean gestured;
    /**
     * Set by the pinch callback once a pinch begins; while it is true, move and release handling
     * leave the tile alone.
     */
    boolean scaling;
    /**
     * Drawn last and with a border; null when nothing is selected.
     */
    TemplateImage selectedTile;

    public TemplateImageGroup(Context context) {
        super(context);
        initView();
    }

    public TemplateImageGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void relayout(int styleIndex) {
        int count = tiles.size();
        // Fetches regions for the current tile count. A null result leaves the tiles where they
        // were, but the selection is still cleared.
        List regions = CollageRegionLayouts.getRegions(count, styleIndex, getWidth(), getHeight(), this
                .layoutStyle);
        if (regions != null) {
            // Two independent permutations pair a random tile with a random region. For example,
            // with 3 tiles the orders [2,0,1] and [1,2,0] give tile 2 region 1, tile 0 region 2
            // and tile 1 region 0.
            shuffledOrder = randomPermutation(count);
            shuffledRegionOrder = randomPermutation(count);
            for (int i = 0; i < shuffledOrder.length; i++) {
                TemplateImage tile = (TemplateImage)tiles.get(shuffledOrder[i]);
                tile.setRegion((Region)regions.get(shuffledRegionOrder[i]));
            }
        }
        if (selectedTile != null) {
            selectedTile.setShowBorder(false);
            selectedTile = null;
        }
        invalidate();
    }

    private static int[] randomPermutation(int count) {
        List randomNumber = new ArrayList();
        int[] shuffledRegionOrder = new int[count];
        for (int i = 0; i < count; i++) {
            // Each slot keeps redrawing until it gets a value not already used, so no value
            // repeats in the result.
            int randomIndex = (int)NotepadUtils.randomLong(0, count);
            while (randomNumber.contains(randomIndex)) {
                randomIndex = (int)NotepadUtils.randomLong(0, count);
            }
            randomNumber.add(Integer.valueOf(randomIndex));
            shuffledRegionOrder[i] = randomIndex;
        }
        return shuffledRegionOrder;
    }

    private void initView() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // 设置长按事件监听器
        setOnLongClickListener(new ImageGroupLongClickListener(this));
    }

    public final int getLayoutStyle() {
        return layoutStyle;
    }

    public final void setLayoutStyle(int layoutStyle) {
        // Relayout happens only on an actual change, so choosing the same style again keeps the
        // current arrangement.
        if (this.layoutStyle != layoutStyle) {
            this.layoutStyle = layoutStyle;
            relayout(styleIndex);
        }
    }

    public final void replaceSelectedImage(String imagePath) {
        // The tile changes only if PicSelectionManager.replacePath, given the tile's index in
        // tiles, succeeds. fitBitmap then discards the user's edits for the new picture.
        if ((selectedTile != null) && PicSelectionManager.replacePath(tiles.indexOf(selectedTile), imagePath)) {

            selectedTile.setImagePath(imagePath);
            selectedTile.setBitmap(PicSelectionManager.getBitmap(imagePath));
            selectedTile.fitBitmap();
            invalidate();
        }
    }

    public final void setImages(List newImages) {
        // Before the view has been laid out its width is 0, so the call is deferred by posting an
        // ImageListRunnable with the same list.
        if (getWidth() <= 0) {
            post(new ImageListRunnable(this, newImages));
            return;
        }
        // A null list or one with fewer than two images is ignored, and the current tiles stay.
        if ((newImages == null) || (newImages.size() < 2)) {
            return;
        }
        // Old tiles drop their bitmap references before the list is cleared.
        for (Iterator i = tiles.iterator(); i.hasNext();) {
            TemplateImage tile = (TemplateImage)i.next();
            tile.setBitmap((Bitmap)null);
        }
        tiles.clear();
        selectedTile = null;
        imagePaths.clear();
        imagePaths.addAll(newImages);
        int layoutStyle = this.layoutStyle;
        if ((this == null) || (newImages == null)) {
            invalidate();
            return;
        }
        int w = getWidth();
        int h = this.getHeight();
        int nImages = newImages.size();
        List bitmaps = new ArrayList();
        String path;
        Bitmap bitmap;
        for (Iterator i = newImages.iterator(); i.hasNext();) {
            path = (String)i.next();
            // Bitmaps come from PicSelectionManager's cache first. A miss decodes a copy sampled
            // to the view width and caches it if decoding succeeds. A failed decode still adds
            // null, which keeps bitmaps aligned with newImages by index.
            bitmap = PicSelectionManager.getBitmap(path);
            if (bitmap == null) {
                bitmap = BitmapDecoder.decodeSampled(path, w, 0);
                if (bitmap != null) {
                    PicSelectionManager.putBitmap(path, bitmap);
                }
            }
            bitmaps.add(bitmap);
        }
        // Initial placement uses style index 1 and pairs image i with region i; if getRegions
        // returns null, no tiles are created.
        List regions = CollageRegionLayouts.getRegions(nImages, 1, w, h, layoutStyle);
        if (regions != null) {
            for (int i = 0; i < nImages; i++) {
                TemplateImage tile = new TemplateImage();
                tile.setImagePath((String)newImages.get(i));
                tile.setBitmap((Bitmap)bitmaps.get(i));
                tile.setRegion((Region)regions.get(i));
                tiles.add(tile);
            }
        }
        invalidate();
    }

    public final void shuffle() {
        // Advances styleIndex in a cycle, so 7 wraps to 1, then lays out again with fresh random
        // pairings.
        styleIndex++;
        if (styleIndex > 7) {
            styleIndex = 1;
        }
        relayout(styleIndex);
    }

    public final void setLayoutStyleSilently(int layoutStyle) {
        // Stores the style without a relayout; it takes effect at the next setImages or relayout.
        this.layoutStyle = layoutStyle;
    }

    public final List getTiles() {
        // Returns the live list, not a copy.
        return tiles;
    }

    public final TemplateImage getSelectedTile() {
        return selectedTile;
    }

    public final void clearSelection() {
        if (selectedTile != null) {
            selectedTile.setShowBorder(false);
            selectedTile = null;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Two passes let the selected tile be drawn last, so its image and border overlap its
        // neighbours.
        for (Iterator i = tiles.iterator(); i.hasNext();) {
            TemplateImage tile = (TemplateImage)i.next();
            if (tile != selectedTile) {
                tile.draw(canvas);
            }
        }
        if (selectedTile != null) {
            selectedTile.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean hit = false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // region down

                TemplateImage selected = selectedTile;
                // Scans from the last tile down so the highest-index tile under the point wins,
                // and every other tile loses its border.
                for (int i = tiles.size() - 1; i >= 0; i--) {
                    TemplateImage tile = (TemplateImage)tiles.get(i);
                    if (!hit && tile.contains(x, y)) {
                        tile.setShowBorder(true);
                        selectedTile = tile;
                        hit = true;
                    } else {
                        tile.setShowBorder(false);
                    }
                }
                if (!hit) {
                    selectedTile = null;
                }
                // Redraws immediately only when a different tile, or none, is now selected.
                if (selected != selectedTile) {
                    invalidate();
                }
                // A hit starts a new gesture: the flags are reset and the touch point becomes the
                // drag origin.
                if (hit) {
                    dragged = false;
                    gestured = false;
                    scaling = false;
                    lastX = x;
                    lastY = y;
                }
                break;
            // endregion

            case MotionEvent.ACTION_MOVE:
                // region move

                if (!scaling && (selectedTile != null)) {
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);
                    // A threshold of 4 pixels on either axis filters out jitter. The origin moves
                    // only when a move is applied, so small steps add up: two 2-pixel moves reach
                    // dx = 4 and then apply.
                    if ((dx >= 4) || (dy >= 4)) {
                        dragged = true;
                        selectedTile.translate(x - lastX, y - lastY);
                        invalidate();
                        lastX = x;
                        lastY = y;
                    }
                }
                break;
            // endregion
            case MotionEvent.ACTION_UP:
                // region up
                if (!scaling && (selectedTile != null)) {
                    // In clipped mode the centre of the dragged clip rectangle chooses the drop
                    // target, and clipping is switched off before the search.
                    if (selectedTile.isClipped()) {
                        float[] center = selectedTile.getCenter();
                        selectedTile.setClipped(false);
                        int count = tiles.size();

                        for (int i  = 0; i< count; i++) {
                            TemplateImage target = (TemplateImage)tiles.get(i);
                            if ((target != selectedTile) && target.contains(center[0], center[1])) {
                                Region selectedRegion = selectedTile.getRegion();
                                Region targetRegion = target.getRegion();
                                // getRegion returns copies, so the two tiles trade regions without
                                // sharing one object; setRegion refits both, and the selection
                                // ends.
                                selectedTile.setRegion(targetRegion);
                                target.setRegion(selectedRegion);
                                selectedTile.setShowBorder(false);
                                selectedTile = null;
                                break;
                            }
                        }
                    }
                    // If no swap happened, the tile is clamped so that no gap shows in its region.
                    if (selectedTile != null) {
                        selectedTile.clampToBounds();
                    }

                    invalidate();
                }
                // endregion
                break;
            default:
                break;
        }
        // Every event also goes to the scale detector, and super.onTouchEvent lets the long-click
        // listener work. Returning true keeps the rest of the gesture coming to this view.
        gestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}
