// Stand-in for the network module object that the DI bindings are handed: a plain class with no state.
package network;

public final class NetworkModule {
}
