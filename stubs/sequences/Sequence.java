// Stands in for Kotlin's Sequence; is one.
package sequences;

public interface Sequence<T> extends kotlin.sequences.Sequence<T> {
}
