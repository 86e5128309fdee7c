/*
 * Singleton that keeps at most one MQTT connection, to one room. connect first closes any previous
 * client, then builds a client, connects with clean session and automatic reconnect, and
 * subscribes to rooms/{roomId} at QoS 1. Each arriving message is passed to the current listener.
 * Success or failure is reported once through OnConnectListener. After an automatic reconnect,
 * connectComplete subscribes again. connect and close are synchronized on the instance and share
 * the client field. Because close also clears the listener, callers set the listener after
 * connect.
 */
package com.norrenia.liveshop.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * 直播间消息连接（同一时间只连一个直播间）：连上 enter-room 给出的 MQTT 服务器，订阅主题 rooms/{roomId}，
 * 收到的消息交给 setMessageListener 设置的监听。
 */
public class MqttManager {

    private static final MqttManager INSTANCE = new MqttManager();

    /**
     * The current client. connect replaces it, and close disconnects it and sets it to null.
     */
    private MqttAsyncClient client;
    /**
     * volatile because setMessageListener writes it without a lock while the MQTT callback thread
     * reads it.
     */
    private volatile MQTTMessageReceiveListener messageListener;

    public interface OnConnectListener {
        /**
         * e 为 null 表示已连上并订阅了直播间主题
         */
        void onConnect(Throwable e);
    }

    public static MqttManager getInstance() {
        return INSTANCE;
    }

    public synchronized void connect(Connection connection, OnConnectListener listener) {
        // Also sets messageListener to null, so a listener set before connect is lost and must be
        // set again afterwards.
        close();
        try {
            MqttAsyncClient mqttClient = new MqttAsyncClient(connection.getServerUri(), connection.getClientId(), new MemoryPersistence());
            mqttClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // With a clean session the server drops subscriptions on reconnect, so the
                    // topic is subscribed again here. The first connect subscribes in onSuccess
                    // below instead.
                    if (reconnect) {
                        try {
                            mqttClient.subscribe("rooms/" + connection.getRoomId(), 1);
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // Copied to a local so that a close between the null check and the call cannot
                    // make the call use null.
                    MQTTMessageReceiveListener receiver = messageListener;
                    if (receiver != null) {
                        receiver.onProcessMessage(topic, message);
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // A new session each time, so no subscriptions or queued messages carry over from an
            // earlier connection.
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            if (connection.getUserId() != null) {
                options.setUserName(connection.getUserId());
            }
            // Set before the connect starts, so a close during the connect still disconnects this
            // client.
            client = mqttClient;
            mqttClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    try {
                        // Subscribes only after the connect succeeds. The listener hears null only
                        // after the subscription is confirmed.
                        mqttClient.subscribe("rooms/" + connection.getRoomId(), 1, null, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {
                                listener.onConnect(null);
                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                listener.onConnect(exception);
                            }
                        });
                    } catch (MqttException e) {
                        listener.onConnect(e);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    listener.onConnect(exception);
                }
            });
        } catch (MqttException | IllegalArgumentException e) {
            listener.onConnect(e);
        }
    }

    public void setMessageListener(MQTTMessageReceiveListener listener) {
        this.messageListener = listener;
    }

    /**
     * 断开当前连接，不再转发消息
     */
    public synchronized void close() {
        messageListener = null;
        if (client != null) {
            try {
                // Waits 0 ms for work in progress, then up to 1000 ms for the disconnect, before
                // closing the client.
                client.disconnectForcibly(0, 1000);
                client.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            // Set to null even when disconnecting throws, so the next connect does not reuse a
            // broken client.
            client = null;
        }
    }
}
