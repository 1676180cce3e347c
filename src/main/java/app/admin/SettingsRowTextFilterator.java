package app.admin;

import ca.odell.glazedlists.TextFilterator;

import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.swing.tree.TreeItem;

import java.util.List;

final class SettingsRowTextFilterator implements TextFilterator {
    SettingsRowTextFilterator(TraderSettingsPanel panel) {
        super();
    }
    
    @Override
    public final void getFilterStrings(List filterStrings, Object element){
        TreeItem row = (TreeItem)element;
        TreeItem[] children = row.getChildren();
        if(children != null) {
        	for(TreeItem child : children) {
        		if(child instanceof KeySettingNode) {
        			KeySettingNode node = (KeySettingNode)child;
        			filterStrings.add(((TraderINIKey)node.getUserObject()).getKeyName().replace(" ", "\u0000"));
        			filterStrings.add(((TraderINIKey)node.getUserObject()).getKeyDescription().replace(" ", "\u0000"));
        			if(((TraderINIKey)node.getUserObject()).getValue() != null) {
        				filterStrings.add(((TraderINIKey)node.getUserObject()).getValue().replace(" ", "\u0000"));
        			}
        		}
        	}
        } else {
        	if(row instanceof KeySettingNode) {
        		KeySettingNode node = (KeySettingNode)row;
        		filterStrings.add(((TraderINIKey)node.getUserObject()).getKeyName().replace(" ", "\u0000"));
        		filterStrings.add(((TraderINIKey)node.getUserObject()).getKeyDescription().replace(" ", "\u0000"));
        		if(((TraderINIKey)node.getUserObject()).getValue() != null) {
        			filterStrings.add(((TraderINIKey)node.getUserObject()).getValue().replace(" ", "\u0000"));
        		}
        	}
        }
    }

            
}
