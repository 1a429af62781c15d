/*
 * Hosts a ViewPager2 linked to a TabLayout. onCreateView inflates the data-binding layout and
 * clears the action bar title. onViewCreated builds the adapter on the child fragment manager,
 * sets it on the pager, and links the tabs with a TabLayoutMediator. The adapter has a single
 * page, AewHomeFragment, and the tab strip is hidden, so that fragment is shown alone.
 */
package com.altedor.wrestling.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.altedor.wrestling.R
import com.altedor.wrestling.databinding.FragmentAewWweBinding

class AewFragment : Fragment() {

    lateinit var binding: FragmentAewWweBinding
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager2: ViewPager2
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_aew_wwe, container, false
        )

        (activity as AppCompatActivity).supportActionBar?.title = ""

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //initialize the tabLayout
        tabLayout = binding.tabFragmentAew

        //initialize the viewPager2 and adapter
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, lifecycle)
        viewPager2 = binding.vpFragmentAew
        viewPager2.adapter = viewPagerAdapter

        //get the tabConfigurationStrategy
        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->

            when (position) {
                // Position 0 is the only page. Configuring it also hides the TabLayout, since a
                // single tab gives nothing to switch between.
                0 -> {
                    //set name for TabLayout
                    tab.text = ""
                    tabLayout.visibility = View.GONE
                }
            }
        }

        //attach the tabLayout and viewPager2
        TabLayoutMediator(tabLayout, viewPager2, tabConfigurationStrategy).attach()
    }

    private inner class ViewPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * A count of 1 means createFragment is only asked for position 0.
         */
        private val itemsCount = 1
        private var frManager: FragmentManager = fragmentManager

        override fun getItemCount(): Int {
            return itemsCount
        }

        /**
         * FragmentStateAdapter calls this for each page it needs and takes ownership of the
         * result, so a new instance is returned every time.
         */
        override fun createFragment(position: Int): Fragment {
            var currentFragment: Fragment? = null
            when (position) {
                0 -> currentFragment = AewHomeFragment()
            }

            return currentFragment!!

        }
    }

    override fun onDestroyView() {
        // Unbinding before super releases the binding's hold on views while the view is being torn
        // down.
        binding.unbind()
        super.onDestroyView()
    }

}
