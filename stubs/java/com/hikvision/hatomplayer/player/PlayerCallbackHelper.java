/*
 * Stand-in for the video player SDK (HatomPlayer), which can't be had here: only the members that
 * PlayerController calls. No video is decoded, so no frame is ever handed on or displayed.
 */
package com.hikvision.hatomplayer.player;

import com.hikvision.hatomplayer.PlayCallback;

class PlayerCallbackHelper {

    private PlayerCallbackHelper() {
    }

    /**
     * Decoded frames would be handed on here; the stand-in decodes none.
     */
    static void setDecodeCallback(int playerPort, boolean privateData, boolean watermark, Object decodeCallback) {
    }

    /**
     * The first displayed frame would report SUCCESS to statusCallback; the stand-in displays
     * none, so it only accepts the registration.
     */
    static boolean setDisplayCallback(int playerPort, PlayCallback.PlayStatusCallback statusCallback) {
        return true;
    }
}
