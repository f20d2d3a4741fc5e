/*
 * Lists player and ad events, each pairing a numeric code with a camel-case name string; codes run
 * from 1 to 22 in declaration order, and both fields are public, not final, and set by the
 * constructor.
 */
package com.fendevik.support.video.utils;

public enum VIDEO_EVENT {

    Q1(1,"q1"),Q2(2,"q2"),Q3(3,"q3"),S15(4,"s15"),START(5,"start"),PLAY(6,"play"),PAUSE(7,"pause"),END(8,"end"),REPLAY(9, "replay"),REPEAT(10, "repeat"),
    PLAY_AD(11,"playAd"),END_AD(12,"endAd"),CLICK_ACTION(13,"clickAction"),CLICK_PLAY(14,"clickPlay"),CLICK_PAUSE(15,"clickPause"),CLICK_RETRY(16, "clickRetry"),
    ENTER_FULLSCREEN(17,"enterFullscreen"),EXIT_FULLSCREEN(18,"exitFullscreen"),
    BUFFER_START(19, "bufferStart"),BUFFER_STOP(20,"bufferStop"),BUFFERING(21, "buffering"),SKIPPED(22,"skipped");

    public int code;
    public String eventName;

    VIDEO_EVENT(int code, String eventName) {
        this.code = code;
        this.eventName = eventName;
    }
}
