/* Stand-in for the host's XML element: its name, attributes and child elements over a parsed document. */
package javax.baja.xml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XElem
{
  public static XElem parse(File file)
    throws Exception
  {
    return new XElem(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
  }

  private XElem(Element e) { this.e = e; }


  public String get(String attr, String def) { return e.hasAttribute(attr) ? e.getAttribute(attr) : def; }

  public int geti(String attr, int def) { return e.hasAttribute(attr) ? Integer.parseInt(e.getAttribute(attr)) : def; }

  public XElem[] elems()
  {
    List<XElem> kids = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) kids.add(new XElem((Element)n));
    return kids.toArray(new XElem[0]);
  }

  public void removeContent(XElem kid) { e.removeChild(kid.e); }

  private final Element e;
}
