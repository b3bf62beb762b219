/*
 * Describes one entry of a cloud-drive file listing, either a file or a folder, with a separate
 * local-path field and two nested records for the parent folder and the owning user. All state is
 * set through setters, and isDir is the only derived value. toString serializes the bean with
 * fastjson. Parent and Owned_by are non-static inner classes, so each of their instances is tied
 * to an enclosing BoxDriveFileModel.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Date;

/**
 * 盒子云文件列表Model
 */
public class BoxDriveFileModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 类型：file folder，本地路径
     */
    private String type, filePathLocal;

    /**
     * 文件名称，大小，扩展名，MD5
     */
    private String id, name, etag, extension, item_status;
    /**
     * Held as a long, so sizes past the int range, such as 3,000,000,000 bytes, fit without
     * overflow.
     */
    private long size;
    /**
     * Both nested objects stay null until they are set, and their getters return them unchanged.
     */
    private Parent parent;
    private Owned_by owned_by;
    /**
     * 创建时间，修改时间
     */
    private Date created_at, modified_at;

    public Date getCreated_at() {
        return created_at;
    }

    public String getEtag() {
        return etag;
    }

    public String getExtension() {
        return extension;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public String getId() {
        return id;
    }

    public String getItem_status() {
        return item_status;
    }

    public Date getModified_at() {
        return modified_at;
    }

    public String getName() {
        return name;
    }

    public Owned_by getOwned_by() {
        return owned_by;
    }

    public Parent getParent() {
        return parent;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    /**
     * 是否文件夹
     */
    public boolean isDir() {
        // Compares the type without regard to case: "folder" or "FOLDER" gives true, while "file",
        // any other string or a null type gives false, so an entry with no type counts as a file.
        if (type != null && type.equalsIgnoreCase("folder")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *  创建时间
     */
    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_status(String item_status) {
        this.item_status = item_status;
    }

    public void setModified_at(Date modified_at) {
        this.modified_at = modified_at;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwned_by(Owned_by owned_by) {
        this.owned_by = owned_by;
    }

    public void setParent(Parent parent) {
        this.parent = parent;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Serializes the bean to a JSON string with fastjson, so the result reflects the current field
     * values, including the nested parent and owner objects.
     */
    public String toString(){
        return JSON.toJSONString(this);
    }


    /**
     * Because Parent is a non-static inner class, it can only be created against an existing outer
     * instance, for example outer.new Parent(), and it keeps an implicit reference to that outer
     * object.
     */
    public class Parent {

        /**
         * 文件类型folder
         */
        private String type;
        /**
         * 文件ID
         */
        private String id;
        /**
         * 文件名称
         */
        private String name;
        /**
         * 文件MD5
         */
        private String etag, sequence_id;

        public String getEtag() {
            return etag;
        }


        public String getId() {
            return id;
        }


        public String getName() {
            return name;
        }



        public String getSequence_id() {
            return sequence_id;
        }


        public String getType() {
            return type;
        }



        public void setEtag(String etag) {
            this.etag = etag;
        }


        public void setId(String id) {
            this.id = id;
        }


        public void setName(String name) {
            this.name = name;
        }


        public void setSequence_id(String sequence_id) {
            this.sequence_id = sequence_id;
        }


        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Owned_by is also a non-static inner class with the same creation rule as Parent, and it only
     * holds four strings with plain accessors.
     */
    public class Owned_by {

        /**
         * 类型：user
         */
        private String type;
        /**
         * ID
         */
        private String id;
        /**
         * 名称
         */
        private String name;
        /**
         * 登录名
         */
        private String login;

        public String getId() {
            return id;
        }

        public String getLogin() {
            return login;
        }

        public String getName() {
            return name;
        }


        public String getType() {
            return type;
        }


        public void setId(String id) {
            this.id = id;
        }


        public void setLogin(String login) {
            this.login = login;
        }


        public void setName(String name) {
            this.name = name;
        }


        public void setType(String type) {
            this.type = type;
        }

    }
}
