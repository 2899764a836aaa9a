package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.renlaro.android.hhostore.AppHost;

import navigation.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start under Robolectric, the app's host here: the local server stands in for the backend, the
 * Application comes from the manifest, the launcher activity is launched, the main looper runs through
 * the splash delay into the next activity; a link given with -Durl=... is handed to the app's router as
 * any link is; then the views on screen are printed and drawn into target/start.png. Run by README's start command, not by `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHost {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = launch(launch);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            controller = launch(next);
        }
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            // A link goes through the app's router, which hands the page's activity its intent.
            ActivityNavigator.getInstance().openUrl(controller.get(), Uri.parse(url), false);
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    // The system's own screens (such as a permission request) have no host here.
                    System.out.println("Not shown: " + next);
                } else if (next.getComponent().getClassName().equals(controller.get().getClass().getName())) {
                    controller.newIntent(next);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                } else {
                    controller = launch(next);
                }
            }
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // A page added last is laid out on the next frame; the clock runs as a device's does, so the
        // server's answers to the page arrive meanwhile.
        pump(3000);
        System.out.println("On screen: " + activity.getClass().getName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A screen has no transparency: where the drawing is clear (the player's surface here) it shows black.
        Bitmap screen = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        screen.eraseColor(Color.BLACK);
        new Canvas(screen).drawBitmap(bitmap, 0, 0, null);
        File out = new File(System.getProperty("user.dir"), "target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out);
    }

    /** Starts the activity that the intent names and runs the main looper through its delays. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller;
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
