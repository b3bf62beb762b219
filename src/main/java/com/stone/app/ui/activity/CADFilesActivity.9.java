package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.MikyouCommonDialog;

/**
 * Also receives soft keyboard changes through GCInputKeyBoardUtils.
 */
public class CADFilesActivity extends BaseActivity  implements
        GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    /**
     * Used to build the view tag dialog and its strings, so it must be set before
     * checkViewTagUseableByTempFile runs.
     */
    private Context mContext;
    /**
     * Path of the open drawing, which decides whether the file lies in the app's temp folder.
     */
    public String m_OpenFilePath_Current = "";

    // Shows or hides each measure tool by its function point and returns how many are shown
    private int checkToolsMeasure(){
        try {
            int shows = 0;

            // Each tool has a command view and a padding view that are shown or hidden together,
            // so spacing in the toolbar follows the visible tools.
            if(checkFunctionPointShow("mcv_drawing_measure_distance")){
                findViewById(R.id.viewShowCmd_Measure_lenth).setVisibility(View.VISIBLE);
                findViewById(R.id.buttonCmd_Measure_lenth_padding).setVisibility(View.VISIBLE);
                shows++;
                // The free check runs only for a shown tool. The VIP mark is swapped for the null
                // mark when the tool is free; otherwise it is left as it was.
                if(checkFunctionPointShowFree("mcv_drawing_measure_distance")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_lenth)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_lenth).setVisibility(View.GONE);
                findViewById(R.id.buttonCmd_Measure_lenth_padding).setVisibility(View.GONE);
            }

            // Unlike the first tool, the counter is bumped before the views change, which makes no
            // difference to the result.
            if(checkFunctionPointShow("mcv_drawing_measure_continue")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_lenth_continue).setVisibility(View.VISIBLE);
                findViewById(R.id.buttonCmd_Measure_lenth_continue_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_measure_continue")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_lenth_continue)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_lenth_continue).setVisibility(View.GONE);
                findViewById(R.id.buttonCmd_Measure_lenth_continue_padding).setVisibility(View.GONE);
            }

            if(checkFunctionPointShow("mcv_drawing_measure_area")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_area).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Measure_area_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_measure_area")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_area)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_area).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Measure_area_padding).setVisibility(View.GONE);
            }

            if(checkFunctionPointShow("mcv_drawing_measure_lateral_area")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_Side_area).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Measure_Side_area_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_measure_lateral_area")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_Side_area)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_Side_area).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Measure_Side_area_padding).setVisibility(View.GONE);
            }

            if(checkFunctionPointShow("mcv_drawing_measure_id_point")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_coords).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Measure_coords_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_measure_id_point")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_coords)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_coords).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Measure_coords_padding).setVisibility(View.GONE);
            }

            if(checkFunctionPointShow("mcv_drawing_measure_arc")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_arc).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Measure_arc_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_measure_arc")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_arc)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_arc).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Measure_arc_padding).setVisibility(View.GONE);
            }

            if(checkFunctionPointShow("mcv_drawing_measure_entity")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_entity).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Measure_entity_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_measure_entity")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_entity)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_entity).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Measure_entity_padding).setVisibility(View.GONE);
            }

            if(checkFunctionPointShow("mcv_drawing_measure_angle")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_angle).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Measure_angle_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_measure_angle")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_angle)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_angle).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Measure_angle_padding).setVisibility(View.GONE);
            }

            if(checkFunctionPointShow("mcv_drawing_measure_scale")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_scale).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Measure_scale_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_measure_scale")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_scale)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_scale).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Measure_scale_padding).setVisibility(View.GONE);
            }

            if(checkFunctionPointShow("mcv_drawing_measure_result")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_record).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Measure_record_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_measure_result")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_record)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_record).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Measure_record_padding).setVisibility(View.GONE);
            }

            if(checkFunctionPointShow("mcv_drawing_measure_mark_statistic")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_record_Count).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Measure_record_Count_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_measure_mark_statistic")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_record_Count)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_record_Count).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Measure_record_Count_padding).setVisibility(View.GONE);
            }

            // The precision setting counts toward shows like any measure tool, so it alone keeps
            // the measure buttons visible.
            if(checkFunctionPointShow("mcv_drawing_precision_setting")){
                shows++;
                findViewById(R.id.viewShowCmd_Measure_accuracy).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Measure_accuracy_padding).setVisibility(View.VISIBLE);
                if(checkFunctionPointShowFree("mcv_drawing_precision_setting")){
                    ((ImageView)findViewById(R.id.imageViewVIP_Measure_accuracy)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Measure_accuracy).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Measure_accuracy_padding).setVisibility(View.GONE);
            }

            // The measure buttons depend on the count alone: if at least one tool below is shown,
            // both the measure and new-measure buttons appear. Example: if only the precision
            // setting passes, shows is 1 and both buttons stay visible.
            if(shows>0){
                findViewById(R.id.imageButtonCmd_measure).setVisibility(View.VISIBLE);
                findViewById(R.id.imageButtonCmd_measure_padding).setVisibility(View.VISIBLE);

                findViewById(R.id.imageButtonCmd_new_measure).setVisibility(View.VISIBLE);
                findViewById(R.id.imageButtonCmd_new_measure_padding).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.imageButtonCmd_measure).setVisibility(View.GONE);
                findViewById(R.id.imageButtonCmd_measure_padding).setVisibility(View.GONE);

                findViewById(R.id.imageButtonCmd_new_measure).setVisibility(View.GONE);
                findViewById(R.id.imageButtonCmd_new_measure_padding).setVisibility(View.GONE);
            }

            // The returned count is between 0 and 12, one for each function point checked above.
            return shows;
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    // Files in the app's temp folder must be saved elsewhere before view tags can be used
    private boolean checkViewTagUseableByTempFile(){
        String fileParent = GCFileUtils.getFilePathOfParent(m_OpenFilePath_Current);
        // The parent folder is compared by prefix, so files in any subfolder of the temp path are
        // also treated as temp files.
        if(!fileParent.startsWith(ApplicationStone.getInstance().getAppTempPath())){
            return true;
        }

        // This method returns false right after showing the dialog and never waits for the user's
        // choice, so the caller must not proceed with view tags either way.
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.cad_cmd_toolbox_view_tag_tips), "",
                mContext.getString(R.string.save),
                mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // Only the save choice leads anywhere; the view tag action is not resumed from
                // here.
                showDialogSaveAs();
            }

        });

        // The dialog is kept in the shared field before it is shown.
        m_MikyouCommonDialog_Public_Current.showDialog();
        return false;
    }


}
