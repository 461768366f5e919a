/*
 * Fetches building info for one map marker on an IO-thread scope owned by this ViewModel and
 * publishes the list through LiveData. All loads run under one Job that onCleared cancels.
 */
package app.viewmodel3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnelin.waste.model.entity.BuildingInfo
import com.talnelin.waste.repository.MapInfoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MapInfoViewModel(private val repository: MapInfoRepository) : ViewModel() {

    private val buildingInfo: MutableLiveData<List<BuildingInfo>> = MutableLiveData()

    private var job: Job = Job()
    private val scope: CoroutineScope = CoroutineScope(createContext())

    private fun createContext(): CoroutineContext {
        return job + Dispatchers.IO
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the shared Job stops loads still in flight once the ViewModel is cleared.
        job.cancel()
    }

    fun loadBuildingInfo(markerId: Int) {
        scope.launch {
            // postValue is needed because this runs on an IO thread; when loads overlap, whichever
            // finishes last sets the value.
            buildingInfo.postValue(repository.getInfo(markerId))
        }
    }

    fun getBuildingInfo(): LiveData<List<BuildingInfo>> {
        return buildingInfo
    }
}
