// Stand-in: a type that only a library role of MultiRoleHolder names; it does no job.
package unnamed;

public class RequestedPermissionInfo {
    public String fragmentWho;
    public int requestCode;
}
