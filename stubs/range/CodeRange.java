// Stands in for kotlin.ranges.IntRange as the callers read it: the inclusive bounds as fields.
package range;

public final class CodeRange {
    public final int first;
    public final int last;

    public CodeRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
