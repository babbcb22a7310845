/*
 * Order response bean with merchant and order ids and an int status view.
 */
package com.drarotro.bean;

public class OrderInfoBean extends RespBean {

    public static final int PAY_INIT = 0;
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAIL = 2;

    public String merchantId;
    public String orderId;


    /**
     * Parses the RespBean status string for comparison with the PAY_ constants: "1" gives
     * PAY_SUCCESS. A null or non-numeric status throws NumberFormatException.
     */
    public int getOrderStatus(){
        return Integer.parseInt(getStatus());
    }
}
