/*
 * Contract for a pluggable module; ModuleManager sets modules up by descending getPriority and
 * forwards hub events to them.
 */
package com.norrenia.modulehub;

import android.app.Application;

public interface Module {

	void setUpModule(Application app) throws Exception;

	void tearDownModule();
	
	void handleModuleEvent(ModuleEvent event, ModuleEventArgs args);
	
	String getName();
	
	int getPriority();
}
