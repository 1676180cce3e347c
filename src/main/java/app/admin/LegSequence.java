package app.admin;

/** Index-addressed sequence of leg-derived spreads consumed by RecurrenceChain. */
public interface LegSequence {

  /**
   * Number of elements; RecurrenceChain iterates indices 1 to size() - 1.
   */
  int size();

  SpreadValue elementAt(int index);
}
