/*
 * Shows a paged list of cards in a RecyclerView and loads neighbouring pages as the user nears
 * either end of the list. The view model is built by a custom factory that passes it the hosting
 * activity, and the fragment observes its LiveData. A scroll listener works out the scroll
 * direction, moves the page offset `mPage` by 20 and asks the view model and adapter to refresh.
 * Each LiveData emission clears the loading guard and tells the host activity to update its
 * indicator. Connectivity comes from sticky EventBus `NetworkState` events, received between
 * onResume and onPause, and it gates both page loading and opening articles.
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
import com.altedor.wrestling.databinding.FragmentAewHomeBinding
import com.altedor.wrestling.internet.NetworkState
import com.altedor.wrestling.model.Cards
import com.altedor.wrestling.view.activities.ArticleActivity
import com.altedor.wrestling.view.adapters.AllListAdapter
import com.altedor.wrestling.view.viewmodel.AewHomeListViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AewHomeFragment : Fragment(),
    AllListAdapter.OnCardClickListener,
    AllListAdapter.SetFirstPosition {

    private lateinit var aewHomeListRecyclerView: RecyclerView
    lateinit var aewHomeListAdapter: AllListAdapter

    private lateinit var mAewHomeListViewModel: AewHomeListViewModel

    lateinit var binding: FragmentAewHomeBinding

    /**
     * Set in onAttach; the LiveData observer calls it on every emission.
     */
    private lateinit var mSendLoadingAewEvent: SendLoadingAewEvent

    /**
     * Stops repeated refreshes while onScrolled keeps firing at a trigger position; the observer
     * clears it, and so does scrolling away from both trigger positions.
     */
    var isLoading = false
    /**
     * Offset passed to refreshFromApi, changed in steps of 20; the `>= 20` check keeps it from
     * going below 0, e.g. 40 becomes 20.
     */
    var mPage = 0

    /**
     * Both stay false until the first visible position changes once, and each keeps its value
     * while that position stays the same.
     */
    var scrollingUp = false
    var scrollingDown = false

    var mPastFirstVisibleItem = 0

    /**
     * Stays false until a sticky NetworkState event arrives after registering in onResume.
     */
    private var mIsConnected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is keyed to this fragment, so the same view model survives view recreation,
        // and the factory gives it the activity.
        mAewHomeListViewModel = ViewModelProvider(this, vmFactory)[AewHomeListViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement SendLoadingAewEvent makes attach fail with
        // ClassCastException.
        if (context is SendLoadingAewEvent) {
            mSendLoadingAewEvent = context
        } else {
            throw ClassCastException("$context" + "fragment not attached")
        }
    }

    private val vmFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T =
            activity?.let { AewHomeListViewModel(it) } as T
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_aew_home,
                container,
                false
            )

        aewHomeListRecyclerView = binding.rvAewHome

        // Added here and removed in onDestroyView, so each view instance carries one listener.
        aewHomeListRecyclerView.addOnScrollListener(scrollListener)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built in onViewCreated because it needs the view model created in onCreate.
        aewHomeListAdapter = AllListAdapter(mAewHomeListViewModel, this, requireActivity())
        aewHomeListRecyclerView.adapter = aewHomeListAdapter
        aewHomeListRecyclerView.layoutManager = LinearLayoutManager(activity)
        aewHomeListRecyclerView.itemAnimator = DefaultItemAnimator()

        aewHomeListAdapter.setOnCardClickListener(this)
        aewHomeListAdapter.setSetFirstItem(this)

        observeViewModel(mAewHomeListViewModel)

        aewHomeListRecyclerView.setHasFixedSize(true)
    }

    override fun onDestroyView() {
        binding.unbind()
        aewHomeListRecyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    private fun observeViewModel(aewHomeListViewModel: AewHomeListViewModel) {
        aewHomeListViewModel.aewHomeListLiveData.observe(viewLifecycleOwner,
            object : Observer<Cards> {
                // Clears isLoading so the next trigger position can start another load, and shows
                // a toast when the LiveData holds null.
                override fun onChanged(cards: Cards?) {
                    isLoading = false
                    mSendLoadingAewEvent.setLoadAewIndicatorVisibility()
                    if (aewHomeListViewModel.aewHomeListLiveData.value == null) {
                        Toast.makeText(
                            activity,
                            "bad request",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
    }

    internal interface SendLoadingAewEvent {
        fun setLoadAewIndicatorVisibility()
    }

    override fun onPause() {
        super.onPause()
        unregisterForNetworkEvent()
    }

    /**
     * The subscription is sticky, so registering here delivers the last NetworkState at once and
     * sets mIsConnected before any scroll or click.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onCardClick(view: View, slug: String, permalink: String, postId: String) {
        Log.d(TAG, "Comment clicked ID = " + postId)
        // Without a known connection no activity starts and only a toast is shown.
        if (mIsConnected) {
            val intent = Intent(activity, ArticleActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("name", slug)
            intent.putExtra("permalink", permalink)
            intent.putExtra("post_id", postId)
            startActivity(intent)
        } else Toast.makeText(
            activity, R.string.no_connection,
            Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * Adapter callback: offset 0 puts the given position at the top edge, then all rows are
     * rebound.
     */
    override fun setPosition(position: Int) {
        val mLayoutManager = aewHomeListRecyclerView.layoutManager as LinearLayoutManager
        mLayoutManager.scrollToPositionWithOffset(position, 0)
        aewHomeListAdapter.notifyDataSetChanged()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = aewHomeListRecyclerView.layoutManager as LinearLayoutManager
            var totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // detect scroll direction
            if (mPastFirstVisibleItem > firstVisibleItem) {
                scrollingDown = true
                scrollingUp = false
            }

            if (mPastFirstVisibleItem < firstVisibleItem) {
                scrollingDown = false
                scrollingUp = true
            }

            mPastFirstVisibleItem = firstVisibleItem

            val firstItem = 3
            // Example: with 40 items the upper trigger is position 35, and the lower trigger is
            // always position 3.
            val lastItem = totalItemCount - 5

            // Only resets the guard when neither trigger position is showing, so sitting on a
            // trigger does not reload in a loop.
            if (firstVisibleItem != firstItem && lastVisibleItem != lastItem) {
                isLoading = false
            }

            if (mIsConnected) {
                // when scrolling down load more when 3rd item is shown
                if (scrollingDown && !isLoading && firstVisibleItem == firstItem) {
                    isLoading = true
                    if (mPage >= 20) {
                        mPage -= 20
                        mAewHomeListViewModel.refreshFromApi(mPage)
                        aewHomeListAdapter.setData("DOWN", firstVisibleItem)
                        observeViewModel(mAewHomeListViewModel)
                    }
                }

                // when scrolling up load more when 5th item from the last is reached
                totalItemCount -= 5
                // Example: with 40 items and last visible position 35, mPage goes from 0 to 20 and
                // page 20 is requested.
                if (scrollingUp && !isLoading && lastVisibleItem == totalItemCount) {
                    isLoading = true
                    mPage += 20
                    mAewHomeListViewModel.refreshFromApi(mPage)
                    aewHomeListAdapter.setData("UP", firstVisibleItem)
                    observeViewModel(mAewHomeListViewModel)
                }
            }
        }
    }

    private fun unregisterForNetworkEvent() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so the flag is written on the same thread that reads it in
     * onScrolled and onCardClick.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetworkState) {
        mIsConnected = event.isConnected
    }

    companion object {
        const val TAG = "AewHomeFragment"
    }
}
