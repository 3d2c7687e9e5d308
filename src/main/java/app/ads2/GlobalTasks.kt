package app.ads2

object GlobalTasks {
    val queue = BackgroundTaskQueue("GLOBAL")

    /**
     * Starts the queue only when it is not idle. An idle queue is left untouched.
     */
    fun runWhenIdle() {
        if (!queue.isIdleNow()) {
            queue.start()
        }
    }

    fun flush() = queue.flush()
}
