/*
 * Holds one staff entry's name, image, qualification and position as Strings, each read and
 * written through a plain getter and setter. Values start null and are stored unchecked, and the
 * package-private fields can also be reached directly within the model package.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

public class StaffMessageModel {
    String staffName;
    String staffImg;
    String staffQualy;
    String position;

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffImg() {
        return staffImg;
    }

    public void setStaffImg(String staffImg) {
        this.staffImg = staffImg;
    }

    public String getStaffQualy() {
        return staffQualy;
    }

    public void setStaffQualy(String staffQualy) {
        this.staffQualy = staffQualy;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
