/*
 * Stand-in for the video player SDK (HatomPlayer), which can't be had here: only the members the
 * app calls. No video is decoded.
 */
package com.hikvision.hatomplayer;

/**
 * Settings handed to the player before a start.
 */
public class PlayConfig {
    /** Key of an encrypted stream, null for none. */
    public String secretKey;
    /** Whether the stream's private data (smart detection frames) is drawn. */
    public boolean privateData;
    /** Hardware decoding instead of software decoding. */
    public boolean hardDecode;
    /** Watermark settings, null for none. */
    public Object waterConfig;
}
