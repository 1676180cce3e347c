/*
 * Derives implied depth for a combo contract from per-leg books. refreshDepth clears the pending
 * levels for one side and copies each leg's depth into legLevels. It then fills from those copies
 * through consumeLegs and, when that succeeds, through fillRemaining, and finally publishes the
 * top of pendingBids or pendingAsks to the contract's leg state. setDepthPrice adds prices into
 * the pending levels, and the getters read only the top level of legLevels. refreshDepth and
 * fillRemaining are synchronized on this instance; consumeLegs and updateLegLevels mutate
 * legLevels without locking of their own.
 */
package app.admin;

import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.price.LevelPair;
import com.obvevex.ostp.clientserver.price.PriceLevel;

public final class LegPriceBook implements ImpliedPricer {
  /**
   * Pending implied levels for each side; refreshDepth clears them, setDepthPrice fills them in
   * slot order, and refreshDepth publishes index 0.
   */
  private final PriceLevel[] pendingBids = PriceInfo.newEmptyDepth();
  private final PriceLevel[] pendingAsks = PriceInfo.newEmptyDepth();
  /**
   * One bid/ask pair per leg position; refreshDepth replaces the arrays and consumeLegs edits them
   * in place.
   */
  private LevelPair[] legLevels;

  /**
   * numLegs must be at least contract.getLegs().length, or indexing legLevels in refreshDepth
   * throws ArrayIndexOutOfBoundsException.
   */
  public LegPriceBook(int numLegs) {
    legLevels = new LevelPair[numLegs];
    for (int i = 0; i < legLevels.length; i++) {
      legLevels[i] = new LevelPair();
      legLevels[i].setBids(PriceInfo.newEmptyDepth());
      legLevels[i].setAsks(PriceInfo.newEmptyDepth());
    }
  }

  @Override
  public final int getDepthQuantity(ComboContract contract, int leg, boolean buy,
      boolean spread) {
    LevelPair book = legLevels[leg];
    // When the leg side matches the combo side the bids are read, otherwise the asks; for example,
    // a buy leg of a sell combo reads the asks. Only the top level counts.
    if (buy == spread) {
      return book.getBids()[0].getQuantity();
    } else {
      return book.getAsks()[0].getQuantity();
    }
  }

  @Override
  public final Double getDepthPrice(ComboContract contract, int leg, boolean buy, boolean spread) {
    LevelPair book = legLevels[leg];
    if (buy == spread) {
      return book.getBids()[0].getPrice();
    } else {
      return book.getAsks()[0].getPrice();
    }
  }

  @Override
  public final void setDepthPrice(ComboContract contract, int quantity, Double price,
      boolean buy) {
    // The price is rounded to a tick for its side before storing; a null price stays null, and
    // isValid then decides whether the level is kept.
    Double displayPrice = (price == null ? null : DefaultImpliedPricer.roundToTick(price, contract, buy));
    PriceLevel priceLevel = new PriceLevel(displayPrice, quantity);
    if (!LevelPair.isValid(priceLevel)) {
      return;
    }
    PriceLevel[] depth = (buy ? pendingBids : pendingAsks);
    // With no pending slots on that side, the price is dropped.
    if (!Checks.isNotEmpty(depth)) {
      return;
    }
    // Walks from the top and takes the first slot with no price, or adds to a slot at the same
    // price. For example, [100x5, empty] plus 100x3 gives [100x8, empty], and then 99x2 gives
    // [100x8, 99x2]. If every slot holds another price, the new level is not stored.
    for (PriceLevel level : depth) {
      if (level == null || PriceInfo.isNullPrice(level.getPrice())) {
        level.setQuantity(priceLevel.getQuantity());
        level.setPrice(priceLevel.getPrice());
        return;
      }
      if (Checks.equalsNullSafe(level.getPrice(), priceLevel.getPrice())) {
        level.setQuantity(level.getQuantity() + priceLevel.getQuantity());
        return;
      }
    }
  }

  @Override
  public final int getDepthQuantityAt(ComboContract contract, int leg, boolean buy, boolean spread, int ratio) {
    int minQuantity = getDepthQuantity(contract, leg, buy, spread);
    int legQty = contract.getContractInfo().getOrderEntryLegRatio(leg);
    // A ratio of 0 returns the top quantity unchanged.
    if (ratio == 0) {
      return minQuantity;
    }
    // Returns what is left after filling ratio combo units; for example, a top of 10, a leg ratio
    // of 2 and a ratio of 3 give 10 - 6 = 4, and the result can go below zero.
    return minQuantity - (ratio * legQty);
  }

  /**
   * Builds new PriceLevel objects so that consumeLegs can edit legLevels without changing the
   * source book.
   */
  private static PriceLevel[] copyLevels(PriceLevel[] array) {
    PriceLevel[] copy = new PriceLevel[array.length];
    for (int i = 0; i < array.length; ++i) {
      copy[i] = new PriceLevel(array[i].getPrice(), array[i].getQuantity());
    }
    return copy;
  }

  /**
   * Copies one side of the leg: the leg's own book if its top is valid, otherwise the one-level
   * depth from the calculator. Across the BS_BUY and BS_SELL calls, a leg gets a copy on the side
   * consumeLegs will read and an empty depth on the other.
   */
  private void updateLegLevels(LevelPair book, PriceLevel[] depth, int leg, boolean buy,
      boolean spread, BuySell bs) {
    switch (bs) {
      case BS_BUY:
        PriceLevel[] actualBids = depth;
        if (LevelPair.isValid(book.getBids()[0])) {
          actualBids = book.getBids();
        }
        legLevels[leg].setBids(buy == spread ? copyLevels(actualBids) : PriceInfo.newEmptyDepth());
        break;
      case BS_SELL:
        PriceLevel[] actualAsks = depth;
        if (LevelPair.isValid(book.getAsks()[0])) {
          actualAsks = book.getAsks();
        }
        legLevels[leg].setAsks(buy == spread ? PriceInfo.newEmptyDepth() : copyLevels(actualAsks));
        break;
    }
  }

  // Applies one fill to every leg's book: a short top level is merged with the next one,
  // and false is returned as soon as a leg has no level left to fill from.
  private boolean consumeLegs(ImpliedPricer pricer, ComboContract contract, int quantity, boolean buy) {
    for (int i = 0; i < contract.getLegs().length; ++i) {
      // Legs where isFxExecuteLeg is true take no part in the fill.
      if (PriceInfo.isFxExecuteLeg(contract, i)) {
        continue;
      }
      GLContractInfo contractInfo = contract.getContractInfo();
      boolean isLegBuy = (contractInfo.getOrderEntryStratLegBuySell(BuySell.BS_BUY, i) == BuySell.BS_BUY);
      int legRatio = contractInfo.getOrderEntryLegRatio(i);
      LevelPair book = legLevels[i];
      // The remaining quantity after the fill; the pricer is the contract's calculator when called
      // from refreshDepth and this book when called from fillRemaining.
      int qty = pricer.getDepthQuantityAt(contract, i, isLegBuy, buy, quantity);
      Double price = pricer.getDepthPrice(contract, i, isLegBuy, buy);
      boolean ok = false;
      if (isLegBuy == buy) {
        PriceLevel[] bids = book.getBids();
        // Enough is left for at least one more leg ratio, so the top keeps the remainder at its
        // own price; for example, a top of 10 with a ratio of 2 and a fill of 3 leaves 4.
        if (qty >= legRatio) {
          bids[0].setQuantity(qty);
          bids[0].setPrice(bids[0].getPrice());
          ok = true;
        } else if ((bids.length >= 2) && LevelPair.isValid(bids[1])) {
          // The top is used up exactly, so every level moves up one place and the last slot is
          // cleared.
          if (qty == 0) {
            for (int k = 1; k < bids.length; ++k) {
              bids[k - 1].setQuantity(bids[k].getQuantity());
              bids[k - 1].setPrice(bids[k].getPrice());
            }
            bids[bids.length - 1].clear();
          } else {
            int pendingQty = qty + bids[1].getQuantity();
            // The top is refilled to exactly legRatio, taking legRatio - qty from level 1. For
            // example, with legRatio 3, a remainder of 1 at 100 and level 1 holding 5 at 101, the
            // top becomes 3 at (2*101 + 1*100)/3 ≈ 100.67 and level 1 keeps 3.
            if (pendingQty > legRatio) {
              int prevLegQty = (legRatio - qty);
              bids[0].setQuantity(legRatio);
              bids[0].setPrice((prevLegQty * bids[1].getPrice() + qty * price) / (prevLegQty + qty));
              bids[1].setQuantity(pendingQty - legRatio);
              bids[1].setPrice(bids[1].getPrice());
            } else {
              // All of level 1 is absorbed at the weighted price; for example, 1 at 100 plus 1 at
              // 101 gives 2 at 100.5. The deeper levels then move up one place.
              bids[0].setQuantity(pendingQty);
              bids[0].setPrice((bids[1].getQuantity() * bids[1].getPrice() + qty * price) / pendingQty);
              for (int k = 1; k < bids.length - 1; ++k) {
                bids[k].setQuantity(bids[k + 1].getQuantity());
                bids[k].setPrice(bids[k + 1].getPrice());
              }
              bids[bids.length - 1].clear();
            }
          }
          ok = true;
        }
      } else {
        // Mirrors the bid handling on the asks for legs whose side differs from the combo side.
        PriceLevel[] asks = book.getAsks();
        if (qty >= legRatio) {
          asks[0].setQuantity(qty);
          asks[0].setPrice(asks[0].getPrice());
          ok = true;
        } else if ((asks.length >= 2) && LevelPair.isValid(asks[1])) {
          if (qty == 0) {
            for (int k = 1; k < asks.length; ++k) {
              asks[k - 1].setQuantity(asks[k].getQuantity());
              asks[k - 1].setPrice(asks[k].getPrice());
            }
            asks[asks.length - 1].clear();
          } else {
            int pendingQty = qty + asks[1].getQuantity();
            if (pendingQty > legRatio) {
              int prevLegQty = (legRatio - qty);
              asks[0].setQuantity(legRatio);
              asks[0].setPrice((prevLegQty * asks[1].getPrice() + qty * price) / (prevLegQty + qty));
              asks[1].setQuantity(pendingQty - legRatio);
              asks[1].setPrice(asks[1].getPrice());
            } else {
              asks[0].setQuantity(pendingQty);
              asks[0].setPrice((asks[1].getQuantity() * asks[1].getPrice() + qty * price) / pendingQty);
              for (int k = 1; k < asks.length - 1; ++k) {
                asks[k].setQuantity(asks[k + 1].getQuantity());
                asks[k].setPrice(asks[k + 1].getPrice());
              }
              asks[asks.length - 1].clear();
            }
          }
          ok = true;
        }
      }
      // Stops at the first leg that cannot be refilled; legs handled before it keep their changes.
      if (!ok) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final synchronized void refreshDepth(ComboContract contract, int quantity, boolean buy) {
    // The combo's depth is marked dirty for this side before any work, including the early return
    // below.
    contract.getLegState().getDepth().setDirty(buy);
    // Clears the pending levels so setDepthPrice rebuilds this side from scratch.
    PriceLevel[] depth = (buy ? pendingBids : pendingAsks);
    if (Checks.isNotEmpty(depth)) {
      for (PriceLevel level : depth) {
        level.clear();
      }
    }
    boolean ok = true;
    for (int i = 0; i < contract.getLegs().length; ++i) {
      if (PriceInfo.isFxExecuteLeg(contract, i)) {
        continue;
      }
      Leg leg = contract.getLegs()[i];
      LevelPair book = leg.getLegState().getDepth();
      boolean isLegBuy = (contract.getContractInfo().getOrderEntryStratLegBuySell(BuySell.BS_BUY, i) == BuySell.BS_BUY);
      // A one-level depth from the price calculator, used when the leg's own top level is not
      // valid.
      PriceLevel[] legBook = new PriceLevel[] {new PriceLevel(
              contract.getPriceCalculator().getDepthPrice(contract, i, isLegBuy, buy),
              contract.getPriceCalculator().getDepthQuantity(contract, i, isLegBuy, buy))};
      updateLegLevels(book, legBook, i, isLegBuy, buy, BuySell.BS_BUY);
      updateLegLevels(book, legBook, i, isLegBuy, buy, BuySell.BS_SELL);
      // If a leg has no valid top on either side, nothing is filled or published; the legs handled
      // before it keep their new levels.
      if (!LevelPair.isValid(legLevels[i].getBids()[0]) && !LevelPair.isValid(legLevels[i].getAsks()[0])) {
        ok = false;
        break;
      }
    }
    if (!ok) {
      return;
    }
    // The first pass fills quantity using the calculator's depth, and the follow-up fills run only
    // if every leg could supply it.
    if (consumeLegs(contract.getPriceCalculator(), contract, quantity, buy)) {
      fillRemaining(contract, buy);
    }
    PriceLevel[] levels = (buy ? pendingBids : pendingAsks);
    PriceLevel top = (Checks.isNotEmpty(levels) ? levels[0] : null);
    // An invalid top is published as size 0 with a null price.
    if (top != null && !LevelPair.isValid(top)) {
      top = null;
    }
    int topSize = (top == null ? 0 : top.getQuantity());
    Double topPrice = (top == null ? null : DefaultImpliedPricer.roundToTick(top.getPrice(), contract, buy));
    contract.getLegState().updateLevel(topSize, topPrice, buy);
    // Full depth goes out only when listeners are registered; the top level is sent in every case.
    if (contract.getLegState().hasContractListeners()) {
      contract.getLegState().updateDepth(levels, (buy ? BuySell.BS_BUY : BuySell.BS_SELL));
    }
  }

  // Keeps consuming the legs while the price info reports a quantity to fill.
  private synchronized boolean fillRemaining(ComboContract contract, boolean buy) {
    // computeOrderQty is passed this book, so it sees the depth in legLevels.
    int qty = contract.getLegState().computeOrderQty(contract, this, buy);
    // This recursion ends only when computeOrderQty returns something other than 0 (or -1 when
    // there are listeners), when it returns 0 while every top level covers its leg ratio, or when
    // a leg runs out of levels. Each pass uses up depth, but the stack grows with every fill, and
    // the method always returns true.
    if ((qty == 0) && topsCoverLegRatio(contract, buy)) {
      return true;
    }
    // A qty of 0 subtracts nothing, so that pass only merges or shifts legs whose top is short of
    // their ratio; for any other value except -1, a pass runs only when listeners are registered.
    if ((qty == 0) || ((qty != -1) && contract.getLegState().hasContractListeners())) {
      if (consumeLegs(this, contract, qty, buy)) {
        fillRemaining(contract, buy);
      }
    }
    return true;
  }

  /**
   * Returns true when each non-FX leg's top level holds at least its leg ratio; with no such legs
   * it returns true.
   */
  private boolean topsCoverLegRatio(ComboContract contract, boolean buy) {
    GLContractInfo contractInfo = contract.getContractInfo();
    for (int i = 0; i < contract.getLegs().length; ++i) {
      if (PriceInfo.isFxExecuteLeg(contract, i)) {
        continue;
      }
      boolean isLegBuy = (contractInfo.getOrderEntryStratLegBuySell(BuySell.BS_BUY, i) == BuySell.BS_BUY);
      if (getDepthQuantityAt(contract, i, isLegBuy, buy, 0) < contractInfo.getOrderEntryLegRatio(i)) {
        return false;
      }
    }
    return true;
  }
}
