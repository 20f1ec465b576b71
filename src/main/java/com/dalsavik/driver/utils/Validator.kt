/*
 * Checks form values and throws EmptyException, PhotoException or MismatchException on failure,
 * otherwise returning the value (trimmed, for strings); checkSpainPlate instead returns a Boolean.
 */
package com.dalsavik.driver.utils

import com.dalsavik.driver.exceptions.EmptyException
import com.dalsavik.driver.exceptions.MismatchException
import com.dalsavik.driver.exceptions.PhotoException

object Validator {

    @Throws(EmptyException::class)
    fun check(value: String): String {
        val len = value.length

        if (len == 0)
            throw EmptyException()

        // Strip leading and trailing characters <= ' '
        var st = 0
        var end = len - 1
        var startFound = false

        while (st <= end) {
            val index = if (!startFound) st else end

            val match = value[index].code <= ' '.code

            if (!startFound) {
                if (match)
                    st++
                else
                    startFound = true
            } else {
                if (match)
                    end--
                else
                    break
            }
        }
        return value.substring(st, end + 1)
    }

    @Throws(EmptyException::class)
    fun check(value: Int?): Int {
        // Both null and -1 count as empty; 0 and every other value are returned unchanged.
        if (value == null || value == -1)
            throw EmptyException()

        return value
    }

    @Throws(PhotoException::class)
    fun checkPhoto(value: String?): String {
        if (value == null)
            throw PhotoException()

        return value
    }

    @Throws(MismatchException::class)
    fun matches(value1: String, value2: String): String {
         if (value1 != value2)
            throw MismatchException()

        return value1
    }

    fun checkSpainPlate(plate: String): Boolean {
        // Four whole-string alternatives: four digits then three letters (1234ABC), or one or two
        // letters and four digits followed by two letters, one letter, or a fifth digit.
        val regex = """(^(\d{4}[A-Z]{3}$)|^([A-Z]{1,2}\d{4}[A-Z]{2}$)|^([A-Z]{1,2}\d{4}[A-Z]{1}$)|^([A-Z]{1,2}\d{5}$))""".toRegex(RegexOption.MULTILINE)
        val groupsCheck = regex.find(plate)?.groupValues
        return groupsCheck.isNullOrEmpty()
    }

}
