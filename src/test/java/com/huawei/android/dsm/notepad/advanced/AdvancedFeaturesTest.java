package com.huawei.android.dsm.notepad.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.search.SearchActivity;
import com.huawei.android.dsm.notepad.search.SearchMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AppCatalogServer;
import stubserver.StandInServer;

/** The advanced features grid (the list's menu opens it): its search, tag and recommend cells. */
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

        second.performItemClick(null, 2, 2);
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        ListView list = (ListView) recommend.findViewById(R.id.recommend_listview);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 6; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(6, list.getAdapter().getCount());
        android.view.View bbs = list.getAdapter().getView(0, null, list);
        assertEquals(recommend.getString(R.string.icon_bbs),
                ((TextView) bbs.findViewById(R.id.recommend_item_name)).getText().toString());
        assertEquals(recommend.getString(R.string.adv_recommend_open),
                ((Button) bbs.findViewById(R.id.recommend_item_download_or_open)).getText().toString());
    }
}
