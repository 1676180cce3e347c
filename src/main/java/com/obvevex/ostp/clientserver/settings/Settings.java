package com.obvevex.ostp.clientserver.settings;

import java.io.Serializable;

/**
 * Base of the saved settings of a module (window, allocation profiles, bulk preferences...),
 * tagged with the module's name.
 */
public class Settings implements Serializable {

    private static final long serialVersionUID = -1052393744718925136L;

    private String moduleName;

    /**
     * There is no getter here, so the name is only carried as serialized state.
     */
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
