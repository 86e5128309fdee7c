/*
 * Application-level event arguments; ModulizedApplication sends them with only the sender for
 * AppLowMemory.
 */
package com.norrenia.modulehub;

public class ModuleAppEventArgs extends ModuleEventArgs {
	
}
