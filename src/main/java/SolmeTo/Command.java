/*
 * Records one pending operation for a data connection: each init method stores its arguments and
 * sets an integer kind code from 1 to 5, and a code of 0 means no operation has been set yet.
 * Which fields matter depends on that code; the array form uses inds, the range form start and
 * end, the named form id and text.
 */
package SolmeTo;

class Command {
    private DataConnection connection;
    private Object lock;
    private int cmd;
    private String col;
    private String val;
    private String delim;
    private int[] inds;
    private int start;
    private int end;
    private int id;
    private String text;

    Command(DataConnection conn) {
        connection = conn;
        // The connection's sync lock is captured once at construction, so the command shares it
        // with the connection.
        lock = conn.syncLock;
    }

    void initWithArray(String col, String val, String delim, int[] inds) {
        cmd = 1;
        this.col = col;
        this.val = val;
        this.delim = delim;
        this.inds = inds;
    }

    void initWithRange(String col, String val, String delim, int start, int end) {
        cmd = 2;
        this.col = col;
        this.val = val;
        this.delim = delim;
        this.start = start;
        this.end = end;
    }

    void initNamed(int id, String text) {
        this.cmd = 3;
        this.id = id;
        this.text = text;
    }

    /**
     * Unlike the other initializers, this keeps col, delim and the rest from any earlier call and
     * replaces only val.
     */
    void setSecondary(String text) {
        this.cmd = 4;
        this.val = text;
    }

    void initTriple(String col, String val, String delim) {
        this.cmd = 5;
        this.col = col;
        this.val = val;
        this.delim = delim;
    }

    boolean isReset() {
        return 0 == cmd;
    }
}
