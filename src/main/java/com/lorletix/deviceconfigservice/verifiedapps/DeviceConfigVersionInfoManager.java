/*
 * Keeps a JSON map from app id to the installed version name of each verified app, optionally
 * overlaid with cached OTA version entries kept in a file under the app's files directory.
 * VersionMapSynchronizer owns both JSON maps and guards them with its own monitor.
 * initializeVersionMaps builds the maps once, and handlePackageOperation must call it before it
 * edits entries on install, update or uninstall. After each edit the serialized map is refreshed,
 * the OTA cache is rewritten in the background when an OTA entry was dropped, and registered
 * listeners are notified from a copy of the listener set.
 */
package com.lorletix.deviceconfigservice.verifiedapps;

import app.core.AppContext;
import app.core.AppUpdatesReceiverBase;
import app.core.Checks;
import app.core.CommonUtils;
import app.core.Logger2;
import app.core.ObjectFactory;
import app.core.StartupHelper;
import app.core.VerboseLogGate;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AtomicFile;
import android.util.Pair;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance comes from getInstance, and every package broadcast funnels into
 * handlePackageOperation on it.
 */
@TargetApi(Build.VERSION_CODES.O)
@Nullsafe(Nullsafe.Mode.LOCAL)
public class DeviceConfigVersionInfoManager {
  public static final String TAG = "DeviceConfigVersionInfoManager";

  public static final String GENERIC_UNVERIFIED_PACKAGE_ERROR =
      "Package is not in verified apps list. ";
  public static final String GENERIC_MISSING_PACKAGES_WARNING =
      "Missing package(s) when building version map.";
  public static final String GENERIC_MISSING_PACKAGES_ERROR =
      "Missing package when updating version map.";
  public static final String GENERIC_JSON_EXCEPTION_MSG =
      "Could not get or update version for package(s).";
  /**
   * Preferences file read once by initializeVersionMaps to decide whether cached OTA entries are
   * merged into the live map.
   */
  public static final String SHARED_PREFS_NAME = "DeviceConfigPrefs";
  public static final String SHOULD_INCLUDE_OTA_VERSION_KEY = "should_include_ota_version";
  public static final String SUB_DIRECTORY_NAME = "deviceconfig";
  public static final String OTA_VERSION_CACHE_FILE_NAME = "package_version.json";
  /**
   * Relative to the context's files directory, so it resolves to the package_version.json file
   * inside the deviceconfig subdirectory that writeOtaVersionMapAsync creates.
   */
  public static final String OTA_VERSION_CACHE_FILE_PATH =
      SUB_DIRECTORY_NAME + File.separator + OTA_VERSION_CACHE_FILE_NAME;

  /** App ids keyed by package name; a package may map to several app ids. */
  public final Map<String, Set<String>> packageNameToAppIds = ObjectFactory.newHashMap();

  /**
   * Dedicated monitor for the listener set, separate from the synchronizer's monitor, so a
   * notification never has to wait on a version-map edit.
   */
  public final Object mListenersLocker;

  /** We synchronize obtain and modify set to avoid Concurrent Modification Exception. */
  @GuardedBy("mListenersLocker")
  public final Set<VersionMapChangeListener> mVersionMapChangeListeners;

  /**
   * Holds all version-map state; every read or write of its JSON maps in this class happens while
   * synchronized on this object.
   */
  public final VersionMapSynchronizer mVersionMapSynchronizer;

  /** Synchronizes access to the version maps. */
  public static class VersionMapSynchronizer {

    /** The JSONObject (Map) is not thread safe so we need to synchronize the access of it. */
    @GuardedBy("VersionMapSynchronizer.this")
    public JSONObject mVersionMapJson = ObjectFactory.newJsonObject();

    /** Latest serialized version map. */
    public volatile String mUpdatedVersionMapString = "";

    /** Serialized version map as it was when first initialized. */
    public volatile String mOriginalVersionMapString = "";

    /**
     * Stays null until the first background write needs it, then is reused so later writes queue
     * behind earlier ones.
     */
    @GuardedBy("VersionMapSynchronizer.this")
    public @Nullable volatile ExecutorService mExecutor;

    /** Writes the OTA version map to disk on a single-threaded executor. */
    public static void writeOtaVersionMapAsync(
        final Context context, final VersionMapSynchronizer synchronizer) {
      // The map is serialized when the task runs, not when it is submitted, so a write that waits
      // in the queue saves the newest state.
      Runnable runnable =
          new Runnable() {
            @Override
            public void run() {
              File versionMapJsonCacheDirectory =
                  ObjectFactory.newFile(context.getFilesDir(), SUB_DIRECTORY_NAME);
              // Uses mkdir rather than mkdirs, which works because the files directory is the
              // direct parent; if creation fails the write is skipped and only logged.
              if (!versionMapJsonCacheDirectory.exists()) {
                if (!versionMapJsonCacheDirectory.mkdir()) {
                  DeviceConfigTelemetryLogger.logWarning(
                      context, "Failed to create directory for ota version map cache file");
                  Logger2.w(
                      TAG, "Failed to create directory for ota version map cache file");
                  return;
                }
              }

              File versionMapJsonCacheFile =
                  ObjectFactory.newFile(versionMapJsonCacheDirectory, OTA_VERSION_CACHE_FILE_NAME);
              // AtomicFile writes to a side file and only replaces the real file on finishWrite,
              // so a crash mid-write leaves the previous cache readable.
              AtomicFile atomicFile = new AtomicFile(versionMapJsonCacheFile);
              FileOutputStream fos = null;
              try {
                final String versionMapJsonString;
                // The OTA map is a plain JSONObject shared with handlePackageOperation, so it is
                // read under the synchronizer's lock and then written to disk outside it.
                synchronized (synchronizer) {
                  versionMapJsonString = synchronizer.mOtaVersionMapJson.toString();
                }
                // Start a transaction
                fos = atomicFile.startWrite();
                Checks.checkNotNull(fos);
                // Save changes to the file.
                fos.write(versionMapJsonString.getBytes(StandardCharsets.UTF_8));
                atomicFile.finishWrite(fos);
              } catch (final Exception e) {
                // startWrite may throw before fos is assigned; failWrite is only valid with a
                // stream it returned, so a null fos skips it.
                if (fos != null) {
                  atomicFile.failWrite(fos);
                }
                DeviceConfigTelemetryLogger.logWarning(
                    context, "Failed to write ota version map asynchronously");
                Logger2.errorf(
                    TAG, e, "Failed to write ota version map asynchronously");
              }
            }
          };
      ExecutorService executor;
      // Creation and lookup share one lock so two concurrent callers cannot each build an
      // executor; the task itself is submitted after the lock is released.
      synchronized (synchronizer) {
        // We ensure that it's lazy-instantiated and single-threaded.
        if (synchronizer.mExecutor == null) {
          ThreadPoolExecutor newExecutor;
          try {
            newExecutor =
                CommonUtils.newThreadPoolExecutor(
                    new LinkedBlockingQueue<Runnable>(),
                    new VersionMapSynchronizerThreadFactory(),
                    TimeUnit.SECONDS,
                    1);
            Checks.checkNotNull(newExecutor);
          } catch (final Exception e) {
            // A creation failure becomes an unchecked exception for the caller; the monitor is
            // released as it propagates and mExecutor stays null, so the next call tries again.
            throw ObjectFactory.newRuntimeExceptionFromCause(e);
          }
          synchronizer.mExecutor = newExecutor;
        }
        executor = synchronizer.mExecutor;
      }
      executor.execute(runnable);
    }

    /** Lazily creates the single-threaded executor. */
    private synchronized void ensureExecutor() {
      // Same lazy creation as in writeOtaVersionMapAsync, done while holding this instance's
      // monitor through the synchronized modifier.
      if (mExecutor == null) {
        ThreadPoolExecutor newExecutor;
        try {
          newExecutor =
              CommonUtils.newThreadPoolExecutor(
                  new LinkedBlockingQueue<Runnable>(),
                  new VersionMapSynchronizerThreadFactory(),
                  TimeUnit.SECONDS,
                  1);
          Checks.checkNotNull(newExecutor);
        } catch (final Exception e) {
          throw ObjectFactory.newRuntimeExceptionFromCause(e);
        }
        mExecutor = newExecutor;
      }
    }

    /**
     * Initializes the version maps by merging the cached OTA map and the versions of the
     * installed packages.
     */
    public final void initializeVersionMaps(final Context context) {
      // Lock-free fast path on the volatile string: even an empty map serializes to "{}", so any
      // completed initialization makes this non-empty and later calls return at once.
      if (!mOriginalVersionMapString.isEmpty()) {
        // We've already initialized.
        return;
      }
      synchronized (this) {
        // Rechecked under the lock because another thread may have finished initializing while
        // this one waited.
        if (!mOriginalVersionMapString.isEmpty()) {
          return;
        }

        // The gate is read from preferences once and cached; a failed read falls back to false, so
        // OTA entries are ignored rather than blocking initialization.
        if (mShouldIncludeOtaVersion == null) {
          boolean shouldIncludeOtaVersion = false;
          try {
            shouldIncludeOtaVersion =
                context
                    .getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
                    .getBoolean(SHOULD_INCLUDE_OTA_VERSION_KEY, /* defValue= */ false);
          } catch (Exception e) {
            DeviceConfigTelemetryLogger.logException(context, e);
            Logger2.errorf(
                TAG, e, "Failed to read gating param from shared preferences");
          }
          mShouldIncludeOtaVersion = shouldIncludeOtaVersion;
        }

        // When the gate is on, a missing or unparsable cache file leaves an empty OTA map instead
        // of failing, so initialization always finishes.
        if (mShouldIncludeOtaVersion) {
          try {
            final File versionMapJsonCacheFile =
                ObjectFactory.newFile(context.getFilesDir(), OTA_VERSION_CACHE_FILE_PATH);
            if (!versionMapJsonCacheFile.exists()) {
              Logger2.d(TAG, "No ota version map file while reading.");
              mOtaVersionMapJson = ObjectFactory.newJsonObject();
            } else {
              byte[] jsonDataStringBytes = Files.readAllBytes(versionMapJsonCacheFile.toPath());
              String jsonDataString = new String(jsonDataStringBytes, StandardCharsets.UTF_8);
              mOtaVersionMapJson = new JSONObject(jsonDataString);
            }
          } catch (Exception e) {
            DeviceConfigTelemetryLogger.logWarning(
                context,
                CommonUtils.concat(
                    "Failed to read cached ota version map", e.getMessage(), ObjectFactory.newStringBuilder()));
            mOtaVersionMapJson = ObjectFactory.newJsonObject();
          }
        } else {
          mOtaVersionMapJson = ObjectFactory.newJsonObject();
        }

        // Installed versions are collected into a fresh object and only installed as
        // mVersionMapJson once the package scan is complete.
        JSONObject tempVersionMapJson = ObjectFactory.newJsonObject();

        final PackageManager packageManager = context.getPackageManager();
        // With no package manager the native map stays empty, but initialization still completes
        // and the OTA merge below still runs.
        if (packageManager == null) {
          Logger2.w(TAG, "No package manager found.");
        } else {
          final List<String> missingPackages = ObjectFactory.newArrayList();
          final List<Pair<String, String>> jsonExceptionPackages = ObjectFactory.newArrayList();

          PackageInfo packageInfo;
          for (DeviceConfigVerifiedApps verifiedApp : DeviceConfigVerifiedApps.values()) {
            String packageName = verifiedApp.mPackageName;
            try {
              // When several verified apps share an app id, the first one found with a non-empty
              // version sets the value and later ones are skipped.
              packageInfo = packageManager.getPackageInfo(packageName, /* flags= */ 0);
              String appID = verifiedApp.mAppID;
              // The first version recorded for an app id is kept.
              if (TextUtils.isEmpty(tempVersionMapJson.optString(appID))) {
                tempVersionMapJson.put(appID, packageInfo.versionName);
              }
            } catch (final PackageManager.NameNotFoundException e) {
              // Missing packages and JSON failures are collected per package so the loop continues
              // and one combined telemetry error is sent afterwards.
              missingPackages.add(packageName);
            } catch (final JSONException e) {
              jsonExceptionPackages.add(Pair.create(packageName, e.getMessage()));
            }
          }

          StringBuilder details = ObjectFactory.newStringBuilder();
          if (!missingPackages.isEmpty()) {
            if (CommonUtils.isDebugBuild()) {
              Logger2.w(
                  TAG,
                  "%s %s",
                  GENERIC_MISSING_PACKAGES_WARNING,
                  Arrays.toString(missingPackages.toArray()));
            } else {
              Logger2.i(TAG, GENERIC_MISSING_PACKAGES_WARNING);
            }
            // Package lists go to local logs only on debug builds, while the telemetry details
            // below always include them.
            details.append(GENERIC_MISSING_PACKAGES_WARNING).append(
                Arrays.toString(missingPackages.toArray()));
          }
          if (!jsonExceptionPackages.isEmpty()) {
            if (CommonUtils.isDebugBuild()) {
              Logger2.logErrorFormat(
                  TAG,
                  "%s %s",
                  GENERIC_JSON_EXCEPTION_MSG,
                  Arrays.toString(jsonExceptionPackages.toArray()));
            } else {
              Logger2.w(TAG, GENERIC_JSON_EXCEPTION_MSG);
            }
            details.append(GENERIC_JSON_EXCEPTION_MSG).append(
                Arrays.toString(jsonExceptionPackages.toArray()));
          }

          if (details.length() > 0) {
            DeviceConfigTelemetryLogger.logError(context, details.toString());
          }
        }
        mVersionMapJson = tempVersionMapJson;

        // Merges the OTA cache into the live map: an OTA entry survives only if the part before
        // its first colon matches the installed version.
        if (mShouldIncludeOtaVersion) {
          final Iterator<String> it = mOtaVersionMapJson.keys();
          boolean writeVersionToDisk = false;
          StringBuilder details = ObjectFactory.newStringBuilder();
          while (it.hasNext()) {
            final String appId = it.next();
            final String otaVersionMapEntry = mOtaVersionMapJson.optString(appId);
            // split with limit 2 keeps only the text before the first colon; a value with no
            // colon, or an empty value from optString on a missing key, comes back whole.
            final String otaVersionMapValue = otaVersionMapEntry.split(":", 2)[0];
            final String currentVersionMapEntry = mVersionMapJson.optString(appId);

            // Values read from installed packages are not expected to contain a colon, so one here
            // is reported but still handled by stripping it below.
            if (currentVersionMapEntry.contains(":")) {
              DeviceConfigTelemetryLogger.logWarning(
                context, CommonUtils.concat(
                  "mVersionMapJson contains ota version when it's not supposed to: ",
                  currentVersionMapEntry,
                  ObjectFactory.newStringBuilder()));
            }
            final String currentVersionMapValue = currentVersionMapEntry.split(":", 2)[0];

            // Example: OTA "1.2:77" with installed "1.2" puts "1.2:77" in the live map; with
            // installed "1.3" the OTA entry is dropped and the live value stays "1.3".
            if (otaVersionMapValue.equals(currentVersionMapValue)) {
              try {
                if (!currentVersionMapEntry.equals(otaVersionMapEntry)) {
                  mVersionMapJson.put(appId, otaVersionMapEntry);
                }
              } catch (final JSONException e) {
                details.append(GENERIC_JSON_EXCEPTION_MSG);
                if (CommonUtils.isDebugBuild()) {
                  details.append("appId: ").append(appId);
                }
                details.append("\n");
              }
            } else {
              // Removing through the iterator drops a stale entry without breaking the ongoing key
              // walk; an app that is no longer installed compares "" against the OTA base and is
              // dropped too.
              it.remove();
              writeVersionToDisk = true;
              // If the live value already held a suffix that no longer matches, it is cut back to
              // the plain version so no stale OTA marker stays visible.
              if (currentVersionMapEntry.contains(":")) {
                try {
                  mVersionMapJson.put(appId, currentVersionMapValue);
                } catch (final JSONException e) {
                  details.append(GENERIC_JSON_EXCEPTION_MSG);
                  if (CommonUtils.isDebugBuild()) {
                    details.append("appId: ").append(appId);
                  }
                  details.append("\n");
                }
              }
            }
          }
          if (details.length() > 0) {
            DeviceConfigTelemetryLogger.logError(
                context,
                CommonUtils.appendTo(
                    details, "Exception while updating version map with OTA version: ", ObjectFactory.newStringBuilder()));
            Logger2.logErrorFormat(
                TAG,
                "Exception while updating version map with OTA version: %s",
                details);
          }
          // The cache file is rewritten only when an entry was dropped, so an unchanged cache
          // causes no disk write.
          if (writeVersionToDisk) {
            writeOtaVersionMapAsync(context, this);
          }
        }

        // Setting the original string last marks initialization as done; an exception earlier
        // leaves it empty so the next call rebuilds from scratch.
        mOriginalVersionMapString = mVersionMapJson.toString();
        mUpdatedVersionMapString = mVersionMapJson.toString();
        Logger2.d(TAG, "DC version map initialized: %s", mUpdatedVersionMapString);
      }
    }

    /**
     * Null means the preference has not been read yet; once set it is never read again.
     */
    @GuardedBy("VersionMapSynchronizer.this")
    public @Nullable volatile Boolean mShouldIncludeOtaVersion = null;

    /**
     * Its values are compared by the text before the first colon against the installed version,
     * and it is the only state written to the cache file.
     */
    @GuardedBy("VersionMapSynchronizer.this")
    public JSONObject mOtaVersionMapJson = ObjectFactory.newJsonObject();
  }

  private static class VersionMapSynchronizerThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(final @NonNull Runnable r) {
      // All threads created by this factory share the name DeviceConfigVersionInfoManagerDaemon.
      return new Thread(r, DeviceConfigVersionInfoManager.class.getSimpleName() + "Daemon");
    }
  }

  /**
   * INSTALL and UPDATE run the same code path; UNINSTALL removes the app ids instead of reading a
   * version.
   */
  public enum PackageOperation {
    INSTALL,
    UPDATE,
    UNINSTALL;
  }

  public static class Holder {
    /**
     * Holder is first loaded by getInstance, so the constructor and its receiver registration run
     * only when the manager is first requested.
     */
    public static DeviceConfigVersionInfoManager INSTANCE = new DeviceConfigVersionInfoManager();
  }

  public static DeviceConfigVersionInfoManager getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * The reverse index is filled before receivers are registered, so any broadcast that arrives can
   * already map its package to app ids.
   */
  public DeviceConfigVersionInfoManager() {
    mListenersLocker = ObjectFactory.newObject();
    mVersionMapChangeListeners = ObjectFactory.newHashSet();
    mVersionMapSynchronizer = new VersionMapSynchronizer();

    // Verified apps that share a package merge into one set; two entries with package "p" and ids
    // "a" and "b" give p mapped to {a, b}.
    for (DeviceConfigVerifiedApps verifiedApp : DeviceConfigVerifiedApps.values()) {
      Set<String> appIds =
          packageNameToAppIds.getOrDefault(verifiedApp.mPackageName, ObjectFactory.newHashSet());
      appIds.add(verifiedApp.mAppID);
      packageNameToAppIds.put(verifiedApp.mPackageName, appIds);
    }

    Context context = AppContext.get();
    StartupHelper.ensureStarted();
    AppUpdatesReceiverBase appUpdatesReceiver = new DeviceConfigServiceAppUpdatesReceiver();
    // One receiver instance is registered once per filter it declares, so each package event it
    // covers reaches handlePackageOperation.
    for (IntentFilter intentFilter : appUpdatesReceiver.intentFilterList) {
      context.registerReceiver(appUpdatesReceiver, intentFilter);
    }
  }

  /** Updates user agent on all listening services. */
  private void updateUserAgent() {
    Set<VersionMapChangeListener> listenersCopy;
    // Listeners are copied under the lock and called outside it, so a callback that registers a
    // listener neither deadlocks nor triggers a ConcurrentModificationException.
    synchronized (mListenersLocker) {
      listenersCopy = new HashSet<>(mVersionMapChangeListeners);
    }
    for (VersionMapChangeListener listener : listenersCopy) {
      listener.onVersionMapChanged();
    }
  }

  /** Handles installation, update, and uninstallation of packages. */
  public final void handlePackageOperation(
      final Context context, PackageOperation operation, final String packageName) {
    // Packages that are not verified return before initialization, so unrelated install broadcasts
    // never load the maps or read the cache file.
    final Set<String> appIds = packageNameToAppIds.get(packageName);
    if (appIds == null || appIds.isEmpty()) {
      return;
    }
    // Loads the maps on first use so the edits below apply to a full map rather than to the empty
    // default.
    mVersionMapSynchronizer.initializeVersionMaps(context);
    String errorMessage = "";
    String oldVersion = "";
    switch (operation) {
      case INSTALL:
      case UPDATE:
        try {
          PackageManager packageManager = context.getPackageManager();
          if (packageManager == null) {
            Logger2.w(TAG, "No package manager found.");
            return;
          }
          PackageInfo packageInfo = packageManager.getPackageInfo(packageName, /* flags= */ 0);
          String version = packageInfo.versionName;
          // A null version name counts as an error; break leaves the switch and the message is
          // logged at the end, and the map is left unchanged.
          if (version == null) {
            errorMessage =
                CommonUtils.concat(
                    "App version is null. ",
                    CommonUtils.isDebugBuild() ? packageName : "",
                    ObjectFactory.newStringBuilder());
            break;
          }
          synchronized (mVersionMapSynchronizer) {
            // The previous version is read from a single app id taken from the set's iterator and
            // is used for every app id of the package.
            oldVersion =
                mVersionMapSynchronizer.mVersionMapJson.optString(CommonUtils.nextEntry(appIds.iterator()));
            final String oldVersionClean = oldVersion.split(":", 2)[0];
            StringBuilder details = ObjectFactory.newStringBuilder();
            // Tracks whether any OTA entry was actually removed so the cache file is only
            // rewritten when its contents changed.
            boolean removeOtaVersionFileCache = false;
            for (String appId : appIds) {
              try {
                // A changed native version invalidates the OTA entry. An unchanged version keeps
                // it, and the live map keeps its suffix.
                mVersionMapSynchronizer.mVersionMapJson.put(appId, version.equals(oldVersionClean)
                    ? mVersionMapSynchronizer.mOtaVersionMapJson.optString(appId, version) : version);
                // Example: the stored value is "1.2:77". An update to "1.2" keeps the OTA value
                // (or "1.2" if none is cached), while "1.3" stores "1.3" and removes the OTA
                // entry.
                if (!version.equals(oldVersionClean)) {
                  Object removedOtaVersion = mVersionMapSynchronizer.mOtaVersionMapJson.remove(appId);
                  // used to avoid unnecessary disk read/write
                  if (removedOtaVersion != null) {
                    removeOtaVersionFileCache = true;
                  }
                }
              } catch (final JSONException e) {
                details.append(GENERIC_JSON_EXCEPTION_MSG);
                if (CommonUtils.isDebugBuild()) {
                  details.append(packageName).append(":").append(appId);
                }
                details.append("\n");
              }
            }
            if (details.length() > 0) {
              DeviceConfigTelemetryLogger.logError(
                  context,
                  CommonUtils.appendTo(
                      details, "Exception while updating native version: ", ObjectFactory.newStringBuilder()));
              Logger2.logErrorFormat(
                  TAG, "Exception while updating native version: %s", details);
            }

            // The serialized string is refreshed under the same lock as the edits, so anything
            // that reads it sees a finished state rather than a partial one.
            mVersionMapSynchronizer.mUpdatedVersionMapString = mVersionMapSynchronizer.mVersionMapJson.toString();
            if (removeOtaVersionFileCache) {
              VersionMapSynchronizer.writeOtaVersionMapAsync(context, mVersionMapSynchronizer);
            }
          }
          // Listeners are notified after the lock is released so their callbacks can read the
          // synchronizer without blocking behind this method.
          updateUserAgent();
          if (VerboseLogGate.isEnabled()) {
            Logger2.d(
                TAG,
                StringFormatUtil.formatStrLocaleSafe(
                    "Updated version map for %s old version: %s new version: %s, operation: %s",
                    packageName,
                    oldVersion,
                    version,
                    operation));
          }
          // A successful update returns here, skipping the error logging after the switch; only
          // the break paths reach it.
          return;
        } catch (final PackageManager.NameNotFoundException e) {
          errorMessage =
              CommonUtils.concat(
                  GENERIC_MISSING_PACKAGES_ERROR,
                  CommonUtils.isDebugBuild() ? packageName : "",
                  ObjectFactory.newStringBuilder());
          // Leaving the switch here instead of falling into UNINSTALL keeps a vanished package's
          // entries until an uninstall event removes them.
          break;
        }
      case UNINSTALL:
        synchronized (mVersionMapSynchronizer) {
          boolean removeOtaVersionFileCache = false;
          for (String appId : appIds) {
            // Each app id is removed from both maps so an uninstall clears both the live value and
            // the cached OTA value.
            mVersionMapSynchronizer.mVersionMapJson.remove(appId);
            Object removedOtaVersion = mVersionMapSynchronizer.mOtaVersionMapJson.remove(appId);
            // used to avoid unnecessary disk read/write
            if (removedOtaVersion != null) {
              removeOtaVersionFileCache = true;
            }
          }
          mVersionMapSynchronizer.mUpdatedVersionMapString = mVersionMapSynchronizer.mVersionMapJson.toString();

          // As on update, the cache file is rewritten only if the OTA map held an entry for one of
          // the removed app ids.
          if (removeOtaVersionFileCache) {
            VersionMapSynchronizer.writeOtaVersionMapAsync(context, mVersionMapSynchronizer);
          }
        }
        updateUserAgent();
        return;
    }

    // Reached only after a break inside INSTALL or UPDATE, both of which set a message first.
    if (!errorMessage.isEmpty()) {
      Logger2.w(TAG, errorMessage);
      DeviceConfigTelemetryLogger.logError(context, errorMessage);
    }
  }

  /**
   * The listener is added under the listener lock; the set ignores a listener that is already
   * registered, so it is notified only once per change.
   */
  public final void addVersionMapChangeListener(VersionMapChangeListener listener) {
    synchronized (mListenersLocker) {
      mVersionMapChangeListeners.add(listener);
    }
  }

}
