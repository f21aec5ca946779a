/*
 * Supplies kotlinx Dispatchers.IO to Dagger through the Factory interface; the class has no
 * fields, so get() only reads the library's shared dispatcher.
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
public final class CoroutinesDispatchersModule_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Dispatchers.IO is one shared pool meant for blocking I/O work, so each call returns the same
    // object.
    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    Preconditions.c(ioDispatcher);
    return ioDispatcher;
  }

  public static final class InstanceHolder {
    static {
      new CoroutinesDispatchersModule_ProvideIODispatcherFactory();
    }
  }
}
