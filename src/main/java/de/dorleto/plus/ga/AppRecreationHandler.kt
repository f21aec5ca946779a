package de.dorleto.plus.ga

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Marks a recreation of the activity that an orientation change causes, so that the next onCreate
 * can drop the saved state once.
 */
class AppRecreationHandler(private val activity: ComponentActivity) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (activity.isChangingConfigurations &&
            activity.changingConfigurations and ActivityInfo.CONFIG_ORIENTATION != 0
        ) {
            Data.isReCreatedForOrientation = true
        }
    }

    object Data {
        var isReCreatedForOrientation = false
    }
}
