/*
 * Shows the notebooks that match a keyword search and lets the user open or delete them. onCreate
 * reads the search type and keywords from the intent extras, and onResume reruns the query each
 * time the activity returns to the front, then rebinds the list. A click opens a notebook and a
 * long click offers deletion. Either action first goes through a password dialog when the
 * notebook's password column is non-empty, with mCurrentClickBook carrying the chosen row into the
 * dialog's callback. Deleting removes the notebook row, its directory and its type-specific child
 * rows, then refreshes the count in the title.
 */
package com.huawei.android.dsm.notepad.storage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.ListModeAdapter;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistActivity;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordDialog;
import com.huawei.android.dsm.notepad.storage.db.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.db.NoteBookDbHelper;
import com.huawei.android.dsm.notepad.storage.db.PageDbHelper;
import com.huawei.android.dsm.notepad.util.Util;

import java.util.ArrayList;

public class SearchResultActivity extends Activity {
    /**
     * bundle key, the value is search by SUBJECT,CONTENT, or ALL.
     */
    public static String SEARCH_TYPE = "searchresultInt";

    /**
     * bundle key,the value is the key words.
     */
    public static String SEARCH_KEY_WORDS = "searchresultString";
    
    /**
     * Values for SEARCH_TYPE; any other value runs no query and leaves the title at "(0)".
     */
    public static final int SEARCH_BY_SUBJECT = 1;
    public static final int SEARCH_BY_CONTENT = 2;
    public static final int SEARCH_BY_ALL = 3;
    
    /**
     * Status passed to openBook; for type 0 it selects the view activity rather than the editing
     * one.
     */
    private final static int BOOK_VIEW = 0;
    
    private int mSearchType;
    private String mKeyWords;
    
    private ListView mBookList;
    private TextView mTitle;
    private Resources res;
    
    /**
     * Null until the first query; it is replaced on every resume.
     */
    private ArrayList<ContentValues> mSearchBooks = null;
    
    private ListModeAdapter mListModeAdapter;
    
    /**
     * cryptoguard dialog.
     */
    protected PasswordDialog mCryptoguardDlg;
    
    /**
     * record the notebook which you click selected.
     */
    protected ContentValues mCurrentClickBook;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);
        
        res = getResources();
        mTitle = (TextView) findViewById(R.id.search_title);
        
        // The launching intent must carry both extras, read here once per creation.
        Bundle b = getIntent().getExtras();
        mSearchType = b.getInt(SEARCH_TYPE);
        mKeyWords = b.getString(SEARCH_KEY_WORDS);
    }
    
    @Override
    protected void onResume() {
        // Results from an earlier resume are cleared and the old adapter notified, because a new
        // adapter is set below only when the query finds rows.
        if (mSearchBooks != null) {
            mSearchBooks.clear();
            if (mListModeAdapter != null) {
                mListModeAdapter.notifyDataSetChanged();
            }
        }
        // The title starts at "(0)" and is rewritten only when rows are found.
        mTitle.setText(res.getString(R.string.search_result) + "(" + 0 + ")");
        
        switch (mSearchType) {
        case SEARCH_BY_SUBJECT:
            mSearchBooks = (ArrayList<ContentValues>) 
                    NoteBookDbHelper.findBySubject(mKeyWords, getContentResolver());
            break;
        case SEARCH_BY_CONTENT:
            mSearchBooks = (ArrayList<ContentValues>) 
                    NoteBookDbHelper.findByDescription(mKeyWords, getContentResolver());
            break;
        case SEARCH_BY_ALL:
            mSearchBooks = (ArrayList<ContentValues>) 
                    NoteBookDbHelper.findBySubjectAndDescription(mKeyWords, getContentResolver());
            break;
        default:
            break;
        }
        
        // A null or empty result skips binding; for example, 3 matches give the title suffix
        // "(3)".
        if (null != mSearchBooks && 0 != mSearchBooks.size()) {
            int ammount = mSearchBooks.size();
            mTitle.setText(res.getString(R.string.search_result) + "(" + ammount + ")");
            
            mListModeAdapter = new ListModeAdapter(this, mSearchBooks, null);
            mBookList = (ListView) findViewById(R.id.listview);
            mBookList.setAdapter(mListModeAdapter);
            mBookList.setOnItemClickListener(mBookClickListener);
            mBookList.setOnItemLongClickListener(mBookLongClickListener);
        }
        super.onResume();
    }
    
    /**
     * A flag of 0 (OPEN) opens the book in view mode, and any other value deletes it. A wrong
     * password shows a toast and a null input does nothing. The second listener has an empty body,
     * so cancelling runs no code here.
     */
    private void showCheckDlg(final String pwdInDb, final int flag) {
        mCryptoguardDlg = new PasswordDialog(this, 
                this.getLayoutInflater(),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        String pwdInput = mCryptoguardDlg.getPassword();
                        if (pwdInput != null) {
                            if (pwdInput.equals(pwdInDb)) {
                                if (flag == 0) {
                                    openBook(mCurrentClickBook, BOOK_VIEW);
                                } else {
                                    deleteBook(mCurrentClickBook);
                                }
                            } else {
                                Toast.makeText(SearchResultActivity.this, "error password,please reinput", 
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        return;
                    }
                },
                new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                }
        );
        mCryptoguardDlg.setInputHint(R.string.cryptoguard_inputpwd);
        mCryptoguardDlg.showDefaultTip();
    }
    
    /**
     * Maps the type column to an activity. Type 0 goes to CommonViewActivity for BOOK_VIEW and to
     * CommonActivity otherwise. Types 1 to 3 go to CommonViewActivity regardless of status, 4 to
     * FingerpaintActivity, and 5 to ChecklistActivity with extra type 0. Any other type starts
     * nothing.
     */
    private void openBook(ContentValues book, final int status) {
        Intent intent = null;
        int type = book.getAsInteger("type");
        switch (type) {
            case 0:
                if (BOOK_VIEW == status) {
                    intent = new Intent(this, CommonViewActivity.class);
                } else {
                    intent = new Intent(this, CommonActivity.class);
                }
                break;
            case 1:
            case 2:
            case 3:
                intent = new Intent(this, CommonViewActivity.class);
                break;
            case 4:
                intent = new Intent(this, FingerpaintActivity.class);
                break;
            case 5:
                intent = new Intent(this, ChecklistActivity.class);
                intent.putExtra("type", 0);
                break;
            default:
                break;
        }
        
        if (null != intent) {
            // Every started activity receives the same three extras: id, store path and cover
            // path.
            intent.putExtra("notebook_id", book.getAsInteger("_id"));
            intent.putExtra("store_path", book.getAsString("store_path"));
            intent.putExtra("cover_path", book.getAsString("cover_path"));
            startActivity(intent);
        }
    }
    
    /**
     * Deletes the database row first and notifies the widget, then drops the entry from the list
     * and refreshes the title, then deletes the store_path directory, and last removes child rows:
     * pages for type 4, checklist items for type 5.
     */
    private void deleteBook(ContentValues book) {
        int id = book.getAsInteger("_id");
        NoteBookDbHelper.deleteNoteBookById(id, getContentResolver());
        Util.notifyWidget(getApplicationContext());
        // book is the instance taken from mSearchBooks, so remove finds it.
        mSearchBooks.remove(book);
        notifyDataChanged();
        String bookPath = book.getAsString("store_path");
        FileManager.deleteDirectory(bookPath);
        
        int type = book.getAsInteger("type");
        switch (type) {
            case 4:
                PageDbHelper.deletePages(id, getContentResolver());
                break;
        
            case 5:
                CheckListItemDbHelper.deleteCheckListItemsById(id, getContentResolver());
                break;
            default:
                break;
        }
    }
    
    /**
     * Needs mListModeAdapter, which is set whenever a row exists to delete, because rows only
     * appear after onResume binds an adapter.
     */
    private void notifyDataChanged() {
        mListModeAdapter.notifyDataSetChanged();
        int ammount = mSearchBooks.size();
        // Keeps the title count in step with the list after a removal.
        mTitle.setText(res.getString(R.string.search_result) + "(" + ammount + ")");
    }
    
    /**
     * Flags for showCheckDlg; OPEN equals 0, the value it tests for opening.
     */
    private final int OPEN = 0;
    private final int DELETE = 1;
    
    private final AdapterView.OnItemClickListener mBookClickListener = 
            new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes mSearchBooks directly because the adapter was built over that list.
            // The row is kept in a field so the password dialog's callback can reach it.
            mCurrentClickBook = mSearchBooks.get(position);
            String pwdInDb = mCurrentClickBook.getAsString("password");
            if (!TextUtils.isEmpty(pwdInDb)) {
                showCheckDlg(pwdInDb, OPEN);
            } else {
                openBook(mCurrentClickBook, BOOK_VIEW);
            }
        }
    };
    
    private final AdapterView.OnItemLongClickListener mBookLongClickListener = 
            new AdapterView.OnItemLongClickListener() {
        
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // A one-entry menu, so which is 0 for its only item. Returning true consumes the long
            // press.
            new AlertDialog.Builder(SearchResultActivity.this).
                    setItems(new String[] {"delele"}, 
                            new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                            case 0:
                                // The row is looked up when the menu item is chosen, using the
                                // position captured at the long press.
                                mCurrentClickBook = mSearchBooks.get(position);
                                String pwdInDb = mCurrentClickBook.getAsString("password");
                                if (!TextUtils.isEmpty(pwdInDb)) {
                                    showCheckDlg(pwdInDb, DELETE);
                                } else {
                                    deleteBook(mCurrentClickBook);
                                }
                                break;
        
                            default:
                                break;
                            }
        
                        }
                    }).show();
            return true;
        }
    };
}
