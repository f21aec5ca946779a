/*
 * Dagger factory class for the accessibility settings view model. The empty ScopeMetadata and
 * QualifierMetadata annotations record that its binding has no scope and no qualifier.
 */
package de.ey.scalablenavigation.ui.setting.screens.accessibility.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccessibilityViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
