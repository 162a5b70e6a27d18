/*
 * Holds the emoticon catalogue as parallel arrays in which index i of faceCodes, englishNames,
 * chineseNames and faceFiles describes one face. The static block copies the names and files into
 * fixed lists and fills codeToFile so that the code, English name and Chinese name all map to the
 * same file. It then builds the picker items and calls refreshAvailable. refreshAvailable only
 * replaces the private arrays and item lists with entries whose file is present in the expression
 * folder, so codeToFile, faceCodes and the three public lists keep every entry. The seq codes map
 * separately to drawable resource ids.
 */
package com.huawei.android.dsm.notepad.util.face;

import android.os.Environment;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.face.layout.FaceLayoutItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FaceTable
{
  /**
   * Order must match faceFiles, englishNames and chineseNames because the static block pairs them
   * by index.
   */
  public static final String[] faceCodes = { "[face_01]", "[face_02]", "[face_03]", "[face_04]", "[face_05]", "[face_06]", "[face_07]", "[face_08]", "[face_09]", "[face_10]", "[face_11]", "[face_12]", "[face_13]", "[face_14]", "[face_15]", "[face_16]", "[face_17]", "[face_18]", "[face_19]", "[face_20]", "[face_21]", "[face_22]", "[face_23]", "[face_24]", "[face_25]", "[face_26]", "[face_27]", "[face_28]", "[face_29]", "[face_30]", "[face_31]", "[face_32]", "[face_33]", "[face_34]", "[face_39]", "[face_40]", "[face_42]", "[face_43]", "[face_45]", "[face_46]", "[face_47]", "[face_48]", "[face_49]", "[face_50]", "[face_51]", "[face_52]", "[face_53]", "[face_54]", "[face_55]", "[face_56]", "[face_57]", "[face_59]", "[face_66]", "[face_67]", "[face_69]", "[face_72]", "[face_73]", "[face_74]", "[face_76]", "[face_81]", "[face_99]", "[face_100]", "[face_101]", "[face_109]" };
  /**
   * seqResIds and seqCodes pair by index; seqResMap holds the same two pairs keyed by code.
   */
  public static final int[] seqResIds = { R.drawable.seq_01, R.drawable.seq_02 };
  private static final String[] seqCodes = { "[seq_01]", "[seq_02]" };
  /**
   * Not final: refreshAvailable replaces this and the next two arrays with pruned copies.
   */
  private static String[] englishNames = { "[Comfort]", "[Startle]", "[Cold]", "[Surprised]", "[Depression]", "[Not it]", "[Smile]", "[Laugh]", "[Sad]", "[Angry]", "[Naughty]", "[Sex]", "[Scream]", "[Sweat]", "[Sweat streams]", "[Grin]", "[Think]", "[Bared teeth]", "[Flirtatious]", "[Silent]", "[Sorrow]", "[Saliva]", "[Tongue]", "[Faint]", "[Crying]", "[Cry]", "[Tears]", "[Cute]", "[Simper]", "[Furious]", "[Parent]", "[Kiss]", "[Music]", "[Lips]", "[Angel]", "[Defecate]", "[Exclamation mark]", "[Flame]", "[Question mark]", "[Devil]", "[Sleep]", "[Red heart]", "[Yellow heart]", "[Massage]", "[Purple heart]", "[Heartbreak]", "[Fingernail]", "[Haircut]", "[Blue heart]", "[Green heart]", "[Sparkling]", "[Star]", "[Run]", "[Running dance]", "[Kisses]", "[Tempted]", "[Pink heart]", "[Drop]", "[Stone mandrel]", "[Love]", "[Yea]", "[To force]", "[Great]", "[Applaud]" };
  private static String[] chineseNames = { "[安逸]", "[惊吓]", "[感冒]", "[吃惊]", "[沮丧]", "[诧异]", "[微笑]", "[大笑]", "[伤心]", "[生气]", "[调皮]", "[色色]", "[惊叫]", "[汗]", "[流汗]", "[坏笑]", "[思考]", "[呲牙]", "[媚眼]", "[无语]", "[哀怨]", "[口水]", "[吐舌]", "[晕]", "[痛哭]", "[大哭]", "[流泪]", "[可爱]", "[傻笑]", "[大怒]", "[亲]", "[飞吻]", "[音乐]", "[红唇]", "[天使]", "[大便]", "[叹号]", "[火焰]", "[问号]", "[恶魔]", "[睡觉]", "[红心]", "[黄心]", "[按摩]", "[紫心]", "[心碎]", "[指甲]", "[理发]", "[蓝心]", "[绿心]", "[亮晶晶]", "[星星]", "[跑步]", "[跳舞]", "[亲亲]", "[动心]", "[粉心]", "[水滴]", "[一箭穿心]", "[相爱]", "[耶]", "[给力]", "[很棒]", "[鼓掌]" };
  private static String[] faceFiles = { "face_01.png", "face_02.png", "face_03.png", "face_04.png", "face_05.png", "face_06.png", "face_07.png", "face_08.png", "face_09.png", "face_10.png", "face_11.png", "face_12.png", "face_13.png", "face_14.png", "face_15.png", "face_16.png", "face_17.png", "face_18.png", "face_19.png", "face_20.png", "face_21.png", "face_22.png", "face_23.png", "face_24.png", "face_25.png", "face_26.png", "face_27.png", "face_28.png", "face_29.png", "face_30.png", "face_31.png", "face_32.png", "face_33.png", "face_34.png", "face_39.png", "face_40.png", "face_42.png", "face_43.png", "face_45.png", "face_46.png", "face_47.png", "face_48.png", "face_49.png", "face_50.png", "face_51.png", "face_52.png", "face_53.png", "face_54.png", "face_55.png", "face_56.png", "face_57.png", "face_59.png", "face_66.png", "face_67.png", "face_69.png", "face_72.png", "face_73.png", "face_74.png", "face_76.png", "face_81.png", "face_99.png", "face_100.png", "face_101.png", "face_109.png" };
  /**
   * These three lists are filled once with the full catalogue and never pruned, so
   * refreshAvailable can read index-aligned entries from them on every call.
   */
  public static final List englishList;
  public static final List chineseList;
  public static final List fileList;
  /**
   * The key is any of the three spellings of a face and the value is its png name; the map has raw
   * types, so entries are Strings.
   */
  public static final Map codeToFile;
  /**
   * Items whose name field holds the Chinese name; englishItems store the English name through the
   * same setter.
   */
  private static List faceItems;
  private static List englishItems = null;
  public static final Map seqResMap;
  
  static
  {
    fileList = new ArrayList();
    for (int i = 0; i < faceFiles.length; i++){
      fileList.add(faceFiles[i]);
    }
    englishList = new ArrayList();
    for (int i = 0; i < englishNames.length; i++){
      englishList.add(englishNames[i]);
    }
    chineseList = new ArrayList();
    for (int i = 0; i < chineseNames.length; i++){
      chineseList.add(chineseNames[i]);
    }
    codeToFile = new HashMap();
    // The loop runs to faceFiles.length, so faceCodes and both name lists must have at least as
    // many entries.
    for (int i = 0; i < faceFiles.length; i++){
      codeToFile.put(faceCodes[i], faceFiles[i]);
      codeToFile.put(englishList.get(i), faceFiles[i]);
      codeToFile.put(chineseList.get(i), faceFiles[i]);
    }
    faceItems = new ArrayList(faceFiles.length);
    for (int i = 0; i < faceFiles.length; i++){
      FaceLayoutItem item = new FaceLayoutItem();
      item.setChineseName(chineseNames[i]);
      item.setFileName(faceFiles[i]);
      faceItems.add(item);
    }
    englishItems = new ArrayList(faceFiles.length);
    for (int i = 0; i < faceFiles.length; i++){
      FaceLayoutItem faceLayoutItem = new FaceLayoutItem();
      faceLayoutItem.setChineseName(englishNames[i]);
      faceLayoutItem.setFileName(faceFiles[i]);
      englishItems.add(faceLayoutItem);
    }
    // Runs after the lists exist because it reads fileList, englishList and chineseList.
    refreshAvailable();
    seqResMap = new HashMap();
    seqResMap.put("[seq_01]", R.drawable.seq_01);
    seqResMap.put("[seq_02]", R.drawable.seq_02);
  }
  
  /**
   * Example: if the folder holds only face_01.png and face_05.png, faceFiles becomes those two,
   * and the names at indices 0 and 4 are kept. A getter result fetched earlier still refers to the
   * old array or list, since this assigns new ones rather than editing them.
   */
  public static void refreshAvailable(){
    try{
      List availableFiles = new ArrayList(fileList);
      List availableEnglishNames = new ArrayList(englishList);
      List availableChineseNames = new ArrayList(chineseList);
      List removeFileList = new ArrayList();
      List removeEnglishList = new ArrayList();
      List removeChineseList = new ArrayList();
      // Same folder that ExpressionSpanHelper.getImagePath loads from.
      File dirFile = new File(Environment.getExternalStorageDirectory() + "/notepad/.assets/image/expression");
      // listFiles returns null when the folder is missing or unreadable, which empties every
      // pruned array and item list below.
      File[] dirFiles = dirFile.listFiles();
      if (dirFiles != null)
      {
        List dirFileList = new ArrayList();
        for (File file : dirFiles){
          dirFileList.add(file.getName());
        }
        //remove not exist file from list
        for (int i = 0; i < fileList.size(); i++){
          // Index i is shared by the three full lists, so the missing file's English and Chinese
          // names are queued along with it.
          String fileName = (String)fileList.get(i);
          if(!dirFileList.contains(fileName)){
            removeFileList.add(fileName);
            removeEnglishList.add(englishList.get(i));
            removeChineseList.add(chineseList.get(i));
          }
        }
        // removeAll drops every equal value and the survivors keep their relative order, so the
        // three arrays stay aligned by index.
        availableFiles.removeAll(removeFileList);
        availableEnglishNames.removeAll(removeEnglishList);
        availableChineseNames.removeAll(removeChineseList);
        //generate new arrays
        faceFiles = (String[])availableFiles.toArray(new String[0]);
        englishNames = (String[])availableEnglishNames.toArray(new String[0]);
        chineseNames = (String[])availableChineseNames.toArray(new String[0]);
        //reGenerate lists
        faceItems = new ArrayList(faceFiles.length);
        for (int i = 0; i < faceFiles.length; i++)
        {
          FaceLayoutItem faceLayoutItem = new FaceLayoutItem();
          faceLayoutItem.setChineseName(chineseNames[i]);
          faceLayoutItem.setFileName(faceFiles[i]);
          faceItems.add(faceLayoutItem);
        }
        englishItems = new ArrayList(faceFiles.length);
        for (int i = 0; i < faceFiles.length; i++){
          FaceLayoutItem faceLayoutItem = new FaceLayoutItem();
          faceLayoutItem.setChineseName(englishNames[i]);
          faceLayoutItem.setFileName(faceFiles[i]);
          englishItems.add(faceLayoutItem);
        }
      }else{
        faceFiles = new String[0];
        englishNames = new String[0];
        chineseNames = new String[0];
        faceItems = new ArrayList();
        englishItems = new ArrayList();
      }
    }catch(Exception e){
      // Any exception is only logged; fields assigned before it keep their new values.
      NotepadLogger.logException(null, e);
    }
  }

  /**
   * The getters below return the stored array or list itself rather than a copy.
   */
  public static String[] getSeqCodes()
  {
    return seqCodes;
  }

  public static String[] getFileNames()
  {
    return faceFiles;
  }

  public static List getFaceItems()
  {
    return faceItems;
  }

  public static List getEnglishItems()
  {
    return englishItems;
  }
}
