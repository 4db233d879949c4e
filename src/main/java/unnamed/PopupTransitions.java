/*
 * Static helpers that set a PopupWindow's enter or exit Transition by calling the platform
 * setters. Those setters exist only from API level 23, so callers must guard older devices.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitions {

  public static void applyEnterTransition(PopupWindow popupWindow, Transition enterTransition) {
    popupWindow.setEnterTransition(enterTransition);
  }

  public static void applyExitTransition(PopupWindow popupWindow, Transition exitTransition) {
    popupWindow.setExitTransition(exitTransition);
  }
}
