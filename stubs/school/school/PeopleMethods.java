package school;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static school.Methods.row;
import static school.SchoolServer.wrap;

/** The school server replacement's answers for students, attendance, leave, complaint, feedback, enquiry, notification,
 * staff, sms, analytics, misc and BindSchool, each computed from the stored data. */
final class PeopleMethods {
    private PeopleMethods() {}

    private static final String[] PROFILE = {"UniqID", "FatherName", "MotherName", "AdmissionStdID", "AdmissionDiv", "Religion",
            "BloodGroup", "IsPermenant", "AadharCardID", "Address1", "Address2", "Address3", "City", "Taluko", "District", "Hight",
            "Weight", "IsHandicap", "IsMinority", "OtherPhone", "AccountHolderName", "BankName", "BankBranchName", "BankIFSCCode",
            "AccountNumber", "BirthPlace", "IsHostel", "EngStdName", "LastSchool", "AdharDiseNo", "Remark", "Occupation",
            "YearlyIncome", "FeeMafiAmount", "InsertBy"};
    private static final String[] STAFF = {"EnrollNo", "WhatsAppNo", "Cast", "DOA", "AdharNo", "PanCard", "ElectioCardNo",
            "BankAccNo", "BankName", "IFSC", "Email", "Address"};
    /** AddStudent's field names -> the Students table's. */
    private static final String[][] RENAME = {{"StudentId", "Id"}, {"StdGRNo", "GrNo"}, {"Name", "S_Name"}, {"CurrentStdID", "StandardID"},
            {"CurrentDiv", "Div"}, {"RollNo", "Rollno"}, {"otheraddress", "Address"}, {"houseno", "Address1"}, {"society", "Address2"},
            {"area", "Address3"}, {"StudentNameinEnglish", "EngStdName"}, {"Lastschool", "LastSchool"}, {"UniqId", "UniqID"}};
    /** Visitor list field <- device row field (as UserInsert_Teacher_GCM1 sends it). */
    private static final String[][] DEVICE = {{"InstallationDate", "installationdate"}, {"late", "latitude"}, {"long", "longitude"},
            {"DeviceName", "DeviceName"}, {"Deviceos", "Deviceos"}, {"TimeZone", "TimeZone"}, {"Language", "Language"},
            {"Version", "Version"}, {"Appvercode", "Applicationvercode"}, {"City", "city"}, {"State", "State"}, {"Country", "country"}};

    static void register(SchoolServer s) {
        // ---- students ----
        s.on("Display_AllStudent", p -> students(s, s.table("Students")));
        s.on("Display_SectionwiseStudent", p -> students(s, s.find("Students", "SchoolSectionYearID", p.get("Schoolsectionyearid"))));
        s.on("UsersStudents_Detail", p -> {
            List<Map<String, String>> rows = s.find("Students", "StandardID", p.get("StandardID"), "Div", p.get("Division"));
            return wrap("UsersStudents_Detail", rows.isEmpty() ? "Not Found" : students(s, rows));
        });
        s.on("GetStudentFull_ProfileByUser", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            Map<String, String> st = v(p, "StudentID").isEmpty() ? null : s.first("Students", "Id", p.get("StudentID"));
            if (st != null) {
                Map<String, String> r = student(s, st);
                for (String k : PROFILE) r.put(k, v(st, k));
                String photo = v(st, "StudentPhoto");
                r.putAll(row("Dob", dmy(st.get("BirthDate")), "AdmitionDate", dmy(st.get("AdmitionDate")), "CurrentStdID", v(st, "StandardID"),
                        "CurrentDiv", v(st, "Div"), "Category1", category(st), "Mobile1", v(st, "MothePhone"), "M_Name", v(st, "MotherName"),
                        "B_Place", v(st, "BirthPlace"), "AdharDies", v(st, "AdharDiseNo"), "Adharno", v(st, "AadharCardID"),
                        "ImageUrl", photo.isEmpty() ? "" : url(s, "Student", photo)));
                out.add(r);
            }
            return wrap("GetStudentFull_ProfileByUser", out);
        });
        s.on("UserDisplay_StudentNewGR", p -> {
            long max = 0;
            for (Map<String, String> st : s.table("Students")) {
                String digits = v(st, "GrNo").replaceAll("\\D", "");
                if (!digits.isEmpty()) max = Math.max(max, Long.parseLong(digits));
            }
            return row("Msg", String.valueOf(max + 1));
        });
        s.on("UserInsertUpdate_Studentdetail", p -> {
            Map<String, String> r = new LinkedHashMap<>(p);
            for (String[] k : RENAME) r.put(k[1], v(r.remove(k[0])));
            String photo = s.saveFile(domain(s), "Student", r.remove("StudImgbase64"), "jpg");
            if (!photo.isEmpty() || r.get("Id").isEmpty()) r.put("StudentPhoto", photo);
            if (r.get("Id").isEmpty()) r.putAll(row("IsLoginInApp", "false", "IsActive", "true"));
            if (r.get("Rollno").isEmpty()) r.put("Rollno", "0");
            r.putAll(row("Std", v(s.first("Standards", "StandardID", r.get("StandardID")), "StdName"), "Mobile", v(r, "FatherPhone"),
                    "Gender", "0".equals(r.get("Gender")) ? "Male" : "Female"));
            r.remove("DeviceId");
            s.save("Students", "Id", r);
            return row("Msg", "Success");
        });
        s.on("UserDelete_Studentdetail", p -> row("Msg", s.delete("Students", "Id", v(p, "StudentId")) ? "Success" : "Not Found"));
        s.on("UserDisplay_Student_Birthday", p -> wrap("DisplayList", students(s, born(s.table("Students"), "BirthDate", p))));
        s.on("UserDisplay_Student_NewAdmission", p -> wrap("DisplayList",
                students(s, dated(s.table("Students"), "AdmitionDate", p.get("FromDate"), p.get("ToDate")))));

        // ---- attendance ----
        s.on("UserDisplay_DailyAttendence", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> st : s.find("Students", "StandardID", p.get("St_Id"), "Div", p.get("Div"), "IsActive", "true")) {
                Map<String, String> r = student(s, st);
                r.put("Present", ""); // not marked that day: the sheet shows Mark
                for (Map<String, String> a : on(s.find("Attendance", "StudentID", st.get("Id")), "Date", p.get("Date"))) r.put("Present", a.get("Present"));
                out.add(r);
            }
            return wrap("UserDisplay_DailyAttendence", out);
        });
        s.on("UserInsert_DailyAttendence1", p -> {
            List<String> absent = Arrays.asList(v(p, "Student_Ids").split(","));
            String date = v(p, "AttendenceDate");
            List<Map<String, String>> students = s.find("Students", "StandardID", p.get("St_Id"), "Div", p.get("Div"), "IsActive", "true");
            s.table("Attendance").removeAll(on(s.find("Attendance", "StandardID", p.get("St_Id"), "Div", p.get("Div")), "Date", date));
            for (Map<String, String> st : students) {
                s.save("Attendance", "AttendanceId", row("StudentID", st.get("Id"), "StandardID", st.get("StandardID"), "Div", st.get("Div"),
                        "Date", date, "Present", String.valueOf(!absent.contains(st.get("Id")))));
            }
            return wrap("UserInsert_DailyAttendence", wrap("success", true));
        });
        s.on("UserInsert_DailyAttendence1_Notification", p -> {
            for (String id : v(p, "Student_Ids").split(",")) {
                Map<String, String> st = id.isEmpty() ? null : s.first("Students", "Id", id);
                if (st != null) s.save("Notification", "Id", row("Title", "Absent", "msg", st.get("S_Name") + " is absent on " + p.get("AttendenceDate"),
                        "Url", "", "Type", "", "Date", today(), "Islogin", "", "StudentId", id));
            }
            return new HashMap<>();
        });
        s.on("Today_Absentlist", p -> join(s, on(s.find("Attendance", "Present", "false"), "Date", p.get("Absentdate")), "StudentID", "", ""));
        s.on("GetAttendance", p -> wrap("Attandance", days(s, p, "false", "Attendance_Date")));
        s.on("GetPresentDates", p -> wrap("PresentDates", days(s, p, "true", "PresentDate")));
        s.on("GetHoliday_Master", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> h : s.table("Holiday")) out.add(row("date", dmy(h.get("Date")), "Name", v(h, "Name")));
            return wrap("Holiday_Master", out);
        });
        s.on("GetZoomMeetingTitle", p -> wrap("ZoomMeetingTitle", s.find("ZoomMeeting", "StandardID", p.get("StandardID"), "Div", p.get("Div"))));
        s.on("GetStudentListForMeetingAttendance", p -> wrap("ZoomMeetingTitle", join(s,
                on(s.find("ZoomAttendance", "MeetingNo", p.get("MeetingNo")), "Date", p.get("date")), "StudentID", p.get("StandardID"), p.get("Div"))));

        // ---- complaint ----
        s.on("User_Display_Studentcomplaint", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> st : s.find("Students", "StandardID", p.get("St_Id"), "Div", p.get("Div"),
                    "SchoolSectionYearID", p.get("SchoolSectionYearID"), "IsActive", "true")) {
                List<Map<String, String>> cs = s.find("Complaint", "StudentId", st.get("Id"), "Date", p.get("Date"));
                if (cs.isEmpty()) cs = Collections.singletonList(row("Id", "0", "Title", "", "Description", "", "Date", v(p, "Date")));
                for (Map<String, String> c : cs) {
                    Map<String, String> r = student(s, st);
                    r.putAll(c);
                    out.add(r);
                }
            }
            return wrap("DisplayList", out);
        });
        s.on("UserInsertUpdate_Studentcomplaint", p -> {
            for (String id : v(p, "studentid").split(",")) {
                if (id.trim().isEmpty()) continue;
                Map<String, String> old = s.first("Complaint", "StudentId", id.trim(), "Date", v(p, "Date"));
                s.save("Complaint", "Id", row("Id", old == null ? "" : old.get("Id"), "StudentId", id.trim(), "Date", v(p, "Date"),
                        "Title", v(p, "Title"), "Description", v(p, "Description"), "UserId", v(p, "userid")));
            }
            return row("Msg", "Success...!!!");
        });
        s.on("UserDelete_Studentcomplaint", p -> row("msg", s.delete("Complaint", "Id", v(p, "Id")) ? "Success...!!!" : "Not Found"));

        // ---- leave ----
        s.on("UserDisplay_LeaveRequest", p -> wrap("UserDisplay_LeaveRequest", leaves(s, s.table("LeaveRequest"), p.get("St_Id"), p.get("Div"))));
        s.on("UserDisplay_LeaveRequest1", p -> wrap("DisplayList",
                leaves(s, dated(s.table("LeaveRequest"), "TodayDate", p.get("FromDate"), p.get("ToDate")), "", "")));
        s.on("Display_AllLeaveRequest", p -> leaves(s, on(s.table("LeaveRequest"), "TodayDate", p.get("date")), "", ""));
        s.on("UserUpdate_LeaveRequest", p -> {
            s.save("LeaveRequest", "Id", row("Id", v(p, "Leave_Id"), "Aprove", v(p, "Status")));
            return wrap("UserUpdate_LeaveRequest", wrap("success", true));
        });

        // ---- feedback ----
        s.on("GetFeedback", p -> {
            List<Map<String, String>> out = join(s, s.table("Feedback"), "StudentId", "", "");
            for (Map<String, String> r : out) {
                r.putAll(row("ID", r.get("Id"), "Standard", r.get("Std"), "Division", r.get("Div"), "MobileNo", r.get("Mobile"), "Date", r.get("TodayDate")));
            }
            return wrap("SNotice", out);
        });
        s.on("UserDisplay_Feedback", p -> wrap("DisplayList",
                join(s, dated(s.table("Feedback"), "TodayDate", p.get("FromDate"), p.get("ToDate")), "StudentId", "", "")));
        s.on("UserInsert_FeedbackReply", p -> {
            s.save("Feedback", "Id", row("Id", v(p, "Id"), "Reply", v(p, "Replytext"), "ReplyBy", v(p, "UserId")));
            return row("Msg", "Success");
        });

        // ---- enquiry ----
        s.on("UserDisplay_AdmissionEnquiry", p -> wrap("DisplayList", dated(s.table("AdmissionEnquiry"), "Date", p.get("FromDate"), p.get("ToDate"))));
        s.on("UserDisplay_CareerEnquiry", p -> wrap("DisplayList", dated(s.table("CareerEnquiry"), "Date", p.get("FromDate"), p.get("ToDate"))));

        // ---- notification ----
        s.on("User_Notification_Display", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> n : s.table("Notification")) if (v(n, "Type").equals(v(p, "Type"))) out.add(n);
            return wrap("DisplayList", out);
        });
        s.on("User_Notification_Delete", p -> wrap("msg", wrap("success", s.delete("Notification", "Id", v(p, "id")))));

        // ---- staff ----
        s.on("GetStaff_detail", p -> wrap("Staff_detail", teachers(s, s.find("User", "IsActive", "true"))));
        s.on("Teacher_List", p -> {
            Map<String, String> sec = v(p, "Section_ID").isEmpty() ? null : s.first("Sections", "SectionID", p.get("Section_ID"));
            Map<String, String> school = sec == null ? null : s.first("Schools", "SchoolID", sec.get("SchoolID"));
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> u : s.find("User", "IsActive", "true")) {
                if (sec != null && !v(sec, "SectionName").equals(v(u, "StaffSectionName"))) continue;
                if (!v(p, "Std_ID").isEmpty() && s.first("ClassTeacher", "UserId", u.get("id"), "StandardID", p.get("Std_ID")) == null
                        && s.first("Syllabus", "Teach_ID", u.get("id"), "Std_ID", p.get("Std_ID")) == null) continue;
                Map<String, String> t = teacher(s, u);
                t.putAll(row("Image", t.get("ImageUrl"), "Medium", v(school, "SchoolName")));
                out.add(t);
            }
            return wrap("Teacher_List", out);
        });
        s.on("UserDisplay_Staff_Atten_log", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            String type = v(p, "Type");
            for (Map<String, String> r : staffLog(s, p.get("date"))) {
                boolean present = "Present".equals(r.get("Status"));
                if (type.equals("1") ? present : !type.equals("0") || !present) out.add(r);
            }
            return wrap("DisplayList", out);
        });
        s.on("UserDisplay_Teacher_Birthday", p -> wrap("DisplayList", teachers(s, born(s.find("User", "IsActive", "true"), "DOB", p))));
        s.on("GetBirthday_Detail", p -> {
            Map<String, String> day = row("FromDate", today(), "ToDate", today());
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> st : born(s.table("Students"), "BirthDate", day)) {
                Map<String, String> r = student(s, st);
                r.put("Dob", dmy(st.get("BirthDate")));
                out.add(r);
            }
            for (Map<String, String> u : born(s.find("User", "IsActive", "true"), "DOB", day)) {
                out.add(row("S_Name", v(u, "Name"), "std", "", "Div", "", "Mobile", v(u, "Mobileno"), "Dob", dmy(u.get("DOB")), "LanguageFont", ""));
            }
            return wrap("Birthday_Detail", out);
        });

        // ---- sms ----
        s.on("SchoolSetting", p -> row("PackageName", v(s.first("SchoolSetting", "Schoolid", v(p, "Schoolid")), "PackageName")));
        s.on("Display_SMSBalance", p -> {
            Map<String, String> account = s.first("SMSAccount");
            return row("SMSBalance", account == null ? "-1" : account.get("Balance"));
        });
        s.on("SmsTemplate", p -> wrap("DisplayList", s.table("SmsTemplate")));
        s.on("User_SendSMS", p -> {
            List<String> to = new ArrayList<>();
            for (String m : v(p, "MobileNo").split(",")) if (!m.trim().isEmpty()) to.add(m.trim());
            Map<String, String> account = s.first("SMSAccount");
            int balance = account == null ? -1 : Integer.parseInt(account.get("Balance"));
            boolean ok = !to.isEmpty() && balance >= to.size();
            if (ok) {
                for (String m : to) s.sms.add(m + ": " + v(p, "SMStext"));
                account.put("Balance", String.valueOf(balance - to.size()));
            }
            return wrap("User_SendSMS", wrap("success", ok));
        });

        // ---- misc, central directory ----
        s.on("AddToday", p -> {
            s.table("Thought").clear();
            s.save("Thought", "Id", row("Detail", v(p, "Detail"), "Date", today()));
            return row("Today", "Thought of the day saved");
        });
        s.on("Get_Thought", p -> wrap("Thought", s.table("Thought")));
        s.on("BindSchool", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> sc : s.find("School", "IsActive", "true")) {
                out.add(row("Id", String.valueOf(out.size() + 1), "SchoolId", sc.get("SchoolId"), "Name", sc.get("Name"), "logo", v(sc, "logo")));
            }
            return out;
        });

        // ---- analytics ----
        s.on("UserDisplay_Student_Activity_Count", p -> {
            String f = p.get("FromDate"), t = p.get("ToDate");
            int present = 0, absent = 0;
            for (Map<String, String> r : staffLog(s, f)) if ("Present".equals(r.get("Status"))) present++; else absent++;
            double fee = 0;
            for (Map<String, String> r : dated(s.table("FeeReceipt"), "RreceiptDate", f, t)) fee += Double.parseDouble("0" + v(r, "totalfee"));
            return wrap("countlist", row("TotalFeedback", n(dated(s.table("Feedback"), "TodayDate", f, t)),
                    "TotalFee", new DecimalFormat("0.##").format(fee),
                    "TotalLeave", n(dated(s.table("LeaveRequest"), "TodayDate", f, t)),
                    "TotalAdmissionenquiry", n(dated(s.table("AdmissionEnquiry"), "Date", f, t)),
                    "TotalNewAdmission", n(dated(s.table("Students"), "AdmitionDate", f, t)),
                    "Totalcareer", n(dated(s.table("CareerEnquiry"), "Date", f, t)),
                    "Totalstudentbirthday", n(born(s.table("Students"), "BirthDate", p)),
                    "TotalTeacherbirthday", n(born(s.find("User", "IsActive", "true"), "DOB", p)),
                    "TotalAbsentStaff", String.valueOf(absent), "TotalPresentStaff", String.valueOf(present),
                    "Totalcircular", n(dated(s.table("Circular"), "Date", f, t))));
        });
        s.on("UserDisplay_Student_visitor_Datewise", p -> wrap("DisplayList", visitors(s, "Student", p, "")));
        s.on("UserDisplay_Student_visitor_UpdateDatewise", p -> wrap("DisplayList", visitors(s, "Student", p, "")));
        s.on("UserDisplay_Student_visitorNew_Datewise", p -> wrap("DisplayList", visitors(s, "Student", p, "true")));
        s.on("UserDisplay_Teacher_visitor_Datewise", p -> wrap("DisplayList", visitors(s, "Teacher", p, "")));
        s.on("UserDisplay_Teacher_visitor_UpdateDatewise", p -> wrap("DisplayList", visitors(s, "Teacher", p, "")));
        s.on("UserDisplay_Teacher_visitorNew_Datewise", p -> wrap("DisplayList", visitors(s, "Teacher", p, "true")));
        s.on("UserDisplay_Student_visitor_Notlogin", p -> wrap("DisplayList", students(s, s.find("Students", "IsLoginInApp", "false",
                "SchoolSectionYearID", p.get("SchoolsectionyearId"), "StandardID", p.get("StandardId"), "Div", p.get("Div")))));
    }

    // ---- helpers ----

    static String v(Map<String, String> m, String key) { return m == null ? "" : v(m.get(key)); }

    static String v(String value) { return value == null ? "" : value; }

    static String n(List<?> rows) { return String.valueOf(rows.size()); }

    static String domain(SchoolServer s) { return s.table("School").get(0).get("SchoolId"); }

    static String url(SchoolServer s, String folder, String name) {
        return "http://" + domain(s) + "/Schools/" + domain(s) + "/" + folder + "/" + name;
    }

    static String today() { return new SimpleDateFormat("MM/dd/yyyy").format(new Date()); }

    /** Methods.date, also reading the zoom screen's yyyy/MM/dd. */
    static Date day(String text) { return Methods.date(text != null && text.matches("\\d{4}/.*") ? text.replace('/', '-') : text); }

    static String dmy(String text) { return day(text) == null ? "" : new SimpleDateFormat("dd-MM-yyyy").format(day(text)); }

    static List<Map<String, String>> on(List<Map<String, String>> rows, String field, String date) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) if (day(r.get(field)) != null && day(r.get(field)).equals(day(date))) out.add(r);
        return out;
    }

    /** Rows with a date in [from, to] (Methods.between without the undated rows). */
    static List<Map<String, String>> dated(List<Map<String, String>> rows, String field, String from, String to) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : Methods.between(rows, field, from, to)) if (day(r.get(field)) != null) out.add(r);
        return out;
    }

    /** Rows whose birthday (day and month of field) falls between FromDate and ToDate. */
    static List<Map<String, String>> born(List<Map<String, String>> rows, String field, Map<String, String> p) {
        List<String> days = new ArrayList<>();
        Date from = day(p.get("FromDate")), to = day(p.get("ToDate"));
        SimpleDateFormat md = new SimpleDateFormat("MMdd");
        Calendar c = Calendar.getInstance();
        if (from != null && to != null) {
            for (c.setTime(from); !c.getTime().after(to) && days.size() < 366; c.add(Calendar.DATE, 1)) days.add(md.format(c.getTime()));
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) if (day(r.get(field)) != null && days.contains(md.format(day(r.get(field))))) out.add(r);
        return out;
    }

    static String gender(String g) { return "Female".equals(g) || "1".equals(g) ? "1" : "0"; }

    /** The category code AddStudent uses ("0" General .. "4" Minority, "5" other). */
    static String category(Map<String, String> st) {
        if (!v(st, "Category").isEmpty()) return st.get("Category");
        int i = Arrays.asList("GENERAL", "OBC", "SC", "ST", "MINORITY").indexOf(v(st, "Cast").toUpperCase());
        return String.valueOf(i < 0 ? 5 : i);
    }

    /** A student row under every name the app's student lists read. */
    static Map<String, String> student(SchoolServer s, Map<String, String> st) {
        Map<String, String> y = s.first("SchoolSectionYear", "SchoolSectionYearID", v(st, "SchoolSectionYearID"));
        String id = v(st, "Id"), gr = v(st, "GrNo"), name = v(st, "S_Name"), std = v(st, "Std"), roll = v(st, "Rollno"), mobile = v(st, "Mobile"),
                father = v(st, "FatherPhone").isEmpty() ? mobile : st.get("FatherPhone"), photo = v(st, "StudentPhoto"), dob = v(st, "BirthDate");
        return row("Id", id, "StudentId", id, "StudentID", id, "GrNo", gr, "StdGRNo", gr, "S_Name", name, "Name", name,
                "std", std, "Std", std, "StdName", std, "StandardID", v(st, "StandardID"), "Div", v(st, "Div"), "Rollno", roll, "RollNo", roll,
                "Mobile", mobile, "Mobileno", mobile, "FatherPhone", father, "FatherMobile", father,
                "MothePhone", v(st, "MothePhone"), "MotherMobile", v(st, "MothePhone"), "Address", v(st, "Address"),
                "StudentPhoto", photo, "PhotoName", photo, "ImageUrl", url(s, "Student", photo),
                "SchoolSectionYearID", v(st, "SchoolSectionYearID"), "SectionName", v(y, "SectionName"), "SchoolName", v(y, "SchoolName"),
                "Year", v(y, "Year"), "FontName", v(y, "LanguageFont"), "LanguageFont", v(y, "LanguageFont"),
                "FontSize", v(y, "FontSize").isEmpty() ? "0" : y.get("FontSize"), "DOB", dob, "BirthDate", dob,
                "cast", v(st, "Cast"), "Cast", v(st, "Cast"), "Category", category(st), "Gender", gender(st.get("Gender")),
                "IsLoginInApp", v(st, "IsLoginInApp"), "AdmitionDate", v(st, "AdmitionDate"));
    }

    static List<Map<String, String>> students(SchoolServer s, List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> st : rows) out.add(student(s, st));
        return out;
    }

    /** Each row over its student's fields (the row's own fields win), for students of the class (empty = all). */
    static List<Map<String, String>> join(SchoolServer s, List<Map<String, String>> rows, String idKey, String std, String div) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            Map<String, String> st = v(r, idKey).isEmpty() ? null : s.first("Students", "Id", r.get(idKey));
            if (st == null || !v(std).isEmpty() && !std.equals(st.get("StandardID")) || !v(div).isEmpty() && !div.equals(st.get("Div"))) continue;
            Map<String, String> m = student(s, st);
            m.putAll(r);
            out.add(m);
        }
        return out;
    }

    static List<Map<String, String>> leaves(SchoolServer s, List<Map<String, String>> rows, String std, String div) {
        List<Map<String, String>> out = join(s, rows, "Stud_Id", std, div);
        for (Map<String, String> r : out) r.putAll(row("F_Date", dmy(r.get("F_Date")), "T_Date", dmy(r.get("T_Date"))));
        return out;
    }

    /** The student's attendance dates up to the given date, present or absent. */
    static List<Map<String, String>> days(SchoolServer s, Map<String, String> p, String present, String key) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> a : dated(s.find("Attendance", "StudentID", v(p, "Id"), "Present", present), "Date", "", p.get("date"))) {
            out.add(row(key, dmy(a.get("Date"))));
        }
        return out;
    }

    /** A staff member (User row) under every name the app's staff lists read. */
    static Map<String, String> teacher(SchoolServer s, Map<String, String> u) {
        String id = v(u, "id"), name = v(u, "Name"), image = v(u, "Image").substring(v(u, "Image").lastIndexOf('/') + 1);
        Map<String, String> r = row("UserId", id, "UserID", id, "Teach_ID", id, "UserName", v(u, "username"), "LoginName", name, "Name", name,
                "Teach_Name", name, "Position", v(u, "Position"), "DOB", v(u, "DOB"), "StaffSectionName", v(u, "StaffSectionName"),
                "SectionName", v(u, "StaffSectionName"), "Qualification", v(u, "Qualification"), "Mobileno", v(u, "Mobileno"),
                "ContactNo", v(u, "Mobileno"), "Image", image, "ImageUrl", url(s, "Staff", image), "Gender", gender(u.get("Gender")));
        for (String k : STAFF) r.put(k, v(u, k));
        return r;
    }

    static List<Map<String, String>> teachers(SchoolServer s, List<Map<String, String>> users) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> u : users) out.add(teacher(s, u));
        return out;
    }

    /** Every active staff member with the day's punch (StaffAttendance, from the attendance device) or Absent. */
    static List<Map<String, String>> staffLog(SchoolServer s, String date) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> u : s.find("User", "IsActive", "true")) {
            List<Map<String, String>> punch = on(s.find("StaffAttendance", "UserID", u.get("id")), "AttenDate", date);
            Map<String, String> a = punch.isEmpty() ? null : punch.get(0);
            Map<String, String> r = teacher(s, u);
            r.putAll(row("D_Id", a == null ? "0" : v(a, "D_Id"), "AttenDate", v(date), "Intime", v(a, "Intime"), "outtime", v(a, "outtime"),
                    "Status", a == null ? "Absent" : "Present"));
            out.add(r);
        }
        return out;
    }

    /** App visits (AppVisit) of students or teachers in [FromDate, ToDate], with the visitor's fields and last device. */
    static List<Map<String, String>> visitors(SchoolServer s, String type, Map<String, String> p, String isNew) {
        boolean students = "Student".equals(type);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> visit : dated(s.find("AppVisit", "UserType", type, "IsNew", isNew), "Date", p.get("FromDate"), p.get("ToDate"))) {
            String id = v(visit, "UserId");
            Map<String, String> who = id.isEmpty() ? null : students ? s.first("Students", "Id", id) : s.first("User", "id", id);
            if (who == null) continue;
            Map<String, String> r = students ? student(s, who) : teacher(s, who), device = new HashMap<>();
            for (Map<String, String> d : students ? s.find("StudentDevice", "StudentId", id) : s.find("Device", "UserId", id)) {
                if (!v(d, "DeviceName").isEmpty()) device = d;
            }
            for (String[] k : DEVICE) r.put(k[0], v(device, k[1]));
            if (r.get("Appvercode").isEmpty()) r.put("Appvercode", "0");
            r.putAll(row("noofview", v(visit, "Sessions").isEmpty() ? "1" : visit.get("Sessions"), "Date", visit.get("Date"),
                    "Lastviewdate", visit.get("Date"), "Updatedatetime", visit.get("Date")));
            out.add(r);
        }
        if ("1".equals(p.get("Sortbydate"))) out.sort((a, b) -> day(b.get("Date")).compareTo(day(a.get("Date"))));
        return out;
    }
}
