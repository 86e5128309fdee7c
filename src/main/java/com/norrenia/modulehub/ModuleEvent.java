/*
 * Kinds of events the hub delivers to loaded modules through ModuleManager.triggerEvent.
 */
package com.norrenia.modulehub;

public enum ModuleEvent {

	AppConfigrationChanged,
	
	AppLowMemory,

	APPUserPrivacy,
	
	CustomEvent;
	
}
