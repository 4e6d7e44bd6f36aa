/*
 * Same pass-through cast for an OkHttp Response; other types throw ClassCastException.
 */
package app.converter;

import okhttp3.Response;
import retrofit2.Converter;

public final class ResponseCaster implements Converter {

    public static final ResponseCaster INSTANCE = new ResponseCaster();

    @Override
    public final Object convert(Object value) {
        return (Response) value;
    }
}
