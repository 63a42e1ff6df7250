/*
 * Runs a StatusTableAccess through the whole life of its table on an in-memory Derby database,
 * once for each key column: create, check the columns, insert, load, update, look up a field and
 * drop. The record values follow the status columns in order, starting with the hash of the
 * replicate id, source and destination.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.sql.Types;
import org.junit.jupiter.api.Test;

class StatusTableAccessTest {

    @Test
    void tableJobsByEachKeyColumn() throws Exception {
        DataConnection c = new DataConnection("jdbc:derby:memory:sta;create=true");
        c.open();
        ReplicationJob job = new ReplicationJob(SqlQuery.parse("SELECT a FROM t"), new QueryNode(null, null, "T"));
        String rid = SyncStatusTable.replicateIdOf(job);
        Timestamp ts = Timestamp.valueOf("2026-01-02 03:04:05");
        for (String key : new String[] { "_id", "ReplicateId" }) {
            StatusTableOptions o = new StatusTableOptions();
            o.keyColumn = key;
            // Setting only the key column still leaves the table counted as default, as the next
            // assertion requires.
            StatusTableAccess t = (StatusTableAccess) new StatusTableAccess().create(c, c, new QueryNode(null, null, "ST"), o);
            assertTrue(t.isDefault());
            t.createTable();
            assertTrue(t.matchesColumns(c.getColumns(null, null, "ST", null)));
            Object[] v = { SyncStatusTable.hashKey(rid, "s", "d"), rid, "s", "d", "q", ts, ts, "S", "i", 3, null };
            t.insert(new StatusRecord(StatusTableAccess.STATUS_COLUMNS, v));
            StatusRecord r = t.load(job, "s", "d");
            assertArrayEquals(v, r.values);
            assertSame(job, r.getJob());
            // Index 7 holds the Status field, as the getField call after the update shows.
            v[7] = "F";
            t.update(new StatusRecord(StatusTableAccess.STATUS_COLUMNS, v));
            assertEquals("F", t.getField("Status", t.load(job, "s", "d")));
            // Only the _id key includes source and destination.
            assertEquals(key.equals("_id"), t.load(job, "other", "d") == null);
            // Field names match by exact case, so "status" is rejected.
            assertEquals("Unknown status table field.", assertThrows(Exception.class, () -> t.getField("status", r)).getMessage());
            t.dropTable();
            assertEquals(0, c.getColumns(null, null, "ST", null).length);
        }
        // A table that has only an _id column does not count as a status table.
        assertFalse(new StatusTableAccess().matchesColumns(new ColumnDefinition[] { new ColumnDefinition("_id", Types.VARCHAR, 255) }));
    }
}
