/*
 * Checks the app's file and device helpers under Robolectric. DeleteManager removes add-on files
 * from the Downloads/Addons folder. FileUtils creates folders under external storage and copies a
 * file with a media-scan broadcast. CheckAppExistence and AnotherAppSendingUtils find and open the
 * game, and PermissionsUtils follows the storage grant. setUp starts a fresh process and keeps the
 * application and the external storage root that the expected paths are built from.
 */
package com.dralatix.addonss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dralatix.addonss.downloader.DeleteManager;
import com.dralatix.addonss.utils.AnotherAppSendingUtils;
import com.dralatix.addonss.utils.CheckAppExistence;
import com.dralatix.addonss.utils.FileUtils;
import com.dralatix.addonss.utils.PermissionsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileHelpersTest {

    private Application app;
    private File storage;

    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
        app = AppHost.app();
        storage = Environment.getExternalStorageDirectory();
    }

    @Test
    public void deleteManagerDeletesOneOrAllDownloadedFiles() throws Exception {
        // DeleteManager works on this folder under external storage, so the test files are written
        // there.
        File folder = new File(storage, Environment.DIRECTORY_DOWNLOADS + "/Addons");
        folder.mkdirs();
        File[] files = {new File(folder, "cats.mcpack"), new File(folder, "dogs.mcpack"), new File(folder, "dogs.mcaddon")};
        for (File file : files) {
            Files.write(file.toPath(), new byte[] {1});
        }
        DeleteManager manager = new DeleteManager();
        // Only the exact name is removed: dogs.mcpack and dogs.mcaddon share a stem and both stay.
        // A missing name throws nothing.
        manager.deleteFromGallery("cats.mcpack");
        manager.deleteFromGallery("missing.mcpack");
        assertFalse(files[0].exists());
        assertTrue(files[1].exists() && files[2].exists());

        // Deleting everything empties the folder but keeps the folder itself.
        manager.deleteAllFromFolder();
        assertTrue(folder.isDirectory());
        assertEquals(0, folder.list().length);
    }

    @Test
    public void fileUtilsCopiesWithMediaScanAndMakesFolders() throws Exception {
        FileUtils fileUtils = new FileUtils(app);
        // The path is taken relative to the external storage root and the folder is created.
        // Asking again for an existing folder returns an equal File.
        File folder = fileUtils.normalizeStorageDirPath("Pictures/Pets");
        assertEquals(new File(storage, "Pictures/Pets"), folder);
        assertTrue(folder.isDirectory());
        assertEquals(folder, fileUtils.normalizeStorageDirPath("Pictures/Pets"));

        File source = new File(storage, "source.png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(source.toPath(), bytes);
        fileUtils.copyFileOrDirectory(source.getPath(), folder.getPath());
        // The copy is expected under the fixed name custom.png, not under the source's name.
        File copy = new File(folder, "custom.png");
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        // The last broadcast sent must be the media scan of the copy.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(copy), scan.getData());
    }

    @Test
    public void gameIsFoundOnlyWhenInstalledAndOpens() {
        // Each test starts in a fresh process, so the game is not installed until installGame.
        assertFalse(CheckAppExistence.isAppInstalled(app));
        AppHost.installGame();
        assertTrue(CheckAppExistence.isAppInstalled(app));

        AnotherAppSendingUtils.openMinecraft(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Opening the game starts an ACTION_VIEW intent for the bare scheme URI.
        assertEquals(Uri.parse("minecraft://"), intent.getData());
    }

    @Test
    public void storagePermissionCheckFollowsTheGrant() {
        PermissionsUtils permissions = new PermissionsUtils(app);
        // The check is false until storage is granted, and it follows the grant on the same
        // PermissionsUtils object.
        assertFalse(permissions.checkPermissions());
        AppHost.grantStorage();
        assertTrue(permissions.checkPermissions());
    }
}
