/*
 * Concrete counter that passes its starting int value straight to AbstractCounter.
 */
package unnamed;

public final class IntCounter extends AbstractCounter {
  public IntCounter(int value) {
    super(value);
  }
}
