/*
 * Builds a composite task that runs an update check and then a download into a deploy location.
 * The AppConfig constructor targets the application executable file. The four-argument constructor
 * targets the runtime directory and then appends a zip extraction whose output is stored under
 * destinationKey.
 */
package app.admin;

import java.io.File;

import com.syvaren.dictionary.util.DictionaryUtils;

public class DeploymentGroup extends CompositeTask {

    public DeploymentGroup(String name, String baseName, File deployFile, boolean isDir, String downloadKey) {
        super(name);
        addTask(new UpdateCheckTask(baseName, deployFile, isDir));
        addTask(new DownloadToFileTask(baseName, deployFile, downloadKey));
    }

    public DeploymentGroup(AppConfig config, AttributeMap context) {
        this("Application Binaries",
                config.getBaseName(),
                context.getFile("CONTEXT_EXE_DEPLOY"),
                false,
                "CONTEXT_EXE_CACHE");
    }

    public DeploymentGroup(String name, AttributeMap context, String baseName, String destinationKey) {
        // this(...) must come first, so name is only validated afterwards. The group name passed
        // up is the fixed "Java Runtime", not name.
        this("Java Runtime", baseName, context.getFile("CONTEXT_JRE_DIR_DEPLOY"), true, "WRITE_FILE");
        DictionaryUtils.requireVisibleText(name);
        addTask(new ExtractZipTask("Extract Java Runtime", destinationKey));
    }
}
