// Stand-in for the DI module that the shared-preferences binding is handed: a plain class with no state.
package network;

public final class PreferencesModule {
}
