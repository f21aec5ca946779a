/*
 * Dagger factory for the scalable navigation repository implementation, reached through get() on
 * the raw Factory interface, which types its result as Object.
 */
package de.ey.scalablenavigation.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScalableNavigationRepositoryImpl_Factory
        implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
