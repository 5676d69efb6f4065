/*
 * Keeps one process-wide MQTT client, connects it on a background thread, and turns broker events
 * into EventBus posts. connect() builds a client with a persistent session, a 20-second timeout
 * and keepalive, and automatic reconnect, first dropping any existing client whose server, client
 * id or user name differ. The worker thread then connects only if the device reports an available
 * network. Incoming payloads are decoded with MessagePack into Notify objects and posted.
 * Connection success, failure, loss and publishing while disconnected are posted as MQTTMsg codes.
 * The client field is shared between callers and the worker, and the worker checks that the client
 * it captured is still current before acting.
 */
package com.evdetra.bike.mqtt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.hero.R;
import com.evdetra.dto.Notify;
import com.evdetra.utils.L;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.msgpack.MessagePack;

/**
 * MQTT连接的工具类,负责与服务器连接的建立、维持以及消息的发送和接收。
 *
 */
public class MQTTUtil {
    private static final String TAG = MQTTUtil.class.getCanonicalName();

    public final static int MQTT_CONNECT_SUCCESS = 0x40;//连接成功
    public final static int MQTT_CONNECT_DEFEAT = 0x41;//连接断开或者连接失败
    public final static int MQTT_LOST_CONNECT = 0x42;//连接丢失
    public final static int MQTT_RECEIVE_MSG = 0x43;//接收到消息

    /**
     * A single callback instance is attached to every client that connect() creates, so messages
     * and losses from any of them reach the same handlers.
     */
    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            //消息到达事件
            L.e("mqtt", "mqttcallback" + message.toString());
            //传递Notify数据
            MessagePack msgpack = new MessagePack();
            byte[] load = message.getPayload();

            L.e("notify", "byte[]=" + load.length);

            // The payload must be a MessagePack encoding of Notify. A malformed payload makes read
            // throw, and the exception leaves messageArrived for the client library to handle.
            Notify notify = msgpack.read(load, Notify.class);
            L.e(TAG, "" + notify.toString());

            Log.e(TAG, "" + EventBus.getDefault());
            // Subscribers registered for Notify on the default bus receive each decoded message.
            EventBus.getDefault().post(notify);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }

        @Override
        public void connectionLost(Throwable cause) {
            //           连接断开
            L.e(TAG, "连接已断开==" + cause);
            // The client is not cleared here. Reconnection is left to the automatic-reconnect
            // option set in connect, and listeners get MQTT_LOST_CONNECT with empty text.
            EventBus.getDefault().post(new MQTTMsg(MQTT_LOST_CONNECT, ""));
        }
    };

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MQTTUtil mMQTTUtil;
    private MqttAndroidClient client;
    private MqttConnectOptions mqttConnectOptions;
    private Context context;
    // The broker comes from the setting evdetra.mqtt.url.
    private String mqttHost = System.getProperty("evdetra.mqtt.url", "tcp://127.0.0.1:1883");

    public static MQTTUtil getInstance() {
        if (mMQTTUtil == null) {
            mMQTTUtil = new MQTTUtil();
        }
        return mMQTTUtil;
    }


    private MQTTUtil() {

    }

    /**
     * True only when a client exists and the library reports it connected. It is false after
     * disconnect or a failed connect, both of which null the client.
     */
    public boolean getIsConnect(){
        if(client !=null && client.isConnected()){
            return true;
        }
        return  false;
    }

    /**
     * 初始化MQTT，连接服务器
     *
     * @param serverUrl 服务器地址
     * @param clientId  客户端ID
     * @param userName  用户名
     * @param passWord  密码
     */
    public void connect(String serverUrl, final String clientId, final String
            userName, final String passWord) {
        L.e("dev", "lianjie mqtt: host " + serverUrl);
        this.context = BikeApplication.getContext();
        mqttHost = serverUrl;
        // Example: same host and client id but a different user name makes disconnect() null the
        // client, so the block below builds a fresh one. A changed password alone does not trigger
        // a rebuild.
        if (client != null && (!TextUtils.equals(serverUrl, client.getServerURI())
                || !TextUtils.equals(clientId, client.getClientId())
                || !TextUtils.equals(userName, mqttConnectOptions.getUserName()))) {
            disconnect();
        }
        if (client == null) {
            client = new MqttAndroidClient(context, serverUrl, clientId);
            client.setCallback(mqttCallback);
            mqttConnectOptions = new MqttConnectOptions();
            // With a non-clean session, the MQTT broker keeps this client id's subscriptions and
            // queued QoS 1/2 messages across reconnects.
            mqttConnectOptions.setCleanSession(false); // 设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录，
            // 这里设置为true表示每次连接到服务器都以新的身份连接
            mqttConnectOptions.setConnectionTimeout(20);// 设置连接的超时时间 单位为秒
            // 设置会话心跳时间 单位为秒 服务器会每隔1.5*heart beat的时间向客户端发送心跳判断客户端是否在线
            mqttConnectOptions.setKeepAliveInterval(20);

            mqttConnectOptions.setUserName(userName);//设置连接的用户名
            // passWord must not be null; toCharArray would throw NullPointerException.
            mqttConnectOptions.setPassword(passWord.toCharArray());//设置连接的密码

            // Lets the library reconnect by itself after a lost connection.
            mqttConnectOptions.setAutomaticReconnect(true);

        } else {
            L.e(TAG, "mqttClient not null");
        }
        /* 如果没有连接则开始连接 */
        doClientConnection();
    }

    /**
     * 与服务器断开连接
     */
    public void disconnect() {
        L.e(TAG, "disconnect...");
        try {
            if (null != client) {
                // The order is disconnect, then unregisterResources, then clear the field. If
                // disconnect throws, the later steps are skipped and the client stays set.
                client.disconnect();
                client.unregisterResources();
                client = null;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发布 默认qos为1，非持久化。
     *
     * @param topic   主题
     * @param message 消息
     */
    public void publish(String topic, byte[] message) {
        // QoS 1 means at-least-once delivery, so receivers can see duplicates. Retained false
        // means the broker does not keep the message for later subscribers.
        Integer qos = 1;
        Boolean retained = false;
        if (client != null && client.isConnected()) {
            try {
                client.publish(topic, message, qos.intValue(), retained.booleanValue());
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else {// 断线重连
            L.e(TAG, "publish() connection break, reconnection...");

            // The message is not queued or retried here. Only MQTT_CONNECT_DEFEAT is posted, so a
            // listener must reconnect and publish again.
            EventBus.getDefault().post(new MQTTMsg(MQTT_CONNECT_DEFEAT, ""));
        }
    }

    /**
     * 连接MQTT服务器
     */
    private void doClientConnection() {
        // Snapshots the client and options current at call time, so a later connect or disconnect
        // cannot swap them under the worker.
        final MqttAndroidClient mqttClient = client;
        final MqttConnectOptions options = mqttConnectOptions;
        new Thread(new Runnable() {
            @Override
            public void run() {
                L.e(TAG, "connect...");
                // Stops if the client was cleared or replaced after this thread was started.
                if (mqttClient == null || mqttClient != client) {
                    return;
                }
                L.e("clientstatus=", mqttClient.isConnected() + "");
                L.e("clientNetwork=", MQTTUtil.isConnectIsNomarl() + "");
                // Nothing is posted when the client is already connected or no network is
                // available.
                if (!mqttClient.isConnected() && MQTTUtil.isConnectIsNomarl()) {
                    try {
                        mqttClient.connect(options, null, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {
                                // 连接成功
                                L.e(TAG, "连接服务器成功");
                                EventBus.getDefault().post(new MQTTMsg(MQTT_CONNECT_SUCCESS, ""));
                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                // 连接失败，重置client
                                L.e(TAG, "连接服务器失败");
                                // Clears the field only if it still holds this client, so a newer
                                // client set by a later connect is not wiped.
                                if (client == mqttClient) {
                                    client = null;
                                    mqttClient.unregisterResources();
                                }
                                EventBus.getDefault().post(new MQTTMsg(MQTT_CONNECT_DEFEAT, ""));
                            }
                        });
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * Uses mqttHost as last stored by connect, or the system-property default before any connect.
     */
    public void connectToServer(String clientId, String userName, String passWord) {
        if (isConnectIsNomarl()) {
            connect(mqttHost, clientId, userName, passWord);
        } else {
            Context toastContext = BikeApplication.getContext();
            Toast.makeText(toastContext, toastContext.getResources().getString(R.string
                    .servers_network_break), Toast.LENGTH_SHORT).show();
        }
    }

    //    检测网络情况
    public static boolean isConnectIsNomarl() {
        boolean flag = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) BikeApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no default network exists; both null and
        // unavailable count as no network.
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            L.i(TAG, "当前网络名称：" + name);
            flag = true;
        } else {
            L.i(TAG, "没有可用网络");
            flag = false;
        }
        return flag;
    }
}
