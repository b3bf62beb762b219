/*
 * Binds the quick command bar entries of the CAD file screen into RecyclerView rows. Each item's
 * command key picks a view id and one of the hosting CADFilesActivity's click listeners, and items
 * with an empty key become plain transparent placeholders. A CMD_OPEN item works as a fold toggle:
 * clicking it flips isOpen and sets isClickedOpen, and the rebind that follows slides every row
 * except position 0 along X. Folding ends by showing tempList, which setOpenQuickCommend fills
 * with one model. Unfolding reloads the saved list for the mode given to setOpenFileMode. Long
 * clicks on keyed rows other than CMD_OPEN go to the callback registered with
 * setOnCommandItemLongClick, along with the position the row had when it was bound.
 */
package com.stone.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the fold state between binds, so one adapter instance must serve the whole bar. For any
 * keyed item other than CMD_OPEN, context must be a CADFilesActivity; otherwise the cast in
 * convert throws ClassCastException while binding.
 */
public class QuickCommendAdapter extends QuickAdapterRecyclerView<QuickCommendModel> {

    /**
     * 显示最大数量
     */
    public static int Max_Count = 8;
    /**
     * 排序
     */
    public static boolean SortTypeAsc = false;
    /**
     * The list shown once a fold finishes. getOpenQucikCommend returns this same object, so a
     * caller that changes it changes what the next completed fold displays. After
     * setOpenQuickCommend it holds exactly one model.
     */
    private final List<QuickCommendModel> tempList = new ArrayList<>();
    /**
     * Starts true, meaning expanded, and only the CMD_OPEN click handler flips it. It picks the
     * toggle's arrow and background, and whether a slide runs toward zero (unfold) or away from it
     * (fold).
     */
    private boolean isOpen = true;
    /**
     * Set by the CMD_OPEN click and cleared by a slide's end callback. While it is true, every
     * bind of a row past position 0 starts a slide, so rebinds that happen without a toggle click
     * stay still.
     */
    private boolean isClickedOpen = false;
    /**
     * Stays 0 until setOpenFileMode is called. It is only read when unfolding, to choose which
     * saved list AppSharedPreferences returns.
     */
    private int openFileMode;
    /**
     * May stay null. Long clicks are then still consumed by MyOnLongClickListener but reach no
     * callback.
     */
    private onCommandItemLongClickInterface mOnCommandItemLongClickInterface;

    /**
     * Every row is inflated from the single quick command layout, and the item list goes straight
     * to the base adapter without being copied here.
     */
    public QuickCommendAdapter(Context context, List<QuickCommendModel> list) {
        super(context, R.layout.cadfile_quickcommend_item, list);

    }

    /**
     * Binds in a fixed order: the common look, then a reset of id and handlers, then the fold or
     * unfold slide, then key-specific styling and wiring. The slide runs before the empty-key
     * return, so placeholder rows animate too.
     */
    @Override
    protected void convert(BaseAdapterHelperRecyclerView viewHolder, QuickCommendModel item) {
        viewHolder.setImageResource(R.id.iv_cad_cmd, item.getIconRes());
        viewHolder.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.selector_cad_quick_cmd_item);
        // The 5dp padding is the default for every row. The CMD_OPEN case later overwrites it with
        // 10dp in the same bind, so that case must keep running after this line.
        int padding = GCDeviceUtils.dip2px(5);
        viewHolder.getImageView(R.id.iv_cad_cmd).setPadding(padding, padding, padding, padding);
        // A recycled view may still carry a keyed item's id and handlers, so each bind starts from
        // the row as created: no id and the adapter's own click and long-click handlers.
        viewHolder.itemView.setId(View.NO_ID);
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.itemView.setOnLongClickListener(this);
        // The row at position 0 never slides; only the rows after it move. For a row at position
        // 3, unfolding calls the animation with -3 then 0, and folding with 0 then -3, so the
        // offset grows with the row's position.
        if (viewHolder.getAdapterPosition() != 0) {
            if (isClickedOpen) {
                if (isOpen) {
                    // Unfolding: the list has already been swapped for the saved one, and each row
                    // slides back from its offset. The first row whose slide ends clears
                    // isClickedOpen, and later callbacks just set it false again.
                    GCAnimationsUtils.startTranslationXAnimation(viewHolder.getView(R.id.iv_cad_cmd), -viewHolder.getAdapterPosition(),
                            0, new GCAnimationsUtils.AnimationListenerAdapter() {
                                @Override
                                public void onAnimationEnd() {
                                    isClickedOpen = false;
                                }
                            });
                } else {
                    // Folding: rows slide out first, and only when a slide ends is the content
                    // replaced with tempList. The flag is cleared before replaceAll, so rows bound
                    // for the new content do not start another slide.
                    GCAnimationsUtils.startTranslationXAnimation(viewHolder.getView(R.id.iv_cad_cmd), 0,
                            -viewHolder.getAdapterPosition(), new GCAnimationsUtils.AnimationListenerAdapter() {
                                @Override
                                public void onAnimationEnd() {
                                    isClickedOpen = false;
                                    replaceAll(tempList);
                                }
                            });
                }
            }

        }

        // An item without a command key is a transparent placeholder. It keeps the row as reset
        // above, with no id, tag, click or long-click handler of its own.
        if (TextUtils.isEmpty(item.getCommendKey())) {
            // The icon is set again, and the transparent background replaces the selector set at
            // the top of the bind.
            viewHolder.setImageResource(R.id.iv_cad_cmd, item.getIconRes());
            viewHolder.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.roundcorner_color_transparent);
            // Returning here skips permanent styling, the long-click listener and the whole key
            // switch, so a placeholder never gets a resource id, tag or activity listener.
            return;
        }
        // Permanent items differ only in background. They still get their long-click listener and
        // command wiring below.
        if (item.isPermanent()) {
            viewHolder.setImageResource(R.id.iv_cad_cmd, item.getIconRes());
            viewHolder.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.selector_cad_quick_cmd_item_permanent);
        }

        // The comparison ignores case, so any spelling of CMD_OPEN keeps the adapter's own
        // long-click handler set above. Every other key gets a listener that captures the adapter
        // position at this bind; moving the row later needs a rebind to refresh it.
        if (!item.getCommendKey().equalsIgnoreCase("CMD_OPEN"))
            viewHolder.itemView.setOnLongClickListener(new MyOnLongClickListener(viewHolder.getAdapterPosition()));

        // The string switch is case-sensitive, unlike the check above. For example, "cmd_open"
        // gets no listener there and matches no case here, leaving only the adapter's own
        // handlers. Each case follows the same three steps, and the id must be assigned first
        // because setTag and setOnClickListener both address the view by that id. A key not listed
        // here also keeps the reset state (no id, the adapter's own click handler), plus the
        // long-click listener.
        switch (item.getCommendKey()) {
            // Edit keys (chamfer, extend, fillet, trim, offset) share the activity's
            // myClickEditVIP listener; each row tells them apart only by the id set here.
            case "CMD_CHAMFER": {
                viewHolder.itemView.setId(R.id.buttonCmd_Edit_vip_chamfer);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickEditVIP);
                break;
            }
            // Coordinate dimensioning goes to myClickToolBox, not to the measure listener that the
            // other dimension keys use.
            case "CMD_DIMCOORD": {
                viewHolder.itemView.setId(R.id.buttonCmd_Edit_vip_CoordMark);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickToolBox);
                break;
            }
            case "CMD_EXTEND": {
                viewHolder.itemView.setId(R.id.buttonCmd_Edit_vip_extend);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickEditVIP);
                break;
            }
            case "CMD_FILLET": {
                viewHolder.itemView.setId(R.id.buttonCmd_Edit_vip_fillet);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickEditVIP);
                break;
            }
            case "CMD_TRIM": {
                viewHolder.itemView.setId(R.id.buttonCmd_Edit_vip_trim);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickEditVIP);
                break;
            }
            // Layer keys, from here through CMD_LAYER, all share myClickLayerMenus and differ only
            // in the id given to the row.
            case "CMD_LAYON": {
                viewHolder.itemView.setId(R.id.buttonCmd_Layer_open_all);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickLayerMenus);
                break;
            }
            case "CMD_LAYISO": {
                viewHolder.itemView.setId(R.id.buttonCmd_Layer_close_other);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickLayerMenus);
                break;
            }
            case "CMD_LAYOFF": {
                viewHolder.itemView.setId(R.id.buttonCmd_Layer_close);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickLayerMenus);
                break;
            }
            case "CMD_LAYERCREATE": {
                viewHolder.itemView.setId(R.id.buttonCmd_Layer_create);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickLayerMenus);
                break;
            }
            case "CMD_LAYMCUR": {
                viewHolder.itemView.setId(R.id.buttonCmd_Layer_current);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickLayerMenus);
                break;
            }
            case "CMD_LAYERP": {
                viewHolder.itemView.setId(R.id.buttonCmd_Layer_previous);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickLayerMenus);
                break;
            }
            case "CMD_LAYER": {
                viewHolder.itemView.setId(R.id.buttonCmd_Layer_list);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickLayerMenus);
                break;
            }
            case "CMD_OFFSET": {
                viewHolder.itemView.setId(R.id.buttonCmd_Edit_vip_offset);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickEditVIP);
                break;
            }
            // Drawing keys, from here through CMD_CLOUD, share myClickDraw; each case differs only
            // in its resource id.
            case "CMD_ARC": {
                viewHolder.itemView.setId(R.id.buttonCmd_arc);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_CIRCLE": {
                viewHolder.itemView.setId(R.id.buttonCmd_circle);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_LINE": {
                viewHolder.itemView.setId(R.id.buttonCmd_line);//作用：1、绘制直线
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_SMARTPEN": {
                viewHolder.itemView.setId(R.id.buttonCmd_smartpen);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_TEXT": {
                viewHolder.itemView.setId(R.id.buttonCmd_text);//作用：1、文字标注
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_COMMENT": {
                viewHolder.itemView.setId(R.id.buttonCmd_comment);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_PLINE": {
                viewHolder.itemView.setId(R.id.buttonCmd_pline);//作用：1、多段线画图
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_RECTANG": {
                viewHolder.itemView.setId(R.id.buttonCmd_rect);//作用：1、轻巧画矩形
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_ELLIPSE": {
                viewHolder.itemView.setId(R.id.buttonCmd_ellipse);//作用：1、椭圆画图
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_DIVIDE": {
                viewHolder.itemView.setId(R.id.buttonCmd_divide);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_SKETCH": {
                viewHolder.itemView.setId(R.id.buttonCmd_sketch);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            case "CMD_CLOUD": {
                viewHolder.itemView.setId(R.id.buttonCmd_cloud);//作用：1、徒手云线
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickDraw);
                break;
            }
            // Measuring keys, from here through CMD_MEASURE_ARC, share myClickMeasure. This
            // includes the precision setting and the dimension keys, whose key is not prefixed
            // with CMD_MEASURE.
            case "CMD_MEASURE": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_lenth);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_MEASURE_CONTINUE": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_lenth_continue);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_AREA": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_area);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_MEASURE_LATERALAREA": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_Side_area);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_STATISTIC_MEASURE_RESULT": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_record_Count);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_MEASURE_ENTITY": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_entity);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_MEASURE_ANGLE": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_angle);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "MCV_DRAWING_PRECISION_SETTING": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_accuracy);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_DIM_ALIGNED": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_dim_aligned);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_DIM_ROTATED": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_dim_rotated);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_DIM_RADIUS": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_dim_radius);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_DIM_ANGULAR": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_dim_angle);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_DIM_DIAMETER": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_dim_diameter);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_DIM_ARC": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_dim_arc);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_MEASURE_RESULT": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_record);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_MEASURE_SCALE": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_scale);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_MEASURE_ARC":{
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_arc);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            // The toggle gets no id and no tag. Its arrow and its blue or black background are the
            // only visible sign of isOpen, and they are redrawn on each bind.
            case "CMD_OPEN": {
                if (isOpen) {
                    viewHolder.setImageResource(R.id.iv_cad_cmd, R.drawable.selector_arrow_left);
                    viewHolder.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.oval_background_blue);
                } else {
                    viewHolder.setImageResource(R.id.iv_cad_cmd, R.drawable.selector_arrow_right);
                    viewHolder.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.oval_background_black);
                }
                // The padding variable is reused, replacing the 5dp default applied at the top of
                // this bind for this row only.
                padding = GCDeviceUtils.dip2px(10);
                viewHolder.getImageView(R.id.iv_cad_cmd).setPadding(padding, padding, padding, padding);

                // toggles folding / unfolding of the quick command bar
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag must be set before the data changes, because the rebinds those
                        // changes cause are what start the slides.
                        isClickedOpen = true;
                        if (isOpen) {
                            // Folding does not change the data yet. notifyDataSetChanged rebinds
                            // the current rows so they can slide out, and the swap to tempList
                            // happens in the slide's end callback.
                            isOpen = false;
                            notifyDataSetChanged();
                            // The event string is passed as written, along with the state change.
                            JNIMethodCall.setUmengDataAnalysis("CMD_QUICK_COMMAND_UNFOLD");
                        } else {
                            isOpen = true;
                            // Unfolding swaps the data at once for the saved list of the current
                            // openFileMode. The resulting rebinds slide those rows from their
                            // offsets back to 0.
                            replaceAll(AppSharedPreferences.getInstance().getQuickCommendListShowData(openFileMode, context));
                            JNIMethodCall.setUmengDataAnalysis("CMD_QUICK_COMMAND_FOLD");
                        }

                    }

                });
                break;
            }
            case "CMD_COORD": {
                viewHolder.itemView.setId(R.id.buttonCmd_Measure_coords);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickMeasure);
                break;
            }
            case "CMD_FIND": {
                viewHolder.itemView.setId(R.id.buttonCmd_find_replace);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickToolBox);
                break;
            }
            case "CMD_COPYCLIP": {
                viewHolder.itemView.setId(R.id.buttonCmd_CrossDrawing_Copy);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickToolBox);
                break;
            }
            case "CMD_COUNTBLOCK": {
                viewHolder.itemView.setId(R.id.buttonCmd_Edit_vip_BlockCount);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickToolBox);
                break;
            }
            case "CMD_COUNTPATTERN": {
                viewHolder.itemView.setId(R.id.buttonCmd_Graph_vip_Search);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickToolBox);
                break;
            }
            case "CMD_INSERT": {
                viewHolder.itemView.setId(R.id.buttonCmd_Edit_vip_BlockInsert);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickToolBox);
                break;
            }
            case "CMD_NOTE_FIND": {
                viewHolder.itemView.setId(R.id.buttonCmd_Note_Find);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickToolBox);
                break;
            }
            case "CMD_PASTECLIP": {
                viewHolder.itemView.setId(R.id.buttonCmd_CrossDrawing_Paste);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickToolBox);
                break;
            }
            case "CMD_TEXTINCREASE": {
                viewHolder.itemView.setId(R.id.buttonCmd_Text_Increase);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickToolBox);
                break;
            }
            case "CMD_NOTE_LEADER": {
                viewHolder.itemView.setId(R.id.viewShowCmd_note_leader);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickNoteMenus);
                break;
            }
            case "CMD_NOTE_HANDLINE": {
                viewHolder.itemView.setId(R.id.viewShowCmd_note_handline);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickNoteMenus);
                break;
            }
            case "CMD_NOTE_CLOUDLINE": {
                viewHolder.itemView.setId(R.id.viewShowCmd_note_cloudline);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickNoteMenus);
                break;
            }
            case "CMD_NOTE_LINE": {
                viewHolder.itemView.setId(R.id.viewShowCmd_note_line);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickNoteMenus);
                break;
            }
            case "CMD_NOTE_RECT": {
                viewHolder.itemView.setId(R.id.viewShowCmd_note_rect);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickNoteMenus);
                break;
            }
            case "CMD_NOTE_TEXT": {
                viewHolder.itemView.setId(R.id.viewShowCmd_note_text);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickNoteMenus);
                break;
            }
            case "CMD_NOTE_ELLIPSE": {
                viewHolder.itemView.setId(R.id.viewShowCmd_note_ellipse);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickNoteMenus);
                break;
            }
            case "CMD_NOTE_PICTURE": {
                viewHolder.itemView.setId(R.id.viewShowCmd_note_picture);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickNoteMenus);
                break;
            }
            case "CMD_NOTE_ARROW": {
                viewHolder.itemView.setId(R.id.viewShowCmd_note_arrow);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickNoteMenus);
                break;
            }
            case "CMD_NOTE_VOICE": {
                viewHolder.itemView.setId(R.id.viewShowCmd_note_voice);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickNoteMenus);
                break;
            }

            case "CMD_VIEW_TAG": {
                viewHolder.itemView.setId(R.id.buttonCmd_View_Tag);
                viewHolder.setTag(viewHolder.itemView.getId(), item);
                viewHolder.setOnClickListener(viewHolder.itemView.getId(), ((CADFilesActivity) context).myClickToolBox);
                break;
            }
        }
    }

    /**
     * Returns the internal list itself, not a copy, so edits by the caller affect what the next
     * fold shows.
     */
    public List<QuickCommendModel> getOpenQucikCommend() {
        return tempList;
    }

    /**
     * True while the bar is expanded. The value changes at the moment of the toggle click, before
     * any slide has finished.
     */
    public boolean getOpenStatus() {
        return isOpen;
    }

    /**
     * Clearing first means tempList always holds exactly one entry afterwards, even when model is
     * null. A fold then shows just that one item.
     */
    public void setOpenQuickCommend(QuickCommendModel model) {
        tempList.clear();
        tempList.add(model);
    }

    /**
     * Only used when the toggle unfolds the bar. Set it before that click, or the saved list for
     * mode 0 is loaded.
     */
    public void setOpenFileMode(int openFileMode) {
        this.openFileMode = openFileMode;
    }

    /**
     * Each keyed row gets a new instance per bind, carrying the adapter position at that moment
     * rather than looking it up when clicked.
     */
    public class MyOnLongClickListener implements View.OnLongClickListener {
        private final int intPosition;

        /**
         * Without an argument, the listener reports position 0.
         */
        public MyOnLongClickListener() {
            this(0);
        }

        public MyOnLongClickListener(int intPosition) {
            this.intPosition = intPosition;
        }

        /**
         * Returns true even when no callback is registered, so the long click counts as handled
         * and Android does not pass it on as unhandled.
         */
        @Override
        public boolean onLongClick(View v) {
            if (mOnCommandItemLongClickInterface != null) {
                mOnCommandItemLongClickInterface.onCommandItemLongClick(v, intPosition);
            }
            return true;
        }
    }

    /**
     * Replaces any earlier callback. Passing null turns off reporting, but long clicks are still
     * consumed.
     */
    public void setOnCommandItemLongClick(onCommandItemLongClickInterface mOnCommandItemLongClickInterface) {
        this.mOnCommandItemLongClickInterface = mOnCommandItemLongClickInterface;
    }

    /**
     * Receives the row's view and the position captured when that row was last bound.
     */
    public interface onCommandItemLongClickInterface {
        void onCommandItemLongClick(View view, int position);
    }

}
