/*
 * Robolectric tests that drive the screens through clicks, synthetic touches and menu items, then
 * check the intents started, the views shown and the analytics log. setUp starts a fresh
 * MainActivity before each test; page switches its pager to one page, and click performs a click
 * and pops the intent it started from the shadow's queue. touch builds the MotionEvents used for
 * pinching, dragging and tapping up.
 */
package com.valretra.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.valretra.prototyping.Toolbox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

   private static final String SITE = "http://www.design-portfolio.example/";
   private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.";
   private static final String TWITTER = "http://www.twitter.com/portfolio_designer";

   private MainActivity main;

   @Before
   public void setUp() {
      main = start(MainActivity.class, null);
   }

   /** Shows page i of the pager and returns its layout, which the support library wraps in a frame. */
   @SuppressWarnings("unchecked")
   private <T extends View> T page(int i) {
      ((ViewPager)main.findViewById(R.id.pager)).setCurrentItem(i, false);
      // Runs the pager's pending fragment work on the main looper so the page's view exists before
      // getView is read.
      shadowOf(Looper.getMainLooper()).idle();
      // The cast to T is unchecked: a caller assigning the page to the wrong type fails with
      // ClassCastException at its own line.
      return (T)((ViewGroup)main.mCvAdapter.getItem(i).getView()).getChildAt(0);
   }

   private static <T extends Activity> T start(Class<T> activity, Intent intent) {
      // setup drives the activity through create, start, postCreate, resume and visible, so its
      // views are laid out.
      return Robolectric.buildActivity(activity, intent).setup().get();
   }

   private static ViewGroup content(Activity activity) {
      return (ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
   }

   private static Intent click(Activity activity, View button) {
      // performClick returns true only when a click listener ran, so a button with no listener
      // fails here.
      assertTrue(button.performClick());
      // Removes the next started intent from the shadow's queue, so each click reads only the
      // intent it started; with none this is null.
      return shadowOf(activity).getNextStartedActivity();
   }

   /** Clicks each button and checks the screen, or the web page, that it opens. */
   private static void checkButtons(Activity activity, ViewGroup buttons, String... expected) {
      // The count is checked first so an extra or missing button fails even when the listed ones
      // match.
      assertEquals(expected.length, buttons.getChildCount());
      for (int i = 0; i < expected.length; i++) {
         Intent intent = click(activity, buttons.getChildAt(i));
         // An explicit intent is compared by its target class, an implicit one by its data URI,
         // which is how screens and web pages are told apart.
         assertEquals(expected[i], intent.getComponent() != null
               ? intent.getComponent().getClassName() : intent.getDataString());
      }
   }

   private static void checkPortfolio(Activity activity, ViewGroup scroll) {
      // The scroll view's first child holds the buttons, in the order listed here.
      checkButtons(activity, (ViewGroup)scroll.getChildAt(0), AppsActivity.class.getName(),
            AndroidGridLayoutActivity.class.getName(), SITE + "Advertising-1", SITE + "Posters-1",
            SITE + "Greeting-Cards-1", SITE + "UXDesign", SITE + "Online-Presence", SITE + "Collateral-1",
            SITE + "Book-Covers-1", SITE + "My-favorite-images-1");
   }

   /** A touch event with one pointer per pair of coordinates. */
   private static MotionEvent touch(int action, float... xy) {
      MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
      for (int i = 0; i < coords.length; i++) {
         coords[i] = new MotionEvent.PointerCoords();
         coords[i].x = xy[2 * i];
         coords[i].y = xy[2 * i + 1];
      }
      // The pointer id array has two entries, enough for the one- and two-finger events used here;
      // every event gets time 0 and unit precision.
      return MotionEvent.obtain(0, 0, action, coords.length, new int[] { 0, 1 }, coords, 0, 1, 1, 0, 0, 0, 0);
   }

   /** Taps the action bar's home view as a finger would. */
   private static void tapUp(Activity activity) {
      // The home icon's grandparent is the view that takes the up tap.
      View up = (View)activity.findViewById(android.R.id.home).getParent().getParent();
      up.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
      up.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
      // A View performs its click in a message posted on ACTION_UP, so the looper must idle for it
      // to run.
      shadowOf(Looper.getMainLooper()).idle();
   }

   @Test
   public void startShowsFourUpperCaseTitlesInTheStrip() {
      ViewPager pager = (ViewPager)main.findViewById(R.id.pager);
      String[] titles = { "INTRODUCTION", "PORTFOLIO", "CONTACT", "EXPERIENCE" };
      assertEquals(titles.length, pager.getAdapter().getCount());
      for (int i = 0; i < titles.length; i++) {
         assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
      }
      // The pager's first child is the title strip, whose middle TextView shows the current page's
      // title.
      assertEquals(titles[0], ((TextView)((ViewGroup)pager.getChildAt(0)).getChildAt(1)).getText().toString());
      MainActivity second = start(MainActivity.class, null);
      // A second MainActivity must get fragments bound to itself, not to the one from setUp.
      assertEquals(second, second.mCvAdapter.getItem(0).getActivity());
   }

   @Test
   public void introductionShowsTheExpertiseLinkAndOpensPortfolioAndAbout() {
      ViewGroup intro = page(0);
      TextView expertise = (TextView)intro.findViewById(R.id.expertise);
      Spanned text = (Spanned)expertise.getText();
      // The HTML must be parsed, leaving no raw tag and exactly one link span; LinkMovementMethod
      // is what makes that span respond to taps.
      assertFalse(text.toString().contains("<a"));
      assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
      assertTrue(expertise.getMovementMethod() instanceof LinkMovementMethod);
      assertEquals(WorkActivity.class.getName(), click(main, intro.getChildAt(1)).getComponent().getClassName());
      assertEquals(AboutActivity.class.getName(), click(main, intro.getChildAt(2)).getComponent().getClassName());
   }

   @Test(expected = IllegalArgumentException.class)
   public void setHtmlTextRefusesAMissingTextView() {
      // The portfolio page has no view with id expertise, so setHtmlText is expected to throw
      // IllegalArgumentException.
      Toolbox.setHtmlText(main, page(1), R.id.expertise, R.string.expertise);
   }

   @Test
   public void portfolioButtonsOpenTheirScreenOrPageOnThePagerAndInWorkActivity() {
      checkPortfolio(main, page(1));
      WorkActivity work = start(WorkActivity.class, null);
      // WorkActivity shows the same buttons outside the pager, reached through its content root.
      checkPortfolio(work, content(work));
   }

   @Test
   public void twitterButtonOpensTheProfileOnTheContactPageAndInAboutActivity() {
      ViewGroup contact = page(2);
      Intent twitter = click(main, contact.getChildAt(1));
      assertEquals(Intent.ACTION_VIEW + " " + TWITTER, twitter.getAction() + " " + twitter.getDataString());
      AboutActivity about = start(AboutActivity.class, null);
      assertEquals(TWITTER, click(about, content(about).getChildAt(1)).getDataString());
   }

   @Test
   public void experiencePageShowsTheExperienceText() {
      TextView experience = page(3);
      assertEquals(main.getString(R.string.experience), experience.getText().toString());
   }

   @Test
   public void appsButtonsOpenTheirStorePages() {
      AppsActivity apps = start(AppsActivity.class, null);
      checkButtons(apps, content(apps), STORE + "winenotes&hl=en", STORE + "winedictionary&hl=en",
            STORE + "moodtracker&hl=en", STORE + "lovetracker&hl=en", STORE + "treesguide&hl=en");
   }

   @Test
   public void packagingGridOpensTheTappedImageInDetail() {
      ViewGroup portfolio = page(1);
      // The portfolio's second button opens the grid; the intent it started becomes the grid's
      // launch intent.
      Intent packaging = click(main, ((ViewGroup)portfolio.getChildAt(0)).getChildAt(1));
      AndroidGridLayoutActivity grid = start(AndroidGridLayoutActivity.class, packaging);
      GridView gridView = (GridView)grid.findViewById(R.id.grid_view);
      // Position 1's item id is the packaging_2 drawable id, because the adapter returns drawable
      // ids as item ids.
      assertTrue(gridView.performItemClick(gridView.getChildAt(1), 1, gridView.getItemIdAtPosition(1)));
      Intent detail = shadowOf(grid).getNextStartedActivity();
      assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
      assertEquals(R.drawable.packaging_2, detail.getIntExtra("IMAGE_ID", -1));

      View image = start(ImageDetailActivity.class, detail).findViewById(R.id.detail_image);
      // The shadow drawable's source resource proves the detail screen shows the drawable named in
      // the extra.
      assertEquals(R.drawable.packaging_2, shadowOf(((TouchImageView)image).getDrawable()).getCreatedFromResId());
   }

   @Test
   public void imageDetailZoomsWithAPinchAndPansWithADrag() {
      Intent intent = new Intent().putExtra("IMAGE_ID", R.drawable.packaging_1);
      TouchImageView view = (TouchImageView)start(ImageDetailActivity.class, intent).findViewById(R.id.detail_image);
      float[] fit = new float[9], zoomed = new float[9], panned = new float[9];
      view.getImageMatrix().getValues(fit);
      // The pointer index goes in the action's upper bits; this marks the second finger.
      int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
      view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
      // The fingers start 20 pixels apart on each axis, then spread to 160 and 250, so the pinch
      // scale factor exceeds 1.
      view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 100, 100, 120, 120));
      view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 40, 200, 200));
      view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 260, 260));
      view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 10, 10, 260, 260));
      // ACTION_UP is not handled by the view's switch but still reaches the scale detector.
      view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
      view.getImageMatrix().getValues(zoomed);
      assertTrue(zoomed[Matrix.MSCALE_X] > fit[Matrix.MSCALE_X]);

      view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
      // With no pinch in progress the move from (100,100) to (130,140) translates by exactly
      // (30,40); 0.01 absorbs float rounding.
      view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 140));
      view.getImageMatrix().getValues(panned);
      assertEquals(zoomed[Matrix.MTRANS_X] + 30, panned[Matrix.MTRANS_X], 0.01);
      assertEquals(zoomed[Matrix.MTRANS_Y] + 40, panned[Matrix.MTRANS_Y], 0.01);
   }

   @Test
   public void contactAnimatesAndSendsAnEmailShareSendsText() {
      shadowOf(Looper.getMainLooper()).idle();
      TextView contact = (TextView)main.findViewById(R.id.menu_contact);
      assertTrue(((AnimationDrawable)contact.getCompoundDrawables()[0]).isRunning());

      assertTrue(shadowOf(main).clickMenuItem(R.id.menu_contact));
      // The started intent carries the email intent in EXTRA_INTENT, so it is unwrapped before
      // checking.
      Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SENDTO, mail.getAction());
      assertEquals("contact@portfolio.example", mail.getData().getSchemeSpecificPart());
      assertEquals(main.getString(R.string.contact_email_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));

      assertTrue(shadowOf(main).clickMenuItem(R.id.menu_share));
      Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals("text/plain", share.getType());
      assertEquals(main.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
      assertEquals(main.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));
   }

   @Test
   public void upFinishesEveryScreenButTheMainOne() {
      tapUp(main);
      // Up on the main screen must leave it running, while on AboutActivity it finishes the
      // activity.
      assertFalse(main.isFinishing());
      AboutActivity about = start(AboutActivity.class, null);
      tapUp(about);
      assertTrue(about.isFinishing());
   }

   @Test
   public void everyScreenReportsStartAndStopToAnalytics() {
      // setup, pause and stop produce one start and one stop line for AboutActivity.
      Robolectric.buildActivity(AboutActivity.class).setup().pause().stop();
      String log = "";
      for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EasyTracker")) {
         log += item.msg + ";";
      }
      // The MainActivity line comes from setUp, which runs first; main is never stopped, so it has
      // no stop line.
      assertEquals("activityStart MainActivity;activityStart AboutActivity;activityStop AboutActivity;", log);
   }
}
