/*
 * Declares no fields or methods, so instances carry only their type.
 */
package com.welretia.sdk;

public class UserInfo {
}
