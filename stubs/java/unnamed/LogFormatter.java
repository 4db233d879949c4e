// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public final class LogFormatter {
    public static void appendSite(int kind, LogSite site, StringBuilder builder) {
    }
}
