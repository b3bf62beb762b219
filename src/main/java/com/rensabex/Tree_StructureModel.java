/*
 * Plain mutable record for one tree entry, with a getter and a setter for each field.
 */
package com.rensabex;

public class Tree_StructureModel {
    /**
     * Public as well as exposed through getNodeId and setNodeId, so it can be changed directly.
     */
    public Long nodeId;
    private String name;
    private String name_old;
    private int type;
    private boolean isParent;

    public Tree_StructureModel(Long nodeId, String name, String name_old, int type, boolean isParent) {
        // Replaced by the argument on the next line, so a null nodeId argument leaves the field
        // null.
        this.nodeId = 0l;
        this.nodeId = nodeId;
        this.name = name;
        this.name_old = name_old;
        this.type = type;
        this.isParent = isParent;
    }

    public String getName() {
        return name;
    }

    public String getName_old() {
        return name_old;
    }

    public Long getNodeId() {
        return nodeId;
    }

    public int getType() {
        return type;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_old(String name_old) {
        this.name_old = name_old;
    }

    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public void setType(int type) {
        this.type = type;
    }

}
