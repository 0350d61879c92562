/*
 * Checks how launches sync the catalogue into Realm, using files under the folder named by the
 * catalogue.root system property. The first test changes the served utils version between launches
 * and restores the file in finally, so later tests see the original. The second hides both
 * catalogue files by renaming them. The Realm opened in setUp is queried after each launch.
 */
package com.dralatix.addonss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.data.objects.UtilsAddons;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Needs -Dcatalogue.root set; Path.of throws on a null first part.
     */
    private final Path pets = Path.of(System.getProperty("catalogue.root"), "files/owner/pets");
    private final Path utilsFile = pets.resolve("m_addons_utils.json");
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
        realm = Realm.getDefaultInstance();
    }

    private Set<String> addonIds() {
        return realm.where(Addon.class).findAll().stream().map(Addon::getIdUnique).collect(Collectors.toSet());
    }

    @Test
    public void laterLaunchesFetchUtilsAndRefetchAddonsOnNewVersion() throws Exception {
        AppHost.launch();
        Set<String> first = addonIds();
        assertEquals(7, first.size());

        AppHost.launch();
        // A relaunch at the same version keeps the same add-on ids and a single UtilsAddons row.
        assertEquals(first, addonIds());
        assertEquals(1, realm.where(UtilsAddons.class).findAll().size());

        String served = Files.readString(utilsFile);
        try {
            // replace matches only the exact text "version": "1" with one space. Any other
            // formatting changes nothing, and the assertions below fail.
            Files.writeString(utilsFile, served.replace("\"version\": \"1\"", "\"version\": \"2\""));
            AppHost.launch();
        } finally {
            Files.writeString(utilsFile, served);
        }
        assertEquals("2", realm.where(UtilsAddons.class).findFirst().getVersion());
        assertEquals(1, realm.where(UtilsAddons.class).findAll().size());
        Set<String> refetched = addonIds();
        assertEquals(7, refetched.size());
        // All 7 ids are new and none is shared with the first set, so the add-ons were replaced,
        // not merged.
        assertTrue(Collections.disjoint(first, refetched));
    }

    @Test
    public void nonOkReplyStoresNothing() throws Exception {
        Path addons = pets.resolve("m_addons.json");
        // With the files renamed, the catalogue server answers 404 for both, a non-OK reply.
        Files.move(addons, pets.resolve("m_addons.json.off"));
        Files.move(utilsFile, pets.resolve("m_addons_utils.json.off"));
        try {
            AppHost.launch();
        } finally {
            Files.move(pets.resolve("m_addons.json.off"), addons);
            Files.move(pets.resolve("m_addons_utils.json.off"), utilsFile);
        }
        assertEquals(0, realm.where(Addon.class).findAll().size());
        assertEquals(0, realm.where(UtilsAddons.class).findAll().size());
    }
}
