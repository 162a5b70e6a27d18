package stubserver;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.notebook.rpc.*;
import com.huawei.notes.thrift.*;
import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.NotesOperateResult;
import com.huawei.resource.SavedSearch;
import com.huawei.resource.Service;
import com.huawei.resource.Tag;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Stand-in for the cloud note sync servers: the MEM and gateway session calls (a form with the
 * service token answered by a Set-Cookie session), the note store (Thrift over HTTP POST,
 * TCompactProtocol) and the attachment file gateway (TBinaryProtocol). Each user (the account
 * stand-in's user of the service token) has a store of notebooks, tags, notes and searches by
 * guid with one USN counter, expunged guids, and the attachment files of each note, sent and
 * fetched as zips in parts. Built on the project's generated Args/Result classes.
 */
public final class SyncServer {
    /** Error code of an unknown or expired session, as the app retries it. */
    public static final String SESSION_EXPIRED = "99091003";
    static final String MGW_SESSION_OVERDUE = "03011002";
    static final String OK = "00000000";

    private static final Map<String, Store> STORES = new HashMap<String, Store>();
    private static final Map<String, String> SESSIONS = new HashMap<String, String>();
    private static final Pattern SESSION = Pattern.compile("JSESSIONID=([0-9a-f]+)");

    private SyncServer() {
    }

    public static void register(StandInServer server) {
        HttpHandler session = new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                openSession(exchange);
            }
        };
        server.handle("/mem/serviceTokenAuth", session);
        server.handle("/accessAuth", session);
        HttpHandler noteStore = new ThriftHandler(false);
        for (String path : new String[] {"/mem/main", "/api/main", "/sync/main", "/service/main"}) {
            server.handle(path, noteStore);
        }
        server.handle("/thrift", new ThriftHandler(true));
    }

    /** The store of one user (by the account stand-in's user id, else by service token), made on first use. */
    public static synchronized Store store(String user) {
        Store store = STORES.get(user);
        if (store == null) {
            store = new Store();
            STORES.put(user, store);
        }
        return store;
    }

    /** Drops every session, as the server does when they time out. */
    public static synchronized void expireSessions() {
        SESSIONS.clear();
    }

    public static synchronized void reset() {
        STORES.clear();
        SESSIONS.clear();
    }

    private static void openSession(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String token = form.get("serviceToken");
        if (token == null || token.length() == 0) {
            exchange.getResponseHeaders().add("resultCode", "99092094");
        } else {
            String id = UUID.randomUUID().toString().replace("-", "");
            String user = AccountServer.userIdOf(token);
            synchronized (SyncServer.class) {
                SESSIONS.put(id, user == null ? token : user);
            }
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
        }
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    private static synchronized Store storeOf(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("cookie");
        Matcher m = SESSION.matcher(cookie == null ? "" : cookie);
        String user = m.find() ? SESSIONS.get(m.group(1)) : null;
        return user == null ? null : store(user);
    }

    /** Runs the note store or gateway calls over the body of one POST. */
    static final class ThriftHandler implements HttpHandler {
        private final boolean gateway;

        ThriftHandler(boolean gateway) {
            this.gateway = gateway;
        }

        public void handle(HttpExchange exchange) throws IOException {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            TIOStreamTransport transport = new TIOStreamTransport(
                    new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()), reply);
            TProtocol in = gateway ? new TBinaryProtocol(transport) : new TCompactProtocol(transport);
            TProtocol out = gateway ? new TBinaryProtocol(transport) : new TCompactProtocol(transport);
            try {
                process(storeOf(exchange), in, out);
            } catch (TException e) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
            exchange.sendResponseHeaders(200, reply.size());
            OutputStream body = exchange.getResponseBody();
            body.write(reply.toByteArray());
            body.close();
        }

        private void process(Store store, TProtocol in, TProtocol out) throws TException {
            TMessage msg = in.readMessageBegin();
            TBase args = gateway ? Gateway.args(msg.name) : NoteStore.args(msg.name);
            if (args == null) {
                TProtocolUtil.skip(in, TType.STRUCT);
                in.readMessageEnd();
                out.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
                new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '"
                        + msg.name + "'").write(out);
            } else {
                args.read(in);
                in.readMessageEnd();
                TBase result;
                if (store == null) {
                    result = gateway ? Gateway.sessionOverdue(msg.name) : NoteStore.sessionExpired(msg.name);
                } else {
                    synchronized (store) {
                        result = gateway ? Gateway.call(store, msg.name, args) : NoteStore.call(store, msg.name, args);
                    }
                }
                out.writeMessageBegin(new TMessage(msg.name, TMessageType.REPLY, msg.seqid));
                result.write(out);
            }
            out.writeMessageEnd();
            out.getTransport().flush();
        }
    }

    /** One user's notes, notebooks, tags, searches, expunged guids and attachment files. */
    public static final class Store {
        int usn;
        final Map<String, Notebook> notebooks = new LinkedHashMap<String, Notebook>();
        final Map<String, Tag> tags = new LinkedHashMap<String, Tag>();
        final Map<String, Note> notes = new LinkedHashMap<String, Note>();
        final Map<String, SavedSearch> searches = new LinkedHashMap<String, SavedSearch>();
        /** Expunged guids by kind (0 notebook, 1 note, 2 tag, 3 search), each with the usn of its removal. */
        final List<Map<String, Integer>> expunged = new ArrayList<Map<String, Integer>>();
        /** Attachment files of each note guid, by file name. */
        final Map<String, Map<String, byte[]>> files = new HashMap<String, Map<String, byte[]>>();
        final Map<String, ByteArrayOutputStream> uploads = new HashMap<String, ByteArrayOutputStream>();
        final Map<String, String> pushTokens = new HashMap<String, String>();
        /** The push calls of the user's devices in order: registerPush, syncPushNotify, cancelPush. */
        final List<String> pushCalls = new ArrayList<String>();
        String serviceId = "service-1";

        Store() {
            for (int i = 0; i < 4; i++) {
                expunged.add(new LinkedHashMap<String, Integer>());
            }
        }

        public synchronized Map<String, Note> notes() {
            return new LinkedHashMap<String, Note>(notes);
        }

        public synchronized Map<String, Notebook> notebooks() {
            return new LinkedHashMap<String, Notebook>(notebooks);
        }

        public synchronized Map<String, Tag> tags() {
            return new LinkedHashMap<String, Tag>(tags);
        }

        public synchronized List<String> pushCalls() {
            return new ArrayList<String>(pushCalls);
        }

        public synchronized Map<String, byte[]> files(String noteGuid) {
            Map<String, byte[]> map = files.get(noteGuid);
            return map == null ? new HashMap<String, byte[]>() : new HashMap<String, byte[]>(map);
        }

        /** Keeps an attachment file of a note, as another device's upload would. */
        public synchronized void putFile(String noteGuid, String fileName, byte[] bytes) {
            Map<String, byte[]> map = files.get(noteGuid);
            if (map == null) {
                map = new HashMap<String, byte[]>();
                files.put(noteGuid, map);
            }
            map.put(fileName, bytes);
        }

        /** Stores or replaces a note as another device would, giving it the next usn. */
        public synchronized Note putNote(Note note) {
            if (note.guid == null || note.guid.length() == 0) {
                note.guid = newGuid();
            }
            note.setUsn(++usn);
            notes.put(note.guid, note);
            expunged.get(1).remove(note.guid);
            return note;
        }

        public synchronized Notebook putNotebook(Notebook notebook) {
            if (notebook.guid == null || notebook.guid.length() == 0) {
                notebook.guid = newGuid();
            }
            notebook.setUsn(++usn);
            notebooks.put(notebook.guid, notebook);
            return notebook;
        }

        public synchronized Tag putTag(Tag tag) {
            if (tag.guid == null || tag.guid.length() == 0) {
                tag.guid = newGuid();
            }
            tag.setUsn(++usn);
            tags.put(tag.guid, tag);
            return tag;
        }

        synchronized SavedSearch putSearch(SavedSearch search) {
            if (search.guid == null || search.guid.length() == 0) {
                search.guid = newGuid();
            }
            search.setUsn(++usn);
            searches.put(search.guid, search);
            return search;
        }

        /** Removes an item of a kind (0 notebook, 1 note, 2 tag, 3 search); false if the guid is unknown. */
        public synchronized boolean expunge(int kind, String guid) {
            Map<String, ?> map = kind == 0 ? notebooks : kind == 1 ? notes : kind == 2 ? tags : searches;
            if (guid == null || map.remove(guid) == null) {
                return false;
            }
            expunged.get(kind).put(guid, ++usn);
            if (kind == 1) {
                files.remove(guid);
            }
            return true;
        }

        /**
         * Items and expunged guids with a usn above afterUsn, at most maxEntries of them, in usn
         * order; the usns in except (what the device itself sent) are passed over.
         */
        SyncChunk chunk(int afterUsn, int maxEntries, boolean fullSyncOnly, List except) {
            TreeMap<Integer, Object> byUsn = new TreeMap<Integer, Object>();
            for (Notebook b : notebooks.values()) {
                byUsn.put(b.usn, b);
            }
            for (Tag t : tags.values()) {
                byUsn.put(t.usn, t);
            }
            for (Note n : notes.values()) {
                byUsn.put(n.usn, n);
            }
            for (SavedSearch s : searches.values()) {
                byUsn.put(s.usn, s);
            }
            if (!fullSyncOnly) {
                for (int kind = 0; kind < 4; kind++) {
                    for (Map.Entry<String, Integer> e : expunged.get(kind).entrySet()) {
                        byUsn.put(e.getValue(), new String[] {String.valueOf(kind), e.getKey()});
                    }
                }
            }
            SyncChunk chunk = new SyncChunk();
            chunk.currentTime = now();
            chunk.updateCount = usn;
            chunk.setUpdateCountIsSet(true);
            chunk.notebooks = new ArrayList();
            chunk.tags = new ArrayList();
            chunk.notes = new ArrayList();
            chunk.searches = new ArrayList();
            List[] gone = {new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList()};
            int high = usn;
            int count = 0;
            for (Map.Entry<Integer, Object> e : byUsn.tailMap(afterUsn, false).entrySet()) {
                if (count == maxEntries) {
                    break;
                }
                Object item = e.getValue();
                high = e.getKey();
                if (except != null && except.contains(e.getKey())) {
                    continue;
                }
                if (item instanceof Notebook) {
                    chunk.notebooks.add(item);
                } else if (item instanceof Tag) {
                    chunk.tags.add(item);
                } else if (item instanceof Note) {
                    chunk.notes.add(item);
                } else if (item instanceof SavedSearch) {
                    chunk.searches.add(item);
                } else {
                    String[] removed = (String[]) item;
                    gone[Integer.parseInt(removed[0])].add(removed[1]);
                }
                count++;
            }
            if (count < maxEntries) {
                high = usn;
            }
            chunk.chunkHighUsn = high;
            chunk.setChunkHighUsnIsSet(true);
            chunk.expungedNotebooks = gone[0];
            chunk.expungedNotes = gone[1];
            chunk.expungedTags = gone[2];
            chunk.expungedSearches = gone[3];
            return chunk;
        }
    }

    static String newGuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static MemUserException userError(String code, String message) {
        MemUserException e = new MemUserException();
        e.errorCode = code;
        e.message = message;
        return e;
    }

    static MemNotFoundException notFound(String guid) {
        MemNotFoundException e = new MemNotFoundException();
        e.errorCode = "02021101";
        e.message = "not found: " + guid;
        return e;
    }

    /** The note store's calls. */
    static final class NoteStore {
        static TBase args(String name) {
            if ("getSyncState".equals(name)) return new GetSyncStateRequest();
            if ("getSyncChunk".equals(name)) return new GetSyncChunkArgs();
            if ("getNote".equals(name)) return new GetNoteArgs();
            if ("getNoteContent".equals(name)) return new GetNoteContentArgs();
            if ("getNotebook".equals(name)) return new GetNotebookRequest();
            if ("getSearch".equals(name)) return new GetSearchArgs();
            if ("createNote".equals(name)) return new CreateNoteArgs();
            if ("updateNote".equals(name)) return new UpdateNoteArgs();
            if ("createNotebook".equals(name)) return new CreateNotebookArgs();
            if ("updateNotebook".equals(name)) return new UpdateNotebookArgs();
            if ("createTag".equals(name)) return new CreateTagArgs();
            if ("updateTag".equals(name)) return new UpdateTagArgs();
            if ("expungeNotes".equals(name)) return new ExpungeNotesArgs();
            if ("expungeTag".equals(name)) return new ExpungeTagArgs();
            if ("expungeNotebook".equals(name)) return new ExpungeNotebookArgs();
            if ("expungeSearch".equals(name)) return new ExpungeSearchArgs();
            if ("getGuids".equals(name)) return new GetGuidsArgs();
            if ("getServiceAttributes".equals(name)) return new GetServiceAttributesArgs();
            if ("getUserServiceAttributes".equals(name)) return new GetUserServiceAttributesArgs();
            if ("setUserServiceAttributes".equals(name)) return new SetUserServiceAttributesArgs();
            if ("registerPush".equals(name)) return new RegisterPushRequest();
            if ("cancelPush".equals(name)) return new CancelPushArgs();
            if ("syncPushNotify".equals(name)) return new SyncPushNotifyArgs();
            return null;
        }

        /** The result of the call with only its userEx set: the session is unknown or timed out. */
        static TBase sessionExpired(String name) throws TException {
            TBase result = resultOf(name);
            try {
                result.getClass().getField("userEx").set(result, userError(SESSION_EXPIRED, "session expired"));
            } catch (ReflectiveOperationException e) {
                throw new TException(e);
            }
            return result;
        }

        static TBase resultOf(String name) {
            if ("getSyncState".equals(name)) return new SyncStateResult();
            if ("getSyncChunk".equals(name)) return new GetSyncChunkResponse();
            if ("getNote".equals(name)) return new GetNoteResult();
            if ("getNoteContent".equals(name)) return new GetNoteContentResult();
            if ("getNotebook".equals(name)) return new GetNotebookResult();
            if ("getSearch".equals(name)) return new GetSearchResult();
            if ("createNote".equals(name)) return new CreateNoteResult();
            if ("updateNote".equals(name)) return new UpdateNoteResult();
            if ("createNotebook".equals(name)) return new CreateNotebookResult();
            if ("updateNotebook".equals(name)) return new UpdateNotebookResult();
            if ("createTag".equals(name)) return new CreateTagResult();
            if ("updateTag".equals(name)) return new UpdateTagResult();
            if ("expungeNotes".equals(name)) return new ExpungeNotesResult();
            if ("expungeTag".equals(name)) return new ExpungeTagResult();
            if ("expungeNotebook".equals(name)) return new ExpungeNotebookResult();
            if ("expungeSearch".equals(name)) return new ExpungeSearchResult();
            if ("getGuids".equals(name)) return new GetGuidsResult();
            if ("getServiceAttributes".equals(name)) return new GetServiceAttributesResult();
            if ("getUserServiceAttributes".equals(name)) return new UserServiceAttributesResult();
            if ("setUserServiceAttributes".equals(name)) return new SetUserServiceAttributesResult();
            if ("registerPush".equals(name)) return new RegisterPushResponse();
            if ("cancelPush".equals(name)) return new CancelPushResult();
            return new SyncPushNotifyResult();
        }

        static TBase call(Store store, String name, TBase a) {
            if (a instanceof GetSyncStateRequest) {
                SyncState state = new SyncState();
                state.setCurrentTime(now());
                state.setFullSyncBefore("00000000000000");
                state.setUpdateCount(store.usn);
                state.setUploaded(0L);
                SyncStateResult r = new SyncStateResult();
                r.success = state;
                return r;
            }
            if (a instanceof GetSyncChunkArgs) {
                GetSyncChunkArgs args = (GetSyncChunkArgs) a;
                GetSyncChunkResponse r = new GetSyncChunkResponse();
                r.success = store.chunk(args.afterUsn, args.maxEntries <= 0 ? 30 : args.maxEntries, args.fullSyncOnly,
                        args.exceptUsn);
                return r;
            }
            if (a instanceof GetNoteArgs) {
                GetNoteResult r = new GetNoteResult();
                Note note = store.notes.get(((GetNoteArgs) a).guid);
                if (note == null) {
                    r.notFound = notFound(((GetNoteArgs) a).guid);
                } else {
                    r.success = note;
                }
                return r;
            }
            if (a instanceof GetNoteContentArgs) {
                GetNoteContentResult r = new GetNoteContentResult();
                Note note = store.notes.get(((GetNoteContentArgs) a).guid);
                if (note == null) {
                    r.notFoundEx = notFound(((GetNoteContentArgs) a).guid);
                } else {
                    r.success = note.content == null ? "" : note.content;
                }
                return r;
            }
            if (a instanceof GetNotebookRequest) {
                GetNotebookResult r = new GetNotebookResult();
                Notebook notebook = store.notebooks.get(((GetNotebookRequest) a).guid);
                if (notebook == null) {
                    r.notFoundEx = notFound(((GetNotebookRequest) a).guid);
                } else {
                    r.success = notebook;
                }
                return r;
            }
            if (a instanceof GetSearchArgs) {
                GetSearchResult r = new GetSearchResult();
                SavedSearch search = store.searches.get(((GetSearchArgs) a).guid);
                if (search == null) {
                    r.notFoundEx = notFound(((GetSearchArgs) a).guid);
                } else {
                    r.success = search;
                }
                return r;
            }
            if (a instanceof CreateNoteArgs) {
                CreateNoteResult r = new CreateNoteResult();
                r.success = store.putNote(((CreateNoteArgs) a).note);
                return r;
            }
            if (a instanceof UpdateNoteArgs) {
                UpdateNoteResult r = new UpdateNoteResult();
                Note note = ((UpdateNoteArgs) a).note;
                if (note.guid == null || !store.notes.containsKey(note.guid)) {
                    r.notFoundEx = notFound(note.guid);
                } else {
                    r.success = store.putNote(note);
                }
                return r;
            }
            if (a instanceof CreateNotebookArgs) {
                CreateNotebookResult r = new CreateNotebookResult();
                r.success = store.putNotebook(((CreateNotebookArgs) a).notebook);
                return r;
            }
            if (a instanceof UpdateNotebookArgs) {
                UpdateNotebookResult r = new UpdateNotebookResult();
                r.success = String.valueOf(store.putNotebook(((UpdateNotebookArgs) a).notebook).usn);
                return r;
            }
            if (a instanceof CreateTagArgs) {
                CreateTagResult r = new CreateTagResult();
                r.success = store.putTag(((CreateTagArgs) a).tag);
                return r;
            }
            if (a instanceof UpdateTagArgs) {
                UpdateTagResult r = new UpdateTagResult();
                r.success = String.valueOf(store.putTag(((UpdateTagArgs) a).tag).usn);
                return r;
            }
            if (a instanceof ExpungeNotesArgs) {
                ExpungeNotesResult r = new ExpungeNotesResult();
                r.success = new ArrayList<NotesOperateResult>();
                for (Object o : ((ExpungeNotesArgs) a).notes) {
                    Note note = (Note) o;
                    NotesOperateResult one = new NotesOperateResult();
                    one.guid = note.guid;
                    one.resultCode = store.expunge(1, note.guid) ? OK : "02021101";
                    one.usn = store.usn;
                    one.setUsnSet(true);
                    r.success.add(one);
                }
                return r;
            }
            if (a instanceof ExpungeTagArgs) {
                ExpungeTagResult r = new ExpungeTagResult();
                r.success = store.expunge(2, ((ExpungeTagArgs) a).tag.guid) ? OK : "02021101";
                return r;
            }
            if (a instanceof ExpungeNotebookArgs) {
                ExpungeNotebookResult r = new ExpungeNotebookResult();
                r.success = store.expunge(0, ((ExpungeNotebookArgs) a).notebook.guid) ? OK : "02021101";
                return r;
            }
            if (a instanceof ExpungeSearchArgs) {
                ExpungeSearchResult r = new ExpungeSearchResult();
                r.success = store.expunge(3, ((ExpungeSearchArgs) a).search.guid) ? OK : "02021101";
                return r;
            }
            if (a instanceof GetGuidsArgs) {
                GetGuidsResult r = new GetGuidsResult();
                r.success = new ArrayList();
                for (int i = 0; i < ((GetGuidsArgs) a).guidCount; i++) {
                    r.success.add(newGuid());
                }
                return r;
            }
            if (a instanceof GetServiceAttributesArgs) {
                GetServiceAttributesResult r = new GetServiceAttributesResult();
                r.success = new ArrayList<Service>();
                r.success.add(service("service-1", "basic", 1L << 30, 50 << 20));
                r.success.add(service("service-2", "vip", 5L << 30, 100 << 20));
                return r;
            }
            if (a instanceof GetUserServiceAttributesArgs) {
                UserServiceAttributesResult r = new UserServiceAttributesResult();
                Service service = service(store.serviceId, null, "service-2".equals(store.serviceId) ? 5L << 30 : 1L << 30,
                        "service-2".equals(store.serviceId) ? 100 << 20 : 50 << 20);
                r.success = new UserService();
                r.success.serviceId = service.serviceId;
                r.success.totalFlux = service.totalFlux;
                r.success.setTotalFluxSet(true);
                r.success.maxResourceSize = service.maxResourceSize;
                r.success.setMaxResourceSizeSet(true);
                return r;
            }
            if (a instanceof SetUserServiceAttributesArgs) {
                SetUserServiceAttributesResult r = new SetUserServiceAttributesResult();
                store.serviceId = ((SetUserServiceAttributesArgs) a).serviceId;
                r.success = "0";
                return r;
            }
            if (a instanceof RegisterPushRequest) {
                store.pushCalls.add("registerPush");
                store.pushTokens.put(((RegisterPushRequest) a).deviceToken, "registered");
                return new RegisterPushResponse();
            }
            if (a instanceof CancelPushArgs) {
                store.pushCalls.add("cancelPush");
                store.pushTokens.remove(((CancelPushArgs) a).deviceToken);
                return new CancelPushResult();
            }
            store.pushCalls.add("syncPushNotify");
            return new SyncPushNotifyResult();
        }
    }

    /** One service of the catalogue: its flux per month and largest attachment. */
    static Service service(String id, String description, long totalFlux, int maxResourceSize) {
        Service service = new Service();
        service.serviceId = id;
        service.serviceDescription = description;
        service.totalFlux = totalFlux;
        service.setTotalFluxSet(true);
        service.maxResourceSize = maxResourceSize;
        service.setMaxResourceSizeSet(true);
        return service;
    }

    /** The file gateway's calls: a note's attachment files travel as a zip, in parts. */
    static final class Gateway {
        static TBase args(String name) {
            if ("getNoteFilesPart".equals(name)) return new GetNoteFilesPartArgs();
            if ("createNoteFilePart".equals(name)) return new CreateNoteFilePartArgs();
            if ("getFileShareLink".equals(name)) return new GetFileShareLinkArgs();
            if ("deleteNoteFile".equals(name)) return new DeleteNoteFileArgs();
            if ("provisionStorageService".equals(name)) return new ProvisionStorageServiceArgs();
            if ("clearTransaction".equals(name)) return new ClearTransactionArgs();
            return null;
        }

        static TBase sessionOverdue(String name) throws TException {
            TBase result = resultOf(name);
            MgwException e = new MgwException();
            e.code = MGW_SESSION_OVERDUE;
            e.description = "session overdue";
            try {
                result.getClass().getField("mgwException").set(result, e);
            } catch (ReflectiveOperationException x) {
                throw new TException(x);
            }
            return result;
        }

        static TBase resultOf(String name) {
            if ("getNoteFilesPart".equals(name)) return new GetNoteFilesPartResult();
            if ("createNoteFilePart".equals(name)) return new CreateNoteFilePartResult();
            if ("getFileShareLink".equals(name)) return new GetFileShareLinkResult();
            if ("deleteNoteFile".equals(name)) return new DeleteNoteFileResult();
            if ("provisionStorageService".equals(name)) return new ProvisionStorageServiceResult();
            return new ClearTransactionResult();
        }

        static TBase call(Store store, String name, TBase a) {
            if (a instanceof CreateNoteFilePartArgs) {
                CreateNoteFilePartArgs args = (CreateNoteFilePartArgs) a;
                String tid = args.transactionId == null || args.transactionId.length() == 0 ? newGuid() : args.transactionId;
                ByteArrayOutputStream upload = store.uploads.get(tid);
                if (upload == null || args.offset == 0) {
                    upload = new ByteArrayOutputStream();
                    store.uploads.put(tid, upload);
                }
                if (args.mgwData != null && args.mgwData.zipBall != null) {
                    ByteBuffer data = args.mgwData.zipBall.duplicate();
                    byte[] bytes = new byte[data.remaining()];
                    data.get(bytes);
                    upload.write(bytes, 0, bytes.length);
                }
                if (args.last) {
                    store.uploads.remove(tid);
                    Map<String, byte[]> files = store.files.get(args.noteGuid);
                    if (files == null) {
                        files = new HashMap<String, byte[]>();
                        store.files.put(args.noteGuid, files);
                    }
                    unzip(upload.toByteArray(), files);
                }
                CreateNoteFilePartResult r = new CreateNoteFilePartResult();
                r.success = tid;
                return r;
            }
            if (a instanceof GetNoteFilesPartArgs) {
                GetNoteFilesPartArgs args = (GetNoteFilesPartArgs) a;
                Map<String, byte[]> files = store.files.get(args.noteGuid);
                List<FileInfo> infos = new ArrayList<FileInfo>();
                Map<String, byte[]> wanted = new TreeMap<String, byte[]>();
                for (Object o : args.fileNames == null ? new ArrayList() : args.fileNames) {
                    String fileName = (String) o;
                    FileInfo info = new FileInfo();
                    info.name = fileName;
                    byte[] bytes = files == null ? null : files.get(fileName);
                    info.status = (byte) (bytes == null ? 1 : 0);
                    info.setStatusIsSet(true);
                    if (bytes != null) {
                        wanted.put(fileName, bytes);
                    }
                    infos.add(info);
                }
                byte[] zip = zip(wanted);
                int from = (int) Math.min(args.offset, zip.length);
                int size = Math.min(args.length <= 0 ? zip.length : args.length, zip.length - from);
                MGWPart part = new MGWPart();
                part.transactionId = args.transactionId == null || args.transactionId.length() == 0 ? newGuid() : args.transactionId;
                part.totalSize = zip.length;
                part.setTotalSizeIsSet(true);
                part.fileinfo = infos;
                part.mgwData = new MgwData();
                part.mgwData.setSize(size);
                part.mgwData.setZipBall(ByteBuffer.wrap(zip, from, size).slice());
                GetNoteFilesPartResult r = new GetNoteFilesPartResult();
                r.success = part;
                return r;
            }
            if (a instanceof GetFileShareLinkArgs) {
                GetFileShareLinkArgs args = (GetFileShareLinkArgs) a;
                GetFileShareLinkResult r = new GetFileShareLinkResult();
                r.success = System.getProperty("notepad.server", "") + "/share/" + args.noteGuid + "/" + args.fileName;
                return r;
            }
            if (a instanceof DeleteNoteFileArgs) {
                DeleteNoteFileArgs args = (DeleteNoteFileArgs) a;
                DeleteNoteFileResult r = new DeleteNoteFileResult();
                r.success = new ArrayList();
                Map<String, byte[]> files = store.files.get(args.noteGuid);
                if (files != null) {
                    for (Iterator<String> it = files.keySet().iterator(); it.hasNext();) {
                        String fileName = it.next();
                        boolean listed = args.files == null || args.files.isEmpty();
                        for (FileInfo info : args.files == null ? new ArrayList<FileInfo>() : args.files) {
                            listed |= fileName.equals(info.name);
                        }
                        if (listed) {
                            it.remove();
                            FileInfo gone = new FileInfo();
                            gone.name = fileName;
                            r.success.add(gone);
                        }
                    }
                }
                return r;
            }
            if (a instanceof ClearTransactionArgs) {
                store.uploads.remove(((ClearTransactionArgs) a).transactionId);
                return new ClearTransactionResult();
            }
            return new ProvisionStorageServiceResult();
        }

        static void unzip(byte[] zip, Map<String, byte[]> into) {
            try {
                ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
                for (ZipEntry e; (e = in.getNextEntry()) != null;) {
                    if (!e.isDirectory()) {
                        into.put(e.getName(), in.readAllBytes());
                    }
                }
            } catch (IOException e) {
                // a broken zip stores no files
            }
        }

        static byte[] zip(Map<String, byte[]> files) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                ZipOutputStream out = new ZipOutputStream(bytes);
                for (Map.Entry<String, byte[]> e : files.entrySet()) {
                    out.putNextEntry(new ZipEntry(e.getKey()));
                    out.write(e.getValue());
                    out.closeEntry();
                }
                out.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }
    }
}
