/*
 * Builds one analytics event record. create sets the id, type code, duration and trigger time, and
 * converts the extra properties into a string map. The private constructor copies operator,
 * network type, session id and user id from CommonProperties when the event is created, so later
 * changes to those values do not alter an existing record.
 */
package com.ds.analysis.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 描述：数据分析事件实体
 */
public class EventData {

    /**
     * 网络运营商
     */
    private int operator;

    /**
     * 网络类型
     */
    private int networkType;

    /**
     * 会话id
     */
    private String sessionId;

    /**
     * 事件id
     */
    private String eventId;

    /**
     * 事件的扩展键值数据
     */
    private Map<String,String> eventKvJson;

    /**
     * 事件时长
     */
    private long eventDuration;

    /**
     * 事件类型，自定义事件为0，预制事件为1
     */
    private int eventType;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 触发时间(时间戳格式(精确到毫秒))
     */
    private long triggerTime;

    /**
     * Takes a snapshot of the shared state; if CommonProperties.init has not run, network type
     * reads -1.
     */
    private EventData() {
        operator= CommonProperties.getInstance().getOperator();
        networkType= CommonProperties.getInstance().getNetWorkType();
        sessionId=CommonProperties.getInstance().getSessionId();
        userId=CommonProperties.getInstance().getUserId();
    }

    public static EventData create(String eventId, Properties eventExKvJson,EventType eventType){
        // Events without a measured duration get 0.
        return create(eventId,eventExKvJson,0,eventType);
    }

    /**
     * triggerTime is taken from System.currentTimeMillis when create runs.
     */
    public static EventData create(String eventId, Properties eventExKvJson,long eventDuration,EventType eventType){
        EventData data =new EventData();
        data.eventId=eventId;
        data.eventType=eventType.getType();
        data.eventDuration=eventDuration;
        data.triggerTime=System.currentTimeMillis();
        data.eventKvJson=propToMap(eventExKvJson);
        return data;
    }

    /**
     * A null Properties yields an empty map. Every key and value is converted with toString, so an
     * Integer 5 becomes "5". keySet covers only entries held directly, not the Properties
     * defaults.
     */
    private static Map<String,String> propToMap(Properties properties){
        Map<String,String> map=new HashMap<>();
        if(properties==null){
            return map;
        }
        Set<Object> set = properties.keySet();
        if(set.isEmpty()){
            return map;
        }
        for (Object key:set){
            map.put(key.toString(),properties.get(key).toString());
        }
        return map;
    }

    @Override
    public String toString() {
        return "EventData{" +
                "operator=" + operator +
                ", networkType=" + networkType +
                ", sessionId='" + sessionId + '\'' +
                ", eventId='" + eventId + '\'' +
                ", eventKvJson=" + eventKvJson +
                ", eventDuration=" + eventDuration +
                ", eventType=" + eventType +
                ", userId='" + userId + '\'' +
                ", triggerTime=" + triggerTime +
                '}';
    }

    /**
     * getType supplies the int stored in eventType.
     */
    public enum EventType{
        /**
         * 自定义事件
         */
        CUSTOM(0),
        /**
         * 预制事件
         */
        PREFAB(1);

        private int type;

        EventType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
