package school;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static school.Methods.between;
import static school.Methods.row;
import static school.SchoolServer.wrap;

/** The school server replacement's answers for exams (incl. results) and fees, each computed from the stored data. */
final class ExamMethods {
    private ExamMethods() {}

    private static final String OK = "Success...!!!";
    private static final String[] HEADS = {"EducationFee", "TermFee", "ExamFee", "LabFee", "ComputerFee", "ActivityFee", "OtherFee", "FineFee"};

    private static String g(Map<String, String> p, String key) { return p.getOrDefault(key, ""); }

    private static int num(String v) {
        try {
            return (int) Math.round(Double.parseDouble(v.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String today() { return new SimpleDateFormat("M/d/yyyy").format(new Date()); }

    private static String name(SchoolServer s, String table, String key, String id, String field) {
        Map<String, String> r = id == null || id.isEmpty() ? null : s.first(table, key, id);
        return r == null ? "" : r.getOrDefault(field, "");
    }

    private static String done(SchoolServer s, String table, String key, String id, String... keyValues) {
        Map<String, String> r = id.isEmpty() ? null : s.first(table, key, id);
        if (r == null) return "Record not found...!!!";
        r.putAll(row(keyValues));
        return OK;
    }

    /** Updates the row matching r on the given keys, else stores r as a new row. */
    private static void upsert(SchoolServer s, String table, Map<String, String> r, String... keys) {
        String[] kv = new String[keys.length * 2];
        for (int i = 0; i < keys.length; i++) {
            kv[2 * i] = keys[i];
            kv[2 * i + 1] = r.getOrDefault(keys[i], "");
        }
        Map<String, String> old = s.first(table, kv);
        if (old != null) old.putAll(r);
        else s.save(table, "Id", r);
    }

    /** MarksData / RightsData: a JSON array written with '|' in place of '"'. */
    private static List<Map<String, String>> decode(String data) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(data.replace('|', '"')).getAsJsonArray()) {
            Map<String, String> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                m.put(f.getKey(), f.getValue().isJsonNull() ? "" : f.getValue().getAsString());
            }
            out.add(m);
        }
        return out;
    }

    /** Active students of a standard and division ("No" or empty: every division), by roll number. */
    private static List<Map<String, String>> students(SchoolServer s, String std, String div) {
        List<Map<String, String>> out = s.find("Students", "StandardID", std, "Div", "No".equals(div) ? "" : div, "IsActive", "true");
        out.sort(Comparator.comparingInt(r -> num(r.getOrDefault("Rollno", ""))));
        return out;
    }

    private static List<Map<String, String>> exams(SchoolServer s, String ssy, String type) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> e : s.find("Exam", "SchoolSectionYearID", ssy)) {
            if (type.equals(e.getOrDefault("Type", ""))) out.add(e);
        }
        return out;
    }

    private static Map<String, String> examRow(Map<String, String> e, String date) {
        return row("ECode", e.get("ExamCode"), "ExamCode", e.get("ExamCode"), "Title", e.get("Title"), "ExamName", e.get("ExamName"),
                "Date", date, "SchoolSectionYearID", e.get("SchoolSectionYearID"));
    }

    /** The exams of a type for which a marksheet of the student was created. */
    private static Object studentExams(SchoolServer s, String sid, String type) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> ms : sid.isEmpty() ? new ArrayList<Map<String, String>>() : s.find("Marksheet", "StudentID", sid)) {
            Map<String, String> e = s.first("Exam", "ID", ms.get("ExamID"));
            if (e != null && type.equals(e.getOrDefault("Type", ""))) out.add(examRow(e, ms.get("ResultDate")));
        }
        return wrap("Exam", out);
    }

    private static int total(SchoolServer s, String exam, String sid) {
        int t = 0;
        for (Map<String, String> m : s.find("ExamMarks", "ExamID", exam, "StudentID", sid)) t += num(m.get("ObtainedTh"));
        return t;
    }

    private static String grade(double per) {
        String[] grades = {"A1", "A2", "B1", "B2", "C1", "C2", "D", "E"};
        int[] from = {91, 81, 71, 61, 51, 41, 33, 0};
        int i = 0;
        while (per < from[i]) i++;
        return grades[i];
    }

    /** One row per subject of the student's created marksheet, with totals, rank and class highs. */
    private static Object result(SchoolServer s, String sid, String exam) {
        List<Map<String, String>> out = new ArrayList<>();
        Map<String, String> ms = sid.isEmpty() || exam.isEmpty() ? null : s.first("Marksheet", "ExamID", exam, "StudentID", sid);
        Map<String, String> st = ms == null ? null : s.first("Students", "Id", sid);
        if (st == null) return wrap("Result", out);
        String std = ms.get("StandardID"), div = ms.get("Division");
        List<Map<String, String>> setups = s.find("ExamSetup", "Exam_code", exam, "StandardID", std);
        int max = 0, total = total(s, exam, sid), classHigh = 0, allHigh = 0, rank = 1;
        for (Map<String, String> su : setups) max += num(su.get("Max_Th"));
        for (Map<String, String> o : s.find("Marksheet", "ExamID", exam, "StandardID", std)) {
            int t = total(s, exam, o.get("StudentID"));
            allHigh = Math.max(allHigh, t);
            if (div.equals(o.get("Division"))) {
                classHigh = Math.max(classHigh, t);
                if (t > total) rank++;
            }
        }
        double per = max == 0 ? 0 : Math.round(total * 10000.0 / max) / 100.0;
        boolean pass = true;
        for (Map<String, String> su : setups) {
            Map<String, String> sub = s.first("ExamSubject", "ID", su.get("SubId"));
            if (sub == null) continue;
            Map<String, String> m = s.first("ExamMarks", "ExamID", exam, "SubjectID", su.get("SubId"), "StudentID", sid);
            int obt = m == null ? 0 : num(m.get("ObtainedTh")), maxTh = num(su.get("Max_Th")), subHigh = 0;
            boolean present = m != null && "true".equals(m.get("Present"));
            pass &= present && obt >= num(su.get("Min_Th"));
            for (Map<String, String> o : s.find("ExamMarks", "ExamID", exam, "SubjectID", su.get("SubId"), "StandardID", std, "Division", div)) {
                subHigh = Math.max(subHigh, num(o.get("ObtainedTh")));
            }
            out.add(row("Gressing", "0", "Principal", "0", "CurrentDiv", st.get("Div"), "Div", st.get("Div"), "Dob", st.get("BirthDate"),
                    "Exam_code", exam, "MarksheetNo", ms.get("MarksheetNo"), "MinTh", su.get("Min_Th"), "Name", st.get("S_Name"),
                    "ObtainedTh", "" + obt, "Per", "" + per, "PerGrade", grade(per), "Present", "" + present, "Rank", "" + rank,
                    "RollNo", st.get("Rollno"), "StdGRNo", st.get("GrNo"), "StdName", name(s, "Standards", "StandardID", std, "StdName"),
                    "StudentID", sid, "SubGrade", grade(maxTh == 0 ? 0 : obt * 100.0 / maxTh), "Sub_Index", sub.get("Sub_Index"),
                    "SubName", sub.get("SubName"), "Total", "" + total, "TotalMax", "" + max, "TotalTh", su.get("Max_Th"),
                    "Year", ms.get("Year"), "ResultDate", ms.get("ResultDate"), "OpeningDate", ms.get("OpeningDate"), "Note", ms.get("Note"),
                    "ClassHighest", "" + classHigh, "OverAllClassHighest", "" + allHigh, "SubClassHighest", "" + subHigh,
                    "ExamDate", su.get("ExamDate")));
        }
        for (Map<String, String> r : out) r.put("Result", pass ? "Pass" : "Fail");
        return wrap("Result", out);
    }

    // ---- fees ----

    private static List<Map<String, String>> months(SchoolServer s, String std) {
        List<Map<String, String>> m = s.find("FeeMonth", "StandardID", std);
        m.sort(Comparator.comparingInt(r -> num(r.get("MonthID"))));
        return m;
    }

    private static List<Map<String, String>> receipts(SchoolServer s, String sid) {
        return sid.isEmpty() ? new ArrayList<>() : s.find("FeeReceipt", "StudentID", sid);
    }

    private static int sum(List<Map<String, String>> rows, String key) {
        int t = 0;
        for (Map<String, String> r : rows) t += num(r.getOrDefault(key, ""));
        return t;
    }

    private static int heads(Map<String, String> r) {
        int t = 0;
        for (String h : HEADS) t += num(r.getOrDefault(h, ""));
        return t;
    }

    /** Per fee head: [0] fees of months before from, [1] fees of months from..to, [2] paid by the student's receipts. */
    private static int[][] fees(SchoolServer s, String sid, String std, int from, int to) {
        int[][] f = new int[HEADS.length][3];
        for (Map<String, String> m : months(s, std)) {
            int id = num(m.get("MonthID"));
            for (int h = 0; h < HEADS.length; h++) {
                if (id < from) f[h][0] += num(m.getOrDefault(HEADS[h], ""));
                else if (id <= to) f[h][1] += num(m.getOrDefault(HEADS[h], ""));
            }
        }
        for (Map<String, String> r : receipts(s, sid)) {
            for (int h = 0; h < HEADS.length; h++) f[h][2] += num(r.getOrDefault(HEADS[h], ""));
        }
        return f;
    }

    private static int col(int[][] f, int c) {
        int t = 0;
        for (int[] h : f) t += h[c];
        return t;
    }

    /** Months up to `to` whose fees the student's payments do not yet cover, in order. */
    private static List<Map<String, String>> unpaid(SchoolServer s, String sid, String std, int to) {
        int paid = 0, cost = 0;
        for (Map<String, String> r : receipts(s, sid)) paid += heads(r);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : months(s, std)) {
            cost += heads(m);
            if (num(m.get("MonthID")) <= to && cost > paid) out.add(m);
        }
        return out;
    }

    private static Map<String, String> student(SchoolServer s, String sid) {
        Map<String, String> st = sid.isEmpty() ? null : s.first("Students", "Id", sid);
        return st == null ? new LinkedHashMap<>() : st;
    }

    private static String father(Map<String, String> st) { return g(st, "FatherPhone").isEmpty() ? g(st, "Mobile") : st.get("FatherPhone"); }

    private static String mode(Map<String, String> r) {
        return !g(r, "OnlineMode").isEmpty() ? "Online" : !g(r, "ChequeNo").isEmpty() ? "Cheque" : "Cash";
    }

    /** A stored receipt with the student and month fields its readers look for. */
    private static Map<String, String> receipt(SchoolServer s, Map<String, String> r) {
        Map<String, String> st = student(s, g(r, "StudentID")), v = new LinkedHashMap<>(r);
        Map<String, String> sec = s.first("SchoolSectionYear", "SchoolSectionYearID", g(r, "SchoolSectionYearID"));
        String std = st.getOrDefault("StandardID", g(r, "StandardID"));
        v.putAll(row("Name", g(st, "S_Name"), "RollNo", g(st, "Rollno"), "Rollno", g(st, "Rollno"), "StdGRNo", g(st, "GrNo"),
                "FatherPhone", father(st), "CurrentStdID", std, "StdName", name(s, "Standards", "StandardID", std, "StdName"),
                "CurrentDiv", g(st, "Div"), "FromMonth1", name(s, "FeeMonth", "MonthID", g(r, "FromMonth"), "MonthName"),
                "ToMonth1", name(s, "FeeMonth", "MonthID", g(r, "ToMonth"), "MonthName"), "TotalPaidFee", g(r, "totalfee"),
                "FeeMafi", g(r, "Mafi"), "Cash", g(r, "totalfee"), "debi", g(r, "totalfee"), "Mode", mode(r),
                "LanguageFont", sec == null ? "" : g(sec, "LanguageFont"), "FontSize", sec == null ? "0" : sec.getOrDefault("FontSize", "0")));
        return v;
    }

    /** Body field -> stored receipt field, as the readers name them. */
    private static final String[] RECEIPT = {"StudentID", "StudentID", "StandardID", "StandardID", "division", "Division",
            "SchoolSectionYearID", "SchoolSectionYearID", "FMonth", "FromMonth", "TMonth", "ToMonth", "RreceiptDate", "ReceiptDate",
            "AdmissionFee", "AdmissionFee", "Mafi", "Mafi", "Bank", "BankName", "ChequeNo", "ChequeNo", "Remark", "Remark",
            "OnlineMode", "OnlineMode", "RefNo", "RefNo", "totalfee", "totalfee", "InsertName", "InsertName"};

    private static Map<String, String> feeRow(Map<String, String> p) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < RECEIPT.length; i += 2) if (p.containsKey(RECEIPT[i])) r.put(RECEIPT[i + 1], p.get(RECEIPT[i]));
        for (String h : HEADS) r.put(h, g(p, h));
        return r;
    }

    private static String sectionName(SchoolServer s, String ssy) {
        return name(s, "SchoolSectionYear", "SchoolSectionYearID", ssy, "SectionName");
    }

    static void register(SchoolServer s) {
        // ---- exams, subjects, setup ----
        s.on("Exam_ExamView", p -> wrap("ExamData", exams(s, g(p, "SchoolSectionYearID"), "")));
        s.on("Exam_ExamAdd", p -> {
            Map<String, String> e = s.save("Exam", "ID", row("Title", g(p, "Title"), "ExamName", g(p, "ExamName"),
                    "GExamName", g(p, "GExamName"), "SchoolSectionYearID", g(p, "SchoolSectionYearID")));
            e.put("ExamCode", e.get("ID"));
            return row("Exam_Entry", OK);
        });
        s.on("Exam_ExamUpdate", p -> row("Exam_Entry", done(s, "Exam", "ID", g(p, "ExamID"),
                "Title", g(p, "Title"), "ExamName", g(p, "ExamName"), "GExamName", g(p, "GExamName"))));
        s.on("Exam_ExamDelete", p -> row("ExamEntry", s.delete("Exam", "ID", g(p, "ExamID")) ? OK : "Record not found...!!!"));
        s.on("Exam_SubjectView", p -> wrap("SubjectData", s.find("ExamSubject", "SchoolSectionYearID", g(p, "SchoolSectionYearID"))));
        s.on("Exam_SubjectAdd", p -> {
            Map<String, String> r = s.save("ExamSubject", "ID", row("SubName", g(p, "SubName"), "Sub_Index", g(p, "SubIndex"),
                    "GSubName", g(p, "GSubName"), "SchoolSectionYearID", g(p, "SchoolSectionYearID")));
            r.put("Sub_code", r.get("ID"));
            return row("Subject_Entry", OK);
        });
        s.on("Exam_SubjectUpdate", p -> row("SubjectData", done(s, "ExamSubject", "ID", g(p, "SubjectID"),
                "SubName", g(p, "SubName"), "GSubName", g(p, "GSubName"), "Sub_Index", g(p, "SubIndex"))));
        s.on("Exam_SubjectDelete", p -> row("SubjectData", s.delete("ExamSubject", "ID", g(p, "SubjectID")) ? OK : "Record not found...!!!"));
        s.on("Exam_Sub_Gp", p -> wrap("Sub_Gp", s.table("ExamSubGroup")));
        s.on("Exam_Sub_Type", p -> wrap("Sub_Type", s.table("ExamSubType")));
        s.on("Exam_SetupAdd", p -> {
            s.save("ExamSetup", "ID", row("StandardID", g(p, "StandardID"), "Exam_code", g(p, "ExamCode"),
                    "SchoolSectionYearID", g(p, "SchoolSectionYearID"), "Subgroup", g(p, "SubGroup"), "SubId", g(p, "SubCode"),
                    "Sub_Type", g(p, "SubType"), "Max_Th", g(p, "MaxTh"), "Min_Th", g(p, "MinTh"), "Max_Pr", g(p, "MaxPr"),
                    "Min_Pr", g(p, "MinPr"), "ExamDate", g(p, "ExamDate")));
            return row("Setup", OK);
        });
        s.on("Exam_SetupView", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : s.find("ExamSetup", "StandardID", g(p, "StandardID"), "SchoolSectionYearID",
                    g(p, "SchoolSectionYearID"), "Subgroup", g(p, "Subgroup"), "Exam_code", g(p, "Examcode"))) {
                Map<String, String> o = new LinkedHashMap<>(r);
                o.putAll(row("StdName", name(s, "Standards", "StandardID", r.get("StandardID"), "StdName"),
                        "ExamName", name(s, "Exam", "ID", r.get("Exam_code"), "ExamName"),
                        "SubName", name(s, "ExamSubject", "ID", r.get("SubId"), "SubName")));
                out.add(o);
            }
            return wrap("SetupData", out);
        });
        s.on("Exam_SetupUpdate", p -> row("SetupEntry", done(s, "ExamSetup", "ID", g(p, "SetupID"), "Max_Th", g(p, "MaxTh"),
                "Min_Th", g(p, "MinTh"), "Max_Pr", g(p, "MaxPr"), "Min_Pr", g(p, "MinPr"), "Sub_Type", g(p, "SubType"))));
        s.on("Exam_SetupDelete", p -> row("SetupEntry", s.delete("ExamSetup", "ID", g(p, "SetupID")) ? OK : "Record not found...!!!"));
        s.on("Exam_GetSubjectByExam", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> su : s.find("ExamSetup", "StandardID", g(p, "StandardID"), "SchoolSectionYearID",
                    g(p, "SchoolSectionYearID"), "Exam_code", g(p, "ExamID"), "Subgroup", g(p, "SubGroup"))) {
                Map<String, String> sub = s.first("ExamSubject", "ID", su.get("SubId"));
                if (sub != null && !out.contains(sub)) out.add(sub);
            }
            return wrap("ExamData", out);
        });
        s.on("GetMinMaxMarks", p -> {
            Map<String, String> su = s.first("ExamSetup", "Exam_code", g(p, "ExamID"), "SubId", g(p, "SubjectID"), "StandardID", g(p, "StandardID"));
            return row("MaxTh", su == null ? "0" : su.get("Max_Th"), "MinTh", su == null ? "0" : su.get("Min_Th"));
        });

        // ---- marks, marksheets, rights ----
        s.on("Exam_MarksAdd", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> st : students(s, g(p, "StandardID"), g(p, "Division"))) {
                Map<String, String> m = s.first("ExamMarks", "ExamID", g(p, "ExamID"), "SubjectID", g(p, "SubjectID"), "StudentID", st.get("Id"));
                String no = m == null || g(m, "MarksheetNo").isEmpty() ? null : m.get("MarksheetNo");
                // marks not yet entered go out as JSON null, which the screen reads as "null"
                out.add(row("StudentID", st.get("Id"), "Name", st.get("S_Name"), "rollno", st.get("Rollno"),
                        "Present", m == null ? "true" : m.get("Present"), "ObtainedTh", m == null ? null : m.get("ObtainedTh"),
                        "MarksheetNo", no, "oldthmarks", m == null ? null : m.get("ObtainedTh")));
            }
            return new GsonBuilder().serializeNulls().create().toJson(wrap("Marks", out));
        });
        s.on("Exam_MarksAdd1", p -> {
            for (Map<String, String> m : decode(g(p, "MarksData"))) {
                m.remove("Name");
                m.remove("oldthmarks");
                m.putAll(row("ExamID", g(p, "ExamID"), "SubjectID", g(p, "SubjectID"), "StandardID", g(p, "StandardID"),
                        "Division", g(p, "Division"), "Year", g(p, "Year"), "SchoolSectionYearID", g(p, "SchoolSectionYearID")));
                upsert(s, "ExamMarks", m, "ExamID", "SubjectID", "StudentID");
            }
            return row("MarksEntry", OK);
        });
        s.on("Exam_CreateMarksSheet", p -> {
            String exam = g(p, "ExamID");
            int last = 0, made = 0;
            for (Map<String, String> ms : s.find("Marksheet", "ExamID", exam)) last = Math.max(last, num(ms.get("MarksheetNo")));
            for (Map<String, String> st : students(s, g(p, "StandardID"), g(p, "Division"))) {
                List<Map<String, String>> marks = s.find("ExamMarks", "ExamID", exam, "StudentID", st.get("Id"));
                if (exam.isEmpty() || marks.isEmpty()) continue;
                Map<String, String> old = s.first("Marksheet", "ExamID", exam, "StudentID", st.get("Id"));
                String no = old != null ? old.get("MarksheetNo") : String.valueOf(++last);
                upsert(s, "Marksheet", row("ExamID", exam, "StudentID", st.get("Id"), "StandardID", st.get("StandardID"),
                        "Division", st.get("Div"), "Year", g(p, "Year"), "SchoolSectionYearID", g(p, "SchoolSectionYearID"),
                        "MarksheetNo", no, "ResultDate", today(), "OpeningDate", "", "Note", "", "MarksheetType", "MarksEntry"),
                        "ExamID", "StudentID");
                for (Map<String, String> m : marks) m.put("MarksheetNo", no);
                made++;
            }
            return row("MarksEntry", made > 0 ? "Markssheet created successfully...!!!" : "Marks not entered for this class...!!!");
        });
        s.on("Exam_Rights1", p -> {
            String ssy = g(p, "SchoolSectionYearID");
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> std : s.find("Standards", "SchoolSectionYearID", ssy)) {
                for (Map<String, String> d : s.find("Divisions", "StandardID", std.get("StandardID"))) {
                    for (Map<String, String> e : exams(s, ssy, "")) {
                        Map<String, String> r = s.first("ExamRights", "StandardID", std.get("StandardID"), "Division", d.get("Div"), "ExamID", e.get("ID"));
                        out.add(row("StandardID", std.get("StandardID"), "StdName", std.get("StdName"), "Division", d.get("Div"),
                                "ExamID", e.get("ID"), "ExamName", e.get("ExamName"), "ExamCode", e.get("ExamCode"), "Title", e.get("Title"),
                                "SchoolSectionYearID", e.get("SchoolSectionYearID"), "IsPublish", r == null ? "false" : r.get("IsPublish")));
                    }
                }
            }
            return wrap("Exam_Rights", out);
        });
        s.on("Exam_RightsAdd", p -> {
            for (Map<String, String> r : decode(g(p, "RightsData"))) {
                r.put("IsPublish", String.valueOf("true".equals(r.get("IsPublish")) || "1".equals(r.get("IsPublish"))));
                upsert(s, "ExamRights", r, "StandardID", "Division", "ExamID");
            }
            return row("ExamRights", OK);
        });

        // ---- results ----
        s.on("Get_Exam1", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> e : exams(s, g(p, "SchoolSectionYearID"), "")) {
                Map<String, String> ms = s.first("Marksheet", "ExamID", e.get("ID"), "StandardID", g(p, "StandardID"), "Division", g(p, "Division"));
                if (ms != null) out.add(examRow(e, ms.get("ResultDate")));
            }
            return wrap("Exam", out);
        });
        s.on("Get_Exam", p -> studentExams(s, g(p, "StudentId"), ""));
        s.on("Get_ExamFASA", p -> studentExams(s, g(p, "StudentId"), "FASA"));
        s.on("Get_ClassExam", p -> studentExams(s, g(p, "StudentId"), "ClassTest"));
        s.on("Get_Result", p -> result(s, g(p, "StudentID"), g(p, "ExamCode")));
        s.on("Get_ResultFASA", p -> result(s, g(p, "StudentID"), g(p, "ExamCode")));
        s.on("Get_ClassResult", p -> result(s, g(p, "StudentID"), g(p, "ExamCode")));
        s.on("Get_Result_MarksheetTypewise", p -> {
            Map<String, String> ms = g(p, "Studentid").isEmpty() ? null : s.first("Marksheet", "StudentID", g(p, "Studentid"), "ExamID", g(p, "ExamCode"));
            return row("MarksheetType", ms == null ? "" : ms.getOrDefault("MarksheetType", "MarksEntry"), "FileUrl", ms == null ? "" : g(ms, "FileUrl"));
        });
        s.on("GetSchoolResult", p -> wrap("GetSchoolResult", s.table("SchoolResult")));

        // ---- fees ----
        s.on("MonthDetail", p -> wrap("MonthDetail", months(s, g(p, "StandardID"))));
        s.on("UserDisplay_Feemonth", p -> {
            Map<String, Map<String, String>> out = new LinkedHashMap<>();
            for (Map<String, String> std : s.find("Standards", "SchoolSectionYearID", g(p, "schoolsectionyearid"))) {
                for (Map<String, String> m : months(s, std.get("StandardID"))) {
                    out.putIfAbsent(m.get("MonthID"), row("MonthID", m.get("MonthID"), "MonthName", m.get("MonthName")));
                }
            }
            return wrap("DisplayList", new ArrayList<>(out.values()));
        });
        s.on("StudentFeeInfo", p -> {
            Map<String, String> st = student(s, g(p, "StudentID"));
            List<Map<String, String>> out = new ArrayList<>();
            if (st.isEmpty()) return wrap("StudentFeeInfo", out);
            String sid = st.get("Id"), std = st.get("StandardID");
            int[][] f = fees(s, sid, std, 0, Integer.MAX_VALUE);
            int mafi = sum(receipts(s, sid), "Mafi");
            List<Map<String, String>> all = months(s, std), due = unpaid(s, sid, std, Integer.MAX_VALUE);
            String from = !due.isEmpty() ? due.get(0).get("MonthID") : all.isEmpty() ? "0" : all.get(all.size() - 1).get("MonthID");
            out.add(row("SchoolSectionYearID", st.get("SchoolSectionYearID"), "GRNo", st.get("GrNo"), "StudentID", sid,
                    "Name", st.get("S_Name"), "StandardID", std, "Division", st.get("Div"),
                    "StdName", name(s, "Standards", "StandardID", std, "StdName"), "Type", g(st, "Type"),
                    "TotalFee", "" + col(f, 1), "TotalPaidFee", "" + (col(f, 2) - mafi), "TotalMafi", "" + mafi,
                    "TotalRemainFee", "" + (col(f, 1) - col(f, 2)), "FromMonthIndex", from, "ToMonthIndex", from));
            return wrap("StudentFeeInfo", out);
        });
        s.on("GetFeeOnMonthChange", p -> {
            String sid = g(p, "StudentID"), std = g(p, "StandardID").isEmpty() ? g(student(s, sid), "StandardID") : g(p, "StandardID");
            int[][] f = fees(s, sid, std, num(g(p, "findex")), num(g(p, "tindex")));
            Map<String, String> r = new LinkedHashMap<>();
            int before = 0;
            for (int h = 0; h < HEADS.length; h++) {
                // the fee of the chosen months; what is paid first settles the earlier months' due
                r.put(HEADS[h], "" + f[h][1]);
                before += Math.max(0, f[h][0] - f[h][2]);
            }
            r.put("PreviousMonthDue", "" + before);
            List<Map<String, String>> out = new ArrayList<>();
            out.add(r);
            return wrap("StudentFeeInfo", out);
        });
        s.on("InsertStudentFee", p -> {
            int last = 0;
            for (Map<String, String> r : s.find("FeeReceipt", "SchoolSectionYearID", g(p, "SchoolSectionYearID"))) {
                last = Math.max(last, num(r.get("FeeReceiptNo")));
            }
            Map<String, String> r = feeRow(p);
            r.remove("FeeDetailID");
            r.put("FeeReceiptNo", "" + (last + 1));
            s.save("FeeReceipt", "FeeDetailID", r);
            return row("Msg", "Fee Receipt Saved Successfully");
        });
        s.on("UpdateStudentFee", p -> {
            Map<String, String> r = g(p, "FeeDetailID").isEmpty() ? null : s.first("FeeReceipt", "FeeDetailID", g(p, "FeeDetailID"));
            if (r == null) return row("Msg", "Fee Receipt not found");
            r.putAll(feeRow(p));
            return row("Msg", "Fee Receipt Saved Successfully");
        });
        s.on("DeleteStudentFee", p -> {
            String no = g(p, "FeeReceiptNo"), ssy = g(p, "SchoolSectionYearID");
            boolean gone = s.table("FeeReceipt").removeIf(r -> no.equals(r.get("FeeReceiptNo")) && ssy.equals(r.get("SchoolSectionYearID")));
            return row("Msg", gone ? "Fee Receipt Deleted Successfully" : "Fee Receipt not found");
        });
        s.on("StudentFeeDetail", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : receipts(s, g(p, "StudentID"))) out.add(receipt(s, r));
            return wrap("StudentFeeDetail", out);
        });
        s.on("Getfeedetail", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : receipts(s, g(p, "studid"))) out.add(receipt(s, r));
            return wrap("FillReceiptwiseFeeDtl", out);
        });
        s.on("GetFeeTotal", p -> {
            Map<String, String> st = student(s, g(p, "studid"));
            int[][] f = fees(s, g(st, "Id"), g(st, "StandardID"), 0, Integer.MAX_VALUE);
            List<Map<String, String>> out = new ArrayList<>();
            out.add(row("TotalFee", "" + col(f, 1), "TotalAdmFee", "" + sum(receipts(s, g(st, "Id")), "AdmissionFee"),
                    "TotalRemain", "" + (col(f, 1) - col(f, 2))));
            return wrap("FeeTotal", out);
        });
        s.on("UserDisplay_DebitFeeReport", p -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            int month = num(g(p, "MonthId")), above = num(g(p, "AboveRs"));
            for (Map<String, String> st : s.find("Students", "SchoolSectionYearID", g(p, "Schoolsectionyearid"),
                    "StandardID", g(p, "StandardId"), "Div", g(p, "Div"), "IsActive", "true")) {
                int[][] f = fees(s, st.get("Id"), st.get("StandardID"), month + 1, month + 1);
                int debit = 0;
                for (int[] h : f) debit += Math.max(0, h[0] - h[2]);
                if (debit <= above) continue;
                String key = name(s, "Standards", "StandardID", st.get("StandardID"), "StdName") + "-" + st.get("Div");
                Map<String, Object> group = groups.computeIfAbsent(key, k -> new LinkedHashMap<>(wrap("Std_Div", k)));
                @SuppressWarnings("unchecked")
                List<Map<String, String>> list = (List<Map<String, String>>) group.computeIfAbsent("Feelist", k -> new ArrayList<>());
                list.add(row("StudentID", st.get("Id"), "StdGRNo", st.get("GrNo"),
                        "Stdname", name(s, "Standards", "StandardID", st.get("StandardID"), "StdName"), "RollNo", st.get("Rollno"),
                        "Div", st.get("Div"), "Name", st.get("S_Name"), "FatherPhone", father(st), "MothePhone", g(st, "MothePhone"),
                        "debit", "" + debit, "period", "" + unpaid(s, st.get("Id"), st.get("StandardID"), month).size(),
                        "FeeMafiAmount", "" + sum(receipts(s, st.get("Id")), "Mafi")));
            }
            return wrap("Result", new ArrayList<>(groups.values()));
        });
        s.on("UserDisplay_Feecollection_AllSection_datewise", p -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, String> r : between(s.table("FeeReceipt"), "ReceiptDate", g(p, "Fromdate"), g(p, "Todate"))) {
                String sec = sectionName(s, g(r, "SchoolSectionYearID"));
                Map<String, Object> group = groups.computeIfAbsent(sec, k -> new LinkedHashMap<>(wrap("SectionName", k)));
                @SuppressWarnings("unchecked")
                List<Map<String, String>> list = (List<Map<String, String>>) group.computeIfAbsent("Feelist", k -> new ArrayList<>());
                list.add(receipt(s, r));
            }
            return wrap("Result", new ArrayList<>(groups.values()));
        });
        s.on("UserDisplay_Feecollection_AllSection_datewise_FeeTotal_WithOnlineFee", p -> {
            Map<String, List<Map<String, String>>> bySection = new LinkedHashMap<>();
            for (Map<String, String> r : between(s.table("FeeReceipt"), "ReceiptDate", g(p, "Fromdate"), g(p, "Todate"))) {
                bySection.computeIfAbsent(g(r, "SchoolSectionYearID"), k -> new ArrayList<>()).add(r);
            }
            List<Map<String, String>> out = new ArrayList<>();
            String sync = new SimpleDateFormat("MM/dd/yyyy hh:mm a").format(new Date());
            for (Map.Entry<String, List<Map<String, String>>> e : bySection.entrySet()) {
                int min = Integer.MAX_VALUE, max = 0;
                int[] by = new int[3];
                for (Map<String, String> r : e.getValue()) {
                    min = Math.min(min, num(g(r, "FeeReceiptNo")));
                    max = Math.max(max, num(g(r, "FeeReceiptNo")));
                    by[Arrays.asList("Cash", "Cheque", "Online").indexOf(mode(r))] += num(g(r, "totalfee"));
                }
                int amount = sum(e.getValue(), "totalfee"), mafi = sum(e.getValue(), "Mafi");
                out.add(row("SchoolSectionYearID", e.getKey(), "SectionName", sectionName(s, e.getKey()), "Minrecno", "" + min,
                        "Maxrecno", "" + max, "Cash", "" + by[0], "Cheque", "" + by[1], "Online", "" + by[2], "Amount", "" + amount,
                        "Mafi", "" + mafi, "NetAmount", "" + (amount + mafi), "LastSync", sync));
            }
            return wrap("DisplayList", out);
        });
    }
}
