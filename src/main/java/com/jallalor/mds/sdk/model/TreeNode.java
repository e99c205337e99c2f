/*
 * Models one node of a tree of directories and function entries that can be passed between Android
 * components as a Parcelable. Each node keeps its children in childNodes and a back link to its
 * parent. addChild and setParentNode each update only one side of that link, plus the matching
 * has-flag, so building a linked tree needs both calls. Parceling writes the node and its whole
 * subtree recursively but never the parent, and TreeNode(Parcel) rebuilds each child's parent link
 * from the enclosing node. childInfo and groupInfo are not written, so they are null after a round
 * trip.
 */
package com.jallalor.mds.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 树节点，用来构建构造树信息
 * Tree Node used to build tree structure information.
 *
 */

public class TreeNode implements Parcelable {
    private String title;//目录编码 Code of Title
    /**
     * Starts as an empty string, unlike note and type, so getLabel returns "" until set.
     */
    private String label = "";//目录名称 Name of Title
    private String note ;//目录的备注
    private String type ;//目录类型
    /**
     * Stored and parceled only; nothing here derives it from the node's depth, so whoever builds
     * the tree must set it.
     */
    private int level;//目录层次
    private boolean hasParent;//是否有上一级目录
    private boolean hasChild;//是否有下一级目录
    private boolean isDirectory;//目录(true:目录; false:功能信息)
    private boolean expanded;//展开(true:展开; false:收缩)
    /**
     * Created empty for each node built with a title, so getChildNodes does not return null for
     * it; the returned list is the live field, and adding to it directly skips the hasChild
     * update.
     */
    private ArrayList<TreeNode> childNodes = new ArrayList<TreeNode>();//此目录下所有项目集合（目录名称和功能集合）
    /**
     * Not parceled; after unparceling it is restored only for children, by the enclosing node's
     * constructor.
     */
    private TreeNode parentNode;//上一级目录
    private ChildInfo childInfo;//子项目信息（此项状态时为功能信息表）
    private GroupInfo groupInfo;//分组项目信息（此项状态时为目录表）

    public String getTitle() {
        return title;
    }

    public boolean getHasParent() {
        return this.hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public boolean getHasChild() {
        return this.hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TreeNode> getChildNodes() {
        return childNodes;
    }

    public ChildInfo getChildInfo(){
        return this.childInfo;
    }

    public void setChildInfo(ChildInfo info){
         this.childInfo = info;
    }

    public GroupInfo getGroupInfo(){
        return this.groupInfo;
    }

    public void setGroupInfo(GroupInfo info){
        this.groupInfo = info;
    }

    public TreeNode getParentNode() {
        return this.parentNode;
    }

    /**
     * Also sets hasParent, but does not add this node to the parent's childNodes.
     */
    public void setParentNode(TreeNode node) {
        this.parentNode = node;
        this.hasParent = true;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.expanded = isExpanded;
    }

    public void setIsDirectory(boolean isDirectory){
        this.isDirectory = isDirectory;
    }
    public boolean getIsDirectory(){
        return this.isDirectory;
    }

    public void addChild(TreeNode node){
        // Sets hasChild but leaves the child's parentNode unset; call setParentNode on the child
        // as well.
        hasChild = true;
        childNodes.add(node);
    }
    /**
     * level stays 0 and label stays ""; note, type, parentNode, childInfo and groupInfo start
     * null.
     */
    public TreeNode(String title) {
        this.title = title;
        hasParent = false;
        hasChild = false;
        isDirectory = false;
        expanded = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other misreads every later field.
     */
    protected TreeNode(Parcel in) {
        level = in.readInt();
        hasParent = in.readByte() != 0;
        hasChild = in.readByte() != 0;
        isDirectory = in.readByte() != 0;
        expanded = in.readByte() != 0;
        title = in.readString();
        // Each child is rebuilt through CREATOR, which recurses into this same constructor for the
        // whole subtree before the loop below sets the parent links.
        childNodes = in.createTypedArrayList(CREATOR);
        for (TreeNode child : childNodes) {
            child.parentNode = this;
        }
        // Reads back the null written by writeToParcel, so a node unparceled on its own has no
        // parent object even if hasParent is true.
        parentNode = in.readParcelable(TreeNode.class.getClassLoader());
        label = in.readString();
        note = in.readString();
        type = in.readString();
    }

    public static final Creator<TreeNode> CREATOR = new Creator<TreeNode>() {
        @Override
        public TreeNode createFromParcel(Parcel in) {
            return new TreeNode(in);
        }

        @Override
        public TreeNode[] newArray(int size) {
            return new TreeNode[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeByte((byte) (hasParent ? 1 : 0));
        dest.writeByte((byte) (hasChild ? 1 : 0));
        dest.writeByte((byte) (isDirectory ? 1 : 0));
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeString(title);
        // Writes each child with its own writeToParcel, so the full subtree below this node goes
        // into the parcel.
        dest.writeTypedList(childNodes);
        // The parent is not written; each child's link is restored by its parent's TreeNode(Parcel).
        dest.writeParcelable(null, flags);
        dest.writeString(label);
        dest.writeString(note);
        dest.writeString(type);
    }
}
