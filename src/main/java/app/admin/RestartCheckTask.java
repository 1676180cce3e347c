/*
 * Decides, after the update checks, whether to hand over to an external batch script that replaces
 * the running files. It reads the current and cached executable and runtime locations from the
 * context, and does nothing when neither cached item is set. Otherwise it fills the placeholders
 * of the bundled update-launcher.bat, including this process's id, and writes the result as a new
 * file in the day's log folder. It then starts the script and, if asked, exits this process with
 * code 0 so the script can replace files still in use.
 */
package app.admin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.ProcessExit;

public final class RestartCheckTask extends BaseTask {

    private final AppConfig app;

    private final boolean shutdownAfterLaunch;

    /**
     * When true, the runtime placeholders are filled as well as the executable ones.
     */
    private final boolean includeJre;

    public RestartCheckTask(final AppConfig app, final boolean shutdownAfterLaunch, final boolean includeJre) {
        super("Restart Check");
        DictionaryUtils.requireNonNull(app);
        this.app = app;
        this.shutdownAfterLaunch = shutdownAfterLaunch;
        this.includeJre = includeJre;
    }

    @Override
    protected final boolean doExecute(
            final AttributeMap context,
            final ProgressListener progressListener) throws IOException {
        File jreDirCurrent = context.getFile("CONTEXT_JRE_DIR_DEPLOY");
        File jreDirNew = context.getFile("CONTEXT_JRE_DIR_CACHE");
        File exeFileCurrent = context.getFile("CONTEXT_EXE_DEPLOY");
        File exeFileNew = context.getFile("CONTEXT_EXE_CACHE");

        logger.info("update called");
        logger.info("jreDirCurrent: " + Sanitizer.encodeForLog(jreDirCurrent));
        logger.info("jreDirNew: " + Sanitizer.encodeForLog(jreDirNew));
        logger.info("exeFileCurrent: " + Sanitizer.encodeForLog(exeFileCurrent));
        logger.info("exeFileNew: " + Sanitizer.encodeForLog(exeFileNew));

        // The current executable is required in every case, even when only the runtime changed.
        DictionaryUtils.requireNonNull(exeFileCurrent);
        // Both cached entries being null means the earlier tasks recorded nothing new.
        if (jreDirNew == null && exeFileNew == null) {
            // there is no update to save; just launch
            logger.info("no updates");
        } else {
            logger.info("calling launchUpdateProcess");
            if (includeJre) {
                launchJavaUpdateProcess(jreDirCurrent, jreDirNew, exeFileCurrent, exeFileNew);
            } else {
                launchExeUpdateProcess(exeFileCurrent, exeFileNew);
            }
            logger.info("after launchUpdateProcess");

            if (shutdownAfterLaunch) {
                logger.info("shutting down to allow update to finish");
                // This runs only after launch returns, so the script has already started and
                // carries on after the exit.
                ProcessExit.terminate(0);
            }
        }
        return true;
    }

    private void launchJavaUpdateProcess(final File jreFileCurrent,
                                         final File jreDirNew,
                                         final File exeFileCurrent,
                                         final File exeFileNew) throws IOException {
        logger.info("starting process - start");
        ProcessLauncher launcher = new ProcessLauncher(app, "update-launcher");
        Path scriptFile = launcher.logFile(".bat");
        logger.info("temp launcher update bat file: " + scriptFile);
        String text = FileUtil.readResourceText("launcher/update-launcher.bat");

        String directory = text.replace("@WAIT_PID@", DictionaryUtils.getProcessId());
        directory = directory.replace("@CURRENT_DIR_JAVA@", ProcessLauncher.quotePath(jreFileCurrent, null));
        // A missing new runtime or executable is written as x so the placeholder still gets a
        // token. The current paths must be non-null, or quotePath throws.
        directory = directory.replace("@NEW_DIR_JAVA@", ProcessLauncher.quotePath(jreDirNew, "x"));
        String content = directory.replace("@CURRENT_FILE_EXE@", ProcessLauncher.quotePath(exeFileCurrent, null));
        content = content.replace("@NEW_FILE_EXE@", ProcessLauncher.quotePath(exeFileNew, "x"));

        // CREATE_NEW makes the write fail if that file already exists, e.g. two launches in the
        // same second.
        java.nio.file.Files.write(scriptFile, content.getBytes(StandardCharsets.US_ASCII), StandardOpenOption.CREATE_NEW);

        launcher.launch(scriptFile);
    }

    /**
     * Same steps as launchJavaUpdateProcess, but the runtime placeholders are left in the template
     * text unreplaced.
     */
    private void launchExeUpdateProcess(final File exeFileCurrent, final File exeFileNew) throws IOException {
        logger.info("starting process - start");
        ProcessLauncher launcher = new ProcessLauncher(app, "update-launcher");
        Path scriptFile = launcher.logFile(".bat");
        logger.info("temp launcher update bat file: " + scriptFile);
        String text = FileUtil.readResourceText("launcher/update-launcher.bat");

        String directory = text.replace("@WAIT_PID@", DictionaryUtils.getProcessId());
        String content = directory.replace("@CURRENT_FILE_EXE@", ProcessLauncher.quotePath(exeFileCurrent, null));
        content = content.replace("@NEW_FILE_EXE@", ProcessLauncher.quotePath(exeFileNew, "x"));

        java.nio.file.Files.write(scriptFile, content.getBytes(StandardCharsets.US_ASCII), StandardOpenOption.CREATE_NEW);

        launcher.launch(scriptFile);
    }
}
