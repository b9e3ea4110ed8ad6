package com.valbenor.photoflow.utils

object Consts {

    var collectionId: Int = 0

    const val MAIL_REPORT = "reports@app-contact.example"

    const val PHOTOFLOW_BASE_URL = "http://203.0.113.10:8080/"
    const val APP_PREF = "APP_PREF"
}
