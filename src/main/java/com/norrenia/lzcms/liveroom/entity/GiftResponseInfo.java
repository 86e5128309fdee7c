/*
 * Plain holder for the result of sending a gift: a success flag, an error code and message, and
 * the room owner's coin total. Each field is set through its setter.
 */
package com.norrenia.lzcms.liveroom.entity;

/**
 * 送礼结果：成功时带主播收到的金币总数，失败时带错误码和提示。
 */
public class GiftResponseInfo {
    private boolean success;
    private int errorCode;
    private String errorMsg;
    private double roomOwerTotalCoin;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public double getRoomOwerTotalCoin() {
        return roomOwerTotalCoin;
    }

    public void setRoomOwerTotalCoin(double roomOwerTotalCoin) {
        this.roomOwerTotalCoin = roomOwerTotalCoin;
    }
}
