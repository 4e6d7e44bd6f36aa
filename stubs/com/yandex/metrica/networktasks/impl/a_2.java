// Stands in for the analytics library's network-task settings: the timeout of one request.
package com.yandex.metrica.networktasks.impl;

public final class a_2 {
    /** Connect and read timeout of one request, in milliseconds. */
    public static final int a = 30_000;
}
