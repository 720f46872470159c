/*
 * Builds the HandoffRpcClient through the module on top of the reader's AidlWireClient. The wire
 * client is resolved only when get() runs. The component wraps this factory in DoubleCheck, so the
 * token provider and every reader controller share one RPC client and one wire client.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.stripeterminal.handoffclient.HandoffRpcClient;
import com.stripe.wirecrpc.AidlWireClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandoffClientModule_ProvideHandoffRpcClient$handoffclient_publishFactory implements Factory<HandoffRpcClient> {
  private final HandoffClientModule module;

  private final Provider<AidlWireClient> readerAidlWireClientProvider;

  public HandoffClientModule_ProvideHandoffRpcClient$handoffclient_publishFactory(HandoffClientModule module,
      Provider<AidlWireClient> readerAidlWireClientProvider) {
    this.module = module;
    this.readerAidlWireClientProvider = readerAidlWireClientProvider;
  }

  @Override
  public HandoffRpcClient get() {
    // Calling get() on the wire client provider here is what triggers the wire client's lazy
    // chain: Context, request context, service connection and logger factory.
    return provideHandoffRpcClient$handoffclient_publish(module, readerAidlWireClientProvider.get());
  }

  public static HandoffClientModule_ProvideHandoffRpcClient$handoffclient_publishFactory create(HandoffClientModule module,
      Provider<AidlWireClient> readerAidlWireClientProvider) {
    return new HandoffClientModule_ProvideHandoffRpcClient$handoffclient_publishFactory(module, readerAidlWireClientProvider);
  }

  public static HandoffRpcClient provideHandoffRpcClient$handoffclient_publish(HandoffClientModule instance,
      AidlWireClient readerAidlWireClient) {
    // Throws NullPointerException if the module returns null, so a missing client is caught before
    // any RPC is attempted.
    return Preconditions.checkNotNullFromProvides(instance.provideHandoffRpcClient$handoffclient_publish(readerAidlWireClient));
  }
}
