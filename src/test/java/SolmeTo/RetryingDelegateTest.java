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
  Object last;
  /** Failures the delegate throws, one per call, before it answers. */
  final List<Exception> failures = new ArrayList<>();
  final Map<String, String> settings = new HashMap<>();

  @SuppressWarnings("unchecked")
  <T> T proxy(Class<?>... types) {
    return (T) Proxy.newProxyInstance(getClass().getClassLoader(), types, (p, m, args) -> {
      calls.add(m.getDeclaringClass().getSimpleName() + "." + m.getName() + "/" + m.getParameterCount());
      if (m.getDeclaringClass() == hjb.class) {
        return m.getName().equals("d") ? settings.get(args[0]) : null;
      }
      if (!failures.isEmpty()) {
        throw failures.remove(0);
      }
      Class<?> t = m.getReturnType();
      last = t.isArray() ? Array.newInstance(t.getComponentType(), 1)
          : t == boolean.class ? false : t == void.class ? null : t.getDeclaredConstructor().newInstance();
      return last;
    });
  }

  RetryingDelegate wrap(gjb delegate) {
    return new RetryingDelegate(proxy(hjb.class), delegate);
  }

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
    RetryingDelegate rd = wrap(proxy(gjb.class));
    for (Method m : gjb.class.getMethods()) {
      calls.clear();
      Object result = call(rd, m);
      assertTrue(calls.contains("gjb." + m.getName() + "/" + m.getParameterCount()), m.toString());
      if (m.getReturnType() != void.class) {
        assertEquals(last, result, m.toString());
      }
    }
  }

  @Test
  void authorizationFailureIsRetriedAfterReauthenticationThenRaised() throws Exception {
    RetryingDelegate rd = wrap(proxy(gjb.class));
    failures.add(new ScriptException("call", new hse("expired")));
    assertEquals(1, rd.f().length);
    assertEquals(List.of("hjb.a/1", "gjb.f/0", "hjb.b/0", "hjb.a/1", "gjb.f/0"), calls);

    for (int i = 0; i < 5; i++) {
      failures.add(new hse("refused"));
    }
    calls.clear();
    assertThrows(hse.class, () -> rd.a("x"));
    assertEquals(2, calls.stream().filter("hjb.b/0"::equals).count(), "the retries left after the first");
  }

  @Test
  void otherFailureIsRaisedAtOnce() throws Exception {
    RetryingDelegate rd = wrap(proxy(gjb.class));
    ScriptException other = new ScriptException("other");
    failures.add(other);
    assertSame(other, assertThrows(ScriptException.class, rd::c));
    assertFalse(calls.contains("hjb.b/0"));
  }

  @Test
  void withoutDelegate() throws Exception {
    RetryingDelegate rd = wrap(null);
    assertEquals(0, rd.f().length);
    assertEquals(0, rd.a("x").length);
    assertEquals(0, rd.a("d", "o", "t", new String[0]).length);
    assertEquals(0, rd.b("d", "o", "t", "c").length);
    assertEquals(0, rd.b("d", "o", "p").length);
    assertEquals(0, rd.c("d", "o", "p").length);
    assertEquals(0, rd.d("d", "o", "t").length);
    assertTrue(rd.b());
    assertNull(rd.e("d", "o", "t"));
    assertNull(rd.a(new jjb(), new elb(), 1));
    rd.e();
  }

  @Test
  void cursorReachesOnlyAYjbDelegate() throws Exception {
    wrap(proxy(gjb.class)).b("cursor");
    assertEquals(List.of("hjb.a/1"), calls);
    calls.clear();
    wrap(proxy(gjb.class, yjb.class)).b("cursor");
    assertEquals(List.of("hjb.a/1", "yjb.b/1"), calls);
  }

  @Test
  void dataCursorIsToldItsWrapper() throws Exception {
    RetryingDelegate rd = wrap(proxy(gjb.class));
    failures.add(new hse("expired"));
    assertSame(rd, rd.a(new jjb(), new elb(), 10).wrapper);
  }

  @Test
  void nextPageEnsuresOAuthOnlyWhenTheSettingIsTrue() throws Exception {
    RetryingDelegate rd = wrap(null);
    settings.put("_nextpage_ensureoauth", "false");
    rd.a((Object) null);
    assertFalse(calls.contains("hjb.c/0"));
    settings.put("_nextpage_ensureoauth", "true");
    rd.a((Object) null);
    assertEquals(1, calls.stream().filter("hjb.c/0"::equals).count());
    settings.clear();
    rd.a((Object) null);
    assertEquals(2, calls.stream().filter("hjb.c/0"::equals).count(), "true when the setting is empty");
  }
}
