// Stand-in for the network module object that the DI bindings are handed: a plain class with no state.
package androidx.lifecycle;

public final class l0_2 {
}
