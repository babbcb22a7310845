/*
 * Payment kinds, each tied to a fixed integer code, with a lookup that turns a stored code back
 * into its kind.
 */
package com.drarotro.bean.enumBean;

public enum  PayType {
    PayType_NONE(-1),
    PayType_MONTH(0),
    PayType_YEAR(1),
    PayType_TRY(2),
    PayType_Restore(3),
    PayType_Gift(4),
    PayType_COINS(5),
    PayType_DEDUCTION_COINS(6);

    int value;

    private PayType(int v) {
        value = v;
    }

    public int getValue(){
        return value;
    }

    /**
     * Compares st against the codes tested below in turn; a code with no match here, such as -1 or
     * 7, yields PayType_NONE.
     */
    public static PayType getStyle(int st) {
        if (st == PayType_MONTH.getValue())
            return PayType_MONTH;
        if(st == PayType_YEAR.getValue())
            return PayType_YEAR;
        if(st == PayType_TRY.getValue())
            return PayType_TRY;
        if(st == PayType_Restore.getValue())
            return PayType_Restore;
        if(st == PayType_Gift.getValue())
            return PayType_Gift;
        if (st == PayType_COINS.getValue())
            return PayType_COINS;

        return PayType_NONE;
    }

}
