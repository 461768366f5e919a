/*
 * Drives a report screen: loadReport fetches the available reports and submitReport turns a chosen
 * report into a print URL. Each runs its work in a block started through
 * LifecycleScopes.launchInLifecycle for this ViewModel. Both check connectivity first and publish
 * failures as localized strings on error. Results therefore reach the screen only through the
 * error, message, loading and reportData holders, never as return values.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.di.LifecycleScopes
import app.di.InternetChecker
import app.waste.sync.CurrentUserRepository
import app.waste.sync.ReportFetcher
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Report
import com.talnelin.waste.model.entity.ReportBase

/**
 * The held Context only resolves string resources for error texts; the annotation silences the
 * lint warning about keeping one in a ViewModel.
 */
@SuppressLint("StaticFieldLeak")
class ReportViewModel(private val context: Context,
                      private val userUseCase: CurrentUserRepository,
                      private val reportUseCase: ReportFetcher,
                      private val netManager: InternetChecker
): ViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val error = MutableLiveData<String>()
    private val reportData = MutableLiveData<ReportBase>()
    private val message = MutableLiveData<String>()


    fun getLoading(): MutableLiveData<Boolean> = loading
    fun getError(): MutableLiveData<String> = error
    fun getMessage(): MutableLiveData<String> = message
    fun getReportResult(): MutableLiveData<ReportBase> = reportData

    /**
     * Clears with an empty string while clearMessage uses null, so an error observer must treat ""
     * as no error.
     */
    fun clearError(){
        error.setValue("")
    }

    fun clearMessage(){
        message.setValue(null)
    }

    /**
     * filtersList defaults to an empty map and is passed unchanged to buildPrintUrl as params;
     * this path never touches loading.
     */
    fun submitReport(
        report: Report,
        filtersList:Map<String, String> = mapOf()
    ) {
        LifecycleScopes.launchInLifecycle(this) {
            if(!netManager.isConnected()){
                error.setValue(context.getString(R.string.error_no_internet))
                // return@launchInLifecycle only leaves the lambda, so no user lookup or URL
                // building happens while offline.
                return@launchInLifecycle
            }

            val user = userUseCase.getCurrentUser()
            if(user == null){
                error.setValue(context.getString(R.string.oops))
                return@launchInLifecycle
            }

            val url = reportUseCase
                .buildPrintUrl(client = user, report = report, params = filtersList)

            // The URL is published on message, and the screen can reset it with clearMessage once
            // it has been handled.
            message.setValue(url)

        }
    }

    fun loadReport() {
        LifecycleScopes.launchInLifecycle(this){
            if(!netManager.isConnected()){
                error.setValue(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }

            // loading is raised only after the connectivity check passes, so an offline call
            // leaves it unchanged.
            loading.setValue(true)

            val result = reportUseCase.fetchReports()

            loading.setValue(false)

            // A null result keeps the earlier reportData and posts the no-reports text instead.
            if(result != null){
                reportData.setValue(result)
            }else{
                error.setValue(context.getString(R.string.no_available_reports))
            }
        }
    }


}
