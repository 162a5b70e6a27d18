/*
 * Moves ActionsContentView's contentContainer horizontally between scroll 0 and minus an edge
 * offset. As a gesture listener it locks each gesture to horizontal or vertical on the gesture's
 * first scroll event, and drags the container only while the lock is horizontal. releaseDrag,
 * settle and snapToCurrent start a Scroller animation, and run(), reposted to the container each
 * frame, applies it.
 */
package com.huawei.android.dsm.notepad;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

final class ActionsScroller implements GestureDetector.OnGestureListener,
  Runnable {
 private final Scroller scroller;
 final ActionsContentView contentView;
 /**
  * null until a gesture's first scroll event; true locks horizontal, false locks vertical.
  */
 private Boolean directionLocked;
 private int lastScrollX;
 private boolean scrollStarted;

 public ActionsScroller(ActionsContentView contentView, Scroller scroller) {
  this.contentView = contentView;
  directionLocked = null;
  lastScrollX = 0;
  this.scroller = scroller;
 }

 @Override
 public boolean onDown(MotionEvent e) {
  // A new touch clears the lock and stops any running animation wherever the container stands.
  scrollStarted = false;
  directionLocked = null;
  if (!scroller.isFinished())
   scroller.forceFinished(true);
  return false;
 }

 @Override
 public void onLongPress(MotionEvent e) {
 }

 @Override
 public boolean onScroll(MotionEvent e1, MotionEvent e2,
   float deltaX, float deltaY) {
  // If the first motion is mostly vertical, the gesture locks vertical and returns false, so the
  // event is not consumed. Later events move the container only under a horizontal lock.
  if (directionLocked == null) {
   if (Math.abs(deltaX) < Math.abs(deltaY)) {
    directionLocked = Boolean.valueOf(false);
    return directionLocked.booleanValue();
   }
   directionLocked = Boolean.valueOf(true);
   scrollContentBy((int) deltaX);
   scrollStarted=true;
  } else if (directionLocked.booleanValue())
   scrollContentBy((int) deltaX);
  return directionLocked.booleanValue();
 }

 @Override
 public void onShowPress(MotionEvent e) {
 }

 @Override
 public boolean onSingleTapUp(MotionEvent e) {
  return false;
 }

 @Override
 public boolean onFling(MotionEvent e1, MotionEvent e2,
   float velocityX, float velocityY) {
  return false;
 }

 private void scrollContentBy(int deltaX) {
  int currentScrollX = contentView.contentContainer.getScrollX();
  int newScrollX = currentScrollX + deltaX;
  // Keeps the scroll within -offset..0. With offset 200 and the container at -50, a delta of -180
  // is cut to -150, ending at -200, and a delta of 80 is cut to 50, ending at 0.
  int offset = getEdgeOffset();

  if (deltaX < 0) {
   if (newScrollX < -offset)
    deltaX = -offset - currentScrollX;
  } else {
   if (currentScrollX == 0)
    return;
   if (newScrollX > 0)
    deltaX = -currentScrollX;
  }
  contentView.contentContainer.scrollBy(deltaX, 0);
 }

 // The content is scrolled back by the distance over the animation
 private void animateScroll(int animateFromX, int distance) {
  // The Scroller runs from animateFromX by distance while run() moves the container the opposite
  // way, so the container's target is animateFromX - distance.
  scrollStarted = true;
  if (distance != 0) {
   scroller.startScroll(animateFromX, 0, distance, 0);
   lastScrollX = animateFromX;
   contentView.contentContainer.post(this);
  }
 }

 private int getEdgeOffset() {
  ActionsContentView c = contentView;
  int offset;
  if (c.menuMode == 1)
   offset = c.menuWidth;
  else
   offset = c.getWidth() - c.menuWidth;
  return offset;
 }

 public final void settle() {
  // Animates the container to -offset, since the distance is currentScrollX + offset. With offset
  // 200 and the container at -50, it ends at -200.
  if (!scroller.isFinished() || isAtStart()) {
   return;
  }
  if (contentView.contentContainer.getMeasuredWidth() == 0
    || contentView.contentContainer.getMeasuredHeight() == 0)
   return;

  int currentScrollX = contentView.contentContainer.getScrollX();
  int offset = 0;
  ActionsContentView c = contentView;
  if (c.menuMode == 1)
   offset = c.menuWidth;
  else
   offset = c.getWidth() - c.menuWidth;
  animateScroll(currentScrollX, currentScrollX + offset);
 }

 public final boolean isDirectionLocked() {
  boolean locked;
  if (directionLocked != null && directionLocked.booleanValue())
   locked = true;
  else
   locked = false;
  return locked;
 }

 public final boolean releaseDrag() {
  if (!isDirectionLocked())
   return false;
  directionLocked = null;
  int currentScrollX = contentView.contentContainer.getScrollX();
  int newScrollX = currentScrollX;
  int offset = getEdgeOffset();
  // Snaps to the nearer end: above -offset/2 the target is 0, otherwise it is -offset. With offset
  // 200, a container at -80 returns to 0 and one at -150 goes to -200.
  if (newScrollX > -offset / 2)
   ;
  else if (contentView.menuMode == 1)
   newScrollX = currentScrollX + contentView.menuWidth;
  else
   newScrollX = currentScrollX
     + (contentView.getWidth() - contentView.menuWidth);
  animateScroll(currentScrollX, newScrollX);
  return true;
 }

 public final boolean isScrollFinished() {
  return scroller.isFinished();
 }

 /**
  * While an animation runs, 2*startX - finalX is the container's target, so this checks whether
  * the container is at 0 or heading there.
  */
 public final boolean isAtStart() {
  int finalX;
  if (scroller.isFinished())
   finalX = contentView.contentContainer.getScrollX();
  else
   finalX = 2 * scroller.getStartX() - scroller.getFinalX();
  if (finalX == 0)
   return true;
  
  return false;
 }

 public final void snapToCurrent() {
  if (contentView.contentContainer.getMeasuredWidth() == 0
    || contentView.contentContainer.getMeasuredHeight() == 0)
   return;

  // The distance equals scrollX, so the container is animated back to 0.
  int scrollX = contentView.contentContainer.getScrollX();
  animateScroll(scrollX, scrollX);
 }

 public final boolean isScrollStarted() {
  return scrollStarted;
 }

 @Override
 public final void run() {
  if (!scroller.isFinished()) {
   boolean keepRunning = scroller.computeScrollOffset();
   int currentScrollX = scroller.getCurrX();
   // The container moves by the Scroller's step, negated. Reposting stops once computeScrollOffset
   // reports the end.
   int deltaX = lastScrollX - currentScrollX;
   if (deltaX != 0) {
    contentView.contentContainer.scrollBy(deltaX, 0);
    lastScrollX = currentScrollX;
   }
   if (keepRunning)
    contentView.contentContainer.post(this);
  }
 }
}
