// Stands in for the language runtime's random source backed by the platform's ThreadLocalRandom.
package random;

import java.util.concurrent.ThreadLocalRandom;

public final class LegacyDelegate extends ProviderDelegate {
    @Override
    public int nextBits(int bitCount) {
        return takeUpperBits(ThreadLocalRandom.current().nextInt(), bitCount);
    }
}
