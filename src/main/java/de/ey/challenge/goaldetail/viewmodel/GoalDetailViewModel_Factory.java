/*
 * Dagger factory type for GoalDetailViewModel, offering get() through the Factory interface, with
 * scope and qualifier metadata annotations that list no values.
 */
package de.ey.challenge.goaldetail.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GoalDetailViewModel_Factory implements Factory<GoalDetailViewModel> {
  @Override
  public GoalDetailViewModel get() {
    throw null;
  }
}
