package braravo.util.mgmt;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Checks projects against a version list: a properties file, one line a project,
 * {@code <name>=<verNum> <verStr>}, e.g. {@code BraraVoUtil=1.15 1.1.5}.
 */
public class ProjectManager {
    private URL versionList;

    /**
     * @param versionList
     *            The URL of the version list.
     */
    public ProjectManager(URL versionList) {
        this.versionList = versionList;
    }

    /**
     * Reads the version list and reports the project's listed version to it, or why it couldn't.
     * 
     * @param proj
     *            The project to check.
     */
    public void check(Updatable proj) {
        UpdReport rep;
        try (InputStream in = versionList.openStream()) {
            Properties list = new Properties();
            list.load(in);
            String line = list.getProperty(proj.name());
            if (line == null) {
                throw new IOException(proj.name() + " is not listed in " + versionList);
            }
            String[] ver = line.trim().split(" ", 2);
            double num = Double.parseDouble(ver[0]);
            rep = new UpdReport(num, ver.length > 1 ? ver[1].trim() : "", num > proj.verNum());
        } catch (IOException | NumberFormatException e) {
            proj.onCheckFailed(e);
            return;
        }
        proj.onVersionChecked(rep);
    }

    /**
     * The listed version of a project.
     */
    public static class UpdReport {
        public final double verNum;
        public final String verStr;
        /** Whether the listed version is newer than the project's. */
        public final boolean newer;

        public UpdReport(double verNum, String verStr, boolean newer) {
            this.verNum = verNum;
            this.verStr = verStr;
            this.newer = newer;
        }
    }
}
