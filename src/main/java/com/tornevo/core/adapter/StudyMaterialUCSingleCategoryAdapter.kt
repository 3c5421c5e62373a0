/*
 * Shows study-material PDF rows and decides for each one whether to offer viewing or a purchase.
 * Rows arrive through addData, which appends to the internal list, and clearData empties it; both
 * then redraw every row. Viewing starts PdfViewerActivity with the item's title, link and save
 * flag. Buying calls showBottomPaymentDialog on the adapter's context, so purchases only react
 * when that context is a PDFDynamicCategoryActivity or a PDFNotesDynamicActivity.
 */
package com.tornevo.core.adapter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.R
import com.tornevo.core.activity.PDFDynamicCategoryActivity
import com.tornevo.core.activity.PDFNotesDynamicActivity
import com.tornevo.core.activity.PdfViewerActivity
import com.tornevo.core.databinding.ItemPdfNotesDynamicBinding
import com.tornevo.core.model.StudyModel
import com.tornevo.core.utils.AppUtil

class StudyMaterialUCSingleCategoryAdapter(val context: Context) : RecyclerView.Adapter<StudyMaterialUCSingleCategoryAdapter.ViewHolder>() {
    private val list = ArrayList<StudyModel>()

    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemPdfNotesDynamicBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pdf_notes_dynamic , parent,false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uploadCurrent = list[position]

        // Alternates row shading by index: position 4 % 2 = 0 gives white, and position 3 % 2 = 1
        // gives grey.
        when (position % 2) {
            0 -> {
                holder.binding.pdfNoteDynamicMainLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
            }
            1 -> {
                holder.binding.pdfNoteDynamicMainLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.background_list_grey))
            }
        }

        holder.binding.pdfNoteDynamicItemName.text = uploadCurrent.title
        // Marking the title selected lets a marquee ellipsize, if the layout sets one, scroll a
        // long title.
        holder.binding.pdfNoteDynamicItemName.isSelected = true

        // A missing or empty freeStatus counts as free. Otherwise both statuses are parsed as
        // integers: freeStatus "0" with purchasedStatus "0" shows the price, while "0" with "1" or
        // freeStatus "1" allows viewing.
        if (!AppUtil.isNullOrEmpty(uploadCurrent.freeStatus)) {
            if (Integer.parseInt(uploadCurrent.freeStatus) != 1 && Integer.parseInt(uploadCurrent.purchasedStatus!!) != 1) {
                // Neither free nor purchased: show the price and offer the buy button
                holder.binding.pdfNoteDynamicItemViewButton.text = context.resources.getString(R.string.rs) + " " + uploadCurrent.price
                holder.binding.pdfNoteDynamicItemBuyButton.visibility = View.VISIBLE
            } else {
                holder.binding.pdfNoteDynamicItemViewButton.text = context.resources.getString(R.string.view_pdf)
                holder.binding.pdfNoteDynamicItemViewButton.setOnClickListener {
                    // The button is disabled for 2500 ms after a tap, so repeated taps cannot
                    // start several viewers. It is re-enabled on the main looper.
                    holder.binding.pdfNoteDynamicItemViewButton.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({ holder.binding.pdfNoteDynamicItemViewButton.isEnabled = true }, 2500)
                    val intent = Intent(context, PdfViewerActivity::class.java)
                    intent.putExtra("title", uploadCurrent.title)
                    intent.putExtra("url", uploadCurrent.pdfLink)
                    intent.putExtra("save_flag", uploadCurrent.saveFlag)
                    context.startActivity(intent)
                }

                // Holders are recycled, so the buy button must be hidden explicitly in case this
                // view last showed a locked item.
                holder.binding.pdfNoteDynamicItemBuyButton.visibility = View.GONE
            }
        } else {
                holder.binding.pdfNoteDynamicItemViewButton.text = context.resources.getString(R.string.view_pdf)
                holder.binding.pdfNoteDynamicItemViewButton.setOnClickListener {
                    holder.binding.pdfNoteDynamicItemViewButton.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({ holder.binding.pdfNoteDynamicItemViewButton.isEnabled = true }, 2500)
                    val intent = Intent(context, PdfViewerActivity::class.java)
                    intent.putExtra("title", uploadCurrent.title)
                    intent.putExtra("url", uploadCurrent.pdfLink)
                    intent.putExtra("save_flag", uploadCurrent.saveFlag)
                    context.startActivity(intent)
                }
                holder.binding.pdfNoteDynamicItemBuyButton.visibility = View.GONE
        }

        // The listener is attached on every row, but the button is only visible on locked rows.
        // freeStatus is parsed again at tap time.
        holder.binding.pdfNoteDynamicItemBuyButton.setOnClickListener {
            if(Integer.parseInt(uploadCurrent.freeStatus) != 1){
                // Routes the payment dialog by the activity type of the context. Any other context
                // ignores the tap.
                if(context is PDFDynamicCategoryActivity) {
                    context.showBottomPaymentDialog(
                        Integer.parseInt(
                            uploadCurrent.id
                        ), 2, uploadCurrent.title, uploadCurrent.price
                    )
                }else if(context is PDFNotesDynamicActivity) {
                    context.showBottomPaymentDialog(Integer.parseInt(uploadCurrent.id),2,uploadCurrent.title,uploadCurrent.price)
                }
            }
        }
    }

    /**
     * Appends rather than replaces, so call clearData first to show a fresh list.
     */
    fun addData(modelList: List<StudyModel>) {
        list.addAll(modelList)
        // Refreshes all rows, because the positions of the new items are not reported
        // individually.
        notifyDataSetChanged()
    }

    fun clearData() {
        list.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size
}
