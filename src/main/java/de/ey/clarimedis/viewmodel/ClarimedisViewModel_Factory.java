/*
 * Implements Dagger's Factory; get() executes throw null, which surfaces as a
 * NullPointerException, so it returns nothing.
 */
package de.ey.clarimedis.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClarimedisViewModel_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
