package SolmeTo;

import java.util.HashMap;
import java.util.Map;

/**
 * The element of a keyword registered in bxc: runs the keyword's ScriptOperation with the node's
 * attributes (evaluated) as its input, and pushes each output item it writes.
 */
class puc implements pxc {
  private final xuc source;

  puc(xuc pSource) {
    source = pSource;
  }

  public void a(axc pConnCtx) throws age {
    DataItem lv_input = new DataItem();
    for (wuc lv_att : source.b) {
      lv_input.set(lv_att.a(), new bwc(lv_att.c(), source).a(pConnCtx));
    }
    CommandContext lv_command = new CommandContext(new HashMap<>(), lv_input);
    try {
      bxc.f().get(source.d()).execute(lv_command);
    } catch (EngineException lv_ex) {
      // the script's own error type, so an enclosing element's catch notices the failure
      throw new age(lv_ex.getMessage(), lv_ex);
    }
    for (DataItem lv_out : lv_command.getOutput()) {
      dxc lv_item = new dxc();
      for (Map.Entry<String, String> lv_value : lv_out.getValues().entrySet()) {
        lv_item.b(lv_value.getKey(), lv_value.getValue());
      }
      pConnCtx.c(lv_item);
    }
  }

  public String a() {
    return source.a();
  }
}
