/*
 * Plain bean for one homework record: seven string fields, each with a getter and a setter, with
 * no validation and no annotations.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

public class HomeWorkModel {

    /**
     * The fields are package-private, so classes in this package can bypass the accessors; all of
     * them start as null.
     */
    String date, subject, lesstion, Rating, Remarks, pdf, Image;

    public String getDate() {
        return date;
    }

    public String getImage() {
        return Image;
    }

    public String getLesstion() {
        return lesstion;
    }

    public String getSubject() {
        return subject;
    }

    public String getRating() {
        return Rating;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getPDF() {
        return pdf;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Java is case-sensitive, so the parameter image and the field Image are distinct and the
     * plain assignment writes the field. The same holds for Rating and Remarks.
     */
    public void setImage(String image) {
        Image = image;
    }

    public void setLesstion(String lesstion) {
        this.lesstion = lesstion;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }


    public void setPDF(String pdf) {
        this.pdf = pdf;
    }
}
