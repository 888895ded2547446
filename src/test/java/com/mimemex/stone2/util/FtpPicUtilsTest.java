package com.mimemex.stone2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mimemex.stone2.StandIn;
import com.mimemex.stone2.main.SupportTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FtpPicUtilsTest {
    /**
     * JUnit makes a new instance for each test, so this list only ever holds the two paths from
     * that test's setUp, in the order uploadFile receives them.
     */
    private ArrayList<String> files = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        Path dir = Files.createTempDirectory("ftp");
        for (String name : new String[] {"IMG_20240802_101500.jpg", "b.jpg"}) {
            files.add(Files.write(dir.resolve(name), name.getBytes()).toString());
        }
    }

    @Test
    public void storesTheFilesUnderTheFoldersWithShbxNamesAndAddsTheirRows() throws Exception {
        assertTrue(new FtpPicUtils().uploadFile("127.0.0.1", StandIn.server.ftpPort(), "ftp", "ftp", "/Support/7002/", files, "7002"));
        Path folder = StandIn.server.filesRoot().resolve("Upload/Support/7002");
        // As asserted, each stored name is shbx plus the file's index in the list plus a name
        // part. The first file keeps only what follows its last underscore (101500.jpg). The
        // second file, b.jpg, has no underscore and keeps its whole name.
        assertEquals("IMG_20240802_101500.jpg", Files.readString(folder.resolve("shbx0101500.jpg")));
        assertEquals("b.jpg", Files.readString(folder.resolve("shbx1b.jpg")));
        List<String> rows = List.of();
        // The rows show up only some time after uploadFile returns. This loop polls up to 100
        // times, 50 ms apart (about 5 s), until both rows are there.
        for (int i = 0; i < 100 && rows.size() < 2; i++) {
            Thread.sleep(50);
            rows = SupportTest.rows("SELECT photoFile FROM SupportPhoto WHERE supportID = 7002 ORDER BY photoFile");
        }
        assertEquals(List.of("Support/7002/shbx0101500.jpg", "Support/7002/shbx1b.jpg"), rows);
    }

    @Test
    public void anEmptyListARefusedLoginOrARefusedFileReturnsFalse() throws Exception {
        assertFalse(new FtpPicUtils().uploadFile("127.0.0.1", StandIn.server.ftpPort(), "ftp", "ftp", "Support/7002/", new ArrayList<>(), "7002"));
        assertFalse(new FtpPicUtils().uploadFile("127.0.0.1", StandIn.server.ftpPort(), "ftp", "wrong", "Support/7002/", files, "7002"));
        // The refused login stored nothing, so the second file's path is still free before the
        // folder is placed on it.
        assertFalse(new File(StandIn.server.filesRoot().resolve("Upload/Support/7002/shbx1b.jpg").toString()).exists());
        // the server refuses the second file: it gets no row
        Files.createDirectories(StandIn.server.filesRoot().resolve("Upload/Support/7002/shbx1b.jpg"));
        assertFalse(new FtpPicUtils().uploadFile("127.0.0.1", StandIn.server.ftpPort(), "ftp", "ftp", "/Support/7002/", files, "7002"));
        // The first file's row stays even though the call returned false: a later failure does not
        // undo files that were already sent.
        assertEquals(List.of("Support/7002/shbx0101500.jpg"), SupportTest.rows("SELECT photoFile FROM SupportPhoto WHERE supportID = 7002"));
    }
}
