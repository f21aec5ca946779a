/*
 * Singleton fetch state without a payload, so any two references are the same instance.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel

object FetchDetailResponseLoading : FetchDetailResponseState
