package com.solrevik.newtradingmode.common.activity;

/**
 * A singleton holding process-wide activity state flags. It can be accessed
 * through {@link BaseActivity#activityState} variable from any activity.
 *
 */
public final class ActivityState {

	private static ActivityState instance = null;

	public static synchronized ActivityState getInstance() {
		if (instance == null) {
			instance = new ActivityState();
		}
		return instance;
	}

	private boolean active;
	private boolean busy;

	private ActivityState() {
		active = true;
		busy = false;
	}

	public boolean getActive() {
		return active;
	}

	public synchronized void setActive(boolean active) {
		this.active = active;
	}

	public boolean getBusy() {
		return busy;
	}

	public synchronized void setBusy(boolean busy) {
		this.busy = busy;
	}

}
