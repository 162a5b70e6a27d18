package com.huawei.notebook.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.Page;
import com.huawei.resource.Publishing;
import com.huawei.resource.Resource;
import com.huawei.resource.SavedSearch;
import com.huawei.resource.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TTupleProtocol;
import org.junit.Test;

/** The structs the note store sends and receives survive both wire encodings unchanged. */
public class ThriftStructRoundTripTest {

    private static TBase roundTrip(TBase in, TBase out, TProtocolFactory factory) throws TException {
        byte[] bytes = new TSerializer(factory).serialize(in);
        new TDeserializer(factory).deserialize(out, bytes);
        return out;
    }

    private static SyncChunk chunk() {
        Tag tag = new Tag().setGuid("t1").setName("work").setUsn(7).setActive(true);
        Resource resource = new Resource().setGuid("r1").setMime("image/jpeg").setFileName("a.jpg").setUsn(5);
        List resources = new ArrayList();
        resources.add(resource);
        Page page = new Page().setGuid("p1").setNoteGuid("n1").setContent("<page/>").setPageNum(1).setUsn(6);
        page.setResources(resources);
        List pages = new ArrayList();
        pages.add(page);
        Note note = new Note().setGuid("n1").setBookGuid("b1").setTitle("hello").setType(4)
                .setContent("<ttn-note background=\"\">hi</ttn-note>").setUsn(8).setActive(true);
        note.setTags(new ArrayList(Arrays.asList(tag)));
        note.setPages(pages);
        note.setResources(new ArrayList(resources));
        SavedSearch search = new SavedSearch().setGuid("s1").setUsn(9);
        search.query = "hello";
        search.format = "1";
        SyncChunk chunk = new SyncChunk();
        chunk.currentTime = "20260101000000";
        chunk.chunkHighUsn = 9;
        chunk.setChunkHighUsnIsSet(true);
        chunk.updateCount = 9;
        chunk.setUpdateCountIsSet(true);
        chunk.notes = new ArrayList(Arrays.asList(note));
        chunk.tags = new ArrayList(Arrays.asList(tag));
        chunk.searches = new ArrayList(Arrays.asList(search));
        Notebook notebook = new Notebook().setGuid("b1").setName("work").setUsn(4);
        notebook.publishing = new Publishing().setUri("work").setPublicDescription("shared");
        chunk.notebooks = new ArrayList(Arrays.asList(notebook));
        chunk.expungedNotes = new ArrayList(Arrays.asList("gone"));
        return chunk;
    }

    @Test
    public void syncChunkSurvivesCompactAndTupleEncodings() throws TException {
        SyncChunk sent = chunk();
        SyncChunk compact = (SyncChunk) roundTrip(sent, new SyncChunk(), new TCompactProtocol.Factory());
        assertEquals(sent, compact);
        Note note = (Note) compact.getNotes().get(0);
        assertEquals("work", ((Tag) note.getTags().get(0)).getName());
        assertEquals("a.jpg", ((Resource) ((Page) note.getPages().get(0)).getResources().get(0)).getFileName());
        assertEquals("hello", ((SavedSearch) compact.getSearches().get(0)).getQuery());
        assertEquals("shared", ((Notebook) compact.getNotebooks().get(0)).getPublishing().getPublicDescription());

        SyncChunk tuple = (SyncChunk) roundTrip(sent, new SyncChunk(), new TTupleProtocol.Factory());
        assertEquals(sent, tuple);
    }

    @Test
    public void resultCarriesTheServerErrorCode() throws TException {
        GetSyncChunkResponse sent = new GetSyncChunkResponse();
        sent.sysEx = new MemSystemException();
        sent.sysEx.errorCode = "02021101";
        GetSyncChunkResponse received = (GetSyncChunkResponse) roundTrip(sent, new GetSyncChunkResponse(), new TCompactProtocol.Factory());
        assertTrue(!received.isSetSuccess());
        assertEquals("02021101", received.sysEx.getErrorCode());
    }

    @Test
    public void exceptionWithoutErrorCodeIsRefused() {
        try {
            new TSerializer(new TCompactProtocol.Factory()).serialize(new MemUserException());
            fail("a MEMUserException needs its errorCode");
        } catch (TException expected) {
            assertTrue(expected.getMessage().contains("errorCode"));
        }
    }
}
