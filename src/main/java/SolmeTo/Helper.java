/*
 * HexFormat accepts either letter case and needs an even number of hex digits: 0aFF gives the
 * bytes 0x0a and 0xff, and any other text throws IllegalArgumentException.
 */
package SolmeTo;

import java.util.HexFormat;

/**
 * The helper the dispatcher hands its stream, binary, date, time and date-time handlers: the bytes
 * of a value written as hexadecimal text, which the stream and binary handlers read.
 */
final class Helper {

    byte[] bytes(String text) {
        return HexFormat.of().parseHex(text);
    }
}
