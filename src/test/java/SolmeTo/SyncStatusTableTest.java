package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Timestamp;
import java.util.Hashtable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SyncStatusTableTest {
    static final String DERBY = "org.apache.derby.jdbc.EmbeddedDriver";
    @TempDir
    File dir;

    static DataContext context(String db, String[] statements, String host, File dir) throws Exception {
        ConnectionSettings s = new ConnectionSettings();
        s.supportedStatements = statements;
        s.keyProperties = new String[] { "Host" };
        Hashtable<String, String> p = new Hashtable<>();
        p.put("host", host);
        DriverConnection c = new DriverConnection("jdbc:derby:memory:" + db + ";create=true", s, p);
        c.open();
        return new DataContext(c, new Hashtable<>(), null, null, "c1", new File(dir, "data"), new DataLogger(System.out));
    }

    static PropertyItems items(String statusProvider, String statusUrl) {
        PropertyItems i = new PropertyItems();
        i.providerName = DERBY;
        i.connectionString = "jdbc:derby:memory:sync1;create=true";
        i.statusProviderName = statusProvider;
        i.statusConnectionString = statusUrl;
        return i;
    }

    @Test
    void connectionChoice() throws Exception {
        DataContext ctx = context("sync1", null, "h", dir);
        DriverConnection primary = ctx.getConnection(false);
        assertSame(primary, SyncStatusTable.create(ctx, items(null, null)).openConnection());
        // The same settings in another case share the primary unless the driver asks for its own.
        assertSame(primary, SyncStatusTable.create(ctx, items(DERBY.toUpperCase(), "JDBC:derby:memory:SYNC1;create=true")).openConnection());
        primary.getSettings().requiresSeparateConnection = true;
        SyncStatusTable separate = SyncStatusTable.create(ctx, items(DERBY, "jdbc:derby:memory:sync1;create=true"));
        DataConnection own = separate.openConnection();
        assertNotSame(primary, own);
        separate.closeConnection(own);
        // A status connection string alone takes the primary driver.
        assertNotSame(primary, SyncStatusTable.create(ctx, items(null, "jdbc:derby:memory:sync2;create=true")).openConnection());
        // A primary that cannot write falls back to Derby in the data directory.
        DataContext readOnly = context("sync3", new String[] { "SELECT", "INSERT", "UPDATE", "DELETE" }, "h", dir);
        SyncStatusTable derby = SyncStatusTable.create(readOnly, items(null, null));
        derby.upsert(SqlQuery.parse("SELECT a FROM t"), null, new DateTimeValue(new Timestamp(0)), "S", "", 0, null);
        assertTrue(new File(dir, "data/service.properties").exists());
        derby.load(null);
        assertTrue(derby.next());
    }

    @Test
    void upsertAndLoad() throws Exception {
        for (String key : new String[] { "_id", "ReplicateId" }) {
            DataContext ctx = context("up" + key, null, "h1", dir);
            PropertyItems items = items(null, null);
            items.statusIdColumn = key;
            SyncStatusTable t = SyncStatusTable.create(ctx, items);
            SqlQuery q = SqlQuery.parse("SELECT a FROM t");
            t.load(q);
            assertFalse(t.next());
            Timestamp ts = Timestamp.valueOf("2026-01-02 03:04:05");
            t.upsert(q, new DateTimeValue(ts), new DateTimeValue(ts), "S", "first", 1, "o");
            t.upsert(q, null, new DateTimeValue(ts), "F", "second", 7, "x");
            t.upsert(SqlQuery.parse("SELECT b FROM t"), null, new DateTimeValue(ts), "S", "", 0, null);
            t.load(q);
            assertTrue(t.next());
            assertEquals(ts, t.getCurrentLastModTime().toTimestamp());
            assertEquals(ts, t.getCurrentLastRunTime().toTimestamp());
            assertEquals("F|second|7|x|SELECT a FROM t|host=h1", t.getCurrentStatus() + "|" + t.getCurrentInfo() + "|"
                    + t.getCurrentAffectedRows() + "|" + t.getCurrentOther() + "|" + t.getCurrentQuery() + "|" + t.getCurrentDestination());
            assertNull(t.getCurrentSource());
            assertEquals(SyncStatusTable.replicateIdOf(q), t.getCurrentReplicateId());
            assertFalse(t.next());
            t.load(null);
            assertTrue(t.next() && t.next() && !t.next());
            // Another destination on the same database sees none of these rows.
            SyncStatusTable other = SyncStatusTable.create(context("up" + key, null, "h2", dir), items);
            other.load(null);
            assertFalse(other.next());
        }
    }

    @Test
    void idHelpers() throws Exception {
        SqlQuery q = SqlQuery.parse("SELECT a, b FROM [t] WHERE a = @p");
        SqlQuery spaced = SqlQuery.parse("SELECT a ,b\n  FROM [t]  WHERE a=@p");
        String id = SyncStatusTable.replicateIdOf(q);
        assertEquals(id, SyncStatusTable.replicateIdOf(spaced));
        assertEquals(SyncStatusTable.hashKey(id, "s", "d"), SyncStatusTable.computeReplicateId(q, null, "s", "d"));
        NodeList<QueryProperty> props = new NodeList<>();
        props.add(new QueryProperty("Other", new Literal(new LiteralValue("x"))));
        spaced.setProperties(props);
        assertEquals(id, SyncStatusTable.replicateIdOf(spaced));
        props.add(new QueryProperty("replicateid", new Literal(new LiteralValue("R1"))));
        props.add(new QueryProperty("_ID", new Literal(new LiteralValue("I1"))));
        assertEquals("R1", SyncStatusTable.replicateIdOf(spaced));
        assertEquals("I1", SyncStatusTable.computeReplicateId(spaced, null, "s", "d"));
        String max = "x".repeat(4000);
        assertEquals(max, SyncStatusTable.limitLength(max));
        assertTrue(SyncStatusTable.limitLength(max + "x").matches("MD5:[0-9a-f]{32}"));
    }
}
