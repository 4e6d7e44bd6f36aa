package app.dynamic;

/**
 * Carries any value under the fixed IObjectWrapper interface descriptor.
 */
public final class ObjectWrapper extends x1.a_2 {

    public final Object value;

    public ObjectWrapper(Object value) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.value = value;
    }
}
