/*
 * Each instance holds only one of the two actions, set by whichever constructor built it.
 */
package com.norrenia.liveshop.core.binding.command;

/**
 * 布局里绑定的命令：包着一个无参动作或一个带参动作，由 view adapter 在事件发生时执行。
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    /**
     * Does nothing when the command was built with a consumer.
     */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /**
     * Does nothing when the command was built with an action; the parameter is passed on
     * unchanged.
     */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
