package de.ey.onboarding.initializebiometrics.view

/**
 * File-private callback that takes a Boolean and ignores it, with no effect.
 */
private val NoOp: (Boolean) -> Unit = {}
