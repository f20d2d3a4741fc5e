/*
 * Holds an error code and message, made through a builder whose setters return the builder itself
 * so calls can be chained before build.
 */
package com.fendevik.adcore

class AdError2(val errorCode: Int, val errorMessage: String) {

    private val codeOne = 1
    private val codeTwo = 2
    private val codeThree = 3
    private val codeFour = 4
    private val codeFive = 5

    class Builder {
        /**
         * Without a call to setErrorCode, the built error carries code 5.
         */
        private var errorCode = 5
        private var errorMessage = ""

        fun setErrorCode(errorCode: Int): Builder {
            this.errorCode = errorCode
            return this
        }

        fun setErrorMessage(errorMessage: String): Builder {
            this.errorMessage = errorMessage
            return this
        }


        fun build(): AdError2 {
            return AdError2(errorCode, errorMessage)

        }

    }
}
