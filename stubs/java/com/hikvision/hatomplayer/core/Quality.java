/*
 * Stand-in for the video player SDK (HatomPlayer), which can't be had here. The app only passes
 * this type through (PlayViewModel.changeStream) and names no value of it.
 */
package com.hikvision.hatomplayer.core;

/**
 * Stream quality to switch to.
 */
public enum Quality {
}
