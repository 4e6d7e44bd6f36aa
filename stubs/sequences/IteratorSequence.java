// Stands in for Kotlin's sequence over an iterator.
package sequences;

import java.util.Iterator;

public final class IteratorSequence<T> implements Sequence<T> {
    private final Iterator<T> iterator;

    public IteratorSequence(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<T> iterator() {
        return iterator;
    }
}
