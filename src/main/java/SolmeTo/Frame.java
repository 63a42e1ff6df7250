/*
 * Subclasses read their fields from a FrameBuffer and write them to one; type is a public field
 * that callers set.
 */
package SolmeTo;

/**
 * A QUIC frame: its type number and how it reads and writes itself through a FrameBuffer.
 */
abstract class Frame {
	public int type;

	public abstract void read(FrameBuffer reader);

	public abstract void write(FrameBuffer writer);
}
