/*
 * Holds app-wide values: the report address, the server base URL, the preferences file name and
 * one mutable collection id.
 */
package com.valbenor.photoflow.utils

object Consts {

    var collectionId: Int = 0

    const val MAIL_REPORT = "reports@app-contact.example"

    /**
     * The server's base URL, ending in a slash. The system property photoflow.base_url points the
     * app at another server.
     */
    val PHOTOFLOW_BASE_URL: String =
        System.getProperty("photoflow.base_url") ?: "http://203.0.113.10:8080/"
    const val APP_PREF = "APP_PREF"
}
