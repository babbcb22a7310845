/*
 * Carries one black-state flag: the no-argument constructor leaves it false and the other
 * constructor sets it.
 */
package com.drarotro.model;

public class EventBusBlackStateBean {
    public EventBusBlackStateBean(){
    }

    public EventBusBlackStateBean(boolean isBlack){
        this.isBlack = isBlack;
    }

    boolean isBlack = false;

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }
}
