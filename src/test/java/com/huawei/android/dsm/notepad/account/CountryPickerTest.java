package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.account.login.SelectCountryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {
    @Test
    public void theChosenCountryCodeShowsOnTheLoginScreen() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                new Intent("com.huawei.android.dsm.notepad.NewMainActivity.LOGIN_ACTION")).setup().get();
        login.findViewById(R.id.select_country_content_num_login).performClick();
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;

        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        ((EditText) countries.findViewById(R.id.country_et_search)).setText("Jap");
        ListView list = (ListView) countries.findViewById(R.id.countrys_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);

        Intent chosen = shadowOf(countries).getResultIntent();
        assertEquals("81", chosen.getStringExtra("CountryCode"));
        shadowOf(login).receiveResult(pick, 0, chosen);
        assertEquals("(+81)", ((TextView) login.findViewById(R.id.select_country_content_num_login)).getText().toString());
    }

    @Test
    public void theChosenCountryCodeStaysAfterTurningTheScreen() throws Exception {
        ActivityController<NewLoginActivity> controller = Robolectric.buildActivity(NewLoginActivity.class,
                new Intent("com.huawei.android.dsm.notepad.NewMainActivity.LOGIN_ACTION")).setup();
        NewLoginActivity login = controller.get();
        login.findViewById(R.id.select_country_content_num_login).performClick();
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        ((EditText) countries.findViewById(R.id.country_et_search)).setText("Jap");
        ((ListView) countries.findViewById(R.id.countrys_list)).performItemClick(null, 0, 0);
        shadowOf(login).receiveResult(pick, 0, shadowOf(countries).getResultIntent());

        Configuration turned = new Configuration(login.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        assertEquals(login, controller.get());
        assertEquals("(+81)", ((TextView) login.findViewById(R.id.select_country_content_num_login)).getText().toString());
    }
}
