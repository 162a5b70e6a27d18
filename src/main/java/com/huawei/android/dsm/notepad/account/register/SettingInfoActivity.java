/*
 * Collects a newly registered user's profile (an icon from the gallery or camera, a nickname, a
 * gender, and an email prefilled from the first Google account) and uploads it from a background
 * thread. Button clicks launch the picker or camera through startActivityForResult.
 * onActivityResult stores the returned Intent in mResultData and posts a message to
 * mSettingHandler, whose handling decodes the image into mPhoto and its JPEG bytes into
 * mImageBytes. The end button runs verifyInfo, starts SendRequestThread, sets the "hasComplete"
 * preference to true and finishes this screen along with any RegisterActivity. The thread uploads
 * the icon, then sends two profile requests, and reports failures back to the handler, which shows
 * toasts.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.AccountMainActivity;
import com.huawei.android.dsm.notepad.account.xml.UpDateMyProfileHttpHelper;
import com.huawei.android.dsm.notepad.account.xml.UpdateProfileHttpHelper;
import com.huawei.android.dsm.notepad.account.xml.UploadImageHttpHelper;
import com.huawei.android.dsm.notepad.account.xml.UploadJsonObject;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;
import com.huawei.android.dsm.notepad.util.FusionField;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.JsonUtils;
import com.huawei.android.dsm.notepad.util.NotepadServerConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;

/**
 * The back key is consumed in dispatchKeyEvent, so the end button, or request code 3 in
 * onActivityResult, is the way this screen closes.
 */
public class SettingInfoActivity extends AccountMainActivity {
    private static final String TAG = "SettingInfoActivity";

    /** activity result of choosing icon */
    private static final int PICK_IMAGE = 1;

    /** activity result of capturing icon */
    private static final int CAPTUER_IMAGE = 2;

    /** handler message when choose icon */
    public static final int CHOOSE_ICON = 2;

    /** handler message when capture icon */
    public static final int CAPTUER_ICON = 3;

    /** handler message when upload notepad icon failed */
    public static final int FAIL_UPLOAD_ICON = 4;

    /** hanler message when upload profile failed */
    public static final int FAIL_UPLOAD_PROFILE = 5;

    /** handle message when backup failed */
    public static final int FAIL_BACKUP = 6;

    /** handler message when backup finished */
    public static final int FINISH_BACKUP = 1;

    public static final int TELL_FRIENDS = 3;

    private static final String REQUEST_SUCCESS = "success";

    /** male flag for interface */
    private static final String GENDER_MALE = "1";

    /** female flag for interface */
    private static final String GENDER_FEMALE = "2";

    /** image size for icon in interface */
    private static final int OUTPUT_X = 100;

    /**
     * Height paired with OUTPUT_X, so the picker is asked for a square 100 by 100 crop.
     */
    private static final int OUTPUT_Y = 100;

    /**
     * JPEG quality on the 0 to 100 scale, used by every compress of mPhoto into mImageBytes.
     */
    private static final int PHOTO_QUALITY = 80;

    /**
     * Account type queried in initLayout to prefill the email field and derive a default nickname.
     */
    private static final String EMAIL_GOOGLE_TYPE = "com.google";

    /** intent extra key of the phone number */
    public static final String INTENR_PHONE = "phone";

    /**
     * Assigned in onCreate and read by the handler and verifyInfo, so both rely on onCreate having
     * run.
     */
    private static Resources mResources = null;

    /**
     * Both profile responses must carry exactly this code to count as success; any other code
     * posts FAIL_UPLOAD_PROFILE.
     */
    private static final String REQUEST_SUCCESS_CODE = "00000000";

    /**
     * JPEG bytes of mPhoto, sent by SendRequestThread; every path that sets a non-null mPhoto also
     * refreshes these bytes.
     */
    private byte[] mImageBytes = null;

    /**
     * Result Intent of the last picker or camera activity, kept here so the handler methods can
     * read it on the main thread.
     */
    private Intent mResultData = null;

    /**
     * mNickNameET and mNicknameEditText are both bound to R.id.nickname_et; mEmailET's text is
     * what gets sent as the email.
     */
    private EditText mNickNameET, mEmailET;

    /** edittext view for nickname */
    private EditText mNicknameEditText;

    /** male choice was for user */
    private RadioButton mRbMale;

    /** female choice was for user */
    private RadioButton mRbFemale;

    /** the button was for user to choose picture */
    private TextView mChoosePhotoTextView;

    /** the button was for user to shot image */
    private TextView mTakePhotoTextView;

    /** the imageview for user to choose icon */
    private ImageView mIconView;

    /** progressdialog for backuping */
    private ProgressDialog mBackupDialog;

    /** flag to mark backup finish */
    private boolean mIsBackupFinish = false;

    /**
     * File the camera is told to write to through EXTRA_OUTPUT; doAfterCaptuerIcon decodes it if
     * it exists.
     */
    private File mImageFile = null;

    /**
     * Current icon; verifyInfo refuses to continue while it is null, and recyle releases it.
     */
    private Bitmap mPhoto;

    /**
     * Full icon URL once the upload succeeds; if the upload fails it stays empty but is still sent
     * with the profile.
     */
    private String mLogoUrl = "";

    /**
     * Phone number from the "phone" intent extra, shown in the userid view and sent with both
     * profile requests.
     */
    private String mPhone = "";

    /**
     * Private preferences file holding the SETTING_INFO flag, which is false while this screen is
     * open and true once the end button passes validation.
     */
    public static final String PREFERENCES_SETTING = "settingName";

    public static final String SETTING_INFO = "hasComplete";

    /**
     * Allows 0 to 30 characters from the CJK range u4e00 to u9fa5, ASCII letters, digits and
     * underscore; "Tom_1" matches, "Tom 1" fails on the space, and the empty string is rejected
     * earlier by the isEmpty check.
     */
    private static final String REG_NAME_EX = "[\\u4e00-\\u9fa5a-zA-Z0-9\\_]{0,30}";

    /**
     * Created as a field of the activity, so it is bound to the main thread; SendRequestThread
     * posts here so toasts and dialogs are touched only on that thread.
     */
    private Handler mSettingHandler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            Log.i(TAG, "Register handler message: " + what);

            switch (what) {
                // Registration ends here only when the backup dialog is still showing; otherwise
                // only the flag is set.
                case FINISH_BACKUP:
                    mIsBackupFinish = true;
                    Log.i(TAG, "finish backup contact");
                    if (mBackupDialog != null && mBackupDialog.isShowing()) {
                        mBackupDialog.dismiss();
                        endRegister();
                    }
                    break;

                case CHOOSE_ICON:
                    doAfterChooseIcon();
                    break;

                case CAPTUER_ICON:
                    doAfterCaptuerIcon();
                    break;

                // A failed backup also marks the backup as finished and dismisses the dialog, but
                // unlike FINISH_BACKUP it leaves the registration screens open.
                case FAIL_BACKUP:
                    mIsBackupFinish = true;
                    if (mBackupDialog != null && mBackupDialog.isShowing()) {
                        Log.i(TAG, "Backup contact fail...");
                        mBackupDialog.dismiss();
                    }
                    break;

                case FAIL_UPLOAD_ICON:
                    Toast.makeText(SettingInfoActivity.this, mResources
                            .getString(R.string.error_upload), Toast.LENGTH_SHORT).show();
                    break;

                case FAIL_UPLOAD_PROFILE:
                    Toast.makeText(SettingInfoActivity.this, mResources
                            .getString(R.string.error_upload_profile), Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_info);

        // The completion flag is reset to false on every creation and is set to true only by a
        // click of the end button that passes validation.
        SharedPreferences preferences = getSharedPreferences(PREFERENCES_SETTING, 0);
        Editor editor = preferences.edit();
        editor.putBoolean(SETTING_INFO, false);
        editor.commit();

        // Resize the layout when the soft keyboard opens so the lower fields and the end button
        // remain reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (getIntent().getExtras() != null) {
            mPhone = getIntent().getStringExtra(INTENR_PHONE);
        }
        // Must be set before initLayout and before any handler message or validation reads
        // mResources.
        mResources = getResources();
        initLayout();
    }

    /**
     * Finishes every RegisterActivity in the shared running list, then this screen, so the user is
     * not returned to the registration steps.
     */
    private void endRegister() {
        if (!FusionField.mRunningAccountActivitiesList.isEmpty()) {
            for (int i = 0; i < FusionField.mRunningAccountActivitiesList.size(); i++) {
                Activity activity = FusionField.mRunningAccountActivitiesList.get(i);
                if (activity instanceof RegisterActivity) {
                    activity.finish();
                }
            }
        }
        finish();
    }

    /**
     * initiate layout
     */
    private void initLayout() {

        // Stays empty when there is no Google account or its name has no '@'.
        String nickName = "";

        /** get user name (email address) from google account */
        try {
            AccountManager am = AccountManager.get(this);
            Account[] accounts = am.getAccountsByType(EMAIL_GOOGLE_TYPE);
            // Only the first account is used; a name of "x.y@host" fills the email field with it
            // and gives the nickname "x.y".
            if (accounts != null && accounts.length > 0) {
                String gMail = accounts[0].name;
                EditText nickName2 = (EditText) findViewById(R.id.email_et);
                nickName2.setText(gMail);
                if (!TextUtils.isEmpty(gMail)) {
                    int atOffset = gMail.indexOf('@');
                    if (atOffset > -1) {
                        nickName = gMail.substring(0, atOffset);
                    }
                }

            }
        } catch (Exception e) {
            // Any exception only leaves the nickname empty; the rest of the layout still
            // initialises.
            Log.e(TAG, "Get gmail account exception: " + e.getMessage());
        }

        Log.i(TAG, "Get nickName from google : " + nickName);

        mNickNameET = (EditText) findViewById(R.id.nickname_et);
        mNickNameET.setText(nickName);

        Button endBtn = (Button) findViewById(R.id.setting_end);
        endBtn.setOnClickListener(mEndOnClickListener);

        mNicknameEditText = (EditText) findViewById(R.id.nickname_et);
        mRbMale = (RadioButton) findViewById(R.id.rb_male);
        mRbFemale = (RadioButton) findViewById(R.id.rb_female);

        mChoosePhotoTextView = (TextView) findViewById(R.id.choose_icon);
        mChoosePhotoTextView.setOnClickListener(mChoosePhotoOnClickListener);

        mTakePhotoTextView = (TextView) findViewById(R.id.take_photo);
        mTakePhotoTextView.setOnClickListener(mTakePhotoOnClickListener);

        mIconView = (ImageView) findViewById(R.id.info_icon);

        mEmailET = (EditText) findViewById(R.id.email_et);

        TextView phoneTV = (TextView) findViewById(R.id.userid);
        phoneTV.setText(mPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i(TAG, "onActivityResult-->Image gallary activity returns..." + requestCode + " "
                + resultCode + " " + data);

        switch (requestCode) {
            case PICK_IMAGE:
                // resultCode is not checked; a cancelled pick usually yields a null Intent, which
                // doAfterChooseIcon ignores.
                mResultData = data;
                mSettingHandler.sendEmptyMessage(CHOOSE_ICON);
                break;

            case CAPTUER_IMAGE:
                mResultData = data;
                mSettingHandler.sendEmptyMessage(CAPTUER_ICON);
                break;

            // Request code 3 closes this screen and recycles the icon bitmap.
            case 3:
                finish();
                recyle();
                break;

            default:
                break;
        }
    }

    private OnClickListener mEndOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            Log.e(TAG, "Backup finish:?" + mIsBackupFinish);

            String nickName = mNicknameEditText.getText().toString();
            boolean maleCheck = mRbMale.isChecked();
            boolean femaleCheck = mRbFemale.isChecked();
            String emailString = mEmailET.getText().toString();
            // On failure verifyInfo has already shown a dialog, and nothing else happens.
            if (verifyInfo(nickName, maleCheck, femaleCheck)) {
                // Field values are read here on the UI thread and passed in, so the thread never
                // touches views; it keeps running after endRegister finishes the activity.
                new SendRequestThread(maleCheck, nickName, emailString).start();

                SharedPreferences preferences = getSharedPreferences(PREFERENCES_SETTING, 0);
                Editor editor = preferences.edit();
                editor.putBoolean(SETTING_INFO, true);
                editor.commit();
                endRegister();
            }
        }
    };

    private OnClickListener mChoosePhotoOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                openImage();
            } catch (Exception e) {
                Log.e(TAG, "Choose photo exception: " + e.getMessage());
            }

        }
    };

    private OnClickListener mTakePhotoOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                captureImage();
            } catch (Exception e) {
                Log.e(TAG, "Take photo exception: " + e.getMessage());
            }

        }
    };

    /**
     * Asks any content picker for an image, requesting a square crop of OUTPUT_X by OUTPUT_Y
     * returned inline as the "data" extra; the result arrives with PICK_IMAGE.
     */
    public void openImage() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra("crop", "true");

                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", OUTPUT_X);
                intent.putExtra("outputY", OUTPUT_Y);
                intent.putExtra("return-data", true);

                Log.i(TAG, "Starting image gallary activity...");
                startActivityForResult(intent, PICK_IMAGE);

            }
        }).start();
    }

    /**
     * Creates notepad/save_as on external storage when missing, names the target file "<current
     * millis>.jpg", and passes its Uri as EXTRA_OUTPUT so the camera writes the full image there;
     * the result arrives with CAPTUER_IMAGE.
     */
    private void captureImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", OUTPUT_X);
                intent.putExtra("outputY", OUTPUT_Y);
                intent.putExtra("return-data", true);

                File imageSave = new File(Environment.getExternalStorageDirectory()
                        + "/notepad/save_as");
                if (!imageSave.exists()) {
                    try {
                        imageSave.mkdirs();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }

                mImageFile = new File(Environment.getExternalStorageDirectory()
                        + "/notepad/save_as" + File.separator
                        + Calendar.getInstance().getTimeInMillis() + ".jpg");
                Uri imageSaveUri = Uri.fromFile(mImageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageSaveUri);

                Log.e(TAG, "starting image capturing");
                startActivityForResult(intent, CAPTUER_IMAGE);
            }
        }).start();

    }

    /**
     * Operate after user chooses icon in gallary
     */
    private void doAfterChooseIcon() {

        // An inline bitmap in the "data" extra is preferred; if there is none, the result's Uri is
        // resolved to a path and decoded from disk.
        if (mResultData != null) {

            Bundle extras = mResultData.getExtras();

            if (extras != null) {

                mPhoto = (Bitmap) extras.getParcelable("data");

                Log.i(TAG, "mPhoto for choose: " + mPhoto);

                if (mPhoto != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    mPhoto.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, baos);
                    mImageBytes = baos.toByteArray();
                    mIconView.setImageBitmap(mPhoto);
                } else {
                    Uri imageUri = mResultData.getData();
                    Log.i(TAG, "imageUri: " + imageUri);
                    String path = null;
                    if (imageUri != null) {

                        if ("file".equals(imageUri.getScheme())
                                && imageUri.toString().length() > 8) {
                            path = imageUri.toString().substring(6);
                        } else {
                            path = ImageUtil.getPathFromUri(SettingInfoActivity.this, imageUri);
                        }

                        Log.i(TAG, "path: " + path);

                        mPhoto = ImageUtil.getFitBitmapAccordingWidth(path);

                        if (mPhoto != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            mPhoto.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, baos);
                            mImageBytes = baos.toByteArray();
                            mIconView.setImageBitmap(mPhoto);
                        }
                    }

                }

            }

        }
    }

    /**
     * If the camera wrote mImageFile, it is decoded from disk; otherwise the result is handled as
     * if it were inline gallery data, covering cameras that return only a thumbnail, and a
     * cancelled capture.
     */
    private void doAfterCaptuerIcon() {
        Log.i(TAG, "mImageFile : " + mImageFile);
        if (mImageFile != null && mImageFile.exists()) {

            mPhoto = ImageUtil.getFitBitmapAccordingWidth(mImageFile.getAbsolutePath());

            if (mPhoto != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                mPhoto.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, baos);
                mImageBytes = baos.toByteArray();
                mIconView.setImageBitmap(mPhoto);
            }

        } else {
            doAfterChooseIcon();
        }

    }

    /**
     * verify info in layout, if fields are all ok return true or else return
     * false
     * 
     * @return verify result
     */
    private boolean verifyInfo(String nickName, boolean maleCheck, boolean femaleCheck) {

        boolean result = true;
        if (mPhoto == null) {
            result = false;
            showAlarmDialog(mResources.getString(R.string.icon_null), null);
        } else if (TextUtils.isEmpty(nickName)) {

            result = false;
            showAlarmDialog(mResources.getString(R.string.setting_nickname_null), null);
        } else if (!nickName.matches(REG_NAME_EX)) {
            result = false;
            showAlarmDialog(mResources.getString(R.string.setting_nickname_error), null);
        } else if (!(maleCheck || femaleCheck)) {
            result = false;
            showAlarmDialog(mResources.getString(R.string.gender_null), null);
        }

        return result;
    }

    /* package */class SendRequestThread extends Thread {
        private boolean maleCheck;

        private String email;

        private String nickName;

        private SendRequestThread(boolean maleCheck, String nickName, String email) {
            this.maleCheck = maleCheck;
            this.nickName = nickName;
            this.email = email;
        }

        @Override
        public void run() {

            /** upload image first */
            if (mPhoto != null) {

                UploadImageHttpHelper uploadHttpHelper = new UploadImageHttpHelper(mImageBytes,
                        NotepadServerConstants.URL_UPLOAD_IMAGE, "png");
                uploadHttpHelper.setPostMethod("GET");
                UploadJsonObject uploadResult = uploadHttpHelper.upLoadData();

                Log.i(TAG, "upload icon response: " + uploadResult);

                if (uploadResult != null && REQUEST_SUCCESS.equals(uploadResult.msg)) {
                    String callbackImgUrl = uploadResult.callbackImgUrl;
                    mLogoUrl = NotepadServerConstants.TPF_ADDRESS
                            + callbackImgUrl.subSequence(1, callbackImgUrl.length());
                    Log.i(TAG, "logo url: " + mLogoUrl);

                } else {
                    mSettingHandler.sendEmptyMessage(FAIL_UPLOAD_ICON);
                }
            }

            Log.i(TAG, "111");
            /** upload profile */
            String gender = "";
            // verifyInfo guarantees that one radio button is checked, so unchecked male means
            // female.
            if (maleCheck) {
                gender = GENDER_MALE;
            } else {
                gender = GENDER_FEMALE;
            }

            String phone = mPhone;
            // A leading "+" is dropped for the requests built from phone, so "+123456" is sent as
            // "123456".
            if (phone.startsWith("+")) {

                phone = phone.substring(1, phone.length());
            }
            UpdateProfileHttpHelper updateProfileHelper = new UpdateProfileHttpHelper(phone,
                    mLogoUrl, nickName, gender, email);

            Object updateResponse = updateProfileHelper
                    .sendHttpRequest(NotepadServerConstants.URL_UPDATE_PROFILE);

            // A null response, or one that is not a SimpleResult, is treated as a failure just
            // like a wrong result code.
            if (updateResponse != null && updateResponse instanceof SimpleResult) {
                SimpleResult updateResult = (SimpleResult) updateResponse;
                Log.i(TAG, "update Profile result code: " + updateResult.getmResultCode());
                if (!REQUEST_SUCCESS_CODE.equals(updateResult.getmResultCode())) {
                    mSettingHandler.sendEmptyMessage(FAIL_UPLOAD_PROFILE);
                }
            } else {
                mSettingHandler.sendEmptyMessage(FAIL_UPLOAD_PROFILE);
            }

            // The second request sends a JSON body with the name and a one-element mobile array
            // holding the stripped phone, while the helper gets the unstripped mPhone.
            MeInfoJson info = new MeInfoJson();
            info.setName(nickName);
            info.setMobile(new String[] {
                phone
            });
            String js = JsonUtils.toJson(info).toString();
            Log.i(TAG, "js is->" + JsonUtils.toJson(info).toString());
            UpDateMyProfileHttpHelper updateMyProfileHelper = new UpDateMyProfileHttpHelper(
                    js.getBytes(), mPhone);
            Object updateMyProfileResponse = updateMyProfileHelper
                    .sendHttpRequest(NotepadServerConstants.URL_UPDATE_MYPROFILE);
            // Failure is reported only when the response is a MeInfo with a non-success code; any
            // other response, including null, posts nothing.
            if (updateMyProfileResponse instanceof MeInfo) {
                MeInfo updateResult = (MeInfo) updateMyProfileResponse;
                Log.i(TAG, "result: [" + updateResult.getResultCode() + "] "
                        + updateResult.getResultCode());
                if (updateResult != null && REQUEST_SUCCESS_CODE.equals(updateResult.getResultCode())) {
                    Log.i(TAG, "UPdate profile success");
                } else {
                    mSettingHandler.sendEmptyMessage(FAIL_UPLOAD_PROFILE);
                }

            }
        }
    }

    /**
     * Gives callers this screen's main-thread handler, so they can post the message codes declared
     * above.
     */
    public Handler getSettingHandler() {
        return mSettingHandler;
    }

    /**
     * Only the back key's down event is consumed, with a toast; every other key event, including
     * the back key's up event, goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean res = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, getString(R.string.setting_account_info),Toast.LENGTH_SHORT).show();
            res = true;
        } else {
            res = super.dispatchKeyEvent(event);
        }
        return res;
    }

    /**
     * The isRecycled check makes repeated calls harmless.
     */
    private void recyle() {
        if (mPhoto != null && !mPhoto.isRecycled()) {
            mPhoto.recycle();
        }
    }

    /**
     * Builds a modal warning with only a confirm button; it is not cancelable, so the user has to
     * press confirm, and verifyInfo passes a null listener.
     */
    private void showAlarmDialog(String alarm, OnClickListener onClickListener) {
        TextView textView = new TextView(this);
        textView.setText(alarm);
        textView.setTextColor(this.getResources().getColor(R.color.common_text_color));
        textView.setTextSize(18);
        textView.setPadding(10, 10, 10, 10);
        Dialog dialog = new CustomDialogBuilder(this).setView(textView)
                .setPositiveButton(R.string.confirm, onClickListener).setTitle(R.string.scan_warn)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
