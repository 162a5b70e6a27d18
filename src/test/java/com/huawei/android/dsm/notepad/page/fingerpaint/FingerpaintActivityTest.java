package com.huawei.android.dsm.notepad.page.fingerpaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.StyledElement;
import com.huawei.android.dsm.notepad.element.VideoElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.handwrite.HandwriteEditText;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The drawing editor as the list opens it for a new drawing: draw, undo, add a page, save. */
@RunWith(RobolectricTestRunner.class)
public class FingerpaintActivityTest {
    private ContentResolver resolver;

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void newDrawingIsDrawnPagedAndSaved() throws Exception {
        FingerpaintActivity activity = Robolectric.buildActivity(FingerpaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FingerpaintActivity.class)).setup().get();
        int id = activity.notebookId;
        String store = FingerpaintActivity.getBookDir();
        waitForPages(id, 1);

        // A new drawing starts with the pen: a stroke goes into the top layer's history.
        Page page = (Page) activity.findViewById(R.id.page_view);
        stroke(page, 20, 20, 120, 140);
        Layer layer = (Layer) page.getLayers().get(page.getLayers().size() - 1);
        assertTrue(layer.canUndo());
        activity.findViewById(R.id.undo).performClick();
        assertFalse(layer.canUndo());
        activity.findViewById(R.id.redo).performClick();
        assertTrue(layer.canUndo());

        // Picking the rectangle keeps the strokes as a picture; the drawn rectangle is an element.
        activity.findViewById(R.id.shape).performClick();
        findList(ShadowDialog.getLatestDialog()).performItemClick(null, 2, 2);
        stroke(page, 40, 40, 160, 200);
        assertEquals("[4, 1]", itemTypes(page).toString());

        // New page asks to save the drawn page first.
        int layers = page.getLayers().size();
        activity.findViewById(R.id.new_page).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PageStorage.getPageCount(id, resolver));
        assertEquals(2, activity.displayedPage);
        assertEquals("[]", itemTypes(page).toString());

        // Deleting the new page shows the first one again, each of its layers once; then a new page again.
        activity.findViewById(R.id.delete_page).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals(layers, page.getLayers().size());
        assertEquals("[4, 1]", itemTypes(page).toString());
        activity.findViewById(R.id.new_page).performClick();

        // Back saves the notebook: the row gets the default subject and the first page as cover.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        ContentValues book = BookDbHelper.queryBookById(id, resolver);
        assertNotNull(book);
        assertEquals(4, book.getAsInteger("type").intValue());
        assertEquals(activity.getString(R.string.draw_notepad), book.getAsString("subject"));
        assertTrue(book.getAsString("cover_path").startsWith("/page_thumbnail/"));
        assertEquals(2, new File(store, "page_xml").list().length);
        assertTrue(new File(store + book.getAsString("cover_path")).length() > 0);
    }

    @Test
    public void layersMergeAndTheMergeIsUndone() throws Exception {
        FingerpaintActivity activity = Robolectric.buildActivity(FingerpaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FingerpaintActivity.class)).setup().get();
        waitForPages(activity.notebookId, 1);
        Page page = (Page) activity.findViewById(R.id.page_view);
        drawShape(activity, page, 2);
        activity.findViewById(R.id.new_layer).performClick();
        drawShape(activity, page, 1);
        assertEquals(2, page.getLayers().size());

        activity.findViewById(R.id.edit_layer).performClick();
        Dialog layers = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) layers.findViewById(R.id.layer_grid);
        for (int i = 0; i < 2; i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        layers.findViewById(R.id.merge_layers).performClick();
        assertEquals(1, page.getLayers().size());
        assertEquals("[1, 2]", itemTypes(page).toString());

        activity.findViewById(R.id.undo).performClick();
        assertEquals(2, page.getLayers().size());
    }

    @Test
    public void handwrittenWordGoesIntoTheTextBoxAsAnImage() throws Exception {
        FingerpaintActivity activity = Robolectric.buildActivity(FingerpaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FingerpaintActivity.class)).setup().get();
        waitForPages(activity.notebookId, 1);
        Page page = (Page) activity.findViewById(R.id.page_view);
        activity.findViewById(R.id.handwrite).performClick();
        // the text box view comes with the first drawing of the page
        page.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        Layer layer = (Layer) page.getLayers().get(page.getLayers().size() - 1);
        HandwriteEditText box = (HandwriteEditText) layer.findViewWithTag(layer.getItems().get(0));
        // a first tap selects the box, a second one opens it for writing
        stroke(page, 50, 50, 50, 50);
        stroke(page, 50, 50, 50, 50);

        stroke(activity.findViewById(R.id.handwriter), 60, 300, 140, 380);
        for (int i = 0; i < 40 && !box.getText().toString().contains("[IMG]"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String text = box.getText().toString();
        assertTrue(text.matches("\\[IMG\\]/word/word\\d+\\.png\\[/IMG\\]"));
        assertEquals(1, box.getText().getSpans(0, text.length(), ImageSpan.class).length);
        assertTrue(new File(FingerpaintActivity.getBookDir() + text.substring(5, text.length() - 6)).length() > 0);
        // back asks whether to save, and the editor stays open under the question
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        String xml = new String(java.nio.file.Files.readAllBytes(new File(FingerpaintActivity.getBookDir()
                + page.getXmlPath()).toPath()), "UTF-8");
        assertTrue(xml, xml.contains(text));
    }

    @Test
    public void aStrokeZoomedByAPinchIsKeptWholeInThePicture() throws Exception {
        FingerpaintActivity activity = Robolectric.buildActivity(FingerpaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FingerpaintActivity.class)).setup().get();
        waitForPages(activity.notebookId, 1);
        Page page = (Page) activity.findViewById(R.id.page_view);
        stroke(page, 20, 20, 120, 140);
        // two fingers spread from 60 to 120 px apart around (70, 80): the stroke doubles, to (-30, -40)-(170, 200)
        pinch(page, 70, 80, 30, 60);

        // Picking the rectangle keeps the strokes as a picture, cut from the zoomed drawing.
        activity.findViewById(R.id.shape).performClick();
        findList(ShadowDialog.getLatestDialog()).performItemClick(null, 2, 2);
        assertEquals("[4]", itemTypes(page).toString());
        Layer layer = (Layer) page.getLayers().get(page.getLayers().size() - 1);
        Element picture = (Element) layer.getItems().get(0);
        assertTrue(picture.getRight() + " " + picture.getBottom(), picture.getRight() >= Math.min(page.getWidth(), 170)
                && picture.getBottom() >= Math.min(page.getHeight(), 200));
    }

    @Test
    public void aShapeLightenedUpToWhiteTurnsWhite() throws Exception {
        FingerpaintActivity activity = Robolectric.buildActivity(FingerpaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FingerpaintActivity.class)).setup().get();
        waitForPages(activity.notebookId, 1);
        Page page = (Page) activity.findViewById(R.id.page_view);
        drawShape(activity, page, 2);
        // a tap on the drawn shape selects it
        stroke(page, 100, 120, 100, 120);
        StyledElement shape = activity.drawManager.getSelectedElement();
        // each pick at the white end of the colour dialog's bar takes the shape most of the way to white
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.color).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View wheel = findWheel(dialog.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idle();
            int side = Math.min(wheel.getWidth(), wheel.getHeight());
            stroke(wheel, side * 0.9f, side * 0.925f, side * 0.9f, side * 0.925f);
            dialog.findViewById(R.id.dialog_positive_btn).performClick();
        }
        assertEquals(Integer.toHexString(Color.WHITE), Integer.toHexString(shape.getColor()));
    }

    @Test
    public void aFilmedClipShowsItsFrameOnceTheFrameCanBeRead() throws Exception {
        FingerpaintActivity activity = Robolectric.buildActivity(FingerpaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FingerpaintActivity.class)).setup().get();
        waitForPages(activity.notebookId, 1);
        Page page = (Page) activity.findViewById(R.id.page_view);
        File clip = new File(Environment.getExternalStorageDirectory(), "clip.3gp");
        java.nio.file.Files.write(clip.toPath(), new byte[64]);
        activity.findViewById(R.id.video).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Layer layer = (Layer) page.getLayers().get(page.getLayers().size() - 1);
        String path = FingerpaintActivity.getBookDir() + ((VideoElement) layer.getItems().get(0)).getFilePath();
        // no frame can be read from the clip yet: the camera icon stands in
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        page.draw(canvas);
        assertTrue(shadowOf(canvas).getDescription().contains("drawable/adv_camera_icon"));

        // the media store has the clip now, and its frame can be read
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(path, 500000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        resolver.notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        page.draw(canvas);
        assertFalse(shadowOf(canvas).getDescription().contains("drawable/adv_camera_icon"));
    }

    @Test
    public void emptyDrawingIsDeletedOnBack() throws Exception {
        FingerpaintActivity activity = Robolectric.buildActivity(FingerpaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FingerpaintActivity.class)).setup().get();
        int id = activity.notebookId;
        String store = FingerpaintActivity.getBookDir();
        waitForPages(id, 1);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(null, BookDbHelper.queryBookById(id, resolver));
        assertEquals(0, PageStorage.getPageCount(id, resolver));
        assertFalse(new File(store).exists());
    }

    private void waitForPages(int id, int count) throws InterruptedException {
        for (int i = 0; i < 100 && PageStorage.getPageCount(id, resolver) < count; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, PageStorage.getPageCount(id, resolver));
    }

    private static void stroke(View page, float x0, float y0, float x1, float y1) {
        // lays out a layer the tool has just added
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pinch(View page, float cx, float cy, float from, float to) {
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - from, cy, 0));
        page.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, from));
        page.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, cx, cy, to));
        page.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, to));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, cx - to, cy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent twoFingers(long t, int action, float cx, float cy, float half) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? cx - half : cx + half;
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(t, t + 20, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void drawShape(FingerpaintActivity activity, Page page, int shape) {
        activity.findViewById(R.id.shape).performClick();
        findList(ShadowDialog.getLatestDialog()).performItemClick(null, shape, shape);
        stroke(page, 40, 40, 160, 200);
    }

    private static List<Integer> itemTypes(Page page) {
        List<Integer> types = new ArrayList<Integer>();
        for (Layer layer : (List<Layer>) page.getLayers()) {
            for (Element element : (List<Element>) layer.getItems()) {
                types.add(element.getType());
            }
        }
        return types;
    }

    private static View findWheel(View view) {
        if (view instanceof ColorWheelView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView findList(Dialog dialog) {
        return (ListView) findList(dialog.getWindow().getDecorView());
    }

    private static View findList(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
