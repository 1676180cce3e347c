/*
 * Base for counted sequences whose size is the leg count of one contract.
 */
package app.admin;

abstract class AbstractContractSequence implements CountedSequence {

  private final Leg contract;

  public AbstractContractSequence(Leg contract) {
    this.contract = contract;
  }

  @Override
  public final int size() {
    return this.contract.getLegCount();
  }
}
