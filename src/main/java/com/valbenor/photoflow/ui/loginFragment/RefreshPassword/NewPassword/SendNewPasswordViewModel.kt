package com.valbenor.photoflow.ui.loginFragment.RefreshPassword.NewPassword

import android.util.Log
import androidx.lifecycle.ViewModel
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.SendNewPasswordModels.SendNewPasswordData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendNewPasswordViewModel: ViewModel() {

    /**
     * The log line runs only after the request call returns without throwing. The request is not
     * tied to this ViewModel, which is cleared as soon as the activity finishes, and a failed one
     * is only logged.
     */
    fun sendNewPassword(data: SendNewPasswordData){
        CoroutineScope(Dispatchers.Main).launch {
            try {
                ApiManager.getInstance()
                    .create(PhotoFlowService::class.java)
                    .sendNewRefreshPassword(data)

                Log.d("SPA", "Сообщение отправлено")
            } catch (e: Exception) {
                Log.d("MyTagError", e.message.toString())
            }
        }
    }

}
