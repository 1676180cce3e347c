package app.admin;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.NodeFilter;

/**
 * Filters v3 protocol clearing fields from placenego/sledesc.xml during file load
 * @see NodeFilter
 * @see Element
 */
final class NonV3ProtocolFilter implements NodeFilter {

  @Override
  public final boolean matches(final Node node) {
    if(node instanceof Element == false) return false;

    final Element element = (Element) node;
    final String name = element.attributeValue("NAME");
    final String protocol = element.attributeValue("PROTOCOL");

    // A field is v3 either by a "_V3" name suffix or by PROTOCOL "3"
    return
      (name != null && name.endsWith("_V3")) == true ||
      (protocol != null && protocol.equals("3")) == true ?
      false : true;
  }

}
