/*
 * The static instance is created when the class initializes. Being volatile, any later
 * reassignment is visible to every thread.
 */
package unnamed;

public abstract class SharedInstanceHolder {
    public static volatile InstanceProvider instance = InstanceProvider.create();
}
