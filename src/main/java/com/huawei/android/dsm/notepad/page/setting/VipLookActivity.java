/*
 * Shows the VIP status screen to a signed-in user. onCreate and onNewIntent send the user to
 * SettingActivity when user info or its token is missing; otherwise they build the screen for the
 * level and then handle a push entry. The level comes from VipServiceUtil: "service-1" gets a free
 * layout with an apply button, and "service-2" gets start, end and remaining-day lines. Both then
 * fill two shared text views and the back button. openVipService and the push path report outcomes
 * as numeric message codes to the VipHandler, which holds this activity. resultCode is the field
 * that carries an error code to that handler.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.VipServiceRequest;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;

/**
 * 
 * vip查看界面
 * 
 * 
 */
public class VipLookActivity extends Activity
{
    private TextView num1View;

    private TextView num2View;

    private ImageButton backButton;

	private Button freeViewWordButton;

	private TextView timeStartView;

	private TextView timeEndView;

	private TextView timeRemainingView;

	private RelativeLayout freeButtonLayout;

	/**
	 * Extra key for the user id sent with a push intent.
	 */
	private String userIdKey = "userId";

	/**
	 * Used as the user id when the push intent carries no extras.
	 */
	private String defaultValue = "defult";
    
	/**
	 * Set by openVipService to the text after "-" in a failed result before it sends code 3.
	 */
	String resultCode = "0";
	
	/**
	 * Built when the activity is constructed, and handed this activity.
	 */
	Handler handler = new VipHandler(this);

    /**
     * 如果从push点击进来，显示成功页面
     */
    private void handlePushIntent()
    {
		// Counts as a push entry only when a token is present and the intent's action equals the
		// fixed push action string.
		boolean pushIntent = (UserInfoUtil.getUserInfo() != null
				&& !TextUtils.isEmpty(UserInfoUtil.getUserInfo().getToken())
				&& getIntent() != null
				&& "com.huawei.notepad.dsm.notepad.VipLookActivity.PUSH_DIOLOG".equals(getIntent().getAction()));

		if (pushIntent) {
			NotepadLogger.writeLog("VipLookActivity",
					"\u6210\u529f\u4ecepush\u8df3\u8f6c\u5230vip\u67e5\u770b\u754c\u9762");
			// Compares Build.MANUFACTURER with fixed names; the result picks message code 7 or 6
			// below.
			Boolean isHuawei = Build.MANUFACTURER.contains("HUAWEI")
					|| Build.MANUFACTURER.contains("huawei")
					|| Build.MANUFACTURER.contains("Hisilicon");
			NotepadLogger.writeLog("VipLookActivity",
					"\u662f\u4e0d\u662f\u534e\u4e3a\u624b\u673a\uff1a" + Build.MODEL);
			Bundle extras = new Bundle();

			// 传回来的userId
			String scUserId = defaultValue;

			// When extras exist, their userId replaces the default value.
			if (getIntent() != null && getIntent().getExtras() != null) {
				scUserId = getIntent().getExtras().getString(userIdKey);
			}

			// 验证跳转过来的userId与当前用户的userId是否相等
			Boolean checkNum = scUserId.equals(UserInfoUtil.getUserInfo().getUserId());
			NotepadLogger.writeLog("VipLookActivity",
					"\u5f00\u901a\u4e1a\u52a1\u6210\u529f\u5c31\u4e0d\u5141\u8bb8\u518d\u5f39\u6846");

			// 相等且是第一次从push进来就弹框显示
			if (checkNum && "0".equals(VipServiceUtil.getIsFirstFromPush())) {
				handler.sendEmptyMessage(isHuawei.booleanValue() ? 7 : 6);
				VipServiceUtil.setIsFirstFromPush("1");
			}
		}
	}

    /**
     * 显示界面
     */
    private void showLevelView()
    {
    	String level = VipServiceUtil.getVipLevel();
    	NotepadLogger.writeLog("VipLookActivity", "level = " + level);
        //是否是免费用户
        if ("service-1".equals(level))
        {
        	NotepadLogger.writeLog("VipLookActivity", "\u514d\u8d39\u7528\u6237");
        	setContentView(R.layout.vip_look_free);
        	freeViewWordButton = (Button)findViewById(R.id.button_word_free);
        	String freeText = getString(R.string.non_vip_button_view_word);
			// Wrapped in italic and emphasis tags, then rendered through Html.fromHtml.
			freeText = "<i><em>" + freeText + "</em></i>";
			freeViewWordButton.setText(Html.fromHtml(freeText));
			freeButtonLayout = (RelativeLayout)findViewById(R.id.vip_button_layout_free);
        	freeViewWordButton.setOnClickListener(new VipApplyClickListener(VipLookActivity.this));
        	
        }else if ("service-2".equals(level))
        {
        	setContentView(R.layout.vip_look);
        	//初始化控件并赋值：开始时间
        	timeStartView = (TextView) findViewById(R.id.num1_word_time);
        	String timeStart = getString(R.string.time_start,
					VipServiceUtil.formatDate(VipServiceUtil.getCreateTime()));
        	timeStartView.setText(timeStart);
        	
        	//初始化控件并赋值：结束时间
        	timeEndView = (TextView) findViewById(R.id.num2_word_time);
        	String timeEnd = getString(R.string.time_end,
					VipServiceUtil.formatDate(VipServiceUtil.getEndTime()));
        	timeEndView.setText(timeEnd);
        	
        	//初始化控件并赋值：剩余时间
        	timeRemainingView = (TextView) findViewById(R.id.num3_word_time);
        	String remainingString = getString(R.string.time_remaining);
			// The remaining-day count is wrapped in a red font tag and inserted into the resource
			// format string before HTML rendering.
			String timeRemaining = String.format(remainingString,
					"<font color='red'>"
							+ VipServiceUtil.getRemainingDays(VipServiceUtil
									.getEndTime()) + "</font>");
        	
        	timeRemainingView.setText(Html.fromHtml(timeRemaining));
        	
        }

        // These two lines and the back button are looked up in whichever layout was set above.
        num1View = (TextView)findViewById(R.id.num1_word);
        String endString = getString(R.string.num1_words);
		String num1String = String.format(endString,
				"<font color='red'>" + getString(R.string.free_month_flux_total) + "</font>");
        num1View.setText(Html.fromHtml(num1String));
        NotepadLogger.writeLog("VipLookActivity", num1String);
        
        endString = getString(R.string.num2_words);
        num2View = (TextView)findViewById(R.id.num2_word);
		String num2String = String.format(endString,
				"<font color='red'>" + getString(R.string.free_max_resource) + "</font>");
        num2View.setText(Html.fromHtml(num2String));
        NotepadLogger.writeLog("VipLookActivity", num2String);
       

        backButton = (ImageButton)findViewById(R.id.vip_back);
        // The back icon's listener receives this activity.
        backButton.setOnClickListener(new BackToSettingListener(VipLookActivity.this));
    }

    /**
     * 显示开通成功的提示对话框
     */
    static void showOpenSuccessDialog(VipLookActivity activity)
    {
        new DialogBuilder(activity).setTitle(R.string.diolog_remind).setMessage(R.string.success_alert)
                .setPositiveButton(R.string.vip_button_view_word, null).create().show();
    }

    /**
     * 开通vip业务,并把结果发给handler
     */
    static void openVipService(VipLookActivity activity)
    {
        String result = new VipServiceRequest(null, null, null, null).send("service-2");
        NotepadLogger.writeLog("VipLookActivity", "\u5f00\u901a\u7ed3\u679c\uff1a" + result);
        // This check tests two manufacturer names, while handlePushIntent tests three.
        Boolean isHuawei = Build.MANUFACTURER.contains("HUAWEI") || Build.MANUFACTURER.contains("huawei");
        NotepadLogger.writeLog("VipLookActivity",
                "\u662f\u5426\u534e\u4e3a\u624b\u673a,MODEL = " + Build.MODEL + ",isHWPhone = " + isHuawei.toString());
        if (!TextUtils.isEmpty(result) && "1".equals(result))
        {
            VipServiceUtil.setClickTag("1");
            activity.handler.sendEmptyMessage(isHuawei.booleanValue() ? 7 : 4);
        }
        else if (result != null && result.contains("-"))
        {
            // 失败时"-"后面是错误码
            activity.resultCode = result.split("-")[1];
            activity.handler.sendEmptyMessage(3);
        }
        else
        {
            activity.handler.sendEmptyMessage(9);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back always opens SettingActivity and closes this screen, instead of returning to
        // whatever screen came before it.
        VipLookActivity.this.startActivity(new Intent(VipLookActivity.this, SettingActivity.class));
        VipLookActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
       
		// Without a token, the screen is never built and the user goes to SettingActivity instead.
		if (UserInfoUtil.getUserInfo() == null
				|| TextUtils.isEmpty(UserInfoUtil.getUserInfo().getToken())) {
			startActivity(new Intent(VipLookActivity.this,
					SettingActivity.class));
			VipLookActivity.this.finish();

		} else {
			showLevelView();// 显示界面
			// 如果从push点击进来，显示成功页面
			handlePushIntent();
		}
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 为了进入界面能使用getIntent()方法获得数据，此处必须设置setIntent()
		setIntent(intent);
		// The same token check as onCreate, run for an intent delivered to an existing instance.
		if (UserInfoUtil.getUserInfo() == null
				|| TextUtils.isEmpty(UserInfoUtil.getUserInfo().getToken())) {

			startActivity(new Intent(VipLookActivity.this,
					SettingActivity.class));
			VipLookActivity.this.finish();

		} else {
			// The layout is rebuilt for the current level before the new intent is checked for a
			// push entry.
			showLevelView();// 显示界面
			// 如果从push点击进来，显示成功页面
			handlePushIntent();
		}
		
	}

}
