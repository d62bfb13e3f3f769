/*
 * Stand-in for the video player SDK (HatomPlayer), which can't be had here: only the members the
 * app calls. No video is decoded; the stand-in player reports through these callbacks that no
 * stream plays.
 */
package com.hikvision.hatomplayer;

public interface PlayCallback {

    enum Status {
        SUCCESS, FAILED, EXCEPTION, FINISH
    }

    interface PlayStatusCallback {
        void onPlayerStatus(Status status, String errorCode);
    }

    interface VoiceTalkCallback {
        void onTalkStatus(Status status, String errorCode);
    }
}
