/*
 * Holds a long autherId together with a ConcernChanegeInfo in a mutable Serializable object; the
 * constructor sets both fields and each getter and setter reads or replaces one of them on its
 * own.
 */
package com.norrenia.procamera.entity;

import com.norrenia.modulecommon.liveroom.model.ConcernChanegeInfo;

import java.io.Serializable;

public class ConcernInfo implements Serializable {
    private long autherId;
    /**
     * Java serialization of this object also writes this field, so a non-null value whose class is
     * not Serializable makes it fail with NotSerializableException.
     */
    private ConcernChanegeInfo concernChanegeInfo;

    public ConcernInfo(long autherId, ConcernChanegeInfo concernChanegeInfo) {
        this.autherId = autherId;
        this.concernChanegeInfo = concernChanegeInfo;
    }

    public long getAutherId() {
        return autherId;
    }

    public void setAutherId(long autherId) {
        this.autherId = autherId;
    }

    public ConcernChanegeInfo getConcernChanegeInfo() {
        return concernChanegeInfo;
    }

    public void setConcernChanegeInfo(ConcernChanegeInfo concernChanegeInfo) {
        this.concernChanegeInfo = concernChanegeInfo;
    }
}
