// Stand-in for the invocation handler of retrofit2.Retrofit.create: hands each call to the ApiClient's Retrofit service.
package network;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ApiInvocationHandler implements InvocationHandler {
    private final ApiClient client;

    public ApiInvocationHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Methods of Object are answered by the handler itself.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        try {
            return method.invoke(client.loadServiceMethod(method), args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
