// Stands in for a library helper giving the flags used to read the app's own package entry.
package androidx.activity;

public final class i_2 {
    /** No optional sections: the base entry (versions, install and update times) is all that is read. */
    public static int b() {
        return 0;
    }
}
