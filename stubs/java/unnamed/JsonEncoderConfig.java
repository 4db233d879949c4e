// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public class JsonEncoderConfig {
    public Object objectEncoders;
    public Object valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
