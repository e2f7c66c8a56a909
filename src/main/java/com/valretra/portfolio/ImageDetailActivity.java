/*
 * Shows one drawable full screen in a TouchImageView, using the resource id the caller passes in
 * the IMAGE_ID intent extra.
 */
package com.valretra.portfolio;

import android.os.Bundle;

/**
 * Display an image in full screen
 */
public class ImageDetailActivity extends BaseFragmentActivity {

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_image_detail);

      int imageId = getIntent().getIntExtra("IMAGE_ID", -1);

      TouchImageView image = (TouchImageView)findViewById(R.id.detail_image);
      image.setImageResource(imageId);
   }
}
