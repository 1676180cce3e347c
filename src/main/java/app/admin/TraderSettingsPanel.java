package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.matchers.ThreadedMatcherEditor;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TextComponentMatcherEditor;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.admin.admintool.utils.usersettings.UserSettingsUtils;
import com.obvevex.ostp.client.common.SettingGroupRegistry;
import com.obvevex.ostp.client.common.UserSettings;
import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;
import com.obvevex.ostp.clientserver.settings.GLConnection;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.clientserver.user.TraderINISection;
import com.obvevex.ostp.clientserver.user.TraderInfoHolder;
import com.obvevex.ostp.clientserver.user.TraderKeySet;
import com.obvevex.ostp.configuration.ConfigurationException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TraderSettingsPanel extends JPanel implements GroupTab {

	private static final long serialVersionUID = -6039433943248474068L;
	private static final Logger LOG = LoggerFactory.getLogger(TraderSettingsPanel.class);
    
    /**
     * Setting type (group or trader).
     */
    private final int settingsType;
    /**
     * Frame which owns this panel.
     */
    protected JFrame frame;
    
    /** Label for the tab. */
    private final JLabel titleLabel;
    /** Main content panel of the tab. */
    private JPanel contentPanel;
    
    /** Info holder for the settings. */
    private final TraderInfoHolder infoHolder;
    /** Setting key sets. */
    private final TraderKeySet[] keySets;
    /** Sections containing the settings. */
    private final TraderINISection[] sections;

    /** Settings that have changed since the most recent load or save. */
    protected Set changedKeys;
    
    EventList rows;
    com.obvevex.ostp.swing.tree.TreeData tree;
    private JScrollPane scrollPane;
    private JButton importFileButton;
    private JButton importGroupButton;
    private JButton exportButton;
    private JButton expandAllButton;
    private JButton collapseAllButton;
    
    /** Handles actions performed on controls on the panel. */
    private final TraderSettingsActions actionHandler;
    
    /** Trader group attached to the panel. */
    protected TraderGroup group;
    
    /** Table format for the settings table. */
    private SettingsTableFormat renderer;
    
    private JButton resetButton;
    
    JPopupMenu popupMenu;
    
    FirmSearchField searchField;
    
    /** Match editor for search field. */
    private TextComponentMatcherEditor searchMatcherEditor;
    
    /** Current filter text. */
    String filterText = "";
    
    /**
     * User settings key map, loaded when the class is initialized.
     */
    private static Map userSettingsKeys;
    
    static {
        // load property keys, which are based on the "product_key.dat" key file
        // and stored in the user settings map. 
        try {
            // On failure userSettingsKeys stays null, so hasUserSettingKeys returns false and
            // buildSections must not run, or it throws NullPointerException.
            userSettingsKeys = UserSettingsUtils.getUserSettingsKeys();
        } catch (Exception ex) {
            AdminTool.showError("Error", "The product_key.dat file was not found or was invalid. The Group Settings tab will not be available", ex);
        }
        // Created in the static block so it exists before any constructor registers its key set
        // map under the settings type.
        keySetsByGroup = new Hashtable(3);
    }
    
    final TraderSettingsImporter settingsService;
    
    public static final Map keySetsByGroup;
    
    /**
     * Creates a panel for editing group settings.
     * @param frame frame which owns this panel
     * @param group group to load, or null
     */
    protected TraderSettingsPanel(JFrame frame, TraderGroup group) {
        // Fixed at 1 for group settings; it keys keySetsByGroup and is passed to the server on
        // reset and save.
        this.settingsType = 1;
        this.frame = frame;
        AdminTool.showSplash();
        AdminTool.showSplashStatus(true, "INI Settings - getTraderInfoHolder");
        infoHolder = AdminTool.getTraderInfo();
        keySets = infoHolder.getTraderKeySets();
        actionHandler = new TraderSettingsActions(TraderSettingsPanel.this);
        changedKeys = new HashSet(89);
        
        // convert key sets into map so settings can be retrieved by id
        Map keySetMap = new Hashtable(keySets.length);
        for(TraderKeySet keySet : keySets) {
            keySetMap.put(keySet.getKeyId(), keySet);
        }
        // A second panel replaces the map registered by an earlier one, since both use the same
        // settingsType key.
        keySetsByGroup.put(settingsType, keySetMap);

        AdminTool.showSplashStatus(true, "Group INI Settings - getTraderGroups");

        // set up header label for tab title
        titleLabel = DictionaryUtils.createLabel("Group Settings");
        // Sections must be built before rebuildRows, which reads them.
        sections = buildSections();
        settingsService = new StaticDataTraderSettingsImporter(AdminTool.getStaticDataServer());
        AdminTool.showSplashStatus(true, "INI Settings - Create Panel");
        rebuildRows();
        setLayout(new BorderLayout());
        
        searchField = new FirmSearchField(new NullSpaceDocument());
        searchField.getTextField().addKeyListener(new FilterKeyListener(this));
        searchField.setPreferredSize(new Dimension(300,(int)searchField.getPreferredSize().getHeight()));
        SettingsRowTextFilterator rowTextFilterator = new SettingsRowTextFilterator(this);
        searchMatcherEditor = new TextComponentMatcherEditor(searchField.getTextField(), rowTextFilterator);
        searchMatcherEditor.setMode(TextComponentMatcherEditor.CONTAINS);
        // The threaded editor filters rows off the event thread, which is why rows is wrapped as a
        // thread-safe list.
        FilterList filterList = new FilterList(rows, new ThreadedMatcherEditor(searchMatcherEditor));
        
        renderer = new SettingsTableFormat(this);
        tree = new ConfigTreeTable(this, filterList, renderer);
        // Column 3 is capped at 70 pixels wide.
        tree.getColumnModel().getColumn(3).setPreferredWidth(70);
        tree.getColumnModel().getColumn(3).setMaxWidth(70);
        tree.getColumn(tree.getColumnName(1)).setCellEditor(new TextDialogCellEditor(AdminTool.getInstance(), "Full Description"));
        tree.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tree.getTableHeader().setReorderingAllowed(false);
        // Commits or cancels an in-progress edit when focus leaves the table, so values are not
        // left in an open editor.
        tree.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        
        popupMenu = new JPopupMenu();
        JMenuItem mi = new JMenuItem("Reset to default value");
        mi.setActionCommand("MENU_RESET");
        mi.addActionListener(actionHandler);
        popupMenu.add(mi);
        tree.addMouseListener(new PopupMenuMouseListener(this));
        tree.setMode(0);
        
        // set up main content panel
        contentPanel = new JPanel(new BorderLayout());
        // Settings scroll pane
        scrollPane = new JScrollPane(tree);
        
        expandAllButton = new JButton("Expand All");
        expandAllButton.setActionCommand("EXPAND_ALL");
        expandAllButton.addActionListener(actionHandler);
        collapseAllButton = new JButton("Collapse All");
        collapseAllButton.setActionCommand("COLLAPSE_ALL");
        collapseAllButton.addActionListener(actionHandler);
        
        JPanel topPanel = new JPanel(new GridBagLayout());
        topPanel.add(searchField, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        topPanel.add(expandAllButton, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        topPanel.add(collapseAllButton, new GridBagConstraints(3, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        
        // Top panel
        contentPanel.add(topPanel, BorderLayout.NORTH);
        // Center panel
        contentPanel.add(scrollPane, BorderLayout.CENTER);
        // South panel
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel btnPanel = new JPanel(new GridLayout(1,0));
        // Buttons
        resetButton = new MultiSelectButton("Reset Settings");
        resetButton.addActionListener(actionHandler);
        resetButton.setActionCommand("BUTTON_RESET");
        btnPanel.add(resetButton);
        importFileButton = new MultiSelectButton("<html><P ALIGN=CENTER>Import Settings<br>(File)</P></html>");
        importFileButton.addActionListener(actionHandler);
        importFileButton.setActionCommand("BUTTON_IMPORT_HTML");
        btnPanel.add(importFileButton);
        importGroupButton = new MultiSelectButton("<html><P ALIGN=CENTER>Import Settings<br>(Group)</P></html>");
        importGroupButton.addActionListener(actionHandler);
        importGroupButton.setActionCommand("BUTTON_IMPORT_GROUP");
        btnPanel.add(importGroupButton);
        exportButton = new MultiSelectButton("Export Settings");
        exportButton.addActionListener(actionHandler);
        exportButton.setActionCommand("BUTTON_EXPORT");
        btnPanel.add(exportButton);
        panel.add(btnPanel);
        contentPanel.add(panel, BorderLayout.SOUTH);
        
        add(titleLabel, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
        if(group != null) {
            // Loading happens last because it iterates rows and fires on the tree model, both of
            // which must already exist.
            loadGroup(group);
        }
    }
    
    /**
     * Create an array of {@link TraderINISection}s, using the {@link SettingGroupRegistry}
     * and the user settings keys.
     * 
     * @return Array of sections
     */
    public static TraderINISection[] buildSections() {
        String[] groupNames = SettingGroupRegistry.getGroupNames();
        List<TraderINISection> sections = new ArrayList<TraderINISection>();
        // add support for displaying settings categorized in groups
        for(String name : groupNames) {
            Set<String> settings = SettingGroupRegistry.getSettings(name);
            List<TraderINIKey> groupSettings = new ArrayList<TraderINIKey>();
            TraderINISection section = new TraderINISection();
            section.setSectionName(name);
            section.setSectionDescription(name);
            for(String settingName : settings) {
                // Settings registered in a group but absent from the product key map are skipped;
                // names map to TraderINIKey objects.
                TraderINIKey key = (TraderINIKey)userSettingsKeys.get(settingName);
                // check for valid key (only add valid keys in a group)
                if(key != null) {
                    groupSettings.add(key);
                }
            }
            // only add non-empty groups
            if(groupSettings.size() > 0) {
                // A group whose settings all lack keys yields no section at all, so sections may
                // have fewer entries than groupNames.
                section.setTraderINIKeys(groupSettings.toArray(new TraderINIKey[0]));
                sections.add(section);
            }
        }
        return sections.toArray(new TraderINISection[0]);
    }
    
    private void rebuildRows() {
    	if(rows == null) {
    		// The first call creates the list; later calls clear it in place so the filter list
    		// and tree built on it remain attached.
    		rows = GlazedLists.threadSafeList(new BasicEventList());
    	} else {
    		rows.clear();
    	}
    	for(int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
    		TraderINISection section = sections[sectionIndex];
            TraderINIKey[] settings = section.getTraderINIKeys();
            if(settings == null || settings.length <= 0) {
            	// don't add section row for empty section
            	continue;
            }
            SectionNode sectionNode;
            // the last section gets a non-expandable node
            if(sectionIndex == (sections.length - 1)) {
            	sectionNode = new LastSectionNode(this, section);
            } else {
            	sectionNode = new SectionNode(section);
            }
            
            rows.add(sectionNode);
            
            if((settings = section.getTraderINIKeys()) != null) {
            	for(int settingIndex = 0; settingIndex < settings.length; settingIndex++) {
	            	TraderINIKey setting = settings[settingIndex];
            		KeySettingNode settingNode = new KeySettingNode(setting, sectionNode);
            		sectionNode.addSetting(settingNode);
            		// Each setting row is added directly after its section row and any earlier
            		// settings, keeping parent before children in the flat list.
            		rows.add(settingNode);
            	}
            }
    	}
    }

    public static final int getDefaultMode() {
        return 1;
    }

    public final void resetSettings() {
        resetToDefaults(true);
    }
    
    /**
     * Resets all settings on the panel to defaults.
     * 
     * @param confirm Flag indicating whether to show a confirmation dialog
     */
    public final void resetToDefaults(boolean confirm) {
        StringBuilder sb = new StringBuilder();
        sb.append("Are you sure you want to reset all settings for group ");
        String desc;
        // group must already be set by loadGroup, or this throws NullPointerException; a null
        // description is just left out of the message.
        if((desc = group.getTraderGroupDescription()) != null) {
            sb.append(desc);
        }
        sb.append(" to their default values?\n\nThis operation cannot be undone.");
        
        int answer = -1;
        if(confirm) {
            String[] options = {"Yes", "No"};
            answer = JOptionPane.showOptionDialog(frame, sb.toString(), "Reset Settings", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
        }
        // Without confirmation, answer stays -1 and the reset proceeds unconditionally.
        if((answer == JOptionPane.YES_OPTION) || (confirm == false)) {
            try {
                // The server reset runs first; if it throws, local values and changedKeys stay
                // untouched.
                AdminTool.getStaticDataServer().resetINIValues(group.getTraderGroupDescription(), settingsType);
                for(Iterator i = rows.iterator(); i.hasNext();) {
                    Object obj = i.next();
                    if(obj instanceof KeySettingNode) {
                        KeySettingNode node = (KeySettingNode)obj;
                        ((TraderINIKey)node.getUserObject()).setValue(((TraderINIKey)node.getUserObject()).getDefaultValue());
                    }
                }
                ((EventTableModel)tree.getModel()).fireTableDataChanged();
                // Nothing is dirty after a reset because server and displayed values now both
                // equal the defaults.
                changedKeys.clear();
                if(confirm) {
                    InfoDialog info = new InfoDialog(frame, "Success", "Settings for trader group " + group.getTraderGroupDescription() + " reset successfully."); 
                    info.show();
                }
            }
            catch(Exception ex) {
                AdminTool.showError("Error", "Failed to reset to default settings", ex);
            }
        }    
    }
    
    /* (non-Javadoc)
     * @see app.admin.GroupTab#loadGroup(com.obvevex.ostp.clientserver.user.TraderGroup)
     */
    @Override
    public final void loadGroup(TraderGroup priGroup) {
        try {
            // Fetched before group is reassigned, so a server failure keeps the previous group as
            // current.
            TraderINIKey[] savedSettings = AdminTool.getStaticDataServer().getTraderGroupINIValues(priGroup.getTraderGroupDescription());
            group = priGroup;
            // Reload settings
            for(Iterator i = rows.iterator(); i.hasNext();) {
                Object obj = i.next();
                if(obj instanceof KeySettingNode) {
                    KeySettingNode node = (KeySettingNode)obj;
                    ((TraderINIKey)node.getUserObject()).setValue(((TraderINIKey)node.getUserObject()).getDefaultValue());
                    for(TraderINIKey key : savedSettings) {
                        // Keys are matched by name; the first saved key with an equal name wins.
                        if(((TraderINIKey)node.getUserObject()).getKeyName().equals(key.getKeyName())) {
                            ((TraderINIKey)node.getUserObject()).setValue(key.getValue());
                            break;
                        }
                    }
                }
            }
        }
        catch(Exception ex) {
            // On failure rows may be half updated, but the table is still refreshed below.
            String message = "An error occured loading settings for the group " + priGroup.getTraderGroupDescription();
            AdminTool.showError("Error", message, ex);
        }
        ((EventTableModel)tree.getModel()).fireTableDataChanged();
    }
    
    /* (non-Javadoc)
     * @see app.admin.GroupTab#revert()
     */
    @Override
    public final void revert() {
        // Only the change tracking is cleared; edited values stay in the rows until the next load.
        changedKeys.clear();
    }
    
    /**
     * Returns true if there are valid user settings keys.
     * 
     * @return flag indicating whether there are valid user settings keys
     */
    public static boolean hasUserSettingKeys() {
        if((userSettingsKeys != null) && (userSettingsKeys.size() > 0)) {
            return true;
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see app.admin.GroupTab#isDirty()
     */
    @Override
    public final boolean isDirty() {
        // The panel is dirty whenever at least one changed key is recorded.
        return changedKeys.size() != 0 ? true : false;
    }
    
    /* (non-Javadoc)
     * @see app.admin.GroupTab#save()
     */
    @Override
    public final void save() throws ConfigurationException {
        // Result maps are discarded; the call is kept for its side effects, including the reload
        // of connection configs and the user settings defaults.
        collectSettings(new TreeMap(), new TreeMap(), new HashSet(), new HashSet(), new HashSet());
        // Only the changed keys are sent to the server, not the full setting list.
        TraderINIKey[] delta = (TraderINIKey[])changedKeys.toArray(new TraderINIKey[0]); 
        // save values of user settings in trader keys
        AdminTool.getStaticDataServer().saveINIValues(group.getTraderGroupDescription(), delta, settingsType);
        // Cleared only after saveINIValues returns, so a thrown exception leaves the panel dirty.
        changedKeys.clear();
    	
    }

    /**
     * Collects changed and default settings into the given maps, and the referenced connections,
     * fail over configs and price service configs into the given sets.
     */
    final void collectSettings(Map changedSettings, Map defaultSettings, Set connectionSet, Set failOverSet, Set priceServiceSet) throws com.obvevex.ostp.configuration.ConfigurationException {
        // Reloaded first so the find calls below see current connection, fail over and price
        // service configs.
        AdminTool.reloadConnections();
        AdminTool.reloadFailOverConfigs();
        AdminTool.reloadPriceServiceConfigs();

        for(int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
            TraderINISection section = sections[sectionIndex];
            TraderINIKey[] settings = section.getTraderINIKeys();
            // Each section here holds at least one key, because buildSections drops empty ones.
            for(int settingIndex = 0; settingIndex < settings.length; settingIndex++) {
                TraderINIKey setting = settings[settingIndex];
                String value = setting.getValue();
                // A null value is stored as an empty string; it counts as changed only when a
                // default exists.
                if(value == null) {
                    value = "";
                    // a missing value differs from a non-null default, so it is considered a change
                    if(setting.getDefaultValue() != null) {
                        changedSettings.put(setting.getKeyName(), value);
                    } else {
                        defaultSettings.put(setting.getKeyName(), value);
                    }
                } else if(!value.equals(setting.getDefaultValue())){
                    if(setting.isConnection()) {
                        // check that connection exists
                        GLConnection connection = AdminTool.findConnection(value, false);
                        if(connection != null) {
                            // valid connection, save it
                            changedSettings.put(setting.getKeyName(), value);
                            // add connection to set in case it needs to be copied
                            connectionSet.add(connection);
                        } else {
                            // The value is escaped before logging since it is user-entered text.
                            LOG.error("Invalid connection " + Sanitizer.encodeForHtml(value));
                        }
                    }  else if(setting.isFailOverConfig()) {
                        // check that fail over config exists
                        FailOverConfig failOverConfig = AdminTool.findFailOverConfig(value, false);
                        if(failOverConfig != null) {
                            // valid fail over config, save it
                            changedSettings.put(setting.getKeyName(), value);
                            // add fail over config to set in case it needs to be saved
                            failOverSet.add(failOverConfig);
                            // if connection list is not empty, add connections to set in case they need to be saved
                            if(Checks.isNotEmpty(failOverConfig.getConnections())) {
                                // Fail over connections are looked up by bare name here, while the
                                // price service branch prefixes the fail over config name and a
                                // dot.
                                String[] conns = failOverConfig.getConnections();
                                for(int connIndex = 0; connIndex < conns.length; 
                                        connIndex++) {
                                    String connectionName = conns[connIndex];
                                    GLConnection connection = AdminTool.findConnection(connectionName, false);
                                    if(connection != null) {
                                        connectionSet.add(connection);
                                    }
                                }
                            }
                        } else {
                            // A missing fail over config is logged with the same message text as a
                            // missing price service config.
                            LOG.error("Invalid price service config " + Sanitizer.encodeForHtml(value));
                        }
                    } else if(setting.isPriceServiceConfig()) {
                        // check that price service config exists
                        PriceServiceConfig priceServiceConfig = AdminTool.findPriceServiceConfig(value, false);
                        if(priceServiceConfig != null) {
                            // valid price service config, save it
                            changedSettings.put(setting.getKeyName(), value);
                            // add price config to set if it needs to be saved
                            priceServiceSet.add(priceServiceConfig);
                            // add fail over config to set in case it needs to be copied
                            PriceServiceConfigItem[] items = priceServiceConfig.getConfigItems();
                            for(int itemIndex = 0; itemIndex < items.length; 
                                    itemIndex++) {
                                PriceServiceConfigItem item = items[itemIndex];
                                // getFailOverConfig() is dereferenced without a null check, so an
                                // item lacking a fail over config throws.
                                String failOverConfigName = item.getFailOverConfig().getName();
                                FailOverConfig failOverConfig = AdminTool.findFailOverConfig(failOverConfigName, false);
                                if(failOverConfig != null) {
                                    // add fail over config to set
                                    failOverSet.add(failOverConfig);
                                    // if connection list is not empty, add connections to set in case they need to be saved
                                    if(Checks.isNotEmpty(failOverConfig.getConnections())) {
                                        String[] conns = failOverConfig.getConnections();
                                        for(int connIndex = 0; connIndex < conns.length; 
                                                connIndex++) {
                                            String connectionName = conns[connIndex];
                                            // For example, fail over config FO1 with connection C1
                                            // is looked up as FO1.C1.
                                            GLConnection connection = AdminTool.findConnection(failOverConfig.getName() + "." + connectionName, false);
                                            if(connection != null) {
                                                connectionSet.add(connection);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            LOG.error("Invalid price service config " + Sanitizer.encodeForHtml(value));
                        }
                    } else {
                        // neither connection, failover config or price service config
                        changedSettings.put(setting.getKeyName(), value);
                    }
                } else {
                    // settings at their default value are recorded as defaults
                    if(value == null) {
                        value = "";
                    }
                    // Values equal to the default are recorded in the defaults map, never as
                    // changes.
                    defaultSettings.put(setting.getKeyName(), value);
                }
            }
        }


        // collect the changed settings and the referenced configurations into properties
        Properties properties = new Properties();
        // Changed settings go in first, so a connection, fail over or price service name equal to
        // a key name overwrites that value.
        for (String key : (Set<String>)changedSettings.keySet()) {
        	 properties.put(key, changedSettings.get(key));
		}
        
        // add active connections from set to properties
        for(Iterator i = connectionSet.iterator(); i.hasNext();) {
            GLConnection connection = (GLConnection)i.next();
            // Each connection's name maps to its type, and its own properties follow in the next
            // loop.
            properties.put(connection.getName(), connection.getType());
        }
        for(Iterator i = connectionSet.iterator(); i.hasNext();) {
            GLConnection connection = (GLConnection)i.next();
            KeyValuePairStrings[] props = connection.getProps();
            for(int propCount = 0; propCount < props.length; propCount++) {
                KeyValuePairStrings kv = props[propCount];
                // create string from keyVal if not null, otherwise setting to a blank string
                properties.put(kv.getKey(), (kv.getValue() == null) ? "" : kv.getValue());
            }
        }
        
        // add active fail over configs from set to properties
        for(Iterator i = failOverSet.iterator(); i.hasNext();) {
            FailOverConfig config = (FailOverConfig)i.next();
            properties.put(config.getName(), config.getType());
        }
        
        for(Iterator i = failOverSet.iterator(); i.hasNext();) {
            FailOverConfig config = (FailOverConfig)i.next();
            KeyValuePairStrings[] props = config.getProps();
            for(int propCount = 0; propCount < props.length; propCount++) {
                KeyValuePairStrings kv = props[propCount];
                // create string from keyVal if not null, otherwise setting to a blank string
                properties.put(kv.getKey(), (kv.getValue() == null) ? "" : kv.getValue());
            }
        }
        
        // add active price service configs from set to properties
        for(Iterator i = priceServiceSet.iterator(); i.hasNext();) {
            PriceServiceConfig config = (PriceServiceConfig)i.next();
            // A single space stands in as the value for a price service name entry.
            properties.put(config.getName()," ");
        }
        
        for(Iterator i = priceServiceSet.iterator(); i.hasNext();) {
            PriceServiceConfig config = (PriceServiceConfig)i.next();
            PriceServiceConfigItem[] configItems = config.getConfigItems();
            for(int propCount = 0; propCount < configItems.length; propCount++) {
                // Item names come from the config by index, pairing each item with its database
                // string.
                properties.put(config.getConfigItemName(propCount),configItems[propCount].getDatabaseString());
            }
        }
        
        
        // declare and create a properties container.  
        com.obvevex.ostp.configuration.PropertiesConfig temp = new com.obvevex.ostp.configuration.PropertiesConfig("" , properties);
        // Builds default user settings from the collected properties; the return value is not
        // used.
        UserSettings.getDefaultUserSettings(temp);
	}
    
    /**
     * Always returns true.
     */
    @Override
    public final boolean validateChanges() {
        return true;
    }
    
    @Override
    public final void reset() {
        if(tree.getCellEditor() != null) {
            // Ends any open edit so the value typed into the editor is committed before a reset.
            tree.getCellEditor().stopCellEditing();
        }
    }
    
    /**
     * Returns the connection types that have no user settings key, or whose key
     * is among the user settings keys.
     */
    public static FailOverConfig.FailOverConnectionTypes[] getAvailableConnectionTypes() {
        Set types = new HashSet();
        for(FailOverConfig.FailOverConnectionTypes type : FailOverConfig.FailOverConnectionTypes.values()) {
            String keyName = ConnectionTypeKeys.getConnectionName(type);
            // A type with no key is always available; a keyed type only when its key is in the
            // loaded user settings.
            if((keyName == null) || (hasUserSettingKeys() && 
                    userSettingsKeys.containsKey(keyName))) {
                types.add(type);
            }
        }
        return (FailOverConfig.FailOverConnectionTypes[])types.toArray(new FailOverConfig.FailOverConnectionTypes[types.size()]);
    }
    
    /**
     * Shows a message that the settings were imported and saved.
     */
    void showImportSuccess() {
        // Requires group to have been loaded, or this throws NullPointerException.
        InfoDialog info = new InfoDialog(frame, "Success", "Settings for trader group " + group.getTraderGroupDescription() + " imported and saved successfully.");
        info.show();
    }
  
}
