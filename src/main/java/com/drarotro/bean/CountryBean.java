/*
 * Serializable value holder for a country: a code, a display name and an upper-case form, all
 * plain strings.
 */
package com.drarotro.bean;

import java.io.Serializable;

/**
 * Serializable so it can be passed whole between components, for example inside an Intent or
 * Bundle.
 */
public class CountryBean implements Serializable {
    String countryCode;
    String countryDisplay;
    String countryUpper;

    /**
     * The no-argument constructor leaves every field null.
     */
    public CountryBean() {
    }

    /**
     * This shorter form leaves countryUpper null; use the three-argument constructor when it is
     * needed.
     */
    public CountryBean(String code, String display) {
        this.countryCode = code;
        this.countryDisplay = display;
    }

    public CountryBean(String countryCode, String countryDisplay, String countryUpper) {
        this.countryCode = countryCode;
        this.countryDisplay = countryDisplay;
        this.countryUpper = countryUpper;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryDisplay() {
        return countryDisplay;
    }

    public void setCountryDisplay(String countryDisplay) {
        this.countryDisplay = countryDisplay;
    }

    public String getCountryUpper() {
        return countryUpper;
    }

    public void setCountryUpper(String countryUpper) {
        this.countryUpper = countryUpper;
    }
}
