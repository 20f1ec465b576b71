/*
 * Message-less Throwable subclass; catch blocks for Exception do not catch it.
 */
package com.dalsavik.driver.exceptions

class EmptyException: Throwable()
