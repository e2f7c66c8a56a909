/*
 * Shows the about layout as a screen after the shared base activity setup.
 */
package com.valretra.portfolio;

import android.os.Bundle;

public class AboutActivity extends BaseFragmentActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_about);
   }

}
