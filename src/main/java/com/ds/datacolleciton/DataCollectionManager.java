/*
 * Creates one SCDataCollectionImpl at class load and hands that same instance to every caller.
 */
package com.ds.datacolleciton;

/**
 * 统计sdk的入口，全局只有一个实现
 */
public class DataCollectionManager {

    private static final IDataCollection dataCollection = new SCDataCollectionImpl();

    public static IDataCollection getDataCollection() {
        return dataCollection;
    }
}
