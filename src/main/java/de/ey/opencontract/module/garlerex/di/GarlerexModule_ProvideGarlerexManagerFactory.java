/*
 * Dagger factory for the garlerex module's manager provider, reached through get() on the raw
 * Factory interface, which types the result as Object.
 */
package de.ey.opencontract.module.garlerex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GarlerexModule_ProvideGarlerexManagerFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
