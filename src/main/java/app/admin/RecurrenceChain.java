/*
 * Builds a list whose element 0 is a seed and whose element i is step i's next(spread i, element
 * i-1), with steps from the supplier and spreads from the sequence; spread 0 is never requested.
 */
package app.admin;

import java.util.ArrayList;
import java.util.List;

public final class RecurrenceChain {

  private final LegSequence sequence;

  private final IndexedValueSupplier valueSupplier;

  public RecurrenceChain(LegSequence elements, IndexedValueSupplier values) {
    this.sequence = elements;
    this.valueSupplier = values;
  }

  private RecurrenceStep loadNode(int position) {
    return ((RecurrenceStep) this.valueSupplier.valueAt(position));
  }

  public final List chainFromStart() {
    return buildChain(loadNode(0).seed(0));
  }

  public final List buildChain(Object firstValue) {
    List<Object> out = new ArrayList();
    // The seed stays even for an empty sequence, so the list never has fewer than one element.
    out.add(firstValue);
    for (int i = 1; i < this.sequence.size(); i++) {
      RecurrenceStep step = loadNode(i);
      out.add(step.next(this.sequence.elementAt(i), out.get(i - 1)));
    }
    return out;
  }

}
