/*
 * Immutable Gson body pairing a device type code with a device id. The fields map onto the
 * server's snake_case keys and are set only through the constructor.
 */
package com.norrenia.usercenter.api.requestbody;

import com.google.gson.annotations.SerializedName;

/**
 * 推送设备；退出登录时 device_id 为 null，解除绑定
 */
public class UpdateDeviceRequest {
    @SerializedName("device_type")
    private final int deviceType;
    @SerializedName("device_id")
    private final String deviceId;

    public UpdateDeviceRequest(int deviceType, String deviceId) {
        this.deviceType = deviceType;
        this.deviceId = deviceId;
    }
}
