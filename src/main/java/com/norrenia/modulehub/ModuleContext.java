/*
 * Process-wide hub that owns one ModuleManager, one ServiceManager and one ARouterServiceManager
 * and forwards every call to them. ModulizedApplication drives the module lifecycle through the
 * package-private registerModule, setUp and tearDown. Other code raises events and registers or
 * looks up services through the public methods. State lives in the instance, so only modules
 * registered on getInstance() are set up by ModulizedApplication.
 */
package com.norrenia.modulehub;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public class ModuleContext {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static ModuleContext singletonInstance = new ModuleContext();

	public static ModuleContext getInstance() {
		return singletonInstance;
	}

	private ModuleManager moduleManager;

	private ServiceManager serviceManager;

//	模块化的动态模块跳转
	private ARouterServiceManager aRouterServiceManager;

	public ModuleContext() {
		moduleManager = new ModuleManager();
		serviceManager = new ServiceManager();
		aRouterServiceManager = new ARouterServiceManager();
	}

	void registerModule(String moduleClassName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		moduleManager.registerModule(moduleClassName);
	}

	void setUp(Application app) {
		moduleManager.loadAllModules(app);
	}

	void tearDown() {
		moduleManager.unloadAllModules();
	}

	public void triggerEvent(ModuleEvent event, ModuleEventArgs args) {
		moduleManager.triggerEvent(event, args);
	}

	/**
	 * Packs sender, subEvent and context into one ModuleCustomEventArgs and delivers it as
	 * CustomEvent to every loaded module.
	 */
	public void triggerCustomEvent(Object sender, String subEvent, Object context) {
		ModuleCustomEventArgs args = new ModuleCustomEventArgs();
		args.setSender(sender);
		args.setSubEvent(subEvent);
		args.setContext(context);

		moduleManager.triggerEvent(ModuleEvent.CustomEvent, args);
	}

	/**
	 * concreteType is a raw Class; ServiceManager throws IllegalArgumentException if it is not
	 * assignable to clazz.
	 */
	@SuppressWarnings("unchecked")
	public <T> void registerService(Class<T> clazz, Class concreteType, boolean singleton) {
		serviceManager.registerService(clazz, concreteType, singleton);
	}

	public <T> void registerService(Class<T> clazz, ServiceFactory<T> factory) {
		serviceManager.registerService(clazz, factory);
	}

	public <T> void unregisterService(Class<T> clazz) {
		serviceManager.unregisterService(clazz);
	}

	/**
	 * Throws NoSuchElementException if clazz was never registered; exceptions from the factory
	 * pass through.
	 */
	public <T> T getServiceInstance(Class<T> clazz) throws Exception {
		return serviceManager.getServiceInstance(clazz);
	}

	/**
	 * 根据ARouter方式获取对应服务
	 */
	public <T extends IProvider> T getServiceInstanceByType(Class<T> clazz){
		return aRouterServiceManager.getServiceInstanceByType(clazz);
	}

	/**
	 * 根据ARouter方式获取对应服务
	 */
	public <T extends IProvider> T getServiceInstanceByName(Class<T> clazz, String path){
		return aRouterServiceManager.getServiceInstanceByName(clazz,path);
	}

}
