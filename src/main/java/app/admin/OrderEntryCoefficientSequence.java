/*
 * Counted sequence sized by the first contract's leg count, yielding order-entry leg coefficients
 * from the second contract's info.
 */
package app.admin;

final class OrderEntryCoefficientSequence extends AbstractContractSequence {

  private Leg contract;

  OrderEntryCoefficientSequence(Leg contract, Leg contract2) {
    super(contract);
    this.contract = contract2;
  }

  @Override
  public final Object coefficientAt(int position) {
    return this.contract.getContractInfo().getOrderEntryLegCoefficient(position);
  }
}
