package com.huawei.android.dsm.notepad.manager.fingerpaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import stubserver.AssetServer;
import stubserver.StandInServer;

/** Asset packs: the version check downloads and unpacks a pack once, then reports no update. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAssetManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AssetServer.register(StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void packIsUnpackedOnceAndVersionKept() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        RemoteAssetManager assets = RemoteAssetManager.getInstance(context);
        assets.resetVersion(context, "resbg");

        assertTrue(assets.checkForUpdate(context, "resbg"));
        File pageBackgrounds = new File(assets.getRootDir(), "image/page_bg");
        assertEquals(2, pageBackgrounds.list().length);
        assertEquals(AssetServer.VERSION,
                context.getSharedPreferences("res_version", Context.MODE_PRIVATE).getString("resbg", null));

        assertFalse(assets.checkForUpdate(context, "resbg"));
        assertFalse(assets.checkForUpdate(context, "unknown"));
    }
}
