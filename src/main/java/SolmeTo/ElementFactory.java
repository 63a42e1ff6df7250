package SolmeTo;

import java.util.Enumeration;

public class ElementFactory {

  /**
   * Builds the element for a parsed node and stores it in pNode.k. Returns null when the node
   * already has one, so a node is never built twice.
   */
  public static pxc create(xuc pNode)
    throws ezc {
    pxc child = null;
    String keyword = pNode.d();

    if (pNode.k != null) {
      return null;
    }

    // Branches are tried in order and the first keyword set that matches wins. Reordering changes
    // the result if two sets accept the same keyword.
    if (rxc.d(pNode.a())) {

      if (ywc.a.b(keyword)) {
        child = new ywc(pNode);
      }

      else if (hzc.a.b(keyword)) {
        child = new hzc(pNode);
      }

      else if (izc.d.b(keyword)) {
        child = new izc(pNode);
      }

      else if (jzc.a.b(keyword)) {
        child = new jzc(pNode);
      }

      else if (evc.a.b (keyword)) {
        child = new evc(pNode);
      }

      else if (ivc.a.b (keyword)) {
        child = new ivc(pNode);
      }

      else if (cwc.a.b(keyword)) {
        child = new cwc(pNode);
      }

      else if (lwc.a.b(keyword)) {
        child = new lwc(pNode);
      }

      else if (sxc.a.b(keyword)) {
        child = new sxc(pNode);
      }

      else if (szc.a.b(keyword)) {
        child = new szc(pNode);
      }

      else if (yyc.a.b(keyword)) {
        child = new yyc(pNode);
      }

      else if (uwc.a.b(keyword)) {
        child = new uwc(pNode);
      }

      else if (vwc.a.b(keyword)) {
        child = new vwc(pNode);
      }

      else if (yxc.a.b(keyword)) {
        child = new yxc(pNode);
      }

      else if (bvc.a.b(keyword)) {
        child = new bvc(pNode);
      }

      else if (fzc.a.b(keyword)) {
        child = new fzc(pNode);
      }

      else if (gvc.a.b (keyword)) {
        child = new gvc(pNode);
      }

      else if (vyc.a.b(keyword)) {
        child = new vyc(pNode);
      }

      else if (zvc.a.b(keyword)) {
        child = new zvc(pNode);
      }

      else if (dwc.a.b(keyword)) {
        child = new dwc(pNode);
      }

      else if (ewc.a.b(keyword)) {
        child = new ewc(pNode);
      }

      else if(eyc.a.b(keyword)) {
        child = new eyc(pNode);
      }

      else if(dyc.a.b(keyword)) {
        child = new dyc(pNode);
      }

      else if(swc.b.b(keyword)) {
        child = new swc(pNode);
      }

      else if(ozc.a.b(keyword)) {
        child = new ozc(pNode);
      }

      else if(kwc.a.b(keyword)) {
        child = new kwc(pNode);
      }

      else if(pzc.a.b(keyword)) {
        child = new pzc(pNode);
      }
      else if (oyc.a.b (keyword)) {
        child = new oyc (pNode);
      }
      else if (hvc.a.b(keyword)) {
        child = new hvc(pNode);
      }
     else if(ruc.a.b(keyword)) {
       child = new ruc(pNode);
     }
      else if(RssItemElement.KEYWORDS.b(keyword)) {
        // A push with any attribute starting with "op" (in any case) becomes a flagged evc.
        // RssItemElement would reject such an attribute as unknown.
        boolean hasReferences = false;
        Enumeration enu = pNode.b.elements();
        while(enu.hasMoreElements()) {
          String refName = ((wuc)enu.nextElement()).a();
          if (refName.toLowerCase().startsWith("op")) {
            hasReferences = true;
            break;
          }
        }
        if (hasReferences) {
          evc newChild = new evc(pNode);
          newChild.a(true);
          child = newChild;
        } else {
          child = new RssItemElement(pNode);
        }
      }
      else if (zxc.a.b(keyword)) {
        child = new zxc(pNode);
      }
      else if (svc.a.b(keyword)) {
        child = new svc(pNode);
      }
      else if(yvc.a.b(keyword)) {
        child = new yvc(pNode);
      }
      else if(czc.a.b(keyword)) {
        child = new czc(pNode);
      }
      else if(twc.a.b(keyword)) {
        child = new twc(pNode);
      }
      else if(tzc.a.b(keyword)) {
        child = new tzc(pNode);
      }
      else if(bxc.f().containsKey(keyword)) {
        child = new puc(pNode);
      } else {
        throw new ezc(
          "rsb:parse",
          "Could not recognize the keyword \'" + keyword +
          "\'. Please verify the keyword name.",
          pNode);
      }

      // The element is stored before the parent is told, so a jvc parent receives a node whose k
      // is already set.
      pNode.k = child;

      if ((pNode.f() != null) &&
          (pNode.f().k instanceof jvc)) {
        jvc agPElement = (jvc) pNode.f().k;
        agPElement.a(pNode);
      }

      return child;
    } else {
      // A node name that rxc.d rejects is a parse error, not a null result.
      throw new ezc("rsb:parse",
        "Could not recognize the keyword \'" +
        pNode.a() +
        "\'. Please verify the keyword name.",
        pNode);
    }
  }

}
