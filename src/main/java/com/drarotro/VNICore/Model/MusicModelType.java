/*
 * Names three music model kinds, each paired with a string name and an integer code from 0 to 2;
 * getmusicModel turns a stored code back into its constant.
 */
package com.drarotro.VNICore.Model;

public enum MusicModelType {
    MusicModelTypeNormal("normal", 0),
    MusicModelTypeRecode("recode", 1),
    MusicModelTypeClear("clear", 2);

    private String name;
    private int value;

    MusicModelType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Compares the code with each constant in turn; any other code, such as 3 or -1, returns null,
     * so callers must check the result.
     */
    public static MusicModelType getmusicModel(int type) {
        if (type == MusicModelTypeNormal.getValue()) {
            return MusicModelTypeNormal;
        } else if (type == MusicModelTypeRecode.getValue()) {
            return MusicModelTypeRecode;
        } else if (type == MusicModelTypeClear.getValue()) {
            return MusicModelTypeClear;
        } else {
            return null;
        }

    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
