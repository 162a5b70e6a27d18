/*
 * Declares the remote calls the sync code makes, and each one takes the url string it is sent to.
 * newProgressListener builds the NoteContentApi that syncNotes and requestAuthToken consume, and
 * close drops the active transport. Tag, Note, Notebook and SavedSearch values go out and come
 * back through matching calls. Several calls return raw Lists whose element types the interface
 * leaves open, so callers cast each element themselves.
 */
package com.huawei.android.dsm.notepad.nssync.client;

import com.huawei.android.dsm.notepad.nssync.client.thrift.NoteContentApi;
import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.notebook.rpc.SyncChunk;
import com.huawei.notebook.rpc.SyncState;
import com.huawei.notebook.rpc.UserService;
import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.SavedSearch;
import com.huawei.resource.Tag;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Each method except newProgressListener and close can fail with MemUserException,
 * MemSystemException or MemNotFoundException, or with the Thrift TException. Callers must handle all four.
 */
public abstract interface CloudSyncClient
{
  /**
   * The Tag-typed group is updateNote, exportNote and isNoteChanged. Each takes a whole Tag plus
   * the url, and only updateNote returns a Tag.
   */
  public abstract Tag updateNote(Tag tag, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract Note updateNotebook(Note note, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  /**
   * Unlike updateNotebook and resolveNotebook, which take a Note object, this returns a Note for a
   * guid string, with the boolean passed as fullContent.
   */
  public abstract Note createNotebook(String noteGuid, boolean fullContent, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract Notebook updateItem(Notebook notebook, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  /**
   * This is the Notebook counterpart of createNotebook: a guid string goes in and a Notebook comes
   * out. updateItem, exportItem and isItemChanged take the Notebook object itself.
   */
  public abstract Notebook createItem(String noteBookGuid, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  /**
   * noteNeedSync is a raw List, so nothing in this interface fixes what its elements are.
   * currentUSN and fullSyncBefore are passed as given, and the SyncChunk is the only result.
   */
  public abstract SyncChunk syncNotes(int currentUSN, boolean fullSyncBefore, List noteNeedSync, String url, NoteContentApi inputSteam) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract SyncState getSyncState(String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract String requestAuthToken(String noteGuid, String url, NoteContentApi inputStream) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract String getDownloadUrl(String serviceId, String serviceValue, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  /**
   * page is an int index passed straight through. listNotesByPage, filterNotes and listChanges all
   * return raw Lists, so each caller casts what it reads.
   */
  public abstract List listNotesByPage(int page, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract List filterNotes(List downLoadUids, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  /**
   * deleteItem and getItem work on SavedSearch values. getItem looks one up by a guid string,
   * while deleteItem takes the object and reports its outcome as a boolean.
   */
  public abstract boolean deleteItem(SavedSearch savedSearch, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract SavedSearch getItem(String searchGuid, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract Note resolveNotebook(Note note, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract String exportNote(Tag tag, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract String exportItem(Notebook notebook, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract List listChanges(String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  /**
   * saveSetting and getDownloadUrl take a serviceId together with a serviceValue, while
   * bindAccount and removeAccount take the serviceId alone.
   */
  public abstract void saveSetting(String serviceId, String serviceValue, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract UserService getUserInfo(String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract void bindAccount(String serviceId, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract boolean isNoteChanged(Tag tag, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract boolean isItemChanged(Notebook notebook, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  public abstract void removeAccount(String serviceId, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException;

  /**
   * This is the only method that declares no checked exceptions. Its result is the NoteContentApi
   * that syncNotes and requestAuthToken take as an argument.
   */
  public abstract NoteContentApi newProgressListener(String url, String type);

  /** Closes the transport of the call in progress, so a cancelled sync stops waiting for it. */
  public abstract void close();
}
