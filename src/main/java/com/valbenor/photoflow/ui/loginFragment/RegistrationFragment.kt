/*
 * Shows the registration screen: it hides the host activity's bottom navigation and upload button,
 * checks the email, username and password fields, and passes a User to LoginViewModel.signUp. When
 * the fragment attaches, it creates a SessionManager and calls login with it. Once the view
 * exists, each value posted to loginResult is stored as the token, and a non-blank value moves to
 * the home screen. onAttach runs before onViewCreated, so sessionManager is set before the
 * observer can use it.
 */
package com.valbenor.photoflow.ui.loginFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.User
import com.valbenor.photoflow.databinding.FragmentRegistrationBinding
import com.valbenor.photoflow.utils.SessionManager

class RegistrationFragment: Fragment(){

    private lateinit var bind: FragmentRegistrationBinding

    private val loginVM: LoginViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        bind = FragmentRegistrationBinding.inflate(inflater, container, false)

        // The host must be an AppCompatActivity that has these views, or the cast or the lookup
        // fails.
        val bottomNav = (activity as AppCompatActivity).findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNav.visibility = View.GONE

        val uploadNav = (activity as AppCompatActivity).findViewById<ImageView>(R.id.btnBottomUploadImage)
        uploadNav.visibility = View.GONE

        return bind.root
    }

    private lateinit var sessionManager: SessionManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        sessionManager = SessionManager(requireContext())
        // This runs before any view exists; its result reaches the screen only through the
        // loginResult observer set up in onViewCreated.
        loginVM.login(sessionManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every result is saved, even a null or blank one, but only a non-blank one navigates.
        loginVM.loginResult.observe(viewLifecycleOwner) { result ->
            sessionManager.saveToken(result)

            if (result != null && result.isNotBlank()) {
                findNavController().navigate(R.id.homeFragment)
            }
        }

        bind.tvLogIn.setOnClickListener {
            findNavController().navigate(R.id.action_registrationFragment_to_fragmentLoginScreen)
        }

        bind.btnCreateAccount.setOnClickListener {
            // If any field is blank, the tap is ignored and no toast is shown.
            if(bind.EditTextPassword.text.toString().isBlank() || bind.etTextLogin.text.toString().isBlank() || bind.etUsername.text.toString().isBlank()){
                return@setOnClickListener
            }
            val email = bind.etTextLogin.text.toString()
            val username = bind.etUsername.text.toString()
            val password = bind.EditTextPassword.text.toString()
            // The only email check is for an "@", so "a@" passes.
            if (!email.contains("@")){
                Toast.makeText(requireContext(), "Please enter a valid email address", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A 7-character password stops here; 8 or more goes on.
            if (password.length < 8){
                Toast.makeText(requireContext(), "Password needs to be at least 8 characters long", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val user = User(email, username, password)
            loginVM.signUp(user)
        }
    }
}
