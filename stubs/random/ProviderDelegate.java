// Stands in for the language runtime's platform random-number source; kotlin.random.Random does the rest.
package random;

import kotlin.random.Random;

public abstract class ProviderDelegate extends Random {
    /** The upper bitCount bits of a random int, as kotlin.random.Random expects; 0 bits give 0. */
    protected static int takeUpperBits(int value, int bitCount) {
        return (value >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
