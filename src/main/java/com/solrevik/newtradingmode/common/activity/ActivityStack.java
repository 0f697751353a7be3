/*
 * Keeps one process-wide stack of BaseActivity instances, index 0 at the bottom and the last
 * element on top. Activities enter through pushActivity, and every removal path finishes the
 * activity, marks BaseActivity.activityState active and calls clearAllRequest on it. All methods
 * share the one static list; the singleton holds no state of its own.
 */
package com.solrevik.newtradingmode.common.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
	/**
	 * Static, so getTopActivity and the instance methods see the same list; pushActivity recreates
	 * it if setActivities left it null.
	 */
	private static List<BaseActivity> activities = new ArrayList<BaseActivity>();

	private static volatile ActivityStack instance = null;

	public static ActivityStack getInstance() {
		if (instance == null) {
			synchronized (ActivityStack.class) {
				if (instance == null) {
					instance = new ActivityStack();
				}
			}
		}
		return instance;
	}

	private ActivityStack() {
		super();
	}

	public void finishTop() {
		// Needs two or more entries, so the bottom activity is never finished here.
		if (activities.size() > 1) {
			BaseActivity top = activities.get(activities.size() - 1);
			if (top != null) {
				top.dismissProgress();
				activities.remove(top);
				top.finish();
				BaseActivity.activityState.setActive(true);
				/**
				 * 销毁前清除所以此Activity的请求
				 */
				top.clearAllRequest();
			}
		}
	}

	public static BaseActivity getTopActivity() {
		if (activities.size() > 0) {
			BaseActivity top = activities.get(activities.size() - 1);
			if (top != null) {
				return top;
			}
		}
		return null;
	}

	/**
	 * Also finishes the target itself: [A,B,C,D] with B becomes [A,B], then [A]. If B is absent,
	 * popping leaves [A] and finishTop then does nothing.
	 */
	public void backToActivity(Class<? extends BaseActivity> clazz) {
		popToActivity(clazz);
		finishTop();
	}

	public boolean popToActivity(Class<? extends BaseActivity> clazz) {
		return popToActivityWithBundle(clazz, null);
	}

	public boolean popToActivityWithBundle(Class<? extends BaseActivity> clazz, Bundle resumeBundle) {
		if (activities.size() > 0) {
			// Classes are compared exactly, so a subclass never matches.
			if (activities.get(0).getClass() == clazz) {
				for (int i = activities.size() - 1; i > 0; i--) {
					activities.get(i).finish();
					BaseActivity.activityState.setActive(true);
					/**
					 * 销毁前清除所以此Activity的请求
					 */
					activities.get(i).clearAllRequest();
					activities.remove(i);
				}

				activities.get(0).resumeBundle = resumeBundle;
				activities.get(0).dismissProgress();
				return true;
			}

			// find activity in stack
			for (int i = activities.size() - 1; i > 0; i--) {
				// Walking from the top down to index 1, each non-matching activity is finished
				// until a match is found, which stays on top with the bundle: [A,B,C,D] to B
				// leaves [A,B] and returns true; to E leaves [A] and returns false.
				BaseActivity activity = activities.get(i);
				if (activity.getClass() == clazz) {
					activity.resumeBundle = resumeBundle;
					activity.dismissProgress();
					return true;
				} else {
					activity.finish();
					BaseActivity.activityState.setActive(true);
					/**
					 * 销毁前清除所以此Activity的请求
					 */
					activity.clearAllRequest();
					activities.remove(i);
				}
			}
		}

		return false;
	}

	public void pushActivity(BaseActivity activity) {
		if (activities == null) {
			activities = new ArrayList<BaseActivity>();

		} else {
			if (activities.size() > 0) {
				BaseActivity top = activities.get(activities.size() - 1);
				if (top != null) {
					top.dismissProgress();
				}
			}
		}
		activities.add(activity);
	}

	public void removeActivitiesOf(Class<? extends BaseActivity> clazz) {

		if (activities != null) {
			// Iterating from the end keeps the unvisited indices valid as entries are removed.
			for (int i = activities.size() - 1; i >= 0; i--) {
				BaseActivity activity = activities.get(i);

				if (activity.getClass().equals(clazz)) {
					activity.dismissProgress();
					activity.finish();
					BaseActivity.activityState.setActive(true);
					/**
					 * 销毁前清除所以此Activity的请求
					 */
					activity.clearAllRequest();
					activities.remove(activity);
				}
			}
		}
	}

	public void finishAllExcept(Class<? extends BaseActivity> clazz) {
		if (activities != null) {
			for (int i = activities.size() - 1; i >= 0; i--) {
				BaseActivity activity = activities.get(i);
				// Only instances of clazz survive; if none exist, the list ends empty.
				if (!activity.getClass().equals(clazz)) {
					activity.dismissProgress();
					activity.finish();
					BaseActivity.activityState.setActive(true);
					/**
					 * 销毁前清除所以此Activity的请求
					 */
					activity.clearAllRequest();
					activities.remove(activity);
				}

			}
		}
	}

	public List<BaseActivity> getActivities() {
		return activities;
	}

	public void setActivities(List<BaseActivity> activities) {
		this.activities = activities;
	}
}
