/*
 * Wraps an Espresso counting idling resource: flush increments it, and runWhenIdle decrements only
 * while it is busy.
 */
package app.ads2

import androidx.test.espresso.idling.CountingIdlingResource

object GlobalTasks {
    val queue = CountingIdlingResource("GLOBAL")

    fun runWhenIdle() {
        if (!queue.isIdleNow()) {
            queue.decrement()
        }
    }

    fun flush() = queue.increment()
}
