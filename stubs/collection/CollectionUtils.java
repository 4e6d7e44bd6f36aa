// Stands in for Kotlin's collectionSizeOrDefault: the size of a collection, else 10.
package collection;

import java.util.Collection;

public final class CollectionUtils {
    public static int sizeOf(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
