/*
 * Stand-in for the video player SDK's local play library (PlayM4), which can't be had here: only
 * the members the app calls. It decodes no video: a port can be had, but no file opens (the error
 * code NO_DECODER follows), so no recording plays and every operation on a stream fails.
 */
package org.MediaPlayer.PlayM4;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public class Player {

    /** Error code of a failed call: there is no decoder in this build. */
    public static final int NO_DECODER = 98;

    private static final Player INSTANCE = new Player();

    private int nextPort = 0;
    private int lastError = 0;

    private Player() {
    }

    public static Player getInstance() {
        return INSTANCE;
    }

    /** A free play port, or -1 if there is none. */
    public synchronized int getPort() {
        // The library answers -1 when no port is free; this stub counts ports up from 0 and
        // freePort gives none back.
        return nextPort++;
    }

    public boolean freePort(int nPort) {
        return true;
    }

    public int getLastError(int nPort) {
        return lastError;
    }

    public boolean setFileRefCB(int nPort, PlayerCallBack.PlayerFileRefCB callback) {
        return true;
    }

    public boolean setFileEndCB(int nPort, PlayerCallBack.PlayerPlayEndCB callback) {
        return true;
    }

    public boolean openFile(int nPort, String fileName) {
        lastError = NO_DECODER;
        return false;
    }

    public boolean closeFile(int nPort) {
        return true;
    }

    public boolean closeStream(int nPort) {
        return true;
    }

    public boolean play(int nPort, SurfaceHolder holder) {
        lastError = NO_DECODER;
        return false;
    }

    public boolean playEx(int nPort, SurfaceTexture surfaceTexture) {
        lastError = NO_DECODER;
        return false;
    }

    public boolean stop(int nPort) {
        return true;
    }

    /** @param nPause 1 pauses, 0 resumes */
    public boolean pause(int nPort, int nPause) {
        lastError = NO_DECODER;
        return false;
    }

    public boolean playSound(int nPort) {
        lastError = NO_DECODER;
        return false;
    }

    public boolean stopSound() {
        return false;
    }

    /** Length of the opened file in milliseconds, -1 on failure. */
    public long getFileTime(int nPort) {
        lastError = NO_DECODER;
        return -1;
    }

    /** Seconds played of the opened file, -1 on failure. */
    public int getPlayedTime(int nPort) {
        lastError = NO_DECODER;
        return -1;
    }

    public int getFileTotalFrames(int nPort) {
        return 0;
    }

    public boolean setCurrentFrameNum(int nPort, int nFrameNum) {
        lastError = NO_DECODER;
        return false;
    }

    /** The frame on screen as JPEG data, null if there is none. */
    public byte[] getJPEG(int nPort) {
        lastError = NO_DECODER;
        return null;
    }
}
