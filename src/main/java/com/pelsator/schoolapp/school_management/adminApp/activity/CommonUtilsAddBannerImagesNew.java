/*
 * Adds nothing to CommonUtils; its static image helpers are reached through this name.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

public class CommonUtilsAddBannerImagesNew extends CommonUtils {
}
