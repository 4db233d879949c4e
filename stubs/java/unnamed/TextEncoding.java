// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public final class TextEncoding {
    public static Encoding base64;

    public static class Encoding {
        public String encode(byte[] bytes) {
            return null;
        }
    }
}
