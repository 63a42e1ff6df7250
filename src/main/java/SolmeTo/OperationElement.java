/*
 * A script element that runs a registered ScriptOperation. It evaluates each attribute of its node
 * into an input DataItem, runs the operation with an empty settings map, and then copies each
 * output item into a ScriptItem and pushes it onto the script context.
 */
package SolmeTo;

import java.util.HashMap;
import java.util.Map;

/**
 * The element of a keyword registered in ScriptOperations: runs the keyword's ScriptOperation with the
 * node's attributes (evaluated) as its input, and pushes each output item it writes.
 */
class OperationElement implements ScriptElement {
  private final ScriptNode source;

  OperationElement(ScriptNode pSource) {
    source = pSource;
  }

  public void run(ScriptContext pConnCtx) throws ScriptException {
    DataItem lv_input = new DataItem();
    for (ScriptAttribute lv_att : source.attributes) {
      // Attributes are evaluated at run time against the current context, so each run can give
      // different input.
      lv_input.set(lv_att.getName(), new AttributeValue(lv_att.getValue(), source).evaluate(pConnCtx));
    }
    CommandContext lv_command = new CommandContext(new HashMap<>(), lv_input);
    // Only EngineException is wrapped; runtime exceptions from the operation pass through
    // unchanged.
    try {
      ScriptOperations.getAll().get(source.getKeyword()).execute(lv_command);
    } catch (EngineException lv_ex) {
      // the script's own error type, so an enclosing element's catch notices the failure
      throw new ScriptException(lv_ex.getMessage(), lv_ex);
    }
    // Items are pushed in the operation's output order once it has finished, so a failed operation
    // pushes none.
    for (DataItem lv_out : lv_command.getOutput()) {
      ScriptItem lv_item = new ScriptItem();
      for (Map.Entry<String, String> lv_value : lv_out.getValues().entrySet()) {
        lv_item.set(lv_value.getKey(), lv_value.getValue());
      }
      pConnCtx.push(lv_item);
    }
  }

  public String getName() {
    return source.getName();
  }
}
