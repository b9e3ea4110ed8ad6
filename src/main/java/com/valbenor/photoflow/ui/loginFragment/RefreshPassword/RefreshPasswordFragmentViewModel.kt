package com.valbenor.photoflow.ui.loginFragment.RefreshPassword

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.Email_Request.EmailRequest
import kotlinx.coroutines.launch

class RefreshPasswordFragmentViewModel : ViewModel() {

    fun refreshPasswordSendEmail(email: String) {

        // viewModelScope cancels the request if this ViewModel is cleared before it completes.
        viewModelScope.launch {

            val service = ApiManager.instance
                .create(PhotoFlowService::class.java)

            val request = EmailRequest(email)

            // The response is not read; the log below only records that the call returned.
            service.sendEmailFromRefreshPassword(request)
            Log.d("EMAIL","Message has sent $email")

        }
    }
}
