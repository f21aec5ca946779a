package de.ey.onboarding.initializebiometrics.view

/**
 * Empty handler, visible only in this file, ignoring every call made to it.
 */
private val NoOp: () -> Unit = {}
