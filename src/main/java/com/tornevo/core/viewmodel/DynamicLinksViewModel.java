/*
 * Turns an item's id, name and type into a link and opens the share chooser with a text built from
 * string resources; it calls nothing remote and returns nothing.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtil;

/**
 * Builds a share link on the link domain (R.string.link_domain) and shares it with the item's name.
 */
public class DynamicLinksViewModel extends AndroidViewModel {

    public DynamicLinksViewModel(@NonNull Application application) {
        super(application);
    }

    public void generateDynamicLink(String id, String name, String linkType) {
        Application application = getApplication();
        // appendQueryParameter encodes each value, so a name with spaces or & stays one parameter;
        // a query already on the domain is kept.
        String link = Uri.parse(application.getString(R.string.link_domain)).buildUpon()
                .appendQueryParameter("id", id)
                .appendQueryParameter("name", name)
                .appendQueryParameter("type", linkType)
                .build()
                .toString();
        AppUtil.share(application, application.getString(R.string.course_get) + " \"" + name + "\" " + link);
    }
}
