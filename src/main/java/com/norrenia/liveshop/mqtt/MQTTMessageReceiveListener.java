/*
 * Receives each message from the room topic, called directly from MqttManager's message callback.
 */
package com.norrenia.liveshop.mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 收到直播间主题上的一条消息（在 MQTT 的线程上）
 */
public interface MQTTMessageReceiveListener {
    void onProcessMessage(String topic, MqttMessage message);
}
