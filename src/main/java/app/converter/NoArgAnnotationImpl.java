/*
 * Singleton runtime instance of the member-less SkipCallbackExecutor annotation, for code that
 * needs such an annotation object without one declared in source.
 */
package app.converter;

import retrofit2.SkipCallbackExecutor;

public final class NoArgAnnotationImpl implements SkipCallbackExecutor {

    public static final NoArgAnnotationImpl INSTANCE = new NoArgAnnotationImpl();

    @Override
    public final Class annotationType() {
        return SkipCallbackExecutor.class;
    }

    @Override
    public final boolean equals(Object other) {
        // Matches any SkipCallbackExecutor, as annotation equality requires for a type with no members.
        return other instanceof SkipCallbackExecutor;
    }

    @Override
    public final int hashCode() {
        // An annotation's hash sums the hashes of its members, and with no members that sum is
        // zero.
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + SkipCallbackExecutor.class.getName() + "()";
    }
}
