/*
 * Dagger factory binding for MigrationDelegate: a component obtains instances by calling get()
 * through the Factory interface.
 */
package de.ey.navidabase.splash.migration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * ScopeMetadata and QualifierMetadata carry no values, so this binding has no scope and no
 * qualifier.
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
public final class MigrationDelegate_Factory implements Factory<MigrationDelegate> {
  @Override
  public MigrationDelegate get() {
    throw null;
  }
}
