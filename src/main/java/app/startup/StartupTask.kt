/*
 * Runs one of several computations chosen by an integer kind. Each computation reads its input
 * from a single untyped target, which the chosen branch casts to the type it expects. An instance
 * is itself a zero-argument function, so it can be passed wherever a deferred producer is needed
 * and evaluated later through invoke. The remote-config branch does the most work: it reloads
 * state from disk under the store's lock, honours a persisted cooldown and fetches only when
 * needed. It then either writes the new config through a temp-file rename or records a fresh
 * cooldown.
 */
package app.startup

import android.app.ActivityManager
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.util.AndroidException
import androidx.lifecycle.a0_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.callback.OpenHelperRef
import com.bugsnag.android.J0_2
import com.bugsnag.android.S_2
import com.bugsnag.android.W0_2
import com.bugsnag.android.m_2
import com.zennodor.stay.util.Event
import db.Database
import device.DeviceInfo
import fileio.FileWriters
import flows.FlowValue
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.concurrent.withLock
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import logging.LoggerHolder
import app.action.LoginHelper
import navgraph.GraphInflater
import net.TlsConnection
import remoteconfig.RemoteConfigRequest
import remoteconfig.RemoteConfigRequester
import remoteconfig.RemoteConfigStore
import system.SystemServices
import versions.SemanticVersion
import worker.HandlerThreadHost

/** Computes a value from [target]; [kind] selects which computation runs. */
class StartupTask(
    val kind: Int,
    val target: Any?
) : () -> Any? {

    /**
     * This secondary constructor fixes kind 6, so the producer becomes the target that
     * peerCertificatesOrEmpty calls.
     */
    constructor(producer: () -> Any?) : this(6, producer)

    /**
     * Each branch casts target itself, so a target of the wrong type throws ClassCastException.
     * Any kind outside 0 to 12 falls through to totalMemory.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> createOpenHelper()
            1 -> handleWechatAuth()
            2 -> versionNumber()
            3 -> newValueArray()
            4 -> lifecycleLookup()
            5 -> convertMaps()
            6 -> peerCertificatesOrEmpty()
            7 -> refreshRemoteConfig()
            8 -> x509Certificates()
            9 -> createLoggerHolder()
            10 -> createGraphInflater()
            11 -> createHandler()
            12 -> openDatabase()
            else -> totalMemory()
        }
    }

    /**
     * Builds the helper from a DatabaseSpec. When a name is given and the no-backup flag is set,
     * the name is resolved to an absolute path under noBackupFilesDir. Otherwise the name is
     * passed unchanged, and a null name gives SQLiteOpenHelper an in-memory database.
     */
    private fun createOpenHelper(): Any? {
        val spec = target as DatabaseSpec
        val helper: SQLiteOpenHelper
        if (spec.name != null && spec.useNoBackupDirectory) {
            val path = File(spec.context.noBackupFilesDir, spec.name).absolutePath
            helper = ConfiguredSqliteHelper(spec.context, path, OpenHelperRef(2), spec.callback, spec.allowDataLossOnRecovery)
        } else {
            helper = ConfiguredSqliteHelper(spec.context, spec.name, OpenHelperRef(2), spec.callback, spec.allowDataLossOnRecovery)
        }
        // Write-ahead logging is set on the new helper before it is returned, so callers receive
        // it already configured.
        helper.setWriteAheadLoggingEnabled(spec.writeAheadLoggingEnabled)
        return helper
    }

    /**
     * Only WechatDidAuth events are acted on; any other event is ignored and the branch returns
     * Unit.
     */
    private fun handleWechatAuth() {
        when (val event = target as Event) {
            is Event.WechatDidAuth -> {
                val code = event.userInfo?.get("code") as? String
                // A missing, non-string or blank code counts as a failed login, so only a
                // non-blank code reaches the success call.
                if (code != null && !code.isBlank()) {
                    LoginHelper.finishLogin("wechat_app", true, null, code, null, 116)
                } else {
                    LoginHelper.finishLogin("wechat_app", false, null, null, null, 124)
                }
            }
            else -> {}
        }
    }

    /**
     * Packs the version into one BigInteger by shifting major left 64 bits and minor 32 bits, and
     * leaving patch unshifted. For 1.2.3 this gives 2^64 + 2·2^32 + 3, so for non-negative
     * components the numeric order matches the version order.
     */
    private fun versionNumber(): Any? {
        val segment = target as SemanticVersion
        return BigInteger.valueOf(segment.major.toLong())
            .shiftLeft(32)
            .or(BigInteger.valueOf(segment.minor.toLong()))
            .shiftLeft(32)
            .or(BigInteger.valueOf(segment.patch.toLong()))
    }

    /**
     * Returns an all-null array with one slot per flow in target; the flows themselves are never
     * read.
     */
    private fun newValueArray(): Any {
        val size = (target as Array<Flow<*>>).size
        return arrayOfNulls<FlowValue>(size)
    }

    private fun lifecycleLookup(): Any? {
        return a0_2.g(target as ViewModelStoreOwner)
    }

    private fun convertMaps(): Any? {
        val source = target as S_2
        val raw = source.a
        // Non-map elements are dropped here, and failed conversions are dropped by mapNotNull.
        // Either drop makes the parsed list shorter than raw. For example, three raw entries of
        // which one is a string give two parsed maps; 2 ≠ 3, so the result is null. An empty raw
        // list gives an empty list.
        val maps = raw.filterIsInstance<Map<String, Any>>()
        val parsed = maps.mapNotNull { m_2.d(it) }
        // Only a complete conversion is accepted
        return if (parsed.size != raw.size) null else parsed
    }

    /**
     * Calls the stored producer and casts its result to a list. Only SSLPeerUnverifiedException is
     * turned into an empty list; any other exception from the producer propagates.
     */
    private fun peerCertificatesOrEmpty(): Any {
        return try {
            @Suppress("UNCHECKED_CAST")
            (target as () -> Any?)() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any>()
        }
    }

    /**
     * Returns the config the caller should use. This is the fetched config on success; otherwise
     * it is whatever was loaded from disk or already cached, which may be null.
     */
    private fun refreshRemoteConfig(): Any? {
        val requester = target as RemoteConfigRequester
        val store = requester.store
        // The disk copy is reloaded under the store lock because another process may have written
        // it in the meantime. A loaded copy replaces the cache; if nothing loads, the cached value
        // is kept.
        var current: W0_2? = store.lock.withLock {
            val loaded = store.loadFromDisk()
            if (loaded != null) {
                store.cached = loaded
                store.logger.d("Reloaded remote config from disk after cross-process lock " + RemoteConfigStore.describe(loaded))
                loaded
            } else {
                store.cached
            }
        }

        var cooldownMs = 0L
        // The in-memory deadline is cleared and the persisted marker is read instead, so a
        // cooldown recorded by another process is honoured.
        val cooldownDeadline = store.lock.withLock {
            store.cooldownUntil = 0L
            store.readCooldownUntil()
        }

        // There are three outcomes: skip while a cooldown is active, skip when a present config
        // needs no refresh, and otherwise request a new one.
        if (cooldownDeadline > System.currentTimeMillis()) {
            requester.logger.c(
                "Skipping remote config request after acquiring cross-process lock because cooldown is active "
                    + RemoteConfigRequester.describeCooldown(requester)
            )
        } else if (current != null && !RemoteConfigRequester.needsRefresh(current)) {
            requester.logger.d(
                "Reloaded remote config from storage after acquiring cross-process lock and it does not need refresh; skipping network request "
                    + RemoteConfigRequester.describe(current)
            )
        } else {
            requester.logger.d("Config needs refresh or is not present; requesting remote config from the endpoint")
            val request = RemoteConfigRequest(requester.config, requester.delivery, current)
            // A missing endpoint and a failed fetch both yield null, and null takes the cooldown
            // path below.
            val fetched: W0_2? = if (request.endpoint == null) {
                request.logger.d("Skipping remote config request because the configuration endpoint is not configured")
                null
            } else {
                try {
                    request.fetch()
                } catch (e: Exception) {
                    request.logger.a("Remote config request failed; returning null to start cooldown", e)
                    null
                }
            }

            if (fetched != null) {
                requester.logger.c("Received remote config from the endpoint; persisting response " + RemoteConfigRequester.describe(fetched))
                store.lock.withLock {
                    store.cached = fetched
                    try {
                        // The config is written to a .new file and then renamed over the target,
                        // so the target file only ever receives a fully written file.
                        val file = File(store.directory, store.fileName())
                        val tempFile = File(store.directory, store.fileName() + ".new")
                        // mkdirs can fail when another process creates the directory at the same
                        // moment, so existence is checked again before a failure is logged. The
                        // write is attempted either way.
                        if (!store.directory.exists() && !store.directory.mkdirs() && !store.directory.exists()) {
                            store.logger.b("Failed to create remote config directory at " + store.directory.absolutePath)
                        }
                        FileWriters.write(fetched, tempFile)
                        var renamed = tempFile.renameTo(file)
                        // If the first rename fails, the existing target is deleted and the rename
                        // is tried once more. A second failure is only logged.
                        if (!renamed) {
                            file.delete()
                            renamed = tempFile.renameTo(file)
                        }
                        if (renamed) {
                            store.logger.c(
                                "Stored remote config on disk at " + file.absolutePath + " "
                                    + RemoteConfigStore.describe(fetched) + " fileExists=" + file.exists()
                            )
                        } else {
                            store.logger.b(
                                "Failed to move remote config into place at " + file.absolutePath
                                    + " tempExists=" + tempFile.exists()
                            )
                        }
                    } catch (e: IOException) {
                        store.logger.a(
                            "Failed to persist remote config to disk at " + store.directory.absolutePath + "/"
                                + store.fileName(), e
                        )
                    }
                }
                // Listeners are notified after the lock is released. current then becomes the
                // fetched config that is returned to the caller.
                store.onConfigStored()
                requester.notifyListeners("remote config stored", fetched)
                current = fetched
            } else {
                // The cooldown is the base plus a uniform jitter in [-jitterRange, jitterRange],
                // and a negative range is clamped to zero. With a base of 60000 and a range of
                // 5000, the cooldown falls between 55000 and 65000 ms. If base plus jitter is
                // negative, cooldownMs stays 0 and until equals now.
                val baseDelayMs = RemoteConfigRequester.baseCooldownMs
                var jitterRange = RemoteConfigRequester.cooldownJitterMs
                val now = System.currentTimeMillis()
                if (jitterRange < 0L) {
                    jitterRange = 0L
                }
                // The upper bound of nextLong is exclusive, so the +1 makes jitterRange itself a
                // possible value.
                val jitterMs = Random.nextLong(-jitterRange, jitterRange + 1L)
                val durationMs = baseDelayMs + jitterMs
                if (durationMs >= 0L) {
                    cooldownMs = durationMs
                }
                val until = now + cooldownMs
                // The deadline is set in memory first and then written as decimal text, so other
                // processes that read the marker see the same cooldown.
                store.lock.withLock {
                    store.cooldownUntil = until
                    try {
                        if (!store.directory.exists() && !store.directory.mkdirs() && !store.directory.exists()) {
                            store.logger.b(
                                "Failed to create remote config directory at " + store.directory.absolutePath
                                    + " for cooldown marker"
                            )
                        } else {
                            store.cooldownFile().writeText(until.toString())
                            store.logger.c(
                                "Stored remote config cooldown marker until=" + until + " file="
                                    + store.cooldownFile().absolutePath
                            )
                        }
                    } catch (e: IOException) {
                        store.logger.a("Failed to persist remote config cooldown marker", e)
                    }
                }
                requester.logger.b(
                    "Remote config request did not return a config; starting cooldown baseMs=" + RemoteConfigRequester.baseCooldownMs
                        + " jitterMs=" + jitterMs + " durationMs=" + cooldownMs + " until=" + until
                )
                // On failure, listeners still receive the previous config, which may be null.
                requester.notifyListeners("remote config request failed", current)
            }
        }
        return current
    }

    /**
     * Needs a completed handshake: a null handshake throws NullPointerException. Each peer
     * certificate is cast, so a certificate that is not X509 throws ClassCastException.
     */
    private fun x509Certificates(): Any? {
        val handshake = (target as TlsConnection).handshake
        return handshake!!.peerCertificates().map { it as X509Certificate }
    }

    private fun createLoggerHolder(): Any? {
        val logger = target as J0_2
        return LoggerHolder(logger)
    }

    private fun createGraphInflater(): Any {
        val controller = target as NavController
        return GraphInflater()
    }

    /**
     * The thread is started before its looper is read, because getLooper returns null for a thread
     * that has not started. The thread must not have been started already, since starting a Thread
     * twice throws IllegalThreadStateException.
     */
    private fun createHandler(): Any {
        val taskData = target as HandlerThreadHost
        val thread = taskData.handlerThread.apply {
            start()
        }
        return Handler(thread.looper)
    }

    private fun openDatabase(): Any? {
        return (target as Database).open()
    }

    /**
     * Asks ActivityManager for total memory first. totalMem is a primitive that is set whenever a
     * manager exists, so the fallback runs only when no ActivityManager is available.
     */
    private fun totalMemory(): Any? {
        val manager = SystemServices.activityManager((target as DeviceInfo).context)
        var total: Long? = if (manager != null) {
            val info = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(info)
            info.totalMem
        } else {
            null
        }
        if (total == null) {
            // Reflective fallback; any failure yields null
            total = runCatching {
                // getTotalMemory is looked up by reflection on android.os.Process and invoked as a
                // static method with a null receiver.
                android.os.Process::class.java.getDeclaredMethod("getTotalMemory").invoke(null) as Long?
            }.getOrNull()
        }
        return total
    }
}
