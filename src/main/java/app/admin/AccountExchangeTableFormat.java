/*
 * Supplies a three-column writable table format for exchange/account records in which every cell
 * read builds a fresh Swing component: an exchange combo, an account combo or a delete button.
 * setColumnValue takes a combo back and copies its selection into the ExchangeAccountRecord. The
 * shared usedExchanges set keeps an exchange on one row at a time. Combos offer only unclaimed
 * exchanges plus the row's own, and edits move claims in the set. A "-" entry stands for no
 * selection, and any real change calls recordModel.setEnabled(true).
 */
package app.admin;

import ca.odell.glazedlists.gui.WritableTableFormat;

import com.obvevex.ostp.clientserver.account.ClientAccRecord;
import com.obvevex.ostp.clientserver.user.ExchangeAccountRecord;

import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;

public final class AccountExchangeTableFormat implements WritableTableFormat {
	private static final String[] columnNames = { "Exchange", "Account", "Delete" };
	private final ActionListener deleteListener;
	/**
	 * Shared with the caller and changed here on every exchange edit, so all rows built on the
	 * same set see each other's claims.
	 */
	private final Set usedExchanges;
	private final MessageParser recordModel;
	private final SessionContext accountSource;

	public AccountExchangeTableFormat(
		final MessageParser recordModel,
		final ActionListener deleteListener,
		final Set usedExchanges,
		final SessionContext accountSource) {
		this.accountSource = accountSource;
		this.recordModel = recordModel;
		this.deleteListener = deleteListener;
		this.usedExchanges = usedExchanges;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(final int column) {
		return columnNames[column];
	}

	private Object createEditor(final ExchangeAccountRecord record, final int column) {
		switch (column) {
			case 0:
				final String exchange = record.getExchange();
				final JComboBox exchangeCB = new JComboBox();

				final String[] items = AdminTool.getTraderLimitInstruments().getExchangeNames();
				if (items != null) {
					for (final String item : items) {
						// Keeps exchanges no other row holds plus this row's current one; with
						// used {A, B}, the row on B and names [A, B, C], the combo lists B and C.
						if (!usedExchanges.contains(item) || item.equals(exchange)) {
							exchangeCB.addItem(item);
						}
					}
				}

				// A set row selects its exchange and drops the placeholder; an unset row gets "-"
				// appended and selected, so the combo shows no choice.
				if (exchange != null) {
					exchangeCB.setSelectedItem(exchange);
					exchangeCB.removeItem("-");
				} else {
					exchangeCB.addItem("-");
					exchangeCB.setSelectedItem("-");
				}
				return exchangeCB;
			case 1:
				// create combo for account
				final String account = record.getAccount();
				final JComboBox accountCB = new JComboBox();

				try {
					// Accounts are fetched from AdminTool's static data server for accountSource's
					// trader on every read; on any failure an error dialog is shown and the combo
					// is returned with whatever items it already holds.
					final ClientAccRecord[] clientAccs = AdminTool.getStaticDataServer().getClientAccProfile(accountSource.getTraderName());

					final String[] clientAccStrings = new String[clientAccs.length];
					for (int i = 0; i < clientAccs.length; i++) {
						clientAccStrings[i] = clientAccs[i].getBtrieveAccount();
					}
					Arrays.sort(clientAccStrings);

					for (final String clientAccString : clientAccStrings) {
						accountCB.addItem(clientAccString);
					}

					if (account != null) {
						accountCB.setSelectedItem(account);
						accountCB.removeItem("-");
					} else {
						accountCB.addItem("-");
						accountCB.setSelectedItem("-");
					}
				} catch (final Exception e) {
					AdminTool.showError("ERROR", "Failed to load accounts", e);
				}
				return accountCB;
			case 2:
				final JButton removeBtn = new JButton("X");
				removeBtn.addActionListener(deleteListener);
				return removeBtn;
			default:
				return null;
		}
	}

	/**
	 * aValue must be the combo made by getColumnValue. Picking B on a row holding A releases A,
	 * claims B and enables recordModel; picking "-" or nothing releases and clears the exchange;
	 * reselecting the same value changes nothing.
	 */
	public Object setColumnValue(final Object rowObject, final Object aValue, final int column) {
		final ExchangeAccountRecord record = (ExchangeAccountRecord) rowObject;
		Object value;
		switch (column) {
			case 0:
				final JComboBox exchangeCB = (JComboBox) aValue;
				if ((value = exchangeCB.getSelectedItem()) != null && !value.toString().equals("-")) {
					if (!value.toString().equals(record.getExchange())) {
						if (record.getExchange() != null) {
							usedExchanges.remove(record.getExchange());
						}
						record.setExchange(value.toString());
						usedExchanges.add(value.toString());
						recordModel.setEnabled(true);
					}
				} else if (record.getExchange() != null) {
					usedExchanges.remove(record.getExchange());
					record.setExchange(null);
					recordModel.setEnabled(true);
					record.setExchange(null);
				}
				break;
			case 1:
				final JComboBox accountCB = (JComboBox) aValue;
				if ((value = accountCB.getSelectedItem()) != null && !value.toString().equals("-")) {
					if (!value.toString().equals(record.getAccount())) {
						record.setAccount(value.toString());
						recordModel.setEnabled(true);
					}
				} else if (record.getAccount() != null) {
					record.setAccount(null);
					recordModel.setEnabled(true);
					record.setAccount(null);
				}
				break;
		}
		return record;
	}

	public boolean isEditable(final Object rowObject, final int column) {
		switch (column) {
			case 0:
				return true;
			case 1:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Every read, rendering included, creates new components rather than returning stored values.
	 */
	public Object getColumnValue(final Object rowObject, final int column) {
		return createEditor((ExchangeAccountRecord) rowObject, column);
	}
}
