/*
 * Holds many unrelated orderings in one Comparator, chosen by the type code given to the
 * constructor. compare casts both arguments to what that case expects, so a code used with the
 * wrong element type throws ClassCastException. Codes 0 to 11 each have their own case; any other
 * code, such as the 12 used by LONG_COMPARATOR, compares Long values. Several cases return a raw
 * difference rather than -1, 0 or 1, so callers can rely only on the sign.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

public final class SwitchComparator implements Comparator {
   public static final SwitchComparator LONG_COMPARATOR = new SwitchComparator(12);
   public final int type;

   public SwitchComparator(int type) {
      this.type = type;
   }

   @Override
   public final int compare(Object first, Object second) {
      int type = this.type;
      // Defaults shared by the cases: 3 is case 4's fallback priority, result 0 means equal, and
      // layoutOrder -1 is case 7's answer when only the second view is trailing.
      int secondPriority = 3;
      int result = 0;
      int layoutOrder = -1;
      switch (type) {
         case 0:
            {
               byte[] firstBytes = (byte[]) first;
               byte[] secondBytes = (byte[]) second;
               // Shorter arrays sort first. Lengths are non-negative, so the difference cannot
               // overflow; for example, lengths 3 and 5 give -2.
               return firstBytes.length - secondBytes.length;
            }
         case 1:
            {
               View firstView = (View) first;
               View secondView = (View) second;
               WeakHashMap views = ViewRegistry.views;
               // Higher Z sorts first, so views in front come earlier; equal Z gives 0.
               float firstZ = ViewElevation.getZ(firstView);
               float secondZ = ViewElevation.getZ(secondView);
               if (firstZ > secondZ) {
                  result = -1;
               } else if (firstZ < secondZ) {
                  result = 1;
               }
               return result;
            }
         case 2:
            {
               PrefetchTask firstTask = (PrefetchTask) first;
               PrefetchTask secondTask = (PrefetchTask) second;
               RecyclerView recyclerView = firstTask.recyclerView;
               // Tasks with a RecyclerView sort before those without, then immediate before
               // non-immediate, then higher velocity first, then smaller distance first. For
               // example, velocities 5 and 9 give 9-5=4, placing the first task after the second.
               // Equal velocities with distances 10 and 3 give 7, again placing it after.
               if ((recyclerView == null ? 1 : 0) != (secondTask.recyclerView == null ? 1 : 0)) {
                  if (recyclerView == null) {
                     return 1;
                  }
               } else {
                  boolean immediate = firstTask.immediate;
                  if (immediate == secondTask.immediate) {
                     int difference = secondTask.velocity - firstTask.velocity;
                     if (difference == 0) {
                        difference = firstTask.distance - secondTask.distance;
                        if (difference == 0) {
                           return result;
                        }
                     }
                     return difference;
                  }
                  if (!immediate) {
                     return 1;
                  }
               }
               // Reached when only the second task lacks a RecyclerView, or when only the first
               // task is immediate.
               return -1;
            }
         case 3:
            // Natural order; both arguments must be mutually comparable.
            return ((Comparable) first).compareTo((Comparable) second);
         case 4:
            {
               PlatformEntry firstEntry = (PlatformEntry) first;
               PlatformEntry secondEntry = (PlatformEntry) second;
               ((AndroidPlatformEntry) firstEntry).getClass();
               ClassLoader classLoader = AndroidPlatformEntry.class.getClassLoader();
               // Each entry scores 8 if android.app.Application can be loaded, without
               // initialisation, through AndroidPlatformEntry's class loader, and 3 otherwise;
               // lower scores sort first. The casts make any entry that is not an
               // AndroidPlatformEntry throw ClassCastException.
               int firstPriority = 3;
               try {
                  Class.forName("android.app.Application", false, classLoader);
                  firstPriority = 8;
               } catch (Exception e) {}
               ((AndroidPlatformEntry) secondEntry).getClass();
               ClassLoader secondClassLoader = AndroidPlatformEntry.class.getClassLoader();
               try {
                  Class.forName("android.app.Application", false, secondClassLoader);
                  secondPriority = 8;
               } catch (Exception e) {}
               return firstPriority - secondPriority;
            }
         // Cases 5, 6 and 9 sort ascending by one int field (order, index or rank) and return the
         // plain difference; for example, orders 2 and 7 give -5.
         case 5:
            {
               OrderedEntry firstEntry = (OrderedEntry) first;
               OrderedEntry secondEntry = (OrderedEntry) second;
               return firstEntry.order - secondEntry.order;
            }
         case 6:
            {
               IndexedEntry firstEntry = (IndexedEntry) first;
               IndexedEntry secondEntry = (IndexedEntry) second;
               return firstEntry.index - secondEntry.index;
            }
         case 7:
            {
               View firstView = (View) first;
               View secondView = (View) second;
               OrderedLayoutParams firstParams = (OrderedLayoutParams) firstView.getLayoutParams();
               OrderedLayoutParams secondParams = (OrderedLayoutParams) secondView.getLayoutParams();
               // Non-trailing views come before trailing ones; views with the same trailing flag
               // sort by ascending order. Both views need OrderedLayoutParams.
               boolean trailing = firstParams.trailing;
               if (trailing != secondParams.trailing) {
                  if (trailing) {
                     layoutOrder = 1;
                  }
               } else {
                  layoutOrder = firstParams.order - secondParams.order;
               }
               return layoutOrder;
            }
         case 8:
            {
               ScoredEntry firstEntry = (ScoredEntry) first;
               ScoredEntry secondEntry = (ScoredEntry) second;
               // Higher score sorts first, unlike the ascending cases; equal scores give 0.
               if (firstEntry.score() > secondEntry.score()) {
                  result = -1;
               } else if (firstEntry.score() < secondEntry.score()) {
                  result = 1;
               }
               return result;
            }
         case 9:
            {
               RankedEntry firstEntry = (RankedEntry) first;
               RankedEntry secondEntry = (RankedEntry) second;
               return firstEntry.rank - secondEntry.rank;
            }
         case 10:
            {
               // Values with different type codes sort by the codes' ordinals. Values with the
               // same code compare by natural order, the ordinal selecting Boolean (0), String
               // (1), Long (2) or Double (3); any other ordinal throws NullPointerException
               // through throw null.
               int firstType = MiscUtils.typeCode(first);
               int secondType = MiscUtils.typeCode(second);
               int compareTo;
               if (firstType == secondType) {
                  int ordinal = EnumSupport.ordinalOf(firstType);
                  if (ordinal != 0) {
                     if (ordinal != 1) {
                        if (ordinal != 2) {
                           if (ordinal != 3) {
                              throw null;
                           }
                           compareTo = ((Double) first).compareTo((Double) second);
                        } else {
                           compareTo = ((Long) first).compareTo((Long) second);
                        }
                     } else {
                        compareTo = ((String) first).compareTo((String) second);
                     }
                  } else {
                     compareTo = ((Boolean) first).compareTo((Boolean) second);
                  }
               } else {
                  compareTo = EnumSupport.compareOrdinals(firstType, secondType);
               }
               return compareTo;
            }
         case 11:
            // Map entries sort by their String keys; a non-String key throws ClassCastException.
            return ((String) ((Map.Entry) first).getKey()).compareTo((String) ((Map.Entry) second).getKey());
         default:
            {
               Long secondValue = (Long) second;
               // Unboxing throws NullPointerException if either value is null.
               return Long.compare((Long) first, secondValue);
            }
      }
   }
}
