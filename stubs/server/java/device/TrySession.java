// Device stand-in: the screen, touch and keys of a phone for a person trying the app (README: Start).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrySession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Input from the window's thread, run on the app's main thread in idle(). */
    private final Queue<Runnable> input = new ConcurrentLinkedQueue<>();
    private Application app;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String server = System.getProperty("try.server");
        if (server != null && !server.isEmpty()) {
            ServerConfig.servers.clear();
            ServerConfig.servers.add(server);
        }
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "d0e1f2a3b4c5d6e7");
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_EXTERNAL_STORAGE");
        String launcher = System.getProperty("try.activity", "");
        if (launcher.isEmpty()) launcher = "ir.zenvovia.dl.SplashScreenActivity";
        open(new Intent().setClassName(app, launcher));
        boolean window = !"cli".equals(System.getProperty("try.mode")) && System.getenv("DISPLAY") != null;
        if (window) {
            System.setProperty("java.awt.headless", "false");
            TryWindow.show(this);
        } else {
            commands();
        }
    }

    /** Lets time pass: the main looper runs what is due, and started or finished screens follow. */
    void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            for (Runnable r; (r = input.poll()) != null; ) r.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                } else {
                    System.out.println("(outside the app) " + next);
                }
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
            }
            if (stack.isEmpty()) return;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("no such screen: " + intent.getComponent());
        }
    }

    boolean running() {
        return !stack.isEmpty();
    }

    /** The top window: a showing dialog over the current screen, or the screen itself. */
    View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return stack.peek().get().getWindow().getDecorView();
    }

    Bitmap screen() {
        View root = top();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    static BufferedImage image(Bitmap bitmap) {
        BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        image.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
        return image;
    }

    void touch(int action, float x, float y) {
        input.add(() -> {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            top().dispatchTouchEvent(event);
            event.recycle();
        });
    }

    void back() {
        input.add(() -> stack.peek().get().onBackPressed());
    }

    private void commands() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        idle(1000);
        System.out.println("screen: " + current());
        String line;
        while (running() && (line = in.readLine()) != null) {
            String[] part = line.trim().split(" ", 3);
            try {
                switch (part[0]) {
                    case "tree": tree(top(), ""); break;
                    case "click": find(part[1]).performClick(); break;
                    case "type": ((EditText) find(part[1])).setText(part.length > 2 ? part[2] : ""); break;
                    case "back": stack.peek().get().onBackPressed(); break;
                    case "wait": idle(Long.parseLong(part[1])); break;
                    case "shot":
                        try (FileOutputStream out = new FileOutputStream(part[1])) {
                            screen().compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                        break;
                    case "quit": return;
                    case "": break;
                    default: System.out.println("commands: tree, click ID, type ID TEXT, back, wait MS, shot FILE.png, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            idle(500);
            System.out.println(running() ? "screen: " + current() : "(the app closed)");
        }
    }

    private String current() {
        return stack.peek().get().getClass().getSimpleName();
    }

    private View find(String id) {
        int number = id.matches("\\d+") ? Integer.parseInt(id) : id.startsWith("0x") ? (int) Long.parseLong(id.substring(2), 16)
                : app.getResources().getIdentifier(id, "id", app.getPackageName());
        View view = number == 0 ? null : top().findViewById(number);
        if (view == null) throw new IllegalArgumentException("no view " + id);
        return view;
    }

    private void tree(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = "";
        if (view.getId() != View.NO_ID) {
            try {
                name = " " + app.getResources().getResourceEntryName(view.getId()) + String.format(" 0x%08x", view.getId());
            } catch (RuntimeException e) {
                name = String.format(" 0x%08x", view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        int[] at = new int[2];
        view.getLocationInWindow(at);
        System.out.println(indent + view.getClass().getSimpleName() + name + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]" + text + (view.isClickable() ? " clickable" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), indent + "  ");
        }
    }
}
