package de.ey.opencontract.uicomponents.mediaplayer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.uicomponents.R

/**
 * Icons für die Buttons "10 Sekunden zurück" und "10 Sekunden vor" der Player-Steuerung.
 */
val lambdaReplay10Icon =
    @Composable {
        // Fills the slot the caller gives and crops to it, so the button sets the icon size. The
        // second argument is the content description.
        Image(
            painter = painterResource(id = R.drawable.ic_replay10_24),
            "Replay 10 seconds",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }

val lambdaForward10Icon =
    @Composable {
        // Same sizing as the replay icon, so both buttons match.
        Image(
            painter = painterResource(id = R.drawable.ic_forward_24),
            "Forward 10 seconds",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
