package com.huawei.android.dsm.notepad.feedback.crashlog;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import com.huawei.android.dsm.notepad.feedback.info.FeedbackActivity;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.ServerSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Map;

/**
 * 未处理异常处理器。
 * 使用此类后，将未处理的异常记录在本地文件中，并且发送用户的反馈请求。
 *
 */
public final class CrashUncaughtHandler implements UncaughtExceptionHandler {

    private static Context context;

    private static final String crashDir = Environment.getExternalStorageDirectory() + "/notepad/NSLog/crash";
    private static UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private static UncaughtExceptionHandler instance = new CrashUncaughtHandler();
    private Throwable throwable;

    /**
     * 处理构造函数。
     *
     */
    private CrashUncaughtHandler() {
    }

    /**
     * 安装未捕获异常处理器。
     *
     * @return 返回处理器对象，调用它的uncaughtException()方法来处理异常。
     */
    public static UncaughtExceptionHandler install(Context context) {
        CrashUncaughtHandler.context = context;
        return instance;
    }

    /**
     * 上传崩溃目录中的错误日志.
     *
     * @param changedLogFile 不上传的日志文件
     */
    public static void uploadCrashLogs(File changedLogFile) {
        File crashDirFile = new File(crashDir);
        if (crashDirFile.isDirectory()) {
            File[] crashDirFiles = crashDirFile.listFiles();
            if (crashDirFiles != null && crashDirFiles.length > 0) {
                for (File crashFile : crashDirFiles) {
                    if (!crashFile.equals(changedLogFile)) {
                        ObjectInputStream input = null;
                        CrashLogJsonRequest crashLogJsonRequest = null;
                        try {
                            input = new ObjectInputStream(new FileInputStream(crashFile)) {
                                @Override
                                protected Class<?> resolveClass(ObjectStreamClass desc)
                                        throws IOException, ClassNotFoundException {
                                    return resolveCrashLogClass(desc);
                                }
                            };
                            crashLogJsonRequest = (CrashLogJsonRequest) input.readObject();
                        } catch (FileNotFoundException e) {
                            NotepadLogger.logException("UncaughtExceptionHandlerImpl", e);
                        } catch (IOException e) {
                            NotepadLogger.logException("UncaughtExceptionHandlerImpl", e);
                        } catch (ClassNotFoundException e) {
                            NotepadLogger.logException("UncaughtExceptionHandlerImpl", e);
                        } finally {
                            try {
                                if (input != null) {
                                    input.close();
                                }
                            } catch (IOException e) {
                                NotepadLogger.logException("UncaughtExceptionHandlerImpl", e);
                            }
                        }

                        uploadLog(crashFile, crashLogJsonRequest);
                    }
                }
            }
        }
    }

    private static Class<?> resolveCrashLogClass(ObjectStreamClass desc) throws InvalidClassException {
        for (Class<?> c = CrashLogJsonRequest.class; c != null; c = c.getSuperclass()) {
            if (c.getName().equals(desc.getName())) {
                return c;
            }
        }
        throw new InvalidClassException(desc.getName(), "Unexpected class in crash log file");
    }

    private static void uploadLog(File crashFile, CrashLogJsonRequest crashLogJsonRequest) {
        if (crashLogJsonRequest != null) {
            CrashLogJsonResponseObj result = (CrashLogJsonResponseObj) crashLogJsonRequest
                    .sendHttpRequest(ServerSetting.url("http://operations.notes.example/OperationManageFlat/InfoUpload/Error"));
            if (result == null) {
                NotepadLogger.writeLog("UncaughtExceptionHandlerImpl",
                        "Upload crash log file " + crashFile.getName() + " failure due to network connection.");
            } else {
                NotepadLogger.writeLog("UncaughtExceptionHandlerImpl", result.toString());
                if ("00000000".equals(result.resultCode)) {
                    if (crashFile != null && crashFile.exists()) {
                        crashFile.delete();
                        NotepadLogger.writeLog("UncaughtExceptionHandlerImpl",
                                "Delete crash log file " + crashFile.getName() + " after uploading success.");
                    }
                } else {
                    NotepadLogger.writeLog("UncaughtExceptionHandlerImpl",
                            "Upload crash log file " + crashFile.getName() + " failure,resultCode is "
                                    + result.resultCode + ", resulteDesc is " + result.resultDesc);
                }
            }
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        throwable = ex;

        Location loc = null;
        String locStr = null;
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // 如果GPS没有获取到,再尝试获取网络位置
        if (loc == null) {
            loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (loc == null) {
            locStr = "unknow";
        } else {
            locStr = loc.toString();
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);

        File crashDirectory = new File(crashDir);
        if (!crashDirectory.exists()) {
            boolean isCreatedDir = crashDirectory.mkdirs();
            if (isCreatedDir) {
                NotepadLogger.writeLog("UncaughtExceptionHandlerImpl", "create crash dirs");
            }
        }
        String timeStamp = FileManager.formatTimeStamp(System.currentTimeMillis());
        File crashFile = new File(crashDir + "/crash_" + timeStamp + ".txt");
        Map reqMap = FeedbackActivity.buildRequestParams(context);
        CrashLogJsonRequest crashLogJsonRequest = new CrashLogJsonRequest(reqMap, writer.toString(), locStr);
        NotepadLogger.writeLog("UncaughtExceptionHandlerImpl", "crash caught by UncaughtExceptionHandlerImpl:"
                + crashLogJsonRequest);

        ObjectOutputStream output = null;
        try {
            output = new ObjectOutputStream(new FileOutputStream(crashFile));
            output.writeObject(crashLogJsonRequest);
            output.flush();
        } catch (FileNotFoundException e) {
            NotepadLogger.logException("UncaughtExceptionHandlerImpl", e);
        } catch (IOException e) {
            NotepadLogger.logException("UncaughtExceptionHandlerImpl", e);
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                NotepadLogger.logException("UncaughtExceptionHandlerImpl", e);
            }
        }

        uploadLog(crashFile, crashLogJsonRequest);

        uploadCrashLogs(crashFile);

        defaultHandler.uncaughtException(thread, ex);
    }
}
