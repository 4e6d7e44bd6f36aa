// Stands in for the text library's holder of the shared text-direction heuristics.
package e0;

public final class h_2 {
    public static final g_2 a = new g_2();
}
