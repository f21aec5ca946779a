package de.ey.commons.di.coroutine

import javax.inject.Qualifier

/**
 * Qualifier for the default coroutine dispatcher.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultDispatcher
