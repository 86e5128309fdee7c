/*
 * Plain holder of what MqttManager.connect needs: server URI, client id, the room id that forms
 * the topic, and an optional user id.
 */
package com.norrenia.liveshop.mqtt;

/**
 * 连接直播间消息服务器所需的数据（来自 enter-room 的返回）
 */
public class Connection {
    private String serverUri;
    private String clientId;
    /**
     * Subscribed as topic "rooms/" + roomId, e.g. room 7 gives "rooms/7".
     */
    private String roomId;
    /**
     * Sent as the MQTT user name, and only when it is not null.
     */
    private String userId;

    public String getServerUri() {
        return serverUri;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
