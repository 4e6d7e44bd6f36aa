/*
 * An abstract subtype of BaseDispatcher that adds no members of its own.
 */
package app.coroutines;

public abstract class AbstractDispatchTask extends BaseDispatcher {
}
