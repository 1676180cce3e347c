/*
 * Checks the installed Java runtime against a list of accepted checksums. validate computes a
 * checksum over the canonical Java home directory and logs how long that took. It then reads the
 * accepted values from the resource valid-java-digests.txt and logs either success or a warning. A
 * mismatch is only logged: validate neither throws nor stops startup because of it.
 */
package com.quarenia.trader.sso.client.app;

import app.admin.Checks;
import app.admin.LineReader;
import app.admin.PathResolver;
import app.admin.Stopwatch;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DigestValidator {
    
    private static final Logger logger = LoggerFactory.getLogger(DigestValidator.class);
    
    private DigestValidator() {
    }
    
    public static void validate() throws IOException, NoSuchAlgorithmException {
        final PathResolver pathResolver = new PathResolver();
        // The canonical form resolves relative parts and links, so the same installation is
        // checked as the same directory however the Java home path is given.
        final File javaDirectory = new File(pathResolver.getJavaHome()).getCanonicalFile();
        final String digest;
        
        {
            final Stopwatch timer = new Stopwatch().start();
            digest = DictionaryUtils.computeDirectoryChecksum(javaDirectory);
            logger.info("digest time: " + timer.stop().formatElapsed());
        }
        
        final List<String> acceptedDigests = new ArrayList<>();
        // Each line the reader delivers becomes one accepted digest; the line index argument is
        // ignored.
        new LineReader(true, "#", StandardCharsets.UTF_8.name()).readResource("valid-java-digests.txt", (i, line) -> acceptedDigests.add(line)); 
        
        if (Checks.containsItem(acceptedDigests, digest)) {
            logger.info("java validation success: [" + digest + "] - " + javaDirectory);
        }
        else {
            logger.warn("java validation failed: [" +  digest + "] - " + javaDirectory);
        }
    }
}
