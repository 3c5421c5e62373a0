/*
 * Checks that each listed view-binding class can inflate its layout under the app theme. It calls
 * the generated static inflate and getRoot methods by reflection, then asserts that every public
 * field of the binding is non-null.
 */
package com.tornevo.core;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;

public class BindingsTest extends AppTestBase {

    /** Every view-binding class inflates its layout in the app's theme and binds each view it declares. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The context is wrapped in the app theme because layouts that resolve theme attributes
        // may fail to inflate with the bare application context.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        String[] names = {"ActivityMain", "ActivityNewTestTitle", "ActivityOfflineCenter", "ActivityOfflineCenterCourses",
                "ActivitySignIn", "ComboBookLayout", "DialogMaxTestAttempt", "DialogPayments", "ElementTestTitle",
                "FragmentGeneral2", "FragmentHelp", "FragmentNewTestPdfLayout", "FragmentNewTestSubjectiveLayout",
                "FragmentNewTestTitleLayout", "HorizontalHomeFragmentLayout", "HorizontalHomeFreeCoursesItem",
                "ItemPdfNotesDynamic", "MoreListLayout", "OfflineCenterCourseItem", "OfflineCenterItem", "ToolbarLayout",
                "Youtubeliveandupcominglayout"};
        for (String name : names) {
            Class<?> type = Class.forName("com.tornevo.core.databinding." + name + "Binding");
            // inflate is static, so it is invoked with a null receiver. A missing binding class or
            // method throws and fails the test with that name.
            Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, type.getMethod("getRoot").invoke(binding));
            // getFields returns only public fields, and the generated class uses them for its
            // bound views. The failure message names both the binding and the field.
            for (Field view : type.getFields()) {
                assertNotNull(name + "." + view.getName(), view.get(binding));
            }
        }
    }
}
