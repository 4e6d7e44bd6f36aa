// Stand-in for Retrofit's Optional converter factory, which retrofit2.Retrofit adds itself on Java 8 platforms.
package network;

public final class OptionalConverters {
    public static final OptionalConverters INSTANCE = new OptionalConverters();
}
