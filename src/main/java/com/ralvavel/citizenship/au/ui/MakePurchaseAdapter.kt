/*
 * Shows a flat list of Items as rows in two layouts, picked by each item's viewType.
 * onCreateViewHolder inflates the header binding or the item binding for that type.
 * onBindViewHolder fills the binding from the item at that position. A header gets its title text.
 * An item gets its sku, its details looked up in the view model, the fragment and the fragment's
 * view lifecycle owner.
 */
package com.ralvavel.citizenship.au.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralvavel.citizenship.au.MakePurchaseViewModel
import com.ralvavel.citizenship.au.databinding.InventoryHeaderBinding
import com.ralvavel.citizenship.au.databinding.InventoryItemBinding

/**
 * The packages store's rows: headers, and one card a sku bound to its details and the fragment.
 */
class MakePurchaseAdapter(
    private val inventoryList: List<Item>,
    private val makePurchaseViewModel: MakePurchaseViewModel,
    private val makePurchaseFragment: MakePurchaseFragment
) : RecyclerView.Adapter<MakePurchaseAdapter.ViewHolder>() {

    /**
     * A row: a header with its title, or an item whose title is its sku.
     */
    class Item(val title: String, val viewType: Int)

    /**
     * Holds the binding as the base type, and onBindViewHolder picks the row kind by checking the
     * binding's concrete class.
     */
    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = inventoryList.size

    override fun getItemViewType(position: Int): Int = inventoryList[position].viewType

    /**
     * Any viewType other than VIEW_TYPE_HEADER gets the item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            if (viewType == VIEW_TYPE_HEADER) InventoryHeaderBinding.inflate(inflater, parent, false)
            else InventoryItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = inventoryList[position]
        when (val binding = holder.binding) {
            is InventoryHeaderBinding -> binding.headerTitle.text = item.title
            is InventoryItemBinding -> {
                // The item's title is used as its sku, so each item title must be an id the view
                // model can look up.
                binding.sku = item.title
                binding.skuDetails = makePurchaseViewModel.getSkuDetails(item.title)
                binding.makePurchaseFragment = makePurchaseFragment
                // With an owner set, LiveData used in the layout's expressions is observed only
                // while the fragment's view exists.
                binding.lifecycleOwner = makePurchaseFragment.viewLifecycleOwner
            }
        }
        // Binds immediately instead of on the next frame, so a recycled row never shows the
        // previous item's values.
        holder.binding.executePendingBindings()
    }

    companion object {
        /**
         * These are the values that each Item's viewType holds.
         */
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }
}
