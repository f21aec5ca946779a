/*
 * Dagger factory binding for SessionMigrationDelegate: a component obtains instances by calling
 * get() through the Factory interface.
 */
package de.ey.navidabase.splash.migration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The annotations have no arguments, so this binding has no scope and no qualifier.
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
public final class SessionMigrationDelegate_Factory implements Factory<SessionMigrationDelegate> {
  @Override
  public SessionMigrationDelegate get() {
    throw null;
  }
}
