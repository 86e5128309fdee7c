/*
 * Base event arguments; sender records which object raised the event.
 */
package com.norrenia.modulehub;

public class ModuleEventArgs {
	
	private Object sender;

	public Object getSender() {
		return sender;
	}

	public void setSender(Object sender) {
		this.sender = sender;
	}
}
