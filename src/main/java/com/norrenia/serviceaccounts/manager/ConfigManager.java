/*
 * Lazily created singleton that holds the last ConfigModel and serves the video duration limit
 * from it. getLimitDuration answers at once, returning 0 until a model is set.
 * getVideoLimitDurationObserve uses the stored model; if there is none, it requests the config,
 * stores the result and then calls the consumer.
 */
package com.norrenia.serviceaccounts.manager;

import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.ConfigModel;

import io.reactivex.functions.Consumer;

public class ConfigManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static ConfigManager instance;

    public static ConfigManager getInstance(){
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null)
                    instance = new ConfigManager();
            }
        }
        return instance;
    }
    private ConfigManager() {
    }

    private ConfigModel configModel;

    public void setConfigModel(ConfigModel configModel) {
        this.configModel = configModel;
    }

    public int getLimitDuration(){
        return configModel != null ? configModel.getVideoDurationLimit() : 0;
    }

    public void getVideoLimitDurationObserve(Consumer<Integer> consumer){
        if(configModel != null){
            try {
                consumer.accept(configModel.getVideoDurationLimit());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            TopicRequestManager.getConfig(configModel -> {
                this.configModel = configModel;
                consumer.accept(configModel.getVideoDurationLimit());
            }, throwable -> consumer.accept(0));
        }
    }

}
