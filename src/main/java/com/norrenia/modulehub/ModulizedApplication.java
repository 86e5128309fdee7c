/*
 * Application base that plugs the module hub into the Android lifecycle. It rebroadcasts
 * configuration changes and low memory as module events and tears modules down in onTerminate.
 */
package com.norrenia.modulehub;

import android.app.Application;
import android.content.res.Configuration;

public abstract class ModulizedApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		beforeModuleContext();

		// Order matters: modules must be registered before setUp, since loadAllModules only sets
		// up what is already registered.
		registerModules();

		ModuleContext.getInstance().setUp(this);
	}
	
	@Override
	public void onTerminate() {
		ModuleContext.getInstance().tearDown();

		super.onTerminate();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		ModuleAppConfigurationChangedEventArgs args = new ModuleAppConfigurationChangedEventArgs();
		args.setSender(this);
		args.setNewConfig(newConfig);
		
		ModuleContext.getInstance().triggerEvent(ModuleEvent.AppConfigrationChanged, args);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
		ModuleAppEventArgs args = new ModuleAppEventArgs();
		args.setSender(this);
		
		ModuleContext.getInstance().triggerEvent(ModuleEvent.AppLowMemory, args);
	}

	protected abstract void registerModules();

	protected void beforeModuleContext() {

	}

	/**
	 * Failures are printed and reported as false instead of thrown, so one bad class name does not
	 * stop the remaining registrations.
	 */
	protected boolean registerModule(String moduleClassName) {
		try {
			ModuleContext.getInstance().registerModule(moduleClassName);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
