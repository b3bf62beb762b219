/*
 * Exercises ApplicationStone's recent-file list using real files in a temporary folder, because
 * the tests expect entries whose file has gone to drop out of the list. Each test starts from an
 * empty list and reads the result back through getRecentOpenFileModels, comparing the order by
 * file name.
 */
package com.stone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** The recent-file list: newest first, one entry a file, at most RECENT_FILE_COUNT, removable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class RecentFilesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ApplicationStone app;

    @Before
    public void setUp() {
        // The application is a shared instance whose list outlives a test, so it is cleared first.
        app = ApplicationStone.getInstance();
        app.clearRecentFile();
    }

    private String newFile(String name) throws IOException {
        return tmp.newFile(name).getPath();
    }

    /**
     * Joins the file names with spaces, for example "a.dwg c.pdf b.dwg"; trim drops the last
     * space, and an empty list gives an empty string.
     */
    private static String paths(List<FileModel> list) {
        StringBuilder sb = new StringBuilder();
        for (FileModel item : list)
            sb.append(new File(item.getFilePath()).getName()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void reopenedFileMovesToTopRenamedFollowsVanishedIsHidden() throws IOException {
        String a = newFile("a.dwg");
        String b = newFile("b.dwg");
        String c = newFile("c.pdf");
        app.setRecentOpenFile(a, "local");
        app.setRecentOpenFile(b, "local");
        app.setRecentOpenFile(c, "local");
        // Adding a, b, then c gives c b a; reopening a moves it to the front while the others keep
        // their order, giving a c b.
        app.setRecentOpenFile(a, "local");
        assertEquals("a.dwg c.pdf b.dwg", paths(app.getRecentOpenFileModels()));

        // Once c is deleted on disk, the list is expected to leave it out without an explicit
        // remove.
        assertTrue(new File(c).delete());
        assertEquals("a.dwg b.dwg", paths(app.getRecentOpenFileModels()));

        String renamed = new File(tmp.getRoot(), "b2.dwg").getPath();
        assertTrue(new File(b).renameTo(new File(renamed)));
        // After the rename on disk, updateRecentOpenFiles(old, new) rewrites the entry in place,
        // so b2 keeps b's position.
        app.updateRecentOpenFiles(b, renamed);
        assertEquals("a.dwg b2.dwg", paths(app.getRecentOpenFileModels()));
    }

    @Test
    public void listPastItsLimitDropsTheOldest() throws IOException {
        // The loop runs RECENT_FILE_COUNT + 1 times, making f0 through fN, one more than the
        // limit.
        for (int i = 0; i <= ApplicationStone.RECENT_FILE_COUNT; i++)
            app.setRecentOpenFile(newFile("f" + i + ".dwg"), "local");
        List<FileModel> list = app.getRecentOpenFileModels();
        assertEquals(ApplicationStone.RECENT_FILE_COUNT, list.size());
        // Newest first: fN leads and f1 is the oldest kept, so f0 was the one dropped.
        assertEquals("f" + ApplicationStone.RECENT_FILE_COUNT + ".dwg", list.get(0).getFileName());
        assertEquals("f1.dwg", list.get(list.size() - 1).getFileName());
    }

    @Test
    public void cloudEntryIsOnePerIdAndRemovedByIdOrPath() throws IOException {
        String local = newFile("local.dwg");
        app.setRecentOpenFile(local, "local");
        FileModel_NetworkDisk cloud = new FileModel_NetworkDisk();
        cloud.setFileId("cloud-7");
        cloud.setFileName("plan.dwg");
        cloud.setFilePath(newFile("copy1.dwg"));
        // The same file id added twice with different local copies leaves one entry holding the
        // later path copy2, the model's name and the origin "cloud".
        app.setRecentOpenFile(cloud);
        cloud.setFilePath(newFile("copy2.dwg"));
        app.setRecentOpenFile(cloud);

        List<FileModel> list = app.getRecentOpenFileModels();
        assertEquals(2, list.size());
        assertEquals("copy2.dwg", new File(list.get(0).getFilePath()).getName());
        assertEquals("plan.dwg", list.get(0).getFileName());
        assertEquals("cloud", list.get(0).getFileFrom());

        // An entry can be removed by its cloud id or by its local path.
        app.removeRecentOpenFiles("cloud-7");
        assertEquals("local.dwg", paths(app.getRecentOpenFileModels()));
        app.removeRecentOpenFiles(local);
        assertTrue(app.getRecentOpenFileModels().isEmpty());
    }
}
