/*
 * Final Dagger Factory, marked as Dagger-generated, whose scope and qualifier metadata are empty
 * and whose get override is its only member.
 */
package de.ey.challenge.faq.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class SportsFAQViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
