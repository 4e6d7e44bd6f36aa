/*
 * Holds any value inside a binder built with a fixed interface descriptor string.
 */
package app.dynamic;

import binder.InterfaceBinder;

public final class ObjectWrapper extends InterfaceBinder {

    public final Object value;

    public ObjectWrapper(Object value) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.value = value;
    }
}
