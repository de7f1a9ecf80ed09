package com.pelsator.schoolapp.school_management.adminApp.activity;

/**
 * PDF picker for AddPDfDaynamicMenu (see SelectTimeTablepdf).
 */
public class SelectPdfMenu extends SelectTimeTablepdf {

    @Override
    protected Class<?> form() {
        return AddPDfDaynamicMenu.class;
    }
}
