/*
 * Interface for log output: numbered records at plain, warning, error and detail level, plus raw
 * writes of lines, entries, binary data, text and bytes.
 */
package SolmeTo;

public interface LogWriter {
    void record(int i, String s);

    void recordWarning(int i, String s);

    void recordError(int i, String s);

    void recordDetail(int i, String s, String s2);

    void writeLines(String[] strings);

    void writeEntry(String s, String s2, String s3, String[] strings, boolean b);

    void writeBinary(byte[] bytes, String s, String s2, String s3, String s4, String s5, boolean[] b);

    void writeText(String s);

    void writeBytes(byte[] bytes);

    void appendBytes(byte[] bytes);
}
