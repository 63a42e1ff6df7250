/*
 * Tests ForwardingHandler, which evaluates expressions through the engine, wraps engine errors in
 * UncheckedException, and passes each event call on to an optional EventSink.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ForwardingHandlerTest {

	@Test
	void evaluateReturnsTheEngineResult() {
		assertEquals("7", new ForwardingHandler().evaluate("1+2*3"));
	}

	@Test
	void engineErrorIsWrappedWithItsCause() {
		UncheckedException e = assertThrows(UncheckedException.class, () -> new ForwardingHandler().evaluate("1 +"));
		assertInstanceOf(EngineException.class, e.getCause());
	}

	@Test
	void eventsReachTheSinkUnchanged() {
		List<Object> calls = new ArrayList<>();
		// The proxy records every sink call as its method name plus its deep-printed arguments, so
		// call order and argument values can be compared at once.
		EventSink sink = (EventSink) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { EventSink.class },
				(proxy, method, args) -> calls.add(method.getName() + Arrays.deepToString(args)));
		ForwardingHandler handler = new ForwardingHandler(sink);
		byte[] key = { 1, 2 };
		handler.onShutdown("m", true, 5L, "why");
		handler.onChannelKey(3, 4L, 5, key);
		handler.onPacket(key, "t", "k", "f", new boolean[] { true });
		assertEquals(List.of("onShutdown[m, true, 5, why]", "onChannelKey[3, 4, 5, [1, 2]]",
				"onPacket[[1, 2], t, k, f, [true]]"), calls);
	}

	@Test
	void withoutSinkEventsAreDropped() {
		// A handler built without a sink ignores events instead of throwing.
		assertDoesNotThrow(() -> new ForwardingHandler().onMessage(1, "x"));
	}
}
