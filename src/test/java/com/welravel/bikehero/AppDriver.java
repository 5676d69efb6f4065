package com.welravel.bikehero;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdetra.bike.activity.UnlockNumberActivity;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.main.bindphone.BindPhoneActivity;
import com.welravel.bikehero.utils.LocationUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.BackendServer;

/**
 * Drives the program under Robolectric as its host would: starts screens, follows the screens
 * they open, lets the main looper run while the server stand-in answers, and reads what a
 * screen shows.
 */
public class AppDriver {
    private static BackendServer server;

    /**
     * The server stand-in on the port of the program's base URL (bikehero.api.url), started once per JVM. Each test
     * runs in a new application, as after a new process start: APIFactory's context, kept from
     * class loading, is pointed at it.
     */
    public static synchronized BackendServer server() throws Exception {
        newProcess();
        if (server == null) {
            server = BackendServer.start(java.net.URI.create(vc.thinker.colours.client.ApiClient.baseUrl).getPort());
        }
        return server;
    }

    private static void newProcess() throws Exception {
        setStatic(APIFactory.class, "mContext", RuntimeEnvironment.getApplication());
        setStatic(LocationUtil.class, "mDialog", null);
        setStatic(LocationUtil.class, "locIgnoredDialog", null);
        // Screens of earlier tests stay registered on the old bus; a new process starts a new one.
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The showing dialog whose texts include the given text, or null. */
    public static android.app.Dialog dialogShowing(String text) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog).toString().contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Stops the server stand-in, as when the backend can't be reached. */
    public static synchronized void stopServer() throws Exception {
        newProcess();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** What the steps let escape on any thread, which on a phone ends the app. */
    public static List<Throwable> crashes(Steps steps) throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            steps.run();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return crashes;
    }

    /** Signs the member in through the program's sign-in screen, as a user does. */
    public static void signIn(String mobile) throws Exception {
        Activity bind = start(BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(mobile);
        bind.findViewById(R.id.tv_get_code).performClick();
        run(500);
        ((EditText) bind.findViewById(R.id.et_code)).setText(server().smsCode(mobile));
        bind.findViewById(R.id.tv_login).performClick();
        run(500);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Unlocks a bike by typing its code on the code-unlock screen that the program opens. */
    public static void unlockByCode(String code) {
        Activity unlock = start(UnlockNumberActivity.class);
        for (char digit : code.toCharArray()) {
            unlock.findViewById(unlock.getResources().getIdentifier("key_" + digit, "id", unlock.getPackageName())).performClick();
        }
        unlock.findViewById(R.id.btn_confirm).performClick();
        run(1500);
    }

    public static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Lets the main looper and the network run for about the given milliseconds; services the
     * program starts meanwhile are created and started, as the host would.
     */
    @SuppressWarnings("unchecked")
    public static void run(long millis) {
        long steps = Math.max(1, millis / 100);
        for (long i = 0; i < steps; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent service;
            while ((service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                try {
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                    Robolectric.buildService(cls, service).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the program asked to open, started; null when none. */
    @SuppressWarnings("unchecked")
    public static Activity next() throws ClassNotFoundException {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The screen of that class the program asked to open since the last look, or null. */
    public static Intent opened(Class<? extends Activity> activityClass) {
        Intent found = null;
        Intent intent;
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activityClass.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        return found;
    }

    /** Clicks the view under root that shows the given text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a dialog shows. */
    public static List<String> texts(android.app.Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
