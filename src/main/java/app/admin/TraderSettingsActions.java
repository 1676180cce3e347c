/*
 * Handles the trader settings panel's buttons and menu items by action command: full reset,
 * resetting one key to its default, import from a file, import from another group, export to a
 * properties file, and expand or collapse all. It keeps no state of its own. It reads and writes
 * the panel's fields directly, including tree, group, rows, changedKeys, settingsService and
 * filterText. filterText holds the last-used directory: import and export store the chosen file's
 * folder there, and the next chooser starts from it. Export writes sections 1 to 8 in a fixed
 * order, with headers from TraderSettingsImporter.sectionHeader.
 */
package app.admin;

import ca.odell.glazedlists.EventList;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;
import com.obvevex.ostp.clientserver.exception.DatabaseGatewayException;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;
import com.obvevex.ostp.clientserver.settings.GLConnection;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.configuration.Configuration;
import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.SettingsSource;
import com.obvevex.ostp.swing.tree.SortedFilteredTableModel;
import com.obvevex.ostp.swing.tree.TreeItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

final class TraderSettingsActions implements ActionListener {
	
	// ------------------------------------------------------------------------
	// --- Fields
	// ------------------------------------------------------------------------

    private TraderSettingsPanel settingsPanel = null;

	// ------------------------------------------------------------------------
	// --- Constructor
	// ------------------------------------------------------------------------

    TraderSettingsActions(TraderSettingsPanel p_SettingsPanel) {
        settingsPanel = p_SettingsPanel;
    }
    
	// ------------------------------------------------------------------------
	// --- Implementation
	// ------------------------------------------------------------------------

    @Override
    public final void actionPerformed(ActionEvent p_Event) {
        // Commands are matched with equals on the event's command string. A command that matches
        // none of the branches does nothing.
        if (p_Event.getActionCommand().equals("BUTTON_RESET")) {
            settingsPanel.resetSettings();
        }
        else if (p_Event.getActionCommand().equals("MENU_RESET")) {
            SortedFilteredTableModel v_TreeModel = 
                (SortedFilteredTableModel) settingsPanel.tree.getModel();
            // The selected row index is used directly as the model element index. Rows that are
            // not KeySettingNode, such as group nodes, are ignored.
            int v_Index = settingsPanel.tree.getSelectedRow();
            TreeItem v_Item = (TreeItem)v_TreeModel.getElementAt(v_Index);
            if (v_Item instanceof KeySettingNode) {
                KeySettingNode v_KeyNode = (KeySettingNode) v_Item;
                TraderINIKey v_TraderKey = (TraderINIKey) v_KeyNode.getUserObject();
                // The default is written straight into the TraderINIKey and the key is recorded as
                // changed. Only that one row is then redrawn.
                v_TraderKey.setValue(v_TraderKey.getDefaultValue());
                settingsPanel.changedKeys.add(v_TraderKey);
                v_TreeModel.fireTableRowsUpdated(v_Index, v_Index);
            }
        }
        else if (p_Event.getActionCommand().equals("BUTTON_IMPORT_HTML")) {
        	TraderSettingsActions actions = this;
        	    JFileChooser v_Chooser = new JFileChooser();
        	    
        	    v_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        	    
        	    // The chooser offers only the import filter, with no all-files entry.
        	    v_Chooser.setAcceptAllFileFilterUsed(false);
        	    
        	    // The filter accepts the extensions HTM, properties and HTML.
        	    ExtensionFileFilter v_HTMFilter = 
        	        new ExtensionFileFilter("HTM");
        	    v_HTMFilter.addExtension("properties");
        	    v_HTMFilter.addExtension("HTML");
        	    v_HTMFilter.setDescription("Import File");
        	   
        	    v_Chooser.addChoosableFileFilter(v_HTMFilter);
        	    
        	    File v_File = new File(settingsPanel.filterText);
        	    // The remembered path is applied when it is empty or exists on disk. A path that
        	    // no longer exists is ignored, and the chooser keeps its own start directory.
        	    if ((settingsPanel.filterText == null) || (settingsPanel.filterText.length() == 0) || v_File.exists()) {
        	        v_Chooser.setCurrentDirectory(v_File);
        	    }
        	    
        	    // Cancelling or closing the chooser ends the action with nothing changed.
        	    int v_Result = v_Chooser.showOpenDialog(AdminTool.getInstance());
        	    if (v_Result == JFileChooser.APPROVE_OPTION) {
	                File v_SelectedFile = v_Chooser.getSelectedFile();
	                try {
	                    // The settings service checks the file's version here, before the user is
	                    // asked; a version it cannot read ends in the error below.
	                    actions.settingsPanel.settingsService.importFile(v_SelectedFile);

                        // The file is parsed twice with different arguments: 1 to 8 gives a
                        // Configuration used to collect the keys, and 1 to 2 gives a
                        // SettingsSource that supplies each key's value further down.
                        Configuration v_IniSettings = TraderSettingsImporter.loadSettings(
                            v_SelectedFile, 1, 8);
                        SettingsSource v_ValueSettings = TraderSettingsImporter.loadSettings(
                            v_SelectedFile, 1, 2);
                        
                        Set v_Keys = null;
                        // A ConfigurationException while collecting keys does not stop the import.
                        // It is kept, v_Keys stays null, and the later steps switch to a local
                        // fallback: values are applied on screen and marked changed, but not
                        // imported through the service.
                        ConfigurationException v_Error = null;
                        try {
                            v_Keys = DictionaryUtils.collectSettingKeys(v_IniSettings);
                        }
                        catch (ConfigurationException e) {
                            v_Error = e;
                        }
                        
                        OptionDialog v_Dlg = new OptionDialog(
                        		actions.settingsPanel.frame, 
                            "Import Settings",
                            "Are you sure you want to overwrite all current settings " +
                            "from file " +  v_SelectedFile.getName() + "?",
                            JOptionPane.YES_NO_OPTION);
                        int v_DialogResult = v_Dlg.promptChoice();
                        // With a yes/no dialog, Yes returns 0, the same value as OK_OPTION, so
                        // only Yes goes on. Declining leaves the panel and filterText as they
                        // were.
                        if (v_DialogResult != JOptionPane.OK_OPTION) {
                            return;
                        }
                        
                        String v_Path = v_SelectedFile.getAbsolutePath();
                        int v_LastSlash = v_Path.lastIndexOf(File.separator);
                        // The folder is kept with its trailing separator, for example
                        // /data/cfg/a.properties becomes /data/cfg/. With no separator,
                        // lastIndexOf gives -1 and the result is an empty string.
                        actions.settingsPanel.filterText = v_Path.substring(0, v_LastSlash + 1);
                        actions.settingsPanel.settingsService.importFile(v_SelectedFile);
                        // The panel is reset before any imported value is applied.
                        actions.settingsPanel.resetToDefaults(false);
                        
                        List v_ChangedKeys = null;
                        // With a valid key set, the settings service imports the file for this
                        // group and returns the keys it changed. Otherwise the changed keys come
                        // from the value source alone.
                        if (v_Error == null) {
                            v_ChangedKeys = actions.settingsPanel.settingsService.importSettings(
                                v_SelectedFile,
                                actions.settingsPanel.group.getTraderGroupDescription(),
                                v_Keys,
                                true);
                        }
                        else {
                            v_ChangedKeys = TraderSettingsImporter.collectKeys(v_ValueSettings, v_Keys);
                        }
                        // For each changed key, the rows are searched linearly by key name, and
                        // only the first matching node is updated. If rows is null, no node is
                        // updated, but the repaint and tab refresh below still run.
                        if (actions.settingsPanel.rows != null) {
                            for (Iterator iter = v_ChangedKeys.iterator(); iter.hasNext();) {
                                TraderINIKey v_Key = (TraderINIKey) iter.next();
                                String v_KeyName = v_Key.getKeyName();
                                for (Iterator iter2 = actions.settingsPanel.rows.iterator(); iter2.hasNext();) {
                                    TreeItem v_I = (TreeItem) iter2.next();
                                    if (v_I instanceof KeySettingNode) {
                                        KeySettingNode v_Node = (KeySettingNode) v_I;
                                        if (((TraderINIKey) v_Node.getUserObject()).getKeyName().equals(v_KeyName)) {
                                            // A key missing from the value source yields null,
                                            // which is passed to applyValue as it is.
                                            String v_Value = (String)v_ValueSettings.getValue(String.class, v_KeyName, null);
                                            v_Node.applyValue(v_Value);
                                            // In the fallback path nothing was saved by the
                                            // service, so each key is recorded as a pending change
                                            // for the user to save.
                                            if (v_Error != null) {
                                            	actions.settingsPanel.changedKeys.add(v_Key);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        actions.settingsPanel.tree.repaint();
                        // Other tabs are refreshed and reset after the import, because the group's
                        // settings may have changed.
                        AdminTool.refreshTabs();
                        AdminTool.resetTabs();
                        
                        if (v_Error != null) {
                            // In the fallback path every changed key is marked, including keys
                            // with no matching row. The warning tells the user to correct the
                            // problem and then save.
                            actions.settingsPanel.changedKeys.addAll(v_ChangedKeys);

                            StringBuilder b = new StringBuilder();
                            b.append("The supplied configuration file was not saved ");
                            b.append("due to the following problem:\n");
                            b.append(v_Error.getMessage());
                            b.append("\n\nPlease correct this and then save\n");
                            DictionaryUtils.showMessage(AdminTool.getInstance(), 
                                b.toString(), "Warning", JOptionPane.WARNING_MESSAGE);
                        }
                        else {
                        	actions.settingsPanel.showImportSuccess();
                        }
	                }
	                catch (com.obvevex.ostp.clientserver.exception.DatabaseGatewayException e) {
	                    // The catch blocks are checked in order: a DatabaseGatewayException is
	                    // reported as an unsupported file type with its extension, a
	                    // NumberFormatException as an unsupported export version, and anything
	                    // else as a generic import failure.
	                    String v_Ext = ExtensionFileFilter.getExtension(v_SelectedFile);
                        DictionaryUtils.showMessage(AdminTool.getInstance(), 
                            "Unsupported file type " + v_Ext,
                            "Error", JOptionPane.ERROR_MESSAGE);
	                }
	                catch (NumberFormatException e) {
                        DictionaryUtils.showMessage(AdminTool.getInstance(), 
                            "Unsupported export file version",
                            "Error", JOptionPane.ERROR_MESSAGE);
	                }
	                catch (Exception e) {
	                    AdminTool.showError("Error", "Failed to import file", e);
	                }
        	    }
        }
        else if (p_Event.getActionCommand().equals("BUTTON_IMPORT_GROUP")) {
            importFromGroup();
        }
        else if (p_Event.getActionCommand().equals("BUTTON_EXPORT")) {
        	TraderSettingsActions actions = this;
            	try {
	                // TreeMaps keep the changed and unchanged keys in sorted key order in the
	                // file. The HashSets give no set order for connections or configs.
	                TreeMap v_ChangedKeys = new TreeMap(), 
	                    v_UnchangedKeys = new TreeMap();
	                Set v_Connections = new HashSet(),
	                    v_FailOverConfigs = new HashSet(),
	                    v_PriceConfigs = new HashSet();
	                // collectSettings may throw a ConfigurationException. That is caught at the
	                // end, and export stops before any dialog opens.
	                actions.settingsPanel.collectSettings(v_ChangedKeys, v_UnchangedKeys, 
	                    v_Connections, v_FailOverConfigs, v_PriceConfigs);
	                
	                // Confirm filename
	                String v_Date = DateFormats.formatDate(
	                    "yyyyMMdd_HHmmss", new Date());
	                
	                JFileChooser v_Chooser = new JFileChooser();

	                v_Chooser.setAcceptAllFileFilterUsed(false);
	                v_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	                
	                ExtensionFileFilter v_Filter = new ExtensionFileFilter(
	                    "properties");
	                v_Filter.setDescription("Properties File");
	                
	                v_Chooser.addChoosableFileFilter(v_Filter);
	                
	                // The suggested name is the group description, a hyphen, then the timestamp
	                // from the line above. The same timestamp is written into the file header.
	                String v_FileName = actions.settingsPanel.group.getTraderGroupDescription() + "-" +
	                	v_Date;
	                
	                // filterText, when set by an import or export, ends with a separator, so
	                // simple concatenation places the name in that folder.
	                File v_File = new File(
	                		actions.settingsPanel.filterText +  v_FileName);
	                
	                // The suggested file is set only when no folder is remembered or when its
	                // folder still exists.
	                if ((actions.settingsPanel.filterText == null) || (actions.settingsPanel.filterText.length() == 0) || 
	                        ((v_File.getParentFile() != null) && v_File.getParentFile().exists())) {
	                        v_Chooser.setSelectedFile(v_File);
	                }
	                
	                int v_Result = v_Chooser.showSaveDialog(AdminTool.getInstance());
	                boolean v_Proceed = true;
	                if (v_Result == JFileChooser.APPROVE_OPTION) {
	                    File v_SelectedFile = v_Chooser.getSelectedFile();
	                    
	                    // An extension other than properties (in any case) is kept, and
	                    // .properties is appended after it. For example, a.txt becomes
	                    // a.txt.properties and a.PROPERTIES is kept as it is. A name with no
	                    // extension also gets .properties.
	                    String v_Ext = ExtensionFileFilter.getExtension(v_SelectedFile);
	                    if (v_Ext != null) {
	                        if (!Checks.equalsIgnoreCase(v_Ext, 
	                                "PROPERTIES")) {
	                            File v_NewFile = new File(
	                                v_SelectedFile.getAbsolutePath() +
	                                ".properties");
	                            v_SelectedFile = v_NewFile;
	                        }
	                    }
	                    else {
                            File v_NewFile = new File(
                                    v_SelectedFile.getAbsolutePath() +
                                    ".properties");
                                v_SelectedFile = v_NewFile;                 
	                    }
	                    if (v_SelectedFile.exists()) {
                            int v_Option = DictionaryUtils.showConfirm(
                                    AdminTool.getInstance(), 
                                "Overwrite existing file " +
                                v_SelectedFile.getAbsolutePath() + "?", 
                                "Confirm", JOptionPane.OK_OPTION);
	                        // Any answer other than OK cancels the export, and the existing file
	                        // stays as it was.
	                        if (v_Option != JOptionPane.OK_OPTION) {
	                            v_Proceed = false;
	                        }
	                    }
	                    if (v_Proceed) {
	                        actions.exportSettings(v_Date, v_SelectedFile, v_ChangedKeys, v_UnchangedKeys,
	                            v_Connections, v_FailOverConfigs, v_PriceConfigs);
	                    }
	                }
            	} catch (ConfigurationException p_E) {
            		DictionaryUtils.showMessage(AdminTool.getInstance(), 
                        "Cannot export due to Invalid Configuration\nReason: " + 
            		    		p_E.getMessage(),
            		    "Error", JOptionPane.ERROR_MESSAGE);
            		return;
            	}
        }
        else if (p_Event.getActionCommand().equals("EXPAND_ALL")) {
            // Both tree commands act on every node at once.
            settingsPanel.tree.setAllExpanded(true);
        }
        else if (p_Event.getActionCommand().equals("COLLAPSE_ALL")) {
        	settingsPanel.tree.setAllExpanded(false);
        }
    }

    /**
     * Copies all settings from another group into the current group on the server, after the user
     * picks a group and confirms, then reloads the current group into the panel.
     */
    private void importFromGroup() {
        // Create list of groups
        TreeSet v_Groups = new TreeSet(new ToStringComparator());
        EventList v_GroupList = AdminTool.getTraderGroups();
        // One group or none counts as nothing to import from.
        if (v_GroupList.size() <= 1) {
            DictionaryUtils.showMessage(AdminTool.getInstance(), 
                "No groups found", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        for (Iterator iter = v_GroupList.iterator(); iter.hasNext();) {
            TraderGroup v_Group = (TraderGroup) iter.next();
            // The current group is left out by comparing ids. The TreeSet sorts the rest by
            // toString, so groups with the same toString text collapse into one entry.
            if (v_Group.getTraderGroupId() != settingsPanel.group.getTraderGroupId()) {
                v_Groups.add(v_Group);
            }
        }
        
        // The first group in sort order is preselected; a null result means the user cancelled.
        Object v_o = DictionaryUtils.showInput(AdminTool.getInstance(), 
            "Select a group to import from:",
            "Import From Group", JOptionPane.QUESTION_MESSAGE,
            null, v_Groups.toArray(), v_Groups.first());
        
        if (v_o != null) {
            TraderGroup v_Group = (TraderGroup) v_o;
            OptionDialog v_Dlg = new OptionDialog(
            		settingsPanel.frame,
                "Import Settings",
                "Are you sure you want to overwrite all current settings " +
                "using group " +  v_Group.getTraderGroupDescription() + "?",
                JOptionPane.YES_NO_OPTION);
            
            int v_DialogResult = v_Dlg.promptChoice();
            if (v_DialogResult == JOptionPane.OK_OPTION) {
                try {
                    // The server copies the settings from the chosen group into the current one.
                    // Reloading the current group afterwards shows the copied values. Any failure
                    // in these steps gets a single generic error message.
                    AdminTool.getStaticDataServer().copyUserSettings(
                        v_Group.getTraderGroupDescription(),
                        settingsPanel.group.getTraderGroupDescription());
                    settingsPanel.loadGroup(settingsPanel.group);
                    settingsPanel.tree.revalidate();
                    settingsPanel.tree.repaint();
                    settingsPanel.showImportSuccess();
                }
                catch (Exception e) {
                    AdminTool.showError("Error", "Failed to import from group", e);
                }
            }
        }
    }

    /**
     * Writes the export file in this order: a header, the changed keys (section 1), connections
     * and their props (2, 3), fail-over configs and props (4, 5), price-service configs and props
     * (6, 7), and the unchanged keys (8). It also remembers the file's folder in filterText. Any
     * exception is shown as an export error and can leave a partly written file. The writer is
     * closed in finally.
     */
    private void exportSettings(String p_Date, File p_File, Map p_ChangedKeys, Map p_UnchangedKeys,
    		Set p_Connections, Set p_FailOverConfigs, Set p_PriceConfigs) {
        BufferedWriter v_Writer = null;
        try {
            String v_Path = p_File.getAbsolutePath();
            int v_LastSlash = v_Path.lastIndexOf(File.separator);
            settingsPanel.filterText = v_Path.substring(0, v_LastSlash + 1);
            
            if (!p_File.exists()) {
                p_File.createNewFile();
            }
            v_Writer = new BufferedWriter(new FileWriter(p_File));
            
            // Write file header comments
            v_Writer.write("# Export Version:");
            v_Writer.newLine();
            v_Writer.write("#");
            v_Writer.write(" ");
            v_Writer.write("1.0");
            v_Writer.newLine();
            v_Writer.write("#");
            v_Writer.newLine();
            v_Writer.write("#");
            v_Writer.write(" Group ");
            v_Writer.write(settingsPanel.group.getTraderGroupDescription());
            v_Writer.newLine();
            v_Writer.write("#");
            v_Writer.write(" By ");
            v_Writer.write(AdminTool.getUserName());
            v_Writer.write(" on ");
            v_Writer.write(p_Date);
            v_Writer.newLine();
            v_Writer.write("#");
            v_Writer.newLine();
            
            // Changed keys
            v_Writer.write("#");
            v_Writer.write(" Changed Keys");
            v_Writer.newLine();
            // Section 1 is written here without writeSectionHeader, so it has none of that
            // method's blank lines and "#" lines.
            v_Writer.write(TraderSettingsImporter.sectionHeader(1));
            v_Writer.newLine();
            for (Iterator iter = p_ChangedKeys.keySet().iterator(); iter.hasNext();) {
                String v_Key = (String) iter.next();
                v_Writer.write(v_Key);
                v_Writer.write("=");
                String v_Value = (String) p_ChangedKeys.get((v_Key));
                // Each backslash is doubled so a properties reader reads back a single one; for
                // example C:\x is written as C:\\x. Other characters are written as they are. A
                // null value makes replace throw, which ends in the generic error below.
                v_Value = v_Value.replace("\\","\\\\");
                v_Writer.write(v_Value);
                v_Writer.newLine();
            }

            // Connections
            writeSectionHeader(v_Writer, 2);
            // Connections are walked twice in the same set order: names and types here, then every
            // prop in section 3.
            for (Iterator iter = p_Connections.iterator(); iter.hasNext();) {
                GLConnection v_Connection = (GLConnection) iter.next();
                v_Writer.write(v_Connection.getName());
                v_Writer.write("=");
                v_Writer.write(v_Connection.getType());
                v_Writer.newLine();
            }
            
            // Connection Props
            writeSectionHeader(v_Writer, 3);
            for (Iterator iter = p_Connections.iterator(); iter.hasNext();) {
                GLConnection v_Connection = (GLConnection) iter.next();
                KeyValuePairStrings[] v_Props = v_Connection.getProps();
                for (int i = 0; i < v_Props.length; i++) {
                    KeyValuePairStrings v_Pair = v_Props[i];
                    v_Writer.write(v_Pair.getKey());
                    v_Writer.write("=");
                    // A null prop value is written as an empty value.
                    v_Writer.write(v_Pair.getValue() == null ? "" : v_Pair.getValue());
                    v_Writer.newLine();
                }
            }
            
            // FailOver Configs
            writeSectionHeader(v_Writer, 4);
            for (Iterator iter = p_FailOverConfigs.iterator(); iter.hasNext();) {
                FailOverConfig v_FailConfig = (FailOverConfig) iter.next();
                v_Writer.write(v_FailConfig.getName());
                v_Writer.write("=");
                v_Writer.write(v_FailConfig.getType());
                v_Writer.newLine();
            }

            // FailOver Props
            writeSectionHeader(v_Writer, 5);
            for (Iterator iter = p_FailOverConfigs.iterator(); iter.hasNext();) {
                FailOverConfig v_FailOverConfig = (FailOverConfig) iter.next();
                KeyValuePairStrings[] v_Props = v_FailOverConfig.getProps();
                for (int i = 0; i < v_Props.length; i++) {
                    KeyValuePairStrings v_Pair = v_Props[i];
                    v_Writer.write(v_Pair.getKey());
                    v_Writer.write("=");
                    v_Writer.write(v_Pair.getValue() == null ? "" : v_Pair.getValue());
                    v_Writer.newLine();
                }
            }
            
            // PriceService Configs
            writeSectionHeader(v_Writer, 6);
            for (Iterator iter = p_PriceConfigs.iterator(); iter.hasNext();) {
                PriceServiceConfig v_PriceConfig = (PriceServiceConfig) iter.next();
                v_Writer.write(v_PriceConfig.getName());
                v_Writer.write("=");
                // Each price-service config is written with a single space as its value.
                v_Writer.write(" ");
                v_Writer.newLine();
            }
            
            // PriceService Props
            writeSectionHeader(v_Writer, 7);
            for (Iterator iter = p_PriceConfigs.iterator(); iter.hasNext();) {
                PriceServiceConfig v_Config = (PriceServiceConfig) iter.next();
                PriceServiceConfigItem[] v_Items = v_Config.getConfigItems();
                for (int i = 0; i < v_Items.length; i++) {
                    // Item names are looked up by the same index i used for the items array.
                    v_Writer.write(v_Config.getConfigItemName(i));
                    v_Writer.write("=");
                    v_Writer.write(v_Items[i].getDatabaseString());
                    v_Writer.newLine();
                }
            }
            
            // Non Changed Keys
            writeSectionHeader(v_Writer, 8);
            for (Iterator v_Iterator = p_UnchangedKeys.keySet().iterator(); v_Iterator.hasNext();) {
                String v_Key = (String) v_Iterator.next();
                v_Writer.write(v_Key);
                v_Writer.write("=");
                String v_Value = (String) p_UnchangedKeys.get((v_Key));
                v_Value = v_Value.replace("\\","\\\\");
                v_Writer.write(v_Value);
                v_Writer.newLine();
            }
            
            // The success message is shown before the writer is closed in finally, so an error
            // while closing appears after it.
            StringBuilder b = new StringBuilder();
            b.append(settingsPanel.group.getTraderGroupDescription());
            b.append(" successfully exported to file\n");
            b.append(p_File.getAbsolutePath());
            DictionaryUtils.showMessage(AdminTool.getInstance(), 
                b.toString(), "Success", JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception e) {
            AdminTool.showError("Error", "Failed to export setttings", e);
        }
        finally {
            try {
                if (v_Writer != null) {
                    v_Writer.close();
                }
            }
            catch (IOException p_E) {
                // A failure while closing gets its own error message, separate from any error
                // during writing.
                AdminTool.showError("Error", "Failed to close export file", p_E);
            }
        }
    }
    
    /**
     * Writes three blank lines, a "#" line, a label line, then the importer's header for the
     * section number. Numbers without a label here, such as 1, get an empty line where the label
     * would be.
     */
    private static void writeSectionHeader(BufferedWriter p_Writer, int p_Section) throws IOException {
        p_Writer.newLine();
        p_Writer.newLine();
        p_Writer.newLine();
        p_Writer.write("#");
        p_Writer.newLine();
        switch (p_Section) {
            case 2:
                p_Writer.write("# Connections");
                break;
            case 3:
                 p_Writer.write("# Connection Props");
                 break;
            case 4:
                 p_Writer.write("# Fail Over Configs");
                 break;
            case 5:
                 p_Writer.write("# Fail Over Props");
                 break;
            case 6:
                 p_Writer.write("# Price Service Configs");
                 break;
            case 7:
                 p_Writer.write("# Price Service Props");
                 break;
            case 8:
                 p_Writer.write("# Unchanged Keys");
                 break;
            default:
                 break;
        }
        p_Writer.newLine();
        p_Writer.write(TraderSettingsImporter.sectionHeader(p_Section));
        p_Writer.newLine();
    }
}
