package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ApiResult
import app.ui.BaseViewModel
import com.task.model.HighlightItemsResponse
import kotlinx.coroutines.launch
import repository.ProfileRepository

/** One highlight reel's items: Loading, then the result. */
class ListViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {
    private val mutableHighlights = MutableLiveData<ApiResult<HighlightItemsResponse>>()
    val highlights: LiveData<ApiResult<HighlightItemsResponse>> = mutableHighlights

    fun loadHighlights(cookie: String, reelKey: String) = viewModelScope.launch {
        mutableHighlights.value = ApiResult.Loading
        mutableHighlights.value = profileRepository.getHighlight(cookie, reelKey)
    }
}
