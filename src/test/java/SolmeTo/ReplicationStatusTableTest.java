/*
 * Drives ReplicationStatusTable against an in-memory Derby table that is laid out as a status
 * table and holds one row. create binds the table to a ReplicationConfig and the connection. query
 * then finds the row whose TableName matches a job's target. getValue maps each field name to a
 * value, taken from that row or derived from the config and the job. dropTable must remove the
 * table.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Timestamp;
import org.junit.jupiter.api.Test;

class ReplicationStatusTableTest {

    /**
     * Prepares and executes one statement, closing the result first and then the command.
     */
    static void run(DataConnection c, String sql) throws Exception {
        DataCommand cmd = c.prepare(new CommandText(SqlElement.parse(sql), 1));
        c.execute(cmd, null, 0).close();
        cmd.close();
    }

    @Test
    void queryValuesAndDrop() throws Exception {
        DataConnection c = new DataConnection("jdbc:derby:memory:rst;create=true");
        c.open();
        run(c, "CREATE TABLE REPL (TableName VARCHAR(250), LastModTime TIMESTAMP, LastRunTime TIMESTAMP, Status VARCHAR(1), Info VARCHAR(4000))");
        run(c, "INSERT INTO REPL VALUES ('TARGET', '2026-01-02 03:04:05', NULL, 'S', 'Records affected: 42')");
        // The folder and destination give the Source and Destination fields and feed the _id hash.
        ReplicationConfig config = new ReplicationConfig(new File("/d"), "http://dest");
        StatusTableBase t = new ReplicationStatusTable().create(config, c, new QueryNode(null, null, "REPL"), new ViewContext());
        // isCurrent is false for this table even though its columns match.
        assertFalse(t.isCurrent());
        assertTrue(t.matchesColumns(c.getColumns(null, null, "REPL", null)));
        ReplicationJob job = new ReplicationJob(SqlQuery.parse("SELECT a FROM t"), new QueryNode(null, null, "TARGET"));
        // A copy of the job aimed at target NONE has no matching row, so query returns null.
        assertNull(t.query(new ReplicationJob(job, new QueryNode(null, null, "NONE")), null, null));
        StatusRecord r = t.query(job, null, null);
        String rid = SyncStatusTable.replicateIdOf(job);
        assertEquals(SyncStatusTable.hashKey(rid, "jdbc:derby:/d;create=true", "http://dest"), t.getValue("_id", r));
        assertEquals(rid, t.getValue("ReplicateId", r));
        // AffectedRows comes out as 42, parsed from the Info text, and the NULL LastRunTime comes
        // out as null.
        assertEquals("jdbc:derby:/d;create=true|http://dest|SELECT a FROM t|S|42|null", t.getValue("Source", r) + "|"
                + t.getValue("Destination", r) + "|" + t.getValue("Query", r) + "|" + t.getValue("Status", r) + "|"
                + t.getValue("AffectedRows", r) + "|" + t.getValue("LastRunTime", r));
        assertEquals(Timestamp.valueOf("2026-01-02 03:04:05"), t.getValue("LastModTime", r));
        assertEquals("Records affected: 42", t.getValue("Info", r));
        assertEquals("Unknown status table field.", assertThrows(Exception.class, () -> t.getValue("Unknown", r)).getMessage());
        t.dropTable();
        // No columns left means the table is gone.
        assertEquals(0, c.getColumns(null, null, "REPL", null).length);
    }
}
