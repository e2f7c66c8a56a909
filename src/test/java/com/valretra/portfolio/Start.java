/*
 * Looks up the launcher through the package manager, loads its class by name and drives it through
 * setup, then walks the decor view for texts and draws the same view onto a bitmap sized to it;
 * NATIVE graphics mode is what gives draw real pixels.
 */
package com.valretra.portfolio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, not a test: launches the manifest's launcher activity,
 * prints the texts on its screen and writes target/screen.png. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

   @Test
   public void start() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
      // which then fails on the next line.
      Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      Class<? extends Activity> launcher =
            Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
      View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
      printTexts(screen);

      // createBitmap throws on a zero width or height, so this relies on setup having laid out the
      // decor view.
      Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(bitmap));
      // The relative path resolves against the working directory, and FileOutputStream does not
      // create the target folder.
      try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
   }

   private static void printTexts(View view) {
      if (view instanceof TextView && view.isShown() && ((TextView)view).length() > 0) {
         System.out.println(((TextView)view).getText());
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
            printTexts(((ViewGroup)view).getChildAt(i));
         }
      }
   }
}
