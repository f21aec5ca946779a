/*
 * Dagger factory for the scalable navigation module's repository provider method, reached through
 * get() on the raw Factory interface, which types its result as Object.
 */
package de.ey.scalablenavigation.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScalableNavigationModule_ProvidesScalableNavigationRepositoryFactory implements
        Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
