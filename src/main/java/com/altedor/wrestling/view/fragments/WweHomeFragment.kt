/*
 * Shows a paged list of cards in a RecyclerView and asks WweHomeListViewModel for a neighbouring
 * page when the user scrolls to set positions near either end. The host activity must implement
 * SendLoadingWweEvent, and it is called each time the list LiveData emits so it can update its
 * loading indicator. Network state comes from sticky EventBus NetworkState events received while
 * the fragment is resumed. The stored connection flag gates both paging and opening
 * ArticleActivity on a card click. The scroll listener, isLoading and mPage share state: each page
 * request moves mPage by 20, calls refreshFromApi, passes the direction to the adapter and
 * observes the LiveData again.
 */
package com.altedor.wrestling.view.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.altedor.wrestling.R
import com.altedor.wrestling.databinding.FragmentWweHomeBinding
import com.altedor.wrestling.internet.NetworkState
import com.altedor.wrestling.model.Cards
import com.altedor.wrestling.view.activities.ArticleActivity
import com.altedor.wrestling.view.adapters.AllListAdapter
import com.altedor.wrestling.view.viewmodel.WweHomeListViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WweHomeFragment : Fragment(), AllListAdapter.OnCardClickListener, AllListAdapter.SetFirstPosition {
    lateinit var binding: FragmentWweHomeBinding
    private lateinit var mWweHomeListViewModel: WweHomeListViewModel
    private lateinit var mSendLoadingWweEvent: SendLoadingWweEvent
    /**
     * Offset passed to refreshFromApi; it starts at 0, moves only in steps of 20, and the downward
     * branch lowers it only when it is at least 20, so it does not go below 0.
     */
    var mPage: Int = 0
    private var mIsConnected = false
    /**
     * Blocks a second page request until the LiveData emits or the first and last visible
     * positions leave both trigger positions.
     */
    var isLoading = false
    /**
     * scrollingDown is set when the first visible position has dropped since the previous
     * onScrolled call, and scrollingUp when it has risen; both keep their values when it is
     * unchanged.
     */
    var scrollingDown = false
    var scrollingUp = false
    var mPastFirstVisibleItem : Int = 0
    private lateinit var wweHomeListAdapter: AllListAdapter
    private lateinit var wweHomeListRecyclerView: RecyclerView


    private fun getPage(): Int = mPage
    private fun setPage(page:Int) : Int {
        mPage = page
        return mPage
    }
    private val vmFactory : ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return activity?.let {
                WweHomeListViewModel(it)
            } as T
        }
    }
    /**
     * onCreate runs after onAttach, so the factory can reach the host activity when it builds the
     * view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWweHomeListViewModel = ViewModelProvider(this, vmFactory).
            get(WweHomeListViewModel::class.java)
    }

    /**
     * Any host that does not implement SendLoadingWweEvent makes the attach fail with
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SendLoadingWweEvent){
            mSendLoadingWweEvent = context
        } else{throw ClassCastException("$context" + "fragment not attached")}

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wwe_home, container, false)
        wweHomeListRecyclerView = binding.rvWweHome
        // This listener is removed in onDestroyView, so a recreated view does not pile up
        // listeners on the same fragment.
        binding.rvWweHome.addOnScrollListener(scrollListener)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        wweHomeListAdapter = AllListAdapter(mWweHomeListViewModel, this, requireActivity())
        wweHomeListRecyclerView.adapter = wweHomeListAdapter
        wweHomeListRecyclerView.layoutManager = LinearLayoutManager(activity)
        wweHomeListRecyclerView.itemAnimator = DefaultItemAnimator()
        wweHomeListAdapter.setOnCardClickListener(this)
        observeViewModel(mWweHomeListViewModel)
        // Registers this fragment as the adapter's SetFirstPosition callback, so the adapter can
        // call setPosition.
        wweHomeListAdapter.setSetFirstItem(this)
        wweHomeListRecyclerView.setHasFixedSize(true)
    }

    override fun onDestroyView() {
        binding.unbind()
        wweHomeListRecyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()

    }

    private fun observeViewModel(wweHomeListViewModel: WweHomeListViewModel) {

        // Each call adds another observer tied to the view lifecycle; the scroll listener calls
        // this after every page request, so one emission runs onChanged once for each observer
        // added so far.
        wweHomeListViewModel.wweHomeListLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Cards> {
                override fun onChanged(cards: Cards?) {
                    isLoading = false
                    mSendLoadingWweEvent.setLoadingWweIndicatorVisibility()
                    // Checks the LiveData's current value rather than the cards parameter; a null
                    // value shows the toast.
                    if (wweHomeListViewModel.wweHomeListLiveData.value == null) {
                        Toast.makeText(activity, "bad request", Toast.LENGTH_LONG).show()
                    }
                }
            })

    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with registering in onResume, so NetworkState events arrive
        // only while the fragment is resumed; because the subscriber is sticky, the last posted
        // state is delivered again on each register.
        unregisterForNetworkEvent()
    }
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onCardClick(view: View, slug: String, permalink:String, postId: String) {
        Log.d(TAG, "Comment clicked ID = $postId")
        if (mIsConnected) {
            val intent = Intent(activity, ArticleActivity::class.java)
            // NEW_TASK and CLEAR_TOP are set on every article launch.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("name", slug)
            intent.putExtra("permalink", permalink)
            intent.putExtra("post_id", postId)
            startActivity(intent)
        } else {
            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_LONG).show()
        }
    }

    override fun setPosition(position: Int) {
        (wweHomeListRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        wweHomeListAdapter.notifyDataSetChanged()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = wweHomeListRecyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisiblePosition : Int = layoutManager.findLastVisibleItemPosition()
            val mCurrentFirstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // Example: previous first visible 5, now 3, so scrollingDown is true; from 3 to 5,
            // scrollingUp is true instead.
            if (mPastFirstVisibleItem > mCurrentFirstVisibleItem) {
                scrollingDown = true
                scrollingUp = false
            }
            if (mPastFirstVisibleItem < mCurrentFirstVisibleItem) {
                scrollingDown = false
                scrollingUp = true
            }
            mPastFirstVisibleItem = mCurrentFirstVisibleItem
            // Clears isLoading once the list is away from both trigger points, first visible index
            // 3 and last visible index totalItemCount - 5.
            if (mCurrentFirstVisibleItem != 3 && lastVisiblePosition != totalItemCount - 5) {
                isLoading = false
            }
            if (mIsConnected) {
                if (scrollingDown && !isLoading) {
                    // Example: mPage 40 with index 3 first visible gives refreshFromApi(20); at
                    // mPage 0 nothing is requested, but isLoading stays true until index 3 stops
                    // being first.
                    if (mCurrentFirstVisibleItem == 3) {
                        isLoading = true
                        var page= getPage()

                        if (page >= 20){
                            page -= 20
                            setPage(page)
                            mWweHomeListViewModel.refreshFromApi(getPage())
                            wweHomeListAdapter.setData("DOWN", mCurrentFirstVisibleItem)
                            observeViewModel(mWweHomeListViewModel)
                        }

                    }
                }
                if (scrollingUp && !isLoading) {
                    // Example: with 30 items, last visible index 25 triggers the request, so mPage
                    // 0 becomes 20 and refreshFromApi(20) runs.
                    if (lastVisiblePosition == totalItemCount - 5) {
                        isLoading = true
                        var page = getPage()
                        page += 20
                        setPage(page)
                        mWweHomeListViewModel.refreshFromApi(getPage())
                        wweHomeListAdapter.setData("UP", mCurrentFirstVisibleItem)
                        observeViewModel(mWweHomeListViewModel)

                    }
                }
            }
        }
    }

    private fun unregisterForNetworkEvent() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so mIsConnected is read and written on the same thread as the
     * scroll and click callbacks.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetworkState) {
        mIsConnected = event.isConnected
    }

    /**
     * The host implements this to show or hide its loading indicator whenever list data arrives.
     */
    interface SendLoadingWweEvent{
        fun setLoadingWweIndicatorVisibility()
    }
    companion object{
        const val TAG = "WweHomeFragment"
    }
}
