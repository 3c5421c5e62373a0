/*
 * Binds the views of the activity_main layout to typed final fields, so callers can reach them
 * without repeated lookups. An instance is built only by bind, which runs either directly on an
 * existing view tree or through inflate, which first inflates R.layout.activity_main and then
 * binds its root. bind looks up each required id in a fixed order and wraps the view with id
 * more_layout in a MoreListLayoutBinding. It throws a NullPointerException naming the first id it
 * cannot find. The root must be a DrawerLayout, and it is held both as rootView and as
 * drawerLayout.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top view of the bound tree, returned by getRoot. It is the same object as drawerLayout,
   * because bind passes the root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView acc;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final LinearLayout appTutorial;

  @NonNull
  public final ImageView books;

  @NonNull
  public final ImageView calculator;

  @NonNull
  public final ImageView doubts;

  @NonNull
  public final ImageView download;

  /**
   * Not found by id: bind casts the root view itself to DrawerLayout and stores it here, so this
   * field is identical to getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout eligibilityCalculatorLayout;

  @NonNull
  public final ImageView help;

  @NonNull
  public final RelativeLayout helpLayout;

  @NonNull
  public final ImageView home;

  @NonNull
  public final RelativeLayout homeLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView log;

  @NonNull
  public final RelativeLayout logoutLayout;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * Holds a nested binding, not a view. bind finds the more_layout view and passes it to
   * MoreListLayoutBinding.bind, so anything inside that view is reached through this object.
   */
  @NonNull
  public final MoreListLayoutBinding moreLayout;

  @NonNull
  public final RelativeLayout myBooksLayout;

  @NonNull
  public final RelativeLayout myDoubtsLayout;

  @NonNull
  public final RelativeLayout myDownloadsLayout;

  @NonNull
  public final RelativeLayout myPurchasesLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView privacy;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final ImageView purchase;

  @NonNull
  public final ImageView rate;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final ImageView set;

  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final ImageView share;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final ImageView termsConditions;

  @NonNull
  public final RelativeLayout termsConditionsLayout;

  @NonNull
  public final RelativeLayout timeTableLayout;

  @NonNull
  public final ImageView tt;

  @NonNull
  public final TextView useremailtv;

  @NonNull
  public final TextView usernametv;

  /**
   * Private, so bind is the only caller. It stores each argument as given, with no checks of its
   * own, relying on bind having found every view first.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView acc,
      @NonNull RelativeLayout accountLayout, @NonNull LinearLayout appTutorial,
      @NonNull ImageView books, @NonNull ImageView calculator, @NonNull ImageView doubts,
      @NonNull ImageView download, @NonNull DrawerLayout drawerLayout,
      @NonNull RelativeLayout eligibilityCalculatorLayout, @NonNull ImageView help,
      @NonNull RelativeLayout helpLayout, @NonNull ImageView home,
      @NonNull RelativeLayout homeLayout, @NonNull ImageView image, @NonNull ImageView log,
      @NonNull RelativeLayout logoutLayout, @NonNull LinearLayout mainContent,
      @NonNull MoreListLayoutBinding moreLayout, @NonNull RelativeLayout myBooksLayout,
      @NonNull RelativeLayout myDoubtsLayout, @NonNull RelativeLayout myDownloadsLayout,
      @NonNull RelativeLayout myPurchasesLayout, @NonNull NavigationView navView,
      @NonNull ImageView privacy, @NonNull RelativeLayout privacyLayout,
      @NonNull ImageView purchase, @NonNull ImageView rate, @NonNull RelativeLayout rateLayout,
      @NonNull ImageView set, @NonNull RelativeLayout settingsLayout, @NonNull ImageView share,
      @NonNull RelativeLayout shareLayout, @NonNull ImageView termsConditions,
      @NonNull RelativeLayout termsConditionsLayout, @NonNull RelativeLayout timeTableLayout,
      @NonNull ImageView tt, @NonNull TextView useremailtv, @NonNull TextView usernametv) {
    this.rootView = rootView;
    this.acc = acc;
    this.accountLayout = accountLayout;
    this.appTutorial = appTutorial;
    this.books = books;
    this.calculator = calculator;
    this.doubts = doubts;
    this.download = download;
    this.drawerLayout = drawerLayout;
    this.eligibilityCalculatorLayout = eligibilityCalculatorLayout;
    this.help = help;
    this.helpLayout = helpLayout;
    this.home = home;
    this.homeLayout = homeLayout;
    this.image = image;
    this.log = log;
    this.logoutLayout = logoutLayout;
    this.mainContent = mainContent;
    this.moreLayout = moreLayout;
    this.myBooksLayout = myBooksLayout;
    this.myDoubtsLayout = myDoubtsLayout;
    this.myDownloadsLayout = myDownloadsLayout;
    this.myPurchasesLayout = myPurchasesLayout;
    this.navView = navView;
    this.privacy = privacy;
    this.privacyLayout = privacyLayout;
    this.purchase = purchase;
    this.rate = rate;
    this.rateLayout = rateLayout;
    this.set = set;
    this.settingsLayout = settingsLayout;
    this.share = share;
    this.shareLayout = shareLayout;
    this.termsConditions = termsConditions;
    this.termsConditionsLayout = termsConditionsLayout;
    this.timeTableLayout = timeTableLayout;
    this.tt = tt;
    this.useremailtv = useremailtv;
    this.usernametv = usernametv;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, so callers can use drawer methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. LayoutInflater then has no parent to build layout
    // params from, so the root's layout_ attributes are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build the root's layout params from it. attachToRoot is
    // always false, so the call returns the inflated root itself rather than parent, and
    // attaching, when asked, is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent. With null, parent.addView throws a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, but bind searches only the root's own subtree, so the parent's other
    // children never satisfy a lookup.
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. The typed locals rely on
   * findViewById's generic return, so a match of the wrong class throws ClassCastException at that
   * assignment instead of the missing-view error. The checks stop at the first id that has no
   * match.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Order decides what is reported. If acc and books are both absent, id still holds R.id.acc
      // when the block breaks, so only acc is named.
      id = R.id.acc;
      ImageView acc = rootView.findViewById(id);
      if (acc == null) {
        break missingId;
      }

      id = R.id.account_layout;
      RelativeLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.app_tutorial;
      LinearLayout appTutorial = rootView.findViewById(id);
      if (appTutorial == null) {
        break missingId;
      }

      id = R.id.books;
      ImageView books = rootView.findViewById(id);
      if (books == null) {
        break missingId;
      }

      id = R.id.calculator;
      ImageView calculator = rootView.findViewById(id);
      if (calculator == null) {
        break missingId;
      }

      id = R.id.doubts;
      ImageView doubts = rootView.findViewById(id);
      if (doubts == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      // The root is cast here, midway through, not looked up. If acc through download all exist
      // but the root is not a DrawerLayout, a ClassCastException is thrown at this line before any
      // later id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.eligibility_calculator_layout;
      RelativeLayout eligibilityCalculatorLayout = rootView.findViewById(id);
      if (eligibilityCalculatorLayout == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.help_layout;
      RelativeLayout helpLayout = rootView.findViewById(id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.home_layout;
      RelativeLayout homeLayout = rootView.findViewById(id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.log;
      ImageView log = rootView.findViewById(id);
      if (log == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      RelativeLayout logoutLayout = rootView.findViewById(id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.more_layout;
      // Fetched as a plain View, because its subtree is handed whole to the nested binding. The
      // null check comes first, so MoreListLayoutBinding.bind never receives null.
      View moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }
      // Only this nested binding is kept; the raw more_layout view is not stored in any field of
      // this class.
      MoreListLayoutBinding binding_moreLayout = MoreListLayoutBinding.bind(moreLayout);

      id = R.id.my_books_layout;
      RelativeLayout myBooksLayout = rootView.findViewById(id);
      if (myBooksLayout == null) {
        break missingId;
      }

      id = R.id.my_doubts_layout;
      RelativeLayout myDoubtsLayout = rootView.findViewById(id);
      if (myDoubtsLayout == null) {
        break missingId;
      }

      id = R.id.my_downloads_layout;
      RelativeLayout myDownloadsLayout = rootView.findViewById(id);
      if (myDownloadsLayout == null) {
        break missingId;
      }

      id = R.id.my_purchases_layout;
      RelativeLayout myPurchasesLayout = rootView.findViewById(id);
      if (myPurchasesLayout == null) {
        break missingId;
      }

      // nav_view must be a Material NavigationView. Any other view class with this id throws
      // ClassCastException at this assignment.
      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.privacy;
      ImageView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      RelativeLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.purchase;
      ImageView purchase = rootView.findViewById(id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.rate;
      ImageView rate = rootView.findViewById(id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      RelativeLayout rateLayout = rootView.findViewById(id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = rootView.findViewById(id);
      if (set == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      RelativeLayout settingsLayout = rootView.findViewById(id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      ImageView termsConditions = rootView.findViewById(id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.terms_conditions_layout;
      RelativeLayout termsConditionsLayout = rootView.findViewById(id);
      if (termsConditionsLayout == null) {
        break missingId;
      }

      id = R.id.time_table_layout;
      RelativeLayout timeTableLayout = rootView.findViewById(id);
      if (timeTableLayout == null) {
        break missingId;
      }

      id = R.id.tt;
      ImageView tt = rootView.findViewById(id);
      if (tt == null) {
        break missingId;
      }

      id = R.id.useremailtv;
      TextView useremailtv = rootView.findViewById(id);
      if (useremailtv == null) {
        break missingId;
      }

      id = R.id.usernametv;
      TextView usernametv = rootView.findViewById(id);
      if (usernametv == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is passed twice, as rootView and as
      // drawerLayout, so both fields point to one object, and each field holds a reference to the
      // live view, not a copy.
      return new ActivityMainBinding((DrawerLayout) rootView, acc, accountLayout, appTutorial,
          books, calculator, doubts, download, drawerLayout, eligibilityCalculatorLayout, help,
          helpLayout, home, homeLayout, image, log, logoutLayout, mainContent, binding_moreLayout,
          myBooksLayout, myDoubtsLayout, myDownloadsLayout, myPurchasesLayout, navView, privacy,
          privacyLayout, purchase, rate, rateLayout, set, settingsLayout, share, shareLayout,
          termsConditions, termsConditionsLayout, timeTableLayout, tt, useremailtv, usernametv);
    }
    // Turns the recorded integer id into its package:type/entry resource name. A missing
    // usernametv, for example, gives a message ending in id/usernametv.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned: either every @NonNull field gets a view, or
    // this exception ends the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
