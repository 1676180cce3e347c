package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * Implement the Transferable interface for String.
 */
final class StringTransferable implements Transferable {
	/** the string to transfer to the clipboard. */
	private final String text;

	/**
	 * Construct string for clipboard transfer.
	 * @param s String for transfer
	 */
	public StringTransferable(String s) {
		// Null text is refused here, so getTransferData never returns null.
		DictionaryUtils.requireNonNull((Object)s);

		text = s;
	}

	// Transferable implementation
	/**
	 * Returns the Transferable's data in the requested DataFlavor if possible.
	 * @return The String representing the selected text
	 */
	@Override
	public final Object getTransferData(DataFlavor flavor) {
		return text;
	}

	/**
	 * Returns an array of DataFlavor objects indicating the flavors the data can
	 * be provided in.
	 * @return DataFlavor[] an array of length one, containing DataFlavor.stringFlavor
	 */
	@Override
	public final DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { DataFlavor.stringFlavor };
	}

	/**
	 * Returns whether the requested flavor is supported by this object.
	 * @return boolean indicating wether or not the data flavor is supported
	 */
	@Override
	public final boolean isDataFlavorSupported(DataFlavor flavor) {
		// Compares by reference, so only the DataFlavor.stringFlavor instance itself is accepted,
		// not an equal flavor.
		return (DataFlavor.stringFlavor == flavor) ? true : false;
	}
}
