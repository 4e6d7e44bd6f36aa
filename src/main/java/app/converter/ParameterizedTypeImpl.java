/*
 * Implements ParameterizedType for an owner, a raw type and an argument list. It checks the
 * arguments on construction and compares structurally through TypeUtils.
 */
package app.converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

import utils.TypeUtils;

public final class ParameterizedTypeImpl implements ParameterizedType {

    public final Type[] typeArguments;
    public final Type rawType;
    public final Type ownerType;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        // Throws when rawType is a Class whose nesting doesn't match ownerType: a nested class
        // such as Map.Entry needs an owner, and a top-level class must have none. For Map.Entry
        // with a null owner the terms are 0 and 1, and their XOR of 1 throws.
        boolean hasEnclosingClass = rawType instanceof Class && ((((Class<?>) rawType).getEnclosingClass() != null ? 0 : 1) ^ (ownerType == null ? 1 : 0)) != 0;
        if (hasEnclosingClass) {
            throw new IllegalArgumentException();
        }

        for (Type argument : typeArguments) {
            // Each argument must be non-null and pass checkTypeArgument, and a bad one throws
            // before any field is set.
            Objects.requireNonNull(argument, "typeArgument == null");
            TypeUtils.checkTypeArgument(argument);
        }

        this.ownerType = ownerType;
        this.rawType = rawType;
        // The array is copied here and again in getActualTypeArguments, so neither the caller's
        // array nor a returned one can change this instance.
        this.typeArguments = typeArguments.clone();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ParameterizedType && TypeUtils.typesEqual(this, (ParameterizedType) o);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return ownerType;
    }

    @Override
    public final Type getRawType() {
        return rawType;
    }

    @Override
    public final int hashCode() {
        // An absent owner adds 0, so a null owner does not throw here.
        int result = Arrays.hashCode(typeArguments) ^ rawType.hashCode();
        Type owner = ownerType;
        return result ^ (owner != null ? owner.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Type[] arguments = typeArguments;
        int length = arguments.length;
        Type raw = rawType;

        if (length == 0) {
            return TypeUtils.typeToString(raw);
        } else {
            // Sized for about 30 characters per type. Output is the raw type, then the arguments
            // inside angle brackets, separated by a comma and a space.
            StringBuilder sb = new StringBuilder((arguments.length + 1) * 30);
            sb.append(TypeUtils.typeToString(raw));
            sb.append("<");
            sb.append(TypeUtils.typeToString(arguments[0]));

            for (int i = 1; i < arguments.length; i++) {
                sb.append(", ");
                sb.append(TypeUtils.typeToString(arguments[i]));
            }

            sb.append(">");
            return sb.toString();
        }
    }
}
