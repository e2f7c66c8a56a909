/*
 * Zooms and pans the image by editing one Matrix and pushing it to the view after each change.
 * Every event goes first to the ScaleGestureDetector, whose onScale scales the matrix around the
 * pinch focus; onTouchEvent then turns MOVE deltas into translations while no pinch is in
 * progress. Returning true keeps the view receiving the rest of each gesture.
 */
package com.valretra.portfolio;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch and pans with a drag.
 */
public class TouchImageView extends ImageView {

   private final Matrix mMatrix = new Matrix();
   /**
    * Last pointer position seen, from which each MOVE computes its drag delta; it is updated on
    * every MOVE, pinch or not, so a drag after a pinch starts from where the fingers are.
    */
   private final PointF mLast = new PointF();
   private final ScaleGestureDetector mScaleDetector;

   public TouchImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
         @Override
         public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // postScale works on top of the current transform around the focus: factor 1.1 at
            // focus (100,100) sends an image point shown at (200,100) to (210,100).
            mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(mMatrix);
            return true;
         }
      });
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // The image starts fitted to the view; the first touch carries that fit over to the matrix.
      if (getScaleType() != ScaleType.MATRIX) {
         mMatrix.set(getImageMatrix());
         setScaleType(ScaleType.MATRIX);
      }
      mScaleDetector.onTouchEvent(event);

      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            mLast.set(event.getX(), event.getY());
            break;

         case MotionEvent.ACTION_MOVE:
            if (!mScaleDetector.isInProgress()) {
               // Moving from (100,100) to (130,140) adds 30 and 40 to the translation.
               mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
               setImageMatrix(mMatrix);
            }
            mLast.set(event.getX(), event.getY());
            break;

         case MotionEvent.ACTION_POINTER_UP:
            // The drag goes on from the finger that stays down.
            int stays = event.getActionIndex() == 0 ? 1 : 0;
            mLast.set(event.getX(stays), event.getY(stays));
            break;
      }
      return true;
   }
}
