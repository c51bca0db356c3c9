/*
 * Checks ProjectManager.check against a version list written to a temporary file: a Recorder
 * project captures whichever callback fires, and the cases cover a newer listed version, an equal
 * one, an unlisted name, an unparsable number and a missing file.
 */
package braravo.util.mgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A project that records what the check reports to it. */
    private static class Recorder extends UpdatableDummy {
        /**
         * A check sets exactly one of report and failure; the other stays null.
         */
        ProjectManager.UpdReport report;
        Throwable failure;

        Recorder(String name, double verNum) {
            super(name, verNum, String.valueOf(verNum));
        }

        @Override
        public void onVersionChecked(ProjectManager.UpdReport rep) {
            report = rep;
        }

        @Override
        public void onCheckFailed(Throwable cause) {
            failure = cause;
        }
    }

    private Recorder check(File list, String name, double verNum) throws IOException {
        Recorder proj = new Recorder(name, verNum);
        // A file: URL lets openStream read the local list in the same way as any other URL.
        new ProjectManager(list.toURI().toURL()).check(proj);
        return proj;
    }

    private Recorder check(String name, double verNum) throws IOException {
        File list = tmp.newFile();
        // Broken's 'one' makes Double.parseDouble throw NumberFormatException.
        Files.write(list.toPath(), "BraraVoUtil=1.15 1.1.5\nBroken=one 1\n".getBytes(StandardCharsets.UTF_8));
        return check(list, name, verNum);
    }

    @Test
    public void newerListedVersionIsReported() throws IOException {
        Recorder proj = check("BraraVoUtil", 1.0);
        // 1.15 > 1.0, so the report is newer; 1.1.5, the text after the first space, becomes
        // verStr.
        assertTrue(proj.report.newer);
        assertEquals(1.15, proj.report.verNum, 0);
        assertEquals("1.1.5", proj.report.verStr);
    }

    @Test
    public void sameVersionIsNotNewer() throws IOException {
        // newer needs a strictly greater listed number, so an equal 1.15 is not newer.
        assertFalse(check("BraraVoUtil", 1.15).report.newer);
    }

    @Test
    public void unlistedUnparsableOrUnreadableFails() throws IOException {
        Recorder unlisted = check("Other", 1.0);
        assertTrue(unlisted.failure instanceof IOException);
        assertNull(unlisted.report);
        assertTrue(check("Broken", 1.0).failure instanceof NumberFormatException);
        // Opening a missing file fails with FileNotFoundException, an IOException that check hands
        // to onCheckFailed.
        assertTrue(check(new File(tmp.getRoot(), "missing"), "BraraVoUtil", 1.0).failure instanceof FileNotFoundException);
    }
}
