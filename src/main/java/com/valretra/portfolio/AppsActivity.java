/*
 * Shows the apps layout, opened by the shared app click handler, after the common base setup.
 */
package com.valretra.portfolio;

import android.os.Bundle;

public class AppsActivity extends BaseFragmentActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_apps);
   }

}
