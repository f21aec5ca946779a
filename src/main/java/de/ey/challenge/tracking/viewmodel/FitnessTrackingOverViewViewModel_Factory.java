/*
 * A Dagger Factory whose get() runs throw null; Java raises that as a NullPointerException, so
 * calls never yield an object.
 */
package de.ey.challenge.tracking.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FitnessTrackingOverViewViewModel_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
