/*
 * Adapts TradeCurrencyNew rows to a four-column Glazed Lists table showing the currency code, the
 * rate, an amount converted into that currency, and a delete button. Reads go through
 * getColumnValue, and edits go through setColumnValue to applyEdit, which changes the row object
 * in place and returns it. The Converted cell is worked out on every read from the amount and
 * currency held by the registry's listener. Each read of the Delete cell builds a new button wired
 * to the shared delete listener.
 */
package app.admin;

import ca.odell.glazedlists.gui.WritableTableFormat;

import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNew;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public final class CurrencyTableFormat implements WritableTableFormat {

  /**
   * The order of these names fixes the column indexes used by every switch below, so
   * getColumnCount is 4.
   */
  private static String[] columnNames = new String[] { "Currency Code", "Rate", "Converted", "Delete" };

  private final ActionListener deleteListener;
  private final CurrencyController currencyRegistry;

  public CurrencyTableFormat(final CurrencyController currencyRegistry, final ActionListener deleteListener) {
    this.deleteListener = deleteListener;
    this.currencyRegistry = currencyRegistry;
  }

  @Override
  public final int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public final String getColumnName(final int column) {
    return columnNames[column];
  }

  @Override
  public final Object setColumnValue(final Object baseObject, final Object editedValue, final int column) {
    return applyEdit((TradeCurrencyNew) baseObject, editedValue, column);
  }

  @Override
  @SuppressWarnings("incomplete-switch")
  public final boolean isEditable(final Object baseObject, final int column) {
    // Only the code and the rate can be edited, because Converted is computed and Delete holds a
    // button.
    switch (column) {
      case 0:
        return true;
      case 1:
        return true;
      case 2:
        return false;
      case 3:
        return false;
    }
    return false;
  }

  @Override
  @SuppressWarnings({ "incomplete-switch", "rawtypes" })
  public final Object getColumnValue(final Object baseObject, final int column) {
    final TradeCurrencyNew currency = (TradeCurrencyNew) baseObject;
    Object result = null;
    switch (column) {
      case 0:
        result = currency.getCode();
        break;
      case 1:
        // A rate of zero or less gives null, so the cell shows blank; for example, 0.0 shows
        // nothing and 1.5 shows 1.5.
        if (currency.getRate() > 0.0) {
          result = currency.getRate();
        }
        break;
      case 2:
        // Both a listener, which supplies the amount and source currency, and a row code are
        // needed; if either is missing, the cell stays null.
        if ((this.currencyRegistry.getListener() != null) && (currency.getCode() != null)) {
          result = this.currencyRegistry.getCurrencies().convert(this.currencyRegistry.getListener().getAmount(),
            this.currencyRegistry.getListener().getCurrency(), currency.getCode());
        }
        break;
      case 3:
        // A new button is made on each call, and each one gets the same deleteListener.
        final JButton delete_btn = new JButton("X");
        delete_btn.addActionListener(this.deleteListener);
        result = delete_btn;

        break;
    }
    return result;
  }

  /**
   * Changes the given object directly, so the returned value is the same instance. For column 0
   * the edit must be a String, and other columns are left unchanged. A rate edit of "1.25" stores
   * 1.25, while "abc" shows an error dialog and keeps the old rate.
   */
  private static TradeCurrencyNew applyEdit(final TradeCurrencyNew baseObject, final Object editedValue, final int column) {
    final TradeCurrencyNew tradeCurrency = baseObject;
    switch (column) {
      case 0:
        tradeCurrency.setCode((String) editedValue);
        break;
      case 1:
        final String rateString = (String) editedValue;
        try {
          tradeCurrency.setRate(Double.valueOf(Double.parseDouble(rateString)));
        } catch (final NumberFormatException nfex) {
          AdminTool.showError("ERROR", "Failed to set currency rate value. ", nfex);
        }
        break;
    }
    return tradeCurrency;
  }
}
