/*
 * Gives the desk table two columns per TableRow: a read-only trader name and an editable desk
 * shown as a combo box. The combo's choices come from a desk array loaded from the static data
 * server and sorted with DeskComparator. A committed edit changes the row's desk and records the
 * new desk description in the shared DeskFilterEditor. reloadDesks must be called again after
 * desks change on the server, because each cell read builds its combo from the cached array.
 */
package com.obvevex.admin.admintool.panels.location;

import app.admin.AdminTool;
import app.admin.ErrorDialog;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.gui.WritableTableFormat;

import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.admin.DeskComparator;

import java.util.Arrays;

import javax.swing.JComboBox;

public final class DeskTableFormat implements WritableTableFormat {

	private DeskFilterEditor filterEditor;
	private static final String[] COLUMN_NAMES = { "Trader", "Desk" };
	/**
	 * Cached, sorted desk objects shared by every combo built in getColumnValue; replaced whole on
	 * each reload.
	 */
	private Object[] desks;

	public DeskTableFormat(DeskFilterEditor deskFilter) {
		reloadDesks();
		this.filterEditor = deskFilter;
	}

	public final void reloadDesks() {

		try {
			EventList list;
			list = GlazedLists.eventList(Arrays.asList(AdminTool.getStaticDataServer().getDesks()));
			// The sorted view is copied out with toArray, so the cache keeps that order and later
			// server changes do not reach it.
			Object[] dsk = new SortedList(list, new DeskComparator()).toArray();
			this.desks = dsk;
		} catch (Exception ex) {
			ErrorDialog.showError(AdminTool.getInstance(), "Error", "Failed to load desks from database", ex);
			// With desks set to an empty array, the combos built later start with no desk choices.
			desks = new Object[0];
		}
	}

	public final int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public final String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	/**
	 * Column 0 is never editable, so only the desk column reaches the default branch; value is the
	 * combo built by getColumnValue, after the user has picked an item.
	 */
	public final Object setColumnValue(Object object, Object value, int column) {

		TableRow row = (TableRow) object;
		Object val = null;
		switch (column) {
		case 0:
			val = row;
			break;
		default:
			Desk desk = null;
			JComboBox combo = (JComboBox) value;
			// Nothing changes when the combo has no selection or the same desk description is
			// picked again, so an unchanged row keeps its state and the filter gets no value.
			if ((desk = (Desk) combo.getSelectedItem()) != null && !desk.getDeskDesc().equals(row.getDeskDesc())) {
				filterEditor.addValue(desk.getDeskDesc());
				row.setDesk(desk);
			}
			val = row;
		}
		return val;
	}

	public final boolean isEditable(Object object, int column) {
		switch (column) {
		case 0:
			return false;
		default:
			return true;
		}
	}

	public final Object getColumnValue(Object object, int column) {

		TableRow row = (TableRow) object;
		Object value = null;
		switch (column) {
		case 0:
			value = row.getTraderName();
			break;
		default:
			// A new combo is built on every read of this cell; setSelectedItem depends on Desk
			// equality to pick out the row's desk, and a row without a desk shows none.
			JComboBox combo = new JComboBox(desks);
			combo.setSelectedIndex(-1);
			combo.setSelectedItem(row.getDesk());
			value = combo;
		}
		return value;
	}
}
