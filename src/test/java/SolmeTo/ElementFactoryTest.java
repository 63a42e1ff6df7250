package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.jupiter.api.Test;

class ElementFactoryTest {

  private static xuc node(String name, xuc parent, String... atts) {
    xuc n = new xuc(name, parent, 1);
    for (int i = 0; i < atts.length; i += 2) {
      n.b.add(new wuc(atts[i], atts[i + 1]));
    }
    return n;
  }

  @Test
  void buildsTheElementOfTheKeyword() throws Exception {
    assertInstanceOf(RssItemElement.class, ElementFactory.create(node("rsb:push", null)));
    assertInstanceOf(izc.class, ElementFactory.create(node("api:izc", null)));
    assertInstanceOf(swc.class, ElementFactory.create(node("swc", null)));
    pxc flagged = ElementFactory.create(node("push", null, "OpName", "x"));
    assertTrue(((evc) flagged).b);
    assertFalse(((evc) ElementFactory.create(node("evc", null))).b);
  }

  @Test
  void registeredKeywordRunsItsOperation() throws Exception {
    bxc.f().put("sum", new ScriptOperation() {
      public String getDescription() { return "sum"; }
      public void execute(CommandContext c) {
        DataItem out = new DataItem();
        out.set("total", String.valueOf(Integer.parseInt(c.getAttribute("a")) + 2));
        c.getOutput().add(out);
      }
    });
    xuc n = node("sum", null, "a", "[n]");
    pxc e = ElementFactory.create(n);
    assertInstanceOf(puc.class, e);
    dxc current = new dxc();
    current.b("n", "40");
    List<dxc> out = new ArrayList<>();
    e.a(new axc(current, new HashMap<>(), out));
    assertEquals("42", out.get(0).e("total", false).get(0));
  }

  @Test
  void unknownKeywordsAreParseErrors() {
    ezc e = assertThrows(ezc.class, () -> ElementFactory.create(node("rsb:nothing", null)));
    assertEquals("rsb:parse", e.a);
    assertEquals("Could not recognize the keyword 'rsb:nothing'. Please verify the keyword name.", e.getMessage());
    e = assertThrows(ezc.class, () -> ElementFactory.create(node("other:push", null)));
    assertTrue(e.getMessage().contains("'other:push'"));
  }

  @Test
  void parentIsToldOfTheChildAndNodesAreBuiltOnce() throws Exception {
    xuc parent = node("ywc", null);
    pxc p = ElementFactory.create(parent);
    xuc child = node("push", parent, "title", "t");
    pxc c = ElementFactory.create(child);
    assertSame(c, child.k);
    assertNull(ElementFactory.create(child));
    List<dxc> out = new ArrayList<>();
    p.a(new axc(new dxc(), new HashMap<>(), out));
    assertEquals("t", out.get(0).e("rss:title", false).get(0));
  }
}
