/*
 * Carries a play outcome: a player status plus error, extra and network-tip codes, all kept as
 * strings that default to "0".
 */
package com.hikvision.open.app.model

import com.hikvision.hatomplayer.PlayCallback

data class PlayResult(
    var status: PlayCallback.Status = PlayCallback.Status.SUCCESS,
    var errorCode: String = "0",
    var extraCode: String = "0",
    var networkTipsType: String = "0"
) {

    companion object {
        const val PLAYBACK_SEEK_SUCCESS = "1"
    }
}
