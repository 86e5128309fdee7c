/*
 * Keeps one process-wide PaiKeActivityConfigBean in a lazily created singleton, so code that
 * stores the config and code that reads it share one object; getPaiKeConfig returns null until
 * setPaiKeConfig has been called.
 */
package com.norrenia.procamera.entity;

/**
 * @describe 活动配置
 */
public class PaiKeActivityConfig {
    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * built instance.
     */
    private static volatile PaiKeActivityConfig instance;
    private PaiKeActivityConfigBean mPaiKeActivityConfigBean;

    public static PaiKeActivityConfig getInstance() {
        // The first check skips locking once the instance exists; the second check, under the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PaiKeActivityConfig.class) {
                if (instance == null) {
                    instance = new PaiKeActivityConfig();
                }
            }
        }
        return instance;
    }

    public PaiKeActivityConfigBean getPaiKeConfig() {
        return mPaiKeActivityConfigBean;
    }

    public void setPaiKeConfig(PaiKeActivityConfigBean data) {
        this.mPaiKeActivityConfigBean = data;
    }
}
