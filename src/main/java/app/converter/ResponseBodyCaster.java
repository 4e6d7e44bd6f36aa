/*
 * Converter that only casts its input to ResponseBody; anything else throws ClassCastException.
 */
package app.converter;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ResponseBodyCaster implements Converter {

    public static final ResponseBodyCaster INSTANCE = new ResponseBodyCaster();

    @Override
    public final Object convert(Object value) {
        return (ResponseBody) value;
    }
}
