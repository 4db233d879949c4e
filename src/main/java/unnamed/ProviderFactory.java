/*
 * Supplies one of three objects on each get(), chosen by kind, by casting the stored target and
 * the two providers to the types that branch needs. Nothing is cached: every call queries the
 * providers again and builds new objects.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProviderFactory implements ValueProvider {

    /**
     * 0 treats target as an AppModule; 1 and any other value treat it as a ValueProvider. A
     * pairing that doesn't fit throws ClassCastException only when get() runs.
     */
    public final int kind;
    public final Object target;
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;

    public ProviderFactory(Object target, ValueProvider firstProvider, ValueProvider secondProvider, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    // Builds the instance selected by kind from the stored target and providers.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                AppModule module = (AppModule) this.target;
                SettingsStore settings = (SettingsStore) ((SettingsProvider) this.firstProvider).get();
                EventSubscriber subscriber = (EventSubscriber) ((SubscriberProvider) this.secondProvider).get();
                AppInstance app = (AppInstance) module.app;
                // The holder gets settings as its source and an AtomicBoolean set from
                // app.isEnabled() as read during this call.
                StateHolder holder = new StateHolder(1, false);
                holder.source = settings;
                boolean enabled = app.isEnabled();
                holder.enabled = new AtomicBoolean(enabled);
                // As a side effect, a Log2 built with 20 is subscribed to
                // CollectionEvent.INSTANCE; subscriber must be an EventDispatcher, and the
                // returned holder keeps no reference to the Log2.
                Log2 log2 = new Log2(
                        20);
                EventDispatcher dispatcher = (EventDispatcher) subscriber;
                dispatcher.subscribe(CollectionEvent.INSTANCE, log2);
                return holder;
            }

            case 1: {
                ClientConfig config = (ClientConfig) ((ValueProvider) this.target).get();
                Application application = (Application) this.firstProvider.get();
                ClientManager manager = (ClientManager) ((ManagerProvider) this.secondProvider).get();
                return new ClientService(config, application, manager);
            }

            default: {
                // All three providers are queried in order, but only the first and third handles
                // go into the ServicePair.
                ServiceHandle first = (ServiceHandle) ((ValueProvider) this.target).get();
                ServiceHandle second = (ServiceHandle) this.firstProvider.get();
                ServiceHandle third = (ServiceHandle) this.secondProvider.get();
                return new ServicePair(first, third);
            }
        }
    }

}
