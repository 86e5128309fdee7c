/*
 * Empty class with no fields or methods; an instance carries meaning only through its type.
 */
package com.norrenia.modulecommon.usercenter.event;

public class UserInfoChangeEvent {

}
