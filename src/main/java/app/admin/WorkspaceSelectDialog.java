/*
 * Modal dialog with an auto-completing combo box over a case-insensitively sorted list of
 * workspace names, plus OK and Cancel. showDialog builds and shows a dialog, blocks until it
 * closes, and returns the typed or chosen name, or null on cancel. OK with empty text shows an
 * error and keeps the dialog open.
 */
package app.admin;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.swing.AutoCompleteSupport;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class WorkspaceSelectDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 2530745994802983504L;

	private final SortedList sortedList;
	private final JComboBox workspaceCombo = new JComboBox();
   private final JButton okButton = new JButton("OK");
   private final JButton cancelButton = new JButton("Cancel");
   private String result;


   private WorkspaceSelectDialog(EventList wsNames, String defaultWorkspace, String title) {
   	// When the list is empty and a default has text, the default is added to the caller's list
   	// itself so the combo has an entry.
   	if(!Checks.isNotEmpty(wsNames) && Checks.hasText(defaultWorkspace))
   		wsNames.add(defaultWorkspace);
      // Sorted view over the caller's list; ["beta", "Alpha"] appears as Alpha, beta.
      sortedList = new SortedList(wsNames, String.CASE_INSENSITIVE_ORDER);
      AutoCompleteSupport support = AutoCompleteSupport.install(workspaceCombo, sortedList);
      // starts-with filtering
      support.setFilterMode(1);
      // Non-strict mode lets the user type names that are not in the list.
      support.setStrict(false);
      // The combo's width is sized to this prototype string rather than to the longest entry.
      support.getComboBox().setPrototypeDisplayValue("AAAPROTOAAAPROTO");

      // The first entry is selected, then replaced by the default when it has text, so the default
      // wins.
      if(Checks.isNotEmpty(wsNames))
      	workspaceCombo.setSelectedIndex(0);
      if(Checks.hasText(defaultWorkspace))
      	workspaceCombo.setSelectedItem(defaultWorkspace);

      okButton.addActionListener(this);
      cancelButton.addActionListener(this);

      JPanel comboPanel = new JPanel();
      JPanel buttonPanel = new JPanel();
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());

      comboPanel.add(new JLabel("Select workspace Name: "));
      comboPanel.add(workspaceCombo);

      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);

      panel.add(comboPanel, BorderLayout.CENTER);
      panel.add(buttonPanel,BorderLayout.SOUTH);

      getContentPane().add(panel, BorderLayout.CENTER);
      // Being modal, setVisible in showDialog blocks until a button disposes the dialog.
      setModal(true);
      setResizable(false);
      setTitle(title);
      pack();
      WindowUtils.centerOnScreen(this);
   }

   public final static String showDialog(EventList wsNames, String defaultWorkspace, String title) {
      WorkspaceSelectDialog dialog;
      // Repeats only while the result is non-null without text; closing the window without a
      // button leaves result null, which ends the loop like Cancel.
      do {
      	dialog = new WorkspaceSelectDialog(wsNames, defaultWorkspace, title);
         dialog.setVisible(true);
      } while (dialog.result != null && !Checks.hasText(dialog.result));
      return dialog.result;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      if(event.getSource() == okButton) {
      	// The editor's text is read rather than the selection, so a typed name that matches no
      	// entry is accepted.
      	if(workspaceCombo.getEditor().getItem() == null || !Checks.hasText(workspaceCombo.getEditor().getItem().toString())) {
      		ModalMessageDialog.showMessage(this, "Error", "The name can not be empty.");
            return;
      	}
      	result = workspaceCombo.getEditor().getItem().toString();
         dispose();
      } else if(event.getSource() == cancelButton) {
         result = null;
         dispose();
      }
   }

}
