/*
 * Hosts the picture collage screens in a TabHost with three tabs, template, freedom and joint,
 * each of which runs its own activity. onCreate builds a custom indicator view for each tab from
 * the same tab_view layout, adds the tabs in that order and then starts PinTuResTask. onDestroy
 * clears the shared PicSelectionManager state and drops the static tab views.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom.FreedomActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint.JointActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template.TemplateActivity;

/**
 * 图片拼图功能管理类，实现标签选项卡，包含模板、自由、联合三种排版方式
 * 
 */
public class PinTuTabActivity extends TabActivity {
    /**
     * These indicator views are static, so onDestroy nulls them; otherwise the static fields would
     * keep this activity's views reachable after it is gone.
     */
    private static View templateTabView;
    private static View freedomTabView;
    private static View jointTabView;

    /**
     * 重载onCreate方法，实现模板、自由、联合选项卡
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_host);

        // 创建“模板”标签选项卡
        TabHost tabHost = getTabHost();
        // The same tab_view layout is inflated three times, and each copy gets its own icon
        // selector and label before it becomes an indicator.
        templateTabView = View.inflate(this, R.layout.tab_view, null);
        ImageView iconView = (ImageView) templateTabView.findViewById(R.id.tab_icon);
        iconView.setBackgroundResource(R.drawable.pintu_tab_template_selector);
        TextView textView = (TextView) templateTabView.findViewById(R.id.tab_text);
        textView.setText(R.string.pintu_template);
        // 创建“自由”标签选项卡
        freedomTabView = View.inflate(this, R.layout.tab_view, null);
        iconView = (ImageView) freedomTabView.findViewById(R.id.tab_icon);
        iconView.setBackgroundResource(R.drawable.pintu_tab_freedom_selector);
        textView = (TextView) freedomTabView.findViewById(R.id.tab_text);
        textView.setText(R.string.pintu_freedom);
        // 创建“联合”标签选项卡
        jointTabView = View.inflate(this, R.layout.tab_view, null);
        iconView = (ImageView) jointTabView.findViewById(R.id.tab_icon);
        iconView.setBackgroundResource(R.drawable.pintu_tab_joint_selector);
        textView = (TextView) jointTabView.findViewById(R.id.tab_text);
        textView.setText(R.string.pintu_joint);

        Intent templateIntent = new Intent(this, TemplateActivity.class);
        // Tabs are added in the order template, freedom, joint, so the template tab is the first
        // one shown.
        tabHost.addTab(tabHost.newTabSpec("template").setIndicator(templateTabView).setContent(templateIntent));
        Intent freedomIntent = new Intent(this, FreedomActivity.class);
        tabHost.addTab(tabHost.newTabSpec("freedom").setIndicator(freedomTabView).setContent(freedomIntent));
        Intent jointIntent = new Intent(this, JointActivity.class);
        tabHost.addTab(tabHost.newTabSpec("joint").setIndicator(jointTabView).setContent(jointIntent));

        // PinTuResTask receives this activity and is started only after all three tabs exist.
        PinTuResTask task = new PinTuResTask(this);
        task.execute();
    }

    // 实现activity销毁时清空数据
    @Override
    protected void onDestroy() {
        // Selection state is static in PicSelectionManager, so it is cleared when this activity is
        // destroyed rather than when a single tab closes.
        PicSelectionManager.clearAll();
        templateTabView = null;
        freedomTabView = null;
        jointTabView = null;
        super.onDestroy();
    }

}
