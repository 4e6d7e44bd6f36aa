package app.converter;

public final class ResponseBodyCaster implements Converter {

    public static final ResponseBodyCaster INSTANCE = new ResponseBodyCaster();

    @Override
    public final Object b(Object value) {
        return (e4.i0_2) value;
    }
}
