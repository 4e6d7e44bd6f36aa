// Stand-in for Retrofit's built-in converters, which retrofit2.Retrofit puts first by itself.
package network;

public final class BuiltInConverters {
}
