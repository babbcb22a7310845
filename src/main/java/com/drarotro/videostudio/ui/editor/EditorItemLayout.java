/*
 * Holds a mutable screen position, time range and label; the constructor sets only the position.
 */
package com.drarotro.videostudio.ui.editor;

public class EditorItemLayout {
    public float positionX;
    public float positionY;
    public int startTime;
    public int endTime;
    public String label;

    public EditorItemLayout(float x,float y){
        positionX = x;
        positionY = y;
    }
}
