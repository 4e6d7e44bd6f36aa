// Stands in for Kotlin's sequence helpers; hands on to kotlin.sequences.
package sequences;

import java.util.List;
import kotlin.sequences.SequencesKt;

public final class SequenceUtils {
    public static <T> List<T> toList(kotlin.sequences.Sequence<T> sequence) {
        return SequencesKt.toList(sequence);
    }
}
