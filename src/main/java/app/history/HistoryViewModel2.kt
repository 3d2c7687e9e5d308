package app.history

import app.ui.ActionListener

/**
 * Listener bound to fragment_history: its secondary toolbar calls onCancel (back) and onConfirm
 * (the action icon).
 */
interface HistoryViewModel2 : ActionListener
