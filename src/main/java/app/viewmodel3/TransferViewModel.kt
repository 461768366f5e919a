/*
 * Drives a transfer screen: it loads accumulator lists from the local database or the server, and
 * saves or deletes SmartTransfer records. Each action runs in a lifecycle-scoped block and reports
 * back only through LiveData. loading brackets network calls, error and success carry message
 * text, and needsConfirm asks the UI to confirm an overwrite. Whether work goes online depends on
 * both the stored operation mode and a live connectivity check.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.ConnectivityChecker
import app.di.LifecycleScopes
import app.di.PreferencesStore
import app.waste.sync.AccumUseCase
import app.waste.sync.SmartTransferUseCase
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.SmartTransfer

@SuppressLint("StaticFieldLeak")
class TransferViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val accumUseCase: AccumUseCase,
    private val smartTransferUseCase: SmartTransferUseCase
) : ViewModel() {

    /** Сообщения */
    val loading = MutableLiveData<Boolean>()
    /**
     * The clear methods set error and success to an empty string, so observers should treat empty
     * as nothing to show.
     */
    val error = MutableLiveData<String>()
    val success = MutableLiveData<String>()
    /**
     * Set true when a save with saveLocally false finds a stored record with the same itemDrum;
     * calling saveTransfer again with saveLocally true skips that check and saves directly.
     */
    val needsConfirm = MutableLiveData<Boolean>()
    fun clearNeedsConfirm() {
        needsConfirm.value = false
    }

    fun clearError() {
        error.value = ""
    }

    fun clearSuccess() {
        success.value = ""
    }

    /** Списки данных */
    val accums = MutableLiveData<List<Accum>?>()

    /**
     * Resets to null rather than an empty list, so a cleared state can be told apart from a loaded
     * list with no items.
     */
    fun clearAccums() {
        accums.value = null
    }

    val transfers: LiveData<List<SmartTransfer>> =
        smartTransferUseCase.getLiveTransfers()


    /** Загрузка списка аккумуляторных баков */
    fun loadAccums(fromServer: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // The database is read if any of three holds: offline mode, fromServer false, or no
            // connection. For example, online mode with fromServer true but no network still reads
            // locally and never shows loading.
            if (!prefs.isOperationModeOnline() || !fromServer || !ConnectivityChecker.isOnline(context)) {
                // Offline загрузка из БД
                accums.value = accumUseCase.fetchAccums(prefs.isFilter(), filter)
            } else {
                // Online загрузка с сервера
                loading.value = true
                val res = accumUseCase.downloadAccums(prefs.isFilter(), filter)
                loading.value = false
                // Success is recognised only by exact equality with the downloaded_successfully
                // text. Any other result is shown as an error, and accums keeps its previous
                // value.
                if (res != context.getString(R.string.downloaded_successfully)) {
                    error.value = res
                } else {
                    accums.value = accumUseCase.fetchAccums(prefs.isFilter(), filter)
                }
            }
        }
    }

    /** Сохранение SmartTransfer */
    fun saveTransfer(item: SmartTransfer, saveLocally: Boolean) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline()) {
                if (ConnectivityChecker.isOnline(context)) {
                    // Online режим: пробуем отправить на сервер
                    loading.value = true
                    val res = smartTransferUseCase.uploadTransfer(item)
                    loading.value = false

                    // Ответ сервера сравнивается без учёта регистра
                    val isSuccess = res.contains(context.getString(R.string.success), true)
                    if (isSuccess) {
                        // Если отправлено успешно, удаляем локальную запись
                        smartTransferUseCase.deleteTransfer(item)
                        success.value = res
                    } else {
                        error.value = res
                    }
                } else {
                    // Нет интернета при онлайн-режиме
                    if (saveLocally) {
                        // Просто сохраняем локально без подтверждения
                        smartTransferUseCase.saveTransfer(item)
                        // The item is stored, but error still reports no internet, because in
                        // online mode it has not reached the server.
                        error.value = context.getString(R.string.error_no_internet)
                    } else {
                        // Проверим, есть ли в БД уже такая запись
                        val existing = smartTransferUseCase.findById(item.itemDrum)
                        if (existing != null) {
                            // Запрос на перезапись
                            needsConfirm.value = true
                        } else {
                            // Записи нет: сохраняем сразу
                            smartTransferUseCase.saveTransfer(item)
                            // Помещаем сообщение «no internet»
                            error.value = context.getString(R.string.error_no_internet)
                        }
                    }
                }
            } else {
                // Offline-режим
                if (saveLocally) {
                    // Просто сохраняем локально без подтверждения
                    smartTransferUseCase.saveTransfer(item)
                    success.value = context.getString(R.string.success_save)
                } else {
                    // Проверим, есть ли такая запись
                    val existing = smartTransferUseCase.findById(item.itemDrum)
                    if (existing != null) {
                        // Nothing is saved here; the item is written only if saveTransfer is
                        // called again.
                        needsConfirm.value = true
                    } else {
                        smartTransferUseCase.saveTransfer(item)
                        success.value = context.getString(R.string.success_save)
                    }
                }
            }
        }
    }


    /** Удаление SmartTransfer */
    fun deleteTransfer(item: SmartTransfer) {
        LifecycleScopes.launchInLifecycle(this) {
            // Runs with no loading flag or message, so the screen sees the change only through the
            // transfers list.
            smartTransferUseCase.removeTransfer(item)
        }
    }
}
