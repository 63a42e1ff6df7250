package SolmeTo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Element for the push keyword. It writes one item, optionally with a title, a description and a
 * meta element applied, through the connection context.
 */
public class RssItemElement implements pxc {
  private String name = null;
  private bwc item;

  private bwc description;
  private bwc meta;
  private bwc title;
  private bwc encoding;
  private xuc source;
  
  private dxc element;
  
  static final rxc KEYWORDS =
    new rxc("push", "rsb:push", "api:push", "arc:push");

  public RssItemElement(xuc pSource) throws ezc {
    source = pSource;
    name = KEYWORDS.a(source);
    
    String lv_attName;
    String lv_attValue;

    // item and title must match exactly; desc, meta and encod match by prefix, all ignoring case.
    // Any other attribute is a parse error. A repeated attribute keeps its last value.
    for (Enumeration agPEnum = source.b.elements();
         agPEnum.hasMoreElements();
         ) {
      wuc agPRawAtt = (wuc) agPEnum.nextElement();
      lv_attName = agPRawAtt.a();
      lv_attValue = agPRawAtt.c();

      if (lv_attName.equalsIgnoreCase("item")) {
        item = new bwc(lv_attValue, source);
      } else if (lv_attName.equalsIgnoreCase("title")) {
        title = new bwc(lv_attValue, source);
      } else if (lv_attName.toLowerCase().startsWith("desc")) {
        description = new bwc(lv_attValue, source);
      } else if (lv_attName.toLowerCase().startsWith("meta")) {
        meta = new bwc(lv_attValue, source);
      } else if (lv_attName.toLowerCase().startsWith("encod")) {
        encoding = new bwc(lv_attValue, source);
      } else {
        throw new ezc(a(),
                            "Unknown attribute " + lv_attName + ".", source);
      }
    }
  }
  
  
  /**
   * The context is told about start, failure and end; the end notice is sent even when writing
   * throws.
   */
  public void a(axc pConnCtx) throws age {
    pConnCtx.b(source.j);

    pConnCtx.a(this);
    try {
      writeItem(this, pConnCtx);
    }
    catch (age pEx) {
      pConnCtx.a(this, pEx);
      throw pEx;
    }
    finally {
      pConnCtx.b(this);
    }
  }
  
  public static void writeItem(RssItemElement pElement, axc pConnCtx) throws age {
    boolean lv_writeCDATA = false;
    
    dxc lv_metaElement = null;
    String lv_description = null;
    String lv_title = null;
    Vector oldDescription = null;
    Vector oldTitle = null;
    
    if(pElement.encoding != null) {
      String encoding = pElement.encoding.a(pConnCtx);
      // Only the value cdata, in any case, turns on CDATA output.
      if(encoding.toLowerCase().equals("cdata")) {
        lv_writeCDATA = true;
      }
    }
    
    if(pElement.item != null) {
      pElement.element =
        pConnCtx.j(pElement.item.a(pConnCtx));
      if(pElement.element == null) {
        throw new ezc(pElement.a(),
                            "No such item " +
                            pElement.item.a(pConnCtx),
                            pElement.source);
      }
      if(pConnCtx.d.s &&
         !nac.a(40) && !nac.a(41)) {
        dxc old = pElement.element;
        pElement.element = dxc.b(old, true);
        old.b("*");
      }
    } 
    else {     
      // With no item attribute, the element comes from pConnCtx.i().
      pElement.element = pConnCtx.i();
    }

    if (!pConnCtx.a(8)) {
      if (pElement.title != null) {
        lv_title = pElement.title.a(pConnCtx);
      } 
      
      if(pElement.description != null) {
        lv_description = pElement.description.a(pConnCtx);
      } else {
        // Without a desc attribute, the child nodes are rendered into a buffer. The bytes become
        // the description and are also copied to the template stream that was active before.
        OutputStream templateOut = null;
        try {
          try{
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            templateOut = pConnCtx.o();
            pConnCtx.a(b);
            pElement.b(pConnCtx);
            byte[] templateData = b.toByteArray();
            if (templateData.length > 0) {
              if(templateOut != null) {
                templateOut.write(templateData);
              }
              lv_description = tvc.b(templateData);
            }
          } catch (IOException pIOEx) {
            // TODO: Set the cause!!!
            throw new ezc(pElement.a(),
                                "Unable to write to the template stream.",
                                pElement.source);
          }
        } finally {
          // The earlier template stream is always restored. An empty rendered description counts
          // as none.
          pConnCtx.a(templateOut);
          if (lv_description != null && lv_description.equals("")) {
            lv_description = null;
          }
        }
      }
      
      // The old values are saved so the finally block can put them back. The item is changed only
      // while c() writes it.
      if(lv_description != null) {
        oldDescription =
          pElement.element.e("rss:description", false);
        pElement.element.b("rss:description",
                                   lv_description);
      }
      if(lv_title != null) {
        oldTitle =
          pElement.element.e("rss:title", false);
        pElement.element.b("rss:title",
                                   lv_title);
      }
    }
    
    if(lv_writeCDATA) {
      pElement.element.b("_cdata_description",
                                 "true");
    }
    
    if (pElement.meta != null) { 
      lv_metaElement = pConnCtx.j(pElement.meta.a(pConnCtx));
    }
    if(lv_metaElement != null) {
      pConnCtx.d(lv_metaElement);
    }
    try {
      pConnCtx.c(pElement.element);
    }  
    finally {  
      // A value is restored only if it was replaced, since lv_description and lv_title stay null
      // when a(8) was true.
      if (!pConnCtx.a(8)) {
        if(lv_description != null) {
          pElement.element.a("rss:description",
                                     oldDescription);
        }
        if(lv_title != null) {
          pElement.element.a("rss:title",
                                     oldTitle);
        }
      }
      // Pairs with the d() call above and runs only when that call was made.
      if(lv_metaElement != null) {
        pConnCtx.l();
      }
    }      
  }

  /**
   * Runs each child node's built element. Children without one (k null) are skipped, and a null
   * source renders nothing.
   */
  protected void b(axc pConnCtx) throws age {        

    if (source == null) {
      return;
    }
    
    Vector vc = source.h();
    
    for (int x = 0; x < vc.size(); x++) {
      pxc lv_edm = (pxc)((xuc)vc.get(x)).k;
      if (lv_edm != null) {
        
        lv_edm.a(pConnCtx);
      }
    }

  }


  public String a() {
    return name;
  }
}
