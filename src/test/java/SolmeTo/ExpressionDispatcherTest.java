/*
 * Checks that ExpressionDispatcher.handle parses a Token's text into the Java type tied to its
 * type code. Codes without a handler fall back to the raw text, and unreadable text is reported as
 * EngineException naming the target type.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import org.junit.jupiter.api.Test;

class ExpressionDispatcherTest {

    final ExpressionDispatcher dispatcher = new ExpressionDispatcher(new Context(), new Config());

    Object value(int type, String raw) throws Exception {
        return dispatcher.handle(new Token(type, raw)).getValue();
    }

    @Test
    void eachRegisteredTypeComesBackTyped() throws Exception {
        assertEquals((byte) -7, value(1, "-7"));
        assertEquals((short) 300, value(2, "300"));
        assertEquals(70000, value(3, "70000"));
        assertEquals(1.5f, value(4, "1.5"));
        // Code 22 turns hex into a stream and code 23 into a byte array, and both accept either
        // letter case.
        assertArrayEquals(new byte[] { 10, -1 }, ((InputStream) value(22, "0aff")).readAllBytes());
        assertArrayEquals(new byte[] { 10, -1 }, (byte[]) value(23, "0AFF"));
        assertEquals(Date.valueOf("2024-02-29"), value(24, "2024-02-29"));
        assertEquals(Time.valueOf("13:45:10"), value(25, "13:45:10"));
        assertEquals(Timestamp.valueOf("2024-02-29 13:45:10.5"), value(26, "2024-02-29 13:45:10.5"));
    }

    @Test
    void unregisteredAndOutOfRangeTypesReachTheDefault() throws Exception {
        // These codes lie below, between and above the registered ones, and each gives back the
        // string unchanged.
        for (int type : new int[] { 0, 5, 30, 100, 126, 127, 500 }) {
            assertEquals("12", value(type, "12"), "type " + type);
        }
    }

    @Test
    void anUnreadableValueIsAnErrorNamingTheType() {
        // 300 does not fit in a byte, and 1.5 is not a whole number.
        assertTrue(assertThrows(EngineException.class, () -> value(1, "300")).getMessage().contains("byte"));
        assertTrue(assertThrows(EngineException.class, () -> value(3, "1.5")).getMessage().contains("int"));
        assertTrue(assertThrows(EngineException.class, () -> value(23, "0g")).getMessage().contains("binary"));
        assertTrue(assertThrows(EngineException.class, () -> value(24, "29.02.2024")).getMessage().contains("date"));
    }
}
