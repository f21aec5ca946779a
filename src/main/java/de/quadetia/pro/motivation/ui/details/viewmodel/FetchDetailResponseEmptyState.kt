/*
 * Singleton fetch state without data; as an object, all uses share one instance.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel

object FetchDetailResponseEmptyState : FetchDetailResponseState
