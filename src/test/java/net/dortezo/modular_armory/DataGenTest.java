/*
 * Runs data generation into a temporary directory and compares the result file by file with the
 * committed generated resources.
 */
package net.dortezo.modular_armory;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.Main;

class DataGenTest {
    /**
     * Maps each regular file's path relative to root, with backslashes turned into slashes so keys
     * match on any platform, to its text; the TreeMap keeps keys sorted.
     */
    private static Map<String, String> files(Path root) throws IOException {
        Map<String, String> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path file : walk.filter(Files::isRegularFile).toList())
                files.put(root.relativize(file).toString().replace('\\', '/'), Files.readString(file));
        }
        return files;
    }

    // A fresh data generation run through the example writes exactly the files committed under src/generated/resources.
    @Test
    void freshRunMatchesCommittedOutput(@TempDir Path out) throws Exception {
        TestHost.start();
        Main.main(new String[]{out.toString()});
        Map<String, String> fresh = files(out);
        Map<String, String> committed = files(Path.of("src/generated/resources"));
        // Each of these seven output kinds must have at least one fresh file, so the comparison
        // cannot pass with both trees empty.
        for (String kind : new String[]{"data/mattsmodulararmory/recipe/", "data/mattsmodulararmory/loot_table/blocks/",
                "data/mattsmodulararmory/tags/item/", "data/minecraft/tags/block/", "assets/mattsmodulararmory/blockstates/",
                "assets/mattsmodulararmory/models/block/", "assets/mattsmodulararmory/models/item/"})
            assertTrue(fresh.keySet().stream().anyMatch(name -> name.startsWith(kind)), kind);
        // Equal key sets catch missing and extra files before each committed file's text is
        // compared with the fresh one.
        assertEquals(committed.keySet(), fresh.keySet());
        committed.forEach((name, text) -> assertEquals(text, fresh.get(name), name));
    }
}
