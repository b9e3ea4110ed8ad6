/*
 * Handles authentication for the login screen and publishes the resulting token through
 * loginResult. A token can come from three paths: one restored from SessionManager, a login with
 * email and password through PhotoFlowService, or a sign-up. Each path runs in viewModelScope and
 * posts to the same private LiveData, and most failures show a Toast instead. logLogin records a
 * Firebase Analytics "login" event on its own.
 */
package com.valbenor.photoflow.ui.loginFragment

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.User
import com.valbenor.photoflow.data.remote.dtos.UserLogin
import com.valbenor.photoflow.utils.SessionManager
import java.io.IOException
import kotlinx.coroutines.launch

class LoginViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Backing field for loginResult, so only this class can post tokens, whichever path produced
     * them.
     */
    private var _tokenResult = MutableLiveData<String?>()

    val loginResult: LiveData<String?>
        get() = _tokenResult

    private val firebaseAnalytics = Firebase.analytics

    fun login(sessionManager: SessionManager) {
        viewModelScope.launch {
            try {
                val token = sessionManager.fetchToken()
                // A missing or blank saved token is removed and nothing is posted, so observers
                // get no value.
                if (token.isNullOrBlank()) {
                    sessionManager.removeToken()
                } else {
                    _tokenResult.postValue(token)
                }
            } catch (e: Exception) {
                Log.d("MyTagError", e.message.toString())
                Toast.makeText(app, "Something Went Wrong", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun login(email: String, password: String) {
        viewModelScope.launch {
            try {
                // Builds a service from the shared Retrofit instance on each call.
                val photoFlowService = ApiManager.instance.create(PhotoFlowService::class.java)
                val response =
                    photoFlowService.login(UserLogin(email = email, password = password))
                // Retrofit gives a null body for unsuccessful responses, so rejected credentials
                // end up in the else branch.
                val token = response.body()?.token
                if (token != null) {
                    _tokenResult.postValue(token)
                } else {
                    Toast.makeText(app, "Wrong e-mail or password", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.d("MyTagError", e.message.toString())
                Toast.makeText(app, "Something Went Wrong", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun logLogin(){
        // The bundle holds one "login" key mapped to null.
        val bundle = bundleOf("login" to null)
        firebaseAnalytics.logEvent("login", bundle)
    }
    fun signUp(user: User) {
        viewModelScope.launch {
            try {
                val photoFlowService = ApiManager.instance.create(PhotoFlowService::class.java)
                val response = photoFlowService.signUp(user)
                val token = response.body()?.token
                // A null token here is treated as an email that is already registered.
                if (token != null) {
                    Log.d("MyTag", "Signed up")
                    _tokenResult.postValue(token)
                } else {
                    Toast.makeText(app, "Entered email already exists", Toast.LENGTH_SHORT).show()
                }
            } catch (e: IOException) {
                Toast.makeText(app, "No Internet Connection", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
