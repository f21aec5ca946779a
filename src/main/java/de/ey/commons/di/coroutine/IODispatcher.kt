package de.ey.commons.di.coroutine

import javax.inject.Qualifier

/**
 * Qualifier for the IO coroutine dispatcher.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IODispatcher
