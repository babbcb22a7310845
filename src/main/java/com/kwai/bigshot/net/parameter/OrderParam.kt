/*
 * Data holder for a single nullable product id, typed as a Parameter.
 */
package com.kwai.bigshot.net.parameter

data class OrderParam(

        /**
         * 商品id
         */
        val productId: String?


) : Parameter()
