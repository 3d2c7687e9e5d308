package free.all.video.downloader.video.downloader.ui.more.feedback

import app.ui.ActionListener

/**
 * Listener bound to activity_feedback: its secondary toolbar calls onCancel (back) and onConfirm.
 */
interface FeedbackViewModel : ActionListener
