// Stand-in for retrofit2.CallAdapter.Factory as listed by NetworkProvider; the call adapters themselves are Retrofit's own.
package network;

public interface CallAdapterFactory {
}
