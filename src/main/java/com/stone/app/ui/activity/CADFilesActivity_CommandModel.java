/*
 * Serializable holder for one command entry: its type, key, display name, icon value, pay level,
 * function point id and a quick-command flag, all read and changed through plain getters and
 * setters.
 */
package com.stone.app.ui.activity;

import java.io.Serializable;

public class CADFilesActivity_CommandModel implements Serializable {
    /**
     * A fixed id keeps serialized instances readable by this class as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String type;
    private String commandKey;
    private String name;
    private int icon;
    private int payLevel;
    private String functionPointId;
    private boolean addQuickCommand = false; // quick command add or delete tag.
    /**
     * Fills every string field with an empty string, icon with -1 and payLevel with 0, so the
     * string getters do not return null unless a setter stores it; addQuickCommand keeps its false
     * default.
     */
    public CADFilesActivity_CommandModel() {
        this.type = "";
        this.commandKey = "";
        this.name = "";
        this.icon = -1;
        this.payLevel = 0;
        this.functionPointId = "";
    }
    /**
     * Stores the arguments as given without checks, so null strings pass through; addQuickCommand
     * still starts false.
     */
    public CADFilesActivity_CommandModel(String type, String commandKey, String name, int icon, int payLevel, String functionPointId) {
        this.type = type;
        this.commandKey = commandKey;
        this.name = name;
        this.icon = icon;
        this.payLevel = payLevel;
        this.functionPointId = functionPointId;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getCommandKey() {
        return commandKey;
    }
    public void setCommandKey(String commandKey) {
        this.commandKey = commandKey;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getIcon() {
        return icon;
    }
    public void setIcon(int icon) {
        this.icon = icon;
    }
    public int getPayLevel() {
        return payLevel;
    }
    public void setPayLevel(int payLevel) {
        this.payLevel = payLevel;
    }
    public String getFunctionPointId() {
        return functionPointId;
    }
    public void setFunctionPointId(String functionPointId) {
        this.functionPointId = functionPointId;
    }

    public boolean isAddQuickCommand() {
        return addQuickCommand;
    }
    public void setAddQuickCommand(boolean addQuickCommand) {
        this.addQuickCommand = addQuickCommand;
    }
}
