/*
 * Registers a new emitter with the owner's tracker and keeps the caller suspended until its scope
 * closes. Adding the emitter, starting tracking and the first emission all happen under the
 * tracker's lock, so a joining listener receives the state current at that moment.
 */
package app.state

import app.click.EventAction
import kotlinx.coroutines.channels.ProducerScope as DownloadJob
import kotlinx.coroutines.channels.awaitClose
import app.ui.ToastUtils
import tracker.LogTags

class StateCollector(private val owner: ConstraintController) {
    suspend operator fun invoke(scope: DownloadJob<Any?>) {
        val constraintEmitter = ConstraintEmitter(owner, scope)

        val tracker = owner.tracker
        synchronized(tracker.lock) {
            // When add reports the emitter as already present, no tracking starts and nothing is
            // emitted.
            if (tracker.listeners.add(constraintEmitter)) {
                // The first listener reads the current state and starts the tracking
                if (tracker.listeners.size == 1) {
                    tracker.state = tracker.readState()
                    ToastUtils.get().log(LogTags.TAG, "${tracker.javaClass.simpleName}: initial state = ${tracker.state}")
                    tracker.startTracking()
                }
                constraintEmitter.emit(tracker.state)
            }
        }

        // Runs after the lock is released and suspends until the scope closes, handing EventAction
        // the owner, code 1 and this emitter.
        scope.awaitClose(EventAction(owner, 1, constraintEmitter) as () -> Unit)
    }
}
