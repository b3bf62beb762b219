/*
 * Describes one quick command entry: a key string, a timestamp, a function point id and a
 * permanence flag. The icon is not taken from the stored iconRes field. Instead getIconRes calls
 * getResIdByKey, which normalizes the key through getCommendKey and switches on it to pick a
 * drawable resource id, returning 0 for keys it does not know. Setters store values as given, and
 * toString reports only the key, the stored iconRes and the time.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.caltedex.android.R;

import java.io.Serializable;

/**
 * 快捷命令
 */
public class QuickCommendModel implements Serializable {

    /**
     * Written only by the three-argument constructor and setIconRes, and read only by toString;
     * getIconRes does not use it.
     */
    private int iconRes; // 图片
    private String commendKey; // 服务器下发的key
    private long time; // 操作时间，用以排序

    private String functionPointId; // app功能点编码
    /**
     * Defaults to false under both constructors.
     */
    private boolean isPermanent; // 是否长期有效

    /**
     * Leaves the key null, time 0 and iconRes 0; getCommendKey then returns an empty string and
     * getIconRes returns 0.
     */
    public QuickCommendModel() {
    }

    /**
     * Stores iconRes as given, but getIconRes still derives the icon from commendKey, so a key
     * paired with a different id leaves toString and getIconRes disagreeing.
     */
    public QuickCommendModel(int iconRes, String commendKey, long time) {
        this.iconRes = iconRes;
        this.commendKey = commendKey;
        this.time = time;
    }

    public String getCommendKey() {
        // Null and empty both become "", so callers and the switch in getResIdByKey never see
        // null; a switch on a null String would throw NullPointerException.
        if (TextUtils.isEmpty(commendKey)) {
            return "";
        }
        return commendKey;
    }

    public String getFunctionPointId() {
        return functionPointId;
    }

    public int getIconRes() {
        // Delegates to the key lookup, so the icon always follows the current commendKey, e.g.
        // after setCommendKey("CMD_ARC") it returns R.drawable.cad_cmd_draw_arc.
        return getResIdByKey();
    }

    public int getResIdByKey() {
        String commendKey = getCommendKey();
        // Matches exact, case-sensitive key text, e.g. "CMD_LINE" gives
        // R.drawable.cad_cmd_draw_line, but "cmd_line" or " CMD_LINE" falls through to the
        // default. A new server key needs its own case here to get an icon.
        switch (commendKey) {
            case "CMD_LINE":
                return R.drawable.cad_cmd_draw_line;
            case "CMD_PLINE":
                return R.drawable.cad_cmd_draw_pline;
            case "CMD_COMMENT":
                return R.drawable.cad_cmd_draw_comment;
            case "CMD_DIVIDE":
                return R.drawable.cad_cmd_draw_divide;
            case "CMD_CIRCLE":
                return R.drawable.cad_cmd_draw_circle;
            case "CMD_ARC":
                return R.drawable.cad_cmd_draw_arc;
            case "CMD_RECTANG":
                return R.drawable.cad_cmd_draw_rect;
            case "CMD_ELLIPSE":
                return R.drawable.cad_cmd_draw_ellipse;
            case "CMD_TEXT":
                return R.drawable.cad_cmd_draw_text;
            case "CMD_FILLET":
                return R.drawable.cad_cmd_edit_vip_fillet;
            case "CMD_CHAMFER":
                return R.drawable.cad_cmd_edit_vip_bevel;
            case "CMD_OFFSET":
                return R.drawable.cad_cmd_edit_vip_offset;
            case "CMD_TRIM":
                return R.drawable.cad_cmd_edit_vip_trim;
            case "CMD_EXTEND":
                return R.drawable.cad_cmd_edit_vip_extend;
            // The measurement and dimension keys (CMD_MEASURE_*, CMD_DIM_*, CMD_AREA and
            // CMD_COORD) map to cad_cmd_measure_* drawables. So does MCV_DRAWING_PRECISION_SETTING
            // further down, the one key here without the CMD_ prefix.
            case "CMD_MEASURE_SCALE":
                return R.drawable.cad_cmd_measure_scale;
            case "CMD_MEASURE":
                return R.drawable.cad_cmd_measure_length;
            case "CMD_MEASURE_CONTINUE":
                return R.drawable.cad_cmd_measure_length_continue;
            case "CMD_MEASURE_LATERALAREA":
                return R.drawable.cad_cmd_measure_side_area;
            case "CMD_MEASURE_ENTITY":
                return R.drawable.cad_cmd_measure_entity;
            case "CMD_MEASURE_RESULT":
                return R.drawable.cad_cmd_measure_record;
            case "CMD_STATISTIC_MEASURE_RESULT":
                return R.drawable.cad_cmd_measure_record_count;
            case "CMD_DIM_ALIGNED":
                return R.drawable.cad_cmd_measure_dim_aligned;
            case "CMD_DIM_ANGULAR":
                return R.drawable.cad_cmd_measure_dim_angle;
            case "CMD_DIM_RADIUS":
                return R.drawable.cad_cmd_measure_dim_radius;
            case "CMD_DIM_DIAMETER":
                return R.drawable.cad_cmd_measure_dim_diameter;
            case "CMD_DIM_ARC":
                return R.drawable.cad_cmd_measure_dim_arc;
            case "CMD_DIM_ROTATED":
                return R.drawable.cad_cmd_measure_dim_rotated;
            case "CMD_AREA":
                return R.drawable.cad_cmd_measure_area;
            case "CMD_MEASURE_ANGLE":
                return R.drawable.cad_cmd_measure_angle;
            case "CMD_MEASURE_ARC":
                return R.drawable.cad_cmd_measure_arc;
            case "CMD_COORD": // 测量坐标
                return R.drawable.cad_cmd_measure_coords;
            // Layer keys map to cad_cmd_layer_* drawables.
            case "CMD_LAYER": // 图层
                return R.drawable.cad_cmd_layer_list;
            case "CMD_LAYERCREATE": // 创建图层
                return R.drawable.cad_cmd_layer_create;
            case "CMD_LAYOFF": // 关闭图层
                return R.drawable.cad_cmd_layer_close;
            case "CMD_LAYON": // 打开所有图层
                return R.drawable.cad_cmd_layer_open_all;
            case "CMD_LAYISO": // 关闭图层外
                return R.drawable.cad_cmd_layer_close_other;
            case "CMD_LAYERP": // 恢复为打开上次图层
                return R.drawable.cad_cmd_layer_previous;
            case "CMD_LAYMCUR": // 选择的图层置为当前图层
                return R.drawable.cad_cmd_layer_current;
            case "CMD_SKETCH": // 手绘草图
                return R.drawable.cad_cmd_draw_sketch;
            // Toolbox keys map to cad_cmd_toolbox_* drawables: CMD_VIEW_TAG, CMD_FIND, the
            // counting, copy, paste and insert commands, CMD_DIMCOORD and CMD_NOTE_FIND.
            case "CMD_VIEW_TAG":
                return R.drawable.cad_cmd_toolbox_view_tag;
            case "MCV_DRAWING_PRECISION_SETTING": // 设置精度
                return R.drawable.cad_cmd_measure_accuracy;
            case "CMD_FIND":
                return R.drawable.cad_cmd_toolbox_find;
            case "CMD_COUNTPATTERN": // 图形计数
                return R.drawable.cad_cmd_toolbox_graph;
            case "CMD_COUNTBLOCK": // 图块计数
                return R.drawable.cad_cmd_toolbox_block;
            case "CMD_TEXTINCREASE": // 文字续增
                return R.drawable.cad_cmd_toolbox_text_increase;
            case "CMD_DIMCOORD": // 圆点测量坐标
                return R.drawable.cad_cmd_toolbox_coord;
            case "CMD_COPYCLIP": // 复制命令
                return R.drawable.cad_cmd_toolbox_drawing_copy;
            case "CMD_PASTECLIP": // 粘贴命令
                return R.drawable.cad_cmd_toolbox_drawing_paste;
            case "CMD_INSERT": // 插入块
                return R.drawable.cad_cmd_toolbox_block_insert;
            // Every CMD_NOTE_* key except CMD_NOTE_FIND uses a cad_cmd_note_* drawable.
            case "CMD_NOTE_LINE": // 标注直线
                return R.drawable.cad_cmd_note_line;
            case "CMD_NOTE_RECT": // 标注矩形
                return R.drawable.cad_cmd_note_rect;
            case "CMD_NOTE_CLOUDLINE": // 标注云线
                return R.drawable.cad_cmd_note_cloudline;
            case "CMD_NOTE_ELLIPSE": // 标注椭圆
                return R.drawable.cad_cmd_note_ellipse;
            case "CMD_NOTE_VOICE": // 标注语音
                return R.drawable.cad_cmd_note_voice;
            case "CMD_NOTE_HANDLINE": // 标注手绘
                return R.drawable.cad_cmd_note_handline;
            case "CMD_NOTE_TEXT": // 标注文字
                return R.drawable.cad_cmd_note_text;
            case "CMD_NOTE_PICTURE": // 标注图片
                return R.drawable.cad_cmd_note_picture;
            case "CMD_NOTE_ARROW": // 标注箭头
                return R.drawable.cad_cmd_note_arrow;
            case "CMD_NOTE_LEADER": // 标注引出
                return R.drawable.cad_cmd_note_leader;
            case "CMD_NOTE_FIND": // 标注查找
                return R.drawable.cad_cmd_toolbox_note_find;
            case "CMD_SMARTPEN": // 智能笔
                return R.drawable.cad_cmd_draw_smartpen;
            case "CMD_CLOUD": // 多边形，云线
                return R.drawable.cad_cmd_draw_cloud;
            default:
                // Android never assigns 0 as a resource id, so 0 here signals no icon; both an
                // empty key and any unmatched key end here.
                return 0;
        }
    }

    public long getTime() {
        return time;
    }

    public boolean isPermanent() {
        return isPermanent;
    }

    /**
     * Stores null or empty as given; the change to "" happens only when the key is read.
     */
    public void setCommendKey(String commendKey) {
        this.commendKey = commendKey;
    }

    public void setFunctionPointId(String functionPointId) {
        this.functionPointId = functionPointId;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setPermanent(boolean isPermanent) {
        this.isPermanent = isPermanent;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints the stored iconRes field rather than the key-derived id, and leaves out
        // functionPointId and isPermanent.
        return "QuickCommendModel{" +
                "iconRes=" + iconRes +
                ", commendKey='" + commendKey + '\'' +
                ", time=" + time +
                '}';
    }
}
