/*
 * Dagger factory for a module's provider method, marked as generated, with empty scope and
 * qualifier metadata, implementing the raw Factory interface.
 */
package de.ey.healthcoursesyuble.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class YubleHealthCoursesModule_ProvideYubleRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
