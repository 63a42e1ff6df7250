/*
 * Frame of type 20 that carries one maxData value; read takes only the variable-length long, while
 * write emits the type number first and then the value.
 */
package SolmeTo;

class DataBlockedFrame extends Frame {
	public long maxData;

	public DataBlockedFrame() {
		// DATA_BLOCKED frame type
		this.type = 20;
	}

	public DataBlockedFrame(long maxData) {
		this.type = 20;
		this.maxData = maxData;
	}

	@Override
	public void read(FrameBuffer reader) {
		this.maxData = reader.readVarLong();
	}

	@Override
	public void write(FrameBuffer writer) {
		writer.writeVarInt(20);
		writer.writeVarLong(this.maxData);
	}

	@Override
	public String toString() {
		return "DATA_BLOCKED: (Maximum Data: " + this.maxData + ")";
	}
}
