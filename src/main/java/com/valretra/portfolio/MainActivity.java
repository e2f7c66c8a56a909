/*
 * Hosts the home screen, a ViewPager paging through four CV section fragments held in an array,
 * with titles from a parallel array of string ids. onCreate runs the base setup, turns the base
 * class's up arrow back off, and wires the adapter to the pager. The section fragments only
 * inflate layouts. Two click handlers open the about and portfolio activities.
 */
package com.valretra.portfolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valretra.prototyping.Toolbox;

import java.util.Locale;

/**
 * The main activity: pages through the CV sections
 */
public class MainActivity extends BaseFragmentActivity {

   /**
    * One instance per section for each main screen. The pager shows them in this order,
    * positions 0 to 3.
    */
   private final Fragment[] mCvFragments =
   {
           new IntroFragment(),
           new WorkSectionFragment(),
           new ContactFragment(),
           new ExperienceFragment()
   };

   /**
    * Must match mCvFragments index for index: entry n titles page n.
    */
   private static final int[] TITLE_IDS =
   {
           R.string.title_activity_introduction,
           R.string.title_activity_portfolio,
           R.string.title_activity_contact,
           R.string.title_activity_experience
   };

   /**
    * CvAdapter for the pager, switching between the CV section fragments.
    */
   CvAdapter mCvAdapter;
   ViewPager mViewPager;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Must stay first so the two action bar calls below override the base settings rather than
      // being overridden by them.
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);

      // The base activity shows the up arrow; this screen has no up navigation
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      getSupportActionBar().setHomeButtonEnabled(false);

      // Uses the support fragment manager, which the FragmentPagerAdapter needs to attach and
      // detach the page fragments.
      mCvAdapter = new CvAdapter(getSupportFragmentManager());
      mViewPager = (ViewPager) findViewById(R.id.pager);
      mViewPager.setAdapter(mCvAdapter);
   }


   /**
    * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
    * one of the sections/tabs/pages.
    */
   public class CvAdapter extends FragmentPagerAdapter {

      public CvAdapter(FragmentManager fm) {
         super(fm);
      }

      @Override
      public Fragment getItem(int position) {
         // Returns the same pre-built instance for a position every time; a position outside 0 to
         // 3 throws ArrayIndexOutOfBoundsException.
         return mCvFragments[position];
      }

      @Override
      public int getCount() {
         // Adding a fragment without a matching title id makes getPageTitle throw for the new last
         // position.
         return mCvFragments.length;
      }

      @Override
      public CharSequence getPageTitle(int position) {
         Locale l = Locale.getDefault();
         // Upper-cases with the device locale's case rules, e.g. a title reading Contact becomes
         // CONTACT.
         return getString(TITLE_IDS[position]).toUpperCase(l);
      }
   }

   public void onPresenceClick(View v) {
      Toolbox.launchActivity(this, AboutActivity.class);
   }

   public void onPortfolioClick(View v) {
      Toolbox.launchActivity(this, WorkActivity.class);
   }

   public static class IntroFragment extends Fragment {

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
         // attachToRoot is false because the pager adds the returned view to its container itself.
         final View v = inflater.inflate(R.layout.activity_introduction, container, false);

         // The expertise string is parsed as HTML into the expertise TextView with tappable links;
         // a layout lacking that view makes Toolbox throw.
         Toolbox.setHtmlText(getActivity(), v, R.id.expertise, R.string.expertise);

         return v;
      }
   }

   public static class ExperienceFragment extends Fragment {

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
         return inflater.inflate(R.layout.activity_experience, container, false);
      }
   }

   public static class WorkSectionFragment extends Fragment {

      /**
       * Explicit no-argument constructor, which the framework needs to recreate the fragment after
       * the process is restored.
       */
      public WorkSectionFragment() {
      }

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         return inflater.inflate(R.layout.activity_portfolio, container, false);
      }
   }

   public static class ContactFragment extends Fragment {

      public ContactFragment() {
      }

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Reuses the about screen's layout, so this page shows the same content as AboutActivity.
         return inflater.inflate(R.layout.activity_about, container, false);
      }
   }
}
