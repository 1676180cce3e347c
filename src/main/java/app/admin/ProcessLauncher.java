/*
 * Runs a script through cmd /c with the application directory as the working directory. The
 * script's combined stdout and stderr go to a log file. logFile names files under logs/<yyyyMMdd>
 * using a prefix fixed at construction, so all files from one launcher share a timestamp.
 * RestartCheckTask also uses logFile to name the script itself.
 */
package app.admin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

import lombok.SneakyThrows;

public class ProcessLauncher {

    private static final Logger log = LoggerFactory.getLogger(ProcessLauncher.class);

    private final AppConfig app;
    private final String name;
    private final String logPrefix;

    public ProcessLauncher(final AppConfig app, final String name) {
        DictionaryUtils.requireNonNull(app);
        DictionaryUtils.requireVisibleText(name);
        this.app = app;
        this.name = name;
        String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        // Shaped like "<appName>-yyyyMMdd-HHmmss-" and captured once per instance.
        this.logPrefix = app.getAppName() + "-" + timestamp + "-";
    }

    public final Path logFile(String suffix) throws IOException {
        String datePattern = "yyyyMMdd";
        String dateStamp = new SimpleDateFormat(datePattern).format(new Date());
        String parentDirName = "logs/" + dateStamp;
        Path logDir = DictionaryUtils.getInstance().createDirectory(parentDirName);
        // Returns logDir/<prefix><name><suffix>. The day folder uses the date at call time while
        // the prefix uses construction time, so the two can differ across midnight.
        return logDir.resolve(logPrefix + name + suffix);
    }

    @SneakyThrows
    public final void launch(final Path scriptFile) throws IOException {
        log.info("starting process - start: " + scriptFile);
        // SneakyThrows lets this checked Exception escape without being declared.
        if (!Files.exists(scriptFile)) {
            throw new Exception("File does not exist: " + scriptFile.getFileName() + " - full path: " + scriptFile);
        }
        ProcessBuilder processBuilder = new ProcessBuilder();

        // The script path is quoted so that spaces survive cmd parsing.
        processBuilder.command("cmd", "/c", quotePath(scriptFile.toFile(), null));

        File directory = DictionaryUtils.getInstance().getDirectory();
        processBuilder.directory(directory);
        processBuilder.redirectErrorStream(true);
        Path logPath = logFile(".log");
        ProcessBuilder.Redirect redirect = ProcessBuilder.Redirect.to(logPath.toFile());
        log.info("redirecting out stream to: " + logPath);
        processBuilder.redirectOutput(redirect);
        // start does not wait: the process keeps running on its own, and its exit code is never
        // read.
        Process process = processBuilder.start();
        log.info("started update process: " + process);
    }

    /**
     * Returns the canonical path in double quotes, or def unquoted when file is null. A null file
     * with a null def throws a bare Exception.
     */
    @SneakyThrows
    public static String quotePath(File file, String def) throws IOException {
        String path;
        if (file == null) {
            if (def == null) {
                throw new Exception();
            }
            path = def;
        } else {
            path = "\"" + file.getCanonicalPath() + "\"";
        }
        return path;
    }
}
