/*
 * Stand-in for the video player SDK (HatomPlayer), which can't be had here: only the members the
 * app uses.
 */
package com.hikvision.hatomplayer.core;

/**
 * Playback speeds: normal, 2x, 4x and 8x.
 */
public enum PlaybackSpeed {
    NORMAL, TWO, FOUR, EIGHT
}
