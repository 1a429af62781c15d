/*
 * Shows the card feed from AllListViewModel in a RecyclerView and loads neighbouring pages of 20
 * as the user scrolls near either end of the list. The scroll listener works out direction from
 * changes in the first visible position, moves mPage up or down by 20, asks the view model to
 * reload that offset and tells AllListAdapter which way it moved. Each LiveData update clears
 * isLoading and asks the host activity, which must implement SendLoadingAllEvent, to update its
 * loading indicator. A sticky NetworkState subscription, registered in onResume and dropped in
 * onPause, keeps mIsConnected current, so page loads and article launches happen only while
 * connected.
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
import com.altedor.wrestling.databinding.FragmentAllBinding
import com.altedor.wrestling.internet.NetworkState
import com.altedor.wrestling.model.Cards
import com.altedor.wrestling.view.activities.ArticleActivity
import com.altedor.wrestling.view.adapters.AllListAdapter
import com.altedor.wrestling.view.viewmodel.AllListViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllFragment : Fragment(), AllListAdapter.OnCardClickListener,
        AllListAdapter.SetFirstPosition {

    companion object {
        const val TAG = "AllFragment"
    }

    /**
     * Last seen first visible position, compared on each scroll event to decide direction.
     */
    var mPastFirstVisibleItem: Int = 0
    var scrollingUp = false
    var scrollingDown = false
    /**
     * Set when a page request fires so the same trigger position does not fire again; cleared by
     * the LiveData observer or when the list leaves both trigger positions.
     */
    var isLoading = false
    /**
     * Page offset; it starts at zero and only moves in steps of 20, and it drops only when it is
     * at least 20, so it never goes negative.
     */
    var mPage = 0

    private lateinit var allListRecyclerView: RecyclerView
    private lateinit var mAllListViewModel: AllListViewModel
    private lateinit var adapter: AllListAdapter
    private lateinit var binding: FragmentAllBinding
    private var mIsConnected = false
    private lateinit var mSendLoadingEvent: SendLoadingAllEvent

    /**
     * Builds the view model from the host activity; it is used in onCreate, which runs after
     * onAttach, so the activity is available then.
     */
    private val mFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return activity?.let { AllListViewModel(it) } as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAllListViewModel = ViewModelProvider(this, mFactory).get(AllListViewModel::class.java)
    }

    /**
     * The host must implement SendLoadingAllEvent; any other context fails with
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SendLoadingAllEvent){
            mSendLoadingEvent = context
        } else{
            throw ClassCastException(context.toString() + "fragment not attached")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all, container, false)
        allListRecyclerView = binding.rvAll
        allListRecyclerView.addOnScrollListener(scrollListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AllListAdapter(mAllListViewModel, this, requireActivity())
        allListRecyclerView.adapter = adapter
        allListRecyclerView.layoutManager = LinearLayoutManager(activity)
        allListRecyclerView.itemAnimator = DefaultItemAnimator()
        adapter.setOnCardClickListener(this)
        adapter.setSetFirstItem(this)
        observeViewModel(mAllListViewModel)
        allListRecyclerView.setHasFixedSize(true)
    }

    /**
     * Removes the scroll listener before the binding is released, because the listener reads the
     * RecyclerView taken from that binding.
     */
    override fun onDestroyView() {
        allListRecyclerView.removeOnScrollListener(scrollListener)
        binding.unbind()
        super.onDestroyView()
    }

    // Pages through the feed in steps of 20 when the list nears its top or bottom
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val manager = allListRecyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = allListRecyclerView.layoutManager?.itemCount
            val lastVisibleItem = manager.findLastVisibleItemPosition()
            val firstVisibleItem = manager.findFirstVisibleItemPosition()

            // A smaller first visible position than last time sets scrollingDown, a larger one
            // sets scrollingUp, and an equal one keeps the previous direction.
            if (mPastFirstVisibleItem > firstVisibleItem) {
                scrollingDown = true
                scrollingUp = false
            }
            if (mPastFirstVisibleItem < firstVisibleItem) {
                scrollingDown = false
                scrollingUp = true
            }
            mPastFirstVisibleItem = firstVisibleItem

            // While the first visible item is 3 or the last visible item is five from the end,
            // isLoading keeps its value, so one request fires per arrival at those positions;
            // anywhere else the flag is cleared.
            if (firstVisibleItem == 3) { } else if (lastVisibleItem != totalItemCount!! - 5) { isLoading = false }

            if (mIsConnected) {
                if (scrollingDown && !isLoading) {
                    // Example: with mPage 40 and item 3 first visible, mPage becomes 20 and offset
                    // 20 is requested; with mPage below 20 nothing is requested, but isLoading
                    // stays set until the list moves off position 3.
                    if (firstVisibleItem == 3) {
                        isLoading = true
                        // This local mPage shadows the field; setPage writes the new value back to
                        // the field.
                        var mPage = getPage()
                        if (mPage >= 20) {
                            mPage -= 20
                            setPage(mPage)
                            mAllListViewModel.refreshFromApi(getPage())
                            adapter.setData("DOWN", firstVisibleItem)
                            observeViewModel(mAllListViewModel)
                        }
                    }
                }
                if (scrollingUp && !isLoading) {
                    // Example: with 40 items the trigger is last visible position 35; mPage 0
                    // becomes 20, and that offset is requested and the adapter is told "UP".
                    if (lastVisibleItem == totalItemCount!! - 5) {
                        isLoading = true
                        var mPage = getPage()
                        mPage += 20
                        setPage(mPage)
                        mAllListViewModel.refreshFromApi(mPage)
                        adapter.setData("UP", firstVisibleItem)
                        observeViewModel(mAllListViewModel)
                    }
                }
            }
        }
    }

    private fun getPage(): Int {
        return mPage
    }

    private fun setPage(mPage: Int): Int {
        this.mPage = mPage
        return mPage
    }

    /**
     * The observer is tied to the view lifecycle; on each update it clears isLoading, asks the
     * host to update its loading indicator and shows a toast when the LiveData holds null.
     */
    private fun observeViewModel(allListViewModel: AllListViewModel) {
        allListViewModel.allListLiveData.observe(viewLifecycleOwner, Observer<Cards> {
            isLoading = false
            mSendLoadingEvent.setLoadAllIndicatorVisibility()
            if (allListViewModel.allListLiveData.value == null) {
                Toast.makeText(activity, "bad request", Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        unregisterForNetworkEvent()
    }

    override fun onResume() {
        super.onResume()
        // Because the subscriber is sticky, registering here delivers the last posted NetworkState
        // at once, so mIsConnected is current before scrolling resumes.
        EventBus.getDefault().register(this)
    }

    /**
     * Opens ArticleActivity with the card's slug, permalink and post id only while connected;
     * otherwise it shows the no-connection message.
     */
    override fun onCardClick(view: View, slug: String, permalink: String, postId: String) {
        Log.d(TAG, "Comment clicked ID = $postId")
        if (mIsConnected) {
            val intent = Intent(activity, ArticleActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("name", slug)
            intent.putExtra("permalink", permalink)
            intent.putExtra("post_id", postId)
            startActivity(intent)
        } else {
            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called by the adapter; it puts the given position at the top of the list with zero offset,
     * then redraws every row.
     */
    override fun setPosition(position: Int) {
        val manager = allListRecyclerView.layoutManager as LinearLayoutManager
        manager.scrollToPositionWithOffset(position, 0)
        adapter.notifyDataSetChanged()
    }

    private fun unregisterForNetworkEvent() {
        EventBus.getDefault().unregister(this)
    }

    interface SendLoadingAllEvent {
        fun setLoadAllIndicatorVisibility()
    }

    /**
     * Delivered on the main thread, so mIsConnected is written on the same thread where the scroll
     * listener and click handler read it.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetworkState) {
        mIsConnected = event.isConnected
    }
}
