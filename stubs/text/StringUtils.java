// Stands in for Kotlin's String.startsWith extension.
package text;

public final class StringUtils {
    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
