/*
 * Plain holder for one item's id, name and image path, each read and written through its own
 * getter and setter; it carries no serialization annotations.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

public class CelebrationModel {
    String celebId;
    String celebName;

    public String getCelebId() {
        return celebId;
    }

    public String getCelebName() {
        return celebName;
    }

    public void setCelebId(String celebId) {
        this.celebId = celebId;
    }

    public void setCelebName(String celebName) {
        this.celebName = celebName;
    }

    public String getCelebImgPath() {
        return celebImgPath;
    }

    public void setCelebImgPath(String celebImgPath) {
        this.celebImgPath = celebImgPath;
    }

    String celebImgPath;
}
