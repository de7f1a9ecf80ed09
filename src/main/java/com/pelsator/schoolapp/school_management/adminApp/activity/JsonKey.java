/*
 * Holds the JSON field names as string constants; members of an interface are implicitly public
 * static final, so other classes read them by the interface name. Several constants share the same
 * text.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

public interface JsonKey {
    /**
     * images and jsImage both hold "Image", so either one names the same field.
     */
    String images= "Image";
    String jsName = "Name";
    String jsDes_Date = "Des_Date";
    String jsEventName = "Event_Name";
    String jsDescription = "Description";
    String jsImage = "Image";
    String jsDate="date";
    String jsAddress="Address";
    String jsPhoneNo="Phone_No";
    String SubName="SubName";
    String jsemail="Email";
    String jsWebsite="Website";
    String  jsContactUs= "Contactus";

    String jsRating="Rating";
    String jsRemarks="Remarks";
    String jsLession="Lession";
    String jsHomeWork="HomeworkRating";

    String jsFeedBack="Feedback_Form";

    String jsNoticeDetail="Notice_Detail";
    String jsDay="Day";
    /**
     * jsPdfDate and jsDates both hold "Date".
     */
    String jsPdfDate="Date";

    String jsPresentDates="PresentDates";
    String jsPresentDate="PresentDate";
    String jsPresnt="Attandance";
    String jsAttendanceDate="Attendance_Date";
    String jsDates="Date";
    String jsCalendarEvent="Calender_Events";
    String jsHolidayName="Holiday_Name";
    String jsHolidayMaster="Holiday_Master";

    String jsPdfFile="PdfFile";

    String jsPdf="Pdf";
    String jsMeetingName ="Meeting_Name";
    String jsParentMeeting ="Parents_Meeting";

    String jsSubjectName = "Subject_Name";
    String jsColumn = "Column1";
    /**
     * Same text as jsPresnt, so both name the same field.
     */
    String jsAttendance = "Attandance";
}
