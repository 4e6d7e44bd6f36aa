// Stands in for the text-direction algorithm interface of the text library.
package e0;

public interface e_2 {
    /** Scans the first length characters: 0 right-to-left, 1 left-to-right, 2 unknown. */
    int a(CharSequence content, int length);
}
