package SolmeTo;

/**
 * Callbacks for server events, flag sets, notifications, detail fields and plain messages.
 */
public interface ServerEventListener extends BaseListener {
    void onEvent(String source, String target, int code, String message, long value, String first, String second, String third, String fourth, boolean flag, boolean secondFlag, int count);

    void onFlags(int code, int count, boolean[] flags);

    void onNotify(String source, String target, String message, boolean flag, int code);

    void onDetails(String first, String second, String third, String fourth, String fifth);

    void onMessage(String message);
}
