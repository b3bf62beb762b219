package com.rensabex;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amrdeveloper.treeview.TreeNode;
import com.amrdeveloper.treeview.TreeViewHolder;
import com.caltedex.android.R;

/**
 * One row of the 3D model structure tree (layout cadmain_3d_tree_item_node): an arrow that expands
 * or collapses the node, a check box that shows or hides it (Tree_StructureModel type 1 all shown,
 * 2 partly shown, 0 hidden) and the node name. The row of the node selected in the 3D view is
 * highlighted; that node is shared by all rows through setCurrentSelectedTreeNode.
 */
public class Tree_ChildViewHolder extends TreeViewHolder {

	public interface SelectListener {
		void onExpand(TreeNode node);

		void onSelected(TreeNode node, boolean isSelected);
	}

	private static TreeNode currentSelectedTreeNode;

	private final ImageView treeArrow;
	private final ImageView treeCheckbox;
	private final TextView treeNode;
	private SelectListener selectListener;

	public Tree_ChildViewHolder(@NonNull View itemView) {
		super(itemView);
		treeArrow = itemView.findViewById(R.id.tree_arrow);
		treeCheckbox = itemView.findViewById(R.id.tree_checkbox);
		treeNode = itemView.findViewById(R.id.tree_node);
	}

	public static void setCurrentSelectedTreeNode(TreeNode node) {
		currentSelectedTreeNode = node;
	}

	public void setSelectListener(SelectListener listener) {
		this.selectListener = listener;
	}

	@Override
	public void bindTreeNode(final TreeNode node) {
		super.bindTreeNode(node);
		int type = 1;
		if (node.getValue() instanceof Tree_StructureModel) {
			Tree_StructureModel model = (Tree_StructureModel) node.getValue();
			treeNode.setText(model.getName());
			type = model.getType();
		} else {
			treeNode.setText(String.valueOf(node.getValue()));
		}

		if (node.getChildren().isEmpty()) {
			treeArrow.setVisibility(View.INVISIBLE);
		} else {
			treeArrow.setVisibility(View.VISIBLE);
			treeArrow.setImageResource(node.isExpanded() ? R.drawable.other_disk_arrow_down : R.drawable.icon_arrow);
		}

		// Type 0 is unchecked; 1 and 2 are checked, 2 (some children hidden) drawn faded.
		treeCheckbox.setImageResource(type == 0 ? R.drawable.checkbox_circle_nor : R.drawable.checkbox_circle_down);
		treeCheckbox.setAlpha(type == 2 ? 0.5f : 1.0f);

		boolean highlighted = currentSelectedTreeNode != null && currentSelectedTreeNode == node;
		itemView.setBackgroundColor(highlighted ? Color.LTGRAY : Color.TRANSPARENT);

		final boolean checked = type != 0;
		treeArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (selectListener != null) {
					selectListener.onExpand(node);
				}
			}
		});
		treeCheckbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (selectListener != null) {
					selectListener.onSelected(node, !checked);
				}
			}
		});
	}
}
