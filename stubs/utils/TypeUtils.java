// Stands in for two library helper sets: Retrofit's type utilities and the startup profile writer.
package utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class TypeUtils {
    /** Receives the outcome of the startup work: one of the RESULT_ codes and its detail. */
    public interface StartupListener {
        void onResult(int code, Object detail);
    }

    public static final int RESULT_WRITTEN = 1;
    public static final int RESULT_ALREADY_WRITTEN = 2;
    public static final int RESULT_FAILED = 3;
    /** The marker file, under the app's files dir, that records the startup work as done. */
    public static final String MARKER_NAME = "startup-profile";

    public static final StartupListener defaultListener = (code, detail) -> Log.d("Startup", "result " + code + ": " + detail);

    private TypeUtils() {
    }

    /** True when both describe the same type, whichever classes implement them. */
    public static boolean typesEqual(Type a, Type b) {
        if (a == b) return true;
        if (a instanceof Class) return a.equals(b);
        if (a instanceof ParameterizedType && b instanceof ParameterizedType) {
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            return Objects.equals(pa.getOwnerType(), pb.getOwnerType())
                    && pa.getRawType().equals(pb.getRawType())
                    && Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
        }
        if (a instanceof GenericArrayType && b instanceof GenericArrayType) {
            return typesEqual(((GenericArrayType) a).getGenericComponentType(), ((GenericArrayType) b).getGenericComponentType());
        }
        if (a instanceof WildcardType && b instanceof WildcardType) {
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds()) && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        }
        if (a instanceof TypeVariable && b instanceof TypeVariable) {
            TypeVariable<?> va = (TypeVariable<?>) a;
            TypeVariable<?> vb = (TypeVariable<?>) b;
            return va.getGenericDeclaration() == vb.getGenericDeclaration() && va.getName().equals(vb.getName());
        }
        return false;
    }

    /** A class prints as its binary name, like the JDK's own types print it; others as toString. */
    public static String typeToString(Type type) {
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }

    /** A primitive cannot be a type argument. */
    public static void checkTypeArgument(Type type) {
        if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Writes the startup marker under the app's files dir unless it is there already (force writes
     * it again); the result reaches the listener through the executor.
     */
    public static void performStartup(Context context, Executor executor, StartupListener listener, boolean force) {
        File marker = new File(context.getFilesDir(), MARKER_NAME);
        int code;
        Object detail;
        if (marker.exists() && !force) {
            code = RESULT_ALREADY_WRITTEN;
            detail = marker;
        } else {
            try (FileOutputStream out = new FileOutputStream(marker)) {
                out.write(String.valueOf(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
                code = RESULT_WRITTEN;
                detail = marker;
            } catch (IOException e) {
                code = RESULT_FAILED;
                detail = e;
            }
        }
        int result = code;
        Object resultDetail = detail;
        executor.execute(() -> listener.onResult(result, resultDetail));
    }
}
