/*
 * Wraps another Adapter and adds nothing to what BaseAdapter does with it.
 */
package unnamed;

public final class PassThroughAdapter extends BaseAdapter {

  public PassThroughAdapter(Adapter wrapped) {
    super(wrapped);
  }

}
