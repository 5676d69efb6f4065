package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;

import com.evdetra.bike.activity.CentreActivity;
import com.evdetra.bike.activity.LoginActivity;
import com.evdetra.bike.activity.SettingActivity;
import com.evdetra.bike.activity.SplashActivity;
import com.evdetra.bike.entity.User;
import com.evdetra.bike.mqtt.MQTTUtil;
import com.evdetra.dto.Notify;
import com.evdetra.utils.FileUtils;
import com.welravel.bikehero.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;
import server.EvdetraRoutes;

/** The other version's splash and sign-in: advert, MQTT session, centre, log-out. */
@RunWith(RobolectricTestRunner.class)
public class EvdetraAccountTest {
    /**
     * The broker this JVM started, kept across tests so it starts at most once; stays null when a
     * broker was already listening.
     */
    private static Process broker;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // Clearing these singletons stops a previous test's MQTT client and signed-in user from
        // carrying over.
        setStatic(MQTTUtil.class, "mMQTTUtil", null);
        setStatic(User.class, "instance", null);
    }

    /** The server stand-in, no one signed in, the broker running and the MQTT service bound. */
    static BackendServer newSession() throws Exception {
        // AppDriver.server() comes first because it resets process statics; the singletons, the
        // broker and the binding follow.
        BackendServer server = AppDriver.server();
        setStatic(MQTTUtil.class, "mMQTTUtil", null);
        setStatic(User.class, "instance", null);
        startBroker();
        bindMqttService();
        return server;
    }

    static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Debian's mosquitto on 127.0.0.1:1883, started unless one runs already. */
    static synchronized void startBroker() throws Exception {
        // A successful connection means a broker already listens; try-with-resources closes the
        // probe on return.
        try (Socket probe = new Socket("127.0.0.1", 1883)) {
            return;
        } catch (java.io.IOException notRunning) {
            // start it below
        }
        // Started only once; if an earlier start has not opened the port yet, the wait below
        // covers it.
        if (broker == null) {
            broker = new ProcessBuilder("/usr/sbin/mosquitto", "-p", "1883").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            final Process started = broker;
            // Destroys the broker when the JVM exits, since no test stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        }
        // Up to 50 probes 100 ms apart, about 5 seconds, before giving up.
        for (int i = 0; i < 50; i++) {
            try (Socket probe = new Socket("127.0.0.1", 1883)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("no MQTT broker on 127.0.0.1:1883");
    }

    /** The host binds the app's MQTT client to the Paho service, as Android would. */
    static void bindMqttService() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric connects bindService only to a binder registered for that component, so the
        // Paho service is created here and its binder registered.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        Intent bind = new Intent(app, MqttService.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(bind));
    }

    /** Signs in on the other version's sign-in screen; returns it. */
    static LoginActivity signIn(BackendServer server, String phone, String code) {
        LoginActivity login = AppDriver.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user_num)).setText(phone);
        login.findViewById(R.id.btn_get_verification_num).performClick();
        AppDriver.run(500);
        ((EditText) login.findViewById(R.id.et_verification_num)).setText(code == null ? server.smsCode(phone) : code);
        // Clears earlier toasts, so a stale message cannot end the wait below.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login_num).performClick();
        // Until the sign-in is answered and, when accepted, the MQTT session reports back.
        for (int i = 0; i < 30; i++) {
            AppDriver.run(300);
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            String toast = ShadowToast.getTextOfLatestToast();
            if (next != null && CentreActivity.class.getName().equals(next.getComponent().getClassName())
                    || "验证码错误".equals(toast) || "连接服务器失败".equals(toast)) {
                break;
            }
        }
        return login;
    }

    public static class Pushes {
        final List<Notify> received = new ArrayList<Notify>();

        /**
         * Collects each Notify posted on the default bus while registered.
         */
        @Subscribe
        public void onNotify(Notify notify) {
            received.add(notify);
        }
    }

    @Test
    public void theSplashAsksForTheAdvertAtTheLastPositionThenOpensTheMapHome() throws Exception {
        // Starting the main screen first and draining its requests leaves the later check with
        // only what the splash asks for.
        AppDriver.start(MainActivity.class);
        AppDriver.run(1500);
        AppDriver.opened(MainActivity.class);

        AppDriver.start(SplashActivity.class);
        AppDriver.run(3500);

        // The splash sent the position as a latitude parameter with its advert request.
        assertEquals("39.9087", server.find("sharingbike/v1.0/advertisement/record/location").param("latitude"));
        assertNotNull(AppDriver.opened(MainActivity.class));
        // The fetched advert is kept for the next start, which shows it.
        File[] cached = new File(FileUtils.getAdvertiseDir(RuntimeEnvironment.getApplication())).listFiles();
        assertEquals("tiananmen.png", cached[0].getName());
    }

    @Test
    public void withoutNetworkTheSplashOffersTheSettings() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, which the splash checks before going on.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = AppDriver.start(SplashActivity.class);
        AppDriver.run(3500);

        android.app.Dialog dialog = AppDriver.dialogShowing("网络不可用，请设置网络");
        assertNotNull(dialog);
        assertNull(AppDriver.opened(MainActivity.class));
        // Confirming the dialog asks for the system settings screen.
        dialog.findViewById(R.id.btn_dialog_affirm).performClick();
        assertEquals(Settings.ACTION_SETTINGS, Shadows.shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void signInOpensTheMqttSessionAndTheCentreWhichReceivesPushesThenLogsOut() throws Exception {
        startBroker();
        bindMqttService();
        // A wrong code shows the error toast and stores nothing under encryption_str.
        signIn(server, "13900000001", "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("encryption_str", null));

        signIn(server, "13900000001", null);
        Intent centre = AppDriver.opened(CentreActivity.class);
        assertNotNull(centre);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // The session is the member's: the unlock's push reaches the app over MQTT.
        Pushes pushes = new Pushes();
        // Registered before the unlock so the push is caught; unregistered in finally so a failed
        // wait leaves no stray subscriber.
        EventBus.getDefault().register(pushes);
        try {
            AppDriver.unlockByCode("10000001");
            // Waits up to 20 rounds of 300 ms for the first push.
            for (int i = 0; i < 20 && pushes.received.isEmpty(); i++) {
                AppDriver.run(300);
            }
        } finally {
            EventBus.getDefault().unregister(pushes);
        }
        // The first push's type must be 3 and its order must name the unlocked bike.
        assertEquals(3, pushes.received.get(0).getType());
        assertEquals("10000001", pushes.received.get(0).getCreateOrder().getBikeOrder().getBike_no());
        // Ends the ride so the bike is free again.
        server.lockBike("10000001");

        CentreActivity shown = AppDriver.start(CentreActivity.class, centre);
        AppDriver.run(1000);
        shown.findViewById(R.id.rl_setting).performClick();
        // next() starts the screen the settings row asked to open.
        SettingActivity setting = (SettingActivity) AppDriver.next();
        setting.findViewById(R.id.btn_logout).performClick();
        android.app.Dialog confirm = AppDriver.dialogShowing("确定退出登录吗？");
        confirm.findViewById(R.id.btn_dialog_affirm).performClick();
        AppDriver.run(1000);

        // Logging out sends DELETE to the login path, clears the stored string, reopens the main
        // screen and leaves MQTT disconnected.
        assertEquals("DELETE", server.find("sharingbike/v1.0/authenticator/login").method);
        assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("encryption_str", null));
        assertNotNull(AppDriver.opened(MainActivity.class));
        assertTrue(!MQTTUtil.getInstance().getIsConnect());
    }
}
