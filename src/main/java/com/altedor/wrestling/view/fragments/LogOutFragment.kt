/*
 * Shows a log-out prompt with two buttons. Confirm calls confirmLogOut on the host, which must be
 * MainActivity. Cancel removes this fragment through the manager that holds it.
 */
package com.altedor.wrestling.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.altedor.wrestling.R
import com.altedor.wrestling.databinding.FragmentLogOutBinding
import com.altedor.wrestling.view.activities.MainActivity

/**
 * Asks before logging out; confirming hands over to MainActivity.confirmLogOut.
 */
class LogOutFragment : Fragment() {

    private lateinit var binding: FragmentLogOutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_log_out, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If any other activity hosts this fragment, this cast throws ClassCastException.
        binding.btConfirmLogOut.setOnClickListener { (activity as MainActivity).confirmLogOut() }
        binding.btCancelLogOut.setOnClickListener {
            // Removing itself is all that cancel does. The commit runs asynchronously, so the view
            // stays until the manager executes the transaction.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }
}
