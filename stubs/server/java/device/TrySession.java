// Device stand-in: the screen, touch and keys of a phone for a person trying the app (README: Start).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;

import ir.zenvovia.dl.utils.MyFirebaseMessagingService;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrySession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Input from the window's thread, run on the app's main thread in idle(). */
    private final Queue<Runnable> input = new ConcurrentLinkedQueue<>();
    private Application app;
    private Toast toast;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String server = System.getProperty("try.server");
        if (server != null && !server.isEmpty()) {
            ServerConfig.servers.clear();
            ServerConfig.servers.add(server);
        }
        // Every session reports this same Android id, while on a real phone the id differs from
        // one device to another.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "d0e1f2a3b4c5d6e7");
        // Both permissions are granted before the first screen opens, unlike a real device on
        // recent Android, where the user is asked at run time and may refuse, so a refusal is
        // never seen here.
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
                    System.out.println("(outside the app) " + next + (next.getData() != null ? " " + next.getDataString() : ""));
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

    /** The top window: the last dialog still showing over the current screen, or the screen itself. */
    View top() {
        Activity screen = stack.peek().get();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == screen) return dialog.getWindow().getDecorView();
        }
        return screen.getWindow().getDecorView();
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

    /** A typed character for the focused text field of the top window; Backspace removes the last one, Enter is the field's action. */
    void key(char c) {
        // Characters are written straight into the field's text rather than through an input
        // method as on a real phone, so no soft keyboard or composing text takes part.
        input.add(() -> {
            View focused = top().findFocus();
            if (!(focused instanceof EditText)) return;
            EditText field = (EditText) focused;
            Editable text = field.getText();
            if (c == '\b') {
                if (text.length() > 0) text.delete(text.length() - 1, text.length());
            } else if (c == '\n') {
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            } else {
                text.append(c);
            }
        });
    }

    /** The back key, to the top window as the device hands it: a dialog showing over the screen gets it first. */
    void back() {
        input.add(this::pressBack);
    }

    private void pressBack() {
        View window = top();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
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
                    case "type": field(part[1]).setText(part.length > 2 ? part[2] : ""); break;
                    case "back": pressBack(); break;
                    case "wait": idle(Long.parseLong(part[1])); break;
                    case "shot":
                        try (FileOutputStream out = new FileOutputStream(part[1])) {
                            screen().compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                        break;
                    case "link": link(part[1]); break;
                    case "push": push(line.trim().split(" +")); break;
                    case "tap-note": notifications().get(Integer.parseInt(part[1]) - 1).contentIntent.send(); break;
                    case "quit": return;
                    case "": break;
                    default: System.out.println("commands: tree, click ID, type ID TEXT, back, wait MS, shot FILE.png, link URL, push KEY VALUE ..., tap-note N, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            idle(500);
            Toast latest = ShadowToast.getLatestToast();
            if (latest != null && latest != toast) {
                toast = latest;
                if (toast.getView() != null) tree(toast.getView(), "toast: ");
                else System.out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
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

    /** The one text field of a view: the view itself, or the only one it holds (such as a TextInputLayout's). */
    private EditText field(String id) {
        ArrayList<View> fields = find(id).getFocusables(View.FOCUS_FORWARD);
        fields.removeIf(view -> !(view instanceof EditText));
        if (fields.size() != 1) throw new IllegalArgumentException(id + " holds no single text field");
        return (EditText) fields.get(0);
    }

    /** Opens a URL as a browser hands it over: to the screen whose intent filter takes it. */
    private void link(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            System.out.println("no screen takes " + url);
            return;
        }
        open(intent.setClassName(target.activityInfo.packageName, target.activityInfo.name));
    }

    /** Hands the messaging service a data message as Google's client delivers one, then lists the notifications. */
    private void push(String[] words) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("google.message_id", "0:" + System.nanoTime()).putExtra("from", "123456789");
        for (int i = 1; i + 1 < words.length; i += 2) message.putExtra(words[i], words[i + 1]);
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(message);
        List<Notification> shown = notifications();
        for (int i = 0; i < shown.size(); i++) {
            Notification note = shown.get(i);
            Intent tap = shadowOf(note.contentIntent).getSavedIntent();
            System.out.println((i + 1) + ". " + note.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                    + note.extras.getCharSequence(Notification.EXTRA_TEXT) + " | tap: "
                    + (tap.getComponent() != null ? tap.getComponent().getShortClassName() + " " + tap.getExtras() : tap.getAction() + " " + tap.getDataString()));
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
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
