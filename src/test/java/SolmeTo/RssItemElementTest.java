/*
 * Runs RssItemElement, built from a push ScriptNode, against a ScriptContext whose current item,
 * named items and output list are fields of the test. The element fills rss:title and
 * rss:description, expanding bracketed names from the current item. It then pushes the result to
 * out and restores the current item's earlier values. The subclassed context records start, fail
 * and end notices, so each test can check that the element reports its lifecycle, including when
 * it fails.
 */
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
  /**
   * Starts with a description of old, so the tests can see it restored after the push.
   */
  private final ScriptItem current = item("rss:description", "old");
  private final Map<String, ScriptItem> items = new HashMap<>();
  private final List<ScriptItem> out = new ArrayList<>();
  private final StringBuilder notices = new StringBuilder();
  /**
   * Overrides the lifecycle hooks to append to notices; the tests expect start and end every time,
   * and fail between them on error.
   */
  private final ScriptContext ctx = new ScriptContext(current, items, out) {
    void elementStarted(ScriptElement e) { notices.append("start "); }
    void elementFailed(ScriptElement e, ScriptException x) { notices.append("fail "); }
    void elementEnded(ScriptElement e) { notices.append("end"); }
  };

  private static ScriptItem item(String name, String value) {
    ScriptItem i = new ScriptItem();
    i.set(name, value);
    return i;
  }

  /**
   * atts alternate between name and value, and the node is named push, so a parse error carries
   * push as its code.
   */
  private static RssItemElement push(String... atts) throws ScriptParseException {
    ScriptNode n = new ScriptNode("push", null, 3);
    for (int i = 0; i < atts.length; i += 2) {
      n.attributes.add(new ScriptAttribute(atts[i], atts[i + 1]));
    }
    return new RssItemElement(n);
  }

  /**
   * Returns the first value stored under name, or null when the item has none.
   */
  private String value(ScriptItem i, String name) {
    return i.getValues(name, false) == null ? null : i.getValues(name, false).get(0);
  }

  @Test
  void unknownAttributeIsAParseError() {
    ScriptParseException e = assertThrows(ScriptParseException.class, () -> push("title", "t", "colour", "red"));
    assertEquals("push", e.code);
    assertEquals("Unknown attribute colour.", e.getMessage());
  }

  @Test
  void pushesTheCurrentItemWithTitleAndDescriptionThenRestoresIt() throws Exception {
    current.set("name", "Ann");
    // CDATA encoding sets _cdata_description to true on the current item, while the title and
    // description are restored afterwards.
    push("title", "Hi [name]", "description", "d", "encoding", "CDATA").run(ctx);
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
    ctx.options.s = true;
    push("item", "x", "meta", "m", "desc", "-").run(ctx);
    // A second push without meta shows that the meta item's fields join only the push that named
    // it.
    ctx.push(new ScriptItem());
    assertEquals("1", value(out.get(0), "a"));
    assertEquals("meta", value(out.get(0), "source"));
    assertNull(value(out.get(1), "source"));
    // Once pushed, the named item x is left with no values.
    assertTrue(items.get("x").values.isEmpty());
  }

  @Test
  void missingItemFailsAndIsNoticed() throws Exception {
    RssItemElement e = push("item", "none");
    ScriptParseException x = assertThrows(ScriptParseException.class, () -> e.run(ctx));
    assertEquals("No such item none", x.getMessage());
    assertEquals("start fail end", notices.toString());
    // Nothing reaches out when the named item is missing.
    assertTrue(out.isEmpty());
  }

  @Test
  void descriptionIsRenderedFromTheChildren() throws Exception {
    ScriptNode n = new ScriptNode("push", null, 1);
    // A child element that writes to the template becomes the source of the description.
    new ScriptNode("ywc", n, 2).element = new ScriptElement() {
      public void run(ScriptContext c) throws ScriptException {
        try {
          c.getTemplate().write("<b>body</b>".getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
          throw new ScriptException("write", e);
        }
      }
      public String getName() { return "child"; }
    };
    ByteArrayOutputStream template = new ByteArrayOutputStream();
    ctx.setTemplate(template);
    new RssItemElement(n).run(ctx);
    assertEquals("<b>body</b>", value(out.get(0), "rss:description"));
    // The child's output still reaches the outer template, and afterwards the context holds that
    // same stream.
    assertEquals("<b>body</b>", template.toString(StandardCharsets.UTF_8));
    assertSame(template, ctx.getTemplate());
    assertEquals("old", value(current, "rss:description"));
  }

  @Test
  void aFailingOperationInsideIsNoticedAsAScriptError() throws Exception {
    // Registers a global operation that fails with code 403; ElementFactory.create then builds it
    // as a child element under n.
    ScriptOperations.getAll().put("deny", new ScriptOperation() {
      public String getDescription() { return "deny"; }
      public void execute(CommandContext c) { throw new EngineException(403, "denied"); }
    });
    ScriptNode n = new ScriptNode("push", null, 1);
    ElementFactory.create(new ScriptNode("deny", n, 2));
    ScriptException x = assertThrows(ScriptException.class, () -> new RssItemElement(n).run(ctx));
    // The EngineException arrives wrapped in a ScriptException that keeps its message, and its
    // code stays reachable through getCause.
    assertEquals(403, ((EngineException) x.getCause()).getCode());
    assertEquals("denied", x.getMessage());
    assertEquals("start fail end", notices.toString());
  }
}
