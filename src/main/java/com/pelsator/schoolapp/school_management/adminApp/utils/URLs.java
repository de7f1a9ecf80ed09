/*
 * Holds the base addresses of the school web service as strings, one field per remote operation or
 * file folder, for the admin app to send its requests to. Every address that contains Domain is
 * built once, from the value the static Domain holds at the moment a URLs object is created.
 * Domain must therefore be set before the first new URLs(). Setting it later changes nothing in
 * objects that already exist. Most service addresses end in "?" so that a query string can be
 * added straight after them. Two permission addresses use a fixed host that Domain does not
 * affect.
 */
package com.pelsator.schoolapp.school_management.adminApp.utils;

import okhttp3.MediaType;

/**
 * Each instance takes its own snapshot of the addresses, because all fields except Domain are
 * instance fields initialised from Domain when the constructor runs. To pick up a new Domain,
 * create a fresh instance rather than reusing an old one.
 */
public class URLs {
    public static String Domain = "";
    public final String Studnet_Photo = "http://"+Domain+"/Schools/" + Domain + "/Student/";
    /**
     * Spelled out in full rather than built from MAIN_URL, but it gives the same prefix followed
     * by the operation name and "?".
     */
    public final String Get_ClassResult = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Get_ClassResult?";

    /**
     * The JSON content type as an OkHttp MediaType, for request bodies that carry JSON. The
     * literal is a valid type string, so the parse result is fixed per instance and does not
     * depend on Domain.
     */
    public final MediaType MEDIA_TYPE = MediaType.parse("application/json");
    /**
     * Unlike almost every other field, this one uses a host written directly into the string and
     * an admin web service path. It stays the same whatever Domain is set to.
     */
    public final String AppPermition = "http://admin.example/webservice/AdminWebService.asmx/bindPermission?";
    /**
     * Sent to the same fixed admin host as AppPermition, so Domain does not affect it either.
     */
    public final String UserInsert_GCMKey = "http://admin.example/webservice/AdminWebService.asmx/UserInsert_GCMKey?";
    /**
     * Only the raw Domain value as it was at construction, with no scheme or path added. With
     * Domain set to D, it is just "D".
     */
    public final String AppPermitionUrL = "" + Domain;


    /**
     * The shared prefix of the Android web service, ending in "/" so that an operation name can be
     * appended directly.
     */
    public final String MAIN_URL = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/";
    /**
     * Built from MAIN_URL, which works only because MAIN_URL is declared above it. Moving this
     * field above MAIN_URL would be an illegal forward reference and would not compile.
     */
    public final String A_UserLogin = MAIN_URL + "A_UserLogin?";
    /**
     * The field name differs from the remote operation. It calls A_SchoolStandards.
     */
    public final String std_list_url = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/A_SchoolStandards?";
    public final String GetStudentsCount = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetStudentsCount?";
    public final String GetMinMaxMarks = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetMinMaxMarks?";
    public final String UserUpdate_LeaveRequest = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserUpdate_LeaveRequest?";

    public final String UserInsert_Teacher_GCM = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsert_Teacher_GCM?";
    /**
     * Has no trailing "?", so anything added to it must supply its own separator. Otherwise the
     * text would run straight into the operation name.
     */
    public final String A_SchoolYears = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/A_SchoolYears";
    /**
     * Calls GetStudentFull_ProfileByUser, whatever the field name suggests.
     */
    public final String std_profile_url = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetStudentFull_ProfileByUser?";
    /**
     * Calls UsersStudents_Detail, not an operation named StudentList.
     */
    public final String StudentList = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UsersStudents_Detail?";
    public final String UserInsert_Teacher_GCM1 = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsert_Teacher_GCM1?";
    public final String UserDisplay_DailyAttendence = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_DailyAttendence?";
    public final String StudentFeeDetail = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/StudentFeeDetail?";
    public final String StudentFeeInfo = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/StudentFeeInfo?";
    public final String MonthDetail = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/MonthDetail?";
    public final String GetFeeOnMonthChange = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetFeeOnMonthChange?";
    public final String InsertStudentFee = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/InsertStudentFee?";
    public final String UpdateStudentFee = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UpdateStudentFee?";
    public final String DeleteStudentFee = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/DeleteStudentFee?";


    //============================Online Zoom URL====================
    public final String GetZoomMeetingTitle = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetZoomMeetingTitle?";
    /**
     * Like the title lookup above it, this ends in "?" and expects its parameters in the query
     * string.
     */
    public final String GetStudentListForMeetingAttendance = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetStudentListForMeetingAttendance?";


    //=============================Online Exam URL====================
    public final String Get_Exam1 = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Get_Exam1?";
    /**
     * Exam_Rights and Exam_Rights1 are separate remote operations. Switching one field for the
     * other changes which server method is called.
     */
    public final String Exam_Rights = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_Rights?";
    public final String Exam_Rights1 = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_Rights1?";
    public final String Exam_MarksAdd1 = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_MarksAdd1?";
    public final String Exam_RightsAdd = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_RightsAdd?";

    //===========================For Notice=============================
    public final String GetSNoticeDescription = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetSNoticeDescription?";
    public final String User_Display_Studentcomplaint = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/User_Display_Studentcomplaint?";
    public final String GetSNoticeImage = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetSNoticeImage?";
    public final String S_Notice_Image_path = "http://"+Domain+"/Schools/" + Domain + "/S_Notice/";
    /**
     * Points to the Noticedes folder, which is different from the Notice folder in the next field.
     * Both follow the same /Schools/D/ pattern.
     */
    public final String NoticedesImage_path = "http://"+Domain+"/Schools/" + Domain + "/Noticedes/";
    public final String NoticedesImage = "http://"+Domain+"/Schools/" + Domain + "/Notice/";
    public final String GetSNotice = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetSNotice?";

    /**
     * Calls UserDisplay_Homework. The field name does not match the operation name.
     */
    public final String Homeworkhistory_url = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Homework?";
    public final String UserDisplay_Homework1 = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Homework1?";
    public final String UserDelete_Homework1 = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/UserDelete_Homework1?";

    public final String AddToday = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/AddToday?";
    /**
     * Ends without "?", like GetFeedback two lines below.
     */
    public final String Get_Thought = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Get_Thought";
    /**
     * Calls UserDisplay_LeaveRequest. The field name is unrelated to the operation name.
     */
    public final String LevaeList_URl = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_LeaveRequest?";
    public final String GetFeedback = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetFeedback";

    public final String Display_SectionwiseStudent = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Display_SectionwiseStudent?";
    public final String Display_AllStudent = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Display_AllStudent?";
    public final String Display_AllLeaveRequest = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Display_AllLeaveRequest?";
    public final String UserDisplay_Feecollection_AllSection_datewise_FeeTotal = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Feecollection_AllSection_datewise_FeeTotal?";
    public final String UserDisplay_Feecollection_AllSection_datewise_FeeTotal_WithOnlineFee = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Feecollection_AllSection_datewise_FeeTotal_WithOnlineFee?";
    public final String UserDisplay_Feecollection_AllSection_datewise = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Feecollection_AllSection_datewise?";
    public final String UserDisplay_DebitFeeReport = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_DebitFeeReport?";
    public final String Today_Absentlist = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Today_Absentlist?";
    public final String UserDisplay_Staff_Atten_log = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Staff_Atten_log?";

    /**
     * This field and the three notice display fields after it have no trailing "?", so any
     * parameters cannot simply be added after them.
     */
    public final String Display_SMSBalance = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Display_SMSBalance";
    public final String UserDisplay_NoticeDescription = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_NoticeDescription";
    public final String UserDisplay_NoticePdf= "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_NoticePdf";
    public final String UserDisplay_NoticeImage= "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_NoticeImage";

    /**
     * Calls UserInsert_DailyAttendence1, so attendance is submitted through the numbered variant
     * of the operation.
     */
    public final String Attednace_submit_url = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsert_DailyAttendence1?";
    public final String FillNotificationAbsent = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/FillNotificationAbsent?";

    /**
     * Calls User_SendSMS.
     */
    public final String Send_Mssage_URl = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/User_SendSMS?";


    //-------- daily paper dashboard--------------
    public final String UserDelete_DailyPracticePaper = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_DailyPracticePaper?";
    public final String UserDisplay_DailyPracticePaper = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_DailyPracticePaper?";
    /**
     * Unlike the display and delete fields just above it, the insert/update address has no
     * trailing "?".
     */
    public final String UserInsertUpdate_DailyPracticePaper = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_DailyPracticePaper";

    //----------------------------------------------------- homework dashboard---------------------------------------------------------

    public final String UserInsert_Homework2 = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsert_Homework2";
    /**
     * The two homework insert variants and the update below all end without "?".
     * UserInsert_Homework2 and UserInsert_Homework1 call different server methods.
     */
    public final String UserInsert_Homework1 = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsert_Homework1";
    public final String UserUpdate_Homework1 = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserUpdate_Homework1";

    public final String UserInsertUpdate_Studentcomplaint = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Studentcomplaint?";
    /**
     * Calls Exam_SubjectView. SubjectInsert, SubjectDelete and SubjectEdit below likewise call
     * Exam_SubjectAdd, Exam_SubjectDelete and Exam_SubjectUpdate.
     */
    public final String SubjectList = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_SubjectView?";

    public final String UserInsertUpdate_Homework_Rate = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Homework_Rate?";
    public final String UserInsertUpdate_Paper_Rate = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Paper_Rate?";
    public final String UserDisplay__Homework_Rate_Remarks = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay__Homework_Rate_Remarks?";
    public final String UserDisplay_Homework_Reply = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Homework_Reply?";
    public final String UserDisplay_Paper_Reply = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Paper_Reply?";
    public final String UserDisplay_Homework_Reply_datelist = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Homework_Reply_datelist?";
    public final String UserDisplay_Paper_Reply_datelist = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Paper_Reply_datelist?";
    public final String UserDisplay_Homework_SubjectAssign = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Homework_SubjectAssign?";
    public final String UserDisplay_Homework_Subject = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Homework_Subject?";
    /**
     * Goes to the exam subject service, not to Subject_Insert further down.
     */
    public final String SubjectInsert = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_SubjectAdd?";
    public final String UserInsertUpdate_Homework_SubjectAssign = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Homework_SubjectAssign?";
    public final String UserInsertUpdate_Homework_Subject = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Homework_Subject?";
    public final String UserInsertUpdate_Studymaterial_Foldername_Sub = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Studymaterial_Foldername_Sub?";
    public final String UserInsertUpdate_Studymaterial_Foldername_Parent = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Studymaterial_Foldername_Parent?";
    public final String UserInsertUpdate_Studymaterial = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_Studymaterial?";
    public final String UserDelete_Studymaterial_Foldername_Sub = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_Studymaterial_Foldername_Sub?";
    public final String UserDelete_Studymaterial_Foldername_Parent = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_Studymaterial_Foldername_Parent?";
    public final String UserDelete_Studymaterial = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_Studymaterial?";
    /**
     * Calls Exam_SubjectDelete, which is separate from the Subject_Delete field below.
     */
    public final String SubjectDelete = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_SubjectDelete?";
    public final String UserDelete_Homework_Subject = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_Homework_Subject?";
    /**
     * Calls Exam_SubjectUpdate.
     */
    public final String SubjectEdit = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_SubjectUpdate?";
    public final String UserDelete_Homework_SubjectAssign = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_Homework_SubjectAssign?";
    public final String UserDelete_Notes = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_Notes?";
    public final String UserDelete_MultiNotes = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_MultiNotes?";
    public final String UserDelete_MultiTimetable = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_MultiTimetable?";
    public final String UserDelete_Audio = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_Audio?";
    public final String UserDelete_Studentcomplaint = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_Studentcomplaint?";

     /**
      * The notice delete fields are indented differently from their neighbours, but they are built
      * the same way from Domain.
      */
     public final String UserDelete_NoticeImage = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_NoticeImage?";
     public final String UserDelete_NoticePdf = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_NoticePdf?";
     public final String UserDelete_NoticeDescription = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDelete_NoticeDescription?";


    public final String UserInsert_NotesDescription = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsert_NotesDescription?";
    public final String UserInsertUpdate_NotesDescription = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_NotesDescription?";
    public final String UserInsertUpdate_TimetableDescription = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_TimetableDescription?";
    public final String UserInsertUpdate_DynamicMenuNotesDescription = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_DynamicMenuNotesDescription?";


    public final String UserUpdate_NotesDescription = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserUpdate_NotesDescription?";
    public final String UserInsert_NotesImage = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsert_NotesImage?";
    public final String UserInsertUpdate_NotesImage = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_NotesImage?";
    public final String UserInsertUpdate_DynamicMenuNotesImage = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_DynamicMenuNotesImage?";
    public final String UserInsertUpdate_TimetableImage = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_TimetableImage?";
    //-----------------------------------------------------------notice panel---------------------------------------------------------
    public final String UserInsertUpdate_NoticeDescription = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_NoticeDescription?";
    public final String UserInsert_NoticeDescription = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsert_NoticeDescription?";
    public final String UserInsertUpdate_NoticeImage = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_NoticeImage?";


// =================Notes panel-------------

    public final String UserInsert_NotesPdf = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsert_NotesPdf?";
    public final String UserInsertUpdate_NotesPdf = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_NotesPdf?";
    public final String UserInsertUpdate_DynamicMenuNotesPdf = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_DynamicMenuNotesPdf?";
    public final String UserInsertUpdate_NoticePDF = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_NoticePDF?";

    public final String UserInsertUpdate_TimetablePdf = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_TimetablePdf?";
    public final String UserInsertUpdate_NoticeAudio= "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserInsertUpdate_NoticeAudio?";

    public final String A_SchoolSectionYearID= "http://"+Domain+"/webservice/WebServiceAndroid.asmx/A_SchoolSectionYearID?";
    public final String Exam_ExamAdd= "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_ExamAdd?";
    public final String Exam_ExamView= "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_ExamView?";
    public final String Exam_ExamDelete= "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_ExamDelete?";
    public final String Exam_ExamUpdate= "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_ExamUpdate?";

    /**
     * The Subject_* operations are a different set of server methods from the Exam_Subject* ones
     * above. Choose the field by the operation it calls, not by a similar-looking name.
     */
    public final String Subject_Delete = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Subject_Delete?";
    public final String Subject_ShowAll = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Subject_ShowAll?";
    public final String Subject_Update = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Subject_Update?";
    public final String Subject_Insert = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Subject_Insert?";
    public final String syllabus_ShowAll = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/syllabus_ShowAll?";
    public final String Syllabus_Delete = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Syllabus_Delete?";
    public final String Teacher_Subject_Detail = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Teacher_Subject_Detail?";
    public final String Syllabus_Update = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Syllabus_Update?";
    public final String syllabus_Insert = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/syllabus_Insert?";
    /**
     * This field and standard_ShowAll on the next line have no trailing "?".
     */
    public final String Show_tblSubjects = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Show_tblSubjects";
    public final String standard_ShowAll = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/standard_ShowAll";
    public final String Teacher_Subjects = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Teacher_Subjects?";
    public final String Teacher_List = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Teacher_List?";

//================add Exam===============================
    public final String Exam_Sub_Gp = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_Sub_Gp";
    /**
     * Exam_Sub_Gp and Exam_Sub_Type both end without "?", while Exam_SetupAdd after them keeps it.
     */
    public final String Exam_Sub_Type= "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_Sub_Type";
    public final String Exam_SetupAdd= "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_SetupAdd?";
    public final String A_SchoolSections = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/A_SchoolSections?";
    public final String A_Schools = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/A_Schools?";


    //============= notice pdf path=====
    public final String S_NoticePdf= "http://"+Domain+"/Schools/" + Domain + "/S_Notice/";

    //============== notes pdf path=========
    public final String pdfNotice = "http://"+Domain+"/Schools/" + Domain + "/pdf/";

    //==================== exam Setup============
    public final String Exam_SetupView = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_SetupView?";
    /**
     * The exam setup view, delete and update fields all share the MAIN_URL-style prefix and end in
     * "?".
     */
    public final String Exam_SetupDelete = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_SetupDelete?";
    public final String Exam_SetupUpdate = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_SetupUpdate?";
    public final String Exam_GetSubjectByExam = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_GetSubjectByExam?";
    /**
     * The field ends in 1 but calls GetDivision_Detail2, so it reaches the second variant of the
     * operation.
     */
    public final String GetDivision_Detail1 = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetDivision_Detail2?";


    public final String GetMultipleDivision_Detail_userwise = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetMultipleDivision_Detail_userwise?";
    /**
     * Ends in "?" and, like the fields around it, takes its parameters in the query string.
     */
    public final String UserDisplay_Feemonth = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/UserDisplay_Feemonth?";



    //===================for Exam Marks====================
    public final String Exam_MarksAdd = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_MarksAdd?";
    /**
     * Calls a different server method from Exam_MarksAdd above, even though both are in the exam
     * marks group.
     */
    public final String Exam_CreateMarksSheet = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Exam_CreateMarksSheet?";
    /**
     * Calls Get_Result, not an operation named after the field.
     */
    public final String ResulFull = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Get_Result?";

//============= for student menu =========================
    public final String GetStudentMenu = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetStudentMenu";

//==================for result modify=======================
    public final String Get_Result_MarksheetTypewise = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Get_Result_MarksheetTypewise?";

//===============Contact Us=================
    public final String contactUsUrl = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetContactus";

    /**
     * Not final, unlike the fields above. Code holding an instance can replace this address after
     * construction without changing Domain or any other instance.
     */
    public String Get_Location = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/Get_Location";
    /**
     * Also not final and has no trailing "?". Like Get_Location, it is fixed from Domain at
     * construction but can be reassigned afterwards.
     */
    public String GetBirthday_Detail = "http://"+Domain+"/webservice/WebServiceAndroid.asmx/GetBirthday_Detail";

}
