/*
 * Turns a parsed script node into its element object by testing the node's keyword against each
 * element class's KEYWORDS set in a fixed order and constructing the first class that matches. A
 * keyword that is in no set falls back to a registered operation wrapped in OperationElement, and
 * if there is none, parsing fails. After building, the element is stored on the node. When the
 * parent node's element is a ParentElement, the node is also added to it as a child, which links
 * the element tree as nodes are built.
 */
package SolmeTo;

import java.util.Enumeration;

public class ElementFactory {

  /**
   * Builds the element for a parsed node and stores it in pNode.element. Returns null when the node
   * already has one, so a node is never built twice.
   */
  public static ScriptElement create(ScriptNode pNode)
    throws ScriptParseException {
    ScriptElement child = null;
    String keyword = pNode.getKeyword();

    if (pNode.element != null) {
      return null;
    }

    // The namespace test uses the node's full name, while the set tests below use getKeyword().
    if (KeywordSet.inNamespace(pNode.getName())) {

      // Order matters: each test runs only when every earlier set missed, so a keyword listed in
      // two sets is built by the earlier class.
      if (ywc.KEYWORDS.contains(keyword)) {
        child = new ywc(pNode);
      }

      else if (hzc.KEYWORDS.contains(keyword)) {
        child = new hzc(pNode);
      }

      else if (izc.KEYWORDS.contains(keyword)) {
        child = new izc(pNode);
      }

      else if (jzc.KEYWORDS.contains(keyword)) {
        child = new jzc(pNode);
      }

      else if (evc.KEYWORDS.contains(keyword)) {
        child = new evc(pNode);
      }

      else if (ivc.KEYWORDS.contains(keyword)) {
        child = new ivc(pNode);
      }

      else if (cwc.KEYWORDS.contains(keyword)) {
        child = new cwc(pNode);
      }

      else if (lwc.KEYWORDS.contains(keyword)) {
        child = new lwc(pNode);
      }

      else if (sxc.KEYWORDS.contains(keyword)) {
        child = new sxc(pNode);
      }

      else if (szc.KEYWORDS.contains(keyword)) {
        child = new szc(pNode);
      }

      else if (yyc.KEYWORDS.contains(keyword)) {
        child = new yyc(pNode);
      }

      else if (uwc.KEYWORDS.contains(keyword)) {
        child = new uwc(pNode);
      }

      else if (vwc.KEYWORDS.contains(keyword)) {
        child = new vwc(pNode);
      }

      else if (yxc.KEYWORDS.contains(keyword)) {
        child = new yxc(pNode);
      }

      else if (bvc.KEYWORDS.contains(keyword)) {
        child = new bvc(pNode);
      }

      else if (fzc.KEYWORDS.contains(keyword)) {
        child = new fzc(pNode);
      }

      else if (gvc.KEYWORDS.contains(keyword)) {
        child = new gvc(pNode);
      }

      else if (vyc.KEYWORDS.contains(keyword)) {
        child = new vyc(pNode);
      }

      else if (zvc.KEYWORDS.contains(keyword)) {
        child = new zvc(pNode);
      }

      else if (dwc.KEYWORDS.contains(keyword)) {
        child = new dwc(pNode);
      }

      else if (ewc.KEYWORDS.contains(keyword)) {
        child = new ewc(pNode);
      }

      else if(eyc.KEYWORDS.contains(keyword)) {
        child = new eyc(pNode);
      }

      else if(dyc.KEYWORDS.contains(keyword)) {
        child = new dyc(pNode);
      }

      else if(swc.KEYWORDS.contains(keyword)) {
        child = new swc(pNode);
      }

      else if(ozc.KEYWORDS.contains(keyword)) {
        child = new ozc(pNode);
      }

      else if(kwc.KEYWORDS.contains(keyword)) {
        child = new kwc(pNode);
      }

      else if(pzc.KEYWORDS.contains(keyword)) {
        child = new pzc(pNode);
      }
      else if (oyc.KEYWORDS.contains(keyword)) {
        child = new oyc (pNode);
      }
      else if (hvc.KEYWORDS.contains(keyword)) {
        child = new hvc(pNode);
      }
     else if(ruc.KEYWORDS.contains(keyword)) {
       child = new ruc(pNode);
     }
      else if(RssItemElement.KEYWORDS.contains(keyword)) {
        boolean hasReferences = false;
        Enumeration enu = pNode.attributes.elements();
        while(enu.hasMoreElements()) {
          String refName = ((ScriptAttribute)enu.nextElement()).getName();
          if (refName.toLowerCase().startsWith("op")) {
            hasReferences = true;
            // One matching attribute is enough, so the scan stops at the first one.
            break;
          }
        }
        if (hasReferences) {
          evc newChild = new evc(pNode);
          newChild.setReferences(true);
          child = newChild;
        } else {
          child = new RssItemElement(pNode);
        }
      }
      else if (zxc.KEYWORDS.contains(keyword)) {
        child = new zxc(pNode);
      }
      else if (svc.KEYWORDS.contains(keyword)) {
        child = new svc(pNode);
      }
      else if(yvc.KEYWORDS.contains(keyword)) {
        child = new yvc(pNode);
      }
      else if(czc.KEYWORDS.contains(keyword)) {
        child = new czc(pNode);
      }
      else if(twc.KEYWORDS.contains(keyword)) {
        child = new twc(pNode);
      }
      else if(tzc.KEYWORDS.contains(keyword)) {
        child = new tzc(pNode);
      }
      else if(ScriptOperations.getAll().containsKey(keyword)) {
        child = new OperationElement(pNode);
      } else {
        throw new ScriptParseException(
          "rsb:parse",
          "Could not recognize the keyword \'" + keyword +
          "\'. Please verify the keyword name.",
          pNode);
      }

      // The element is stored before the parent is told, so a ParentElement parent receives a node
      // whose element is already set.
      pNode.element = child;

      // A root node, or a parent whose element is not a ParentElement, leaves the node unattached;
      // the new element is still returned.
      if ((pNode.getParent() != null) &&
          (pNode.getParent().element instanceof ParentElement)) {
        ParentElement agPElement = (ParentElement) pNode.getParent().element;
        agPElement.addChild(pNode);
      }

      return child;
    } else {
      // A node name that KeywordSet.inNamespace rejects is a parse error, not a null result.
      throw new ScriptParseException("rsb:parse",
        "Could not recognize the keyword \'" +
        pNode.getName() +
        "\'. Please verify the keyword name.",
        pNode);
    }
  }

}
