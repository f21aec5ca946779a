/*
 * Declares a final Dagger Factory, annotated as generated with qualifier and scope metadata, whose
 * get method is its only member.
 */
package de.ey.opencontract.module.network.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultOCHttpClientProvider_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
