/*
 * Collects the title, location, companions, labels, description and category for a voice or image
 * record, then either returns them to the caller, saves them, or deletes the record. onCreate
 * reads the book id and paths from the intent, reads the book type, builds a default title and
 * picks the label separator. It then builds the label input, loads stored tags and restores
 * earlier input from the extras, in that order. Labels live both in the labels list and as views
 * in labelLayout, with labelInput kept as the last child. A location comes either from
 * GPSActivity's result or from LocationFetcher through the GPS callback and handler into
 * showResolvedAddress.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.FlowLayout;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.TagScrollView;
import com.huawei.android.dsm.notepad.category.SelectCategoryActivity;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.gps.AddressCallback;
import com.huawei.android.dsm.notepad.page.common.gps.GPSActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GPSUtil;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.TopicDao;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.MediaTypes;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <li>Class Name: SetVoiceImageInfoActivity.</li>
 * <li>Description: activity to set the information of the new voice record or image record.</li>
 * <li>Super Classes: Activity.</li>
 */
public class SetVoiceImageInfoActivity extends Activity implements View.OnClickListener {

    /**
     * gps result from gps map.
     */
    private static final int RESULT_GPS = 1;

    /**
     * contact picked from the contacts.
     */
    private static final int RESULT_CONTRACT = 2;

    /**
     * result code when the user cancels.
     */
    private static final int RESULT_CANCEL = 3;

    /**
     * select category on edit page.
     */
    private static final int RESULT_CATEGORY = 4;

    /**
     * people selected for "with someone".
     */
    private static final int REQUEST_WITHSOMEONE_SELECTED = 2011;

    /**
     * the bookId of the book.
     */
    int notebookId;

    /**
     * the storePath of the book.
     */
    String storePath;

    /**
     * the record path of the book.
     */
    String recordPath;

    /**
     * the list of path of pictures.
     */
    ArrayList picturesPath = new ArrayList();

    /**
     * the list of labels for this book.
     */
    ArrayList labels = new ArrayList();

    /**
     * the address of gps in the book.
     */
    String gpsAddress;

    /**
     * the longitude of gps in the book.
     */
    Double longitude;

    /**
     * the latitude of gps in the book.
     */
    Double latitude;

    /**
     * the current location.
     */
    Location currentLocation;

    /**
     * the title of the book.
     * */
    EditText titleEdit;

    /**
     * the location of this book.
     * */
    EditText locationEdit;

    /**
     * the remove button of location.
     * */
    ImageView removeLocationImage;

    /**
     * with someone who wrote this book.
     * */
    EditText withSomeoneEdit;

    /**
     * desc of the book.
     * */
    EditText descEdit;

    /**
     * the gpsLayout of the book.
     * */
    View gpsLayout;

    /**
     * outer scroll view.
     * */
    ScrollView outerScrollView;

    /**
     * scroll view of the labels.
     */
    TagScrollView tagScrollView;

    /**
     * Flow layout for the label area: one view per label, labelInput as the last child, and after
     * the first label a hint TextView at index 0.
     */
    FlowLayout labelLayout;

    /**
     * Built once by setupLabelInput, then removed and re-added after every new label so it stays
     * after the label views.
     */
    AutoCompleteTextView labelInput;

    /**
     * context.
     * */
    Context context;

    /**
     * inflater of the layout.
     * */
    private LayoutInflater inflater;

    /**
     * back button.
     * */
    private ImageButton backButton;

    /**
     * all tags.
     * */
    private ArrayList allTags = new ArrayList();

    /**
     * separator between labels.
     */
    private String separator;

    /**
     * -1 means the folder is not known yet; the select_category click looks it up, and the
     * category result replaces it.
     */
    long folderId = -1;

    /**
     * Book type from the database row; it stays 6 when the row or its type is missing, and 9
     * switches the default title prefix.
     */
    private int type = 6;

    private View.OnTouchListener labelAreaTouchListener = new InputTouchListener(this);

    private View.OnTouchListener descTouchListener = new ScrollTouchListener(this);

    /**
     * <li>Function Name: showToast.</li>
     * <li>Description: show a long toast with the message.</li>
     */
    final void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * <li>Function Name: readIntentExtras.</li>
     * <li>Description: restore the entered information and the focus from the intent extras.</li>
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent there is nothing to restore, so the title gets focus with the cursor
        // after its text.
        if (intent == null) {
            titleEdit.requestFocus();
            Editable etext = titleEdit.getText();
            Selection.setSelection(etext, etext.length());
            return;
        }

        // The keys read here are the ones returnResult writes, so a round trip through the caller
        // restores the form.
        Bundle bd = intent.getExtras();
        if (bd != null) {
            String title = bd.getString("title");
            if (!TextUtils.isEmpty(title)) {
                titleEdit.setText(title);
            }

            String gpsInfo = bd.getString("gpsInfo");
            if (!TextUtils.isEmpty(gpsInfo)) {
                locationEdit.setText(gpsInfo);
                locationEdit.setEnabled(true);
            }

            String withSomeone = bd.getString("withsome");
            if (!TextUtils.isEmpty(withSomeone)) {
                withSomeoneEdit.setText(withSomeone);
            }

            String labels = bd.getString("label");
            if (!TextUtils.isEmpty(labels)) {
                // Needs separator to be set first, which onCreate does before calling this. String
                // "a;b;" split on ";" gives a and b, because split drops the trailing empty piece;
                // addLabel skips labels already loaded from the database.
                String[] label = labels.split(separator);
                int size = label.length;
                for (int i = 0; i < size; i++) {
                    addLabel(label[i]);
                }
            }

            String desc = bd.getString("desc");
            if (!TextUtils.isEmpty(desc)) {
                descEdit.setText(desc);
            }
            // recovery labelinput text
            String labelTmpStr = bd.getString("label_tmp");
            // Restores text the user typed but did not turn into a label, then recomputes the hint
            // for the non-empty input.
            if (!TextUtils.isEmpty(labelTmpStr)) {
                labelInput.setText(labelTmpStr);
                updateLabelHint();
            }

            // last_focus
            Integer focusedIndex = bd.getInt("focused_index");
            if (focusedIndex != null) {
                // Indexes 0 to 4 match the order returnResult uses when it records the focused
                // field.
                switch (focusedIndex) {
                    case 0:
                        titleEdit.requestFocus();
                        titleEdit.setSelection(titleEdit.getText().length());
                        break;
                    case 1:
                        locationEdit.requestFocus();
                        locationEdit.setSelection(locationEdit.getText().length());
                        break;
                    case 2:
                        withSomeoneEdit.requestFocus();
                        withSomeoneEdit.setSelection(withSomeoneEdit.getText().length());
                        break;
                    case 3:
                        labelInput.requestFocus();
                        labelInput.setSelection(labelInput.getText().length());
                        break;
                    case 4:
                        descEdit.requestFocus();
                        descEdit.setSelection(descEdit.getText().length());
                        break;
                    default:
                        titleEdit.requestFocus();
                        titleEdit.setSelection(titleEdit.getText().length());
                        break;
                }
            }

        }

    }

    /**
     * Adds one label: records it in labels, inflates a tag view whose cancel icon removes it, and
     * re-appends labelInput after it.
     */
    final void addLabel(String tag) {

        // Matching is exact, so "a" and "a " are different labels, but a whitespace-only tag is
        // rejected; either way the input is cleared.
        if (labels.contains(tag) || TextUtils.isEmpty(tag.trim())) {
            labelInput.setText("");
            return;
        }
        labels.add(tag);

        View v = inflater.inflate(R.layout.tag_item, null);
        TextView textView = (TextView) v.findViewById(R.id.textview);
        textView.setText(tag);
        View.OnClickListener listener = new RecordViewRemover(SetVoiceImageInfoActivity.this, v, tag);
        v.findViewById(R.id.cancel_image).setOnClickListener(listener);
        v.setTag(tag);
        // separate Add
        labelLayout.removeView(labelInput);
        labelLayout.addView(v);
        setupLabelInput();

        // A count of 2 means one label plus the input, which only happens for the first label
        // before the hint exists. The second label then gives hint, two labels and input, which is
        // 4, so the hint is added once.
        if (labelLayout.getChildCount() == 2) {
            TextView tagdesc = new TextView(context);
            tagdesc.setGravity(Gravity.CENTER_VERTICAL);
            tagdesc.setText(R.string.tag_hint);
            tagdesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tagdesc.setTextColor(Color.BLACK);
            labelLayout.addView(tagdesc, 0);
        }
    }

    /**
     * <li>Function Name: requestLocation .</li>
     * <li>Description: request location.</li>
     */
    private void requestLocation() {
        // Fails fast with a toast when neither GPS nor network location is enabled; otherwise it
        // starts an asynchronous fetch whose result arrives through LocationResultListener.
        LocationManager manager = (LocationManager) (getSystemService(Context.LOCATION_SERVICE));
        boolean enableGps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean enableNetwork = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!enableGps && !enableNetwork) {
            NotepadLogger.writeLog("SetVoiceImageInfoActivity", "Gps or network is not valid.");
            showToast(getString(R.string.gps_unavilable));
        } else {
            Toast.makeText(this, getString(R.string.reg_wait), Toast.LENGTH_LONG).show();
            LocationFetcher.requestLocation(this, new LocationResultListener(this));
        }
    }

    /**
     * callback for the resolved gps address.
     * */
    AddressCallback gpsListener = new GpsResultCallback(this);

    /**
     * message handler of this activity.
     */
    Handler handler = new GpsResultHandler(this);

    /**
     * <li>Function Name: showResolvedAddress.</li>
     * <li>Description: show the resolved address and store it with the current location.</li>
     */
    static void showResolvedAddress(SetVoiceImageInfoActivity activity, Message message) {
        // Runs for a resolved-address message and does nothing once the activity is finishing or
        // before a location is known. The lat and lng values are boxed from primitives, so only
        // message.obj can really be null.
        if (activity.isFinishing() || activity.currentLocation == null) {
            return;
        }
        Double lat = activity.currentLocation.getLatitude();
        Double lng = activity.currentLocation.getLongitude();
        if (lat == null || lng == null || message.obj == null) {
            return;
        }
        String address = (String) message.obj;
        // A non-empty address is shown, the location field is enabled, and address and coordinates
        // are remembered for saveChangedAddress. The topic row is updated when queryTopicId finds
        // one (id >= 0), otherwise a new topic is inserted.
        if (!TextUtils.isEmpty(address)) {
            activity.locationEdit.setText(address);
            activity.locationEdit.setEnabled(true);
            activity.gpsAddress = address;
            activity.latitude = lat;
            activity.longitude = lng;
            int topicId = TopicDao.queryTopicId(activity.getContentResolver(), address);
            if (topicId >= 0) {
                TopicDao.updateTopicById(activity.getContentResolver(), address, topicId);
            } else {
                TopicDao.insertTopic(activity.getContentResolver(), address);
            }
        }
        // Stores one GPS row per book with distance 0: it is inserted when the book has none and
        // updated otherwise.
        if (!TextUtils.isEmpty(address) && activity.notebookId >= 0) {
            ContentValues values = new ContentValues();
            values.put("address", address);
            values.put("Latitude", lat);
            values.put("mLongitude", lng);
            values.put("bookId", Integer.valueOf(activity.notebookId));
            values.put("distance", Float.valueOf(0.0F));
            ContentResolver resolver = activity.getContentResolver();
            if (GpsAddressDao.findByBookId(Integer.valueOf(activity.notebookId), resolver) == null) {
                GpsAddressDao.insertAddress(values, resolver);
            } else {
                GpsAddressDao.updateByBookId(values, resolver, Integer.valueOf(activity.notebookId));
            }
        }
    }

    /**
     * <li>Function Name: saveChangedAddress.</li>
     * <li>Description: store the address when the user edited the located one.</li>
     */
    static void saveChangedAddress(SetVoiceImageInfoActivity activity) {
        // Writes only when the user changed a located address. The edited text is stored with the
        // originally located coordinates; for example, located "A St" edited to "A St 5" updates
        // the book's row to "A St 5" at the same lat/lng. gpsAddress is not updated, so a later
        // call writes again.
        String address = activity.locationEdit.getText().toString();
        if (!TextUtils.isEmpty(activity.gpsAddress) && !TextUtils.isEmpty(address) && activity.latitude != null
                && activity.longitude != null && activity.notebookId >= 0 && !activity.gpsAddress.equals(address)) {
            ContentValues values = new ContentValues();
            values.put("address", address);
            values.put("Latitude", activity.latitude);
            values.put("mLongitude", activity.longitude);
            values.put("bookId", Integer.valueOf(activity.notebookId));
            values.put("distance", Float.valueOf(0.0F));
            ContentResolver resolver = activity.getContentResolver();
            if (GpsAddressDao.findByBookId(Integer.valueOf(activity.notebookId), resolver) == null) {
                GpsAddressDao.insertAddress(values, resolver);
            } else {
                GpsAddressDao.updateByBookId(values, resolver, Integer.valueOf(activity.notebookId));
            }
        }
    }

    /**
     * <li>Function Name: returnResult.</li>
     * <li>Description: return the entered information and the focused field to the caller.</li>
     */
    private void returnResult() {
        // Packs the form into extras under the keys readIntentExtras reads; empty fields are left
        // out, and the activity finishes.
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        String title = titleEdit.getText().toString();
        if (!TextUtils.isEmpty(title)) {
            extras.putString("title", title);
        }

        String location = locationEdit.getText().toString();
        if (!TextUtils.isEmpty(location)) {
            extras.putString("gpsInfo", location);
        }
        String withSomeone = withSomeoneEdit.getText().toString();
        if (!TextUtils.isEmpty(withSomeone)) {
            extras.putString("withsome", withSomeone);
        }
        // Each label is followed by the separator, so ["a","b"] with ";" gives "a;b;"; the
        // trailing separator is harmless when the caller's split drops the empty tail.
        String labelStr = "";
        for (String label : (ArrayList<String>) labels) {
            labelStr += label + separator;
        }
        // label recoveryData
        String labelTmp = labelInput.getText().toString();
        if (!TextUtils.isEmpty(labelTmp)) {
            extras.putString("label_tmp", labelTmp);
        }
        if (!TextUtils.isEmpty(labelStr)) {
            extras.putString("label", labelStr);
        }

        String desc = descEdit.getText().toString();
        if (!TextUtils.isEmpty(desc)) {
            extras.putString("desc", desc);
        }
        // record focus
        int focusedIndex = 0;
        if (titleEdit != null && titleEdit.hasFocus()) {
            focusedIndex = 0;
        } else if (locationEdit != null && locationEdit.hasFocus()) {
            focusedIndex = 1;
        } else if (withSomeoneEdit != null && withSomeoneEdit.hasFocus()) {
            focusedIndex = 2;
        } else if (labelInput != null && labelInput.hasFocus()) {
            focusedIndex = 3;
        } else if (descEdit != null && descEdit.hasFocus()) {
            focusedIndex = 4;
        }
        extras.putInt("focused_index", focusedIndex);

        intent.putExtras(extras);

        // The back path reports result code 2 with data, while the cancel button reports
        // RESULT_CANCEL (3) without data.
        setResult(2, intent);
        finish();
    }

    /**
     * Creates the input and its listeners only on the first call; every call appends it to
     * labelLayout. Callers must have detached it beforehand, because adding a view that already
     * has a parent throws IllegalStateException.
     */
    private void setupLabelInput() {
        if (labelInput == null) {
            labelInput = new AutoCompleteTextView(context);
            labelInput.setSingleLine();
            labelInput.setFocusable(true);

            labelInput.setBackgroundDrawable(null);
            labelInput.setCursorVisible(true);
            InputFilter[] fs = new InputFilter[1];
            // Caps a single label at 30 characters as it is typed.
            fs[0] = new InputFilter.LengthFilter(30);
            labelInput.setFilters(fs);
            labelInput.setDropDownAnchor(R.id.voiceimage_label_setting_layout);
            labelInput.setOnKeyListener(new TagKeyListener(this));
            labelInput.setOnClickListener(new InputToggleClickListener(this));
            labelInput.setOnItemClickListener(new TagItemClickListener(this));
            labelInput.setOnFocusChangeListener(new SelectedBackgroundFocusListener(this));
        }

        labelLayout.addView(labelInput);
        // A fresh adapter over allTags is set on every call; allTags is filled by loadLabels,
        // which onCreate runs after the first call.
        labelInput.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, allTags));
        labelInput.requestFocus();
        updateLabelHint();
    }

    /**
     * <li>Function Name: loadLabels.</li>
     * <li>Description: loadLabels.</li>
     */
    private void loadLabels() {
        // allTags gets every stored tag for suggestions, and the note's own tags go through
        // addLabel after labels is cleared.
        allTags.addAll(DirtyTagStore.getAllTags(context.getContentResolver()));
        List<String> labelList = DirtyTagStore.getNoteTags(getContentResolver(), notebookId);
        labels.clear();
        for (String tag : labelList) {
            addLabel(tag);
        }
    }

    /**
     * <li>Function Name: getStatusBarHeight.</li>
     * <li>Description: get StatusBarHeight.</li>
     */
    final int getStatusBarHeight() {
        // Reads the platform status_bar_height dimension by reflection; any failure is logged and
        // the method returns 0.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return statusBarHeight;
    }

    /**
     * Changes the hint only while the input is empty: tag_hint when the input is the layout's only
     * child, otherwise a single-space hint.
     */
    protected final void updateLabelHint() {
        if (TextUtils.isEmpty(labelInput.getText())) {
            if (labelLayout.getChildCount() == 1 && TextUtils.isEmpty(labelInput.getText())) {
                labelInput.setHint(getString(R.string.tag_hint));
            } else {
                labelInput.setHint(" ");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_GPS:
                if (data != null) {
                    String gps = data.getStringExtra("gps");
                    String longitudeStr = data.getStringExtra("longitude");
                    String latitudeStr = data.getStringExtra("latitude");
                    // All three extras must be present; parseDouble throws NumberFormatException
                    // when a coordinate string is not a number.
                    if (!TextUtils.isEmpty(gps) && !TextUtils.isEmpty(longitudeStr)
                            && !TextUtils.isEmpty(latitudeStr)) {
                        locationEdit.setText(gps);
                        locationEdit.setEnabled(true);
                        gpsAddress = gps;
                        latitude = Double.parseDouble(latitudeStr);
                        longitude = Double.parseDouble(longitudeStr);
                    }

                }
                break;

            case RESULT_CONTRACT:
                if (data != null && data.getData() != null) {
                    Uri contactData = data.getData();
                    String name = CommonBookLogic.getInstance().getContactsNameByUri(this, contactData);
                    if (name != null && !TextUtils.isEmpty(name)) {
                        // Runs of whitespace become underscores and the name becomes a mention
                        // with a trailing space, so "Ann  Lee" is appended as "@Ann_Lee ".
                        name = name.trim().replaceAll("\\s+", "_");
                        if (!TextUtils.isEmpty(name)) {
                            name = "@" + name.trim() + " ";
                            withSomeoneEdit.append(name);
                        }
                    }
                }
                break;
            case REQUEST_WITHSOMEONE_SELECTED:
                if (data != null && data.getSerializableExtra("NOTEPAD") != null) {
                    ArrayList<String> results = (ArrayList<String>) data.getSerializableExtra("NOTEPAD");
                    for (String result : results) {
                        if (!TextUtils.isEmpty(result)) {
                            // Only the text before the first "@@" is used, so "Bob@@123" appends
                            // "@Bob "; entries without "@@" are skipped.
                            int location = result.indexOf("@@");
                            if (location >= 0) {
                                result = result.substring(0, location);
                                if (!TextUtils.isEmpty(result)) {
                                    String name = "@" + result.trim() + " ";
                                    withSomeoneEdit.append(name);
                                }
                            }
                        }
                    }
                }
                break;
            case RESULT_CATEGORY:
                if (data != null && data.getExtras() != null) {
                    // Keeps the current folderId when the extra is missing.
                    folderId = data.getLongExtra("folder_id", folderId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.voiceimage_back:
                returnResult();
                break;
            case R.id.select_category:
                // The folder is looked up from the book only once; later clicks reuse the known
                // value.
                if (folderId == -1) {
                    folderId = BookDbHelper.folderIdById(notebookId, getContentResolver());
                }
                Intent intent = new Intent(this, SelectCategoryActivity.class);
                intent.putExtra("folder_id", folderId);
                intent.putExtra("_id", (long) notebookId);
                intent.putExtra("is_from_edit_view", true);
                startActivityForResult(intent, RESULT_CATEGORY);
                break;
            case R.id.location_btn:
                // Probes for the maps library: if it is present the user picks on GPSActivity's
                // map, otherwise the device location is fetched directly.
                boolean mapExist = true;
                try {
                    Class.forName("com.google.android.maps.MapActivity");
                } catch (Exception e) {
                    mapExist = false;
                }
                if (mapExist) {
                    Intent gpsIntent = new Intent(SetVoiceImageInfoActivity.this, GPSActivity.class);
                    gpsIntent.putExtra("bookId", notebookId);
                    startActivityForResult(gpsIntent, RESULT_GPS);
                } else {
                    requestLocation();
                }
                break;
            case R.id.with_someone_btn:
                Intent target = new Intent();
                target.setAction(Intent.ACTION_PICK);
                target.setData(ContactsContract.Contacts.CONTENT_URI);
                // Picks a contact; with no activity to handle the pick, the exception is logged
                // and nothing else happens.
                try {
                    startActivityForResult(target, RESULT_CONTRACT);
                } catch (ActivityNotFoundException ex) {
                    // contacts app not installed
                    NotepadLogger.logException(null, ex);
                }
                break;
            case R.id.save_btn:
                // Text still in the label input is turned into a label first, so it is saved with
                // the rest.
                if (!TextUtils.isEmpty(labelInput.getText().toString())) {
                    addLabel(labelInput.getText().toString());
                    labelInput.setText("");
                    updateLabelHint();
                }
                SaveRecordRunnable saveRunnable = new SaveRecordRunnable(this);
                ExitCallback exitCallback = new ExitCallback(this);
                // The save runs behind a cancelable progress dialog that reports through handler;
                // SaveRecordRunnable and ExitCallback receive this activity.
                NotepadUtils.showProgressDialogCancelable(SetVoiceImageInfoActivity.this,
                        getString(R.string.backgroud_job_title),
                        getString(R.string.saving_note),
                        saveRunnable, exitCallback, handler, false);
                break;
            case R.id.cancel_btn:
                // delete sqlite data
                ContentResolver resolver = getContentResolver();
                // Cancel removes the book's database row and its stored files before reporting
                // RESULT_CANCEL.
                BookDbHelper.deleteBookSynced((long) notebookId, resolver);

                // delete stored files
                FileManager.deleteDirectory(storePath);

                setResult(RESULT_CANCEL);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_voiceimage_info);
        context = this;
        inflater = LayoutInflater.from(context);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // A missing notebook_id gives 0, which later makes the default title use the current
            // time.
            notebookId = intent.getIntExtra("notebook_id", 0);
            storePath = intent.getStringExtra("store_path");
            recordPath = intent.getStringExtra("record_path");
            picturesPath = intent.getStringArrayListExtra("pictures_path");

            // get book type from database
            ContentValues value = BookDbHelper.queryBookById((long) notebookId, getContentResolver());
            // type changes only when the book row exists and has a type value.
            if (value != null) {
                Integer iType = value.getAsInteger("type");
                if (iType != null) {
                    type = iType.intValue();
                }
            }
        }

        titleEdit = (EditText) findViewById(R.id.title_et);
        locationEdit = (EditText) findViewById(R.id.location_et);
        removeLocationImage = (ImageView) findViewById(R.id.location_iv_remove);
        withSomeoneEdit = (EditText) findViewById(R.id.with_someone_et);
        outerScrollView = (ScrollView) findViewById(R.id.outer_scrollview);
        tagScrollView = (TagScrollView) findViewById(R.id.voiceimage_scroll_view);
        descEdit = (EditText) findViewById(R.id.desc_et);
        descEdit.setOnTouchListener(descTouchListener);
        gpsLayout = findViewById(R.id.gps_layout);
        // The location field stays disabled until an address is restored, picked or resolved; each
        // of those paths enables it.
        locationEdit.setEnabled(false);
        locationEdit.addTextChangedListener(new ClearButtonTextWatcher(this));
        locationEdit.setOnFocusChangeListener(new SecondFocusBackgroundListener(this));
        removeLocationImage.setOnClickListener(new ClearDraftClickListener(this));

        // The default title is a type-based prefix plus the date as yyyy-MM-dd. That date is the
        // book's build time for ids above 0 and the current time otherwise.
        String defaultName = (9 == type) ? getString(R.string.music_album)
                : getString(R.string.audio_photo_mark);

        String defaultTime = NotepadUtils.formatDate(
                notebookId > 0 ? BookDbHelper.buildTimeById(notebookId, getContentResolver())
                        : System.currentTimeMillis(), "yyyy-MM-dd");
        String defaultTitle = defaultName + defaultTime;

        titleEdit.setText(defaultTitle);

        // The ASCII semicolon is used only when currentLocale is the Locale.ENGLISH instance
        // itself, since == compares references; every other case uses the full-width semicolon.
        if (MediaTypes.currentLocale != null) {
            if (MediaTypes.currentLocale == Locale.ENGLISH) {
                separator = ";";
            } else {
                separator = "\uff1b";
            }
        } else {
            separator = "\uff1b";
        }

        backButton = (ImageButton) findViewById(R.id.voiceimage_back);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        findViewById(R.id.select_category).setOnClickListener(this);
        findViewById(R.id.location_btn).setOnClickListener(this);
        findViewById(R.id.with_someone_btn).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);

        labelLayout = (FlowLayout) findViewById(R.id.voiceimage_label_setting_layout);

        // Must run before loadLabels, because addLabel removes and re-adds labelInput and reads it
        // without a null check.
        setupLabelInput();

        loadLabels();

        labelLayout.setOnTouchListener(labelAreaTouchListener);
        // Runs after loadLabels, so restored labels are merged with stored ones and duplicates are
        // dropped by addLabel.
        readIntentExtras();

        // Starts an automatic lookup only when nothing restored a location, the feature is on and
        // the network check passes.
        if (TextUtils.isEmpty(locationEdit.getText().toString()) && AppConfig.isFeatureEnabled()) {
            if (GPSUtil.isNetworkReadyWithToast(this)) {
                requestLocation();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the form to the caller and then still lets the superclass handle the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            returnResult();
        }
        return super.onKeyDown(keyCode, event);
    }
}
