/*
 * Tests RetryingDelegate, using dynamic proxies to stand in for both the DelegateAdaptor and the
 * wrapped Delegate. Every proxied call is logged into calls as Class.method/argCount, so tests can
 * assert the exact order of adaptor and delegate calls. A delegate call first consumes any queued
 * failure; otherwise it returns a fresh value, kept in last. That lets the tests check that the
 * wrapper returns the delegate's own result. An authorization failure, thrown bare or as a
 * ScriptException's cause, leads to reauthenticate and a retry, while other failures pass straight
 * through.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RetryingDelegateTest {

  /** Every call made on a proxy, as "name/argCount", and what it returned. */
  final List<String> calls = new ArrayList<>();
  /**
   * The value returned by the most recent delegate call that did not throw.
   */
  Object last;
  /** Failures the delegate throws, one per call, before it answers. */
  final List<Exception> failures = new ArrayList<>();
  /**
   * The values the adaptor's getSetting returns, keyed by setting name.
   */
  final Map<String, String> settings = new HashMap<>();

  @SuppressWarnings("unchecked")
  <T> T proxy(Class<?>... types) {
    // One handler serves any set of interfaces, so a single proxy can implement both Delegate and
    // CursorDelegate.
    return (T) Proxy.newProxyInstance(getClass().getClassLoader(), types, (p, m, args) -> {
      calls.add(m.getDeclaringClass().getSimpleName() + "." + m.getName() + "/" + m.getParameterCount());
      // Adaptor calls never throw, and return null for everything except getSetting.
      if (m.getDeclaringClass() == DelegateAdaptor.class) {
        return m.getName().equals("getSetting") ? settings.get(args[0]) : null;
      }
      if (!failures.isEmpty()) {
        // Failures are consumed in order, one per delegate call, so n queued failures make the
        // next n calls throw.
        throw failures.remove(0);
      }
      Class<?> t = m.getReturnType();
      // Arrays get one element so that length 1 tells a delegate answer apart from an empty
      // fallback; other return types need a no-argument constructor.
      last = t.isArray() ? Array.newInstance(t.getComponentType(), 1)
          : t == boolean.class ? false : t == void.class ? null : t.getDeclaredConstructor().newInstance();
      return last;
    });
  }

  RetryingDelegate wrap(Delegate delegate) {
    return new RetryingDelegate(proxy(DelegateAdaptor.class), delegate);
  }

  /**
   * Fills int arguments with 0, boolean with false and all others with null, then unwraps the
   * reflection wrapper so the real failure reaches the test.
   */
  static Object call(Object target, Method m) throws Exception {
    Object[] args = new Object[m.getParameterCount()];
    for (int i = 0; i < args.length; i++) {
      Class<?> t = m.getParameterTypes()[i];
      args[i] = t == int.class ? 0 : t == boolean.class ? false : null;
    }
    try {
      return m.invoke(target, args);
    } catch (InvocationTargetException ex) {
      throw (Exception) ex.getCause();
    }
  }

  @Test
  void everyCallReachesTheDelegateAndReturnsItsResult() throws Exception {
    RetryingDelegate rd = wrap(proxy(Delegate.class));
    // Goes through every public Delegate method reflectively, so any method the wrapper does not
    // forward fails this test.
    for (Method m : Delegate.class.getMethods()) {
      calls.clear();
      Object result = call(rd, m);
      assertTrue(calls.contains("Delegate." + m.getName() + "/" + m.getParameterCount()), m.toString());
      if (m.getReturnType() != void.class) {
        assertEquals(last, result, m.toString());
      }
    }
  }

  @Test
  void authorizationFailureIsRetriedAfterReauthenticationThenRaised() throws Exception {
    RetryingDelegate rd = wrap(proxy(Delegate.class));
    // After one wrapped authorization failure, the call is retried once after reauthenticate, and
    // beforeCall runs before each attempt.
    failures.add(new ScriptException("call", new AuthorizationException("expired")));
    assertEquals(1, rd.getSchemas().length);
    assertEquals(List.of("DelegateAdaptor.beforeCall/1", "Delegate.getSchemas/0", "DelegateAdaptor.reauthenticate/0", "DelegateAdaptor.beforeCall/1", "Delegate.getSchemas/0"), calls);

    // Five queued failures outlast the retries, so the call ends in AuthorizationException after
    // exactly two reauthentications.
    for (int i = 0; i < 5; i++) {
      failures.add(new AuthorizationException("refused"));
    }
    calls.clear();
    assertThrows(AuthorizationException.class, () -> rd.getDatabases("x"));
    assertEquals(2, calls.stream().filter("DelegateAdaptor.reauthenticate/0"::equals).count(), "the retries left after the first");
  }

  @Test
  void otherFailureIsRaisedAtOnce() throws Exception {
    RetryingDelegate rd = wrap(proxy(Delegate.class));
    // A ScriptException without an authorization cause is rethrown as the same object, with no
    // reauthentication.
    ScriptException other = new ScriptException("other");
    failures.add(other);
    assertSame(other, assertThrows(ScriptException.class, rd::c));
    assertFalse(calls.contains("DelegateAdaptor.reauthenticate/0"));
  }

  @Test
  void withoutDelegate() throws Exception {
    // With a null delegate every call still returns normally, and the list queries give empty
    // arrays.
    RetryingDelegate rd = wrap(null);
    assertEquals(0, rd.getSchemas().length);
    assertEquals(0, rd.getDatabases("x").length);
    assertEquals(0, rd.getTables("d", "o", "t", new String[0]).length);
    assertEquals(0, rd.b("d", "o", "t", "c").length);
    assertEquals(0, rd.getProcedures("d", "o", "p").length);
    assertEquals(0, rd.getProcedureColumns("d", "o", "p").length);
    assertEquals(0, rd.getTypes("d", "o", "t").length);
    assertTrue(rd.b());
    assertNull(rd.e("d", "o", "t"));
    assertNull(rd.a(new TableIdentifier(), new elb(), 1));
    rd.e();
  }

  @Test
  void cursorReachesOnlyACursorDelegate() throws Exception {
    // A proxy that is only a Delegate logs just beforeCall; adding CursorDelegate lets the call
    // reach the delegate.
    wrap(proxy(Delegate.class)).b("cursor");
    assertEquals(List.of("DelegateAdaptor.beforeCall/1"), calls);
    calls.clear();
    wrap(proxy(Delegate.class, CursorDelegate.class)).b("cursor");
    assertEquals(List.of("DelegateAdaptor.beforeCall/1", "CursorDelegate.b/1"), calls);
  }

  @Test
  void dataCursorIsToldItsWrapper() throws Exception {
    RetryingDelegate rd = wrap(proxy(Delegate.class));
    // The first attempt fails, yet the retried result must still name rd as its wrapper.
    failures.add(new AuthorizationException("expired"));
    assertSame(rd, rd.a(new TableIdentifier(), new elb(), 10).wrapper);
  }

  @Test
  void nextPageEnsuresOAuthOnlyWhenTheSettingIsTrue() throws Exception {
    RetryingDelegate rd = wrap(null);
    // Only the text false turns the ensureOAuth call off; true and an absent setting both trigger
    // it.
    settings.put("_nextpage_ensureoauth", "false");
    rd.a((Object) null);
    assertFalse(calls.contains("DelegateAdaptor.ensureOAuth/0"));
    settings.put("_nextpage_ensureoauth", "true");
    rd.a((Object) null);
    assertEquals(1, calls.stream().filter("DelegateAdaptor.ensureOAuth/0"::equals).count());
    settings.clear();
    rd.a((Object) null);
    assertEquals(2, calls.stream().filter("DelegateAdaptor.ensureOAuth/0"::equals).count(), "true when the setting is empty");
  }
}
