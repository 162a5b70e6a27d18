/*
 * Lists the stored topics under a search box. onCreate loads every topic once through TopicDao,
 * shares that list with the adapter, and hands the search, item-click and clear actions to helper
 * classes built with this activity, which reach the list, adapter, input and clear button through
 * package fields. Focus goes to the title so the search box does not start focused.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.adapter.TopicAdapter;
import com.huawei.android.dsm.notepad.storage.book.TopicDao;

import java.util.List;

/**
 * <li>Class Name: TopicActivity.</li>
 * <li>Description: shows the stored topics with a search input.</li>
 * <li>Super Classes: Activity.</li>
 */

public class TopicActivity extends Activity {

    /**
     * titleView.
     * */
    private TextView titleView;

    /**
     * search input.
     * */
    EditText searchInput;

    /**
     * topics.
     * */
    List topics;

    /**
     * adapter.
     * */
    TopicAdapter adapter;

    /**
     * topic List.
     * */
    private ListView topicList;

    /**
     * clear button.
     * */
    ImageView clearButton;

    /**
     * One watcher per activity, bound to this instance so it can reach topics and adapter.
     */
    private TextWatcher searchWatcher = new TopicSearchWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_main);
        titleView = (TextView) findViewById(R.id.topic_title);
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        titleView.requestFocus();
        titleView.requestFocusFromTouch();

        searchInput = (EditText) findViewById(R.id.search_input_text);
        searchInput.clearFocus();
        SharpCharFilter sharpCharFilter = new SharpCharFilter(this);

        // Input passes the 200-character length limit first and then SharpCharFilter.
        InputFilter[] fs = new InputFilter[2];
        fs[0] = new InputFilter.LengthFilter(200);
        fs[1] = sharpCharFilter;
        searchInput.setFilters(fs);
        searchInput.addTextChangedListener(searchWatcher);

        topics = TopicDao.queryAllTopics(getContentResolver());
        adapter = new TopicAdapter(this, topics);

        topicList = (ListView) findViewById(R.id.topic_list);
        topicList.setAdapter(adapter);

        topicList.setOnItemClickListener(new TopicItemClickListener(this));

        clearButton = (ImageView) findViewById(R.id.topic_clear);
        clearButton.setOnClickListener(new TopicClearClickListener(this));
    }

}
