package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom.FreedomActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template.PhotoShakeService;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template.TemplateImage;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template.TemplateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A template or freedom collage of two picked photos comes back to the editor as a PNG file. */
@RunWith(RobolectricTestRunner.class)
public class PinTuTabActivityTest {

    /** Two photos as the photo picker hands them on, then the tab host that the editor opens. */
    private static PinTuTabActivity pickTwoPhotosAndOpenTabs() throws Exception {
        return pickPhotosAndOpenTabs(2);
    }

    private static PinTuTabActivity pickPhotosAndOpenTabs(int count) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<String> photos = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            File photo = new File(Environment.getExternalStorageDirectory(), "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.RED : Color.GREEN);
            FileOutputStream out = new FileOutputStream(photo);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            photos.add(photo.getAbsolutePath());
        }
        PicSelectionManager.updateSelection(photos);
        return Robolectric.buildActivity(PinTuTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PinTuTabActivity.class)).setup().get();
    }

    /** Taps the child screen's save button and checks the PNG the tab host returns. */
    private static void saveAndCheckTheFile(Activity child, PinTuTabActivity tabs) throws Exception {
        child.findViewById(R.id.pintu_return).performClick();
        for (int i = 0; i < 100 && !tabs.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(tabs).getResultCode());
        File collage = new File(shadowOf(tabs).getResultIntent().getData().getPath());
        assertTrue(collage.getName().endsWith(".png"));
        assertTrue(collage.length() > 0);
    }

    @Test
    public void templateCollageReturnsItsFile() throws Exception {
        PinTuTabActivity tabs = pickTwoPhotosAndOpenTabs();
        // The tab host runs the template screen as its child; Robolectric does not start children
        // of an ActivityGroup, so the child is built here and given the host as its parent.
        Intent shake = new Intent(RuntimeEnvironment.getApplication(), PhotoShakeService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(shake.getComponent(),
                Robolectric.buildService(PhotoShakeService.class, shake).create().get().onBind(shake));
        TemplateActivity template = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        shadowOf(template).setParent(tabs);
        saveAndCheckTheFile(template, tabs);
    }

    @Test
    public void sevenPhotosStayInsideTheTemplateAfterASwitch() throws Exception {
        PinTuTabActivity tabs = pickPhotosAndOpenTabs(7);
        Intent shake = new Intent(RuntimeEnvironment.getApplication(), PhotoShakeService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(shake.getComponent(),
                Robolectric.buildService(PhotoShakeService.class, shake).create().get().onBind(shake));
        TemplateActivity template = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        shadowOf(template).setParent(tabs);
        shadowOf(Looper.getMainLooper()).idle();
        // The second layout for seven photos: three on top, one full-width band, three below.
        template.findViewById(R.id.switch_banshi).performClick();

        View group = template.findViewById(R.id.template_vg);
        List<TemplateImage> tiles = ReflectionHelpers.getField(group, "tiles");
        assertEquals(7, tiles.size());
        for (TemplateImage tile : tiles) {
            assertTrue(tile.getRegion().getBounds().bottom <= group.getHeight());
        }
    }

    @Test
    public void freedomCollageReturnsItsFile() throws Exception {
        PinTuTabActivity tabs = pickTwoPhotosAndOpenTabs();
        FreedomActivity freedom = Robolectric.buildActivity(FreedomActivity.class).setup().get();
        shadowOf(freedom).setParent(tabs);
        saveAndCheckTheFile(freedom, tabs);
    }
}
