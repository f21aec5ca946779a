/*
 * Dagger factory class for the goal listing view model, marked as generated. Its get builds
 * nothing, because throw null raises a NullPointerException.
 */
package de.ey.challenge.goallisting.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GoalListingViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
