/*
 * Gives every screen of the app a shared action bar and click behaviour. onCreate turns on the up
 * arrow, onStart and onStop bracket each visible period with analytics tracking calls, and the
 * options menu supplies home, contact and share actions. The remaining public methods each take a
 * single View, the form android:onClick handlers need. Each of them either starts another activity
 * or opens a web page through Toolbox. Subclasses call super.onCreate before setting their own
 * layout, and may turn the up arrow off afterwards, as the main screen does.
 */
package com.valretra.portfolio;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.valretra.prototyping.Toolbox;

/**
 * The base activity. Handle common activity events.
 */

public class BaseFragmentActivity extends SherlockFragmentActivity {

   private static final String LOG_TAG = "BaseActivity";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Both flags are needed for the app icon to act as a button showing the up caret; its clicks
      // arrive in onOptionsItemSelected as android.R.id.home.
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
   }

   protected void onStart() {
      super.onStart();
      Log.d(LOG_TAG, "onStart()");

      // Must be balanced by activityStop in onStop, so the tracker sees each start of this
      // activity matched by a stop.
      EasyTracker.getInstance(this).activityStart(this);
   }

   public void onStop() {
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getSupportMenuInflater().inflate(R.menu.common_menu, menu);

      // Start the animation in the ActionBar
      MenuItem contactItem = menu.findItem(R.id.menu_contact);
      // The contact icon in common_menu must be an AnimationDrawable, otherwise this cast throws
      // ClassCastException and the menu is never shown.
      final AnimationDrawable contactAnimation = (AnimationDrawable)contactItem.getIcon();
      // Starting is posted to the decor view's queue instead of called here, so it runs on a later
      // pass of the UI thread, once the menu has been built and put in place.
      getWindow().getDecorView().post(new Runnable() {
         public void run()
         {
            contactAnimation.start();
         }
      });

      // Returning true makes the inflated menu visible.
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Starts true and is cleared only in the default branch, so the result tells the framework
      // whether this class consumed the item.
      boolean isHandled = true;

      // Handle item selection
      switch (item.getItemId()) {
         case android.R.id.home:
            // The up arrow just closes this screen, returning to whatever activity lies below it
            // in the back stack rather than to a fixed parent.
            finish();
            break;

         case R.id.menu_contact:
            final String toAddress = "contact@portfolio.example";
            // Opens an email chooser addressed to the contact address, with a subject and chooser
            // title taken from string resources.
            Toolbox.sendEmail(this, toAddress, R.string.contact_email_title, R.string.contact_email_chooser_title);
            break;

         case R.id.menu_share:
            Toolbox.share(this, R.string.share_chooser_title, R.string.share_title, R.string.share_message);
            break;

         default:
            // Unknown ids return false so the framework can offer the item to other handlers, such
            // as attached fragments.
            isHandled = false;
            break;
      }

      return isHandled;
   }

   /**
    * Opens AppsActivity within this app; onPackagingClick does the same for
    * AndroidGridLayoutActivity, while the other handlers open external pages.
    */
   public void onAppClick(View v) {
      Toolbox.launchActivity(this, AppsActivity.class);
   }

   public void onAdsClick(View v) {
      // Hands the address to whatever app handles ACTION_VIEW, so the page opens outside this app.
      Toolbox.gotoUrl(this, "http://www.design-portfolio.example/Advertising-1");
   }

   public void onPackagingClick(View v) {
      Toolbox.launchActivity(this, AndroidGridLayoutActivity.class);
   }

   public void onPostersClick(View v) {
      Toolbox.gotoUrl(this, "http://www.design-portfolio.example/Posters-1");
   }

   public void onCardsClick(View v) {
      Toolbox.gotoUrl(this, "http://www.design-portfolio.example/Greeting-Cards-1");
   }

   public void onUXClick(View v) {
      Toolbox.gotoUrl(this, "http://www.design-portfolio.example/UXDesign");
   }

   public void onWebsiteClick(View v) {
      Toolbox.gotoUrl(this, "http://www.design-portfolio.example/Online-Presence");
   }

   public void onCollateralClick(View v) {
      Toolbox.gotoUrl(this, "http://www.design-portfolio.example/Collateral-1");
   }

   public void onBookCoverClick(View v) {
      Toolbox.gotoUrl(this, "http://www.design-portfolio.example/Book-Covers-1");
   }

   public void onImagesClick(View v) {
      Toolbox.gotoUrl(this, "http://www.design-portfolio.example/My-favorite-images-1");
   }

   public void onTwitterClick(View v) {
      Toolbox.gotoUrl(this, "http://www.twitter.com/portfolio_designer");
   }

   public void onWsClick(View v) {
      // Listing links go through the same viewer intent; which app opens them depends on what is
      // installed.
      Toolbox.gotoUrl(this, "https://play.google.com/store/apps/details?id=com.example.winenotes&hl=en");
   }

   public void onWdClick(View v) {
      Toolbox.gotoUrl(this, "https://play.google.com/store/apps/details?id=com.example.winedictionary&hl=en");
   }

   public void onMpClick(View v) {
      Toolbox.gotoUrl(this, "https://play.google.com/store/apps/details?id=com.example.moodtracker&hl=en");
   }

   public void onLpClick(View v) {
      Toolbox.gotoUrl(this, "https://play.google.com/store/apps/details?id=com.example.lovetracker&hl=en");
   }

   public void onRtClick(View v) {
      Toolbox.gotoUrl(this, "https://play.google.com/store/apps/details?id=com.example.treesguide&hl=en");
   }
}
