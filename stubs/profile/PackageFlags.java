// Stands in for a library helper giving the flags used to read the app's own package entry.
package profile;

public final class PackageFlags {
    /** No optional sections: the base entry (versions, install and update times) is all that is read. */
    public static int forOwnEntry() {
        return 0;
    }
}
