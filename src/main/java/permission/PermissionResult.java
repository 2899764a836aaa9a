package permission;

/**
 * A class that holds the Permission result.
 */
public class PermissionResult {

    /**
     * Name of the permission
     */
    public final String name;

    /**
     * @return A boolean indicating whether the permission is granted
     */
    public final boolean granted;

    /**
     * @return A boolean indicating whether to show the permission request rationale (see @{@link android.app.Activity#shouldShowRequestPermissionRationale(String)}
     */
    public final boolean shouldShowRationale;

    /**
     * name must be non-null, because equals and hashCode call methods on it.
     */
    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRequestPermissionRationale;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Requires the exact class, so an instance of a subclass never equals a PermissionResult.
        if (object == null || PermissionResult.class != object.getClass()) return false;

        PermissionResult that = (PermissionResult) object;

        if (granted != that.granted) return false;
        if (shouldShowRationale != that.shouldShowRationale) return false;
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier. For example, granted=true with no rationale gives
        // (h*31+1)*31+0, where h is name.hashCode().
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Permission{");
        sb.append("name='").append(name).append('\'');
        sb.append(", granted=").append(granted);
        // The label uses the long constructor parameter name, not the field name.
        sb.append(", shouldShowRequestPermissionRationale=")
                .append(shouldShowRationale);
        sb.append('}');
        return sb.toString();
    }
}
