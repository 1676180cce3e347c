/*
 * Panel that holds an editor component and forwards focus and key bindings to it. Keystrokes are
 * resolved only through the wrapped component's own maps.
 */
package app.admin;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Panel that passes focus and key bindings on to the wrapped component.
 */
final class EditorPanel extends JPanel {

  private JComponent component;

  EditorPanel(ButtonCellEditor2 owner, LayoutManager layoutManager,
	  final JComponent component)
  {
    super(layoutManager);
    this.component = component;
  }

  @Override
  public final void addNotify() {
    super.addNotify();
    // Focus moves to the wrapped component as soon as the panel becomes displayable, so typing
    // goes straight into it.
    component.requestFocus();
  }

  @Override
  protected final boolean processKeyBinding(final KeyStroke keyStroke,
	  final KeyEvent keyEvent, final int condition, final boolean pressed)
  {
    InputMap inputMap;
    ActionMap actionMap;

    // The keystroke is looked up in the wrapped component's input map for the same condition, and
    // the binding found there is used to fetch the action from its action map.
    inputMap = component.getInputMap(condition);
    actionMap = component.getActionMap();

    if ((inputMap != null) && (actionMap != null) && isEnabled()) {
      Object binding = inputMap.get(keyStroke);
      Action action = binding == null ? null : actionMap.get(binding);
      if (action != null) {
	return SwingUtilities.notifyAction(action, keyStroke, keyEvent,
		component, keyEvent.getModifiers());
      }
    }
    // The panel's own bindings are never consulted, so a keystroke the wrapped component does not
    // bind goes unhandled here.
    return false;
  }
}
