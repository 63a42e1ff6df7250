/*
 * Tests ElementFactory.create, which turns a ScriptNode into the ScriptElement for its keyword.
 * Built-in names map to fixed classes, names registered in ScriptOperations become
 * OperationElement, and anything else raises ScriptParseException. A node is built only once and
 * its element is recorded on it, and a parent's element runs the elements of children created
 * after it.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.jupiter.api.Test;

class ElementFactoryTest {

  private static ScriptNode node(String name, ScriptNode parent, String... atts) {
    ScriptNode n = new ScriptNode(name, parent, 1);
    for (int i = 0; i < atts.length; i += 2) {
      n.attributes.add(new ScriptAttribute(atts[i], atts[i + 1]));
    }
    return n;
  }

  @Test
  void buildsTheElementOfTheKeyword() throws Exception {
    assertInstanceOf(RssItemElement.class, ElementFactory.create(node("rsb:push", null)));
    assertInstanceOf(izc.class, ElementFactory.create(node("api:izc", null)));
    assertInstanceOf(swc.class, ElementFactory.create(node("swc", null)));
    // The OpName attribute on push sets references; without that attribute, evc's references stays
    // false.
    ScriptElement flagged = ElementFactory.create(node("push", null, "OpName", "x"));
    assertTrue(((evc) flagged).references);
    assertFalse(((evc) ElementFactory.create(node("evc", null))).references);
  }

  @Test
  void registeredKeywordRunsItsOperation() throws Exception {
    ScriptOperations.getAll().put("sum", new ScriptOperation() {
      public String getDescription() { return "sum"; }
      public void execute(CommandContext c) {
        DataItem out = new DataItem();
        out.set("total", String.valueOf(Integer.parseInt(c.getAttribute("a")) + 2));
        c.getOutput().add(out);
      }
    });
    // The attribute value [n] is read from the current item, so a is 40 and total becomes 40 + 2 =
    // 42.
    ScriptNode n = node("sum", null, "a", "[n]");
    ScriptElement e = ElementFactory.create(n);
    assertInstanceOf(OperationElement.class, e);
    ScriptItem current = new ScriptItem();
    current.set("n", "40");
    List<ScriptItem> out = new ArrayList<>();
    e.run(new ScriptContext(current, new HashMap<>(), out));
    assertEquals("42", out.get(0).getValues("total", false).get(0));
  }

  @Test
  void unknownKeywordsAreParseErrors() {
    ScriptParseException e = assertThrows(ScriptParseException.class, () -> ElementFactory.create(node("rsb:nothing", null)));
    assertEquals("rsb:parse", e.code);
    assertEquals("Could not recognize the keyword 'rsb:nothing'. Please verify the keyword name.", e.getMessage());
    // An unknown prefix also fails, with the full keyword quoted in the message.
    e = assertThrows(ScriptParseException.class, () -> ElementFactory.create(node("other:push", null)));
    assertTrue(e.getMessage().contains("'other:push'"));
  }

  @Test
  void parentIsToldOfTheChildAndNodesAreBuiltOnce() throws Exception {
    ScriptNode parent = node("ywc", null);
    ScriptElement p = ElementFactory.create(parent);
    ScriptNode child = node("push", parent, "title", "t");
    ScriptElement c = ElementFactory.create(child);
    assertSame(c, child.element);
    // A second create for the same node returns null instead of a new element.
    assertNull(ElementFactory.create(child));
    List<ScriptItem> out = new ArrayList<>();
    p.run(new ScriptContext(new ScriptItem(), new HashMap<>(), out));
    // Running the parent emits the child's output, with the title attribute stored as rss:title.
    assertEquals("t", out.get(0).getValues("rss:title", false).get(0));
  }
}
