/*
 * Exposes a project's name and version and receives version-check results or failures.
 */
package braravo.util.mgmt;

public interface Updatable {

    public void onVersionChecked(ProjectManager.UpdReport rep);

    public void onCheckFailed(Throwable cause);

    public String name();

    public double verNum();

    public String verStr();
}
