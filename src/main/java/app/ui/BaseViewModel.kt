/*
 * A ViewModel base whose lateinit repository must be set before use.
 */
package app.ui

import androidx.lifecycle.ViewModel
import app.data.ContentRepository

abstract class BaseViewModel : ViewModel() {
    lateinit var repository: ContentRepository
}
