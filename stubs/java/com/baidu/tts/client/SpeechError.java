// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechError (vendor jar, not on Maven Central):
// the error passed to SpeechSynthesizerListener.onError.
package com.baidu.tts.client;

public class SpeechError {
    public final int code;
    public final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
