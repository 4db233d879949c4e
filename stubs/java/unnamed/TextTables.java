// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public final class TextTables {
    public static char[] firstShiftChars;
    public static char[] firstBasicChars;
    public static char[] secondUpperChars;
    public static char[] secondShiftChars;
    public static char[] secondBasicChars;

    public static void unpackTriple(int first, int second, int[] result) {
    }

    public static int derandomize(int value, int position) {
        return 0;
    }
}
