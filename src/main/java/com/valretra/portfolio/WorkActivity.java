/*
 * Shows the portfolio layout as its own screen; the main pager uses the same layout for its work
 * page.
 */
package com.valretra.portfolio;

import android.os.Bundle;

/**
 * Display a portfolio of work
 */
public class WorkActivity extends BaseFragmentActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_portfolio);
   }
}
