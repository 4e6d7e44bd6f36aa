// Stands in for the language runtime's platform-implementations base: picks the random-number source.
package random;

public abstract class BaseProvider {
    public abstract ProviderDelegate createDelegate();
}
