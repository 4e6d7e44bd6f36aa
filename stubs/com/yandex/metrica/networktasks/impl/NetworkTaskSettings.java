// Stands in for the analytics library's network-task settings: the timeout of one request.
package com.yandex.metrica.networktasks.impl;

public final class NetworkTaskSettings {
    /** Connect and read timeout of one request, in milliseconds. */
    public static final int TIMEOUT_MILLIS = 30_000;
}
