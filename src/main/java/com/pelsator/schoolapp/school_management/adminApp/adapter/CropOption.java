/*
 * Plain holder for one crop choice: its label, icon and the Intent that launches it.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {
	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;
}
