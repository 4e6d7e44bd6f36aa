package ru.renvarel.transitkpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): the backend stand-in on a free local port, then the app as its
 * manifest starts it (App, then the launcher activity), and what the screen shows once loaded.
 * -Dqualifiers=sw600dp starts it as a tablet.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static HttpServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0, Paths.get("stubs/backend/data.json"));
        System.setProperty("transitkpp.baseUrl", BackendServer.baseUrl(server));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop(0);
    }

    @Test
    public void start() throws Exception {
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers("+" + qualifiers);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!spinning(root)) break;
        }
        System.out.println(activity.getClass().getSimpleName() + " shows:");
        System.out.print(screen(root));
    }

    /** Whether a progress bar is on screen. */
    static boolean spinning(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof ProgressBar) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinning(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** One line per list row (and for the state view), with the texts that are visible. */
    static String screen(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        lines(root, out);
        return out.toString();
    }

    static void lines(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                out.append("  [").append(list.getChildAdapterPosition(list.getChildAt(i))).append("] ").append(row).append('\n');
            }
        } else if (view instanceof ViewGroup && view.getId() != View.NO_ID && view.getClass().getSimpleName().equals("ScreenStateView")) {
            StringBuilder state = new StringBuilder();
            texts(view, state);
            out.append("  (state) ").append(state.length() == 0 ? "progress" : state).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lines(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            RecyclerView bars = (RecyclerView) view;
            out.append("[").append(bars.getAdapter() == null ? 0 : bars.getAdapter().getItemCount()).append(" bars] ");
        } else if (view instanceof CompoundButton) {
            out.append(((CompoundButton) view).isChecked() ? "[x] " : "[ ] ").append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
