/*
 * Keeps every registered module plus the subset whose setup succeeded. Events and teardown reach
 * only that subset, so a module that threw in setUpModule is skipped by both.
 */
package com.norrenia.modulehub;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ModuleManager {

	private List<Module> modules;
	
	private List<Module> loadedModules;
	
	public ModuleManager() {
		modules = new ArrayList<Module>();
		loadedModules = new ArrayList<Module>();
	}
	
	public void registerModule(String moduleClassName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		
		Class<?> moduleClass = Class.forName(moduleClassName);
		
		Object obj = moduleClass.newInstance();
		
		// newInstance never yields null, so this check rejects classes that do not implement
		// Module.
		if (obj == null || !(obj instanceof Module)) {
			throw new IllegalArgumentException();
		}
		
		Module module = (Module)obj;
		modules.add(module);
	}

	public void loadAllModules(Application app) {
		
		// 按优先级降序排序
		Collections.sort(modules, new Comparator<Module>() {
			@Override
			public int compare(Module m1, Module m2) {
				// Subtraction sorts higher priority first, so a module with priority 10 is set up
				// before one with 5.
				return m2.getPriority() - m1.getPriority();
			}
		});
		
		for (Module module : modules) {
			try {
				module.setUpModule(app);
				// Reached only when setUpModule did not throw.
				loadedModules.add(module);
			} catch (Exception e) {
				Log.e("ModuleManager", "Failed to set up module " + module.getClass().getName(), e);
			}
		}
	}

	public void unloadAllModules() {
		for (Module module : loadedModules) {
			try {
				module.tearDownModule();
			} catch (Exception e) {
			}
		}
		// Only the loaded list is cleared; the registered modules remain.
		loadedModules.clear();
	}

	public void triggerEvent(ModuleEvent event, ModuleEventArgs args) {
		for (Module module : loadedModules) {
			// A throwing module is ignored so the remaining modules still receive the event.
			try {
				module.handleModuleEvent(event, args);
			} catch (Exception e) {
			}
		}
	}

}
