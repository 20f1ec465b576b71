/*
 * Throwable subclass with an optional message; catch blocks for Exception do not catch it.
 */
package com.dalsavik.driver.exceptions

class MismatchException : Throwable {
    constructor() : super()
    constructor(message: String?) : super(message)
}
