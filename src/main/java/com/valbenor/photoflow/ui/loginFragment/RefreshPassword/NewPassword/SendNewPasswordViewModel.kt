package com.valbenor.photoflow.ui.loginFragment.RefreshPassword.NewPassword

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.SendNewPasswordModels.SendNewPasswordData
import kotlinx.coroutines.launch

class SendNewPasswordViewModel: ViewModel() {

    /**
     * The log line runs only after the request call returns without throwing; the coroutine is
     * cancelled if this ViewModel is cleared first.
     */
    fun senNewPassword(data: SendNewPasswordData){
        viewModelScope.launch {

            ApiManager.getInstance()
                .create(PhotoFlowService::class.java)
                .sendNewRefreshPassword(data)

            Log.d("SPA", "Сообщение отправлено")
        }
    }

}
