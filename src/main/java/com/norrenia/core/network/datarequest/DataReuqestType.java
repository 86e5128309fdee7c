package com.norrenia.core.network.datarequest;

public enum DataReuqestType {
    GET, POST, PUT
}
