/*
 * Holds a fixed name and version given to the constructor and ignores both version-check
 * callbacks.
 */
package braravo.util.mgmt;

public class UpdatableDummy implements Updatable {
    private String proj;
    private String ver;
    private double num;

    public UpdatableDummy(String name, double verNum, String verStr) {
        proj = name;
        num = verNum;
        ver = verStr;
    }

    /**
     * The report is discarded; nothing is stored or forwarded.
     */
    @Override
    public void onVersionChecked(ProjectManager.UpdReport rep) {
    }

    /**
     * The failure cause is dropped without logging or rethrowing.
     */
    @Override
    public void onCheckFailed(Throwable cause) {
    }

    @Override
    public String name() {
        return proj;
    }

    @Override
    public double verNum() {
        return num;
    }

    @Override
    public String verStr() {
        return ver;
    }
}
