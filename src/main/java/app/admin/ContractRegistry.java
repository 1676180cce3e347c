/*
 * Holds order nodes in a thread-safe Glazed Lists event list, exposes a read-only view of it, and
 * filters that view down to OrderNode items. Name lookups go through a separate map rather than
 * through the lists.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.FunctionList;
import ca.odell.glazedlists.GlazedLists;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public final class ContractRegistry {

  static {
    LoggerFactory.getLogger(ContractRegistry.class);
  }

  private final EventList items = GlazedLists.threadSafeList(new BasicEventList());

  private final EventList readOnlyItems = GlazedLists.readOnlyList(this.items);

  private final EventList contractItems = new FilterList(this.readOnlyItems, new ContractMatcher(this));

  private final Map byName;

  public ContractRegistry() {
    new FunctionList(this.contractItems, new ContractFunction(this));
    this.byName = new HashMap();
    new HashMap();
  }

  /**
   * The map read sits between the read lock and unlock on items; the finally releases the lock
   * even if the OrderNode cast fails.
   */
  public final OrderNode findByName(String name) {
    DictionaryUtils.lockRead(this.items);
    try {
      return (OrderNode) byName.get(name);
    } finally {
      DictionaryUtils.unlockRead(this.items);
    }
  }
}
