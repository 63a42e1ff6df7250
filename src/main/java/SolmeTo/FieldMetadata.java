/*
 * Holds a field's length, precision, flag bits, kind and name, all set together by setValues.
 */
package SolmeTo;

public class FieldMetadata extends MetadataBase {
    public static int defaultCount = 0;
    private int length;
    private int precision;
    private short flags;
    private short kind;
    private String name;

    /**
     * Always returns 0.
     */
    public int setValues(int length, int precision, short flags, short kind, String name) {
        this.length = length;
        this.precision = precision;
        this.flags = flags;
        this.kind = kind;
        this.name = name;
        return 0;
    }

    public int getLength() {
        return length;
    }

    public int getPrecision() {
        return precision;
    }

    /**
     * True if any bit of the mask is set, e.g. flags 0b0101 with mask 0b0100 gives true.
     */
    public boolean hasFlag(short flag) {
        return (flags & flag) != 0;
    }
}
