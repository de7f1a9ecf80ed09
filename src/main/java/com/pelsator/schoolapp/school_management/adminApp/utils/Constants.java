/*
 * Holds process-wide static values for the admin app: a few final codes and keys, plus many
 * mutable String, int, List and JSONArray fields that any class can read or overwrite. These
 * fields act as shared state whose value depends on the order in which code writes them. Static
 * fields last only as long as the process; after a restart every field returns to the initializer
 * shown here. Most mutable Strings start as empty text rather than null, so equals or length on
 * them won't throw until some code stores null.
 */
package com.pelsator.schoolapp.school_management.adminApp.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Constants {

    /**
     * Final, unlike most fields here, so it cannot be reassigned; it holds the text "1", not a
     * number.
     */
    public static final String API_KEY_VALUE = "1";
    /**
     * 5 * 1024 = 5120, which matches PdfMaximumSizeMB only by hand, since neither field is final
     * or derived from the other.
     */
    public static int PdfMaximumSizeKB = 5 * 1024;
    public static int PdfMaximumSizeMB = 5;
    /**
     * The values 23, 1000 (PERMISSION_REQUEST_CODE) and 5 (REQUEST_CODE) are distinct, so a result
     * callback can tell these requests apart by their code.
     */
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE=23;
        // Fetch call status.
    public static final int FETCH_STARTED = 2001;
    /**
     * The fetch statuses 2001, 2002 and 2005 lie outside the 1000-range permission values, so one
     * int can carry either kind without clashing.
     */
    public static final int FETCH_COMPLETED = 2002;
    public static final int ERROR = 2005;

    // Constants for "Request permissions" call status.
    public static final int PERMISSION_GRANTED = 1001;
    public static final int PERMISSION_DENIED = 1002;
    public static final int PERMISSION_REQUEST_CODE = 1000;

    // settings and other
    public static final int TIMEOUT = 300000;
    public static final String PACKAGE_NAME = "com.uttambaazar.customer";

    public static final int DEFAULT_LIMIT = 10;
    public static final String INTENT_EXTRA_ALBUM = "album";
    public static final String INTENT_EXTRA_IMAGES = "images";
    public static String INTENT_EXTRA_LIMIT = "hhhh";
    /**
     * limit and max have no initializer, so both start at 0 until assigned.
     */
    public static int limit;
    public static int max;


    /**
     * Both JSONArray fields start as null, so readers must check for null before using them.
     */
    public static JSONArray jsonarray;
    public static JSONArray jsonarraysection;


    /**
     * name and id are declared in one statement and both start empty; Name below is a separate
     * field, since Java names are case sensitive.
     */
    public static String name="",id="";
    public static String Name = "";

    public static String t1 = "";
    public static String t2 = "";
    public static String t3 = "";
    public static String t4 = "";
    public static String deleteEmpset = "";
    public static String SMS = "";
    public static String Fee = "";
    public static int REQUEST_CODE = 5;
    public static String Class_Test = "";
    public static String Examtitle = "";
    public static String Exam = "";
    public static String Today = "";
    public static String Result = "";
    public static String MarksheetType = "";
    public static String Sub_id = "";
    public static String Sub_name = "";
    public static String StudentID = "";
    public static String StudId = "";
    public static String Studentid = "";
    public static String Result_FASA = "";
    public static String Sub_idDetal = "";
    public static String Sub_nameDetal = "";
    public static String StudentIDFASA = "";
    public static String base64pdf = "";
    public static String basepdfname = "";
    public static String DIVIDD = "";
    public static String STDIDD = "";
    public static String STDNOTI = "";
    public static String DIVNOTI = "";
    public static String examName = "";
    public static String Complaint = "";
    public static String StdListResponce = "";
    public static String GallryCelebationListResponce = "";
    public static String GallryYearListResponce = "";
    public static String UserDisplay_Gallery_SectionName = "";

    public static String SectinResponce = "";
    public static String SectinUpdetSubajectId = "";
    public static String StdListResponceAbsentonly = "";
    public static String Audiopathe = "";
    public static String MatrialFolderIs = "";
    public static String Div = "";
    public static String STDID = "";
    /**
     * AppType, cheknew and LoginTypeRegirectScreen start with fixed non-empty text, so a test
     * against "" is false for them until reassigned.
     */
    public static String AppType = "Adminapp";
    public static String TimeTable = "";
    public static String Homework = "";
    public static String StudentwiseHomework = "";
    public static String Division = "";
    public static String RadioSected = "";
    public static String cheknew = "ok";
    public static String MultipeDiv = "";
    public static String MultipeIdSTD = "";
    public static String Student_Entry = "";
    public static String Bit64 = "";
    public static String Notes ="";
    public static String Schoolcodepin = "";
    public static String ParentId = "";
    public static String ExamCode = "";
    /**
     * The pattern "#.00" always gives two fraction digits and drops a zero integer part, e.g.
     * 3.456 becomes "3.46" and 0.5 becomes ".50". The shared instance is not synchronized, so
     * concurrent callers on different threads can interfere.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#.00");
    /**
     * Several flags hold text such as "no", "0" or "1" instead of booleans, so tests on them must
     * use String.equals with the exact text, because == compares references.
     */
    public static String OptionFeeMafi = "no";
    public  static  int OpenLayout = 0;

    public static String LayoutTypes = "1";

    public static String LoginTypeRegirectScreen = "Admiinnnn";

    public static String Checklayout = "";
    public static String Cheeckdonload = "";
    public static String CheckClikOption = "";
    public static String ClassTestGraphVisivle="0";
    public static String GraphVisivle="0";
    public static String ScreenType = "";
    public static String SchoolName = "";
    public static String SchoolID = "";
    /**
     * These List fields start as empty ArrayLists, not null. Because they are static, items added
     * by one caller stay visible to every other caller until some code clears or replaces the
     * list.
     */
    public static List<String> selectstudentListId = new ArrayList<>();
    public static List<String> absentStudentMobilenoList = new ArrayList<>();
    public static List<String> absentStudentNameList = new ArrayList<>();
    public static List<String> AbsentStudentList = new ArrayList<>();
    public static List<String> SMSAbsentStdents = new ArrayList<>();

    public static List<String> ComplatnListID = new ArrayList<>();
    public static List<String> AudioDeleteid = new ArrayList<>();
    public static String FileUrl = "";
    public static String base64Audio = "";

    public static String Replytext = "";
    /**
     * Both counts start at 0 and keep their value between uses until some code sets them again.
     */
    public static int AbsentStdentTotal = 0;
    public static int AbsentStdentTotalmobilenotfount = 0;

    public static  String addschollpop = "0";
    public static  String AddStudent = "0";
    public static  String ViewPaserpostion = "0";
    public static  String ViewPaserpostionnew = "0";



    /**
     * Nothing in this class ties the sizes or order of these lists to one another.
     */
    public static List<String> SelectSTDID = new ArrayList<>();
    public static List<String> SelectSTDNAME = new ArrayList<>();
    public static List<String> SelectDIV = new ArrayList<>();
    public static List<String> ParentName = new ArrayList<>();
    public static List<String> ParentIds = new ArrayList<>();

    public static List<String> SelectNameContct = new ArrayList<>();
    public static List<String> SelectMobileContact = new ArrayList<>();

    public static List<String> ChW = new ArrayList<>();

    /**
     * KeyPasswork is the only List here holding Integer rather than String values.
     */
    public static List<Integer> KeyPasswork = new ArrayList<>();

    public static List<String> ArryListCheck = new ArrayList<>();
    /**
     * ArryList is declared as ArrayList rather than List, so it can only be replaced by an
     * ArrayList or a subclass.
     */
    public static ArrayList<String> ArryList = new ArrayList<>();



    public static String SectionName = "";
    public static String SubDivition = "";
    public static String WhatLogin = "";
    public static String UserType = "";
    public static String Notice = "";
    public static String Student = "";
    public static String Staff = "";
    public static String StandardID = "";
    public static String SectionId = "";
    /**
     * SetionID and SectionId are distinct fields despite their similar names; writing one leaves
     * the other unchanged.
     */
    public static String SetionID = "";
    public static String ChanegSectionSuccess = "";
    public static String Staff_Attendance_log="";
    public static String Feedback="";
    public static String Compate_sub="";
    public static String Remain_Complition="";
    public static String Notificatins="";
    public static String LeaveRequest="";
    public static String ManageGallery="";
    public static String LanguageFont="";
    public static String MenuName="";
    public static String MobileNoView = "";
    public static String AddressView = "";

    public static String NotAssingSub = "";

    public static String NameFolder = "";
    public static String imageurl = "";
    public static String NameFolderParent = "";
    public static String ParentFolderName = "";
    public static String ParentFolderMultipleID = "";

    public static String SubFolderName = "";
    public static String MainInsertParentId = "";
    public static String SubFoloderID = "";
    public static String SubSTDID = "";
    public static String fontt="";

    public static List<String> DivMultime = new ArrayList<>();
    public static List<String> Chapter = new ArrayList<>();
    public static String StudyMaterial ="";
    public static String SchoolSectionYearID = "";
    public static String YearID = "";
    public static String STDView = "";
    /**
     * checkfolder starts as "Sub Folder" rather than empty, so a comparison against "" is false
     * until it is reassigned.
     */
    public static String checkfolder = "Sub Folder";
    public static String CirTitel = "";
    public static String CirMsg = "";
    public static String CirDate = "";
    public static String StudentImage = "";
    public static String Attendance = "";
    public static String Syllabus = "";
    public static String BIT64STting ="";
    public static String Onlinefeeonof = "0";
    public static String monthwisefeesonoff = "0";


    /**
     * The js fields start with fixed text but are not final, so overwriting one changes it for
     * every reader in the process.
     */
    public static String jsPhoneNo = "Phone_No";
    public static String jsAddress = "Address";
    public static String jsemail = "Email";
    public static String jsImage = "Image";
    public static String jsWebsite = "Website";
    public static String jsContactUs = "Contactus";

    public static String Domain = "";

    public static String logo = "";
    public static String PageName = "";
    public static String Year = "";
    public static String  TemDateOnly= "";
    public static  String StudentwisePracticePaper= "";
    public static  String Feedbackid= "";
    /**
     * Subjectwise_Paper and Subjectwise_Homework start as "0", unlike StudentwisePracticePaper and
     * Feedbackid above, which start empty.
     */
    public static  String Subjectwise_Paper= "0";
    public static  String Subjectwise_Homework= "0";


}
