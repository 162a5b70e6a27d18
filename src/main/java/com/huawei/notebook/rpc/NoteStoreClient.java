/*
 * Blocking Thrift RPC client for a note-store service covering tags, notes, notebooks, saved
 * searches, sync state, GUIDs, service attributes and push registration. Every public method
 * follows one cycle: it fills a per-call argument struct, sends it under the method name with
 * sendBase, and reads the reply into a matching result struct with receiveBase. It then returns
 * the success value, or rethrows the first non-null declared exception in the order user, system,
 * not-found. The methods share the single protocol passed to the constructor, and each call writes
 * and then reads on it, so calls on one instance must not overlap.
 */
package com.huawei.notebook.rpc;

import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.SavedSearch;
import com.huawei.resource.Tag;

/**
 * Final subclass of Thrift's TServiceClient, which supplies sendBase, receiveBase and the
 * sequence-id counter that these methods rely on to pair a request with its reply.
 */
public final class NoteStoreClient extends TServiceClient {

	/**
	 * Wraps an already-opened protocol; opening and closing the underlying transport is left to
	 * the caller.
	 */
	public NoteStoreClient(TProtocol protocol) {
		// The same protocol serves as both input and output, so the reply is read from the same
		// connection the request was written to.
		super(protocol, protocol);
	}

	/**
	 * Returns the server's Tag rather than the argument, so callers should use the returned object
	 * for any values the server fills in.
	 */
	public final Tag createTag(Tag tag) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		CreateTagArgs createTagArgs = new CreateTagArgs();
		createTagArgs.setTag(tag);
		// The string must equal the server-side method name. The receiveBase call below passes the
		// same name back for the reply.
		sendBase("createTag", createTagArgs);
		CreateTagResult createTagResult = new CreateTagResult();
		// receiveBase throws a TApplicationException itself if the server answered with an
		// exception message or if the reply's sequence id differs from the one sendBase used.
		receiveBase(createTagResult, "createTag");
		// Success is checked before any exception field, so a reply carrying both a result and an
		// exception returns the result.
		if (createTagResult.isSetSuccess()) {
			return createTagResult.success;
		}
		// Exceptions are checked in a fixed order (user, system, not-found). If more than one were
		// set, only the first in that order reaches the caller.
		if (createTagResult.userEx != null) {
			throw createTagResult.userEx;
		}
		if (createTagResult.sysEx != null) {
			throw createTagResult.sysEx;
		}
		if (createTagResult.notFoundEx != null) {
			throw createTagResult.notFoundEx;
		}
		// Reached when the reply set neither a result nor any declared exception. Code 5 is
		// Thrift's MISSING_RESULT.
		throw new TApplicationException(5, "createTag failed: unknown result");
	}

	/**
	 * Same request and reply cycle as createTag, except that the success flag here is read through
	 * hasSuccess.
	 */
	public final Note createNote(Note note) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		CreateNoteArgs createNoteArgs = new CreateNoteArgs();
		createNoteArgs.setNote(note);
		sendBase("createNote", createNoteArgs);
		CreateNoteResult createNoteResult = new CreateNoteResult();
		receiveBase(createNoteResult, "createNote");

		// Success is tested through hasSuccess rather than isSetSuccess. The ordering rule is
		// unchanged: result first, then exceptions.
		if (createNoteResult.hasSuccess()) {
			return createNoteResult.success;
		}
		if (createNoteResult.userEx != null) {
			throw createNoteResult.userEx;
		}
		if (createNoteResult.sysEx != null) {
			throw createNoteResult.sysEx;
		}
		if (createNoteResult.notFoundEx != null) {
			throw createNoteResult.notFoundEx;
		}
		throw new TApplicationException(5, "createNote failed: unknown result");
	}

	/**
	 * The withContent flag is forwarded unchanged, so whether the returned Note carries its body
	 * depends on the caller's choice and the server's handling of it.
	 */
	public final Note getNote(String guid, boolean withContent) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		GetNoteArgs getNoteArgs = new GetNoteArgs();
		getNoteArgs.setGuid(guid);
		getNoteArgs.setWithContent(withContent);
		sendBase("getNote", getNoteArgs);
		GetNoteResult getNoteResult = new GetNoteResult();
		receiveBase(getNoteResult, "getNote");

		if (getNoteResult.isSetSuccess()) {
			return getNoteResult.success;
		}
		if (getNoteResult.userEx != null) {
			throw getNoteResult.userEx;
		}
		if (getNoteResult.sysEx != null) {
			throw getNoteResult.sysEx;
		}
		// In this reply struct the not-found exception is held in the field notFound, not
		// notFoundEx as in the other result types.
		if (getNoteResult.notFound != null) {
			throw getNoteResult.notFound;
		}
		throw new TApplicationException(5, "getNote failed: unknown result");
	}

	/**
	 * Returns the Notebook sent back by the server. The request and reply pairing and the
	 * exception order match createTag.
	 */
	public final Notebook createNotebook(Notebook notebook) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		CreateNotebookArgs args = new CreateNotebookArgs();
		args.setNotebook(notebook);
		sendBase("createNotebook", args);
		CreateNotebookResult result = new CreateNotebookResult();
		receiveBase(result, "createNotebook");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "createNotebook failed: unknown result");
	}

	/**
	 * Fetches a notebook by GUID; the request struct here is GetNotebookRequest instead of an Args
	 * type.
	 */
	public final Notebook getNotebook(String guid) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		GetNotebookRequest request = new GetNotebookRequest();
		request.setGuid(guid);
		sendBase("getNotebook", request);
		GetNotebookResult result = new GetNotebookResult();
		receiveBase(result, "getNotebook");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "getNotebook failed: unknown result");
	}

	/**
	 * Incremental sync fetch. afterUsn and fullSyncOnly are sent as given, and exceptUsn is a raw
	 * List passed through without any check or copy.
	 */
	public final SyncChunk getSyncChunk(int afterUsn, boolean fullSyncOnly, List exceptUsn)  throws MemNotFoundException, MemSystemException, MemUserException, TException {
		GetSyncChunkArgs args = new GetSyncChunkArgs();
		args.setAfterUsn(afterUsn);
		// Batch size is fixed at 30 entries per call whatever the caller wants. Paging through
		// more changes needs repeated calls with a new afterUsn.
		args.setMaxEntries(30);
		args.setFullSyncOnly(fullSyncOnly);
		args.setExceptUsn(exceptUsn);
		sendBase("getSyncChunk", args);
		GetSyncChunkResponse response = new GetSyncChunkResponse();
		receiveBase(response, "getSyncChunk");
		if (response.isSetSuccess()) {
			return response.success;
		}
		if (response.userEx != null) {
			throw response.userEx;
		}
		if (response.sysEx != null) {
			throw response.sysEx;
		}
		if (response.notFoundEx != null) {
			throw response.notFoundEx;
		}
		throw new TApplicationException(5, "getSyncChunk failed: unknown result");
	}

	/**
	 * Sends an argument struct with no fields; the reply type is SyncStateResult.
	 */
	public final SyncState getSyncState() throws MemNotFoundException, MemSystemException, MemUserException, TException {
		GetSyncStateRequest request = new GetSyncStateRequest();
		sendBase("getSyncState", request);
		SyncStateResult result = new SyncStateResult();
		receiveBase(result, "getSyncState");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "getSyncState failed: unknown result");
	}

	/**
	 * Returns the server's String reply. Success is read through isSuccessSet.
	 */
	public final String expungeSearch(SavedSearch search) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		ExpungeSearchArgs args = new ExpungeSearchArgs();
		args.setSearch(search);
		sendBase("expungeSearch", args);
		ExpungeSearchResult result = new ExpungeSearchResult();
		receiveBase(result, "expungeSearch");
		if (result.isSuccessSet()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "expungeSearch failed: unknown result");
	}

	/**
	 * Sends the two identifiers as serviceId and deviceID and returns the server's String reply.
	 */
	public final String setUserServiceAttributes(String serviceId, String deviceId) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		SetUserServiceAttributesArgs args = new SetUserServiceAttributesArgs();
		args.setServiceId(serviceId);
		args.setDeviceID(deviceId);
		sendBase("setUserServiceAttributes", args);
		SetUserServiceAttributesResult result = new SetUserServiceAttributesResult();
		receiveBase(result, "setUserServiceAttributes");
		if (result.isSuccessSet()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "setUserServiceAttributes failed: unknown result");
	}

	/**
	 * guidCount is sent as-is with no local range check. The returned raw List is whatever the
	 * server placed in the success field.
	 */
	public final List getGuids(int guidCount) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		GetGuidsArgs args = new GetGuidsArgs();
		args.setGuidCount(guidCount);
		sendBase("getGuids", args);
		GetGuidsResult result = new GetGuidsResult();
		receiveBase(result, "getGuids");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "getGuids failed: unknown result");
	}

	/**
	 * Sends the caller's raw list of notes and returns the server's raw List reply. An empty or
	 * null list is not rejected here.
	 */
	public final List expungeNotes(List notes) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		ExpungeNotesArgs args = new ExpungeNotesArgs();
		args.setNotes(notes);
		sendBase("expungeNotes", args);
		ExpungeNotesResult result = new ExpungeNotesResult();
		receiveBase(result, "expungeNotes");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "expungeNotes failed: unknown result");
	}

	/**
	 * Unlike updateTag and updateNotebook, this returns a Note rather than a String.
	 */
	public final Note updateNote(Note note) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		UpdateNoteArgs args = new UpdateNoteArgs();
		args.setNote(note);
		sendBase("updateNote", args);
		UpdateNoteResult result = new UpdateNoteResult();
		receiveBase(result, "updateNote");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "updateNote failed: unknown result");
	}

	/**
	 * Returns a String from the server rather than the updated Tag.
	 */
	public final String updateTag(Tag tag) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		UpdateTagArgs args = new UpdateTagArgs();
		args.setTag(tag);
		sendBase("updateTag", args);
		UpdateTagResult result = new UpdateTagResult();
		receiveBase(result, "updateTag");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "updateTag failed: unknown result");
	}

	/**
	 * Returns a String from the server. Error handling follows the same ordered checks.
	 */
	public final String updateNotebook(Notebook notebook) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		UpdateNotebookArgs args = new UpdateNotebookArgs();
		args.setNotebook(notebook);
		sendBase("updateNotebook", args);
		UpdateNotebookResult result = new UpdateNotebookResult();
		receiveBase(result, "updateNotebook");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "updateNotebook failed: unknown result");
	}

	/**
	 * Fetches only a note's content by GUID, as a String.
	 */
	public final String getNoteContent(String guid) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		GetNoteContentArgs args = new GetNoteContentArgs();
		args.setGuid(guid);
		sendBase("getNoteContent", args);
		GetNoteContentResult result = new GetNoteContentResult();
		receiveBase(result, "getNoteContent");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "getNoteContent failed: unknown result");
	}

	/**
	 * Sends an empty argument struct and returns the server's raw List of attributes.
	 */
	public final List getServiceAttributes() throws MemNotFoundException, MemSystemException, MemUserException, TException {
		GetServiceAttributesArgs args = new GetServiceAttributesArgs();
		sendBase("getServiceAttributes", args);
		GetServiceAttributesResult result = new GetServiceAttributesResult();
		receiveBase(result, "getServiceAttributes");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "getServiceAttributes failed: unknown result");
	}

	/**
	 * One-way-looking push notification that still waits for a reply. messageType is always sent
	 * as 1, and the caller supplies only the token and message text.
	 */
	public final void syncPushNotify(String deviceToken, String callMessage) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		SyncPushNotifyArgs args = new SyncPushNotifyArgs();
		args.setDeviceToken(deviceToken);
		args.setMessageType(1);
		args.setCallMessage(callMessage);
		sendBase("syncPushNotify", args);
		SyncPushNotifyResult result = new SyncPushNotifyResult();
		receiveBase(result, "syncPushNotify");
		// With a void result there is no success field to check. The method returns normally
		// whenever none of the three exception fields is set.
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
	}

	/**
	 * Fetches a saved search by GUID; the cycle and exception order are the same as in getNote.
	 */
	public final SavedSearch getSearch(String guid) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		GetSearchArgs args = new GetSearchArgs();
		args.setGuid(guid);
		sendBase("getSearch", args);
		GetSearchResult result = new GetSearchResult();
		receiveBase(result, "getSearch");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "getSearch failed: unknown result");
	}

	/**
	 * No arguments are sent; the reply's success field is a UserService.
	 */
	public final UserService getUserServiceAttributes() throws MemNotFoundException, MemSystemException, MemUserException, TException {
		GetUserServiceAttributesArgs args = new GetUserServiceAttributesArgs();
		sendBase("getUserServiceAttributes", args);
		UserServiceAttributesResult result = new UserServiceAttributesResult();
		receiveBase(result, "getUserServiceAttributes");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "getUserServiceAttributes failed: unknown result");
	}

	/**
	 * Success is read through isSuccessSet, and the server's String reply is returned.
	 */
	public final String expungeTag(Tag tag) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		ExpungeTagArgs args = new ExpungeTagArgs();
		args.setTag(tag);
		sendBase("expungeTag", args);
		ExpungeTagResult result = new ExpungeTagResult();
		receiveBase(result, "expungeTag");
		if (result.isSuccessSet()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "expungeTag failed: unknown result");
	}

	/**
	 * Same pattern as expungeTag, but success is read through isSetSuccess.
	 */
	public final String expungeNotebook(Notebook notebook) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		ExpungeNotebookArgs args = new ExpungeNotebookArgs();
		args.setNotebook(notebook);
		sendBase("expungeNotebook", args);
		ExpungeNotebookResult result = new ExpungeNotebookResult();
		receiveBase(result, "expungeNotebook");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.userEx != null) {
			throw result.userEx;
		}
		if (result.sysEx != null) {
			throw result.sysEx;
		}
		if (result.notFoundEx != null) {
			throw result.notFoundEx;
		}
		throw new TApplicationException(5, "expungeNotebook failed: unknown result");
	}

	/**
	 * Registers a device token. deviceType and pushType are always sent as 1, so callers cannot
	 * choose other values through this method.
	 */
	public final void registerPush(String deviceToken) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		RegisterPushRequest request = new RegisterPushRequest();
		request.setDeviceToken(deviceToken);
		request.setDeviceType(1);
		request.setPushType(1);
		sendBase("registerPush", request);
		RegisterPushResponse response = new RegisterPushResponse();
		receiveBase(response, "registerPush");
		// Void call: completion without an exception means success. No unknown-result error is
		// raised.
		if (response.userEx != null) {
			throw response.userEx;
		}
		if (response.sysEx != null) {
			throw response.sysEx;
		}
		if (response.notFoundEx != null) {
			throw response.notFoundEx;
		}
	}

	/**
	 * Counterpart to registerPush. Only the device token is sent, and the method returns normally
	 * when no exception field is set.
	 */
	public final void cancelPush(String deviceToken) throws MemNotFoundException, MemSystemException, MemUserException, TException {
		CancelPushArgs cancelPushArgs = new CancelPushArgs();
		cancelPushArgs.setDeviceToken(deviceToken);
		sendBase("cancelPush", cancelPushArgs);
		CancelPushResult cancelPushResult = new CancelPushResult();
		receiveBase(cancelPushResult, "cancelPush");
		if (cancelPushResult.userEx != null) {
			throw cancelPushResult.userEx;
		}
		if (cancelPushResult.sysEx != null) {
			throw cancelPushResult.sysEx;
		}
		if (cancelPushResult.notFoundEx != null) {
			throw cancelPushResult.notFoundEx;
		}
	}
}
