/*
 * Tests SyncStatusTable on in-memory Derby databases: which connection the status table uses, how
 * upserts overwrite rows and loads filter them, how replicate ids are derived, and that names in
 * any case reach one table. The context helper makes a connection whose Host key property becomes
 * the destination stored with each row.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Timestamp;
import java.util.Hashtable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SyncStatusTableTest {
    static final String DERBY = "org.apache.derby.jdbc.EmbeddedDriver";
    static final DateTimeValue TS = new DateTimeValue(Timestamp.valueOf("2026-01-02 03:04:05"));
    @TempDir
    File dir;

    /**
     * A null statement list sets no limit, as the first test shows; a list without DELETE or
     * CREATE forces a separate status connection.
     */
    DataContext context(String db, String[] statements, String host) throws Exception {
        ConnectionSettings s = new ConnectionSettings();
        s.supportedStatements = statements;
        s.keyProperties = new String[] { "Host" };
        Hashtable<String, String> p = new Hashtable<>();
        p.put("host", host);
        DriverConnection c = new DriverConnection("jdbc:derby:memory:" + db + ";create=true", s, p);
        c.open();
        return new DataContext(c, new Hashtable<>(), null, null, "c1", new File(dir, "data"), new DataLogger(System.out));
    }

    static PropertyItems items(String provider, String url) {
        PropertyItems i = new PropertyItems();
        i.providerName = DERBY;
        i.connectionString = "jdbc:derby:memory:s1;create=true";
        i.statusProviderName = provider;
        i.statusConnectionString = url;
        return i;
    }

    @Test
    void connectionChoice() throws Exception {
        DataContext ctx = context("s1", null, "h");
        DriverConnection primary = ctx.getConnection(false);
        assertSame(primary, SyncStatusTable.create(ctx, items(null, null)).openConnection());
        // A provider and URL that differ from the primary's only in letter case still reuse the
        // primary connection.
        assertSame(primary, SyncStatusTable.create(ctx, items(DERBY.toUpperCase(), "JDBC:derby:memory:S1;create=true")).openConnection());
        // From here on the primary asks for a separate connection, so even identical settings give
        // a new one.
        primary.getSettings().requiresSeparateConnection = true;
        assertNotSame(primary, SyncStatusTable.create(ctx, items(DERBY, "jdbc:derby:memory:s1;create=true")).openConnection());
        // A status setting given alone takes the other from the primary settings.
        assertNotSame(primary, SyncStatusTable.create(ctx, items(null, "jdbc:derby:memory:s2;create=true")).openConnection());
        assertNotSame(primary, SyncStatusTable.create(ctx, items(DERBY, null)).openConnection());
        DataContext noDelete = context("s4", new String[] { "INSERT", "UPDATE", "CREATE" }, "h");
        // DELETE is missing from the supported statements, so the status table cannot use the
        // primary connection.
        assertNotSame(noDelete.getConnection(false), SyncStatusTable.create(noDelete, items(null, null)).openConnection());
        // Without CREATE the status table goes to Derby in the data directory.
        SyncStatusTable derby = SyncStatusTable.create(context("s3", new String[] { "INSERT", "UPDATE", "DELETE" }, "h"), items(null, null));
        derby.upsert(SqlQuery.parse("SELECT a FROM t"), null, TS, "S", "", 0, null);
        // Derby writes service.properties in every database directory, so this file shows that the
        // status database was made under data.
        assertTrue(new File(dir, "data/service.properties").exists());
    }

    @Test
    void upsertAndLoadByEachKeyColumn() throws Exception {
        for (String key : new String[] { "_id", "ReplicateId" }) {
            PropertyItems items = items(null, null);
            items.statusIdColumn = key;
            SyncStatusTable t = SyncStatusTable.create(context("u" + key, null, "h1"), items);
            SqlQuery q = SqlQuery.parse("SELECT a FROM t");
            t.load(q);
            assertFalse(t.next());
            // The second upsert of the same query replaces the first row, but its null
            // last-modified time keeps TS from the first, as the later assertion checks.
            t.upsert(q, TS, TS, "S", "first", 1, "o");
            t.upsert(q, null, TS, "F", "second", 7, "x");
            // A different query adds a second row, which load(q) must skip.
            t.upsert(SqlQuery.parse("SELECT b FROM t"), null, TS, "S", "", 0, null);
            t.load(q);
            assertTrue(t.next());
            assertEquals(TS.toTimestamp(), t.getCurrentLastModTime().toTimestamp());
            assertEquals(TS.toTimestamp(), t.getCurrentLastRunTime().toTimestamp());
            // Source is null, and the destination "host=h1" comes from the connection's Host key
            // property.
            assertEquals("F second 7 x SELECT a FROM t null host=h1 " + SyncStatusTable.replicateIdOf(q),
                    String.join(" ", t.getCurrentStatus(), t.getCurrentInfo(), "" + t.getCurrentAffectedRows(), t.getCurrentOther(),
                            t.getCurrentQuery(), t.getCurrentSource(), t.getCurrentDestination(), t.getCurrentReplicateId()));
            assertFalse(t.next());
            // load(null) reads every row for this destination, which here means both queries.
            t.load(null);
            assertTrue(t.next() && t.next() && !t.next());
            // This is the same database but host h2, so the destination differs and its load sees
            // none of the h1 rows.
            SyncStatusTable other = SyncStatusTable.create(context("u" + key, null, "h2"), items);
            other.load(null);
            assertFalse(other.next());
        }
    }

    static QueryProperty property(String name, String value) {
        return new QueryProperty(name, new Literal(new LiteralValue(value)));
    }

    @Test
    void idHelpers() throws Exception {
        SqlQuery q = SqlQuery.parse("SELECT a, b FROM [t] WHERE a = @p");
        SqlQuery spaced = SqlQuery.parse("SELECT a ,b\n  FROM [t]  WHERE a=@p");
        String id = SyncStatusTable.replicateIdOf(q);
        spaced.setProperties(new NodeList<>());
        spaced.getProperties().add(property("Other", "x"));
        // Extra spaces, line breaks and an unrelated property leave the query's replicate id
        // unchanged.
        assertEquals(id, SyncStatusTable.replicateIdOf(spaced));
        // With no id properties, computeReplicateId hashes the replicate id together with the
        // source and destination.
        assertEquals(SyncStatusTable.hashKey(id, "s", "d"), SyncStatusTable.computeReplicateId(q, null, "s", "d"));
        spaced.getProperties().add(property("replicateid", "R1"));
        spaced.getProperties().add(property("_ID", "I1"));
        // A replicateid property, in any case, replaces the derived id; an _ID property likewise
        // sets the result of computeReplicateId.
        assertEquals("R1", SyncStatusTable.replicateIdOf(spaced));
        assertEquals("I1", SyncStatusTable.computeReplicateId(spaced, null, "s", "d"));
        String max = "x".repeat(4000);
        assertEquals(max, SyncStatusTable.limitLength(max));
        // 4000 characters pass unchanged; one more turns the value into "MD5:" followed by 32 hex
        // digits.
        assertTrue(SyncStatusTable.limitLength(max + "x").matches("MD5:[0-9a-f]{32}"));
    }

    @Test
    void namesInAnyCaseNameOneTable() throws Exception {
        DriverConnection c = context("n1", null, "h").getConnection(false);
        DataContext stats = new DataContext(c, new Hashtable<>(), null, "stats", "c1", dir, new DataLogger(System.out));
        SqlQuery q = SqlQuery.parse("SELECT a FROM t");
        SyncStatusTable.create(stats, items(null, null)).upsert(q, null, TS, "S", "", 0, null);
        // A second SyncStatusTable on the same context works on the same table, so its upsert
        // updates the row the first one made.
        SyncStatusTable second = SyncStatusTable.create(stats, items(null, null));
        second.upsert(q, null, TS, "F", "", 0, null);
        second.load(q);
        assertTrue(second.next());
        assertEquals("F", second.getCurrentStatus());

        // Creating and dropping [Mixed] twice proves that the drop really removed the table, since
        // the second CREATE would fail on a table that still exists.
        for (int i = 0; i < 2; i++) {
            c.prepare(new CommandText(SqlElement.parse("CREATE TABLE [Mixed] (a INT)"), 1)).getStatement().execute();
            SchemaHelper.dropTable(c, new QueryNode(null, null, "Mixed"), true);
        }
    }
}
