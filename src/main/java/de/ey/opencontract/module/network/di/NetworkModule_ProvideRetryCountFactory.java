/*
 * Dagger factory whose get() supplies the network retry count as the boxed Integer 3.
 */
package de.ey.opencontract.module.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideRetryCountFactory implements Factory {
  @Override
  public final Object get() {
    // Retry count provided by the network module
    return 3;
  }

  /**
   * Static block creates one factory on first holder initialization; that instance is not stored.
   */
  public static final class InstanceHolder {
    static {
      new NetworkModule_ProvideRetryCountFactory();
    }
  }
}
