/*
 * Exposes the repository's own marker and building-info LiveData and starts marker downloads on an
 * IO-thread scope, toggling a loading flag around each download. The scope's Job is cancelled in
 * onCleared.
 */
package app.viewmodel3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnelin.waste.model.entity.BuildingInfo
import com.talnelin.waste.model.entity.Marker
import com.talnelin.waste.repository.MapRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MapViewModel(private val repository: MapRepository) : ViewModel() {

    private val error = repository.errorMessage
    /**
     * These are the repository's own LiveData objects, so whatever the repository posts reaches
     * observers with no copying here.
     */
    private val markers: LiveData<List<Marker>> = repository.markers
    private val buildingInfo : LiveData<List<BuildingInfo>> = repository.info
    private val loading = MutableLiveData<Boolean>()

    private var job: Job = Job()
    private val scope: CoroutineScope = CoroutineScope(createContext())

    private fun createContext(): CoroutineContext {
        return job + Dispatchers.IO
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels downloads still running so they stop after the ViewModel is gone.
        job.cancel()
    }

    fun downloadMarkers(){
        scope.launch {
            // postValue because this runs off the main thread; loading turns false only after
            // downloadMarkers returns.
            loading.postValue(true)
            repository.downloadMarkers()
            loading.postValue(false)
        }
    }

    fun getMarkers(): LiveData<List<Marker>> {
        return markers
    }

    fun getBuildingInfo(): LiveData<List<BuildingInfo>> {
        return buildingInfo
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }
}
