/*
 * Takes a password-reset deep link that carries token and email query parameters and lets the user
 * set a new password. On a button press it checks the inputs, passes email, token and new password
 * to SendNewPasswordViewModel, and opens MainActivity at once in a cleared task, without waiting
 * for the request's result.
 */
package com.valbenor.photoflow.ui.loginFragment.RefreshPassword.NewPassword

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.valbenor.photoflow.MainActivity
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.SendNewPasswordModels.SendNewPasswordData
import com.valbenor.photoflow.databinding.ActivitySendPasswordBinding

class SendPasswordActivity : AppCompatActivity() {

    private lateinit var bind: ActivitySendPasswordBinding
    private val viewModel: SendNewPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySendPasswordBinding.inflate(layoutInflater)
        setContentView(bind.root)

        bind.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // The string resource is parsed as HTML so its links can be followed, using the movement
        // method set just above.
        bind.tvPrivacy.text = Html.fromHtml(getString(R.string.terms_of_service_and_privacy_policy))

       val deepLink: Uri? = intent.data

        // Without a deep link no click listener is attached, so the button does nothing.
        if (deepLink != null) {
            val token: String? = deepLink.getQueryParameter("token")
            val email = deepLink.getQueryParameter("email")
            Log.d("SPA", "Email: $email")

            bind.sendRefBtn.setOnClickListener {
                // If either field is blank, the press is ignored and no toast is shown.
                if (bind.emailEt.text.toString().isNotBlank() and bind.passwordEt.text.toString().isNotBlank()){
                    if (bind.emailEt.text!!.contains("@") and (bind.emailEt.text!!.length > 8)){
                        val enteredEmail  = bind.emailEt.text.toString()
                        val newPassword = bind.passwordEt.text.toString()
                        if (enteredEmail == email){
                            // A missing token becomes the text "null" through toString().
                            val sendNewPass = SendNewPasswordData(enteredEmail, token.toString(), newPassword)
                            viewModel.sendNewPassword(sendNewPass)
                            Log.d("SPA", "Переход на активность")
                            val newActivity = Intent(this, MainActivity::class.java)
                            // CLEAR_TASK with NEW_TASK removes this screen from the back stack.
                            newActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(newActivity)
                        } else {
                            Toast.makeText(this, "Please Enter Valid Email or Password", Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        Toast.makeText(this, "Please Enter Valid Email or Password", Toast.LENGTH_SHORT).show()
                    }
                }

            }

    }


}}
