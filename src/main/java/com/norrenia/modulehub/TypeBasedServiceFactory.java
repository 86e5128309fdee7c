/*
 * Builds services by reflection through the no-argument constructor, either fresh on every call or
 * once and then shared.
 */
package com.norrenia.modulehub;

public class TypeBasedServiceFactory<T> implements ServiceFactory<T> {

	private Class concreteClass; 
	
	private Object singletonInstance;
	
	private boolean singleton;
	
	public TypeBasedServiceFactory(Class concreteClass, boolean singleton) {
		this.concreteClass = concreteClass;
		this.singleton = singleton;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public T getService() throws InstantiationException, IllegalAccessException {
		
		if (singleton) {
			if (singletonInstance == null) {
				synchronized (this) {
					// The second null check inside the lock stops two threads that both saw null
					// from creating two instances.
					if (singletonInstance == null) {
						singletonInstance = concreteClass.newInstance();
					}
				}
			}
			return (T)singletonInstance;
		}
		
		return (T)concreteClass.newInstance();
	}

}
