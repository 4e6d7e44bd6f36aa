// Stands in for the language runtime's random source kept per thread in its own java.util.Random.
package random;

public final class SdkDelegate extends ProviderDelegate {
    private static final ThreadLocal<java.util.Random> RANDOM = ThreadLocal.withInitial(java.util.Random::new);

    @Override
    public int nextBits(int bitCount) {
        return takeUpperBits(RANDOM.get().nextInt(), bitCount);
    }
}
