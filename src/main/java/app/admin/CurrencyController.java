/*
 * Keeps an editable currency rate table loaded from the static data server and copies amounts to
 * the system clipboard. The currencies field stays null until reload has run, so getCodes and
 * selectCurrency depend on reload being called first.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.currencynew.EditableCurrencyRateTable;
import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNew;
import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNewHolder;

import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;

public class CurrencyController {
	
	/**
	 * A null amount is rejected before the clipboard is touched.
	 */
	public static void copyToClipboard(String amount) {
		DictionaryUtils.requireNonNull((Object)amount);
		setClipboard(new StringTransferable(amount));
	}
	
	
	private static synchronized void setClipboard(Transferable transferable) {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(transferable, null);
	}

	private EditableCurrencyRateTable currencies;
	private CurrencyAmount listener;
	/**
	 * @return the currencies
	 */
	public EditableCurrencyRateTable getCurrencies() {
		return currencies;
	}
	
	/**
	 * The array is sized to the code set and filled by toArray, in that set's iteration order.
	 */
	public String[] getCodes() {
		String[] set = new String[currencies.getCurrencyCodes().size()];
		return (String[]) currencies.getCurrencyCodes().toArray(set);
	}
	
	public void selectCurrency(TradeCurrencyNew tcn) {
		// Selecting a currency removes its code from the table.
		currencies.removeCurrency(tcn.getCode());
	}
	
	/**
	 * The first call builds the table from the loaded currencies. Later calls reload the same
	 * instance, so references from getCurrencies stay current.
	 */
	public void reload() {
		TradeCurrencyNewHolder tcns = AdminTool.getStaticDataServer().loadTradeCurrencies();
		if(currencies == null) {
			currencies = new EditableCurrencyRateTable(tcns);
			return;
		}
		currencies.load(tcns);	
	}

	/**
	 * @return the listener
	 */
	public CurrencyAmount getListener() {
		return listener;
	}

	/**
	 * @param listener the listener to set
	 */
	public void setListener(CurrencyAmount listener) {
		this.listener = listener;
	}
	
}
