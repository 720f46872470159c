/*
 * Adapts the module's AIDL connection-listener method to a Dagger Factory. get() and the static
 * helper both call the module afresh, and the helper turns a null result into a
 * NullPointerException. The component wraps this factory in DoubleCheck, so only one listener is
 * built per component.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.core.aidlrpcclient.AidlConnectionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandoffClientModule_ProvideAidlConnectionListener$handoffclient_publishFactory implements Factory<AidlConnectionListener> {
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideAidlConnectionListener$handoffclient_publishFactory(HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public AidlConnectionListener get() {
    return provideAidlConnectionListener$handoffclient_publish(module);
  }

  public static HandoffClientModule_ProvideAidlConnectionListener$handoffclient_publishFactory create(HandoffClientModule module) {
    return new HandoffClientModule_ProvideAidlConnectionListener$handoffclient_publishFactory(module);
  }

  public static AidlConnectionListener provideAidlConnectionListener$handoffclient_publish(
      HandoffClientModule instance) {
    // A module method that returns null fails here with NullPointerException, not later in the
    // code that uses the listener.
    return Preconditions.checkNotNullFromProvides(instance.provideAidlConnectionListener$handoffclient_publish());
  }
}
