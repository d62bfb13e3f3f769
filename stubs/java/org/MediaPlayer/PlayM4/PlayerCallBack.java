/*
 * Stand-in for the video player SDK's local play library (PlayM4), which can't be had here: only
 * the members the app uses.
 */
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {

    /** Called when the index of an opened file has been built. */
    public interface PlayerFileRefCB {
        void onFileRefDone(int nPort);
    }

    /** Called when playback of a file reaches its end. */
    public interface PlayerPlayEndCB {
        void onPlayEnd(int nPort);
    }
}
