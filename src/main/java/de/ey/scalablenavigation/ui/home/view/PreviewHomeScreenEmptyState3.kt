/*
 * Takes three Strings and three nullable Strings, ignores all; fills launchChallengeJoinDeeplink.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenEmptyState3 =
    { _: String, _: String, _: String, _: String?, _: String?, _: String? -> }
