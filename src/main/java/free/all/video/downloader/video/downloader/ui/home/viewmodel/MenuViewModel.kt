package free.all.video.downloader.video.downloader.ui.home.viewmodel

/**
 * Click handlers bound to the rows of fragment_menu_bottomsheet (report row: showDetail; rows 1 to
 * 9: showSettings, showHelp, showSummary, showStatus, showMonitor, showHistory, showFeedback,
 * showInfo, showRecord).
 */
interface MenuViewModel {
    fun showInfo()
    fun showRecord()
    fun showMonitor()
    fun showDetail()
    fun showHistory()
    fun showSummary()
    fun showStatus()
    fun showHelp()
    fun showSettings()
    fun showFeedback()
}
