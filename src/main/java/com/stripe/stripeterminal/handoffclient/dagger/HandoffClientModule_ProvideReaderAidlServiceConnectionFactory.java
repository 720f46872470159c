/*
 * Provides the AidlServiceConnection by passing an AidlConnectionListener to the module's
 * provideReaderAidlServiceConnection. create() and the constructor only store the module and the
 * listener provider. The listener is fetched on each get(), so every call asks the provider anew.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.core.aidlrpcclient.AidlConnectionListener;
import com.stripe.core.aidlrpcclient.AidlServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandoffClientModule_ProvideReaderAidlServiceConnectionFactory implements Factory<AidlServiceConnection> {
  private final HandoffClientModule module;

  private final Provider<AidlConnectionListener> readerConnectionListenerProvider;

  public HandoffClientModule_ProvideReaderAidlServiceConnectionFactory(HandoffClientModule module,
      Provider<AidlConnectionListener> readerConnectionListenerProvider) {
    this.module = module;
    this.readerConnectionListenerProvider = readerConnectionListenerProvider;
  }

  @Override
  public AidlServiceConnection get() {
    // If the listener provider throws, get() throws too, before the module method is reached.
    return provideReaderAidlServiceConnection(module, readerConnectionListenerProvider.get());
  }

  public static HandoffClientModule_ProvideReaderAidlServiceConnectionFactory create(
      HandoffClientModule module,
      Provider<AidlConnectionListener> readerConnectionListenerProvider) {
    return new HandoffClientModule_ProvideReaderAidlServiceConnectionFactory(module, readerConnectionListenerProvider);
  }

  public static AidlServiceConnection provideReaderAidlServiceConnection(HandoffClientModule instance,
      AidlConnectionListener readerConnectionListener) {
    // A null connection from the module stops here with a NullPointerException instead of being
    // handed to dependants.
    return Preconditions.checkNotNullFromProvides(instance.provideReaderAidlServiceConnection(readerConnectionListener));
  }
}
