/*
 * Runs the login screen: it hides the host activity's bottom navigation and upload button, checks
 * the typed e-mail and password, and passes them to LoginViewModel.login. The view model's
 * loginResult drives the rest: each emitted value is stored through SessionManager, and a
 * non-blank one is decoded as a JWT, logged, and followed by navigation to the home screen.
 * onAttach runs before onCreateView, so sessionManager is set before the observer can use it.
 */
package com.valbenor.photoflow.ui.loginFragment

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valbenor.photoflow.R
import com.valbenor.photoflow.databinding.FragmentLoginScreenBinding
import com.valbenor.photoflow.utils.JWTTokenDecoder
import com.valbenor.photoflow.utils.SessionManager

class FragmentLoginScreen : Fragment() {

    /**
     * Keeps the last toast so a new message can cancel it instead of queuing behind it.
     */
    private var toast: Toast? = null
    private lateinit var bind: FragmentLoginScreenBinding
    private val loginVM: LoginViewModel by viewModels()
    private lateinit var sessionManager: SessionManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = FragmentLoginScreenBinding.inflate(inflater, container, false)

        // The cast requires the host to be an AppCompatActivity; these views belong to the
        // activity layout, so they stay hidden after this fragment leaves.
        val bottomNavigationView =
            (activity as AppCompatActivity).findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView.isVisible = false

        val bottombutton =
            (activity as AppCompatActivity).findViewById<ImageView>(R.id.btnBottomUploadImage)
        bottombutton.isVisible = false

        // Bound to viewLifecycleOwner, so the observer is removed with the view. saveToken is
        // called before the blank check, so it also receives null or blank results.
        loginVM.loginResult.observe(viewLifecycleOwner) { result ->
            sessionManager.saveToken(result)

            if (!result.isNullOrBlank()) {
                JWTTokenDecoder.decodeJWT(result)
                loginVM.logLogin()
                findNavController().navigate(R.id.homeFragment)
            }
        }

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.ForgotPassword.setOnClickListener{
            findNavController().navigate(R.id.action_fragmentLoginScreen_to_refreshPasswordFragment)
        }

        bind.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // The HTML in the string resource becomes styled text, and the movement method set above
        // makes its links respond to taps.
        bind.tvPrivacy.text = Html.fromHtml(getString(R.string.terms_of_service_and_privacy_policy))

        bind.btnCreateAccount.setOnClickListener {
            findNavController().navigate(R.id.action_fragmentLoginScreen_to_registrationFragment)
        }

        bind.buttonLogin.setOnClickListener {

                // Either blank field stops here; otherwise, a login without "@" stops at the next
                // check.
                if (bind.EditTextPassword.text.toString().isBlank() || bind.EditTextLogin.text.toString().isBlank()) {
                    toast?.cancel()
                    toast = Toast.makeText(context, "Wrong e-mail or password", Toast.LENGTH_SHORT)
                    toast?.show()
                    return@setOnClickListener
                } else if (!bind.EditTextLogin.text.toString().lowercase().contains("@")) {
                    toast?.cancel()
                    toast = Toast.makeText(
                        context,
                        "Please enter a valid email address",
                        Toast.LENGTH_SHORT
                    )
                    toast?.show()
                    return@setOnClickListener
                }
                loginVM.login(
                    bind.EditTextLogin.text.toString().lowercase(),
                    bind.EditTextPassword.text.toString()
                )

        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        sessionManager = SessionManager(requireContext())
        loginVM.login(sessionManager)
    }

}
