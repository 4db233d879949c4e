package unnamed;

/**
 * Base class for components that need to be initialized before used.
 */
public abstract class InitializableComponent extends BaseComponent {
    public boolean initialized;

    public InitializableComponent(Owner owner) {
        super(owner);
        // Creation is counted here, and initialization is counted separately.
        this.owner.componentsCreated++;
    }

    /**
     * Initialize the component.
     */
    public final void initialize() {
        if (!initialized) {
            this.onInitialize();
            // Counted and flagged only after onInitialize returns, so an exception leaves the
            // component uninitialized.
            this.owner.componentsInitialized++;
            this.initialized = true;
        } else {
            Log2.fail("Can't initialize twice");
        }
    }

    /**
     * Performs the component's own initialization.
     */
    public abstract void onInitialize();

    /**
     * Reports if the component is not initialized.
     */
    public final void checkInitialized() {
        if (!this.initialized) {
            Log2.fail("Not initialized");
        }
    }

}
