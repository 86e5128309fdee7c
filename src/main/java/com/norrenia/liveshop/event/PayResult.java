/*
 * Payment outcome held in public fields and set by one of three constructors.
 */
package com.norrenia.liveshop.event;

import java.io.Serializable;

public class PayResult implements Serializable {

    public boolean succeed;
    public int errCode;
    public String errorMsg;
    public String payOrder;

    public PayResult() {
    }

    public PayResult(boolean succeed, String payOrder) {
        this.succeed = succeed;
        this.payOrder = payOrder;
    }

    /**
     * Leaves succeed at its default false and records the error code, the message and the order.
     */
    public PayResult(int errCode, String errorMsg,String payOrder) {
        this.errCode = errCode;
        this.errorMsg = errorMsg;
        this.payOrder = payOrder;
    }
}
