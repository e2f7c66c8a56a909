/*
 * Lists the drawables in IMAGE_IDS as a grid of ImageViews and starts ImageDetailActivity for the
 * tapped cell. The adapter returns each drawable id as both the item and the item id, so the id
 * handed to onItemClick is already the resource to show.
 */
package com.valretra.portfolio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Display the packaging work in a grid. A tap shows the image in full screen.
 */
public class AndroidGridLayoutActivity extends BaseFragmentActivity {

   private static final int[] IMAGE_IDS = { R.drawable.packaging_1, R.drawable.packaging_2 };

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.grid_layout);

      GridView gridView = (GridView)findViewById(R.id.grid_view);
      gridView.setAdapter(new BaseAdapter() {
         public int getCount() {
            return IMAGE_IDS.length;
         }

         public Object getItem(int position) {
            return IMAGE_IDS[position];
         }

         public long getItemId(int position) {
            // Returning the drawable id instead of the position is what lets onItemClick pass id
            // straight on; resource ids are ints, so the cast back loses nothing.
            return IMAGE_IDS[position];
         }

         public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is; the cast holds because this adapter only ever
            // creates ImageViews.
            ImageView imageView = convertView != null ? (ImageView)convertView : new ImageView(parent.getContext());
            imageView.setImageResource(IMAGE_IDS[position]);
            return imageView;
         }
      });

      // ImageDetailActivity reads the drawable id from the IMAGE_ID extra.
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            Intent intent = new Intent(AndroidGridLayoutActivity.this, ImageDetailActivity.class);
            intent.putExtra("IMAGE_ID", (int)id);
            startActivity(intent);
         }
      });
   }
}
