/*
 * Stores the session token in the private app preferences file and passes it to
 * JWTTokenDecoder.decodeJWT whenever a token is saved or read.
 */
package com.valbenor.photoflow.utils

import android.content.Context
import android.content.SharedPreferences

class SessionManager(context: Context) {

    private var prefs: SharedPreferences = context.getSharedPreferences(
        Consts.APP_PREF,
        Context.MODE_PRIVATE
    )

    companion object {
        const val USER_TOKEN = "USER_T0KEN"
    }

    fun saveToken(token: String?){
        // A null token is ignored, leaving any stored token in place.
        token?.let {
            prefs.edit().putString(USER_TOKEN, it).apply()
            JWTTokenDecoder.decodeJWT(token)
        }
    }

    fun fetchToken(): String? {
        val token = prefs.getString(USER_TOKEN, null)
        token?.let {
            JWTTokenDecoder.decodeJWT(token)
        }
        return token
    }

    fun removeToken(){
        // Putting null removes the key, so fetchToken then returns null.
        prefs.edit().putString(USER_TOKEN,null).apply()
    }

}
