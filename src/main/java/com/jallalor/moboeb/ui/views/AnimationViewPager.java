/*
 * Adds page transition effects to a ViewPager by transforming the two pages on either side of the
 * current scroll offset on each `onPageScrolled` callback. Pages are found through objects
 * registered with `setObjectForPosition` and matched by the adapter's `isViewFromObject`, so a
 * page with no registered object is left untouched. `scrollState` works as a small state machine.
 * It takes a direction from the first non-zero offset, flips it if the drag reverses, and returns
 * to IDLE once the offset settles at zero, clearing the hardware layers the effects turned on.
 * Each transform is a value computed from the 0..1 offset and handed to the a_2 helpers. Effects
 * are picked through `EffectSwitchMap` from the current `AnimationTypes`.
 */
package com.jallalor.moboeb.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AnimationViewPager
  extends ViewPager
{
  /**
   * Layer types and `View.setLayerType` exist only from API 11 on, so every layer call in the
   * class is gated on this flag.
   */
  private static final boolean SUPPORTS_LAYER_TYPE = Build.VERSION.SDK_INT >= 11;
  private boolean swipeEnabled = true;
  /**
   * Item that was current when a scroll left IDLE; each later callback compares its position with
   * it to tell the direction.
   */
  private int oldPage;
  private boolean fadeEnabled = false;
  private boolean outlineEnabled = false;
  private AnimationTypes effect = AnimationTypes.DEFAULT;
  /**
   * Maps a page position to the adapter object for it; putting the same position again replaces
   * the earlier object.
   */
  private HashMap<Integer, Object> objects = new LinkedHashMap();
  public static int lastAnimatedPage = -1;
  /**
   * One of the `PageScrollState` values IDLE, FORWARD or BACKWARD; every effect skips its work
   * while this is IDLE.
   */
  private int scrollState;
  /**
   * Scratch objects for `getOffsetXForRotation`, reused on each call rather than allocated for
   * every frame.
   */
  private Matrix matrix = new Matrix();
  private Camera camera = new Camera();
  private float[] tempFloats = new float[2];
  private View leftView;
  private View rightView;
  /**
   * Scratch values overwritten by each effect for the view it is working on; nothing in them
   * carries over from one frame to the next.
   */
  private float rotation;
  private float translation;
  private float scale;
  
  public AnimationViewPager(Context context)
  {
    this(context, null);
  }
  
  public AnimationViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setClipChildren(false);
    this.fadeEnabled = false;
    this.outlineEnabled = false;
    wrapChildren();
    lastAnimatedPage = -1;
    // Fading is decided here once, from the effect held at construction; table values 1 and 2 turn
    // it on.
    switch (EffectSwitchMap.table[this.effect.ordinal()])
    {
    case 1: 
    case 2: 
      this.fadeEnabled = true;
      break;
    default:
      break;
    }
    // Replace the pager's scroller through reflection, keeping its interpolator
    try
    {
      // Both fields are private to ViewPager and reached by name. If either lookup or the cast
      // fails, the exception is printed and the pager keeps its own scroller.
      Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
      scrollerField.setAccessible(true);
      Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
      interpolatorField.setAccessible(true);
      // `sInterpolator` is static, so it is read with a null target.
      FixedDurationScroller scroller = new FixedDurationScroller(getContext(), (Interpolator)interpolatorField.get(null));
      scroller.useFixedDuration();
      scrollerField.set(this, scroller);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace(); return;
    }
  }
  
  // Horizontal shift that keeps a view rotated around Y by the given angle in place
  private float getOffsetXForRotation(float degrees, int width, int height)
  {
    // The view is shifted so its center sits at the origin before the camera rotation and shifted
    // back after it, which rotates it about its center. The far corner (width, height) is then
    // mapped, and the return value is the gap between width and the mapped x, signed by the angle.
    // At 0 degrees the corner maps to itself and the result is 0.
    this.matrix.reset();
    this.camera.save();
    this.camera.rotateY(Math.abs(degrees));
    this.camera.getMatrix(this.matrix);
    this.camera.restore();
    this.matrix.preTranslate(-0.5F * width, -0.5F * height);
    this.matrix.postTranslate(0.5F * width, 0.5F * height);
    this.tempFloats[0] = width;
    this.tempFloats[1] = height;
    this.matrix.mapPoints(this.tempFloats);
    return (degrees > 0.0F ? 1.0F : -1.0F) * (width - this.tempFloats[0]);
  }
  
  private View wrapChild(View view)
  {
    // With outlining on, a plain view gets match-parent FrameLayout params and is placed in a new
    // `OutlineContainer` that carries the pager's default params. The container is what gets
    // added. A view that is already a container comes back as it is.
    if ((this.outlineEnabled) && (!(view instanceof OutlineContainer)))
    {
      OutlineContainer container = new OutlineContainer(getContext());
      container.setLayoutParams(generateDefaultLayoutParams());
      view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
      container.addView(view);
      return container;
    }
    return view;
  }
  
  private void animateCube(View left, View right, float offset, boolean inward)
  {
    if (this.scrollState != PageScrollState.IDLE)
    {
      if (left != null)
      {
        enableHardwareLayer(left);
        // The left angle runs from 0 to ±90 as offset goes from 0 to 1, and the right angle from
        // ∓90 back to 0. With inward at offset 0.5 that gives 45 and -45.
        this.rotation = (inward ? 90.0F : -90.0F) * offset;
        com.a.a.a_2.b(left, left.getMeasuredWidth());
        com.a.a.a_2.c(left, left.getMeasuredHeight() * 0.5F);
        com.a.a.a_2.f(left, this.rotation);
      }
      if (right != null)
      {
        enableHardwareLayer(right);
        this.rotation = -(inward ? 90.0F : -90.0F) * (1.0F - offset);
        com.a.a.a_2.b(right, 0.0F);
        com.a.a.a_2.c(right, right.getMeasuredHeight() * 0.5F);
        com.a.a.a_2.f(right, this.rotation);
      }
    }
  }
  
  private void wrapChildren()
  {
    // Each unwrapped child is removed, and its wrapped form is re-added at the same index, so the
    // child count and order stay the same and the loop visits every index once.
    int index = 0;
    while (index < getChildCount())
    {
      View child = getChildAt(index);
      if (!(child instanceof OutlineContainer))
      {
        removeView(child);
        super.addView(wrapChild(child), index);
      }
      index++;
    }
  }
  
  @TargetApi(11)
  private static void enableHardwareLayer(View view)
  {
    // 2 is `View.LAYER_TYPE_HARDWARE`; the current type is checked first so that a view already on
    // a hardware layer is not set again on every frame.
    if ((SUPPORTS_LAYER_TYPE) && (2 != view.getLayerType())) {
      view.setLayerType(2, null);
    }
  }
  
  private void animateZoom(View left, View right, float offset, boolean zoomIn)
  {
    if (this.scrollState != PageScrollState.IDLE)
    {
      if (left != null)
      {
        enableHardwareLayer(left);
        // When zooming in, the left scale falls from 1 to 0.5 and the right scale climbs from 0.5
        // to 1. When zooming out, the left scale rises from 1 to 1.5 and the right scale falls
        // from 1.5 to 1. For example, zooming in at offset 0.25 gives 0.875 and 0.625.
        this.scale = zoomIn ? (1.0F - offset) * 0.5F + 0.5F : 1.5F - (1.0F - offset) * 0.5F;
        com.a.a.a_2.b(left, left.getMeasuredWidth() * 0.5F);
        com.a.a.a_2.c(left, left.getMeasuredHeight() * 0.5F);
        com.a.a.a_2.g(left, this.scale);
        com.a.a.a_2.h(left, this.scale);
      }
      if (right != null)
      {
        enableHardwareLayer(right);
        this.scale = zoomIn ? 0.5F * offset + 0.5F : 1.5F - 0.5F * offset;
        com.a.a.a_2.b(right, right.getMeasuredWidth() * 0.5F);
        com.a.a.a_2.c(right, right.getMeasuredHeight() * 0.5F);
        com.a.a.a_2.g(right, this.scale);
        com.a.a.a_2.h(right, this.scale);
      }
    }
  }
  
  private void animateRotate(View left, View right, float offset, boolean up)
  {
    if (this.scrollState != PageScrollState.IDLE)
    {
      if (left != null)
      {
        enableHardwareLayer(left);
        // The left page turns up to 15 degrees, and the right page starts at -15 and reaches 0 as
        // offset reaches 1, signs flipped when up is false.
        this.rotation = (up ? 1 : -1) * (15.0F * offset);
        // The shift is the pager height times (1 - cos angle). With height 1000 and an angle of 15
        // degrees that is about 34 pixels, negative when up is true.
        this.translation = (float)(up ? -1 : 1)
            * (float)(getMeasuredHeight() - getMeasuredHeight() * Math.cos(this.rotation * Math.PI / 180.0));
        com.a.a.a_2.b(left, left.getMeasuredWidth() * 0.5F);
        com.a.a.a_2.c(left, up ? 0.0F : left.getMeasuredHeight());
        com.a.a.a_2.j(left, this.translation);
        com.a.a.a_2.d(left, this.rotation);
      }
      if (right != null)
      {
        enableHardwareLayer(right);
        this.rotation = (up ? 1 : -1) * (-15.0F + 15.0F * offset);
        this.translation = (float)(up ? -1 : 1)
            * (float)(getMeasuredHeight() - getMeasuredHeight() * Math.cos(this.rotation * Math.PI / 180.0));
        com.a.a.a_2.b(right, right.getMeasuredWidth() * 0.5F);
        com.a.a.a_2.c(right, up ? 0.0F : right.getMeasuredHeight());
        com.a.a.a_2.j(right, this.translation);
        com.a.a.a_2.d(right, this.rotation);
      }
    }
  }
  
  public final void disableSwipe()
  {
    // No member of the class sets this back to true, so swiping stays off once disabled.
    this.swipeEnabled = false;
  }
  
  public final void setEffect(AnimationTypes effect)
  {
    this.effect = effect;
  }
  
  public final void setObjectForPosition(Object object, int position)
  {
    // A page can only be animated after its position is registered here; `findViewFromObject`
    // returns null for any position that has none.
    this.objects.put(Integer.valueOf(position), object);
  }
  
  @Override
  public void addView(View view)
  {
    // All three add paths go through `wrapChild`. That call returns an `OutlineContainer`
    // unchanged, so a view that comes back through these overrides is not wrapped twice.
    super.addView(wrapChild(view));
  }
  
  @Override
  public void addView(View view, int index)
  {
    super.addView(wrapChild(view), index);
  }
  
  @Override
  public void addView(View view, int width, int height)
  {
    super.addView(wrapChild(view), width, height);
  }
  
  public final View findViewFromObject(int position)
  {
    Object object = this.objects.get(Integer.valueOf(position));
    if (object != null)
    {
      PagerAdapter adapter = getAdapter();
      // Scans the current children for the one the adapter matches to the registered object. The
      // result is null when the position has no object or no child matches.
      for (int index = 0; index < getChildCount(); index++)
      {
        View child = getChildAt(index);
        if (adapter.isViewFromObject(child, object)) {
          return child;
        }
      }
      return null;
    }
    return null;
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // Returning false means the pager never takes over a touch stream to start a drag, so touches
    // go on to the children.
    if (!this.swipeEnabled) {
      return false;
    }
    return super.onInterceptTouchEvent(event);
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // While dragging toward the next page ViewPager reports the current item as the position, so a
    // match means FORWARD. Toward the previous page the position is one lower, which gives
    // BACKWARD.
    if ((this.scrollState == PageScrollState.IDLE) && (positionOffset > 0.0F))
    {
      this.oldPage = getCurrentItem();
      this.scrollState = position == this.oldPage ? PageScrollState.FORWARD : PageScrollState.BACKWARD;
    }
    // The direction is checked again on every callback, so reversing in the middle of a drag
    // switches the state.
    boolean goingForward = position == this.oldPage;
    if ((this.scrollState == PageScrollState.FORWARD) && (!goingForward)) {
      this.scrollState = PageScrollState.BACKWARD;
    } else if ((this.scrollState == PageScrollState.BACKWARD) && (goingForward)) {
      this.scrollState = PageScrollState.FORWARD;
    }
    // Offsets this close to zero count as a settled page
    float offset = Math.abs(positionOffset) < 0.0001D ? 0.0F : positionOffset;
    // These are the pages either side of the gap, at position and position + 1; either may be null
    // and is then skipped.
    this.leftView = findViewFromObject(position);
    this.rightView = findViewFromObject(position + 1);
    if (this.fadeEnabled)
    {
      View left = this.leftView;
      View right = this.rightView;
      if (left != null) {
        // The left page gets 1 - offset and the right page gets offset, so at 0.3 they get 0.7 and
        // 0.3.
        com.a.a.a_2.a(left, 1.0F - offset);
      }
      if (right != null) {
        com.a.a.a_2.a(right, offset);
      }
    }
    if (this.outlineEnabled)
    {
      View left = this.leftView;
      View right = this.rightView;
      // Outline handling runs only when the left view is a container. While scrolling, both views
      // get `showOutline`; when idle they get `start`.
      if ((left instanceof OutlineContainer))
      {
        if (this.scrollState != PageScrollState.IDLE)
        {
          if (left != null)
          {
            enableHardwareLayer(left);
            ((OutlineContainer)left).showOutline();
          }
          if (right != null)
          {
            enableHardwareLayer(right);
            ((OutlineContainer)right).showOutline();
          }
        }
        else
        {
          if (left != null) {
            ((OutlineContainer)left).start();
          }
          if (right != null) {
            ((OutlineContainer)right).start();
          }
        }
      }
    }
    // The table turns an effect ordinal into a case number, and a number with no case here, such
    // as 3, applies no transform.
    switch (EffectSwitchMap.table[this.effect.ordinal()])
    {
    case 1: 
      {
        View left = this.leftView;
        View right = this.rightView;
        if (this.scrollState != PageScrollState.IDLE)
        {
          if (right != null)
          {
            enableHardwareLayer(right);
            // The right page's scale grows from 0.5 to 1 with the offset. Its shift of -width -
            // margin + pixels is -540 when the width is 1080, the margin is 0 and 540 pixels have
            // been scrolled.
            this.scale = (0.5F * offset + 0.5F);
            this.translation = (-getWidth() - getPageMargin() + positionOffsetPixels);
            com.a.a.a_2.g(right, this.scale);
            com.a.a.a_2.h(right, this.scale);
            com.a.a.a_2.i(right, this.translation);
          }
          if (left != null) {
            // `bringToFront` moves the left page to the end of its parent's child order.
            left.bringToFront();
          }
        }
        break;
      }
    case 2: 
      animateZoom(this.leftView, this.rightView, offset, false);
      break;
    case 4: 
      {
        View left = this.leftView;
        View right = this.rightView;
        if (this.scrollState != PageScrollState.IDLE)
        {
          if (left != null)
          {
            enableHardwareLayer(left);
            // The left page turns from 0 to 30 degrees and the right page from -30 to 0.
            // `getOffsetXForRotation` gives the matching sideways correction for each.
            this.rotation = (30.0F * offset);
            this.translation = getOffsetXForRotation(this.rotation, left.getMeasuredWidth(), left.getMeasuredHeight());
            com.a.a.a_2.b(left, left.getMeasuredWidth() / 2);
            com.a.a.a_2.c(left, left.getMeasuredHeight() / 2);
            com.a.a.a_2.i(left, this.translation);
            com.a.a.a_2.f(left, this.rotation);
          }
          if (right != null)
          {
            enableHardwareLayer(right);
            this.rotation = (-30.0F * (1.0F - offset));
            this.translation = getOffsetXForRotation(this.rotation, right.getMeasuredWidth(), right.getMeasuredHeight());
            com.a.a.a_2.b(right, right.getMeasuredWidth() * 0.5F);
            com.a.a.a_2.c(right, right.getMeasuredHeight() * 0.5F);
            com.a.a.a_2.i(right, this.translation);
            com.a.a.a_2.f(right, this.rotation);
          }
        }
        break;
      }
    case 5: 
      animateCube(this.leftView, this.rightView, offset, true);
      break;
    case 6: 
      animateCube(this.leftView, this.rightView, offset, false);
      break;
    case 7: 
      {
        View left = this.leftView;
        View right = this.rightView;
        if (this.scrollState != PageScrollState.IDLE)
        {
          if (left != null)
          {
            enableHardwareLayer(left);
            // This case reads the raw positionOffset, not the snapped offset. The left page is
            // hidden once the value passes 0.5, where the angle exceeds 90.
            this.rotation = (180.0F * positionOffset);
            if (this.rotation > 90.0F)
            {
              left.setVisibility(View.INVISIBLE);
            }
            else
            {
              if (left.getVisibility() == 4) {
                left.setVisibility(View.VISIBLE);
              }
              this.translation = positionOffsetPixels;
              com.a.a.a_2.b(left, left.getMeasuredWidth() * 0.5F);
              com.a.a.a_2.c(left, left.getMeasuredHeight() * 0.5F);
              com.a.a.a_2.i(left, this.translation);
              com.a.a.a_2.e(left, this.rotation);
            }
          }
          if (right != null)
          {
            enableHardwareLayer(right);
            this.rotation = (-180.0F * (1.0F - positionOffset));
            // The right page is hidden while positionOffset is below 0.5. The break leaves the
            // whole switch, so it gets no transform that frame.
            if (this.rotation < -90.0F)
            {
              right.setVisibility(View.INVISIBLE);
              break;
            }
            if (right.getVisibility() == 4) {
              right.setVisibility(View.VISIBLE);
            }
            this.translation = (-getWidth() - getPageMargin() + positionOffsetPixels);
            com.a.a.a_2.b(right, right.getMeasuredWidth() * 0.5F);
            com.a.a.a_2.c(right, right.getMeasuredHeight() * 0.5F);
            com.a.a.a_2.i(right, this.translation);
            com.a.a.a_2.e(right, this.rotation);
          }
        }
        break;
      }
    case 8: 
      {
        View left = this.leftView;
        View right = this.rightView;
        if (this.scrollState != PageScrollState.IDLE)
        {
          if (left != null)
          {
            enableHardwareLayer(left);
            // Same as the case above, but it uses the snapped offset and passes the angle to f
            // instead of e.
            this.rotation = (180.0F * offset);
            if (this.rotation > 90.0F)
            {
              left.setVisibility(View.INVISIBLE);
            }
            else
            {
              if (left.getVisibility() == 4) {
                left.setVisibility(View.VISIBLE);
              }
              this.translation = positionOffsetPixels;
              com.a.a.a_2.b(left, left.getMeasuredWidth() * 0.5F);
              com.a.a.a_2.c(left, left.getMeasuredHeight() * 0.5F);
              com.a.a.a_2.i(left, this.translation);
              com.a.a.a_2.f(left, this.rotation);
            }
          }
          if (right != null)
          {
            enableHardwareLayer(right);
            this.rotation = (-180.0F * (1.0F - offset));
            if (this.rotation < -90.0F)
            {
              right.setVisibility(View.INVISIBLE);
              break;
            }
            if (right.getVisibility() == 4) {
              right.setVisibility(View.VISIBLE);
            }
            this.translation = (-getWidth() - getPageMargin() + positionOffsetPixels);
            com.a.a.a_2.b(right, right.getMeasuredWidth() * 0.5F);
            com.a.a.a_2.c(right, right.getMeasuredHeight() * 0.5F);
            com.a.a.a_2.i(right, this.translation);
            com.a.a.a_2.f(right, this.rotation);
          }
        }
        break;
      }
    case 9: 
      animateZoom(this.leftView, this.rightView, offset, true);
      break;
    case 10: 
      animateRotate(this.leftView, this.rightView, offset, true);
      break;
    case 11: 
      animateRotate(this.leftView, this.rightView, offset, false);
      break;
    case 12: 
      {
        View left = this.leftView;
        View right = this.rightView;
        if (this.scrollState != PageScrollState.IDLE)
        {
          if (left != null)
          {
            enableHardwareLayer(left);
            com.a.a.a_2.b(left, left.getMeasuredWidth());
            com.a.a.a_2.c(left, 0.0F);
            // The left page gets 1 - offset and the right page gets offset, each after its own b
            // and c values.
            com.a.a.a_2.g(left, 1.0F - offset);
          }
          if (right != null)
          {
            enableHardwareLayer(right);
            com.a.a.a_2.b(right, 0.0F);
            com.a.a.a_2.c(right, 0.0F);
            com.a.a.a_2.g(right, offset);
          }
        }
        break;
      }
    default: 
      break;
    }
    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    // Only the snapped offset of exactly 0 ends a scroll. The next non-zero offset starts a fresh
    // direction check from the current item.
    if (offset == 0.0F)
    {
      // Page settled: drop the hardware layers again
      if (SUPPORTS_LAYER_TYPE) {
        for (int index = 0; index < getChildCount(); index++)
        {
          View child = getChildAt(index);
          if (child.getLayerType() != 0) {
            // 0 is `LAYER_TYPE_NONE`.
            child.setLayerType(0, null);
          }
        }
      }
      this.scrollState = PageScrollState.IDLE;
    }
  }
}
