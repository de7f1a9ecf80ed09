package com.pelsator.schoolapp.school_management.adminApp.activity;

/**
 * PDF picker for CircularDetails, whose form keeps its text in Constants.CirTitel, CirMsg and
 * CirDate (see SelectTimeTablepdf).
 */
public class SelectPDfCircular extends SelectTimeTablepdf {

    @Override
    protected Class<?> form() {
        return CircularDetails.class;
    }
}
