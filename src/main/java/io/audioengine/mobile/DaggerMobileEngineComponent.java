/*
 * Builds and holds the object graph for the mobile audio engine, wiring database, HTTP, JSON
 * parsing, download and playback objects together and then filling the fields of an AudioEngine. A
 * Builder collects five modules. The constructor turns them into a chain of Providers in
 * initialize, and inject pulls the four top-level engines from that chain. Providers wrapped in
 * DoubleCheck create their object on the first get and return that same object afterwards, so
 * everything fed from one component shares one PersistenceEngine, StorageManager and set of event
 * buses.
 */
package io.audioengine.mobile;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.PowerManager;

import com.squareup.moshi.Moshi;

import com.squareup.sqlbrite.BriteDatabase;

import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Instances come only from Builder.build, since the constructor is private. Each instance has its
 * own graph, so two components share none of their memoized objects.
 */
final class DaggerMobileEngineComponent implements MobileEngineComponent {
  /**
   * Each provider field is assigned once in initialize and then read by later factories and by
   * injectAudioEngine; none is reassigned afterwards.
   */
  private Provider<AudioEngineService> provideAudioEngineServiceProvider;
  private Provider<DownloadEngine> downloadEngineProvider;
  private Provider<PersistenceEngine> persistenceEngineProvider;
  private Provider<StorageManager> storageManagerProvider;
  private Provider<PlaybackEngine> playbackEngineProvider;
  private Provider<Context> provideContextProvider;
  private Provider<SqlBrite> provideSqlBriteProvider;
  private Provider<DatabaseHelper> provideDatabaseHelperProvider;
  private Provider<BriteDatabase> provideDatabaseProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Moshi.Builder> provideMoshiBuilderProvider;
  private Provider<Moshi> provideMoshiProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<DownloadEventBus> downloadEventBusProvider;
  private Provider<DownloadRequestManager> downloadRequestManagerProvider;
  private Provider<Application> providesApplicationProvider;
  private Provider<SharedPreferences> providesSharedPreferencesProvider;
  private Provider<AudioEngineConfig> provideEngineConfigProvider;
  private Provider<AudioManager> provideAudioManagerProvider;
  private Provider<PowerManager> providePowerManagerProvider;
  private Provider<PlayerEventBus> playerEventBusProvider;
  private Provider<PlayerStateBus> playerStateBusProvider;
  private Provider<FindawayMediaPlayer> findawayMediaPlayerProvider;
  private Provider<PlaybackRequestManager> playbackRequestManagerProvider;

  private DaggerMobileEngineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the providers in dependency order. A factory receives the current value of each field
   * passed to it, so moving an assignment below a later use would hand that factory null. No
   * engine object is built here; construction waits until some provider's get is called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    this.provideSqlBriteProvider =
        DatabaseModule_ProvideSqlBriteFactory.create(builder.databaseModule);

    this.provideDatabaseHelperProvider =
        DatabaseModule_ProvideDatabaseHelperFactory.create(
            builder.databaseModule, provideContextProvider);

    // Not wrapped in DoubleCheck, so this provider is not memoized at component level; the
    // memoized PersistenceEngine below is its only consumer in this component.
    this.provideDatabaseProvider =
        DatabaseModule_ProvideDatabaseFactory.create(
            builder.databaseModule, provideSqlBriteProvider, provideDatabaseHelperProvider);

    // The first get builds one PersistenceEngine and later calls return it, so the storage,
    // download, playback and AudioEngine paths all receive the same instance.
    this.persistenceEngineProvider =
        DoubleCheck.provider(PersistenceEngine_Factory.create(provideDatabaseProvider));

    this.provideOkHttpClientProvider =
        AudioEngineModule_ProvideOkHttpClientFactory.create(builder.audioEngineModule);

    this.provideMoshiBuilderProvider =
        ParsingModule_ProvideMoshiBuilderFactory.create(builder.parsingModule);

    this.provideMoshiProvider =
        ParsingModule_ProvideMoshiFactory.create(
            builder.parsingModule, provideMoshiBuilderProvider);

    // Retrofit needs both the HTTP client and the Moshi providers assigned just above, and the
    // service provider that follows is built from this Retrofit provider.
    this.provideRetrofitProvider =
        AudioEngineModule_ProvideRetrofitFactory.create(
            builder.audioEngineModule, provideOkHttpClientProvider, provideMoshiProvider);

    this.provideAudioEngineServiceProvider =
        AudioEngineModule_ProvideAudioEngineServiceFactory.create(
            builder.audioEngineModule, provideRetrofitProvider);

    // The download event bus takes no inputs and is memoized, so StorageManager and
    // DownloadRequestManager are handed the same bus instance.
    this.downloadEventBusProvider = DoubleCheck.provider(DownloadEventBus_Factory.create());

    this.storageManagerProvider =
        DoubleCheck.provider(
            StorageManager_Factory.create(
                provideContextProvider, downloadEventBusProvider, persistenceEngineProvider));

    // DownloadQueue is passed as a bare factory rather than a DoubleCheck provider, so the queue
    // itself is not memoized at component level; only the request manager that receives it is.
    this.downloadRequestManagerProvider =
        DoubleCheck.provider(
            DownloadRequestManager_Factory.create(
                provideContextProvider,
                persistenceEngineProvider,
                provideAudioEngineServiceProvider,
                storageManagerProvider,
                downloadEventBusProvider,
                DownloadQueue_Factory.create()));

    this.downloadEngineProvider =
        DoubleCheck.provider(
            DownloadEngine_Factory.create(
                provideContextProvider,
                persistenceEngineProvider,
                downloadRequestManagerProvider,
                DownloadRequestBus_Factory.create(),
                storageManagerProvider));

    // Shared preferences come from the Application provider, while the other Android services here
    // come from the Context provider; both are read from the one required ApplicationModule.
    this.providesApplicationProvider =
        ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);

    this.providesSharedPreferencesProvider =
        ApplicationModule_ProvidesSharedPreferencesFactory.create(
            builder.applicationModule, providesApplicationProvider);

    this.provideEngineConfigProvider =
        AudioEngineModule_ProvideEngineConfigFactory.create(builder.audioEngineModule);

    this.provideAudioManagerProvider =
        PlaybackModule_ProvideAudioManagerFactory.create(
            builder.playbackModule, provideContextProvider);

    this.providePowerManagerProvider =
        PlaybackModule_ProvidePowerManagerFactory.create(
            builder.playbackModule, provideContextProvider);

    // Repeated gets return one player event bus and one player state bus per component, and the
    // media player is the only consumer of both.
    this.playerEventBusProvider = DoubleCheck.provider(PlayerEventBus_Factory.create());

    this.playerStateBusProvider = DoubleCheck.provider(PlayerStateBus_Factory.create());

    // The media player is memoized, so PlaybackRequestManager and any later consumer within this
    // component are handed one player.
    this.findawayMediaPlayerProvider =
        DoubleCheck.provider(
                FindawayMediaPlayer_Factory.create(
                    provideEngineConfigProvider,
                    persistenceEngineProvider,
                    providesSharedPreferencesProvider,
                    provideAudioManagerProvider,
                    providePowerManagerProvider,
                    playerEventBusProvider,
                    playerStateBusProvider));

    this.playbackRequestManagerProvider =
        DoubleCheck.provider(
            PlaybackRequestManager_Factory.create(
                provideAudioEngineServiceProvider,
                persistenceEngineProvider,
                downloadEngineProvider,
                findawayMediaPlayerProvider));

    // Through the request manager, playback reaches the same memoized DownloadEngine provider that
    // AudioEngine is injected from, so playback requests and AudioEngine see one DownloadEngine.
    this.playbackEngineProvider =
        DoubleCheck.provider(
            PlaybackEngine_Factory.create(
                provideContextProvider,
                providesSharedPreferencesProvider,
                playbackRequestManagerProvider,
                RequestBus_Factory.create()));
  }

  /**
   * Sets four fields on an existing instance and returns that same instance. Trace: the first get
   * on downloadEngineProvider triggers construction of the download side. The gets for persistence
   * and storage that follow come from the same memoized providers the download side was wired to,
   * so AudioEngine and its DownloadEngine share those objects. A second AudioEngine injected here
   * receives the same four objects.
   */
  private AudioEngine injectAudioEngine(AudioEngine instance) {
    AudioEngine_MembersInjector.injectDownloadEngine(instance, downloadEngineProvider.get());
    AudioEngine_MembersInjector.injectPlaybackEngine(instance, playbackEngineProvider.get());
    AudioEngine_MembersInjector.injectPersistenceEngine(instance, persistenceEngineProvider.get());
    AudioEngine_MembersInjector.injectStorageManager(instance, storageManagerProvider.get());
    return instance;
  }

  /**
   * Modifies the passed instance in place and returns nothing.
   */
  @Override
  public void inject(AudioEngine audioEngine) {
    injectAudioEngine(audioEngine);
  }

  /**
   * Collects the modules before construction. Setters may be called in any order, and the three
   * modules that have defaults may be skipped.
   */
  static final class Builder {
    private DatabaseModule databaseModule;
    private ParsingModule parsingModule;
    private AudioEngineModule audioEngineModule;
    private PlaybackModule playbackModule;
    private ApplicationModule applicationModule;

    private Builder() {}

    public MobileEngineComponent build() {
      // AudioEngineModule and ApplicationModule have no default, so build fails if either setter
      // was not called, before any provider is assigned.
      Preconditions.checkBuilderRequirement(audioEngineModule, AudioEngineModule.class);
      // The parsing, database and playback modules fall back to a new instance from their no-arg
      // constructors when no setter supplied one.
      if (parsingModule == null) {
        this.parsingModule = new ParsingModule();
      }
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (playbackModule == null) {
        this.playbackModule = new PlaybackModule();
      }
      return new DaggerMobileEngineComponent(this);
    }

    /**
     * Each setter rejects null at once, so a null module fails here instead of being replaced by a
     * default in build. A later call for the same module replaces the earlier one.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      this.databaseModule = databaseModule;
      return this;
    }

    public Builder parsingModule(ParsingModule parsingModule) {
      Preconditions.checkNotNull(parsingModule);
      this.parsingModule = parsingModule;
      return this;
    }

    public Builder audioEngineModule(AudioEngineModule audioEngineModule) {
      Preconditions.checkNotNull(audioEngineModule);
      this.audioEngineModule = audioEngineModule;
      return this;
    }

    public Builder playbackModule(PlaybackModule playbackModule) {
      Preconditions.checkNotNull(playbackModule);
      this.playbackModule = playbackModule;
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
