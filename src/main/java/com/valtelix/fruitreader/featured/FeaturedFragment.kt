/*
 * Shows a pull-to-refresh list of featured items and opens a detail screen for a tapped one. The
 * view model's list LiveData feeds the adapter. The refresh and load-more gestures call the view
 * model, whose callback says whether more pages remain, so the refresh layout either just ends its
 * spinner or marks the end of the data.
 */
package com.valtelix.fruitreader.featured

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valtelix.fruitreader.app.BaseFragment
import com.valtelix.fruitreader.databinding.FragmentFeaturedBinding

class FeaturedFragment: BaseFragment<FragmentFeaturedBinding, FeaturedVM>() {

    override val binding by lazy { FragmentFeaturedBinding.inflate(layoutInflater) }
    override val viewModel by viewModels<FeaturedVM>()

    private val adapter by lazy {
        FeaturedAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                (adapter.getItem(position)?.data as? FeaturedItem)?.let {
                    startActivity(Intent(context, FeaturedDetailActivity::class.java).apply {
                        putExtra("item", it)
                    })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.featuredList.adapter = adapter

        viewModel.list.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        binding.featuredListRefresh.setOnRefreshListener {
            viewModel.reloadData { hasMore ->
                if (hasMore)
                    binding.featuredListRefresh.finishRefresh()
                else
                    binding.featuredListRefresh.finishRefreshWithNoMoreData()
            }
        }
        binding.featuredListRefresh.setOnLoadMoreListener {
            viewModel.loadMore { hasMore ->
                if (hasMore)
                    binding.featuredListRefresh.finishLoadMore()
                else
                    binding.featuredListRefresh.finishLoadMoreWithNoMoreData()
            }
        }
        // Starts the first load only once the listeners above are attached.
        binding.featuredListRefresh.autoRefresh()
    }
}
