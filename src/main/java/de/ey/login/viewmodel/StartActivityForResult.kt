/*
 * A LoginNavigationEvents subclass wrapping one Intent; equals, hashCode and toString all defer to
 * that Intent, so two events match exactly when Intent's own equals says their Intents do.
 */
package de.ey.login.viewmodel

import android.content.Intent

class StartActivityForResult(val intent: Intent): LoginNavigationEvents() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StartActivityForResult) return false

    if (intent != other.intent) return false

    return true
  }

  override fun hashCode(): Int {
    return intent.hashCode()
  }

  override fun toString(): String {
    return "StartActivityForResult(intent=" +intent.toString() +")"
  }
}
