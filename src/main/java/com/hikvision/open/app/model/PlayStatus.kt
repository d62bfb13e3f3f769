/*
 * Names the states of playback, from idle and loading to playing, failed or stopped.
 */
package com.hikvision.open.app.model

enum class PlayStatus {
    IDLE, LOADING, PLAYING, FAIL, STOP
}
