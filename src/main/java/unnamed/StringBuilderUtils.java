/*
 * Appends host and then path to the given builder and returns all of its text, so anything already
 * in the builder comes first.
 */
package unnamed;

public final class StringBuilderUtils {
    public static String buildUrl(StringBuilder sb, String host, String path) {
        return sb.append(host).append(path).toString();
    }
}
