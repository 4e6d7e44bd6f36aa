/*
 * Chooses which provider delegate to build from the device's reported SDK level.
 */
package app.sdk;

import random.BaseProvider;
import random.LegacyDelegate;
import random.ProviderDelegate;
import random.SdkDelegate;

public class SdkAwareProvider extends BaseProvider {

    @Override
    public final ProviderDelegate createDelegate() {
        // An unknown level or a level of 34 and up picks the legacy delegate; for example, 33
        // gives SdkDelegate.
        final boolean shouldUseLegacy = SdkVersion.SDK_INT == null || SdkVersion.SDK_INT >= 34;
        return shouldUseLegacy ? new LegacyDelegate() : new SdkDelegate();
    }
}
