/*
 * Shows a horizontal list of free exam courses. Each row gets a thumbnail loaded through
 * Tools.displayImageOriginal and the exam name as its title. Tapping the row or its view button
 * opens FreeCourseActivity for that exam. The list is fixed when the adapter is built, and the
 * item count follows its size.
 */
package com.tornevo.core.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.R
import com.tornevo.core.activity.FreeCourseActivity
import com.tornevo.core.databinding.HorizontalHomeFreeCoursesItemBinding
import com.tornevo.core.model.YoutubeClassExamListModel
import com.tornevo.core.utils.Tools

class HorizontalFreeCourseAdapter(private val list : List<YoutubeClassExamListModel>) : RecyclerView.Adapter<HorizontalFreeCourseAdapter.ViewHolder>() {
    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder, so each rebind reuses the same views instead of
         * looking them up again.
         */
        val binding = HorizontalHomeFreeCoursesItemBinding.bind(itemView)
    }

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int) : ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.horizontal_home_free_courses_item,parent,false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]


        holder.binding.apply {
            Tools.displayImageOriginal(root.context, thumbnail, model.exam_logo )
            title.text = model.exam_name

            // Passes the exam's id and name as the "examid" and "examName" extras, so
            // FreeCourseActivity can tell which course to show.
            main.setOnClickListener {
                val i = Intent(root.context, FreeCourseActivity::class.java)
                i.putExtra("examid", model.id)
                i.putExtra("examName", model.exam_name)
                root.context.startActivity(i)
            }

            viewButton.setOnClickListener {
                // Forwards the tap to the row's own listener, so both taps start the activity with
                // the same extras.
                main.performClick()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
