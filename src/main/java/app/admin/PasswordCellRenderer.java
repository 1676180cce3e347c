package app.admin;

import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell that has a {@link JPasswordField} with possibly an actual
 * password. Shows one echo character per password character. Other text
 * fields are rendered with their text.
 *
 * @see DefaultTableCellRenderer
 */
public class PasswordCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -113994688231123332L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// A password is shown as one echo character per character, so its length shows but its
		// content does not.
		if (value instanceof JPasswordField) {
			JPasswordField source = (JPasswordField) value;
			setText(StringUtils.rightPad("", source.getPassword().length, String.valueOf(source.getEchoChar())));
		} else {
			// A non-password value must be a JTextField, or this cast throws ClassCastException.
			setText(((JTextField) value).getText());
		}
		// The text set above is passed back in, so the base renderer shows it with the usual
		// selection colors.
		return super.getTableCellRendererComponent(table, getText(), isSelected, hasFocus, row, column);
	}
}
