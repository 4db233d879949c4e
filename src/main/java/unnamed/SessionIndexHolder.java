/*
 * Holds one mutable index that starts at -1, a value no list position can equal.
 */
package unnamed;

public final class SessionIndexHolder {
   public int selectedIndex = -1;
}
