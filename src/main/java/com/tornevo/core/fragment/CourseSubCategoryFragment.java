/*
 * Shows a vertical list of courses filtered by the category and sub-category passed in the
 * arguments, and handles share actions from that list. The course list comes from a
 * CourseViewModel scoped to the host activity, so it holds whatever the activity has already
 * loaded. Link and plain-text shares need the storage permission. When it is missing, the request
 * is stored in fields, and onRequestPermissionsResult replays it once the permission result
 * arrives. Both share paths use request code 9 and share those fields.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CourseAdapter2;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.DynamicLinksViewModel;

import java.util.ArrayList;
import java.util.List;

public class CourseSubCategoryFragment extends Fragment implements CourseListListener, DynamicLinkListener {

    private List<String> categories;
    private RecyclerView categoriesRV;
    private Context context;
    private List<CourseCategoryItem> namesList;
    private LinearLayout noNetworkLayout;
    private CourseViewModel courseViewModel;
    private DynamicLinksViewModel dynamicLinksViewModel;
    /**
     * Pending share request held across the permission prompt: a non-null title marks a plain-text
     * share, while a null title with id, name and linkType set marks a dynamic-link request.
     */
    private String id, name, linkType, title;
    private String cat = "";

    public CourseSubCategoryFragment() {
        categories = new ArrayList<>();
        namesList = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_sub_category_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dynamicLinksViewModel = ViewModelProviders.of(this).get(DynamicLinksViewModel.class);

        categoriesRV = view.findViewById(R.id.recycler);

        // Scoped to the activity rather than this fragment, so course data and the selected course
        // are shared with the host and its other fragments.
        courseViewModel = ViewModelProviders.of(requireActivity()).get(CourseViewModel.class);

        noNetworkLayout = view.findViewById(R.id.no_network_layout);

        observe();
    }

    private void observe() {
        // getArguments() must carry "sub_category" and "category". Without arguments, or without
        // the sub-category key, the code further down fails.
        String sub = getArguments().getString("sub_category");
        cat = getArguments().getString("category");

        List<CourseModel> list = courseViewModel.getAllCourse();

        // A null or empty list leaves the views as the layout inflated them; no adapter is set.
        if (list != null && !list.isEmpty()) {
            onSuccessGettingSubCategories(list, sub);
        }
    }

    private void onSuccessGettingSubCategories(List<CourseModel> list, String subCat) {
        categoriesRV.setVisibility(View.VISIBLE);

        noNetworkLayout.setVisibility(View.GONE);

        // The host activity must be a CategorizedCourseActivity for this cast. A sub-category of
        // "All", in any letter case, is passed as an empty string, and the adapter receives that
        // instead of a sub-category filter.
        CourseAdapter2 adapter = new CourseAdapter2((CategorizedCourseActivity) getActivity(), this, this, list, false, cat, false, subCat.equalsIgnoreCase("All") ? "" : subCat);
        categoriesRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        categoriesRV.setAdapter(adapter);
    }

    @Override
    public void setLayoutForNoConnection() {
        categoriesRV.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCourses(List<CourseModel> list) {
    }

    @Override
    public void setSelectedCourse(CourseModel modelCurrentCourse) {
        courseViewModel.setSelectedCourse(modelCurrentCourse);
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void generateDynamicLink(String id, String name, String linkType) {
        // Without the permission, the arguments are stored, a title stored by an earlier plain
        // share is dropped, and request code 9 is sent; the permission result resumes from these
        // fields.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            dynamicLinksViewModel.generateDynamicLink(id, name, linkType);
        } else {
            this.id = id;
            this.name = name;
            this.linkType = linkType;
            this.title = null;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 9: {
                // an interrupted request delivers empty result arrays
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A dynamic-link request wins only when no plain-text title is pending and all
                    // three link fields are set; otherwise the stored title is shared as text.
                    if (title == null && id != null && name != null && linkType != null) {
                        dynamicLinksViewModel.generateDynamicLink(id, name, linkType);
                    } else {
                        String message = getActivity().getResources().getString(R.string.course_get) + " \"" + title + "\" " + getActivity().getResources().getString(R.string.course_get_from) + "\n  Download the Sample Academy app now: https://play.google.com/store/apps/details?id=com.example.academy";
                        AppUtil.share(getActivity(), message);
                    }
                } else {
                    // A denied or interrupted request only shows a toast, and the pending fields
                    // stay set until the next share call overwrites them.
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.storage_premisison_req), Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void shareWithoutLink(String title) {
        // With the permission granted, the text is shared at once and no state is stored.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            String message = getActivity().getResources().getString(R.string.course_get) + " \"" + title + "\" " + getActivity().getResources().getString(R.string.course_get_from) + "\n  Download the Sample Academy app now: https://play.google.com/store/apps/details?id=com.example.academy";
            AppUtil.share(getActivity(), message);
        } else {
            // Only the title is recorded; id, name and linkType keep their earlier values, but the
            // non-null title steers the result handler to a text share.
            this.title = title;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void hideDialog() {
        // Only a MainActivity host has its please-wait dialog dismissed; other hosts are left
        // unchanged.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
        }
    }
}
