/*
 * Dagger factory for the FrontEndMigrationManager binding that MigrationModule provides;
 * components fetch the value through Factory.get().
 */
package de.ey.navidabase.splash.migration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The annotations have no arguments, so this provision is unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
})
public final class MigrationModule_ProvideFrontEndMigrationManagerFactory implements Factory<FrontEndMigrationManager> {
  @Override
  public FrontEndMigrationManager get() {
    throw null;
  }
}
