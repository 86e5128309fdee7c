/*
 * Implements IGradeResource with no members of its own.
 */
package com.norrenia.usercenter.api.grade;

public class GradeResourceImpl implements IGradeResource {
}
