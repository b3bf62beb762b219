package com.stone.app.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.amrdeveloper.treeview.TreeNode;
import com.amrdeveloper.treeview.TreeNodeManager;
import com.amrdeveloper.treeview.TreeViewAdapter;
import com.amrdeveloper.treeview.TreeViewHolder;
import com.amrdeveloper.treeview.TreeViewHolderFactory;
import com.caltedex.android.R;
import com.rensabex.JNIVisualize;
import com.rensabex.Measure3D_DraggableView;
import com.rensabex.Measure3D_labelItem;
import com.rensabex.Tree_ChildViewHolder;
import com.rensabex.Tree_CustomTreeViewAdapter;
import com.rensabex.Tree_StructureModel;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that hosts the native 3D view and wires its measure, section, top-bar and tree tool
 * menus to JNIVisualize.
 */
public class CADFiles3D_NativeActivity extends BaseActivity {

    private Context mContext;

    // 三面剖切视图
    private boolean boolSectionYZ = true;
    /**
     * Only the YZ plane starts enabled; the other planes and every reverse flag start off.
     */
    private boolean boolSectionZX;
    private boolean boolSectionXY;
    private boolean boolSectionReverseYZ;
    private boolean boolSectionReverseZX;
    private boolean boolSectionReverseXY;
    /**
     * The level is stored as raw slider progress, so 100 is the middle position and maps to a
     * native offset of 0.
     */
    private int intSectionLevelYZ = 100;
    private int intSectionLevelZX = 100;
    private int intSectionLevelXY = 100;
    private boolean boolSectionSideStatus = true;

    // 测量面板
    private CheckBox checkBoxMeasureResultStatus;
    private View viewMenusChild_measure3D;
    private boolean boolMeasureResultStatus = true;
    private Measure3D_DraggableView myMeasure3D_DraggableView;
    /**
     * This list is the same instance that is passed to the draggable view, so clearing it and
     * calling setData keeps both in step.
     */
    private List<Measure3D_labelItem> myListMeasure3D_LabelData = new ArrayList<>();    // 测量标注数据

    // 初始化测量工具栏按钮
    private void initToolsMenus_Measure3D(View view) {
        // 删除按钮
        view.findViewById(R.id.textViewMeasureClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showXPopupTipsDialog_Public(mContext, mContext.getResources().getString(R.string.cad_3d_main_menu_measure_clear_tips), false, new OnConfirmListener() {

                    @Override
                    public void onConfirm() {
                        // The native measurements are cleared first, then the shared list is
                        // emptied and given back to the view so the labels disappear as well.
                        JNIVisualize.getInstance().OnClearMeasureAll();
                        myListMeasure3D_LabelData.clear();
                        myMeasure3D_DraggableView.setData(myListMeasure3D_LabelData);
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_success));
                    }
                }, new OnCancelListener() {

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        // 开/关
        checkBoxMeasureResultStatus = view.findViewById(R.id.checkBoxMeasureResultStatus);
        checkBoxMeasureResultStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag tracks the checkbox, and the same value drives both the native measures
                // and the label panel.
                boolMeasureResultStatus = isChecked;
                JNIVisualize.getInstance().OnSetMeasureVisibleAll(isChecked);
                if (isChecked)
                    myMeasure3D_DraggableView.setVisibility(View.VISIBLE);
                else
                    myMeasure3D_DraggableView.setVisibility(View.GONE);
            }
        });
        // 智能测量
        view.findViewById(R.id.buttonDistance_Smart).setOnClickListener(myClickMeasure3D);
        // 两点
        view.findViewById(R.id.buttonDistance_P2P).setOnClickListener(myClickMeasure3D);
        // 点到线
        view.findViewById(R.id.buttonDistance_P2L).setOnClickListener(myClickMeasure3D);
        // 点到面
        view.findViewById(R.id.buttonDistance_P2S).setOnClickListener(myClickMeasure3D);
        // 线线距离
        view.findViewById(R.id.buttonDistance_L2L).setOnClickListener(myClickMeasure3D);
        // 线到面
        view.findViewById(R.id.buttonDistance_L2S).setOnClickListener(myClickMeasure3D);
        // 面到面
        view.findViewById(R.id.buttonDistance_S2S).setOnClickListener(myClickMeasure3D);
        view.findViewById(R.id.buttonDistance_L2S01).setOnClickListener(myClickMeasure3D);
        view.findViewById(R.id.buttonDistance_S2S01).setOnClickListener(myClickMeasure3D);
        // 半径
        view.findViewById(R.id.buttonCircle_Radius).setOnClickListener(myClickMeasure3D);
        // 直径
        view.findViewById(R.id.buttonCircle_Diameter).setOnClickListener(myClickMeasure3D);
        // 弧长
        view.findViewById(R.id.buttonCircle_Arc).setOnClickListener(myClickMeasure3D);
        // 查看属性
        view.findViewById(R.id.buttonViewAttribute_Point).setOnClickListener(myClickMeasure3D);
        view.findViewById(R.id.buttonViewAttribute_Line).setOnClickListener(myClickMeasure3D);
        view.findViewById(R.id.buttonViewAttribute_Surface).setOnClickListener(myClickMeasure3D);
        view.findViewById(R.id.buttonViewAttribute_Model).setOnClickListener(myClickMeasure3D);
        // 获取自定义控件大小值
        ViewTreeObserver viewTreeObserverMeasurePanel = viewMenusChild_measure3D.getViewTreeObserver();
        viewTreeObserverMeasurePanel.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the panel size is set once, at the first
                // pre-draw after layout, when its size is known.
                viewMenusChild_measure3D.getViewTreeObserver().removeOnPreDrawListener(this);
                setMeasurePanelViewSize(viewMenusChild_measure3D);
                // Returning true lets that first frame draw.
                return true;
            }
        });
        checkMeasure3DView();
        initMeasuretPanelView_Smart();
        initMeasurePanelView();
    }


    // 初始化剖切工具栏按钮
    // 剖切工具 x,y,z轴
    private CheckBox checkBoxSectionYZ, checkBoxSectionZX, checkBoxSectionXY;
    // 剖切工具 x,y,z轴剖切值
    private SeekBar seekBarSectionYZ, seekBarSectionZX, seekBarSectionXY;
    // 剖切工具 x,y,z轴剖切值显示
    private TextView textViewSectionValueYZ, textViewSectionValueZX, textViewSectionValueXY;
    // 剖切工具 x,y,z轴反转
    private CheckBox checkBoxSectionReverseYZ, checkBoxSectionReverseZX, checkBoxSectionReverseXY;
    // 剖切工具 两侧开关
    private SwitchButton switchButtonSectionSide;

    private void initToolsMenus_Section(View view) {
        // A missing view throws here and ends the wiring early: listeners attached before the
        // failure stay in place, the rest are skipped, and the error is only printed.
        try {
            // 剖切工具 x,y,z轴
            checkBoxSectionYZ = view.findViewById(R.id.checkBoxSectionYZ);
            checkBoxSectionZX = view.findViewById(R.id.checkBoxSectionZX);
            checkBoxSectionXY = view.findViewById(R.id.checkBoxSectionXY);
            // 剖切工具 x,y,z轴剖切值
            seekBarSectionYZ = view.findViewById(R.id.seekBarSectionYZ);
            seekBarSectionZX = view.findViewById(R.id.seekBarSectionZX);
            seekBarSectionXY = view.findViewById(R.id.seekBarSectionXY);
            // 剖切工具 x,y,z轴剖切值显示
            textViewSectionValueYZ = view.findViewById(R.id.textViewSectionValueYZ);
            textViewSectionValueZX = view.findViewById(R.id.textViewSectionValueZX);
            textViewSectionValueXY = view.findViewById(R.id.textViewSectionValueXY);
            // 剖切工具 x,y,z轴反转
            checkBoxSectionReverseYZ = view.findViewById(R.id.checkBoxSectionReverseYZ);
            checkBoxSectionReverseZX = view.findViewById(R.id.checkBoxSectionReverseZX);
            checkBoxSectionReverseXY = view.findViewById(R.id.checkBoxSectionReverseXY);
            // 剖切工具 两侧开关
            switchButtonSectionSide = view.findViewById(R.id.switchButtonSectionSide);

            // 加载默认数据
            loadSectionData_Default();
            // 选择剖切面
            checkBoxSectionYZ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionYZ = isChecked;
                    loadSectionData(0);
                }
            });
            checkBoxSectionZX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionZX = isChecked;
                    loadSectionData(1);
                }
            });
            checkBoxSectionXY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionXY = isChecked;
                    loadSectionData(2);
                }
            });
            // 拖动剖切值（进度0~200，100为中间位置）
            seekBarSectionYZ.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Moving a slider switches its plane on first; setChecked only notifies the
                    // listener when the state actually changes, so loadSectionData(0) runs once,
                    // when the plane was off, and not on every drag step.
                    checkBoxSectionYZ.setChecked(true);
                    intSectionLevelYZ = progress;
                    // The label shows half the progress with integer division, so 100 shows "50%",
                    // 200 shows "100%", and an odd value such as 101 rounds down to "50%".
                    textViewSectionValueYZ.setText(intSectionLevelYZ / 2 + "%");
                    GCLogUtils.d("onProgressChanged", intSectionLevelYZ - 100);
                    // The native offset is progress minus 100, so it runs from -100 to 100 with 0
                    // at the middle; index 0 is always the YZ plane here, 1 is ZX and 2 is XY.
                    JNIVisualize.UpdateCuttingPlane(0, intSectionLevelYZ - 100);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            seekBarSectionZX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    checkBoxSectionZX.setChecked(true);
                    intSectionLevelZX = progress;
                    textViewSectionValueZX.setText(intSectionLevelZX / 2 + "%");
                    JNIVisualize.UpdateCuttingPlane(1, intSectionLevelZX - 100);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            seekBarSectionXY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    checkBoxSectionXY.setChecked(true);
                    intSectionLevelXY = progress;
                    textViewSectionValueXY.setText(intSectionLevelXY / 2 + "%");
                    JNIVisualize.UpdateCuttingPlane(2, intSectionLevelXY - 100);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // 剖切反转
            checkBoxSectionReverseYZ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionReverseYZ = isChecked;
                    JNIVisualize.ReverseCuttingPlane(0, boolSectionReverseYZ);
                }
            });
            checkBoxSectionReverseZX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionReverseZX = isChecked;
                    JNIVisualize.ReverseCuttingPlane(1, boolSectionReverseZX);
                }
            });
            checkBoxSectionReverseXY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionReverseXY = isChecked;
                    JNIVisualize.ReverseCuttingPlane(2, boolSectionReverseXY);
                }
            });
            // 两侧开关
            switchButtonSectionSide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionSideStatus = isChecked;
                    // The side switch always applies to all three planes at once, in the order 0,
                    // 1, 2.
                    JNIVisualize.ShowCuttingPlane(0, boolSectionSideStatus);
                    JNIVisualize.ShowCuttingPlane(1, boolSectionSideStatus);
                    JNIVisualize.ShowCuttingPlane(2, boolSectionSideStatus);
                }
            });
            // 退出按钮
            view.findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing removes all three cutting planes and then hides the menu; the stored
                    // section flags and levels are kept.
                    JNIVisualize.RemoveCuttingPlane(0);
                    JNIVisualize.RemoveCuttingPlane(1);
                    JNIVisualize.RemoveCuttingPlane(2);
                    showToolsMenus_Section(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化Top栏按钮
    private TextView textViewTransformVersion;

    /**
     * Unlike the other menus, these views are looked up on the activity itself rather than inside
     * a passed-in view.
     */
    private void initToolsMenus_Top() {
        try {
            textViewTransformVersion = findViewById(R.id.textViewTransformVersion);
            // The version label is always hidden when the top bar is set up.
            textViewTransformVersion.setVisibility(View.GONE);
            findViewById(R.id.viewTopClose).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopPrevious).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopNext).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopReset).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopFitScreen).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopFullScreen).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopExitScreen).setOnClickListener(myClickTopBar);
            checkToolsMenus_Top();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //###########################  树状结构视图 ########################################
    private RecyclerView mTreeRecyclerView;
    private Tree_CustomTreeViewAdapter mTreeViewAdapter;

    private void initToolsMenus_Tree(View viewToolsMenus_TreeStructure) {
        // 创建树状结构
        TreeNodeManager treeNodeManager = new TreeNodeManager();
        // 设置数据源
        mTreeRecyclerView = viewToolsMenus_TreeStructure.findViewById(R.id.tree_recycler_view);
        TreeViewHolderFactory factory = new TreeViewHolderFactory() {
            @Override
            public TreeViewHolder getTreeViewHolder(View view, int layout) {
                Tree_ChildViewHolder childViewHolder = new Tree_ChildViewHolder(view);
                childViewHolder.setSelectListener(new Tree_ChildViewHolder.SelectListener() {
                    @Override
                    public void onExpand(TreeNode node) {
                        // A node without children is never expanded or collapsed, but the list is
                        // still redrawn.
                        if (!node.getChildren().isEmpty()) {
                            boolean expand = node.isExpanded();
                            if (expand) {
                                treeNodeManager.collapseNode(node);
                            } else {
                                treeNodeManager.expandNode(node);
                            }
                            // The expanded flag is set after the manager call, using the value
                            // read before the toggle.
                            node.setExpanded(!expand);
                        }
                        mTreeViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSelected(TreeNode node, boolean isSelected) {
                        TreeNode parent = node.getParent();
                        if (node.getValue() instanceof Tree_StructureModel) {
                            Tree_StructureModel structureModel = (Tree_StructureModel) node.getValue();
                            // A parent node pushes the new selection down to its whole subtree,
                            // then updates its ancestors when it has a parent.
                            if (structureModel.isParent()) {
                                updateTreeNode(node, isSelected);
                                if (parent != null) {
                                    updateTreeParent(node);
                                }
                            } else {
                                // A leaf ignores isSelected and flips its type between 0 and 1 on
                                // every call.
                                if (structureModel.getType() == 0) {
                                    structureModel.setType(1);
                                } else {
                                    structureModel.setType(0);
                                }
                                node.setValue(structureModel);
                                updateTreeParent(node);
                            }
                            // Type 0 hides the node in the native view, and any other type shows
                            // it.
                            JNIVisualize.SetCDATreeNodeVisible(structureModel.getNodeId(), structureModel.getType() == 0 ? false : true);
                        }
                        mTreeViewAdapter.notifyDataSetChanged();
                    }
                });
                return childViewHolder;
            }
        };
        mTreeViewAdapter = new Tree_CustomTreeViewAdapter(factory, treeNodeManager);
        mTreeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mTreeRecyclerView.setAdapter(mTreeViewAdapter);

        // 点击节点切换高亮选中
        mTreeViewAdapter.setTreeNodeClickListener(new TreeViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onTreeNodeClick(TreeNode treeNode, View view) {
                // 调用C++方法设置高亮，并更改树状结构此节点的选中状态
                JNIVisualize.SetCDATreeNodeHighlight(currentSelectedTreeNode_ID, false);
                if (treeNode.getValue() instanceof Tree_StructureModel) {
                    Tree_StructureModel structureModel = (Tree_StructureModel) treeNode.getValue();
                    Long newSelectedTreeNode_ID = structureModel.getNodeId();
                    // Clicking the node that is already selected toggles it off: the id returns to
                    // 0L, the node to null, and nothing is highlighted again.
                    if (currentSelectedTreeNode_ID.compareTo(newSelectedTreeNode_ID) != 0) {
                        currentSelectedTreeNode_ID = newSelectedTreeNode_ID;
                        JNIVisualize.SetCDATreeNodeHighlight(currentSelectedTreeNode_ID, true);
                        currentSelectedTreeNode = treeNode;
                    } else {
                        currentSelectedTreeNode_ID = 0L;
                        currentSelectedTreeNode = null;
                    }
                }
                // The selected node is handed to the view holder class through a static setter,
                // then the full list is redrawn so every row can refresh its look.
                Tree_ChildViewHolder.setCurrentSelectedTreeNode(currentSelectedTreeNode);
                mTreeViewAdapter.notifyDataSetChanged();
            }
        });
        mTreeViewAdapter.setTreeNodeLongClickListener(new TreeViewAdapter.OnTreeNodeLongClickListener() {
            @Override
            public boolean onTreeNodeLongClick(TreeNode treeNode, View view) {
                // Returning true consumes the long click, so no other handling follows.
                return true;
            }
        });
        viewToolsMenus_TreeStructure.findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolsMenus_Tree(false);
            }
        });
        // 加载树状结构
        loadTreeData();
    }

    /**
     * 0L means that no node is selected; the field must never be null, because it is compared by
     * calling compareTo on it.
     */
    private Long currentSelectedTreeNode_ID = 0L;
    private TreeNode currentSelectedTreeNode = null;
}
