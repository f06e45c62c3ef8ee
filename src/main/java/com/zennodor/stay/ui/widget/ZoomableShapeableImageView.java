/*
 * Image view that zooms and pans by rewriting an image matrix. Every touch goes to a
 * ScaleGestureDetector driven by ZoomListener and to a GestureDetector driven by ConnectCallback,
 * and setMatrix applies the result.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

import listener.ConnectCallback;

import app.adapter.ZoomListener;

public class ZoomableShapeableImageView extends ShapeableImageView {
  /**
   * getMatrix returns this object instead of the view's own transform matrix. setMatrix both
   * replaces it and applies it to the image.
   */
  public Matrix matrix = new Matrix();
  public ZoomableShapeableImageView(Context context) {
    super(context);
    initGestures(context);
  }

  public ZoomableShapeableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initGestures(context);
  }

  public float scale = 1f;
  public ScaleGestureDetector scaleDetector;
  public GestureDetector gestureDetector;

  public final void initGestures(Context context) {
    scaleDetector = new ScaleGestureDetector(context, new ZoomListener(this));

    gestureDetector =
        new GestureDetector(
            context,
            new ConnectCallback(3, this));
    // The MATRIX scale type makes the view draw the image with the matrix given to setImageMatrix.
    setScaleType(ImageView.ScaleType.MATRIX);
  }
  @Override public Matrix getMatrix() {
    return matrix;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent motionEvent) {
    scaleDetector.onTouchEvent(motionEvent);
    gestureDetector.onTouchEvent(motionEvent);
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
    } else if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {}
    // Returning true consumes every event, so the rest of each gesture keeps arriving here.
    return true;
  }

  public void setMatrix(Matrix matrix) {
    this.matrix = matrix;
    setImageMatrix(matrix);
  }
}
