// Stand-in: a type that only a library role of NotificationParams and DispatchHandler names; it does no job.
package unnamed;

public interface LoaderFactory {
    default DataModelLoader build(HelperRegistry registry) {
        return null;
    }

    default Loader build(LoaderRegistry registry) {
        return null;
    }
}
