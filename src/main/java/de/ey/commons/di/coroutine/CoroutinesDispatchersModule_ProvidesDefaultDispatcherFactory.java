/*
 * Supplies kotlinx Dispatchers.Default to Dagger through the Factory interface; with no fields or
 * dependencies, get() only reads the library's shared dispatcher.
 */
package de.ey.commons.di.coroutine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Dispatchers.Default is one shared pool for CPU-bound work, sized to the processor count, so
    // each call returns the same object.
    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    Preconditions.c(defaultDispatcher);
    return defaultDispatcher;
  }

  public static final class InstanceHolder {
    static {
      new CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory();
    }
  }
}
