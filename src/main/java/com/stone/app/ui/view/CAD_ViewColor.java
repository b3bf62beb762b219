/*
 * Builds and shows a centered XPopup dialog for picking a drawing color by index. The user can
 * pick from a seven-column grid of preset swatches, press the ByLayer and ByBlock buttons, or type
 * into a text field. Grid taps and buttons write their value into the field, and a TextWatcher on
 * that field checks every change and repaints the preview swatch from color data fetched through
 * the application's JNI bridge. Two one-element arrays captured by the listeners hold the shared
 * state: whether the current text is acceptable, and the last stored index. Cancel reports a
 * cancel and closes, while OK reads the field once more, reports to a ColorSelectResultListener
 * and closes only if the text passed validation.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.rensabex.ColorData;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.ColorModel;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only the context; each showColorDialog call builds a new popup with its own state, so one
 * instance can open several dialogs in turn.
 */
public class CAD_ViewColor {

    /**
     * Keywords accepted in the input field besides numbers; the field text is compared
     * case-sensitively against them, and they map to indices 0 and 256.
     */
    private static final String BY_BLOCK = "ByBlock";
    private static final String BY_LAYER = "ByLayer";

    /**
     * Used to build the popup, the grid layout manager and the adapter, and to hide the soft
     * keyboard.
     */
    private final Context mContext;

    /**
     * Receives the chosen color index when OK is accepted, or a plain cancel. A dialog opened for
     * mixed text colors reports -1 when OK is pressed with no other color chosen.
     */
    public interface ColorSelectResultListener {

        /**
         * The OK handler passes a typed or picked index from 1 to 255, 0 for ByBlock, 256 for
         * ByLayer, or -1.
         */
        void onOk(int currentIndex);

        /**
         * Called only by the Cancel button, before the dialog is dismissed; OK never calls it,
         * even when it reports nothing.
         */
        void onCancel();
    }


    public CAD_ViewColor(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the preview visible: black is shown as white on a dark background, white as black on a light one.
     */
    private void changeColor(ColorData colorData, ShapeTextView viewColor) {
        // Only overrides the fill for black or white; other colors keep the caller's earlier fill,
        // so callers paint the preview from the color data first and call this afterwards.
        if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
            if (colorData.isBlack()) {
                viewColor.getShapeDrawableBuilder().setSolidColor(Color.rgb(255, 255, 255)).intoBackground();
            }
        } else {
            if (colorData.isWhite()) {
                viewColor.getShapeDrawableBuilder().setSolidColor(Color.rgb(0, 0, 0)).intoBackground();
            }
        }
    }

    /**
     * Returns a new list of 28 presets on each call, which fills the seven-column grid as four
     * rows of six hues plus a neutral. Each entry pairs the color index, which is what gets
     * reported, with a hex string used only to paint the swatch.
     */
    private List<ColorModel> getColorModelList() {
        List<ColorModel> listData = new ArrayList<>();

        listData.add(new ColorModel(1, "#FF0000"));
        listData.add(new ColorModel(2, "#FFFF02"));
        listData.add(new ColorModel(3, "#00FF00"));
        listData.add(new ColorModel(4, "#01FFFF"));
        listData.add(new ColorModel(5, "#0000FF"));
        listData.add(new ColorModel(6, "#FF00FF"));


        // The swatch for index 7 is white when the background color is 0 and black otherwise, the
        // same split changeColor uses.
        if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
            listData.add(new ColorModel(7, "#FFFFFF"));
        } else {
            listData.add(new ColorModel(7, "#000000"));
        }

        // Rows two to four give each hue a lighter or darker shade: for red the indices go 1, 11,
        // 13, 15, and the last column holds the grays 254, 253 and 252.
        listData.add(new ColorModel(11, "#FF7F7F"));
        listData.add(new ColorModel(51, "#FFFF7F"));
        listData.add(new ColorModel(91, "#7FFF7F"));
        listData.add(new ColorModel(131, "#7EFFFF"));
        listData.add(new ColorModel(171, "#7F7FFF"));
        listData.add(new ColorModel(211, "#FF7FFF"));
        listData.add(new ColorModel(254, "#CCCCCC"));

        listData.add(new ColorModel(13, "#A65252"));
        listData.add(new ColorModel(53, "#A5A552"));
        listData.add(new ColorModel(93, "#52A552"));
        listData.add(new ColorModel(133, "#52A5A5"));
        listData.add(new ColorModel(173, "#5252A5"));
        listData.add(new ColorModel(213, "#A552A5"));
        listData.add(new ColorModel(253, "#999999"));

        listData.add(new ColorModel(15, "#7F403F"));
        listData.add(new ColorModel(55, "#7F7F3F"));
        listData.add(new ColorModel(95, "#3F7F3F"));
        listData.add(new ColorModel(135, "#3F7F7F"));
        listData.add(new ColorModel(175, "#3F3F7F"));
        listData.add(new ColorModel(215, "#7F3F7F"));
        listData.add(new ColorModel(252, "#656565"));

        return listData;
    }


    /**
     * Shows the dialog and returns the popup so the caller can dismiss it. isHasLayerAndBlock
     * shows the ByLayer/ByBlock row. isTextColorMore together with colorIndex -1 opens the dialog
     * in the mixed state and lets OK report -1. Otherwise colorIndex is resolved through the JNI
     * getColor call to fill the field and the preview.
     */
    public BasePopupView showColorDialog(boolean isHasLayerAndBlock, boolean isTextColorMore, int colorIndex, ColorSelectResultListener listener) {

        // Back presses and outside touches are disabled, so the dialog closes only through Cancel,
        // a valid OK or a configuration change; the field is not focused automatically when the
        // dialog shows.
        BasePopupView basePopupView = new XPopup.Builder(mContext)
                .autoFocusEditText(false)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CenterPopupView(mContext) {
                    // Picks the portrait or landscape layout from the orientation at creation
                    // time; both layouts are expected to contain every view id looked up in
                    // onCreate.
                    @Override
                    protected int getImplLayoutId() {
                        boolean isScreenOriatationPortrait = GCDeviceUtils.isScreenOriatationPortrait(ApplicationStone.getInstance());
                        return isScreenOriatationPortrait ? R.layout.cadmain_popupwindow_color : R.layout.cadmain_popupwindow_color_land;
                    }

                    // The layout was chosen once for the old orientation, so on any configuration
                    // change the dialog dismisses itself; no listener callback is made in that
                    // case.
                    @Override
                    protected void onConfigurationChanged(Configuration newConfig) {
                        super.onConfigurationChanged(newConfig);
                        dismiss();
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        // One-element arrays let the anonymous listeners below change these
                        // values, because captured locals must be effectively final. isValid
                        // starts true so that an unchanged opening text is accepted.
                        final boolean[] isValid = {true};

                        TextView viewBuylayerTextView = findViewById(R.id.viewBylayer);
                        TextView viewByblockTextView = findViewById(R.id.viewByblock);

                        ShapeTextView viewColorResult = findViewById(R.id.viewColorResult);
                        EditText mViewInputColor = findViewById(R.id.viewInputColor);
                        RecyclerView mViewRecyclerViewColor = findViewById(R.id.viewRecyclerViewColor);

                        LinearLayout linearlayoutLayerAndBlock = findViewById(R.id.linearlayoutLayerAndBlock);

                        if (isHasLayerAndBlock) {
                            linearlayoutLayerAndBlock.setVisibility(View.VISIBLE);
                        } else {
                            linearlayoutLayerAndBlock.setVisibility(View.GONE);
                        }

                        // Last stored index; it defaults to 0 and stays 0 when the dialog opens in
                        // the mixed state, where OK reports -1 through a separate branch.
                        int[] finalCurrentIndexArray = new int[1];
                        if (isTextColorMore && colorIndex == -1) {
                            mViewInputColor.setText(getResources().getString(R.string.cad_font_size_more));
                            mViewInputColor.setSelectAllOnFocus(true);
                            viewColorResult.setBackgroundResource(R.drawable.color_multiple);


                        } else {
                            // The stored index comes from the returned data's mColorIndex, not
                            // from colorIndex itself. If getColor returns null, the field stays
                            // empty and the preview is left untouched.
                            ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(colorIndex);
                            if (colorData != null) {
                                finalCurrentIndexArray[0] = colorData.mColorIndex;

                                int currentColorIndex = colorData.mColorIndex;
                                // 256 and 0 show the ByLayer and ByBlock keywords, -1 shows the
                                // mixed marker with its own drawable, and -2 shows the
                                // cad_cmd_setting_accuracy_angle_other string; any other index is
                                // shown as its number, e.g. mColorIndex 5 shows "5".
                                if (currentColorIndex == 256) {
                                    mViewInputColor.setText(BY_LAYER);
                                    mViewInputColor.setSelectAllOnFocus(true);

                                    viewColorResult.getShapeDrawableBuilder().setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                                } else if (currentColorIndex == 0) {
                                    mViewInputColor.setText(BY_BLOCK);
                                    mViewInputColor.setSelectAllOnFocus(true);

                                    viewColorResult.getShapeDrawableBuilder().setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                                } else if (currentColorIndex == -1) {
                                    mViewInputColor.setText(getResources().getString(R.string.cad_font_size_more));
                                    mViewInputColor.setSelectAllOnFocus(true);

                                    viewColorResult.setBackgroundResource(R.drawable.color_multiple);
                                } else if (currentColorIndex == -2) {
                                    colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(colorIndex);

                                    mViewInputColor.setText(getResources().getString(R.string.cad_cmd_setting_accuracy_angle_other));
                                    mViewInputColor.setSelectAllOnFocus(true);
                                    if (colorData != null) {
                                        viewColorResult.getShapeDrawableBuilder().setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                                    }
                                } else {
                                    viewColorResult.getShapeDrawableBuilder().setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();

                                    mViewInputColor.setText(String.valueOf(colorData.mColorIndex));
                                    mViewInputColor.setSelectAllOnFocus(true);
                                }

                                // These opening setText calls run before the TextWatcher is
                                // attached below, so they skip validation; the cursor is then
                                // moved to the end of the text.
                                changeColor(colorData, viewColorResult);
                                mViewInputColor.setSelection(mViewInputColor.getText().length());
                            }
                        }


                        // The same list backs both the adapter and the tap handler, so the
                        // position looked up on a tap maps to the matching preset.
                        final List<ColorModel> colorModelList = getColorModelList();

                        mViewRecyclerViewColor.setLayoutManager(new GridLayoutManager(CAD_ViewColor.this.mContext, 7));

                        QuickAdapterRecyclerView<ColorModel> adapter = new QuickAdapterRecyclerView<ColorModel>(CAD_ViewColor.this.mContext, R.layout.cadmain_popupwindow_color_item) {

                            @Override
                            protected void convert(BaseAdapterHelperRecyclerView helper, ColorModel item) {
                                ShapeTextView viewColor = (ShapeTextView) helper.getView(R.id.imageViewColor);

                                // The pressed color is the same RGB with alpha 0x7F. "#FF0000"
                                // becomes "#7FFF0000", which Color.parseColor reads as ARGB, so
                                // the swatch turns half-transparent red while pressed.
                                String color7F = item.getColor().replace("#", "#7F");
                                viewColor.getShapeDrawableBuilder()
                                        .setSolidColor(Color.parseColor(item.getColor()))
                                        .setSolidPressedColor(Color.parseColor(color7F))
                                        .intoBackground();

                                helper.setOnClickListener(R.id.imageViewColor, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The tap stores the index and writes it into the field.
                                        // The preview is then repainted by the TextWatcher, since
                                        // every preset index lies in 1–255 and matches the number
                                        // pattern.
                                        finalCurrentIndexArray[0] = colorModelList.get(helper.getLayoutPosition()).getIndex();

                                        mViewInputColor.clearFocus();
                                        GCInputKeyBoardUtils.hideSoftInput(CAD_ViewColor.this.mContext, helper.getView(R.id.imageViewColor));

                                        mViewInputColor.setSelectAllOnFocus(true);

                                        mViewInputColor.setText(String.valueOf(item.getIndex()));
                                        mViewInputColor.setSelection(mViewInputColor.getText().length());
                                    }
                                });
                            }
                        };

                        mViewRecyclerViewColor.setAdapter(adapter);

                        // replaceAll loads the presets after the adapter is attached, which draws
                        // the swatches.
                        adapter.replaceAll(colorModelList);


                        // ByLayer button: stores 256 and writes the keyword. The setText also
                        // passes through the TextWatcher's ByLayer branch, which sets the same
                        // index and preview.
                        viewBuylayerTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (GCFastClickUtils.isNotFastClick()) {
                                    isValid[0] = true;
                                    finalCurrentIndexArray[0] = 256;
                                    mViewInputColor.setSelectAllOnFocus(true);
                                    mViewInputColor.setText(BY_LAYER);
                                    mViewInputColor.setSelection(mViewInputColor.getText().length());

                                    ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(256);
                                    if (colorData != null) {
                                        viewColorResult.getShapeDrawableBuilder().setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                                        changeColor(colorData, viewColorResult);
                                    }

                                    // Clearing focus and hiding the keyboard leave the field
                                    // showing the keyword without an open edit session.
                                    mViewInputColor.clearFocus();
                                    GCInputKeyBoardUtils.hideSoftInput(CAD_ViewColor.this.mContext, viewBuylayerTextView);
                                }
                            }
                        });

                        // Works like the ByLayer button, with index 0 and the ByBlock keyword.
                        viewByblockTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (GCFastClickUtils.isNotFastClick()) {
                                    isValid[0] = true;
                                    finalCurrentIndexArray[0] = 0;

                                    mViewInputColor.setSelectAllOnFocus(true);
                                    mViewInputColor.setText(BY_BLOCK);
                                    mViewInputColor.setSelection(mViewInputColor.getText().length());

                                    ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(0);
                                    if (colorData != null) {
                                        viewColorResult.getShapeDrawableBuilder().setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                                        changeColor(colorData, viewColorResult);
                                    }

                                    mViewInputColor.clearFocus();
                                    GCInputKeyBoardUtils.hideSoftInput(CAD_ViewColor.this.mContext, viewByblockTextView);
                                }
                            }
                        });

                        // Accepts whole numbers from 1 to 255 with no leading zeros or signs, and
                        // matches() must cover the entire text. For example, "7" and "255" match,
                        // while "0", "07" and "256" do not.
                        final Pattern numberPattern = Pattern.compile("([1-9]|[1-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])");// 数字
                        mViewInputColor.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Empty text marks the input invalid and shows the error drawable,
                                // so OK shows a toast instead of closing.
                                if (TextUtils.isEmpty(s)) {
                                    isValid[0] = false;
                                    viewColorResult.setBackgroundResource(R.drawable.error_color);
                                    return;
                                }

                                viewColorResult.setVisibility(View.VISIBLE);

                                Matcher matcher = numberPattern.matcher(s);

                                // A number repaints the preview but does not store the index,
                                // because OK parses the text again. For example, typing "3"
                                // previews getColor(3), and OK then reports 3.
                                if (matcher.matches()) {
                                    isValid[0] = true;
                                    ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(Integer.parseInt(s.toString()));
                                    if (colorData != null) {
                                        viewColorResult.getShapeDrawableBuilder().setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                                        changeColor(colorData, viewColorResult);
                                    }
                                    mViewInputColor.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));

                                } else if (BY_LAYER.contentEquals(s)) {
                                    isValid[0] = true;
                                    finalCurrentIndexArray[0] = 256;

                                    ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(256);
                                    if (colorData != null) {
                                        viewColorResult.getShapeDrawableBuilder().setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                                        changeColor(colorData, viewColorResult);
                                    }
                                    mViewInputColor.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));
                                } else if (getResources().getString(R.string.cad_font_size_more).contentEquals(s)) {
                                    isValid[0] = true;

                                    viewColorResult.setBackgroundResource(R.drawable.color_multiple);

                                    mViewInputColor.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));
                                } else if (getResources().getString(R.string.cad_cmd_setting_accuracy_angle_other).contentEquals(s)) {
                                    isValid[0] = true;

                                    ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(-2);
                                    if (colorData != null) {
                                        viewColorResult.getShapeDrawableBuilder().setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                                        changeColor(colorData, viewColorResult);
                                    }
                                    mViewInputColor.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));
                                } else if (BY_BLOCK.contentEquals(s)) {
                                    isValid[0] = true;
                                    finalCurrentIndexArray[0] = 0;

                                    ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(0);
                                    if (colorData != null) {
                                        viewColorResult.getShapeDrawableBuilder().setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                                        changeColor(colorData, viewColorResult);
                                    }
                                    mViewInputColor.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));

                                } else {
                                    isValid[0] = false;
                                    mViewInputColor.setTextColor(getResources().getColor(R.color.red));
                                    viewColorResult.setBackgroundResource(R.drawable.error_color);
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });


                        // Built by joining the -2 label and both keywords with "|", so matches()
                        // succeeds only when the text is exactly one of them.
                        final Pattern patternBre = Pattern.compile(getResources().getString(R.string.cad_cmd_setting_accuracy_angle_other) + "|"
                                + BY_LAYER + "|"
                                + BY_BLOCK);

                        // When the field gains focus while holding one of these words or the mixed
                        // marker, the whole text is selected so that typing replaces it.
                        mViewInputColor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                String s = mViewInputColor.getText().toString().trim();
                                if (hasFocus) {
                                    if (!TextUtils.isEmpty(s)) {
                                        if (patternBre.matcher(s).matches()) {
                                            mViewInputColor.setSelection(0, s.length());
                                        }

                                        if (getResources().getString(R.string.cad_font_size_more).contentEquals(s)) {
                                            mViewInputColor.setSelection(0, s.length());
                                        }
                                    }
                                }
                            }
                        });


                        // Cancel hides the keyboard, notifies the listener and then dismisses.
                        findViewById(R.id.viewTextColorCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (GCFastClickUtils.isNotFastClick()) {
                                    GCInputKeyBoardUtils.hideSoftInput(CAD_ViewColor.this.mContext, v);
                                    listener.onCancel();
                                    dismiss();
                                }
                            }
                        });

                        findViewById(R.id.viewTextColorOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (GCFastClickUtils.isNotFastClick()) {
                                    // isValid reflects the last text change, or the opening state
                                    // if the text was never edited; an invalid entry shows a toast
                                    // and keeps the dialog open.
                                    if (!isValid[0]) {
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.cad_main_input_valid_color));
                                        return;
                                    }
                                    GCInputKeyBoardUtils.hideSoftInput(CAD_ViewColor.this.mContext, v);

                                    String color = mViewInputColor.getText().toString();
                                    if (color != null) {
                                        Matcher matcher = numberPattern.matcher(color);

                                        // A typed number overrides the stored index. For ByBlock
                                        // and ByLayer, the index stored by the buttons or the
                                        // opening state is reported. Otherwise only a dialog
                                        // opened for mixed text colors reports -1; the dialog
                                        // closes either way.
                                        if (matcher.matches() || BY_BLOCK.equals(color) || BY_LAYER.equals(color)) {
                                            if (matcher.matches()) {
                                                finalCurrentIndexArray[0] = Integer.parseInt(color);
                                            }

                                            listener.onOk(finalCurrentIndexArray[0]);
                                        } else if (isTextColorMore && colorIndex == -1) {
                                            listener.onOk(-1);
                                        }
                                    }
                                    dismiss();
                                }
                            }
                        });
                    }
                });
        // show() is called here, so callers receive a popup that is already visible.
        basePopupView.show();
        return basePopupView;
    }
}
