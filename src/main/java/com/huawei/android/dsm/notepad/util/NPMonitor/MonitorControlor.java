/*
 * Runs one monitoring step on its own thread, chosen by type, and only while the static SWITC_FLAG
 * is set. Type 2 resends a pending activation upload and saves login data. Type 3 merges logout
 * data into the stored login data, then uploads records 1 to 3. Results come back through one
 * CallBackListener. It tallies exit uploads in the static exitUploadSum until
 * NPMonitorConstant.USER_REQUEST_SIZE results arrive. It also tracks activation state in shared
 * preferences: whether it succeeded, when failures began, and whether retrying has stopped.
 */
package com.huawei.android.dsm.notepad.util.NPMonitor;

import android.content.Context;

import com.huawei.android.dsm.notepad.util.NPMonitor.data.MonitorDataOpenHelper;
import com.huawei.android.dsm.notepad.util.NPMonitor.http.MonitorHttpHelper;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorBaseInfo;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.NPMonitorConstant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorControlor extends Thread {
    public static boolean SWITC_FLAG = false;
    /**
     * Static, so results from every type-3 instance go into one shared tally.
     */
    static List exitUploadSum = new ArrayList();
    private boolean getMonitorInfo = true;
    private CallBackListener callBackListener = new CallBackListener() {
        @Override
        public void callBack(int requestType, boolean isSucess) {
            if (monitorType == 3) {
                MonitorControlor.exitUploadSum.add(Boolean.valueOf(isSucess));
                if (MonitorControlor.exitUploadSum.size() == NPMonitorConstant.USER_REQUEST_SIZE) {
                    initMonitor();
                }
            }
            // Activation results count only for request type 1, and only while activation is not
            // yet marked successful.
            if (mContext != null && !mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).getBoolean(NPMonitorConstant.MONITOR_ACTIVE, false) && requestType == 1) {
                if (isSucess) {
                    activeUploadSucceed();
                } else {
                    activeUploadFailed();
                }
            }
        }

        // Runs once the expected number of exit uploads have reported, whether each succeeded or
        // failed.
        private void initMonitor() {
            MonitorControlor.exitUploadSum.clear();
            MonitorEventInfo.getInstance().destoryEventInfoObject();
            MonitorDataOpenHelper.saveMonitorData(MonitorDataOpenHelper.getMonitorJsonObject(-1));
        }
    };
    Context mContext;
    int monitorType;

    public MonitorControlor(Context context, int type) {
        this.mContext = context;
        this.monitorType = type;
    }

    final void activeUploadFailed() {
        long failureStartTime = this.mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).getLong(NPMonitorConstant.ACTIVE_UPLOAD_FAILURE_START_TIME, 0);
        long currentTime = System.currentTimeMillis();
        // The first failure records the start time. Later failures are measured against it: one 8
        // days after the start sets the dead flag, one after 3 days changes nothing.
        if (failureStartTime == 0) {
            this.mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).edit().putLong(NPMonitorConstant.ACTIVE_UPLOAD_FAILURE_START_TIME, currentTime).commit();
            this.mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).edit().putBoolean(NPMonitorConstant.MONITOR_ACTIVE, false).commit();
        } else if (currentTime - failureStartTime > 604800000L) { // seven days in milliseconds
            activeUploadFailedOverSevenDays();
        }
    }

    private void activeUploadFailedOverSevenDays() {
        this.mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).edit().putBoolean(NPMonitorConstant.MONITOR_ACTIVE_DEAD, true).commit();
    }

    final void activeUploadSucceed() {
        this.mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).edit().putBoolean(NPMonitorConstant.MONITOR_ACTIVE, true).commit();
    }

    private synchronized void generateLoginData() {
        MonitorDataOpenHelper.saveMonitorData(MonitorBaseInfo.getMonitorInfo(2, this.mContext));
    }

    private void generateMonitorData() {
        switch (this.monitorType) {
            case 2:
                handlerActiveUploadWhenRestart();
                if (this.getMonitorInfo) {
                    generateLoginData();
                    break;
                }
                break;
            case 3:
                handlerLogoutMonitorInfo();
                sendData2Server(this.callBackListener);
                break;
        }
    }

    private void handlerActiveUploadWhenRestart() {
        // Reset on every run, so a previous run cannot suppress saving the login data.
        this.getMonitorInfo = true;
        long preActiveUploadFailureStartTime = this.mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).getLong(NPMonitorConstant.ACTIVE_UPLOAD_FAILURE_START_TIME, 0);
        boolean preActiveUploadSucceedFlag = this.mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).getBoolean(NPMonitorConstant.MONITOR_ACTIVE, false);
        boolean preActiveUploadDeadFlag = this.mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).getBoolean(NPMonitorConstant.MONITOR_ACTIVE_DEAD, false);
        // Resends only when a failure was recorded, no success is stored and the dead flag is not
        // set.
        if (preActiveUploadFailureStartTime != 0 && !preActiveUploadSucceedFlag && !preActiveUploadDeadFlag) {
            if (MonitorDataOpenHelper.getMonitorData(1) == null) {
                // Login data is saved here, so this flag stops generateMonitorData from saving it
                // a second time.
                this.getMonitorInfo = false;
                generateLoginData();
            }
            new MonitorHttpHelper(MonitorDataOpenHelper.getMonitorData(1), 1).sendHttpRequest(this.callBackListener);
        }
    }

    private void handlerLogoutMonitorInfo() {
        // Makes sure record 2 exists before the logout data is merged into the stored object.
        if (MonitorDataOpenHelper.getMonitorData(2) == null) {
            generateLoginData();
        }
        MonitorDataOpenHelper.saveMonitorData(compare(MonitorBaseInfo.getMonitorInfo(this.monitorType, this.mContext), MonitorDataOpenHelper.getMonitorJsonObject(0)));
    }

    private void sendData2Server(CallBackListener callBackListener) {
        boolean activeFlag = this.mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).getBoolean(NPMonitorConstant.MONITOR_ACTIVE, false);
        boolean activeDead = this.mContext.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).getBoolean(NPMonitorConstant.MONITOR_ACTIVE_DEAD, false);
        // USER_REQUEST_SIZE is set before any request goes out, so the callback knows how many
        // results to wait for. It is 2 when activation succeeded or retrying stopped, and 3 when
        // record 1 is sent as well.
        if (activeFlag || activeDead) {
            NPMonitorConstant.USER_REQUEST_SIZE = 2;
        } else {
            NPMonitorConstant.USER_REQUEST_SIZE = 3;
            new MonitorHttpHelper(MonitorDataOpenHelper.getMonitorData(1), 1).sendHttpRequest(callBackListener);
        }
        new MonitorHttpHelper(MonitorDataOpenHelper.getMonitorData(2), 2).sendHttpRequest(callBackListener);
        new MonitorHttpHelper(MonitorDataOpenHelper.getMonitorData(3), 3).sendHttpRequest(callBackListener);
    }

    /**
     * Merges logout values into the login object and returns it, changed in place. Missing keys
     * are added and changed values are overwritten as strings. For example, login {a:1,b:2} and
     * logout {b:3,c:4} give {a:1,b:"3",c:"4"}. A null login returns the logout object itself. A
     * key that throws JSONException is skipped.
     */
    public JSONObject compare(JSONObject jsonLogout, JSONObject jsonLogin) {
        Iterator it = jsonLogout.keys();
        if (jsonLogin == null) {
            return jsonLogout;
        }
        while (it.hasNext()) {
            String key = (String) it.next();
            try {
                if (jsonLogin.has(key)) {
                    if (!jsonLogin.get(key).equals(jsonLogout.get(key))) {
                        jsonLogin.put(key, jsonLogout.getString(key));
                    }
                } else {
                    jsonLogin.put(key, jsonLogout.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonLogin;
    }

    @Override
    public void run() {
        if (SWITC_FLAG && this.mContext != null) {
            generateMonitorData();
        }
    }

    /**
     * This class compares requestType with the numbers it passes to MonitorHttpHelper (1, 2 or 3).
     */
    public interface CallBackListener {
        void callBack(int requestType, boolean isSuccess);
    }
}
