package de.ey.commons.utils.extentions

import android.app.Activity

/**
 * True while [activity] can still be used: it is neither finishing nor destroyed.
 */
fun isActivityValid(activity: Activity): Boolean =
    !activity.isFinishing && !activity.isDestroyed
