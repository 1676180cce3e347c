/*
 * Administers clients, their accounts and per-exchange clearing keys: a search tree on the left
 * selects items, and the form on the right edits them. Tree selections arrive through
 * applySelection. It first asks canLeaveSelection whether unsaved client or account edits may be
 * dropped, saved or kept, then loads the choice with showClient and showAccount. The clientDirty,
 * accountDirty and accountKeysDirty flags are cleared by the show, save and delete methods and
 * checked before saving or leaving a selection. While ignoreEvents is false, canLeaveSelection
 * refuses, so applySelection ignores tree selections; it is lowered only around tree searches this
 * panel starts itself. Clearing keys pass from the account into clearingFieldsModel, become one
 * Swing component per field of the selected exchange, are collected back on save, and can be
 * exported to or imported from a properties file.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.swing.EventComboBoxModel;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.account.ClientAccType;
import com.obvevex.ostp.clientserver.admin.AdminFunction;
import com.obvevex.ostp.clientserver.client.Client;
import com.obvevex.ostp.clientserver.datamodel.types.ClientRoleQualifier;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldInfo;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldType;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingValueKind;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingExchangeField;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingKeyValue;
import com.obvevex.ostp.swing.tree.AccountNode;
import com.obvevex.ostp.swing.tree.ClientNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.owasp.esapi.errors.ValidationException;
import org.slf4j.Logger;

public final class ClientsPanel
extends JPanel
implements SearchController, ValueListener {

/**
 * Line colour for every EdgeBorder drawn around the field and button panels.
 */
private static final Color BORDER_COLOR = new Color(127, 157, 185);
private static final long serialVersionUID = -7404148167156635757L;

/**
 * While false, canLeaveSelection returns false, so tree selection callbacks leave the form
 * untouched; each place that lowers it raises it again right after its tree call.
 */
boolean ignoreEvents = true;

final Logger logger = AdminTool.getLogger();

// Panel for selection of clients and accounts
AccountSearchPanel clientTree;

// client account types information
private Map accountTypes;

ClientAcc account; // currently edited/selected account
Client client;     // currently edited/select client
private JTextField institutionField;
private JTextField shortCodeField;
private JTextField countryField;
private JComboBox qualifierCombo;
private JPanel clientFields;

// layout related

private final JPanel content;
private JPanel clientDetailsPanel;
private JButton newClientButton;
private JButton saveClientButton;
private JButton deleteClientButton;
/**
 * Cleared by showClient, saveClient2 and deleteClient; validateClient refuses to save while it is
 * false, and canLeaveSelection prompts only while it is true.
 */
boolean clientDirty;
/**
 * True only while showClient writes the stored client values into the fields.
 */
boolean settingFields;
private final ActionListener buttonListener; // handles all button presses
/**
 * Attached to the institution, short code and country documents in the constructor.
 */
private final DirtyFlagListener documentListener;

// For detecting changes in the account details layer

private DirtyTrackingListener accountEditListener;

// account details
private JTextField accountNumberField;
private JTextField accountNameField;
private JComboBox accountTypeCombo;
boolean clientFieldsChanged;
/**
 * Cleared by showAccount, saveAccount and the delete methods; together with accountKeysDirty it
 * makes canLeaveSelection ask about the account.
 */
boolean accountDirty;   // layer is dirty if set to true
/**
 * Set by importClearingKeys so that validateAccount accepts a save even when only the clearing
 * keys changed.
 */
boolean accountKeysDirty; // layer is dirty if set to true
private JLabel accountDetailsTitle;
private JPanel accountFields;
private JPanel accountDetailsPanel;
private JPanel accountButtonsPanel;

// Exchange specific fields
private JPanel exchangeFieldsPanel;

private JPanel exchangeSpecificsPanel;
private JPanel clientButtons;
private JPanel accountHeader;
private JPanel accountButtonRows;
private JPanel accountButtonRow;
private JPanel clearingButtonRow;
private JButton newAccountButton;
private JButton saveAccountButton;
private JButton deleteAccountButton;
private JButton exportKeysButton;
private JButton importKeysButton;

// List of available client account types
private EventList accountTypeList;

// list of exchanges for which clearing keys are maintained
JComboBox exchangeCombo;
/**
 * Backing list of exchangeCombo, and the set of exchanges whose clearing fields saveAccount
 * collects from clearingFieldsModel.
 */
private EventList exchangeList;

// Model used to manage clearing keys
final ClearingFormManager clearingFieldsModel;

// Fields relative to a specific exchange
Map clearingFieldComponents;

// currently selected exchange
ObvevexExchange selectedExchange;

/**
 * Order matters: the listeners and clearing model exist before the components that use them,
 * account types are loaded before accountTypeCombo wraps accountTypeList, and exchanges before
 * exchangeCombo wraps exchangeList.
 */
public ClientsPanel()
{
  logger.debug("Creating Clients Panel");

  buttonListener = new ActionCommandHandler(this);
  documentListener = new DirtyFlagListener(this);
  clearingFieldsModel = new ClearingFormManager();

  // The same privilege check later decides whether the account and clearing-key buttons are added
  // to the layout at all.
  if (AdminFunction.isPermitted(AdminTool.getCurrentTrader().getAdminPrivilege(), AdminFunction.CLIENT_ACCOUNT))
  {
    accountEditListener = new DirtyTrackingListener(this);
  }

  AdminTool.showSplashStatus(true, "Clients - Load Client Account Types");
  loadAccountTypes();

  AdminTool.showSplashStatus(true, "Clients - Create Panel");

  // Always show 30 columns on all fields.

  institutionField = new JTextField(new RestrictedTextDocument(60, true, CharacterFilter.UPPER), "", 30);
  shortCodeField = new JTextField(new RestrictedTextDocument(10, true), "", 30);
  institutionField.getDocument().addDocumentListener(documentListener);
  shortCodeField.getDocument().addDocumentListener(documentListener);
      

  countryField = new JTextField(new RestrictedTextDocument(15, true), "", 30);
  countryField.getDocument().addDocumentListener(documentListener);
  DefaultComboBoxModel model = new DefaultComboBoxModel(ClientRoleQualifier.values());
  qualifierCombo = new JComboBox(model);
  // The qualifier combo gets a ReloadListener rather than documentListener, so it is not tied to
  // the client dirty flag here.
  qualifierCombo.addActionListener(new ReloadListener(this));
  accountNumberField = new JTextField(new RestrictedTextDocument(30, true, CharacterFilter.UPPER), "", 30);
  accountNameField = new JTextField(new RestrictedTextDocument(20, true), "", 30);
  accountTypeCombo = new JComboBox(new EventComboBoxModel(accountTypeList));

  // Clearing related fields
  loadExchanges();
  exchangeCombo = new JComboBox(new EventComboBoxModel(exchangeList));
  exchangeCombo.addActionListener(new ExchangeSelectionListener(this));

  // Without the privilege the account fields get no listener.
  if (accountEditListener != null)  // only if admin :-)
  {
    accountNumberField.getDocument().addDocumentListener(accountEditListener);
    accountNameField.getDocument().addDocumentListener(accountEditListener);
    accountTypeCombo.addItemListener(accountEditListener);
  }

  // At this point client and account are still null: clientSelected is false, so the &&
  // short-circuits before account is read, and both account fields become read-only until a
  // selection is applied.
  updateEditability(); // disable account number field

  // Client tree (the left panel)
  (clientTree = new AccountSearchPanel
                   (AdminTool.getUserName(), this, AdminTool.getStaticDataServer(),
                    AdminTool.getAccountSearchMax(), false, false))
                  .addSelectionListener(true);

  /* ----- Create client panel  ----- */

  clientDetailsPanel = new JPanel(new BorderLayout());
  clientFields = new JPanel(new SpringLayout());
  clientFields.setBorder(new EdgeBorder(BORDER_COLOR, 1, false, false, true, true));
  ColoredLabel institutionLabel = new ColoredLabel("Institution : ", 11);
  institutionLabel.setLabelFor(institutionField);
  ColoredLabel shortCodeLabel = new ColoredLabel("Client Short Code : ", 11);
  shortCodeLabel.setLabelFor(this.shortCodeField);
  clientFields.add(institutionLabel);
  clientFields.add(institutionField);
  clientFields.add(shortCodeLabel);
  clientFields.add(shortCodeField);

  ColoredLabel countryLabel = new ColoredLabel("Country : ", 11);
  countryLabel.setLabelFor(countryField);
  clientFields.add(countryLabel);
  clientFields.add(countryField);

  ColoredLabel qualifierLabel = new ColoredLabel(" Client Qualifier : ", 11);
  qualifierLabel.setLabelFor(qualifierCombo);
  // should not stretch the combo to take the entire vertical space
  qualifierCombo.setMaximumSize(new Dimension(qualifierCombo.getMaximumSize().width, 
		  qualifierCombo.getPreferredSize().height));
  
  clientFields.add(qualifierLabel);
  clientFields.add(qualifierCombo);
  // The 4 and 2 match the four label/field pairs added above, placed in two columns.
  GridLayouts.layoutCompactGrid(clientFields, 4, 2, 2, 2, 2, 2);

  // Client management buttons
  newClientButton = new JButton("New Client");
  // The action command strings identify the button to the shared buttonListener, which handles
  // every button of this panel.
  newClientButton.setActionCommand("CLIENT_NEW");
  newClientButton.addActionListener(buttonListener);
  saveClientButton = new JButton("Save Client");
  saveClientButton.setActionCommand("CLIENT_SAVE");
  saveClientButton.addActionListener(buttonListener);
  deleteClientButton = new JButton("Delete Client");
  deleteClientButton.setActionCommand("CLIENT_DELETE");
  deleteClientButton.addActionListener(buttonListener);
  clientButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
  clientButtons.add(newClientButton);
  clientButtons.add(saveClientButton);
  clientButtons.add(deleteClientButton);

  // Empty header above the buttons
  JPanel clientHeaderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

  // Container of header and buttons
  JPanel clientButtonsWrapper = new JPanel(new BorderLayout());
  clientButtonsWrapper.add(clientHeaderPanel, BorderLayout.NORTH);
  clientButtonsWrapper.add(clientButtons, BorderLayout.SOUTH);

  // Set border of button panel
  clientButtonsWrapper.setBorder(new EdgeBorder(BORDER_COLOR, 1, false, true, true, true));

  // Top pane : fields + buttons
  clientDetailsPanel.add(clientFields, BorderLayout.CENTER);
  clientDetailsPanel.add(clientButtonsWrapper, BorderLayout.SOUTH);
  // Caps the height at the preferred height so the vertical BoxLayout of listContent does not give
  // this block extra space.
  clientDetailsPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, clientDetailsPanel.getPreferredSize().height));
  clientDetailsPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));

  /* ----- Create account details pane ----- */

  accountDetailsTitle = DictionaryUtils.createLabel("Account Details");

  accountDetailsPanel = new JPanel(new BorderLayout());
  accountDetailsPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

  accountFields = new JPanel(new SpringLayout());
  accountFields.setBorder(new EdgeBorder(BORDER_COLOR, 1, false, false, true, true));
  JLabel accountNumberLabel = new ColoredLabel(" Account Number : ", 11);
  JLabel accountNameLabel = new ColoredLabel(" Account Name : ", 11);
  JLabel accountTypeLabel = new ColoredLabel(" Account Type : ", 11);
  accountNumberLabel.setLabelFor(accountNumberField);
  accountNameLabel.setLabelFor(accountNameField);
  accountTypeLabel.setLabelFor(accountTypeCombo);
  accountFields.add(accountNumberLabel);
  accountFields.add(accountNumberField);
  accountFields.add(accountNameLabel);
  accountFields.add(accountNameField);
  accountFields.add(accountTypeLabel);
  accountFields.add(accountTypeCombo);
  // Three rows for the number, name and type pairs.
  GridLayouts.layoutCompactGrid(accountFields, 3, 2, 2, 2, 2, 2);
  accountDetailsPanel.add(accountDetailsTitle, BorderLayout.NORTH);
  accountDetailsPanel.add(accountFields, BorderLayout.CENTER);
  accountDetailsPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, accountDetailsPanel.getPreferredSize().height));

  /* ----- Create Exchange specific field pane ----- */

  JLabel exchangeSpecificsTitle = DictionaryUtils.createLabel("Exchange Specifics");
  exchangeSpecificsPanel = new JPanel(new BorderLayout());
  exchangeSpecificsPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
  exchangeFieldsPanel = new JPanel(new SpringLayout());
  exchangeFieldsPanel.setBorder(new EdgeBorder(BORDER_COLOR, 1, false, false, true, true));
  JLabel exchangeLabel = new ColoredLabel(" Exchange : ", 11);
  exchangeLabel.setLabelFor(exchangeCombo);
  // should not stretch the combo to take the entire vertical space
  exchangeCombo.setMaximumSize(new Dimension(exchangeCombo.getMaximumSize().width, 
		  exchangeCombo.getPreferredSize().height));

  exchangeFieldsPanel.add(exchangeLabel);
  exchangeFieldsPanel.add(exchangeCombo);
  // exchangeFieldsPanel starts with exactly two children, the exchange label and combo;
  // rebuildClearingFields keeps these two and replaces everything after them.
  GridLayouts.layoutCompactGrid(exchangeFieldsPanel, 1, 2, 2, 2, 2, 2);
  exchangeSpecificsPanel.add(exchangeSpecificsTitle, BorderLayout.NORTH);
  exchangeSpecificsPanel.add(exchangeFieldsPanel, BorderLayout.CENTER);

  newAccountButton = new JButton("New Account");
  newAccountButton.setActionCommand("ACCOUNT_NEW");
  newAccountButton.addActionListener(buttonListener);
  saveAccountButton = new JButton("Save Account");
  saveAccountButton.setActionCommand("ACCOUNT_SAVE");
  saveAccountButton.addActionListener(buttonListener);
  deleteAccountButton = new JButton("Delete Account");
  deleteAccountButton.setActionCommand("ACCOUNT_DELETE");
  deleteAccountButton.addActionListener(buttonListener);

  exportKeysButton = new JButton("Export Clearing Keys");
  exportKeysButton.setActionCommand("CLEARING_KEYS_EXPORT");
  exportKeysButton.addActionListener(buttonListener);
  // Export and import stay disabled until applySelection sees an account node selected.
  exportKeysButton.setEnabled(false);

  importKeysButton = new JButton("Import Clearing Keys");
  importKeysButton.setActionCommand("CLEARING_KEYS_IMPORT");
  importKeysButton.addActionListener(buttonListener);
  importKeysButton.setEnabled(false);

  // Account management buttons
  if (AdminFunction.isPermitted(AdminTool.getCurrentTrader().getAdminPrivilege(), AdminFunction.CLIENT_ACCOUNT))
  {
    accountButtonsPanel = new JPanel(new BorderLayout());
    // Empty header above the buttons
    accountHeader = new JPanel(new FlowLayout(FlowLayout.LEFT));
    accountButtonRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    accountButtonRow.add(newAccountButton);
    accountButtonRow.add(saveAccountButton);
    accountButtonRow.add(deleteAccountButton);
    clearingButtonRow = new JPanel();
    clearingButtonRow.setLayout(new FlowLayout(FlowLayout.LEFT));
    clearingButtonRow.add(exportKeysButton);
    clearingButtonRow.add(importKeysButton);
    accountButtonRows = new JPanel();
    accountButtonRows.setLayout(new BoxLayout(accountButtonRows, BoxLayout.Y_AXIS));
    accountButtonRows.add(accountButtonRow);
    accountButtonRows.add(clearingButtonRow);
    accountButtonsPanel.add(accountHeader, BorderLayout.NORTH);
    accountButtonsPanel.add(accountButtonRows, BorderLayout.SOUTH);
    accountButtonsPanel.setBorder(new EdgeBorder(BORDER_COLOR, 1, false, true, true, true));
    exchangeSpecificsPanel.add(accountButtonsPanel, BorderLayout.SOUTH);
  }
  // Allows the exchange fields panel to grow up to 100 pixels taller than its initial preferred
  // height as clearing rows are added.
  exchangeFieldsPanel.setMaximumSize(new Dimension(exchangeFieldsPanel.getPreferredSize().width,
		  exchangeFieldsPanel.getPreferredSize().height + 100));
  /* ---- end panel ---- */

  this.client = new Client();
  this.account = new ClientAcc();
  showClient(this.client);                  // set data
  showAccount(this.account);



  /* ---------------------- Arrange all the elements ----------------------- */
  this.setLayout(new BorderLayout());

  // Horizontal box holding the clients column (title and tree) on the left and the details column
  // on the right.
  content = new JPanel();
  content.setLayout(new BoxLayout(content, BoxLayout.X_AXIS));
  GridBagLayout clientsLayout = new GridBagLayout();
  JPanel clientsPanel = new JPanel(clientsLayout);
  GridBagLayout detailsLayout = new GridBagLayout();
  JPanel detailsPanel = new JPanel(detailsLayout);

  GridBagConstraints g1 = new GridBagConstraints();
  g1.weightx = 1.0;
  g1.weighty = 0.0;
  g1.gridx = 0;
  g1.gridy = 0;
  g1.gridheight = 1;
  g1.fill = GridBagConstraints.HORIZONTAL;
  g1.insets = new Insets(0, 0, 0, 5);
  clientsPanel.add(DictionaryUtils.createLabel("Clients"), g1);

  g1 = new GridBagConstraints();
  g1.weightx = 1.0;
  g1.weighty = 0.0;
  g1.gridx = 0;
  g1.gridy = 0;
  g1.gridheight = 1;
  g1.fill = GridBagConstraints.HORIZONTAL;
  g1.insets = new Insets(0, 0, 0, 0);
  detailsPanel.add(DictionaryUtils.createLabel("Client Details"), g1);

  // The tree sits under the title from row 1 and takes all extra space in both directions.
  g1 = new GridBagConstraints();
  g1.weightx = 1.0;
  g1.weighty = 1.0;
  g1.gridx = 0;
  g1.gridy = 1;
  g1.gridheight = 2;
  g1.fill = GridBagConstraints.BOTH;
  g1.insets = new Insets(0, 0, 0, 5);

  // A zero minimum lets the tree column shrink fully when space is short.
  clientTree.setMinimumSize(new Dimension(0, 0));
  clientsPanel.add(clientTree, g1);

  g1 = new GridBagConstraints();
  g1.weightx = 1.0;
  g1.weighty = 1.0;
  g1.gridx = 0;
  g1.gridy = 1;
  g1.gridheight = 1;
  g1.anchor = GridBagConstraints.NORTH;
  g1.fill = GridBagConstraints.BOTH;
  g1.insets = new Insets(0, 0, 0, 0);

  JPanel listContent = new JPanel();
  listContent.setLayout(new BoxLayout(listContent, BoxLayout.Y_AXIS));


  JPanel detailsContainer = new JPanel(new BorderLayout());
  detailsContainer.setLayout(new BoxLayout(detailsContainer, BoxLayout.Y_AXIS));
  detailsContainer.add(this.clientDetailsPanel, BorderLayout.NORTH);
  detailsContainer.add(accountDetailsPanel, BorderLayout.CENTER);

  JScrollPane scrollPane = new JScrollPane(listContent);
  // The scroll bar width plus 2 is added to the preferred width so the content fits beside a
  // visible vertical bar without horizontal scrolling.
  int scrollBarWidth = scrollPane.getVerticalScrollBar().getPreferredSize().width + 2;
  // The details are made 80 pixels wider than their natural preferred width, and that width is
  // also their minimum.
  int prefWidth = detailsContainer.getPreferredSize().width + 80;
  detailsContainer.setMinimumSize(new Dimension(prefWidth, 0));

  listContent.add(detailsContainer);
  listContent.add(exchangeSpecificsPanel);

  detailsContainer.setPreferredSize(new Dimension(prefWidth, detailsContainer.getPreferredSize().height));

  scrollPane.setPreferredSize(new Dimension
                         (listContent.getPreferredSize().width + scrollBarWidth, listContent.getPreferredSize().height));
  scrollPane.setMaximumSize(new Dimension(scrollPane.getPreferredSize().width, Integer.MAX_VALUE));
  scrollPane.setMinimumSize(new Dimension(0, scrollPane.getPreferredSize().height));

  detailsPanel.add(scrollPane, g1);

  // The clients column has no preferred width and no upper bound, while the details column's
  // preferred and maximum width are pinned to the scroll pane width plus 2, so extra horizontal
  // space goes to the tree column.
  clientsPanel.setPreferredSize(new Dimension(0, Integer.MAX_VALUE));
  clientsPanel.setMinimumSize(new Dimension(0, 0));
  clientsPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  detailsPanel.setPreferredSize(new Dimension(scrollPane.getPreferredSize().width + 2, Integer.MAX_VALUE));
  detailsPanel.setMaximumSize(new Dimension(scrollPane.getPreferredSize().width + 2, Integer.MAX_VALUE));

  content.add(clientsPanel);
  content.add(detailsPanel);

  this.add(content, BorderLayout.CENTER);
} // ClientsPanel

/** Load all exchanged for which clearing fields are handled. */

private void loadExchanges()
{
  // The list is created lazily; later calls add to the same instance that exchangeCombo's model
  // wraps.
  if (exchangeList == null)
  {
    exchangeList = GlazedLists.threadSafeList(new BasicEventList());
  }

  // A null array leaves the list empty, so the exchange combo offers nothing.
  final String [] instrumentDbNames = AdminTool.getTraderLimitInstruments().getExchangeNames();

  if (instrumentDbNames != null)
  {
    for (String dbName : instrumentDbNames)
    {
      // Skip the default entry and names unknown to ObvevexExchange
      ObvevexExchange exchange = ObvevexExchange.fromDbName(dbName);

      if (!dbName.equals("-") &&
          exchange != null)
      {
        exchangeList.add(exchange);
      }
    } // for all fetched dbNames
  } // if dbNames were found
} // loadExchanges

/** Rebuild all exchange specific fields. */

final void rebuildClearingFields()
{
  // Index 2 is removed on every pass because the later children shift down: with 8 children the
  // loop runs 6 times and leaves only the exchange label and combo.
  int fieldCount = exchangeFieldsPanel.getComponentCount();
  for (int component = 2; component < fieldCount; component++)
  {
    exchangeFieldsPanel.remove(2);
  }

  // Starts at 1 for the exchange row kept above; each clearing field adds one row.
  int length = 1;
  for (Object element : clearingFieldComponents.entrySet())
  {
    Map.Entry entry = (Map.Entry) element;
    FieldValue key = (FieldValue) entry.getKey();
    ClearingFieldInfo info = (ClearingFieldInfo) key;
    ClearingValueKind type = info.getFieldType();
    // The third argument is true only for the two mandatory value kinds, so only those labels are
    // marked.
    ColoredLabel label = new ColoredLabel(" " + info.getLabel() + " : ", 11,
                                         (type.equals(ClearingValueKind.NUMERIC_MANDATORY)) || (type.equals(ClearingValueKind.ALPHANUMERIC_MANDATORY)) );
    exchangeFieldsPanel.add(label);

    Component fieldPanel = (Component) entry.getValue();
    exchangeFieldsPanel.add(fieldPanel);

    // should not stretch the field to take the entire vertical space
    fieldPanel.setMaximumSize(new Dimension(fieldPanel.getMaximumSize().width, 
  		  fieldPanel.getPreferredSize().height));
    
    // fails on an unknown field name
    ClearingFieldType.valueOf(info.getName());

    // Add item or document listener so edits generate a dirty event

    if (fieldPanel instanceof JComboBox)
    {
      // Combo edits are reported through OwnerItemListener; text fields share accountEditListener
      // with the account fields.
      final JComboBox combo = (JComboBox) fieldPanel;
      combo.addItemListener(new OwnerItemListener(this));
    }
    else
    {
      if (fieldPanel instanceof JTextField)
      {
        final JTextField textfield = (JTextField) fieldPanel;
        textfield.getDocument().addDocumentListener(accountEditListener);
      }
    }
    length += 1;
  }

  // Rows equal 1 plus the number of clearing fields, for example 3 fields give 4 rows of label and
  // component.
  GridLayouts.layoutCompactGrid(exchangeFieldsPanel, length, 2, 2, 2, 2, 2);

  // Revalidating and repainting are needed because children were removed and added after the panel
  // was shown.
  exchangeFieldsPanel.revalidate();
  exchangeFieldsPanel.repaint();
}

// Set the client currently edited / selected

void showClient(Client client)
{
  // The field is replaced before the text fields are filled, so listeners fired by setText already
  // see the new client.
  this.client = client;

  settingFields = true;
  institutionField.setText(client.getInstitution());
  shortCodeField.setText(client.getShortName());
  countryField.setText(client.getClientAddress5());
  // The stored role qualifier code is mapped to its enum constant to select it in the combo.
  qualifierCombo.setSelectedItem(ClientRoleQualifier.fromCode(client.getClientRoleQulifier()));
  
  settingFields = false;
  // Cleared after the fields are filled so the loaded values count as unchanged.
  clientDirty = false;

  // A client id of -1 marks an unsaved client; the same -1 test on the account decides whether the
  // account number may be typed.
  updateFieldEditability(client.getClientId() == -1, (account != null) && (account.getClientId() == -1));
} // showClient

// Set the account currently edited / selected

void showAccount(ClientAcc clientAccount)
{
  this.account = clientAccount;

  // An account id of -1 marks an account not yet saved on the server.
  boolean newAccount = account.getClientAccId() == -1;

  // account fields

  accountNumberField.setText(account.getBtrieveAccount());
  accountNameField.setText(account.getAccountDesc());
  // The lookup uses the account's type id as the Hashtable key; an id with no loaded type gives
  // null.
  accountTypeCombo.setSelectedItem(accountTypes.get(account.getClientAccTypeId()));
  accountDirty = false;
  // Reads this.client, so a client must have been shown before any account.
  updateFieldEditability(client.getClientId() == -1, newAccount);

  // Exchange specific
  // Populate the clearing fields model with all existing clearing keys for this account.

  clearingFieldsModel.fillFields(account.getClearingExchangeFields(), account.getAccount(), selectedExchange);

  if (clearingFieldComponents != null) // only once an exchange has been displayed
  {
    clearingFieldComponents = clearingFieldsModel.getFieldsFor(selectedExchange);
    rebuildClearingFields();
    exchangeFieldsPanel.revalidate();
    exchangeFieldsPanel.repaint();
  }
  // Both flags are cleared at the end, after the clearing rows were rebuilt and refilled, so the
  // loaded account starts clean.
  accountDirty = false;
  accountKeysDirty = false;
} // showAccount

// Enable/disable client / account detail fields

private void updateFieldEditability(boolean clientEditable, boolean accountNumberEditable)
{
  // Guards calls made before the institution field exists; when it exists, the account number
  // field is set at the same time.
  if (institutionField != null)
  {
    institutionField.setEditable(clientEditable);
    // Editable only for a new account of a saved client: for a saved client (id 5) and a new
    // account (id -1) the institution is locked and the account number is open.
    accountNumberField.setEditable(!clientEditable && accountNumberEditable);
  }
}

// load account type information

private void loadAccountTypes()
{
  // Existing collections are cleared and reused rather than replaced, so accountTypeCombo's model
  // keeps pointing at the same list.
  try
  {
    if (accountTypes == null)
    {
      accountTypes = new Hashtable();
    }
    else
    {
      accountTypes.clear();
    }

    if (accountTypeList == null)
    {
      accountTypeList = GlazedLists.threadSafeList(new BasicEventList());
    }
    else 
    {
      accountTypeList.clear();
    }
    ClientAccType[] clientAccountTypes = AdminTool.getStaticDataServer().getClientAccountTypes();

    if (clientAccountTypes != null)
    {
      for (ClientAccType accountType : clientAccountTypes)
      {
        accountTypes.put(accountType.getClientAccTypeId(), accountType);
        accountTypeList.add(accountType);
      }
    }
  }
  catch (Exception e)
  {
    // Failures are reported in a dialog and not rethrown, so the constructor goes on building the
    // panel with whatever types were loaded.
    AdminTool.showError("Error", "An error occured while loading client account types", e);
  }
} // loadAccountTypes

/**
   Does nothing.
*/

@Override
public final void valueChanged(AdminEvent event) {}

final void collapseTree()
{
  // Refreshing first and then clearing the selection leaves the tree with nothing selected.
  clientTree.refresh(false);
  // Without a selection, applySelection resets the fields to an empty new client (unless events
  // are being ignored).
  clientTree.clearSelection();
}

/**
 * The returned value is compared in canLeaveSelection against JOptionPane's YES, NO, CANCEL and
 * CLOSED options.
 */
public static int confirmClientChange()
{
return new OptionDialog(AdminTool.getInstance(), "Currently selected client changed",
 "Do you wish to save your changes?",
                            JOptionPane.YES_NO_CANCEL_OPTION)
       .promptChoice();
}

/**
 * Used the same way as confirmClientChange, but for the account prompt that canLeaveSelection
 * shows after the client prompt.
 */
public static int confirmAccountChange()
{
return new OptionDialog(AdminTool.getInstance(), "Currently selected account changed",
"Do you wish to save your changes?",
JOptionPane.YES_NO_CANCEL_OPTION)
       .promptChoice();
}

/**
 * Checks run in order and show one dialog each: nothing changed, then the "-" default institution,
 * then blank; true only when the client is dirty and the trimmed institution is neither "-" nor
 * empty, so "  -  " is rejected as the default.
 */
final boolean validateClient()
{
  boolean accepted = false;

  if (!clientDirty)
  {
    new InfoDialog(AdminTool.getInstance(), "Save Client", "Nothing to save !").show();
  }
  else
  {
    if (institutionField.getText().trim().equals("-"))
    {
      new ModalMessageDialog
          (AdminTool.getInstance(), "Save Client", "Default Institution may not be changed!",
           -1, true).show();
    }
    else
    {
      if (institutionField.getText().trim().equals(""))
      {
        new ModalMessageDialog
            (AdminTool.getInstance(), "Save Client", "Institution may not be blank!",
             -1, true).show();
      }
      else
      {
        accepted = true;
      }
    }
  }
  return accepted;
}

/**
 * Accepts when either dirty flag is set and the trimmed account number is neither empty nor "-",
 * so a keys-only import can be saved with an existing number.
 */
final boolean validateAccount()
{
  boolean accepted = false;

  if (!accountDirty && !accountKeysDirty)
  {
    new InfoDialog(AdminTool.getInstance(), "Save Account", "Nothing to save !").show();
  }
  else
  {
    if ((accountNumberField.getText().trim().equals("")) ||
        (accountNumberField.getText().trim().equals("-")))
    {
      new ModalMessageDialog
          (AdminTool.getInstance(), "Save Account", "Account Number may not be blank !",
           -1, true).show();
    }
    else
    {
      accepted = true;
    }
  }
  return accepted;
}

/**
 * Builds one ClearingExchangeField per property; any bad key rejects the whole import with null,
 * which importClearingKeys treats like no keys. An empty property set gives an empty array.
 */
private ClearingExchangeField[] parseClearingKeys(Properties clearingKeys)
{
  // Exchange specific clearing keys names must be named
  // exchange.clearingFieldNumber
  // I.e. TOK.123 for a clearing key with ID 123 on the Tokyo exchange

  List result = new ArrayList();

  for (Object key : clearingKeys.keySet())
  {
    String[] exchangeAndType = ((String) key).split("\\.");

    // Exactly one dot is required: "ABC.5" splits into the exchange name and field number 5, while
    // "ABC.5.1" gives three parts and is reported as a wrong file format.
    if (exchangeAndType.length == 2)
    {
      String exchangeName = exchangeAndType[0];
      String fieldNumber = exchangeAndType[1];

      try
      {
        // A non-numeric number, an unknown field type or a failing constructor all land in the
        // catch, show an error and abort the import.
        int number = Integer.parseInt(fieldNumber);
        ClearingFieldType fieldType = ClearingFieldType.getClearingFieldType(number);
        // The property value is used as the key value without further checks here.
        ClearingKeyValue keyValue = new ClearingKeyValue(fieldType, clearingKeys.getProperty((String) key));
        ClearingExchangeField field = new ClearingExchangeField(ObvevexExchange.fromDbName(exchangeName), keyValue);
        result.add(field);
      }
      catch (Exception iex)
      {
        String error = "Fail to import Clearing key : Invalid ClearingFieldType \"" +
            fieldNumber + "\" - err: " + iex.getMessage();
        logger.error(error, iex);
        JOptionPane.showMessageDialog(this.getParent(), error,
                                      "Error Import Clearing keys", JOptionPane.ERROR_MESSAGE);
        return null;
      }
    }
    else
    {
      logger.error("Incorrect file format : Please check the file to import");
      JOptionPane.showMessageDialog(this.getParent(), "Incorrect file format : Please check the file to import",
                                    "Error Import Clearing keys", JOptionPane.ERROR_MESSAGE);

      return null;
    }
  }
  return ( (ClearingExchangeField[]) result.toArray(new ClearingExchangeField[result.size()]));
}

/**
 * Writes two comment header lines and a blank line, then sorts the given list in place and writes
 * two lines per key.
 */
private void exportClearingKeys(final List clearingFields, final File exportFile)
{
  BufferedWriter writer = null;

  try
  {
    writer = new BufferedWriter(new FileWriter(exportFile));
    writer.write("# Clearing Fields for account \"" + account + "\"");
    writer.newLine();
    writer.write("# " + new Date().toString());
    writer.newLine();
    writer.newLine();

    Collections.sort(clearingFields, new ClearingExchangeComparator(this));

    for (Iterator i = clearingFields.iterator(); i.hasNext(); )
    {
      ClearingExchangeField exchangeField = (ClearingExchangeField) i.next();
      ClearingKeyValue keyValue = exchangeField.getKeyValue();
      // The field descriptor is looked up by the key type's name among the clearing zone fields of
      // the key's exchange; it supplies the label and number written below.
      ClearingFieldInfo info = (ClearingFieldInfo) PlaceNegoRegistry.getInstance().getPlaceNegoFor(exchangeField.getExchange()).
          getZone(Zone.CLEARING).getFields().get(keyValue.getType().name());

      // Export something like
      // TOK.77=210
      // Write a comment to help understand the key, i.e.
      // # Tokyo Alias name / BBK Broker ID / 77 = 210

      StringBuffer line = new StringBuffer("# " + keyValue.getType().getFieldDescription());
      line.append(" / ");
      line.append(keyValue.getType());
      line.append(" / ");
      // Only the label text before the first '[' is kept.
      line.append(info.getLabel().split("\\[")[0]); // get the Label of the dictionary (for example 'Counterparty' or 'Ticket number')
      line.append(" = ");
      line.append(PlaceNegoRegistry.getInstance().translateClearingValue(exchangeField.getExchange(), keyValue));
      writer.write(line.toString());
      writer.newLine();
      // The key line uses the exchange's string form, a dot, the field number and the raw value.
      writer.write(exchangeField.getExchange().toString() + "." + info.getNumber() + "=" + keyValue.getValue());

      writer.newLine();
    } // for each clearing key
    String message = "Clearing keys for Account \"" + account.toString() + "\" exported successfully";
    JOptionPane.showMessageDialog(this.getParent(),
                                  message, "Export Clearing keys",
                                  JOptionPane.INFORMATION_MESSAGE);
    writer.flush();
  }
  catch (Exception ex)
  {
    String message = "Failed to export Clearing keys for Account \"" + account.toString() + "\" :" + ex.getMessage();
    logger.error(message, ex);
    JOptionPane.showMessageDialog(this.getParent(),
                                  message, "Error Export Clearing Keys",
                                  JOptionPane.ERROR_MESSAGE);
  }
  finally
  {
    // The writer is closed on both the success and the failure path.
    LineReader.closeQuietly(writer);
  }
} // exportClearingKeys

/**
 * Returns true only when the server save call completes without an exception; the reload argument
 * only matters when the user chooses to view a newly created account.
 */
boolean saveAccount(boolean reload)
{
  boolean accepted = false;

  // this operation assumes that a client was created or selected

  if (client != null && client.getClientId() != -1)
  {
    trimField(accountNameField);
    account.setAccountDesc(accountNameField.getText());
    // The account number is written only for a new account; an existing account keeps the number
    // it was loaded with.
    if (account.getClientAccId() == -1)
    {
      trimField(accountNumberField);
      account.setAccount(accountNumberField.getText());
      account.setBtrieveAccount(accountNumberField.getText());
    }
    account.setClientAccTypeId
      (((ClientAccType) accountTypeCombo.getSelectedItem()).getClientAccTypeId());
    account.setClientId(client.getClientId());
    account.setInstitution(client.getInstitution());

    // Clearing keys are collected from the model across every exchange in exchangeList, not just
    // the one on screen.
    account.setClearingExchangeFields(clearingFieldsModel.collectFields(exchangeList));
    
    try
    {
      AdminTool.getStaticDataServer().saveClientAccount(account);
      accountDirty = false;
      accountKeysDirty = false;

      // An account id of -1 is treated as a creation: the user can jump to the new account in the
      // tree or stay on the form.
      if (  account.getClientAccId() == -1)
      {
        int option = new OptionDialog(AdminTool.getInstance(), "Create Account",
                                      "Account " + account.getBtrieveAccount() +
                                      " created. View the new account in the search panel?")
        .
        promptChoice();

        if (option == JOptionPane.YES_OPTION)
        {
          // Lowering ignoreEvents makes canLeaveSelection refuse while the search runs, so any
          // selection it causes does not reload the form or prompt again.
          ignoreEvents = false;
          clientTree.searchByClient(client.getInstitution());
          ignoreEvents = true;
          if (reload)
          {
            // The refresh is queued to run later on the Swing event thread, after the current
            // event has finished.
            SwingUtilities.invokeLater(new RefreshTask(this));
          }
        }
        else // save & stay
        {
          // reload the saved account from the server
          account = AdminTool.getStaticDataServer().getClientAccount(account.getBtrieveAccount());
          this.updateEditability();
        }
      }
      else // saved existing account
      {
        new InfoDialog(AdminTool.getInstance(), "Save Account",
                                      "Account " + account.getBtrieveAccount() + " saved").show();
      }

      accepted = true;
    }
    catch (Exception e)
    {
      AdminTool.showError
          ("Error", "Failed to save client account " + this.account.getBtrieveAccount(), e);
    }
  }
  else
  {
    DictionaryUtils.showMessage
        (AdminTool.getInstance(), "Cannot save account without a Client", "Error",
         JOptionPane.ERROR_MESSAGE);
  }
  return accepted;
}

/**
 * The client is shown before the account because showAccount reads the client id.
 */
final void resetSelection()
{
  showClient(new Client());
  showAccount(new ClientAcc());
  exportKeysButton.setEnabled(false);
  importKeysButton.setEnabled(false);
}

private static void trimField(JTextField field)
{
  field.setText(field.getText().trim());
}

/**
 * Writes the trimmed field values into the current client, always enabled, and saves it; returns
 * true only when no exception was thrown.
 */
boolean saveClient2(boolean reload)
{
  boolean accepted = false;

  trimField(institutionField);
  trimField(shortCodeField);
  trimField(countryField);
  client.setInstitution(institutionField.getText());
  client.setShortName(shortCodeField.getText());
  client.setClientAddress5(countryField.getText());

  client.setEnabled(true);
  client.setClientRoleQulifier(((ClientRoleQualifier) qualifierCombo.getSelectedItem()).getCode());
  try
  {
    AdminTool.getStaticDataServer().saveClient(client);
    clientDirty = false;

    // Fetch the saved client to get the id assigned to it
    Client savedClient = AdminTool.getStaticDataServer().getClient(client.getInstitution());

    // An id of -1 marks a creation: the fetched id is copied onto the local client before
    // listeners are notified.
    if (  client.getClientId() == -1)
    {
      client.setClientId(savedClient.getClientId());
      // notify listeners
      AdminTool.getInstance().fireClientsAdded(new Client[] {client});

      int option = new OptionDialog(AdminTool.getInstance(), "Create Client",
                                    "Client " + client.getInstitution() + " created. View the new client in the search panel?").
                   promptChoice();

      if (option == JOptionPane.YES_OPTION)
      {
        ignoreEvents = false;
        clientTree.searchByClient(client.getInstitution());
        ignoreEvents = true;
        if (reload)
        {
          clientTree.setTableFilterText(client.getInstitution());
        }
      }
      else // save & stay
      {
        // After a creation the institution is locked, and updateEditability now sees an id of 0 or
        // more, so privileged traders can edit the account fields.
        institutionField.setEditable(false);
        this.updateEditability();
      }
    }
    else
    {
      new InfoDialog(AdminTool.getInstance(), 
                       "Save Client", "Client " + client.getInstitution() + " saved").show();
      // Listeners are notified for updates as well as creations.
      AdminTool.getInstance().fireClientsAdded(new Client[] {client});
    }
    accepted = true;
  }
  catch (Exception e)
  {
    AdminTool.showError("Error", "Failed to save client " + client.getInstitution(), e);
  }
  return accepted;
}

private boolean canLeaveSelection(Set clientNodes, Set accountNodes)
{
  // Refuses while ignoreEvents is false, so selections caused by this panel's own tree searches
  // are not processed.
  if (!ignoreEvents)
  {
    return false;
  }

  AccountNode[] accountArray = (AccountNode[]) accountNodes.toArray(new AccountNode[accountNodes.size()]);
  ClientNode[] clientArray = (ClientNode[]) clientNodes.toArray(new ClientNode[clientNodes.size()]);

  int option;

  // Client question comes first

  boolean sameClientSelection = ( (clientArray.length > 0 && ((Client) clientArray[0].getUserObject()).getClientId() == client.getClientId()) ||
                                 (accountArray.length > 0 && ((ClientAcc) accountArray[0].getUserObject()).getClientId() == client.getClientId()));

  // The client prompt comes before the account prompt; after a successful YES a dirty account is
  // still asked about.
  if (clientDirty && !sameClientSelection)
  {
    // On YES the client must pass validation and save, or the selection change is refused.
    if ( (option = confirmClientChange()) == JOptionPane.YES_OPTION)
    {
      if (!validateClient() || !saveClient2(true))
      {
        return false; // validation or save failed
      }
    }

    // NO drops the edit by clearing the flag; the typed text stays until another client is shown.
    if (option == JOptionPane.NO_OPTION)
    {
      clientDirty = false;
    }
    else if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION)
    {
      // Cancel or closing the dialog reselects the previous item with events suppressed: by
      // account number for a saved account, else by institution for a saved client, else by
      // clearing the selection.
      this.ignoreEvents = false;          
      if (account.getClientAccId() >= 0)
      {
        clientTree.setTableSearch(account.getBtrieveAccount());
      }
      else if (client.getClientId() >= 0)
      {
        clientTree.setTableFilterText(client.getInstitution());
      }
      else
      {
        clientTree.clearSelection();
      }
      ignoreEvents = true;
      return false; // break loop
    }
  }
  if ( (accountDirty || accountKeysDirty) )
  {
    // On YES the result depends only on validating and saving the account; a successful save lets
    // the selection change go ahead at once.
    if ( (option = confirmAccountChange()) == JOptionPane.YES_OPTION)
    {
      if (validateAccount() && saveAccount(true))
      {
        return true;
      }
      return false; // validation or save failed
    }
    if (option == JOptionPane.NO_OPTION)
    {
      accountDirty = false;
      accountKeysDirty = false;
    }
    // Cancel or closing the dialog reselects the old account only when it has been saved; an
    // unsaved account leaves the tree as it is.
    if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION)
    {
      // Select the old account again

      if (account.getClientAccId() >= 0)
      {
        ignoreEvents = false;          
        clientTree.setTableSearch(account.getBtrieveAccount());
        ignoreEvents = true;
      }
      return false; // break loop
    }
  }
  return true;
} // canLeaveSelection

/**
 * Client nodes take precedence over account nodes; with neither selected the form is reset to an
 * empty client and account.
 */
@Override
public final void applySelection(Object source, Set clientNodes, Set accountNodes)
{
  if (canLeaveSelection(clientNodes, accountNodes))
  {
    AccountNode[] accountArray = (AccountNode[]) accountNodes.toArray(new AccountNode[accountNodes.size()]);
    ClientNode[] clientArray = (ClientNode[]) clientNodes.toArray(new ClientNode[clientNodes.size()]);

    // Recomputed after canLeaveSelection, because a save there may have changed the current
    // client.
    boolean sameClientSelection = ( (clientArray.length > 0 && ((Client) clientArray[0].getUserObject()).getClientId() == client.getClientId()) ||
                                   (accountArray.length > 0 &&
                                    ((ClientAcc) accountArray[0].getUserObject()).getClientId() == client.getClientId()));

    if (clientArray.length > 0)
    {
      // Export and import are disabled because a client node gives no account to export from or
      // import into.
      exportKeysButton.setEnabled(false); // no client selection export is allowed
      importKeysButton.setEnabled(false);
      if (!sameClientSelection)
      {
        client = (Client) clientArray[0].getUserObject();
        showClient(client);
      }
      showAccount(new ClientAcc());
    }
    else if (accountArray.length > 0)
    {
      exportKeysButton.setEnabled(true);
      importKeysButton.setEnabled(true);          
      if (!sameClientSelection)
      {
        // For an account node the client is taken from the parent node.
        client = (Client) accountArray[0].getParent().getUserObject();
        showClient(client);
      }
      showAccount( (ClientAcc) accountArray[0].getUserObject());
    }
    else // no selection => reset
    {
      resetSelection();
    }
    // Called last, after client and account are set, so editability follows the final selection.
    this.updateEditability();
  }
}

private void updateEditability()
{
  boolean clientSelected =  client != null && client.getClientId() >= 0;
  // With a client of id 3 and the privilege, an account of id -1 makes both the number and the
  // name editable, while an account of id 12 leaves only the name editable.
  boolean updateable = clientSelected & AdminFunction.isPermitted(AdminTool.getCurrentTrader().getAdminPrivilege(), AdminFunction.CLIENT_ACCOUNT);
  accountNumberField.setEditable(updateable && account.getClientAccId() < 0);
  accountNameField.setEditable(updateable);
}

/**
 * Empty node sets make sameClientSelection false in canLeaveSelection, so a dirty client is always
 * asked about here.
 */
@Override
public final boolean canProceed(Object source)
{
int option = 0;

  return canLeaveSelection(new HashSet(), new HashSet());
}

/**
 * Same unsaved-changes check as canProceed.
 */
@Override
public final boolean canChangeAccountType(Object source)
{
  return this.canProceed(source);
}

/**
 * All three dirty flags are cleared first, so when collapseTree clears the tree selection
 * canLeaveSelection passes without prompting and the form is reset.
 */
void deleteClient(Client clientToDelete)
{
  try
  {
    AdminTool.getStaticDataServer().deleteClient(clientToDelete.getInstitution());
    clientDirty = false;
    accountDirty = false;
    accountKeysDirty = false;
    new InfoDialog(AdminTool.getInstance(), "Delete Client",
                   "Client " + client.getInstitution() + " deleted.").show();
    AdminTool.getInstance().fireClientsRemoved(new Client[] {client});
    collapseTree();
    resetSelection();
  }
  catch (Exception e)
  {
    AdminTool.showError("Error", "Failed to delete client " + clientToDelete.getInstitution(), e);
  }
}

/**
 * After the delete, ignoreEvents is lowered around collapseTree so clearing the tree does not
 * reset the form; the filter then shows the client's remaining accounts.
 */
void deleteAccount(ClientAcc accountToDelete)
{
  try
  {
    AdminTool.getStaticDataServer().deleteClientAccount(accountToDelete.getBtrieveAccount());
    accountDirty = false;
    accountKeysDirty = false;
    new InfoDialog(AdminTool.getInstance(), "Delete Client",
                   "Account " + account.getBtrieveAccount() + " deleted.").show();
    ignoreEvents = false;
    collapseTree();
    ignoreEvents = true;
    clientTree.setTableFilterText(client.getInstitution());
  }
  catch (Exception e)
  {
    AdminTool.showError("Error", "Failed to delete client account " + accountToDelete.getBtrieveAccount(), e);
  }
}

// Export the clearing keys of the current account into a properties file of a chosen directory

void exportAccountClearingKeys() throws IOException, ValidationException
{
  // The file name joins the user name, a fixed marker, the account's string form and a
  // yyyyMMdd_HHmmss timestamp, with .properties added below.
  String timestamp = DateFormats.formatDate("yyyyMMdd_HHmmss", new Date());
  String fileName = AdminTool.getUserName() + "-ClearingKeysExportAccount-" + account.toString() + "-" + timestamp;
  ClearingExchangeField[] clearingFields = account.getClearingExchangeFields();

  // Exporting needs at least one clearing key on the account; otherwise a warning is logged and
  // shown instead.
  if (Checks.isNotEmpty(clearingFields))
  {
    List fields = Arrays.asList(clearingFields);
    PathResolver fileBuilder = new PathResolver();
    JFileChooser chooser = new JFileChooser();
    chooser.setApproveButtonToolTipText("Choose Directory to save exported Clearing keys");
    // Only a directory is chosen; the file name is built here.
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    // A cancelled chooser gives a null directory, which is passed as is to
    // PathResolver.resolveFileName.
    String directory = chooser.showDialog(this.getParent(), "Select") == JFileChooser.APPROVE_OPTION
        ? chooser.getSelectedFile().getAbsolutePath() : null;
    exportClearingKeys(fields, fileBuilder.resolveFileName(directory, fileName + ".properties", false, ".properties"));
    return;
  }

  String message = "Fail to export : No Clearing keys are set to the account \"" + account + "\"";
  logger.error(message);
  JOptionPane.showMessageDialog(this.getParent(), message, "Export Clearing keys", JOptionPane.WARNING_MESSAGE);
}

// Import the clearing keys of the current account from a properties file

void importClearingKeys()
{
  // Does nothing when the chooser is cancelled; a chosen file without the .properties ending gets
  // a wrong-format error.
  JFileChooser chooser = new JFileChooser();
  chooser.setFileFilter(new FileNameExtensionFilter("properties", "properties"));

  if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
  {
    File selectedFile = chooser.getSelectedFile();
    // The extension check ignores case, so both "keys.properties" and "KEYS.PROPERTIES" are
    // accepted.
    if (selectedFile != null && Checks.endsWithIgnoreCase(selectedFile.getName(), ".properties", true))
    {
      Properties properties = new Properties();
      try (FileInputStream stream = new FileInputStream(selectedFile))
      {
        properties.load(stream);
        ClearingExchangeField[] keys = parseClearingKeys(properties);
        // A null result from parseClearingKeys (an error already shown) or an empty file leaves
        // the account unchanged.
        if (Checks.isNotEmpty(keys))
        {
          // showAccount overwrites the account fields with the stored values, so the typed number,
          // name, type and dirty flag are saved here and restored after it.
          String typedNumber = accountNumberField.getText();
          String typedName = accountNameField.getText();
          Object typedType = accountTypeCombo.getSelectedItem();
          boolean typedDirty = accountDirty;
          account.setClearingExchangeFields(keys);
          // Shown again, because Save Account reads the keys back from the fields.
          showAccount(account);
          accountNumberField.setText(typedNumber);
          accountNameField.setText(typedName);
          accountTypeCombo.setSelectedItem(typedType);
          accountDirty = typedDirty;
          // The keys flag is set, so saving is allowed even when the account fields did not
          // change.
          accountKeysDirty = true;
          String message = "Clearing keys for Account \"" + account.toString() + "\" imported successfully";
          JOptionPane.showMessageDialog(this.getParent(), message, "Import Clearing keys",
                                        JOptionPane.INFORMATION_MESSAGE);
        }
      }
      catch (Exception ex)
      {
        String message = "Failed to import Clearing keys for Account \"" + account.toString() + "\" :" + ex.getMessage();
        logger.error(message, ex);
        JOptionPane.showMessageDialog(this.getParent(), message, "Error Import Clearing keys",
                                      JOptionPane.ERROR_MESSAGE);
      }
      // Returning here keeps the wrong-format message for files with the wrong extension only.
      return;
    }

    logger.error("Fail to Import : Wrong file format");
    JOptionPane.showMessageDialog(this.getParent(), "Fail to Import : Wrong file format",
                                  "Error Import Clearing keys", JOptionPane.ERROR_MESSAGE);
  }
}
} // ClientsPanel
