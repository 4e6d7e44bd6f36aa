// Stands in for the platform's service lookup of exception handlers; hands on to java.util.ServiceLoader.
package services;

import app.coroutines.ExceptionHandler;
import java.util.Iterator;
import java.util.ServiceLoader;

public final class ServiceRegistry {
    public static Iterator<ExceptionHandler> load() {
        return ServiceLoader.load(ExceptionHandler.class, ExceptionHandler.class.getClassLoader()).iterator();
    }
}
