/*
 * Adapts a TreeNodeManager's list of visible tree nodes to a RecyclerView. Each row's view type is
 * its node's layout id, so onCreateViewHolder inflates that layout and the TreeViewHolderFactory
 * builds the holder for it. A click marks one node as selected in currentSelectedNode and then
 * calls the optional click listener. Every method that changes the tree goes through the manager
 * and then notifies the RecyclerView, mostly with a full notifyDataSetChanged.
 */
package com.rensabex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amrdeveloper.treeview.TreeNode;
import com.amrdeveloper.treeview.TreeNodeManager;
import com.amrdeveloper.treeview.TreeViewAdapter;
import com.amrdeveloper.treeview.TreeViewHolder;
import com.amrdeveloper.treeview.TreeViewHolderFactory;

import java.util.List;

public class Tree_CustomTreeViewAdapter extends RecyclerView.Adapter<TreeViewHolder> {

    private final TreeViewHolderFactory treeViewHolderFactory;
    private final TreeNodeManager treeNodeManager;
    /**
     * Optional; when it is null, clicks still update the selection.
     */
    private TreeViewAdapter.OnTreeNodeClickListener treeNodeClickListener;
    private TreeViewAdapter.OnTreeNodeLongClickListener treeNodeLongClickListener;
    /**
     * The node currently marked selected, null until the first click; it is kept across
     * setTreeNodes and clearTreeNodes.
     */
    private TreeNode currentSelectedNode;

    /**
     * Starts with its own empty TreeNodeManager.
     */
    public Tree_CustomTreeViewAdapter(TreeViewHolderFactory treeViewHolderFactory) {
        this.treeViewHolderFactory = treeViewHolderFactory;
        this.treeNodeManager = new TreeNodeManager();
    }

    /**
     * Shares the caller's manager, so changes made to that manager directly reach the screen only
     * after one of this adapter's notify calls.
     */
    public Tree_CustomTreeViewAdapter(TreeViewHolderFactory treeViewHolderFactory, TreeNodeManager treeNodeManager) {
        this.treeViewHolderFactory = treeViewHolderFactory;
        this.treeNodeManager = treeNodeManager;
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the layout id returned by getItemViewType, so it can be inflated directly.
        View treeNodeView = inflater.inflate(viewType, parent, false);
        return treeViewHolderFactory.getTreeViewHolder(treeNodeView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder treeViewHolder, int position) {
        // position indexes the manager's list of visible nodes.
        TreeNode treeNode = treeNodeManager.get(position);
        treeViewHolder.bindTreeNode(treeNode);

        // Unmarks the previous node before marking the clicked one, so a click on the selected
        // node keeps it selected, stores it, then calls the listener. Rows are not rebound here.
        treeViewHolder.itemView.setOnClickListener(view -> {
            if (currentSelectedNode != null) {
                currentSelectedNode.setSelected(false);
            }
            treeNode.setSelected(true);
            currentSelectedNode = treeNode;
            if (treeNodeClickListener != null) {
                treeNodeClickListener.onTreeNodeClick(treeNode, view);
            }
        });

        // With no long-click listener set, the long click is still reported as handled by
        // returning true.
        treeViewHolder.itemView.setOnLongClickListener(view -> {
            if (treeNodeLongClickListener != null) {
                return treeNodeLongClickListener.onTreeNodeLongClick(treeNode, view);
            }
            return true;
        });
    }

    @Override
    public int getItemViewType(int position) {
        return treeNodeManager.get(position).getLayoutId();
    }

    @Override
    public int getItemCount() {
        return treeNodeManager.size();
    }

    /**
     * {@link TreeNodeManager#setTreeNodes}
     */
    public void setTreeNodes(@NonNull List<TreeNode> treeNodes) {
        this.treeNodeManager.setTreeNodes(treeNodes);
        // Replacing the nodes rebinds every row, which also attaches fresh click handlers bound to
        // the new nodes.
        notifyDataSetChanged();
    }

    /**
     * {@link TreeNodeManager#updateNodes}
     */
    public void updateTreeNodes(@NonNull List<TreeNode> treeNodes) {
        this.treeNodeManager.updateNodes(treeNodes);
        notifyDataSetChanged();
    }

    @NonNull
    public List<TreeNode> getTreeNodes() {
        return treeNodeManager.getTreeNodes();
    }

    @Nullable
    public TreeNode getSelectedNode() {
        return currentSelectedNode;
    }

    /**
     * Remove all Tree Nodes from Tree View.
     */
    public void clearTreeNodes() {
        // The count is read before clearing so notifyItemRangeRemoved reports the rows that
        // existed; an empty tree reports a range of 0.
        int nodesCount = treeNodeManager.size();
        treeNodeManager.clearNodes();
        notifyItemRangeRemoved(0, nodesCount);
    }

    public void setTreeNodeClickListener(@Nullable TreeViewAdapter.OnTreeNodeClickListener listener) {
        this.treeNodeClickListener = listener;
    }

    public void setTreeNodeLongClickListener(@Nullable TreeViewAdapter.OnTreeNodeLongClickListener listener) {
        this.treeNodeLongClickListener = listener;
    }

    /**
     * {@link TreeNodeManager#expandAll}
     */
    public void expandAll() {
        treeNodeManager.expandAll();
        notifyDataSetChanged();
    }

    /**
     * {@link TreeNodeManager#collapseAll}
     */
    public void collapseAll() {
        treeNodeManager.collapseAll();
        notifyDataSetChanged();
    }

    /**
     * {@link TreeNodeManager#expandNode}
     */
    public void expandNode(@NonNull TreeNode treeNode) {
        int positionStart = treeNodeManager.expandNode(treeNode);
        // A -1 from the manager skips the refresh. Any other value triggers a full rebind rather
        // than a range update.
        if (positionStart != -1) {
            notifyDataSetChanged();
        }
    }

    /**
     * {@link TreeNodeManager#collapseNode}
     */
    public void collapseNode(@NonNull TreeNode treeNode) {
        int positionStart = treeNodeManager.collapseNode(treeNode);
        if (positionStart != -1) {
            notifyDataSetChanged();
        }
    }

    /**
     * {@link TreeNodeManager#expandNodeToLevel}
     */
    public void expandNodeToLevel(@NonNull TreeNode treeNode, int level) {
        treeNodeManager.expandNodeToLevel(treeNode, level);
        notifyDataSetChanged();
    }

    /**
     * {@link TreeNodeManager#expandNodesAtLevel}
     */
    public void expandNodesAtLevel(int level) {
        treeNodeManager.expandNodesAtLevel(level);
        notifyDataSetChanged();
    }

    /**
     * {@link TreeNodeManager#expandNodeBranch}
     */
    public void expandNodeBranch(@NonNull TreeNode treeNode) {
        treeNodeManager.expandNodeBranch(treeNode);
        notifyDataSetChanged();
    }

    /**
     * {@link TreeNodeManager#collapseNodeBranch}
     */
    public void collapseNodeBranch(@NonNull TreeNode treeNode) {
        treeNodeManager.collapseNodeBranch(treeNode);
        notifyDataSetChanged();
    }

    /**
     * Same shape as the library's click callback; the setters here take
     * TreeViewAdapter.OnTreeNodeClickListener, not this type.
     */
    public interface OnTreeNodeClickListener {
        void onTreeNodeClick(TreeNode treeNode, View view);
    }

    public interface OnTreeNodeLongClickListener {
        boolean onTreeNodeLongClick(TreeNode treeNode, View view);
    }
}
