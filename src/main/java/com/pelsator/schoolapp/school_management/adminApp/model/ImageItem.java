/*
 * Declares an empty model type with no fields or behaviour.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

public class ImageItem {
}
