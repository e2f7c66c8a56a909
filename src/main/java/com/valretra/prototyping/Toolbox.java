/*
 * Static helpers that turn resource ids and strings into intents and start them from the given
 * context or activity. They cover explicit launches, URL viewing, email and share choosers, and
 * HTML text on a TextView. No state is kept between calls; each resolves its strings from
 * resources at call time.
 */
package com.valretra.prototyping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

public class Toolbox {

   public static void launchActivity(Context ctxt, Class<?> activity) {
      // Explicit intent naming the target class, so only that activity receives it.
      Intent intent = new Intent(ctxt, activity);
      ctxt.startActivity(intent);
   }

   public static void gotoUrl(Context ctxt, String url) {
      // Implicit intent; startActivity throws ActivityNotFoundException if no installed app
      // handles the URI.
      Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
      ctxt.startActivity(intent);
   }

   /**
    * Sets HTML text on a TextView and makes its links clickable.
    */
   public static void setHtmlText(Context ctxt, View parentView, int textViewId, int textId) {
      TextView textView = parentView.findViewById(textViewId);

      if (textView == null) {
         throw new IllegalArgumentException("Could not find textView: " + textViewId);
      }

      String htmlText = ctxt.getString(textId);
      // Converts tags such as anchors into spans; without the movement method below, links would
      // show styled but ignore taps.
      Spanned spanned = Html.fromHtml(htmlText);
      textView.setText(spanned);
      textView.setMovementMethod(LinkMovementMethod.getInstance());
   }

   public static void sendEmail(Activity activity, String toAddress, int emailTitle, int emailChooserTitle) {
      Resources res = activity.getResources();
      String title = res.getString(emailTitle);
      // The body is always empty; only the subject comes from resources.
      String body = "";
      // ACTION_SENDTO with a mailto URI limits handlers to apps that send email, already addressed
      // to toAddress.
      final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", toAddress, null));
      emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
      emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

      // The chooser makes the user pick an app each time instead of using a saved default.
      Intent chooserIntent = Intent.createChooser(emailIntent, res.getString(emailChooserTitle));
      activity.startActivity(chooserIntent);
   }

   public static void share(Activity activity, int chooserTitle, int titleId, int messageId) {
      Resources res = activity.getResources();
      String messageText = res.getString(messageId);
      // Delegates to the String overload once the message resource is resolved.
      Toolbox.share(activity, chooserTitle, titleId, messageText);
   }

   public static void share(Activity activity, int chooserTitle, int titleId, String messageText) {
      Resources res = activity.getResources();

      // Create the share intent
      String title = res.getString(titleId);
      final Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
      shareIntent.putExtra(Intent.EXTRA_TEXT, messageText);
      // The text/plain type lets any app accepting plain text appear in the chooser.
      shareIntent.setType("text/plain");

      // Display the share intent chooser
      Intent chooserIntent = Intent.createChooser(shareIntent, res.getString(chooserTitle));
      activity.startActivity(chooserIntent);
   }
}
