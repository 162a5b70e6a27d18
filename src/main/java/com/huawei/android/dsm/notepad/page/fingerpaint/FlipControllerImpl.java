package com.huawei.android.dsm.notepad.page.fingerpaint;

final class FlipControllerImpl implements FlipController {

	final FingerpaintViewActivity activity;
	private FlipControllerImpl(FingerpaintViewActivity a) { activity = a; }

	FlipControllerImpl(FingerpaintViewActivity a, byte marker) { this(a); }

	@Override
	public boolean isFlipping() {
		return activity.flipper.isFlipping();
	}

	@Override
	public void pause() {
		// Flipping stops first; music pauses only while the music service is bound.
		activity.flipper.stopFlipping();
		if (activity.musicService != null) { activity.musicService.pauseMusic(); }
		// The flag records that automatic flipping is now off.
		activity.autoFlipping = false;
	}

	@Override
	public void resume() {
		// A page is advanced straight away, before the activity prepares the next automatic flip.
		showNextPage();
		activity.prepareFlip();
		// Music restarts only while the service is bound; the flag is set to true afterwards.
		if (activity.musicService != null) { activity.musicService.playMusic(); }
		activity.autoFlipping = true;
	}

	@Override
	public void showNextPage() {
		// The forward animations are set on every call, because showPreviousPage swaps them out
		// for a while.
		activity.flipper.setInAnimation(activity.nextInAnimation);
		activity.flipper.setOutAnimation(activity.nextOutAnimation);
		activity.flipper.showNext();
	}

	@Override
	public void showPreviousPage() {
		activity.flipper.setInAnimation(activity.prevInAnimation);
		activity.flipper.setOutAnimation(activity.prevOutAnimation);
		activity.flipper.showPrevious();
		// Restore the forward animations for later page turns.
		activity.flipper.setInAnimation(activity.nextInAnimation);
		activity.flipper.setOutAnimation(activity.nextOutAnimation);
	}

	@Override
	public void nextPageAction() {
		activity.handleNextAction();
	}

	@Override
	public void previousPageAction() {
		activity.handlePreviousAction();
	}
	
}
