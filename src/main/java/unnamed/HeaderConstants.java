/*
 * Shared HeaderField constants for the scheme, method, content-type and te headers, built once in
 * the static initializer so every caller reuses the same instances.
 */
package unnamed;

public abstract class HeaderConstants {
    public static final HeaderField HTTPS_SCHEME;
    public static final HeaderField HTTP_SCHEME;
    public static final HeaderField POST_METHOD;
    public static final HeaderField GET_METHOD;
    public static final HeaderField GRPC_CONTENT_TYPE;
    public static final HeaderField TE_TRAILERS;

    static {
        HTTPS_SCHEME = new HeaderField(HeaderField.SCHEME, "https");
        HTTP_SCHEME = new HeaderField(HeaderField.SCHEME, "http");
        POST_METHOD = new HeaderField(HeaderField.METHOD, "POST");
        GET_METHOD = new HeaderField(HeaderField.METHOD, "GET");
        // The name is taken from GrpcConstants.CONTENT_TYPE_KEY, so renaming that key changes this
        // header too.
        GRPC_CONTENT_TYPE = new HeaderField(GrpcConstants.CONTENT_TYPE_KEY.name, "application/grpc");

        TE_TRAILERS = new HeaderField("te", "trailers");
    }
}
