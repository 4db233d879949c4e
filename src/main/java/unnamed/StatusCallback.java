/*
 * Marker interface that adds no members to Callback2, only a distinct type.
 */
package unnamed;

public interface StatusCallback extends Callback2 {}
