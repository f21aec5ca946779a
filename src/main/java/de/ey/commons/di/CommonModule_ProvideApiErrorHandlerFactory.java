/*
 * Factory whose get() body is throw null, so every call throws a NullPointerException and yields
 * no object.
 */
package de.ey.commons.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_ProvideApiErrorHandlerFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
