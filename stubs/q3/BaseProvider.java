// Stands in for the language runtime's platform-implementations base: picks the random-number source.
package q3;

import v3.ProviderDelegate;

public abstract class BaseProvider {
    public abstract ProviderDelegate createDelegate();
}
