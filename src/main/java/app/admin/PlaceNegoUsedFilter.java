package app.admin;

import com.syvaren.dictionary.util.ExchangeLicsym;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.NodeFilter;

/**
 * Filters place negotiations from placenego/sledesc.xml based on
 * whether they're used or not
 * @see NodeFilter
 * @see ExchangeLicsym
 */
final class PlaceNegoUsedFilter implements NodeFilter {

  @Override
  public final boolean matches(final Node node) {
    if(node instanceof Element == false) return false;

    final Element element = (Element) node;
    final String num = element.attributeValue("NUM");

    // NUM must be an integer, or the parse throws and aborts loading.
    return ExchangeLicsym.isPlaceNegoUsed(Integer.parseInt(num));
  }

}
