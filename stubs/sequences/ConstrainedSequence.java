// Stands in for Kotlin's once-only sequence; hands on to kotlin.sequences.
package sequences;

import java.util.Iterator;
import kotlin.sequences.SequencesKt;

public final class ConstrainedSequence<T> implements Sequence<T> {
    private final kotlin.sequences.Sequence<T> sequence;

    public ConstrainedSequence(kotlin.sequences.Sequence<T> sequence) {
        this.sequence = SequencesKt.constrainOnce(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        return sequence.iterator();
    }
}
