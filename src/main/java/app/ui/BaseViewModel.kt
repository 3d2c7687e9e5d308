package app.ui

import androidx.lifecycle.ViewModel
import app.data.Repository

abstract class BaseViewModel : ViewModel() {
    /**
     * Must be assigned before first use, or access throws.
     */
    lateinit var repository: Repository
}
