/*
 * Registry from a service interface, keyed by its canonical name, to the factory that builds it.
 * Registering a concrete class first checks that it implements the interface, then wraps it in a
 * TypeBasedServiceFactory.
 */
package com.norrenia.modulehub;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {
	
	private ConcurrentHashMap<String, ServiceFactory> serviceFactoryMap;
	
	public ServiceManager() {
		serviceFactoryMap = new ConcurrentHashMap<String, ServiceFactory>();
	}
	
	@SuppressWarnings("unchecked")
	public <T> void registerService(Class<T> clazz, Class concreteType, boolean singleton) {
		
		if (!clazz.isAssignableFrom(concreteType)) {
			throw new IllegalArgumentException();
		}
		
		ServiceFactory<T> factory = new TypeBasedServiceFactory<T>(concreteType, singleton);
		registerService(clazz, factory);
	}
	
	public <T> void registerService(Class<T> clazz, ServiceFactory<T> factory) {
		// Classes without a canonical name, such as anonymous ones, give null, which
		// ConcurrentHashMap rejects with NullPointerException.
		String name = clazz.getCanonicalName();
		// A second registration under the same name replaces the earlier factory.
		serviceFactoryMap.put(name, factory);
	}
	
	public <T> void unregisterService(Class<T> clazz) {
		String name = clazz.getCanonicalName();
		serviceFactoryMap.remove(name);
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getServiceInstance(Class<T> clazz) throws Exception {
		
		String name = clazz.getCanonicalName();
		
		// Unregistered types fail with NoSuchElementException rather than returning null.
		if (!serviceFactoryMap.containsKey(name)) {
			throw new NoSuchElementException();
		}
		
		ServiceFactory<T> factory = serviceFactoryMap.get(name);
		T service = factory.getService();
		
		return service;
	}
	
}
