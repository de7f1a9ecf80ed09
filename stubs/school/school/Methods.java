/*
 * Registers handlers by request name on the given SchoolServer, and each handler builds its answer
 * as string maps from the server's stored tables. Helpers parse dates in three formats, keep rows
 * whose date falls in a range, build rows from key-value pairs and make five-digit one-time codes,
 * which are added to the server's sms list.
 */
package school;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static school.SchoolServer.wrap;

/** The answers of the school server replacement, each computed from the stored data. */
final class Methods {
    private Methods() {}

    static final String[] DATE_FORMATS = {"MM/dd/yyyy", "dd/MM/yyyy", "yyyy-MM-dd"};
    private static final Random RANDOM = new Random();

    static Date date(String text) {
        if (text == null) return null;
        for (String f : DATE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(f);
            format.setLenient(false);
            try {
                return format.parse(text.trim().split(" ")[0]);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** Rows whose date field lies in [from, to]; an empty bound is open. */
    static List<Map<String, String>> between(List<Map<String, String>> rows, String field, String from, String to) {
        Date f = date(from), t = date(to);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            Date d = date(r.get(field));
            if (d == null || (f == null || !d.before(f)) && (t == null || !d.after(t))) out.add(r);
        }
        return out;
    }

    static Map<String, String> row(String... keyValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put(keyValues[i], keyValues[i + 1]);
        return m;
    }

    static String otp() { return String.valueOf(10000 + RANDOM.nextInt(90000)); }

    static void register(SchoolServer s) {
        // ---- the central directory (AdminWebService) ----
        s.on("SchoolLoginwithHaskey", p -> {
            Map<String, String> school = s.first("School", "Schoolcode", p.get("Schoolcode"));
            if (school == null || p.get("Schoolcode").isEmpty()) return row("LoginStatus", "1");
            if (!"true".equals(school.get("IsActive"))) return row("LoginStatus", "2");
            String otp = "";
            if ("true".equals(school.get("SendOTP"))) {
                otp = otp();
                s.sms.add(school.get("Mobile") + ": " + otp);
            }
            return row("LoginStatus", "0", "SchoolId", school.get("SchoolId"), "logo", school.get("logo"), "Name", school.get("Name"),
                    "OTP", otp, "Schoolcode", school.get("Schoolcode"), "Mobile", school.get("Mobile"), "ScreenType", school.get("ScreenType"));
        });
        s.on("Schoolcode_verify", p -> row("VerifyStatus", s.first("School", "Schoolcode", p.get("Schoolcode")) != null ? "0" : "1"));
        // a licence check: this replacement never grants it
        s.on("bindPermission", p -> row("SchoolPermission", "False"));
        s.on("UserInsert_GCMKey", p -> s.save("Device", "Id", new LinkedHashMap<>(p)));
        s.on("TeacherLogin_History", p -> s.save("LoginHistory", "Id", new LinkedHashMap<>(p)));
        s.on("Admin_Update_Notice", p -> wrap("DisplayList", s.table("AdminNotice")));

        // ---- login and session ----
        s.on("A_UserLogin", p -> {
            Map<String, String> u = s.first("User", "username", p.get("username"));
            if (u == null || !u.get("password").equals(p.get("password"))) return row("LoginStatus", "1");
            if (!"true".equals(u.get("IsActive"))) return row("LoginStatus", "2");
            return row("LoginStatus", "0", "UserType", u.get("UserType"), "id", u.get("id"), "Name", u.get("Name"), "Image", u.get("Image"));
        });
        s.on("A_UserLoginAuthenticate", p -> {
            Map<String, String> u = s.first("User", "Mobileno", p.get("Mobile"));
            if (u == null || p.get("Mobile").isEmpty()) return row("LoginStatus", "3");
            if (!"true".equals(u.get("IsActive"))) return row("LoginStatus", "2");
            String otp = otp();
            s.sms.add(u.get("Mobileno") + ": " + otp);
            return row("LoginStatus", "0", "UserType", u.get("UserType"), "id", u.get("id"), "Name", u.get("Name"),
                    "Image", u.get("Image"), "OTPno", otp, "Mobileno", u.get("Mobileno"));
        });
        s.on("A_User_Verify_final", p -> {
            Map<String, String> u = s.first("User", "id", p.get("UserId"));
            if (u == null || p.get("UserId").isEmpty() || !"true".equals(u.get("IsActive"))) return row("VerifyStatus", "2");
            s.save("Device", "Id", row("UserId", u.get("id"), "DeviceId", p.get("DeviceID"), "GCMkey", p.get("GCMKey")));
            return row("VerifyStatus", "Admin".equals(u.get("UserType")) ? "0" : "1", "UserType", u.get("UserType"));
        });
        s.on("A_User_Verify1", p -> row("VerifyStatus", s.first("User", "id", p.get("UserId")) != null ? "0" : "1"));
        s.on("A_Device_Verify", p -> row("VerifyStatus", "0"));
        s.on("UserInsert_Teacher_GCM", p -> s.save("Device", "Id", new LinkedHashMap<>(p)));
        s.on("UserInsert_Teacher_GCM1", p -> s.save("Device", "Id", new LinkedHashMap<>(p)));
        s.on("AplicationMenu_Rights", p -> {
            Map<String, String> m = s.first("AppMenu", "userid", p.get("userid"));
            return m == null ? wrap("AppMenu", new ArrayList<>()) : wrap("AppMenu", m);
        });
        s.on("GetStudentMenu", p -> wrap("StudentMenu", s.table("StudentMenu").get(0)));
        s.on("GetContactus", p -> wrap("Contactus", s.table("Contactus")));

        // ---- year, school, section, standard, division ----
        s.on("A_SchoolYears", p -> wrap("Years", s.table("Years")));
        s.on("A_Schools", p -> wrap("Schools", s.table("Schools")));
        s.on("A_SchoolSections", p -> wrap("Sections", s.find("Sections", "SchoolID", p.get("schoolid"))));
        s.on("A_SchoolSectionYearID", p -> wrap("SchoolSectionYearID",
                s.find("SchoolSectionYear", "YearID", p.get("yearid"), "SchoolID", p.get("schoolid"), "SectionID", p.get("sectionid"))));
        s.on("A_SchoolStandards", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> std : s.find("Standards", "SchoolSectionYearID", p.get("schoolsectionyearid"))) {
                List<String> divs = new ArrayList<>();
                for (Map<String, String> d : s.find("Divisions", "StandardID", std.get("StandardID"))) divs.add(d.get("Div"));
                out.add(row("User_Id", p.get("userId"), "StandardID", std.get("StandardID"), "StdName", std.get("StdName"),
                        "Division", String.join(",", divs)));
            }
            return wrap("Standards", out);
        });
        s.on("GetDivision_Detail2", p -> wrap("Division", s.find("Divisions", "StandardID", p.get("StandardID"))));

        // ---- the home screen's counts ----
        s.on("GetStudentsCount", p -> {
            List<Map<String, String>> all = s.find("Students", "SchoolSectionYearID", p.get("schoolsectionyearid"));
            int active = s.find("Students", "IsActive", "true", "SchoolSectionYearID", p.get("schoolsectionyearid")).size();
            return row("total", "" + all.size(), "active", "" + active, "suspend", "" + (all.size() - active));
        });
        s.on("UserDisplay_count_Appvisitor", p -> {
            List<Map<String, String>> v = between(s.table("AppVisit"), "Date", p.get("FromDate"), p.get("ToDate"));
            int[] c = new int[7];
            for (Map<String, String> r : v) {
                int sessions = Integer.parseInt(r.getOrDefault("Sessions", "1"));
                boolean isNew = "true".equals(r.get("IsNew"));
                switch (r.get("UserType")) {
                    case "Student": c[0]++; c[1] += sessions; if (isNew) c[2]++; break;
                    case "Guest": c[3]++; break;
                    case "Teacher": c[4]++; c[5] += sessions; if (isNew) c[6]++; break;
                    default:
                }
            }
            int notLogin = s.find("Students", "IsLoginInApp", "false").size();
            return row("Student_Datewisevisitor", "" + c[0], "Student_No_of_session_perday", "" + c[1], "Student_New_visitor", "" + c[2],
                    "Parentsapp_Guest_visitor", "" + c[3], "ActiveStudent_Datewisevisitor", "" + c[0], "Notlogin_Student_count", "" + notLogin,
                    "Teacher_Datewisevisitor", "" + c[4], "Teacher_No_of_session_perday", "" + c[5], "Teacher_New_visitor", "" + c[6],
                    "LastSync", new SimpleDateFormat("MM/dd/yyyy hh:mm a").format(new Date()));
        });
    }
}
