/*
 * Section row that always reports itself as not expandable; the settings panel builds one for the
 * last section in its list.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.TraderINISection;

final class LastSectionNode extends SectionNode {
    LastSectionNode(TraderSettingsPanel panel, TraderINISection section) {
        super(section);
    }
    
    @Override
    public final boolean isExpandable() {
        return false;
    }
};
