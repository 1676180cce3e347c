/*
 * Text area for a strategy rule's description, which StrategyEditorPanel fills from the matched
 * rule and clears when nothing is selected.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public final class NotesPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private JTextArea textArea;

	public final void clear() {
		textArea.setText("");
	}

	public final void setText(String text) {
		textArea.setText(text);
		// Moves the caret to the start so a long description is shown from its first line.
		textArea.setCaretPosition(0);
	}
}
