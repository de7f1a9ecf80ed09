/*
 * Declares an empty class with no fields or methods.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

public class GetFessDtailsAllSection {
}
