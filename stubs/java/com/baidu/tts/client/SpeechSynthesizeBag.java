// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechSynthesizeBag (vendor jar, not on Maven
// Central): one text of a batchSpeak, with the utterance id its callbacks carry.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {
    private String text;
    private String utteranceId;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }

    public String getUtteranceId() {
        return utteranceId;
    }
}
