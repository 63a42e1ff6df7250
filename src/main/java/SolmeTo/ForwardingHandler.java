/*
 * Wraps an Engine that reports its events back to this object, and relays each event callback
 * unchanged to an optional EventSink. The constructor creates the engine with configuring set to
 * true, applies fixed settings, then clears the flag. The evaluate method hands an expression to
 * the engine and rethrows any EngineException as an UncheckedException.
 */
package SolmeTo;

public class ForwardingHandler implements EventHandler {
	private Engine engine = null;
	private EventSink sink = null;
	
	public ForwardingHandler() {
		this(null);
	}
	
	public ForwardingHandler(EventSink sink) {
		this(sink,null);
	}
	
	public ForwardingHandler(EventSink sink, Object initParameter) {
		this.sink = sink;
		try {
			// When no init parameter is given, the handler itself is passed as the engine's second
			// argument.
			engine = new Engine( this,  initParameter==null ? this : initParameter);
			engine.configuring = true;
			engine.setTraceEnabled(false);
			engine.setName("");
			engine.setMode( 0 );
			engine.setPath("");
			engine.setStrict( false );
			engine.setUser("");
			engine.setPassword("");
			engine.setPort( 0 );
			engine.setTimeout( 60 );
		} catch (EngineException e) {
		}
		engine.configuring = false;
	}
	
	public String evaluate(String expression) {
		try {
			return engine.evaluate(expression);
		} catch (EngineException e) {
			throw new UncheckedException(e);
		}
	}
	
	// Event Handler #############################################################
	
	@Override
	public void onShutdown(String m, boolean isSoft, long timeoutInTimeUnits, String reasonFor) {
		// Each callback below has this null check, so a handler built without a sink accepts
		// events and discards them.
		if (sink!=null) {
			sink.onShutdown(m, isSoft, timeoutInTimeUnits, reasonFor);
		}
	}

	@Override
	public void onBytesTransferred(int bytecount) {
		if (sink!=null) {
			sink.onBytesTransferred(bytecount);
		}
	}

	@Override
	public void onMessage(int type, String text) {
		if (sink!=null) {
			sink.onMessage(type, text);
		}
	}

	@Override
	public void onChannelMessage(int type, String channelName, String text) {
		if (sink!=null) {
			sink.onChannelMessage(type, channelName, text);
		}
	}

	@Override
	public void onChannelStatus(int type, long channeld, long flags, int rc) {
		if (sink!=null) {
			sink.onChannelStatus(type, channeld, flags, rc);
		}
	}

	@Override
	public void onPacket(byte[] packetData, String type, String key, String from, boolean[] supportedHashes) {
		if (sink!=null) {
			sink.onPacket(packetData, type, key, from, supportedHashes);
		}
	}

	@Override
	public void onPrefix(String wsidPrefix) {
		if (sink!=null) {
			sink.onPrefix(wsidPrefix);
		}
	}

	@Override
	public void onCount(int count) {
		if (sink!=null) {
			sink.onCount(count);
		}
	}
	
	@Override
	public void onChannelKey(int type, long channeld, int rc, byte[] key) {
		if (sink!=null) {
			sink.onChannelKey(type, channeld, rc, key);
		}
	}
	
}
