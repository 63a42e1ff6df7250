package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RssItemElementTest {
  private final dxc current = item("rss:description", "old");
  private final Map<String, dxc> items = new HashMap<>();
  private final List<dxc> out = new ArrayList<>();
  private final StringBuilder notices = new StringBuilder();
  private final axc ctx = new axc(current, items, out) {
    void a(pxc e) { notices.append("start "); }
    void a(pxc e, age x) { notices.append("fail "); }
    void b(pxc e) { notices.append("end"); }
  };

  private static dxc item(String name, String value) {
    dxc i = new dxc();
    i.b(name, value);
    return i;
  }

  private static RssItemElement push(String... atts) throws ezc {
    xuc n = new xuc("push", null, 3);
    for (int i = 0; i < atts.length; i += 2) {
      n.b.add(new wuc(atts[i], atts[i + 1]));
    }
    return new RssItemElement(n);
  }

  private String value(dxc i, String name) {
    return i.e(name, false) == null ? null : i.e(name, false).get(0);
  }

  @Test
  void unknownAttributeIsAParseError() {
    ezc e = assertThrows(ezc.class, () -> push("title", "t", "colour", "red"));
    assertEquals("push", e.a);
    assertEquals("Unknown attribute colour.", e.getMessage());
  }

  @Test
  void pushesTheCurrentItemWithTitleAndDescriptionThenRestoresIt() throws Exception {
    current.b("name", "Ann");
    push("title", "Hi [name]", "description", "d", "encoding", "CDATA").a(ctx);
    assertEquals("Hi Ann", value(out.get(0), "rss:title"));
    assertEquals("d", value(out.get(0), "rss:description"));
    assertEquals("true", value(current, "_cdata_description"));
    assertNull(value(current, "rss:title"));
    assertEquals("old", value(current, "rss:description"));
    assertEquals("start end", notices.toString());
  }

  @Test
  void pushesANamedItemWithAMetaItem() throws Exception {
    items.put("x", item("a", "1"));
    items.put("m", item("source", "meta"));
    ctx.d.s = true;
    push("item", "x", "meta", "m", "desc", "-").a(ctx);
    ctx.c(new dxc());
    assertEquals("1", value(out.get(0), "a"));
    assertEquals("meta", value(out.get(0), "source"));
    assertNull(value(out.get(1), "source"));
    assertTrue(items.get("x").values.isEmpty());
  }

  @Test
  void missingItemFailsAndIsNoticed() throws Exception {
    RssItemElement e = push("item", "none");
    ezc x = assertThrows(ezc.class, () -> e.a(ctx));
    assertEquals("No such item none", x.getMessage());
    assertEquals("start fail end", notices.toString());
    assertTrue(out.isEmpty());
  }

  @Test
  void descriptionIsRenderedFromTheChildren() throws Exception {
    xuc n = new xuc("push", null, 1);
    new xuc("ywc", n, 2).k = new pxc() {
      public void a(axc c) throws age {
        try {
          c.o().write("<b>body</b>".getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
          throw new age("write", e);
        }
      }
      public String a() { return "child"; }
    };
    ByteArrayOutputStream template = new ByteArrayOutputStream();
    ctx.a(template);
    new RssItemElement(n).a(ctx);
    assertEquals("<b>body</b>", value(out.get(0), "rss:description"));
    assertEquals("<b>body</b>", template.toString(StandardCharsets.UTF_8));
    assertSame(template, ctx.o());
    assertEquals("old", value(current, "rss:description"));
  }

  @Test
  void aFailingOperationInsideIsNoticedAsAScriptError() throws Exception {
    bxc.f().put("deny", new ScriptOperation() {
      public String getDescription() { return "deny"; }
      public void execute(CommandContext c) { throw new EngineException(403, "denied"); }
    });
    xuc n = new xuc("push", null, 1);
    ElementFactory.create(new xuc("deny", n, 2));
    age x = assertThrows(age.class, () -> new RssItemElement(n).a(ctx));
    assertEquals(403, ((EngineException) x.getCause()).getCode());
    assertEquals("denied", x.getMessage());
    assertEquals("start fail end", notices.toString());
  }
}
