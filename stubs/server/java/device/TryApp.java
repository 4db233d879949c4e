// Device stand-in: runs the app for a person under Robolectric, its Android host here (README: Start).
package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the launcher activity in a Robolectric sandbox through {@link TrySession}. With a display the
 * screen shows in a window (the mouse acts as touch); with -Dtry.mode=cli, or without a display, it
 * reads typed commands: tree, click ID, type ID TEXT, back, wait MS, shot FILE.png, link URL, push KEY VALUE ...,
 * tap-note N, quit.
 */
public class TryApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(TrySession.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
