/*
 * Makes a HandoffRpcCallbackListener through the module, tied to a TerminalStatusManager. get()
 * resolves the status manager each time and asks the module for a listener. In the component the
 * status manager provider is cached but this factory is not, so repeated get() calls yield new
 * listeners that share one status manager.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.stripeterminal.handoffclient.HandoffRpcCallbackListener;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandoffClientModule_ProvideHandoffRpcCallbackListener$handoffclient_publishFactory implements Factory<HandoffRpcCallbackListener> {
  private final HandoffClientModule module;

  private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

  public HandoffClientModule_ProvideHandoffRpcCallbackListener$handoffclient_publishFactory(HandoffClientModule module,
      Provider<TerminalStatusManager> terminalStatusManagerProvider) {
    this.module = module;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
  }

  @Override
  public HandoffRpcCallbackListener get() {
    // The status manager is fetched on each call rather than at construction time, so it is
    // created only when the first listener is requested.
    return provideHandoffRpcCallbackListener$handoffclient_publish(module, terminalStatusManagerProvider.get());
  }

  public static HandoffClientModule_ProvideHandoffRpcCallbackListener$handoffclient_publishFactory create(
      HandoffClientModule module,
      Provider<TerminalStatusManager> terminalStatusManagerProvider) {
    return new HandoffClientModule_ProvideHandoffRpcCallbackListener$handoffclient_publishFactory(module, terminalStatusManagerProvider);
  }

  public static HandoffRpcCallbackListener provideHandoffRpcCallbackListener$handoffclient_publish(
      HandoffClientModule instance, TerminalStatusManager terminalStatusManager) {
    // A null listener from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHandoffRpcCallbackListener$handoffclient_publish(terminalStatusManager));
  }
}
