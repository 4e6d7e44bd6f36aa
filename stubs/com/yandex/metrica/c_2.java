// Stands in for the coroutine library's named marker symbol, unique and compared by identity.
package com.yandex.metrica;

public final class c_2 {
    public final String a;

    public c_2(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
