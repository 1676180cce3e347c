/*
 * Collects, once at construction, everything that refers to a given connection. That means the
 * non-system trader groups whose INI keys name it, and the other connection configs that report it
 * as used. Key types are filled in from a cache keyed by key name. A key counts only when its
 * cached type equals the connection's getTraderINIKey and its value equals the connection's name.
 * Results are read back as sets through the two getters.
 */
package com.obvevex.ostp.clientserver.failover;

import app.admin.Checks;

import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderGroupWithKeys;
import com.obvevex.ostp.clientserver.user.TraderINIKey;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ConnectionUsageIndex {

    private Set traderGroups; 
    private Set connectionObjects;
    
	public ConnectionUsageIndex(ConnectionObjectConfig connection, ConnectionObjectConfig[] connectionConfigs, TraderGroupWithKeys[] groups, Map traderINIKeysCache) {
	    populate(connection, connectionConfigs, groups, traderINIKeysCache);
	}
	
	private void populate(ConnectionObjectConfig connection, ConnectionObjectConfig[] connectionConfigs, TraderGroupWithKeys[] groups, Map traderINIKeysCache) {
	    traderGroups = new HashSet();
	    connectionObjects = new HashSet();
	    
	    for (TraderGroupWithKeys traderGroup : groups) {
	        TraderGroup tg = traderGroup.getTg();
	        if(!isSystemGroup(tg)) { 
	            TraderINIKey[] iniKeys = traderGroup.getKeys();
    	        for(TraderINIKey iniKey : iniKeys) {
    	            TraderINIKey tmpKey = (TraderINIKey)traderINIKeysCache.get(iniKey.getKeyName());
    	            if(tmpKey != null) { 
    	                // Copies the cached type onto the group's own key, so the caller's
    	                // TraderINIKey objects are updated even when they do not match.
    	                iniKey.setKeyTypeID(tmpKey.getKeyTypeID());
    	                if (tmpKey!=null) {
    	                    if(tmpKey.getKeyTypeID() == connection.getTraderINIKey()) {
    	                        if(iniKey.getValue() != null && iniKey.getValue().equals(connection.getName())) {
    	                            traderGroups.add(new TraderGroupWithKeys(tg, iniKeys));
    	                        }
    	                    }
    	                }
    	            }
    	        }
	        }
	    }
	    
	    // A null or empty array leaves connectionObjects empty.
	    if(Checks.isNotEmpty(connectionConfigs)) {
	        for(ConnectionObjectConfig config : connectionConfigs) {
	            if (config.isConnectionObjectUsed(connection))
	                connectionObjects.add(config);
	        }
	    }
    }
	
	/**
	 * Exact, case-sensitive match of the group description against TraderGroup.systemGroups.
	 */
	private static boolean isSystemGroup(TraderGroup g){
		boolean result = false;
    	for (String name: TraderGroup.systemGroups){
    		if (g.getTraderGroupDescription().equals(name)){
    			result = true;
    			break;
    		}
    	}
    	return result;
    }
	
	public final Set getTraderGroups(){
		return traderGroups;
	}
	
	public final Set getConnectionObjects(){
	    return connectionObjects;
	}
}
