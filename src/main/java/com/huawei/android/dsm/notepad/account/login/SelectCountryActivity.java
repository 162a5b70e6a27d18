/*
 * Runs a country picker. It loads a sorted country list from a raw XML resource chosen by locale
 * and shows it through CountryListAdapter. search filters the list by name prefix.
 * getLetterPosition turns a vertical position into a letter index using per-letter heights, and
 * scrollToLetter jumps the list through the letter index built by the parser. Helper listener
 * classes receive this activity and work on its package-visible fields.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.protocol.XmlParser;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectCountryActivity extends Activity {
    private static final String TAG = SelectCountryActivity.class.getSimpleName();
    private TextView backButton;
    ListView countryList;
    EditText searchInput;
    ImageView clearSearchButton;
    RelativeLayout tipLayout;
    TextView letterTip;
    String searchKeyword;
    String selectedCountryName;
    CountryListAdapter adapter;
    LetterLinearLayout letterLayout = null;
    /**
     * Maps a letter string to the list position where that letter starts; the parser fills it in
     * loadCountries.
     */
    Map letterIndex = null;
    /**
     * Full list of CountryItem objects; loadCountries fills it only while it is empty.
     */
    List countries = new ArrayList();
    /**
     * Latest search result, which replaces the full list in the adapter.
     */
    List searchResults = new ArrayList();
    Context context;
    /**
     * Height of each of the 26 letters in the side strip; every entry is zero until
     * onConfigurationChanged copies the heights from letterLayout.
     */
    int[] letterCounts = new int[26];
    
    private AdapterView.OnItemClickListener itemClickListener = new CountryItemClickListener(this);

    // Returns the index of the letter whose accumulated height first exceeds y, or -1
    int getLetterPosition(float y) {
        // Example: with heights of 20 each and y of 45, the running sums are 20, 40, 60, so index
        // 2 is returned; a y past the total height returns -1.
        int position = 0;
        int height = 0;
        for (; position < letterCounts.length; position++) {
            height += letterCounts[position];
            if (height > y) {
                return position;
            }
        }
        return -1;
    }
    
    private List loadCountries(Context context1) {
        // Loads only while the list is empty, so repeated calls return the cached list.
        if (countries == null || countries.size() <= 0) {
            InputStream isrc = null;
            CountryListParser parser = null;
            // The language is read from the context field while the stream comes from context1;
            // onCreate sets context first and passes this, so both refer to the same activity.
            String language = context.getResources().getConfiguration().locale.getLanguage();
            // Locale.CHINESE renders as "zh", so Chinese locales use the Chinese-sorted file and a
            // parser told so; every other language uses the English file.
            if (Locale.CHINESE.toString().equals(language)) {
                isrc = context1.getResources().openRawResource(R.raw.login_country_code_cn_sort);
                parser = new CountryListParser(true);
            } else {
                isrc = context1.getResources().openRawResource(R.raw.login_country_code_en_sort);
                parser = new CountryListParser(false);
            }
            try {
                // A parse error is only logged; whatever the parser returns is still used below.
                XmlParser.parse(isrc, parser);
            } catch (Exception e) {
                NotepadLogger.logException(TAG, e);
            }
            countries = (List) parser.getResult();
            letterIndex = parser.getLetterIndexes();

            // The stream is closed after parsing whether or not parsing succeeded, and a close
            // failure is only logged.
            if (isrc != null) {
                try {
                    isrc.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }
        return countries;
    }

    private View.OnClickListener clearClickListener = new ClearSearchClickListener(this);

    private View.OnClickListener backClickListener = new CloseClickListener(this);

    @SuppressWarnings("unchecked")
    void search(String keyword) {
        List results = new ArrayList();
        // A null, empty or all-space keyword gives an empty result; any other keyword is
        // lowercased but not trimmed.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.trim())) {
            String lowerKeyword = keyword.toLowerCase();
            String language = getResources().getConfiguration().locale.getLanguage();
            for (Object item : countries) {
                CountryItem country = (CountryItem) item;
                String name;
                // The keyword is matched against the Chinese name under a Chinese locale and
                // against the English name elsewhere.
                if (Locale.CHINESE.toString().equals(language)) {
                    name = country.getChineseName();
                } else {
                    name = country.getEnglishName();
                }
                // Case-insensitive prefix match. An entry with country code 86 is added only if
                // that same item is not already in the results; other entries are added whenever
                // they match.
                if (!TextUtils.isEmpty(name) && name.toLowerCase().startsWith(lowerKeyword)
                        && (!"86".equals(country.getCountryCode()) || !results.contains(country))) {
                    results.add(country);
                }
            }
        }
        // An empty result shows a not-found toast and still replaces the adapter items, leaving
        // the list empty.
        searchResults = results;
        if (searchResults.isEmpty()) {
            Toast.makeText(this, R.string.search_not_found, Toast.LENGTH_SHORT).show();
        }
        adapter.setItems(searchResults);
    }

    void scrollToLetter(String letter) {
        // A letter that is not in the index leaves the list where it is.
        Integer index = (Integer) letterIndex.get(letter);
        if (index != null) {
            countryList.setSelection(index);
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes resize the letter strip, so it is reset and the per-letter heights
        // are read again for getLetterPosition.
        letterLayout.reset();
        letterCounts = letterLayout.getLetterHeights();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_country);
        // context must be set before loadCountries runs, because that method reads this field for
        // the language.
        context = this;
        backButton = (TextView) findViewById(R.id.search_country_return);
        backButton.setOnClickListener(backClickListener);
        
        countryList = (ListView) findViewById(R.id.countrys_list);
        letterTip = (TextView) findViewById(R.id.letter_tip_text);
        tipLayout = (RelativeLayout) findViewById(R.id.layout_tip);
        // loadCountries also stores the result in countries, and the adapter starts with the full
        // list.
        countries = loadCountries(this);
        adapter = new CountryListAdapter(countries, context);
        countryList.setAdapter(adapter);
        countryList.setOnItemClickListener(itemClickListener);
        searchInput = (EditText) findViewById(R.id.country_et_search);
        searchInput.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
        clearSearchButton = (ImageView) findViewById(R.id.country_clearsearch);
        clearSearchButton.setOnClickListener(clearClickListener);
        letterLayout = (LetterLinearLayout) findViewById(R.id.letter_layout);
        // These settings let the strip take focus and receive the touch events handled by its
        // listener.
        letterLayout.setClickable(true);
        letterLayout.setFocusable(true);
        letterLayout.setFocusableInTouchMode(true);
        letterLayout.setOnTouchListener(new SideIndexTouchListener(this, (byte) 0));
    }
}
