package com.huawei.android.dsm.notepad.nssync.client;

import com.huawei.android.dsm.notepad.nssync.client.thrift.NoteContentApi;
import com.huawei.sync.api.errors.NotFoundException;
import com.huawei.sync.api.errors.RequestException;
import com.huawei.sync.api.errors.ServerException;
import com.huawei.sync.api.results.AccountInfo;
import com.huawei.notebook.rpc.SyncChunk;
import com.huawei.notebook.rpc.SyncState;
import com.huawei.sync.api.types.SyncFolder;
import com.huawei.sync.api.types.SyncNote;
import com.huawei.sync.api.types.SyncResource;
import com.huawei.sync.api.types.SyncSetting;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Each method except createContentApi can fail with RequestException, ServerException or
 * NotFoundException, or with the Thrift TException. Callers must handle all four.
 */
public abstract interface CloudSyncClient
{
  /**
   * This is the only method that declares no checked exceptions. Its result is the NoteContentApi
   * that getSyncChunk and getNoteContent take as an argument.
   */
  public abstract NoteContentApi createContentApi(String paramString1, String paramString2);

  public abstract SyncResource getResource(String paramString1, boolean paramBoolean, String paramString2) throws RequestException, ServerException, NotFoundException, TException;

  public abstract SyncState getSyncState(String paramString) throws RequestException, ServerException, NotFoundException, TException;

  /**
   * The List here is raw, so nothing checks its element type at compile time. Callers must pass
   * the type the implementation casts to.
   */
  public abstract SyncChunk getSyncChunk(int paramInt, boolean paramBoolean, List paramList, String paramString, NoteContentApi paramNoteContentApi) throws RequestException, ServerException, NotFoundException, TException;

  /**
   * listItems, getBatch and listByType all return raw Lists. Callers cast each element themselves.
   */
  public abstract List listItems(String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract AccountInfo getAccountInfo(String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract void updateEntry(String paramString1, String paramString2) throws RequestException, ServerException, NotFoundException, TException;

  public abstract void deleteEntry(String paramString1, String paramString2) throws RequestException, ServerException, NotFoundException, TException;

  public abstract void submitValue(String paramString1, String paramString2, String paramString3) throws RequestException, ServerException, NotFoundException, TException;

  public abstract String requestValue(String paramString1, String paramString2, String paramString3) throws RequestException, ServerException, NotFoundException, TException;

  public abstract String getNoteContent(String paramString1, String paramString2, NoteContentApi paramNoteContentApi) throws RequestException, ServerException, NotFoundException, TException;

  /**
   * Setting updates and note or folder deletes report success as a boolean. Updates of notes,
   * folders and resources return the updated object.
   */
  public abstract boolean updateSetting(SyncSetting paramSetting, String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract SyncSetting getSetting(String paramString1, String paramString2) throws RequestException, ServerException, NotFoundException, TException;

  public abstract SyncNote updateNote(SyncNote paramNote, String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract boolean deleteNote(SyncNote paramNote, String paramString) throws RequestException, ServerException, NotFoundException, TException;

  /**
   * createNote and createFolder return only a String. createResource returns the full
   * SyncResource.
   */
  public abstract String createNote(SyncNote paramNote, String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract SyncFolder updateFolder(SyncFolder paramFolder, String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract boolean deleteFolder(SyncFolder paramFolder, String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract String createFolder(SyncFolder paramFolder, String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract SyncNote getNote(String paramString1, String paramString2) throws RequestException, ServerException, NotFoundException, TException;

  public abstract List getBatch(List paramList, String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract List listByType(int paramInt, String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract SyncResource updateResource(SyncResource paramResource, String paramString) throws RequestException, ServerException, NotFoundException, TException;

  public abstract SyncResource createResource(SyncResource paramResource, String paramString) throws RequestException, ServerException, NotFoundException, TException;
}
