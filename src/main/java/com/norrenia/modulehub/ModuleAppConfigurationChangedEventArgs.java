/*
 * Event arguments carrying the new Configuration, filled by ModulizedApplication before
 * AppConfigrationChanged reaches the loaded modules.
 */
package com.norrenia.modulehub;

import android.content.res.Configuration;

public class ModuleAppConfigurationChangedEventArgs extends ModuleAppEventArgs {

	private Configuration newConfig;

	public Configuration getNewConfig() {
		return newConfig;
	}

	public void setNewConfig(Configuration newConfig) {
		this.newConfig = newConfig;
	}
	
}
