// Stands in for Kotlin's synchronized lazy: the producer runs once, on the first get().
package lang;

import app.function.Producer;

public final class LazyValue {
    private Producer producer;
    private Object value;

    public LazyValue(Producer producer) {
        this.producer = producer;
    }

    public synchronized Object get() {
        if (producer != null) {
            value = producer.invoke();
            producer = null;
        }
        return value;
    }
}
