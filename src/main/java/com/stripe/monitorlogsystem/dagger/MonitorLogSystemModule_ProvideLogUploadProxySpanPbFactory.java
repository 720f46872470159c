/*
 * Supplies a MonitorLogUploadHandler for ProxySpanPb spans, built by
 * MonitorLogSystemModule.INSTANCE from a lazily resolved KmpClientLoggerApi and an eagerly fetched
 * LogWriter, in the same shape as the ObservabilityData handler factory.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.crpcclient.api.KmpClientLoggerApi;
import com.stripe.logwriter.LogWriter;
import com.stripe.monitorlogsystem.MonitorLogUploadHandler;
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory implements Factory<MonitorLogUploadHandler<ProxySpanPb>> {
  /**
   * Not called at construction; it is only wrapped when get() builds a handler.
   */
  private final Provider<KmpClientLoggerApi> apiProvider;

  private final Provider<LogWriter> logWriterProvider;

  public MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory(
      Provider<KmpClientLoggerApi> apiProvider, Provider<LogWriter> logWriterProvider) {
    this.apiProvider = apiProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public MonitorLogUploadHandler<ProxySpanPb> get() {
    // The Lazy calls apiProvider.get() at most once, on its first use, so a handler that never
    // asks for the API never resolves it; the LogWriter, by contrast, is resolved before the
    // module method runs.
    return provideLogUploadProxySpanPb(DoubleCheck.lazy(apiProvider), logWriterProvider.get());
  }

  public static MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory create(
      Provider<KmpClientLoggerApi> apiProvider, Provider<LogWriter> logWriterProvider) {
    return new MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory(apiProvider, logWriterProvider);
  }

  public static MonitorLogUploadHandler<ProxySpanPb> provideLogUploadProxySpanPb(
      Lazy<KmpClientLoggerApi> api, LogWriter logWriter) {
    return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideLogUploadProxySpanPb(api, logWriter));
  }
}
