/*
 * Read-only result of entering a room; Gson fills each camelCase field from the snake_case key
 * named in its @SerializedName, for example tcp_address into tcpAddress. outputStreams can hold
 * several streams, each with its own play address.
 */
package com.norrenia.liveshop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 进入直播间（enter-room）的返回：消息服务器地址、连接用的 client id、房间和用户，以及输出流
 */
public class RoomInfoBean {
    @SerializedName("tcp_address")
    private String tcpAddress;
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("output_streams")
    private List<OutputStreamBean> outputStreams;

    public String getTcpAddress() {
        return tcpAddress;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }

    public List<OutputStreamBean> getOutputStreams() {
        return outputStreams;
    }
}
