/*
 * Raw Dagger Factory whose get creates nothing: throw null causes the Java runtime to throw a
 * NullPointerException on every invocation.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
