/*
 * Gson converts request and response bodies; the default lazy delegate is synchronized, so threads
 * racing on the first read still share one client.
 */
package com.valbenor.photoflow.data.remote

import com.valbenor.photoflow.utils.Consts
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app, built on first use against Consts.PHOTOFLOW_BASE_URL.
 * Callers reach it both as ApiManager.instance and as ApiManager.getInstance().
 */
object ApiManager {

    /**
     * Renaming the getter keeps it from clashing on the JVM with getInstance below.
     */
    @get:JvmName("instance")
    val instance: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(Consts.PHOTOFLOW_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun getInstance(): Retrofit = instance
}
