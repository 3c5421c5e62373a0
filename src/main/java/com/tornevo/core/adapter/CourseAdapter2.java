/*
 * Filters the given courses once, at construction, into its own list. A course is kept when its
 * category equals cat and, if subCat is not empty, its sub-category equals subCat. Each row shows
 * the name and the price after the rs string resource. A row tap passes the course to
 * CourseListListener, and the share button asks DynamicLinkListener for a link of type "course".
 * Later changes to the caller's list do not reach the adapter.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the courses of one category and, unless the sub-category is "", of one sub-category.
 * A tap selects the course; the share button shares a link to it.
 */
public class CourseAdapter2 extends RecyclerView.Adapter<CourseAdapter2.ViewHolder> {

    private final CategorizedCourseActivity activity;
    private final CourseListListener courseListListener;
    private final DynamicLinkListener dynamicLinkListener;
    /**
     * The adapter's own copy of the matching courses; the caller's list is only read.
     */
    private final List<CourseModel> list = new ArrayList<>();
    // Passed by the caller and kept; nothing in this slice gives them behaviour.
    private final boolean firstFlag;
    private final boolean secondFlag;

    public CourseAdapter2(CategorizedCourseActivity activity, CourseListListener courseListListener, DynamicLinkListener dynamicLinkListener,
                          List<CourseModel> list, boolean firstFlag, String cat, boolean secondFlag, String subCat) {
        this.activity = activity;
        this.courseListListener = courseListListener;
        this.dynamicLinkListener = dynamicLinkListener;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        for (CourseModel course : list) {
            // cat comes first in each equals, so a course with a null category or sub-category is
            // skipped. Example: cat "Bank" with subCat "" keeps every Bank course, and subCat "PO"
            // keeps only the Bank courses whose sub-category is "PO".
            if (cat.equals(course.getCategory()) && (subCat.isEmpty() || subCat.equals(course.getSubCategory()))) {
                this.list.add(course);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseModel course = list.get(position);
        holder.name.setText(course.getName());
        // The text is the rs string, a space, then the price as the model returns it.
        holder.price.setText(activity.getString(R.string.rs) + " " + course.getPrice());
        // The listeners capture the course bound now; a recycled holder gets new listeners on its
        // next bind.
        holder.itemView.setOnClickListener(v -> courseListListener.setSelectedCourse(course));
        holder.share.setOnClickListener(v -> dynamicLinkListener.generateDynamicLink(course.getId(), course.getName(), "course"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView price;
        final Button share;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            share = itemView.findViewById(R.id.share);
        }
    }
}
