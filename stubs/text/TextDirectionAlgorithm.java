// Stands in for the text-direction algorithm interface of the text library.
package text;

public interface TextDirectionAlgorithm {
    /** Scans the first length characters: 0 right-to-left, 1 left-to-right, 2 unknown. */
    int checkRtl(CharSequence content, int length);
}
