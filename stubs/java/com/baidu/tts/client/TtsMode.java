// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.TtsMode (vendor jar, not on Maven Central).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, MIX
}
