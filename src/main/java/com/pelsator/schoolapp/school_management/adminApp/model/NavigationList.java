/*
 * Supplies the drawer menu data as two pairs of parallel lists, with one icon resource per title
 * at the same index. There is a full set of 18 entries and a `_tech` set of 17 that leaves out
 * "Subject For HW" and its icon. getInstance creates the shared instance lazily, but it rebuilds
 * all four static lists on every call. The static getters therefore return null until getInstance
 * has run once, so callers must call getInstance first. A list field reassigned from outside keeps
 * its new value only until the next getInstance call.
 */
package com.pelsator.schoolapp.school_management.adminApp.model;

import com.pelsator.schoolapp.school_management.adminApp.R;

import java.util.Arrays;
import java.util.List;

public class NavigationList {

    /**
     * Index i here pairs with titleList index i, and both hold 18 items, so code looping over one
     * list can index the other.
     */
    public static List<Integer> imageList;
    public static List<Integer> imageList1;
    public static List<String> titleList;
    public static List<String> titleList1;
    public static NavigationList _naviNavigationList;

    public static NavigationList getInstance() {
        if (_naviNavigationList == null) {
            _naviNavigationList = new NavigationList();
        }
        // Rebuilt on every call, not only when the instance is first created. Arrays.asList gives
        // a fixed-size list, so set works but add or remove throws UnsupportedOperationException.
        imageList = Arrays.asList(
                R.drawable.ic_if_calendar_115762,
                R.drawable.ic_homework,
                R.drawable.ic_noti,
                R.drawable.ic_novi_book,
                R.drawable.ic_if_files_folders_59_808607,
                R.drawable.ic_if_30_2739091,
                R.drawable.ic_re,
                R.drawable.ic_if_address_book_322415,
                R.drawable.ic_share_black_24dp,
                R.drawable.ic_star_black_24dp,
                R.drawable.ic_holding_hands_in_a_circle,
                R.drawable.ic_settings_black_24dp,
                R.drawable.ic_re,
                R.drawable.ic_practice_paper,
                R.drawable.ic_practice_paper_reply,
                R.drawable.ic_novi_book,
                R.drawable.ic_homework,
                R.drawable.ic_log_out

        );

        // Same as imageList except that the ic_novi_book entry before the last ic_homework is left
        // out, which gives 17 icons to match titleList1.
        imageList1 = Arrays.asList(
                R.drawable.ic_if_calendar_115762,
                R.drawable.ic_homework,
                R.drawable.ic_noti,
                R.drawable.ic_novi_book,
                R.drawable.ic_if_files_folders_59_808607,
                R.drawable.ic_if_30_2739091,
                R.drawable.ic_re,
                R.drawable.ic_if_address_book_322415,
                R.drawable.ic_share_black_24dp,
                R.drawable.ic_star_black_24dp,
                R.drawable.ic_holding_hands_in_a_circle,
                R.drawable.ic_settings_black_24dp,
                R.drawable.ic_re,
                R.drawable.ic_practice_paper,
                R.drawable.ic_practice_paper_reply,
                R.drawable.ic_homework,
                R.drawable.ic_log_out

        );

        titleList = Arrays.asList(
                "Today",
                "Syllabus",
                "Notification",
                "Staff Detail",
                "School Result",
                "Student's Birthday",
                "Study Material",
                "Contact Us",
                "Share Us",
                "Rate Us",
                "Developer Details",
                "Setting",
                "Zoom Attendance",
                "Practice Paper",
                "Practice Paper Reply",
                "Subject For HW",
                "Homework Reply",
                "Logout"

        );
        // Leaves out "Subject For HW", so from index 15 on the titles shift: here index 15 is
        // "Homework Reply" and 16 is "Logout", matching imageList1 entry for entry.
        titleList1 = Arrays.asList(
                "Today",
                "Syllabus",
                "Notification",
                "Staff Detail",
                "School Result",
                "Student's Birthday",
                "Study Material",
                "Contact Us",
                "Share Us",
                "Rate Us",
                "Developer Details",
                "Setting",
                "Zoom Attendance",
                "Practice Paper",
                "Practice Paper Reply",
                "Homework Reply",
                "Logout"

        );
        return _naviNavigationList;
    }

    /**
     * Returns the list built by the most recent getInstance call, or null if getInstance has never
     * been called.
     */
    public static List<Integer> getImageList() {
        return imageList;
    }

    public static List<Integer> getImageList_tech() {
        return imageList1;
    }

    public static List<String> getTitleList() {
        return titleList;
    }

    public static List<String> getTitleList_tech() {
        return titleList1;
    }
}
