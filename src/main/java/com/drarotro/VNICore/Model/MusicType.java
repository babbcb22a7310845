/*
 * Names three music source kinds, each with a string name and an integer code from 0 to 2;
 * getmusicModel maps a stored code back to its constant.
 */
package com.drarotro.VNICore.Model;

public enum MusicType {
    MusicTypeOnline("online",0),
    MusicTypeiTunes("itunes",1),
    MusicTypeCopy("copy",2);

     MusicType(String name,int value) {
        this.name = name;
        this.value = value;
    }

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
    /**
     * Tests codes 0, 1 and 2 in order; any other value returns null rather than throwing.
     */
    public static MusicType getmusicModel(int type){
        if(type==MusicTypeOnline.getValue()){
            return  MusicTypeOnline;
        }else if(type==MusicTypeiTunes.getValue()){
            return  MusicTypeiTunes;
        }else if(type==MusicTypeCopy.getValue()){
            return MusicTypeCopy;
        }else{
            return null;
        }

    }
}
