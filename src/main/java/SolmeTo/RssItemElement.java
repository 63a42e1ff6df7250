/*
 * A script element for the push keywords. Its constructor reads the item, title, desc*, meta* and
 * encod* attributes from the node, and run hands off to writeItem inside the context's start, fail
 * and end notifications. writeItem picks the item to push, either the named item or the current
 * one. It fills rss:title and rss:description from attributes or from the rendered output of child
 * elements, optionally flags CDATA and applies meta, and then pushes the item. Afterwards title
 * and description are put back and the meta is removed, even when push throws.
 */
package SolmeTo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Vector;

public class RssItemElement implements ScriptElement {
  private String name = null;
  private AttributeValue item;

  private AttributeValue description;
  private AttributeValue meta;
  private AttributeValue title;
  private AttributeValue encoding;
  private ScriptNode source;
  
  private ScriptItem element;
  
  static final KeywordSet KEYWORDS =
    new KeywordSet("push", "rsb:push", "api:push", "arc:push");

  public RssItemElement(ScriptNode pSource) throws ScriptParseException {
    source = pSource;
    name = KEYWORDS.nameOf(source);
    
    String lv_attName;
    String lv_attValue;

    for (Enumeration agPEnum = source.attributes.elements();
         agPEnum.hasMoreElements();
         ) {
      ScriptAttribute agPRawAtt = (ScriptAttribute) agPEnum.nextElement();
      lv_attName = agPRawAtt.getName();
      lv_attValue = agPRawAtt.getValue();

      // Names match without regard to case. item and title must match exactly, and the rest match
      // by prefix, so description, descr and desc all set description. Any other attribute fails
      // parsing.
      if (lv_attName.equalsIgnoreCase("item")) {
        item = new AttributeValue(lv_attValue, source);
      } else if (lv_attName.equalsIgnoreCase("title")) {
        title = new AttributeValue(lv_attValue, source);
      } else if (lv_attName.toLowerCase().startsWith("desc")) {
        description = new AttributeValue(lv_attValue, source);
      } else if (lv_attName.toLowerCase().startsWith("meta")) {
        meta = new AttributeValue(lv_attValue, source);
      } else if (lv_attName.toLowerCase().startsWith("encod")) {
        encoding = new AttributeValue(lv_attValue, source);
      } else {
        throw new ScriptParseException(getName(),
                            "Unknown attribute " + lv_attName + ".", source);
      }
    }
  }
  
  
  public void run(ScriptContext pConnCtx) throws ScriptException {
    pConnCtx.atLine(source.line);

    pConnCtx.elementStarted(this);
    try {
      writeItem(this, pConnCtx);
    }
    catch (ScriptException pEx) {
      // A failure is reported to the context and rethrown; elementEnded runs in finally either
      // way.
      pConnCtx.elementFailed(this, pEx);
      throw pEx;
    }
    finally {
      pConnCtx.elementEnded(this);
    }
  }
  
  public static void writeItem(RssItemElement pElement, ScriptContext pConnCtx) throws ScriptException {
    boolean lv_writeCDATA = false;
    
    ScriptItem lv_metaElement = null;
    String lv_description = null;
    String lv_title = null;
    Vector oldDescription = null;
    Vector oldTitle = null;
    
    if(pElement.encoding != null) {
      String encoding = pElement.encoding.evaluate(pConnCtx);
      // Only the value cdata, in any case, turns on CDATA output; any other value is ignored.
      if(encoding.toLowerCase().equals("cdata")) {
        lv_writeCDATA = true;
      }
    }
    
    if(pElement.item != null) {
      pElement.element =
        pConnCtx.getItem(pElement.item.evaluate(pConnCtx));
      // A name that resolves to no item is reported as a parse error, though at run time.
      if(pElement.element == null) {
        throw new ScriptParseException(pElement.getName(),
                            "No such item " +
                            pElement.item.evaluate(pConnCtx),
                            pElement.source);
      }
      // When context option s is on and neither switch 40 nor 41 is on, a copy of the item is
      // pushed instead, and remove("*") is called on the original.
      if(pConnCtx.options.s &&
         !Switches.isOn(40) && !Switches.isOn(41)) {
        ScriptItem old = pElement.element;
        pElement.element = ScriptItem.copy(old, true);
        old.remove("*");
      }
    } 
    else {     
      // With no item attribute, the element comes from pConnCtx.getCurrent().
      pElement.element = pConnCtx.getCurrent();
    }

    // Context flag 8 skips title and description entirely, including the rendering of child
    // elements.
    if (!pConnCtx.hasFlag(8)) {
      if (pElement.title != null) {
        lv_title = pElement.title.evaluate(pConnCtx);
      } 
      
      if(pElement.description != null) {
        lv_description = pElement.description.evaluate(pConnCtx);
      } else {
        OutputStream templateOut = null;
        try {
          try{
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // The template stream is swapped for a buffer while the children run, so their output
            // is captured. It is then copied on to the old stream, if there is one, and is also
            // used as the description.
            templateOut = pConnCtx.getTemplate();
            pConnCtx.setTemplate(b);
            pElement.runChildren(pConnCtx);
            byte[] templateData = b.toByteArray();
            if (templateData.length > 0) {
              if(templateOut != null) {
                templateOut.write(templateData);
              }
              // The captured bytes are decoded as UTF-8; an empty capture leaves the description
              // null.
              lv_description = new String(templateData, StandardCharsets.UTF_8);
            }
          } catch (IOException pIOEx) {
            // TODO: Set the cause!!!
            throw new ScriptParseException(pElement.getName(),
                                "Unable to write to the template stream.",
                                pElement.source);
          }
        } finally {
          // The previous template stream is restored even when a child fails.
          pConnCtx.setTemplate(templateOut);
          if (lv_description != null && lv_description.equals("")) {
            lv_description = null;
          }
        }
      }
      
      // The old values are saved so the finally block can put them back. The item is changed only
      // while push writes it.
      if(lv_description != null) {
        oldDescription =
          pElement.element.getValues("rss:description", false);
        pElement.element.set("rss:description",
                                   lv_description);
      }
      if(lv_title != null) {
        oldTitle =
          pElement.element.getValues("rss:title", false);
        pElement.element.set("rss:title",
                                   lv_title);
      }
    }
    
    if(lv_writeCDATA) {
      // Unlike title and description, this marker is set on the item and is not undone after push.
      pElement.element.set("_cdata_description",
                                 "true");
    }
    
    if (pElement.meta != null) { 
      lv_metaElement = pConnCtx.getItem(pElement.meta.evaluate(pConnCtx));
    }
    if(lv_metaElement != null) {
      pConnCtx.applyMeta(lv_metaElement);
    }
    try {
      pConnCtx.push(pElement.element);
    }  
    finally {  
      // A value is restored only if it was replaced, since lv_description and lv_title stay null
      // when hasFlag(8) was true.
      if (!pConnCtx.hasFlag(8)) {
        if(lv_description != null) {
          pElement.element.setValues("rss:description",
                                     oldDescription);
        }
        if(lv_title != null) {
          pElement.element.setValues("rss:title",
                                     oldTitle);
        }
      }
      // Pairs with the applyMeta call above and runs only when that call was made.
      if(lv_metaElement != null) {
        pConnCtx.removeMeta();
      }
    }      
  }

  /**
   * Runs each child node's built element. Children without one (element null) are skipped, and a null
   * source renders nothing.
   */
  protected void runChildren(ScriptContext pConnCtx) throws ScriptException {        

    if (source == null) {
      return;
    }
    
    Vector vc = source.getChildren();
    
    for (int x = 0; x < vc.size(); x++) {
      ScriptElement lv_edm = ((ScriptNode)vc.get(x)).element;
      if (lv_edm != null) {
        
        lv_edm.run(pConnCtx);
      }
    }

  }


  public String getName() {
    return name;
  }
}
