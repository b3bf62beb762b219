/*
 * Holds one quick-command entry as a serializable bean: a command key, a timestamp, a function
 * point id, a permanence flag and a stored icon id. The icon that callers read is not the stored
 * one. getIconRes derives it from the command key through a fixed string-to-drawable table.
 * getCommandKey turns a null or empty key into the empty string, so the table lookup never sees
 * null, and an unknown key yields 0 as its icon.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.caltedex.android.R;

import java.io.Serializable;

/**
 * The serialized form depends on these five fields; with no declared serialVersionUID, the runtime
 * derives one from the class structure, so adding or removing fields changes it.
 */
public class QuickCommandModel implements Serializable {
    /**
     * Stored icon id, set by the three-argument constructor and setIconRes but read only by
     * toString, since getIconRes computes its value from the key instead.
     */
    private int iconRes;
    /**
     * May be null; readers go through getCommandKey, which turns null or empty into the empty
     * string.
     */
    private String commandKey;
    /**
     * Whatever the caller supplies; no unit or range is enforced here.
     */
    private long time;
    /**
     * functionPointId and isPermanent default to null and false; neither constructor sets them and
     * toString leaves both out.
     */
    private String functionPointId;
    private boolean isPermanent;

    /**
     * Leaves every field at its default: icon 0, key null, time 0, id null, not permanent.
     */
    public QuickCommandModel() {

    }

    public QuickCommandModel(int iconRes, String commandKey, long time) {
        this.iconRes = iconRes;
        this.commandKey = commandKey;
        this.time = time;
    }

    /**
     * Returns the key-derived drawable id from getResIdByKey, not the stored field: a model built
     * with icon 5 and key CMD_LINE reports the line drawable, and one with a null key reports 0.
     */
    public int getIconRes() {
        return getResIdByKey();
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCommandKey() {
        // TextUtils.isEmpty covers both null and the zero-length string, so callers and the switch
        // in getResIdByKey never get null.
        if (TextUtils.isEmpty(commandKey)){
            return "";
        }
        return commandKey;
    }

    public void setCommandKey(String commandKey) {
        this.commandKey = commandKey;
    }

    public String getFunctionPointId() {
        return functionPointId;
    }

    public void setFunctionPointId(String functionPointId) {
        this.functionPointId = functionPointId;
    }

    public boolean isPermanent() {
        return isPermanent;
    }

    public void setPermanent(boolean permanent) {
        isPermanent = permanent;
    }

    /**
     * Prints the raw commandKey field, so a null key shows as null here even though getCommandKey
     * would give the empty string.
     */
    @Override
    public String toString() {
        return "QuickCommandModel{" +
                "iconRes=" + iconRes +
                ", commandKey='" + commandKey + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * Maps the command key to its icon drawable.
     * @return the drawable resource id, or 0 for an unknown key
     */
    public int getResIdByKey() {
        // Switching on getCommandKey rather than the field keeps a null key from throwing
        // NullPointerException, which a String switch on null does. Matching is exact and
        // case-sensitive: CMD_LINE maps to cad_cmd_draw_line, while cmd_line or an empty key falls
        // to the default.
        switch (getCommandKey()) {
            case "CMD_LINE":
                return R.drawable.cad_cmd_draw_line;
            case "CMD_PLINE":
                return R.drawable.cad_cmd_draw_pline;
            case "CMD_MEASURE_ANGLE":
                return R.drawable.cad_cmd_measure_angle;
            case "CMD_DIM_ARC_3POINTS":
                return R.drawable.cad_cmd_measure_dim_arc_3point;
            case "CMD_MEASURE_SCALE":
                return R.drawable.cad_cmd_measure_scale;
            case "CMD_MEASURE_ARC":
                return R.drawable.cad_cmd_measure_arc;
            case "CMD_OFFSET":
                return R.drawable.cad_cmd_edit_vip_offset;
            case "CMD_NOTE_TEXT":
                return R.drawable.cad_cmd_note_text;
            case "CMD_TRIM":
                return R.drawable.cad_cmd_edit_vip_trim;
            case "CMD_MEASURE_CONTINUE":
                return R.drawable.cad_cmd_measure_length_continue;
            case "CMD_MEASURE":
                return R.drawable.cad_cmd_measure_length;
            case "CMD_NOTE_HANDLINE":
                return R.drawable.cad_cmd_note_handline;
            case "CMD_NOTE_VOICE":
                return R.drawable.cad_cmd_note_voice;
            case "CMD_NOTE_INCREASE":
                return R.drawable.cad_cmd_note_incremental;
            case "CMD_TEXT":
                return R.drawable.cad_cmd_draw_text;
            case "CMD_NOTE_LINE":
                return R.drawable.cad_cmd_note_line;
            case "CMD_NOTE_PICTURE":
                return R.drawable.cad_cmd_note_picture;
            case "CMD_FILLET":
                return R.drawable.cad_cmd_edit_vip_fillet;
            case "CMD_CHAMFER":
                return R.drawable.cad_cmd_edit_vip_bevel;
            case "CMD_MEASURE_ENTITY":
                return R.drawable.cad_cmd_measure_entity;
            case "CMD_INSERT":
                return R.drawable.cad_cmd_toolbox_block_insert;
            case "CMD_COUNTBLOCK":
                return R.drawable.cad_cmd_toolbox_block;
            case "CMD_CLOUD":
                return R.drawable.cad_cmd_draw_cloud;
            case "CMD_NOTE_CLOUDLINE":
                return R.drawable.cad_cmd_note_cloudline;
            case "CMD_FIND":
                return R.drawable.cad_cmd_toolbox_find;
            case "CMD_CIRCLE":
                return R.drawable.cad_cmd_draw_circle;
            case "CMD_DIM_ARC":
                return R.drawable.cad_cmd_measure_dim_arc;
            case "CMD_ARC":
                return R.drawable.cad_cmd_draw_arc;
            case "CMD_DIM_ANGULAR":
                return R.drawable.cad_cmd_measure_dim_angle;
            case "CMD_SKETCH":
                return R.drawable.cad_cmd_draw_sketch;
            case "CMD_RECTANG":
                return R.drawable.cad_cmd_draw_rect;
            case "CMD_NOTE_RECT":
                return R.drawable.cad_cmd_note_rect;
            case "CMD_DIVIDE":
                return R.drawable.cad_cmd_draw_divide;
            case "CMD_AREA":
                return R.drawable.cad_cmd_measure_area;
            case "CMD_DIM_DIAMETER":
                return R.drawable.cad_cmd_measure_dim_diameter;
            case "CMD_NOTE_VIDEO":
                return R.drawable.cad_cmd_note_video;
            case "CMD_DIM_ALIGNED":
                return R.drawable.cad_cmd_measure_dim_aligned;
            case "CMD_COUNTPATTERN":
                return R.drawable.cad_cmd_toolbox_graph;
            case "CMD_NOTE_ARROW":
                return R.drawable.cad_cmd_note_arrow;
            case "CMD_COMMENT":
                return R.drawable.cad_cmd_draw_comment;
            case "CMD_LAYON":
                return R.drawable.cad_cmd_layer_open_all;
            case "CMD_MEASURE_RESULT":
                return R.drawable.cad_cmd_measure_record;
            case "CMD_DIM_RADIUS":
                return R.drawable.cad_cmd_measure_dim_radius;
            case "CMD_COORD":
                return R.drawable.cad_cmd_measure_coords;
            case "CMD_MEASURE_LATERALAREA":
                return R.drawable.cad_cmd_measure_side_area;
            case "CMD_QDIM":
                return R.drawable.cad_cmd_measure_dim_smart;
            case "CMD_STATISTIC_MEASURE_RESULT":
                return R.drawable.cad_cmd_measure_record_count;
            case "CMD_NOTE_ELLIPSE":
                return R.drawable.cad_cmd_note_ellipse;
            case "CMD_LAYER":
                return R.drawable.cad_cmd_layer_list;
            case "CMD_SMARTPEN":
                return R.drawable.cad_cmd_draw_smartpen;
            case "CMD_LAYOFF":
                return R.drawable.cad_cmd_layer_close;
            case "CMD_EXTEND":
                return R.drawable.cad_cmd_edit_vip_extend;
            case "CMD_LAYISO":
                return R.drawable.cad_cmd_layer_close_other;
            case "CMD_ELLIPSE":
                return R.drawable.cad_cmd_draw_ellipse;
            case "CMD_LAYERCREATE":
                return R.drawable.cad_cmd_layer_create;
            case "CMD_LAYERP":
                return R.drawable.cad_cmd_layer_previous;
            case "CMD_MEASURE_TOTAL_LENGTH":
                return R.drawable.cad_cmd_measure_total_length;
            case "CMD_LAYMCUR":
                return R.drawable.cad_cmd_layer_current;
            case "CMD_DIM_ROTATED":
                return R.drawable.cad_cmd_measure_dim_rotated;
            case "CMD_VIEW_TAG":
                return R.drawable.cad_cmd_toolbox_view_tag;
            case "CMD_TEXTINCREASE":
                return R.drawable.cad_cmd_toolbox_text_increase;
            case "CMD_DIMCOORD":
                return R.drawable.cad_cmd_toolbox_coord;
            case "CMD_NOTE_LEADER":
                return R.drawable.cad_cmd_note_leader;
            case "CMD_COPYCLIP":
                return R.drawable.cad_cmd_toolbox_drawing_copy;
            case "CMD_PASTECLIP":
                return R.drawable.cad_cmd_toolbox_drawing_paste;
            case "CMD_NOTE_FIND":
                return R.drawable.cad_cmd_toolbox_note_find;
            // The one key without the CMD_ prefix; it still has to match exactly.
            case "MCV_DRAWING_PRECISION_SETTING":
                return R.drawable.cad_cmd_measure_accuracy;
            // 0 is never a valid Android resource id, so callers can test for it to detect an
            // unmapped key.
            default:
                return 0;
        }
    }

}
