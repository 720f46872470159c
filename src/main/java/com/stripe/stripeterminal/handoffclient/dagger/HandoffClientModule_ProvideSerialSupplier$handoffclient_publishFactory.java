/*
 * Supplies the SerialSupplier from HandoffClientModule. get() and the static helper both end in
 * the module method provideSerialSupplier$handoffclient_publish, and its result is null-checked
 * before being returned.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.core.device.SerialSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandoffClientModule_ProvideSerialSupplier$handoffclient_publishFactory implements Factory<SerialSupplier> {
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideSerialSupplier$handoffclient_publishFactory(
      HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public SerialSupplier get() {
    return provideSerialSupplier$handoffclient_publish(module);
  }

  public static HandoffClientModule_ProvideSerialSupplier$handoffclient_publishFactory create(
      HandoffClientModule module) {
    return new HandoffClientModule_ProvideSerialSupplier$handoffclient_publishFactory(module);
  }

  public static SerialSupplier provideSerialSupplier$handoffclient_publish(HandoffClientModule instance) {
    // The helper needs only a module instance, so a caller holding one can get a checked
    // SerialSupplier without constructing this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideSerialSupplier$handoffclient_publish());
  }
}
