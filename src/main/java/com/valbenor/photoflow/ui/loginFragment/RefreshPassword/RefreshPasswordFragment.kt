/*
 * Shows a password-reset screen: onCreateView inflates the layout and renders the HTML privacy
 * text, then onViewCreated wires a text watcher that keeps a local email candidate and a button
 * that passes it to the ViewModel, shows a toast and navigates back to login. onCreateView must
 * run first, because both methods use bind.
 */
package com.valbenor.photoflow.ui.loginFragment.RefreshPassword

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valbenor.photoflow.R
import com.valbenor.photoflow.databinding.RefreshPasswordLayoutBinding

class RefreshPasswordFragment : Fragment() {

    private val viewModel: RefreshPasswordFragmentViewModel by viewModels()
    /**
     * Set in onCreateView, so any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bind: RefreshPasswordLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

         bind = RefreshPasswordLayoutBinding.inflate(inflater, container, false)



        // Without LinkMovementMethod, anchors in the HTML text are drawn but don't respond to
        // taps.
        bind.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        bind.tvPrivacy.text = Html.fromHtml(getString(R.string.terms_of_service_and_privacy_policy))


        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Captured by both listeners; null means the last edit did not pass the check below.
        var email : String? = null
        bind.emailSend.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (!bind.emailSend.text!!.isBlank() && bind.emailSend.text!!.isNotEmpty() && bind.emailSend.text!!.contains("@") &&
                    bind.emailSend.text!!.contains(".")) {
                    email = s.toString()
                } else {
                    email = null
                }
            }
        })

        bind.buttonSendEmail.setOnClickListener {
            if (email != null) {
                try {
                    // The ViewModel launches the request and returns at once, so the toast and
                    // navigation run without waiting for the server's reply.
                    viewModel.refreshPasswordSendEmail(email.toString())
                    Toast.makeText(requireContext(), "Check Your Email!", Toast.LENGTH_SHORT).show()
                    findNavController().navigate(R.id.action_refreshPasswordFragment_to_fragmentLoginScreen)

                }
                    catch (e:Exception)
                {
                    Log.e("SPA","Error")
                    Toast.makeText(context, "this email is unregistered, please enter a valid email address", Toast.LENGTH_LONG).show()
                }
            } else {
            Toast.makeText(context, "Please Enter Valid Email", Toast.LENGTH_LONG).show()
        }
    }
      }
}
