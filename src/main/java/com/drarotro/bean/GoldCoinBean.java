/*
 * Response bean with a coin balance and an is_first flag.
 */
package com.drarotro.bean;

public class GoldCoinBean extends RespBean {

    private int balance;
    private boolean is_first;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    /**
     * The getter name follows the field is_first, hence the doubled prefix.
     */
    public boolean isIs_first() {
        return is_first;
    }

    public void setIs_first(boolean is_first) {
        this.is_first = is_first;
    }
}
