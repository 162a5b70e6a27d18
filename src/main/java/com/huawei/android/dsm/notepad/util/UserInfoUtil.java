/*
 * Static hub for the signed-in account's identity and on-disk layout. It keeps one shared UserInfo
 * and a current directory under the external notepad folder, and it reads and writes account
 * fields in the userInfo_crypt preferences, passing user id, token and password through CryptUtil
 * AES. On login, logout or recovery it moves the note database to the matching folder through
 * DbHelperManager: close the helper, create or rename the folder, set currentDir, then call
 * changeDbHelper. It also reads linked accounts from AccountManager and plans recovery from the
 * folders it finds.
 */
package com.huawei.android.dsm.notepad.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.backgroundsyncservice.NSBroadcastReceiver;
import com.huawei.android.dsm.notepad.resource.SessionManager;
import com.huawei.android.dsm.notepad.storage.NoteStorageHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.provider.DbHelperManager;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * 登录帐号帮助类
 */
public final class UserInfoUtil {

    /**
     * 基本的文件路径
     */
    public static final String storageRoot = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    /**
     * source 文件夹路径
     */
    public static final String sourceDir = storageRoot + "/notepad/source/";

    /**
     * notepad 文件夹路径
     */
    public static final String notepadDir = storageRoot + "/notepad/";

    /**
     * notepad 基础文件夹路径
     */
    public static final String notepadBaseDir = storageRoot + "/notepad/";

    /**
     * 同步锁文件路径
     */
    public static final String syncLockFilePath = Environment.getExternalStorageDirectory()
            + "/notepad/source/.synchall_lcl.xml";

    /**
     * 当前目录
     */
    private static String currentDir = sourceDir;

    /**
     * 帐号映射缓存
     */
    public static final HashMap accountMap = new HashMap();

    /**
     * 缓存数据
     */
    private static String cachedValue = "";

    /**
     * 用户信息类
     */
    static UserInfo userInfo = new UserInfo();
    
    /**
     * 获取解密后的帐号密码 
     * 
     * @return 返回解密后的密码
     */
    public static String getEncryptedAccountPassword() {
        SharedPreferences sp = 
                DsmApp.getCurrentContext().getSharedPreferences(
                        "userInfo_crypt", 
                        Context.MODE_PRIVATE);
        
        String encryptAccountPwd = "";
        
        // The stored value is decrypted only when it is non-empty; otherwise an empty string is
        // returned and decryptForAESStr is never called.
        if (!TextUtils.isEmpty(sp.getString("accountPassword", ""))) {
            encryptAccountPwd = CryptUtil.decryptForAESStr(
                    sp.getString("accountPassword", ""),
                    "REPLACE_WITH_KEY");
        }
        
        return encryptAccountPwd;
    }

    /**
     * 从配置文件中读取用户信息
     * 
     * @param context 请求的上下文
     */
    public static void loadUserInfo(Context context) {
        // Recreates the shared instance if setUserInfo stored null, so the setters below never run
        // on a null object.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        SharedPreferences sp = context.getSharedPreferences(
                "userInfo_crypt", Context.MODE_PRIVATE);
        
        String accountName = sp.getString("accountName", "");
        userInfo.setAccountName(accountName);

        // An empty account name selects the shared source folder; otherwise each account gets its
        // own folder, for example account abc gives <root>/notepad/abc/.
        if ("".equals(accountName) || TextUtils.isEmpty(accountName)) {
            currentDir = sourceDir;
        } else {
            currentDir = storageRoot + "/notepad/" + accountName + "/";
        }
        userInfo.setAccountType(sp.getString("accountType", ""));
        userInfo.setSiteId(sp.getString("siteId", ""));
        // The password is not loaded into memory; it stays encrypted in preferences and is read on
        // demand through getEncryptedAccountPassword.
        userInfo.setAccountPassword("");
        // User id and token are stored encrypted, so they are decrypted here with the same key
        // saveUserInfo and saveUserToken use.
        userInfo.setUserId(CryptUtil.decryptForAESStr(
                sp.getString("userId", ""),
                "REPLACE_WITH_KEY"));
        
        userInfo.setUserToken(CryptUtil.decryptForAESStr(
                sp.getString("userToken", ""),
                "REPLACE_WITH_KEY"));
    }

    /**
     * 设置用户信息
     * 
     * @param userInfo 用户对象
     */
    public static void setUserInfo(UserInfo userInfo) {
        UserInfoUtil.userInfo = userInfo;
    }

    /**
     * 写入用户信息到帐号配置文件
     * 
     * @param userInfo 用户对象
     * @param context 请求的上下文
     */
    public static void saveUserInfo(UserInfo userInfo, Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "userInfo_crypt", Context.MODE_PRIVATE);
        
        // A null userInfo writes nothing. Each field is committed in its own edit, so if a later
        // step throws, the fields before it stay saved.
        if (userInfo != null) {
            sp.edit().putString("accountName", userInfo.getAccountName())
                    .commit();
            sp.edit().putString("accountType", userInfo.getAccountType())
                    .commit();

            //加密帐号密码
            if (!TextUtils.isEmpty(userInfo.getAccountPassword())) {
                sp.edit().putString(
                        "accountPassword", 
                        CryptUtil.encryptToAESStr(userInfo.getAccountPassword(), 
                                "REPLACE_WITH_KEY")).commit();
            } else {
                sp.edit().putString("accountPassword", 
                        userInfo.getAccountPassword()).commit();
            }

            // The user token is saved separately by saveUserToken, not by this method.
            sp.edit().putString("userId", 
                    CryptUtil.encryptToAESStr(userInfo.getUserId(), 
                            "REPLACE_WITH_KEY")).commit();
            sp.edit().putString("siteId", userInfo.getSiteId()).commit();
        }
    }

    /**
     * 根据帐号名称切换目录
     * 
     * @param accountName 帐号名称
     */
    public static void switchAccountDir(String accountName) {
        // A null name leaves the folder, the database and the books unchanged.
        if (accountName != null) {
            String dir = storageRoot + "/notepad/" + accountName + "/";
            // Three cases follow. An existing account folder is used as is. Otherwise an existing
            // source folder is renamed into the account folder, taking its notes along. Otherwise
            // a new empty account folder is created. Every branch closes the helper before setting
            // currentDir and calling changeDbHelper(dir).
            File old = new File(dir);
            // 先判断的是具体账号文件夹是否存在
            if (old.isDirectory()) {
                // 更换数据库
                DbHelperManager dbHelper = DbHelperManager.getInstance(".notepad.db", dir);
                dbHelper.close();
                // 获取笔记文件存放根目录
                currentDir = storageRoot + "/notepad/" + accountName + "/";
                dbHelper.changeDbHelper(dir);
            } else {
                // 判断source文件夹是否存在
                File older = new File(sourceDir);
                if (older.isDirectory()) {
                    // Renaming moves notes written before login from source into the account
                    // folder, so after this call they belong to that account.
                    try {
                        // 更换数据库
                        DbHelperManager dbHelper = DbHelperManager.getInstance(".notepad.db", 
                                dir);
                        dbHelper.close();
                        // 将source文件夹重命名为账号文件夹
                        older.renameTo(old);
                        // 获取笔记文件存放根目录
                        currentDir = storageRoot + "/notepad/" + accountName + "/";
                        dbHelper.changeDbHelper(dir);
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                } else {
                    try {
                        // 更换数据库
                        DbHelperManager dbHelper = DbHelperManager.getInstance(".notepad.db", 
                                dir);
                        dbHelper.close();
                        // 新建笔记文件存放根目录
                        if (old.mkdirs()) {
                            NotepadLogger.writeLog("", "create dirs");
                        }

                        // 获取笔记文件存放根目录
                        currentDir = storageRoot + "/notepad/" + accountName + "/";
                        dbHelper.changeDbHelper(dir);
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }

                }
            }

            // Once the database has been switched, every book except id 1 is read again by id and
            // passed to NoteStorageHelper.saveNoteResources through the current context's
            // resolver.
            List<ContentValues> list = (List<ContentValues>) BookDbHelper.queryAllBooks(
                    DsmApp.getCurrentContext().getContentResolver());
            for (int i = 0; i < list.size(); i++) {
                //笔记本Id
                long bookId = list.get(i).getAsLong("_id");     
                if (bookId != 1) {
                    ContentResolver resolver = DsmApp.getCurrentContext().getContentResolver();
                    NoteStorageHelper.saveNoteResources(BookDbHelper.queryBookById(bookId, resolver),
                            resolver);
                }
            }
        }
    }

    /**
     * 保存用户token到配置文件
     * 
     * @param token 服务器返回的tokenId
     * @param context 调用方法的上下文
     */
    public static void saveUserToken(String token, Context context) {
        // Stores only the encrypted token. The shared UserInfo is not updated, so getUserInfo
        // shows the new token only after loadUserInfo or setUserToken.
        context.getSharedPreferences("userInfo_crypt",
                Context.MODE_PRIVATE).edit()
                .putString("userToken", 
                        CryptUtil.encryptToAESStr(token, "REPLACE_WITH_KEY"))
                .commit();
    }

    /**
     * 将源文件夹中的文件移到目标文件夹中
     * 
     * @param accountName
     *            源文件夹名称
     * @param accountType
     *            目标文件夹名称
     */
    private static void moveNotepadFiles(String accountName, String accountType) {
        // Both parameters are folder names under notepadDir: entries move from
        // notepad/<accountName>/ to notepad/<accountType>/. Only entries that pass
        // NotepadUtils.hasShortSuffix are moved, and a missing source folder returns at once.
        // buildRecoveryPlan calls it as (source, account) to empty matching files from source into
        // that account.
        if (!TextUtils.isEmpty(accountName)) {                     
            String sourceBase = UserInfoUtil.notepadDir + accountName + File.separator;
            
            String targetBase = UserInfoUtil.notepadDir + accountType + File.separator;
            
            File sfile = new File(sourceBase);
            String[] fileNames = null;
            if (sfile.exists()) {
                fileNames = sfile.list();
            } else {
                return;
            }
          
            for (int i = 0; i < fileNames.length; i++) {
                if (NotepadUtils.hasShortSuffix(fileNames[i])) {
                    sfile = new File(sourceBase + fileNames[i]);
                    // The rename result is not checked; an entry that fails to move stays in place
                    // and the loop continues.
                    sfile.renameTo(new File(targetBase + fileNames[i]));
                }    
            }
        }
    }

    /**
     * 判断给定的列表中是否有满足要求的元素
     * 
     * @param accountList
     *            给定的账号列表
     * @param accountType
     *            存放满足要求的元素
     */
    private static void collectValidDirs(ArrayList accountList, ArrayList accountType) {
        // For each folder name in accountList, adds the name to the output list if the folder
        // holds at least one entry that is a directory and passes hasShortSuffix on its full path.
        // The break adds each folder at most once. The output list is not cleared first, so
        // buildRecoveryPlan clears it before its second call.
        for (int i = 0; i < accountList.size(); i++) {
            File tmpPath = new File(notepadDir + (String) accountList.get(i));
            String[] dirs = tmpPath.list();
            for (int j = 0; j < dirs.length; j++) {
                if (NotepadUtils.isDirectory(notepadDir + accountList.get(i) 
                        + File.separator + dirs[j]) 
                        && NotepadUtils.hasShortSuffix(notepadDir 
                        + accountList.get(i) + File.separator + dirs[j])) {
                    accountType.add((String) accountList.get(i));
                    break;
                }
            }
        }
    }

    /**
     * 确保source文件夹存在
     */
    public static void ensureSourceDir() {
        // Creates the source folder if it is missing and resets currentDir to it even when
        // creation fails. Unlike clearUserData, it does not switch the database helper.
        File sfile = new File(sourceDir);
        if (sfile.isDirectory()) {
            NotepadLogger.writeLog("UserInfoUtil", "here needs to do nothing");
        } else {
            try {
                if (sfile.mkdirs()) {
                    NotepadLogger.writeLog("", "create dirs");
                }
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }

        }
        currentDir = sourceDir;
    }

    /**
     * 清除用户数据
     * 
     * @param context
     *            当前activity的引用
     */
    public static void clearUserData(Context context) {
        // Logout reset. Push unregistration starts first, on its own thread; that task reads its
        // device token and flag from mySharedPreferences, which this method does not clear.
        scheduleDeviceUnregister(context);
        // userInfo_crypt loses everything written by saveUserInfo, saveUserToken,
        // setAccountTypeKey and setEmailAddress.
        context.getSharedPreferences("userInfo_crypt",
                Context.MODE_PRIVATE).edit().clear().commit();
     
        context.getSharedPreferences("accountInfo",
                Context.MODE_PRIVATE).edit().clear().commit();
       
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "rcssyncnet", Context.MODE_PRIVATE)
                .edit();
        // Sync settings are reset rather than removed: no default Wi-Fi, and auto sync and
        // attachment downloads turned off.
        editor.putString("default_wifi_set", "");
        editor.putBoolean("default_auto_sync", false);
        editor.putBoolean("auto_download_attachment", false);
        editor.putBoolean("download_attachment_wifi", false);
        editor.commit();
        
        //默认开启自动插入位置
        context.getSharedPreferences(
                "setting", Context.MODE_PRIVATE).edit().putBoolean("auto_insert_gps",
                true).commit();
        
        //默认开启
        AppConfig.setFeatureEnabled(true);
        
        
        // A fresh empty UserInfo replaces the shared one, so isLoggedIn returns false from here
        // on.
        userInfo = new UserInfo();
        NSBroadcastReceiver.setSyncTimer(context);
        // 手动登陆注销
        MemSessionManager.getInstance().setToken(null);
        // Each of the three session holders drops its token or service id, along with the
        // MemSessionManager token set to null just above.
        SessionManager.getInstance().clearToken();
        com.huawei.android.dsm.notepad.download.SessionManager.getInstance().setServiceId(null);
        File sfile = null;
        try {
            // Finally the database goes back to the source folder, which is created if needed. If
            // an exception is thrown before currentDir is set, it is only logged, and currentDir
            // keeps the old account's folder.
            sfile = new File(sourceDir);
            if (!sfile.isDirectory()) {
                if (sfile.mkdirs()) {
                    NotepadLogger.writeLog("", "create dirs");
                }
            }
           
            DbHelperManager dbHelper = DbHelperManager.getInstance(".notepad.db", sourceDir);
            dbHelper.close();
           
            currentDir = sourceDir;
            dbHelper.changeDbHelper(sourceDir);         
            
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * 文件夹的初始化
     * 
     * @param mobileNo 磁贴帐号
     */
    public static void initAccountDir(String mobileNo) {
        // Like the third case of switchAccountDir, but it never renames source and never saves
        // books again. It closes the helper, creates notepad/<mobileNo>/ if absent, then points
        // currentDir and the helper at that folder. A null number changes nothing.
        if (mobileNo != null) {
            String dir = storageRoot + "/notepad/" + mobileNo + "/";
            //更换数据库
            DbHelperManager dbHelper = DbHelperManager.getInstance(".notepad.db", dir);
            dbHelper.close();
            
            File old = new File(dir);

            if (!old.isDirectory()) {
                if (old.mkdirs()) {
                    NotepadLogger.writeLog("", "create dirs");
                }
            }
          
            currentDir = storageRoot + "/notepad/" + mobileNo + "/";
            dbHelper.changeDbHelper(dir);
            
        }
    }

    /**
     * 获取掩码之前的原始帐号名称
     * 
     * @param context
     *            调用的上下文
     * @return 帐号名称
     */
    public static String getDsmAccountName(Context context) {
        // Scans every account of the queried type. Each account whose updateFlag user data is the
        // text true overwrites the result, so the last match wins. The result is its msdn user
        // data followed by the account name, with every plus sign turned into 00: msdn +1 and name
        // 555 give 001555. Returns null when no account is flagged.
        AccountManager am = AccountManager.get(context);
        String msisdn = null;
        // 获取数据服务账号
        Account dsmaccount[] = am.getAccountsByType("com.huawei.dsm");
        for (int i = 0; i < dsmaccount.length; i++) {
            if (dsmaccount[i] != null) {
                String updateFlag = am.getUserData(dsmaccount[i], "updateFlag");
                if (Boolean.TRUE.toString().equals(updateFlag)) {
                    msisdn = am.getUserData(dsmaccount[i], "msdn") 
                            + dsmaccount[i].name;
                }
            }
        }
        if (msisdn != null) {
            try {
                msisdn = msisdn.replace("+", "00");
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
        return msisdn;
    }

    /**
     * 获取数据服务账号的密码
     * 
     * @param context
     *            调用的上下文
     * @return 帐号密码
     */
    public static String getDsmAccountPassword(Context context) {
        // Uses the same selection as getDsmAccountName: the password of the last account whose
        // updateFlag is true, or null when none is flagged.
        AccountManager am = AccountManager.get(context);
        String password = null;
        Account dsmaccount[] = am.getAccountsByType("com.huawei.dsm");
        for (int i = 0; i < dsmaccount.length; i++) {
            if (dsmaccount[i] != null) {
                String updateFlag = am.getUserData(dsmaccount[i], "updateFlag");
                if (Boolean.TRUE.toString().equals(updateFlag)) {
                    password = am.getPassword(dsmaccount[i]);
                }
            }
        }
        return password;
    }
    
    /**
     * Stored unencrypted in userInfo_crypt, unlike the id, token and password, and erased by
     * clearUserData.
     */
    public static void setAccountTypeKey(String accountTypeKey) {
        DsmApp
        .getCurrentContext()
        .getSharedPreferences("userInfo_crypt",
                Context.MODE_PRIVATE).edit()
                .putString("accountTypeKey", accountTypeKey)
                .commit();
    }
    
    public static void setEmailAddress(String emailAddress) {
        DsmApp
        .getCurrentContext()
        .getSharedPreferences("userInfo_crypt",
                Context.MODE_PRIVATE).edit()
                .putString("emailAddress", emailAddress)
                .commit();
    }
    
    /**
     * Returns null when no address has been stored, including after clearUserData.
     */
    public static String getEmailAddress() {
    	return DsmApp
    	.getCurrentContext()
    	.getSharedPreferences("userInfo_crypt",
    			Context.MODE_PRIVATE)
    	.getString("emailAddress", null);
    }
    
    /**
     * 得到账号类型键
     * @return
     */
    public static String getAccountTypeKey() {
        return DsmApp.getCurrentContext().getSharedPreferences(
                "userInfo_crypt",
                Context.MODE_PRIVATE).getString(
                "accountTypeKey", null);
    }
    

    /**
     * 手动恢复的情况下的恢复方案
     * 
     * @return 恢复方案，无法列出notepad目录时返回null
     */
    public static ItemBundle buildRecoveryPlan() {
     // Case1 只有一个source文件夹的情况

     // Case2 只有一个账号文件夹并且也包含source文件夹的情况

     // Case3 有多个非source的账号文件夹并且也包含source文件夹的情况

     // Case4 没有source文件夹，只有一个存在notepad.db文件的账号文件夹的情况

     // Case5 没有source文件夹，有多个存在notepad.db文件的账号文件夹的情况，暂不考虑

    	ItemBundle bundle = new ItemBundle();
    	// list里放文件夹名称
    	ArrayList<String> list = new ArrayList<String>();
    	// Creates the notepad folder if it is missing. list can still return null when the folder
    	// cannot be read, and the method then returns null.
    	File rtdir = new File(notepadDir);
   
    	if (!rtdir.exists()) {
    		if (rtdir.mkdirs()) {
    			NotepadLogger.writeLog("", "create dirs");
    		}
    	}

    	String[] fdir = rtdir.list();
    	if (fdir == null) {
    		return null;
    	}

    	ArrayList<String> subList = new ArrayList<String>();

    	// Candidates are subfolders other than NSLog, RCSLog and source that contain .notepad.db.
    	// For example NSLog, source and abc, with only abc/.notepad.db present, give the single
    	// candidate abc.
    	for (int i = 0; i < fdir.length; i++) {
    		if (!(fdir[i].equals("NSLog")) && !(fdir[i].equals("RCSLog"))
    				&& !(fdir[i].equals("source"))) {
    			if (NotepadUtils.fileExists(notepadDir + fdir[i] + File.separator
    					+ ".notepad.db")) {
    				if (NotepadUtils.isDirectory(notepadDir + fdir[i]))
    					subList.add(fdir[i]);
    			}
    		}

    	}
    	
    	// No candidate: index 1 with just source when the source folder exists, otherwise index 5
    	// with an empty list.
    	if (subList.size() == 0) {
    		if (NotepadUtils.isDirectory(sourceDir)) {
    			NotepadLogger.writeLog("UserInfoUtil", "恢复方案 Case1，只有一个source的情况");
    			bundle.setIndex(1);
    			list.add("source");
    			bundle.setItems(list);
    		}
    		else {
    			NotepadLogger.writeLog("UserInfoUtil", "极端的第五种情况暂不考虑");
    			bundle.setIndex(5);
    			bundle.setItems(list);
    		}

    	}
    	else if (subList.size() == 1) {
    		// One candidate: with source present the plan is index 2, and source files that pass
    		// hasShortSuffix are moved into the account before returning; without source it is
    		// index 4. Either way the list holds that one name.
    		if (NotepadUtils.isDirectory(sourceDir)) {
    			NotepadLogger.writeLog("UserInfoUtil", "恢复方案 Case2");
    			bundle.setIndex(2);
    			list.add(subList.get(0));
    			bundle.setItems(list);
    			// 将source中的文件移到账号文件夹
    			moveNotepadFiles("source", subList.get(0));
    		} else {
    			NotepadLogger.writeLog("UserInfoUtil", "恢复方案 Case4");
    			bundle.setIndex(4);   		
    			list.add(subList.get(0));
    			bundle.setItems(list);
    		}
    	} else if (subList.size() > 1){
    		// Several candidates with source present: if exactly one of them holds a qualifying
    		// subfolder, the plan is index 3 and that folder receives the source files. If none
    		// does, the plan is index 1 with source. Two or more give index 5 with their names.
    		if (NotepadUtils.isDirectory(sourceDir)) {
    			NotepadLogger.writeLog("UserInfoUtil", "恢复方案 Case3");
                // 判断子文件夹中是否存在满足要求的文件
    			collectValidDirs(subList, list);
    			if (1 == list.size()) {
    				bundle.setIndex(3);
    				bundle.setItems(list);
    				// 将source中的文件移到账号文件夹
    				moveNotepadFiles("source", list.get(0));
    			}
    			else {  			
    				list.clear();
    				collectValidDirs(subList, list);
    				if (list.size() == 0) {
    					NotepadLogger.writeLog("UserInfoUtil", "恢复方案 Case1，一个source多个文件的情况");
    					bundle.setIndex(1);
    					list.clear();
    					list.add("source");
    					bundle.setItems(list);
    				}
    				else {
    					NotepadLogger.writeLog("UserInfoUtil", "极端的第五种情况暂不考虑");
    					bundle.setIndex(5);
    					bundle.setItems(list);
    				}
    			
    			}   		
    		} else {
    			// Several candidates without source: exactly one qualifying folder gives index 4,
    			// otherwise index 5 with whatever matched.
    			collectValidDirs(subList, list);  			
    			if (1 == list.size()) {
    				NotepadLogger.writeLog("UserInfoUtil", "恢复方案 Case4");
    				bundle.setIndex(4);
    				bundle.setItems(list);
    			} else {
    				NotepadLogger.writeLog("UserInfoUtil", "极端的第五种情况暂不考虑");
    				bundle.setIndex(5);
    				bundle.setItems(list);
    			}
    			
    		}
    	} else {
    		NotepadLogger.writeLog("UserInfoUtil", "超越这5种情况以外的情况");
    		return null;
    	}

    	return bundle;
    }

    /**
     * 判断同步锁文件是否存在
     * 
     * @return 是否存在同步锁文件
     */
    public static boolean hasSyncLockFile() {
        // The sync lock is only the existence of .synchall_lcl.xml in the source folder; its
        // contents are never read.
        File syncLockFile = new File(syncLockFilePath);
        return syncLockFile.exists();

    }

    /**
     * 获取列出的所有账号
     * @return ArryList数组
     */
    public static ArrayList listAccountDirs() {     
        // Same scan as buildRecoveryPlan, except that source is not excluded, so a source folder
        // holding .notepad.db is listed too. Returns the folder names, or null when notepad cannot
        // be listed.
        File rtdir = new File(notepadDir);
        if (!rtdir.exists()) {
            if (rtdir.mkdirs()) {
                NotepadLogger.writeLog("", "create dirs");
            }
        }
        String[] fdir = rtdir.list();
        if (fdir == null) {
            return null;
        }
        ArrayList subList = new ArrayList();

        for (int i = 0; i < fdir.length; i++) {
            if (!(fdir[i].equals("NSLog")) && !(fdir[i].equals("RCSLog"))) {
                if (NotepadUtils.fileExists(notepadDir + fdir[i] + File.separator
                        + ".notepad.db")) {
                    if (NotepadUtils.isDirectory(notepadDir + fdir[i])) {
                        subList.add(fdir[i]);
                    }
                }
            }
        }
        return subList;
    }
    
    /**
     * 设置缓存值
     * @param cachedValue
     * 
     */
    public static void setCachedValue(String cachedValue) {
        UserInfoUtil.cachedValue = cachedValue; 
    }
    
    /**
     * 反注册push通知，在注销应用的时候使用
     * @param context
     */
    public static void scheduleDeviceUnregister(Context context) {
        // Returns at once; the caller does not wait for the unregister request or learn its
        // outcome.
        PushUnregisterTask pushUnregisterTask = new PushUnregisterTask(context);
        // 开启新的线程提交反注册push的请求
        new Thread(pushUnregisterTask).start();
    }
    
    /**
     * 获取用户信息对象
     * 
     * @return 返回信息
     */
    public static UserInfo getUserInfo() {
        // Returns the shared instance itself, so changes made through it are seen by every caller.
        // It can be null after setUserInfo(null) until loadUserInfo recreates it.
        return userInfo;
    }
    
    /**
     * 获取当前的路径文件信息
     * 
     * @return 返回当前的路径
     */
    public static String getCurrentDir() {
        return currentDir;
    }
    
    /**
     * 迁移存储在文件中的用户数据加密存储
     * @param context
     */
    public static void migrateLegacyUserInfo(Context context){
    	// One-time move from the properties file in the app's private files folder into
    	// userInfo_crypt. Password, user id and token are encrypted on the way; the other keys are
    	// copied as is, and keys missing from the file are left untouched. The file is deleted
    	// only after every write has run, so an IOException keeps it and the next call tries
    	// again.
    	File userInfoFile = new File("/data/data/com.huawei.android.dsm.notepad/files/userInfo.cfg");
    	if(userInfoFile.exists()){
    		NotepadLogger.writeLog("UserInfoUtil",  "发现有用户信息配置文件开始将用户信息取出来放入新的sp文件内存储并加密");
    		Properties prop = new Properties();
    		FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(userInfoFile);
	    		SharedPreferences sp = context.getSharedPreferences(
	                    "userInfo_crypt", Context.MODE_PRIVATE);
	    		 prop.load(inputStream);
	    		 if(prop.containsKey("accountName")){
	    			 sp.edit().putString("accountName", 
	    					 prop.get("accountName").toString()).commit();
	    		 }
	    		  if(prop.containsKey("accountType")){
		    			 sp.edit().putString("accountType", 
		    					 prop.get("accountType").toString()).commit();
		    		 }
	    		  if(prop.containsKey("accountPassword")){
		    			 sp.edit().putString("accountPassword", 
		    					 CryptUtil.encryptToAESStr(prop.get("accountPassword").toString(), 
		    							 "REPLACE_WITH_KEY")).commit();
		    		 }
	    		  if(prop.containsKey("userId")){
		    			 sp.edit().putString("userId", 
		    					 CryptUtil.encryptToAESStr(prop.get("userId").toString(), 
		    							 "REPLACE_WITH_KEY")).commit();
		    		 }
	    		  if(prop.containsKey("userToken")){
		    			 sp.edit().putString("userToken", 
		    					 CryptUtil.encryptToAESStr(prop.get("userToken").toString(), 
		    							 "REPLACE_WITH_KEY")).commit();
		    		 }
	    		  if(prop.containsKey("siteId")){
		    			 sp.edit().putString("siteId", 
		    					 prop.get("siteId").toString()).commit();
		    		 }
	    		  
	    		  inputStream.close();
	    		  // The stream is closed before the delete, so the file is no longer open when it
	    		  // is removed.
	    		  userInfoFile.delete();
	    		  NotepadLogger.writeLog("UserInfoUtil",  "加密完成，并且删除旧的用户信息配置文件");
			} catch (FileNotFoundException e) {
				NotepadLogger.logException(null, e); 
			} catch (IOException e) {
				NotepadLogger.logException(null, e); 
			} finally {
				// Closes the stream on the paths where an exception skipped the close above; on
				// the normal path it closes it a second time.
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						NotepadLogger.logException(null, e);
					}
				}
			}
    	}
    }
}
