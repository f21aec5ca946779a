/*
 * Declares a final Dagger Factory, annotated as generated and carrying qualifier and scope
 * metadata, whose get method is its only member.
 */
package de.ey.opencontract.module.deeplink.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeepLinkingModule_ProvideDeeplinkManagerFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
