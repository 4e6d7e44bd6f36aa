/*
 * Implements GenericArrayType for a given component type, so an array of a parameterized or
 * variable type can exist as a runtime object.
 */
package app.converter;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import utils.TypeUtils;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GenericArrayType) {
            GenericArrayType other = (GenericArrayType) obj;
            // Equality is structural through TypeUtils.typesEqual, so it does not depend on which
            // class implements the other GenericArrayType.
            return TypeUtils.typesEqual(this, other);
        }
        return false;
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        // Hashes only the component type, the one part equal instances share.
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.componentType) + "[]";
    }
}
