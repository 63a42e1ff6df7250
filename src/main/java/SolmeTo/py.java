package SolmeTo;

import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/**
 * SwitchingInputStream's secondary reader: inflates the zlib stream that StreamPacketSink writes with
 * compression on.
 */
class py extends InflaterInputStream {

    py(InputStream in) {
        super(in);
    }
}
