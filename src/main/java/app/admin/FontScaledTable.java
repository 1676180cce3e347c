/*
 * Table whose row height follows its font, so larger fonts get taller rows.
 */
package app.admin;

import java.awt.Font;

import javax.swing.table.TableModel;

public class FontScaledTable extends RichTable {

	private static final long serialVersionUID = 1L;

	public FontScaledTable() {
		super();
	}

	public FontScaledTable(TableModel model) {
		this(model, true);
	}

	public FontScaledTable(TableModel model, boolean updateFontOnUiChange) {
		super(model, updateFontOnUiChange);
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// Row height is 1.75 times the font size, truncated: a 12-point font gives 21 pixels.
		setRowHeight((int) (font.getSize() * 1.75));
	}

}
