/*
 * Lets Dagger build the reader server. get fetches the package name from its provider on each call
 * and passes it to the module's provider method, reached through AidlRpcModule.INSTANCE because
 * the module is a Kotlin object, and by the JVM name that @JvmName sets. The static method does
 * the same without a factory instance. checkNotNullFromProvides throws if the provider method
 * returns null.
 */
package com.stripe.core.aidlrpc.dagger;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.core.aidlrpc.AppPackageName;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AidlRpcModule_ProvideReaderAidlServer$aidlrpc_releaseFactory implements Factory<AidlServers.Reader> {
  private final Provider<AppPackageName.Reader> appPackageNameProvider;

  public AidlRpcModule_ProvideReaderAidlServer$aidlrpc_releaseFactory(
      Provider<AppPackageName.Reader> appPackageNameProvider) {
    this.appPackageNameProvider = appPackageNameProvider;
  }

  @Override
  public AidlServers.Reader get() {
    // Each call builds a new AidlServers.Reader; this class keeps no instance between calls.
    return provideReaderAidlServer$aidlrpc_release(appPackageNameProvider.get());
  }

  public static AidlRpcModule_ProvideReaderAidlServer$aidlrpc_releaseFactory create(
      Provider<AppPackageName.Reader> appPackageNameProvider) {
    return new AidlRpcModule_ProvideReaderAidlServer$aidlrpc_releaseFactory(appPackageNameProvider);
  }

  public static AidlServers.Reader provideReaderAidlServer$aidlrpc_release(
      AppPackageName.Reader appPackageName) {
    return Preconditions.checkNotNullFromProvides(AidlRpcModule.INSTANCE.provideReaderAidlServer$aidlrpc_release(appPackageName));
  }
}
