/*
 * Owns an injected player for the lifetime of the view model. It prepares the player once on
 * creation and releases it when the view model is cleared.
 */
package de.ey.opencontract.uicomponents.mediaplayer

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@SuppressLint("UnsafeOptInUsageError")
@HiltViewModel
class OCMediaPlayerViewModel @Inject constructor(
    val player: Player,
    val dataSourceFactory: DataSource.Factory,
) : ViewModel() {
    init {
        player.prepare()
    }

    override fun onCleared() {
        player.release()
    }
}
