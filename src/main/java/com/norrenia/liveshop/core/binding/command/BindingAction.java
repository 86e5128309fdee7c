/*
 * Run by BindingCommand.execute() when the command was built from a BindingAction.
 */
package com.norrenia.liveshop.core.binding.command;

/**
 * 无参数的绑定动作（点击、刷新等）
 */
public interface BindingAction {
    void call();
}
