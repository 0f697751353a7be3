/*
 * Stores a TabHost and a loaded flag on the Application object, so any component reaching the
 * application can read or replace them.
 */
package com.solrevik.newtradingmode.common.activity;

import android.app.Application;
import android.widget.TabHost;

public class TabApplication extends Application {
	protected TabHost tabHost;
	protected boolean loaded;

	public boolean getLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public TabHost getTabHost() {
		return tabHost;
	}

	public void setTabHost(TabHost host) {
		tabHost = host;
	}

}
