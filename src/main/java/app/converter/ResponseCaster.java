package app.converter;

public final class ResponseCaster implements Converter {

    public static final ResponseCaster INSTANCE = new ResponseCaster();

    @Override
    public final Object b(Object value) {
        // Only a cast; any other type throws ClassCastException here.
        return (e4.e0_2) value;
    }
}
