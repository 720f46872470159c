/*
 * Supplies a MonitorLogSystemFeatureFlagRepository from MonitorLogSystemModule.INSTANCE, handing
 * it the ReaderFeatureFlags provider itself instead of a resolved value, and rejects a null
 * repository with NullPointerException.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.monitorlogsystem.MonitorLogSystemFeatureFlagRepository;
import com.stripe.proto.model.config.ReaderFeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonitorLogSystemModule_ProvideMonitorLogSystemFeatureFlagRepositoryFactory implements Factory<MonitorLogSystemFeatureFlagRepository> {
  /**
   * Kept as a Provider and never resolved by this class.
   */
  private final Provider<ReaderFeatureFlags> readerFeatureFlagsProvider;

  public MonitorLogSystemModule_ProvideMonitorLogSystemFeatureFlagRepositoryFactory(
      Provider<ReaderFeatureFlags> readerFeatureFlagsProvider) {
    this.readerFeatureFlagsProvider = readerFeatureFlagsProvider;
  }

  @Override
  public MonitorLogSystemFeatureFlagRepository get() {
    // The provider is forwarded without get(), so no ReaderFeatureFlags value is fetched while the
    // repository is built; any fetch happens later through the provider.
    return provideMonitorLogSystemFeatureFlagRepository(readerFeatureFlagsProvider);
  }

  public static MonitorLogSystemModule_ProvideMonitorLogSystemFeatureFlagRepositoryFactory create(
      Provider<ReaderFeatureFlags> readerFeatureFlagsProvider) {
    return new MonitorLogSystemModule_ProvideMonitorLogSystemFeatureFlagRepositoryFactory(readerFeatureFlagsProvider);
  }

  public static MonitorLogSystemFeatureFlagRepository provideMonitorLogSystemFeatureFlagRepository(
      Provider<ReaderFeatureFlags> readerFeatureFlags) {
    return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideMonitorLogSystemFeatureFlagRepository(readerFeatureFlags));
  }
}
