/*
 * Holds the string keys for commands and actions that the CAD screen defines locally, grouped into
 * drawing-edit actions (MCV_*) and drawing, measuring, annotation and dimension commands (CMD_*).
 * Every value is the same text as its constant name, so a command can be compared or logged as
 * that literal. The class is final and has only static constants, so it is only read, never
 * extended or changed.
 */
package com.stone.app.ui.activity;

/**
 * desc： CAD 界面本地定义的一些命令、Key 写到这里
 *
 */
public final class CADFilesActivity_CommandKey {

    // ---------------------------------------------------------------------------------------------

    public static final String MCV_DRAWING_MODIFY_COPY = "MCV_DRAWING_MODIFY_COPY"; // 复制
    /**
     * The MCV_DRAWING_MODIFY_* values act on entities already present in the drawing. Changing any
     * value breaks every comparison against the old literal, because callers match these strings
     * with equals rather than by reference.
     */
    public static final String MCV_DRAWING_MODIFY_MOVE = "MCV_DRAWING_MODIFY_MOVE"; // 移动
    public static final String MCV_DRAWING_MODIFY_ROTATE = "MCV_DRAWING_MODIFY_ROTATE"; // 旋转
    public static final String MCV_DRAWING_MODIFY_MIRROR = "MCV_DRAWING_MODIFY_MIRROR"; // 镜像
    public static final String MCV_DRAWING_MODIFY_SCALE = "MCV_DRAWING_MODIFY_SCALE"; // 缩放
    public static final String MCV_DRAWING_MODIFY_DELETE = "MCV_DRAWING_MODIFY_DELETE"; // 删除
    public static final String MCV_DRAWING_MODIFY_EXPLODE = "MCV_DRAWING_MODIFY_EXPLODE"; // 炸开

    /**
     * Unlike the geometric edits above, these keys change a property of the entity (layer, colour,
     * linetype, block, text, text height) and leave its position alone.
     */
    public static final String MCV_DRAWING_MODIFY_EDIT_LAYER = "MCV_DRAWING_MODIFY_EDIT_LAYER"; // 编辑实体的图层
    public static final String MCV_DRAWING_MODIFY_EDIT_COLOR = "MCV_DRAWING_MODIFY_EDIT_COLOR"; // 编辑实体的颜色
    public static final String MCV_DRAWING_MODIFY_EDIT_LINETYPE = "MCV_DRAWING_MODIFY_EDIT_LINETYPE"; // 编辑实体的线型
    public static final String MCV_DRAWING_MODIFY_EDIT_BLOCK = "MCV_DRAWING_MODIFY_EDIT_BLOCK"; // 编辑块
    public static final String MCV_DRAWING_MODIFY_EDIT_TEXT = "MCV_DRAWING_MODIFY_EDIT_TEXT"; // 编辑文字
    public static final String MCV_DRAWING_MODIFY_EDIT_TEXT_HEIGHT = "MCV_DRAWING_MODIFY_EDIT_TEXT_HEIGHT"; // 编辑文字高度


    /**
     * The two block keys form a pair: NEW creates the block, and NEW_TO is the next step, where
     * the insertion point is picked.
     */
    public static final String MCV_DRAWING_BLOCK_NEW = "MCV_DRAWING_BLOCK_NEW"; // 创建块
    public static final String MCV_DRAWING_BLOCK_NEW_TO = "MCV_DRAWING_BLOCK_NEW_TO"; // 选择块定插入点

    /**
     * Controls how many decimal places point coordinates show, judging by its comment; the value
     * is a plain key like the others.
     */
    public static final String MCV_DRAWING_PRECISION_SETTING = "MCV_DRAWING_PRECISION_SETTING"; // 点坐标小数点位置


    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------


    public static final String CMD_LINE = "CMD_LINE";  //绘图- 直线
    /**
     * The CMD_* group starts here and follows the same rule that each value equals its name, so a
     * new command needs a unique string or it will collide with an existing key.
     */
    public static final String CMD_ARC = "CMD_ARC";  //绘图- 弧
    public static final String CMD_CIRCLE = "CMD_CIRCLE";  //绘图- 圆
    public static final String CMD_PLINE = "CMD_PLINE";  //绘图- 多段线
    public static final String CMD_ELLIPSE = "CMD_ELLIPSE";  //绘图- 椭圆
    public static final String CMD_COUNTPATTERN = "CMD_COUNTPATTERN";  //绘图- 图案填充
    public static final String CMD_RECTANG = "CMD_RECTANG";  //绘图- 矩形
    public static final String CMD_SKETCH = "CMD_SKETCH";
    public static final String CMD_COUNTBLOCK = "CMD_COUNTBLOCK";  //绘图- 块组
    public static final String CMD_TEXT = "CMD_TEXT";  //绘图- 单行文字
    public static final String CMD_COMMENT = "CMD_COMMENT";
    public static final String CMD_QDIM = "CMD_QDIM";
    public static final String CMD_CHAMFER = "CMD_CHAMFER";  //绘图- 倒角
    public static final String CMD_FILLET = "CMD_FILLET";  //绘图- 倒圆
    public static final String CMD_TRIM = "CMD_TRIM";  //绘图修改- 修改- 修剪
    public static final String CMD_OFFSET = "CMD_OFFSET";  //绘图修改- 修改- 偏移
    public static final String CMD_EXTEND = "CMD_EXTEND";  //绘图修改- 修改- 延伸

    /**
     * The constants from here to CMD_STATISTIC_MEASURE_RESULT have no inline comment; their names
     * are the only description the code gives.
     */
    public static final String CMD_DIMCOORD = "CMD_DIMCOORD";
    public static final String CMD_COORD = "CMD_COORD";
    public static final String CMD_LAYOFF = "CMD_LAYOFF";
    public static final String CMD_LAYON = "CMD_LAYON";
    public static final String CMD_LAYISO = "CMD_LAYISO";
    public static final String CMD_LAYMCUR = "CMD_LAYMCUR";
    public static final String CMD_LAYERP = "CMD_LAYERP";
    public static final String CMD_LAYER = "CMD_LAYER";
    public static final String CMD_DIVIDE = "CMD_DIVIDE";
    public static final String CMD_MEASURE = "CMD_MEASURE";
    public static final String CMD_AREA = "CMD_AREA";
    /**
     * The only block-related CMD_ key; the block keys in the MCV_ group above are separate
     * strings.
     */
    public static final String CMD_INSERT = "CMD_INSERT";                // 块 -插入块
    public static final String CMD_VIEW_TAG = "CMD_VIEW_TAG";
    public static final String CMD_LAYERCREATE = "CMD_LAYERCREATE";
    public static final String CMD_STATISTIC_MEASURE_RESULT = "CMD_STATISTIC_MEASURE_RESULT";

    /**
     * Measuring keys continue below, split under the distance and angle headings, with arc length
     * and area included under distance.
     */
    public static final String CMD_MEASURE_ENTITY = "CMD_MEASURE_ENTITY";

    /**
     * 距离测量
     */
    public static final String CMD_MEASURE_ARC = "CMD_MEASURE_ARC";   // 弧长测量
    public static final String CMD_MEASURE_TOTAL_LENGTH = "CMD_MEASURE_TOTAL_LENGTH";
    public static final String CMD_MEASURE_SCALE = "CMD_MEASURE_SCALE";
    public static final String CMD_MEASURE_RESULT = "CMD_MEASURE_RESULT";
    public static final String CMD_MEASURE_CONTINUE = "CMD_MEASURE_CONTINUE";
    public static final String CMD_MEASURE_LATERALAREA = "CMD_MEASURE_LATERALAREA";   // 面积测量

    /**
     * 角度测量
     */
    public static final String CMD_MEASURE_ANGLE = "CMD_MEASURE_ANGLE";   // 角度测量


    /**
     * Annotation keys follow; almost all share the CMD_NOTE_ prefix, and CMD_SMARTPEN is the
     * exception.
     */
    public static final String CMD_SMARTPEN = "CMD_SMARTPEN";  //智能识别
    public static final String CMD_NOTE_TEXT = "CMD_NOTE_TEXT";  //文字批注
    public static final String CMD_NOTE_VOICE = "CMD_NOTE_VOICE";  //语音批注

    /**
     * These shape annotations sit next to the media annotations (picture, video) in the same
     * CMD_NOTE_ namespace, so every key must stay distinct across both kinds.
     */
    public static final String CMD_NOTE_RECT = "CMD_NOTE_RECT";  //矩形批注
    public static final String CMD_NOTE_ELLIPSE = "CMD_NOTE_ELLIPSE";  //椭圆批注
    public static final String CMD_NOTE_INCREASE = "CMD_NOTE_INCREASE";  //矩形批注增减模式
    public static final String CMD_NOTE_LINE = "CMD_NOTE_LINE";  //直线批注
    public static final String CMD_NOTE_PICTURE = "CMD_NOTE_PICTURE";  //图片批注
    public static final String CMD_NOTE_VIDEO = "CMD_NOTE_VIDEO";  //视频批注

    /**
     * CMD_NOTE_FIND opens the annotation manager rather than drawing anything, even though it uses
     * the same prefix as the drawing annotation keys.
     */
    public static final String CMD_NOTE_ARROW = "CMD_NOTE_ARROW";  //箭头批注
    public static final String CMD_NOTE_FIND = "CMD_NOTE_FIND";  //批注管理器
    public static final String CMD_NOTE_CLOUDLINE = "CMD_NOTE_CLOUDLINE";  //云线批注
    public static final String CMD_NOTE_LEADER = "CMD_NOTE_LEADER";  //真引线批注
    public static final String CMD_NOTE_HANDLINE = "CMD_NOTE_HANDLINE";  //手绘线批注
    /**
     * Clipboard copy and paste keys; they are separate from MCV_DRAWING_MODIFY_COPY, which copies
     * entities inside the drawing.
     */
    public static final String CMD_COPYCLIP = "CMD_COPYCLIP";  // Copy
    public static final String CMD_PASTECLIP = "CMD_PASTECLIP";  // Paste

    /**
     * Dimension keys use the CMD_DIM_ prefix, and CMD_DIM_ARC_3POINTS is distinct from
     * CMD_DIM_ARC, so the two arc-length modes never match each other.
     */
    public static final String CMD_DIM_ALIGNED = "CMD_DIM_ALIGNED";  //对齐标注
    public static final String CMD_DIM_ANGULAR = "CMD_DIM_ANGULAR";  //角度标注
    public static final String CMD_DIM_ARC_3POINTS = "CMD_DIM_ARC_3POINTS";// 三点弧长标注
    public static final String CMD_DIM_ARC = "CMD_DIM_ARC";  //弧长标注
    public static final String CMD_DIM_DIAMETER = "CMD_DIM_DIAMETER";  //直径标注
    public static final String CMD_DIM_RADIUS = "CMD_DIM_RADIUS";  //半径标注
    public static final String CMD_DIM_ROTATED = "CMD_DIM_ROTATED";  //旋转标注
    /**
     * CMD_CLOUD is a separate key from the annotation key CMD_NOTE_CLOUDLINE, so the two never
     * match each other.
     */
    public static final String CMD_TEXTINCREASE = "CMD_TEXTINCREASE";  //增加文字
    public static final String CMD_CLOUD = "CMD_CLOUD";//云线
    public static final String CMD_FIND = "CMD_FIND";//查找

}
