/*
 * Response bean with per-category notification counts and a getNotifyAll total.
 */
package com.drarotro.bean;

public class NotifyNumBean extends RespBean {

    private int LIKE;
    private int TOUCH;
    private int COMMENT;
    private int NOTICE;

    /**
     * FANS is left out of both getNotifyAll and toString.
     */
    private int FANS;

    public int getLIKE() {
        return LIKE;
    }

    public void setLIKE(int LIKE) {
        this.LIKE = LIKE;
    }

    public int getTOUCH() {
        return TOUCH;
    }

    public void setTOUCH(int TOUCH) {
        this.TOUCH = TOUCH;
    }

    public int getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(int COMMENT) {
        this.COMMENT = COMMENT;
    }

    public int getNOTICE() {
        return NOTICE;
    }

    public void setNOTICE(int NOTICE) {
        this.NOTICE = NOTICE;
    }

    public int getFANS() {
        return FANS;
    }

    public void setFANS(int FANS) {
        this.FANS = FANS;
    }

    /**
     * Adds the four counters other than FANS: LIKE 2, TOUCH 1, COMMENT 3, NOTICE 0 gives 6,
     * whatever FANS holds.
     */
    public int getNotifyAll() {
        return LIKE + TOUCH + COMMENT + NOTICE;
    }

    @Override
    public String toString() {
        return "NotifyNumBean{" +
                "LIKE=" + LIKE +
                ", TOUCH=" + TOUCH +
                ", COMMENT=" + COMMENT +
                ", NOTICE=" + NOTICE +
                '}';
    }
}
