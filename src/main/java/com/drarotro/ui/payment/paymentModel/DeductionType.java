/*
 * Maps an integer deduction code to a named type, with a string name and an integer value for each
 * constant.
 */
package com.drarotro.ui.payment.paymentModel;

public enum DeductionType {

    NONE_DEDUCTION("none", -1),
    SCRIPT_DEDUCTION("script_deduction", 1),
    EDIT_DEDUCTION("edit_deduction", 2);

    private int intStatusCode = -1;
    private String name;

    DeductionType(String name, int intStatusCode) {
        this.name = name;
        this.intStatusCode = intStatusCode;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return this.intStatusCode;
    }


    /**
     * Maps code 2 to EDIT_DEDUCTION and code 1 to SCRIPT_DEDUCTION. Any other code, including -1
     * or an unknown value, falls back to NONE_DEDUCTION.
     */
    public static DeductionType getStyle(int intStatusCode) {
        if (intStatusCode == EDIT_DEDUCTION.getValue())
            return EDIT_DEDUCTION;
        if (intStatusCode == SCRIPT_DEDUCTION.getValue()) {
            return SCRIPT_DEDUCTION;
        } else {
            return NONE_DEDUCTION;
        }
    }
}
