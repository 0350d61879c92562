package com.dralatix.addonss;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import catalogue.CatalogueServer;

/**
 * Starts the catalogue server stand-in before any test (a surefire listener, so before Robolectric
 * creates the app): it serves a copy of stubs/catalogue, named by the catalogue.root property, and
 * catalogue.url points the app at it.
 */
public class CatalogueHost extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        Path source = Path.of("stubs/catalogue");
        Path root = Files.createTempDirectory("catalogue");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = root.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        CatalogueServer server = new CatalogueServer(root.toFile());
        System.setProperty("catalogue.url", server.start());
        System.setProperty("catalogue.root", root.toString());
    }
}
