/*
 * Lists the undoable edit kinds, five on video chunks and three on typesetting, each with a name
 * and an integer code from 0 to 7. getVideoRotateType maps a code back to a constant, and the
 * setters let code change a constant's name or code at runtime.
 */
package com.drarotro.VNICore.Model;

public enum RecoveryOperationType {
    VideoOperationAddChunk("AddChunk",0),
    VideoOperationDeleteChunk("DeleteChunk",1),
    VideoOperationCopyChunk("CopyChunk",2),
    VideoOperationInvertedChunk("InvertedChunk",3),
    VideoOperationAdjustChunk("AdjustChunk",4),
    TypesettingOperationAdd("AddTypesetting",5),
    TypesettingOperationDelete("DeleteTypesetting",6),
    TypesettingOperationAdjust("AdjustTypesetting",7);

    RecoveryOperationType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    String name;
    int value;

    /**
     * Checks only codes 0 to 4, so the typesetting codes 5, 6 and 7, like any unknown code, return
     * null.
     */
    public static RecoveryOperationType getVideoRotateType(int type){
        if(type==VideoOperationAddChunk.getValue()){
            return  VideoOperationAddChunk;
        }else if(type==VideoOperationDeleteChunk.getValue()){
            return  VideoOperationDeleteChunk;
        }else if(type==VideoOperationCopyChunk.getValue()){
            return VideoOperationCopyChunk;
        }else if(type==VideoOperationInvertedChunk.getValue()){
            return VideoOperationInvertedChunk;
        }else if(type==VideoOperationAdjustChunk.getValue()){
            return VideoOperationAdjustChunk;
        }else{
            return null;
        }

    }
    public String getName() {
        return name;
    }

    /**
     * Enum constants are shared singletons, so a new name is seen by every user of that constant.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Lookup compares against the current value, so after VideoOperationAddChunk.setValue(9),
     * getVideoRotateType(9) returns it and getVideoRotateType(0) returns null.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
