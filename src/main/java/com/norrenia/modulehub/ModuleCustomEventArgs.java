package com.norrenia.modulehub;

/**
 * Carries a custom sub-event and its payload for CustomEvent.
 */
public class ModuleCustomEventArgs extends ModuleEventArgs {

	private String subEvent;
	/**
	 * Typed as Object so any payload can travel with a sub-event; readers must cast it themselves.
	 */
	private Object context;

	public String getSubEvent() {
		return subEvent;
	}

	public void setSubEvent(String subEvent) {
		this.subEvent = subEvent;
	}

	public Object getContext() {
		return context;
	}

	public void setContext(Object context) {
		this.context = context;
	}
}
