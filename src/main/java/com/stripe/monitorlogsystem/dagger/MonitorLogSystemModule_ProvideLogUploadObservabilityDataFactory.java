/*
 * Supplies a MonitorLogUploadHandler for ObservabilityData messages by passing a
 * KmpClientLoggerApi and a LogWriter to MonitorLogSystemModule.INSTANCE. The API is handed over as
 * a Lazy while the LogWriter is fetched right away, so building the handler does not by itself
 * resolve the API. A null handler from the module raises NullPointerException.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.crpcclient.api.KmpClientLoggerApi;
import com.stripe.logwriter.LogWriter;
import com.stripe.monitorlogsystem.MonitorLogUploadHandler;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory implements Factory<MonitorLogUploadHandler<ObservabilityData>> {
  private final Provider<KmpClientLoggerApi> apiProvider;

  private final Provider<LogWriter> logWriterProvider;

  public MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory(
      Provider<KmpClientLoggerApi> apiProvider, Provider<LogWriter> logWriterProvider) {
    this.apiProvider = apiProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public MonitorLogUploadHandler<ObservabilityData> get() {
    // DoubleCheck.lazy wraps the provider so the API is obtained on the first Lazy.get() and then
    // cached; each call here builds a new Lazy, so that caching is per handler and does not carry
    // across calls to this method.
    return provideLogUploadObservabilityData(DoubleCheck.lazy(apiProvider), logWriterProvider.get());
  }

  public static MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory create(
      Provider<KmpClientLoggerApi> apiProvider, Provider<LogWriter> logWriterProvider) {
    return new MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory(apiProvider, logWriterProvider);
  }

  public static MonitorLogUploadHandler<ObservabilityData> provideLogUploadObservabilityData(
      Lazy<KmpClientLoggerApi> api, LogWriter logWriter) {
    return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideLogUploadObservabilityData(api, logWriter));
  }
}
