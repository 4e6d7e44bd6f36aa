// Stands in for the text library's text-direction heuristic type.
package e0;

public final class g_2 {
}
