/*
 * Defines a top-level set of allowedUrls strings, including scheme-only tel and mailto entries,
 * which Java callers reach through the DocyetUiStateKt class.
 */
@file:JvmName("DocyetUiStateKt")

package de.ey.symptomcheck.ui.docyet.viewmodel

val allowedUrls = setOf(
    "tel:",
    "mailto:",
    "https://www.docyet.com",
    "https://patienten-information.de/",
    "https://gesund.bund.de",
    "https://infermedica.com/",
    "https://www.gesundheitsinformation.de",
    "https://www.patienteninfo-service.de",
    "https://patienten-information.de/"
)
