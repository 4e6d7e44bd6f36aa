// Stands in for a library class whose nested marker interface the shared helper object carries.
package m3;

public final class g_2 {
    public interface c_2 {
    }
}
