package app.converter;

public final class NoArgAnnotationImpl implements NoArgAnnotation {

    public static final NoArgAnnotationImpl INSTANCE = new NoArgAnnotationImpl();

    @Override
    public final Class annotationType() {
        return NoArgAnnotation.class;
    }

    @Override
    public final boolean equals(Object other) {
        // Matches any NoArgAnnotation, as annotation equality requires for a type with no members.
        return other instanceof NoArgAnnotation;
    }

    @Override
    public final int hashCode() {
        // Annotation hashes sum over members, and with none the sum is 0.
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + NoArgAnnotation.class.getName() + "()";
    }
}
