/*
 * Holds one measurement label's id, numeric type code, result text and position. It turns the type
 * code into a short symbol for display. Measure3D_DraggableView uses the symbol, the result text
 * and the position to build and place each label view.
 */
package com.rensabex;

public class Measure3D_labelItem{

    public long labelId;
    public int labelType;
    public String labelResult;
    public int labelPosX;
    public int labelPosY;
    public Measure3D_labelItem[] mlabelItem;

    public Measure3D_labelItem(long id, int type, String result, int posx, int posy){
        this.labelId = id;
        this.labelType = type;
        this.labelResult = result;
        this.labelPosX = posx;
        this.labelPosY = posy;
    }

    public long getID() {
        return labelId;
    }

    /**
     * The position is used directly as the label view's X translation.
     */
    public int getPoint_x() {
        return labelPosX;
    }

    public int getPoint_y() {
        return labelPosY;
    }

    /**
     * Maps type codes 1 to 5 to one-character symbols; for example, code 2 gives "A". Any other
     * code, including 0, returns an empty string.
     */
    public String getType() {

        String strType = "";

        switch (this.labelType){
            case 1: //长
                strType = "L";
                break;

            case 2: //角
                strType = "A";
                break;

            case 3: //半径
                strType = "R";
                break;

            case 4: //直径
                strType = "\u03A6";
                break;

            case 5: //曲率半径
                strType = "\uFE35";
                break;

        }

        return strType;
    }

    public String getValue() {
        return labelResult;
    }
}
