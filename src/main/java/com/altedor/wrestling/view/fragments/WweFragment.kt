/*
 * Shows the WWE feed inside the shared AEW/WWE layout: a ViewPager2 with exactly one page,
 * WweHomeFragment, wired to a tab bar that is hidden. The binding is set in onCreateView, used in
 * onViewCreated and unbound in onDestroyView.
 */
package com.altedor.wrestling.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.altedor.wrestling.R
import com.altedor.wrestling.databinding.FragmentAewWweBinding

/**
 * The WWE tab: the same one-page tab shell as AewFragment, with WweHomeFragment as its page.
 */
class WweFragment : Fragment() {

    lateinit var binding: FragmentAewWweBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_aew_wwe, container, false)
        (activity as AppCompatActivity).supportActionBar?.title = ""
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built on childFragmentManager and this fragment's lifecycle, so the page
        // fragment is a child of this fragment rather than of the activity.
        binding.vpFragmentAew.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = 1

            override fun createFragment(position: Int): Fragment = WweHomeFragment()
        }
        // The mediator calls this block once per page, and here there is one page. Each call
        // blanks the tab text and hides the whole tab bar, so no tab is ever shown.
        TabLayoutMediator(binding.tabFragmentAew, binding.vpFragmentAew) { tab, _ ->
            tab.text = ""
            binding.tabFragmentAew.visibility = View.GONE
        }.attach()
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }
}
