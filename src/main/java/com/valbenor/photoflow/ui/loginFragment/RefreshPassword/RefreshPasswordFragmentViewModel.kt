package com.valbenor.photoflow.ui.loginFragment.RefreshPassword

import android.util.Log
import androidx.lifecycle.ViewModel
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.Email_Request.EmailRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshPasswordFragmentViewModel : ViewModel() {

    fun refreshPasswordSendEmail(email: String) {

        // Not tied to this ViewModel, which is cleared when the screen goes back to login right
        // after starting the request. A failed request is only logged.
        CoroutineScope(Dispatchers.Main).launch {

            val service = ApiManager.instance
                .create(PhotoFlowService::class.java)

            val request = EmailRequest(email)

            try {
                // The response is not read; the log below only records that the call returned.
                service.sendEmailFromRefreshPassword(request)
                Log.d("EMAIL","Message has sent $email")
            } catch (e: Exception) {
                Log.d("MyTagError", e.message.toString())
            }

        }
    }
}
