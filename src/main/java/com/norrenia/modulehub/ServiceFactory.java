/*
 * Produces a service instance on demand; ServiceManager keeps one per registered interface.
 */
package com.norrenia.modulehub;

public interface ServiceFactory<T> {

	public T getService() throws Exception;
	
}
