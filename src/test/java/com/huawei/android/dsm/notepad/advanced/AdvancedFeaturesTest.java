package com.huawei.android.dsm.notepad.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ftp.FTPServerActivity;
import com.huawei.android.dsm.notepad.search.SearchActivity;
import com.huawei.android.dsm.notepad.search.SearchMainActivity;

import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import stubserver.AppCatalogServer;
import stubserver.StandInServer;

/** The advanced features grid (the list's menu opens it): its search, tag and recommend cells, and the FTP screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedFeaturesTest {

    @Before
    public void startServer() throws Exception {
        // the grid asks the app catalogue for its plug-ins when it opens
        AppCatalogServer.register(StandInServer.start());
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void theGridOpensSearchTagsAndTheRecommendedApps() throws InterruptedException {
        AdvancedFeatures grid = Robolectric.setupActivity(AdvancedFeatures.class);
        assertTrue(((LinearLayout) grid.findViewById(R.id.adv_page_flag)).getChildAt(0).isSelected());
        GridView first = (GridView) grid.findViewById(R.id.advanced_feature_grid_1);
        GridView second = (GridView) grid.findViewById(R.id.advanced_feature_grid_2);
        assertEquals(12, first.getAdapter().getCount());

        first.performItemClick(null, 11, 11);
        assertEquals(SearchMainActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        second.performItemClick(null, 0, 0);
        Intent tags = shadowOf(grid).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), tags.getComponent().getClassName());
        assertEquals(1, tags.getIntExtra("searchresultInt", -1));

        ListView list = recommended(grid);
        assertEquals(6, list.getAdapter().getCount());
        android.view.View bbs = list.getAdapter().getView(0, null, list);
        assertEquals(grid.getString(R.string.icon_bbs),
                ((TextView) bbs.findViewById(R.id.recommend_item_name)).getText().toString());
        assertEquals(grid.getString(R.string.adv_recommend_open),
                ((Button) bbs.findViewById(R.id.recommend_item_download_or_open)).getText().toString());
    }

    @Test
    public void aPlugInNotInstalledAsksToDownloadItAndTheCatalogueRequestEnds() throws InterruptedException {
        AppCatalogServer.publish(GetApkInfoTask.DSM_GIF, "1.0.01", "http://127.0.0.1/gif/");
        AdvancedFeatures grid = Robolectric.setupActivity(AdvancedFeatures.class);
        ((GridView) grid.findViewById(R.id.advanced_feature_grid_1)).performItemClick(null, 9, 9);
        for (int i = 0; i < 250 && (ShadowDialog.getLatestDialog() == null || catalogueRequests() > 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, catalogueRequests());
    }

    private static long catalogueRequests() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof GetApkInfoTask).count();
    }

    @Test
    public void theFtpScreenShowsTheServerDetailsOnlyWhileItRuns() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        AdvancedFeatures grid = Robolectric.setupActivity(AdvancedFeatures.class);
        ListView list = recommended(grid);
        android.view.View open = list.getAdapter().getView(4, null, list).findViewById(R.id.recommend_item_download_or_open);
        open.performClick();
        FTPServerActivity ftp = Robolectric.buildActivity(FTPServerActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        assertFalse(ftp.findViewById(R.id.adv_ftp_started_info).isShown());
        ftp.findViewById(R.id.adv_ftpserver_btn_start).performClick();
        assertTrue(ftp.findViewById(R.id.adv_ftp_started_info).isShown());

        // back on the screen later (a stop within 5 seconds of the start is refused): the server still runs
        ftp.findViewById(R.id.adv_ftpserver_back).performClick();
        open.performClick();
        ftp = Robolectric.buildActivity(FTPServerActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        TextView address = (TextView) ftp.findViewById(R.id.adv_ftp_started_info);
        assertTrue(address.isShown());
        assertTrue(address.getText().toString().contains("127.0.0.1"));
        ftp.findViewById(R.id.adv_ftpserver_btn_stop).performClick();
        assertFalse(address.isShown());
        assertFalse(ftp.findViewById(R.id.adv_ftp_started_password).isShown());
    }

    private static ListView recommended(AdvancedFeatures grid) throws InterruptedException {
        ((GridView) grid.findViewById(R.id.advanced_feature_grid_2)).performItemClick(null, 2, 2);
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        ListView list = (ListView) recommend.findViewById(R.id.recommend_listview);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 6; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }
}
