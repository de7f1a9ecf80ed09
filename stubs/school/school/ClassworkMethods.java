package school;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static school.Methods.between;
import static school.Methods.row;
import static school.SchoolServer.wrap;

/** The school server replacement's answers for homework, notes, timetable, study material and syllabus, each computed from the stored data. */
final class ClassworkMethods {
    private ClassworkMethods() {}

    static void register(SchoolServer s) {
        for (String n : new String[]{"FillNotification_DailyPracticePaper", "FillNotificationHomework", "FillNotificationHomeworkNew",
                "FillNotificationHomeworkNew1", "FillNotification_DynamicMenuNotes", "FillNotificationSNotice", "FillNotificationSTimetable",
                "Send_Notification_to_Students"}) {
            s.on(n, p -> row());
        }

        // ---- homework and practice papers ----
        s.on("UserInsert_Homework2", p -> homework(s, p, "Homework"));
        s.on("UserInsertUpdate_DailyPracticePaper", p -> homework(s, p, "Paper"));
        s.on("UserInsert_Homework1", p -> {
            homework(s, p, "Homework");
            return wrap("UserInsert_Homework", "{\"success\":\"true\"}");
        });
        s.on("UserUpdate_Homework1", p -> {
            p.put("imgvalue", v(p, "base64Image"));
            homework(s, p, "Homework");
            return wrap("UserUpdate_Homework", "{\"success\":\"true\"}");
        });
        s.on("UserDisplay_Homework1", p -> homeworkList(s, p, "Homework"));
        s.on("UserDisplay_DailyPracticePaper", p -> homeworkList(s, p, "Paper"));
        s.on("UserDisplay_Homework", p -> {
            Map<String, String> st = s.first("Students", "Id", v(p, "StudentId"));
            List<Map<String, String>> out = new ArrayList<>();
            if (st == null) return wrap("HomeworkRating", out);
            // the class's homework with the student's reply, then the homework sent to the student alone
            for (Map<String, String> h : s.find("Homework", "Kind", "Homework", "St_Id", st.get("StandardID"), "Div", st.get("Div"))) {
                Map<String, String> reply = s.find("HomeworkReply", "Kind", "Homework", "StudentId", st.get("Id")).stream()
                        .filter(r -> homeworkOf(s, r) == h).findFirst().orElse(null);
                out.add(row("Date", convert(v(h, "Date"), "yyyy-MM-dd", "dd/MM/yyyy"), "SubName", look(s, "HomeworkSubject", "Subid", h.get("SubId"), "SubName"),
                        "Lession", v(h, "Lession"), "Image", v(h, "Image"), "PDF", v(h, "PDF"), "Rating", n(v(reply, "Rating")), "Remarks", v(reply, "Remarks")));
            }
            for (Map<String, String> h : s.find("StudentHomework", "Kind", "Homework", "StudentID", st.get("Id"))) {
                out.add(row("Date", convert(v(h, "HomeworkDate"), "yyyy-MM-dd", "dd/MM/yyyy"), "SubName", "", "Lession", v(h, "Lession"),
                        "Image", v(h, "Image"), "PDF", v(h, "PDF"), "Rating", "0", "Remarks", ""));
            }
            return wrap("HomeworkRating", out);
        });
        s.on("UserDelete_Homework1", p -> deleteHomework(s, p));
        s.on("UserDelete_DailyPracticePaper", p -> deleteHomework(s, p));
        s.on("UserInsertUpdate_StudentwiseHomework", p -> studentwise(s, p, "Homework"));
        s.on("UserInsertUpdate_StudentwisePaper", p -> studentwise(s, p, "Paper"));
        s.on("UserDisplay_StudentwiseHomework", p -> studentwiseList(s, p, "Homework"));
        s.on("UserDisplay_StudentwisePaper", p -> studentwiseList(s, p, "Paper"));

        s.on("UserInsertUpdate_Homework_Subject", p -> {
            s.save("HomeworkSubject", "Subid", row("Subid", v(p, "Id"), "SubName", v(p, "SubName"), "SchoolSectionYearID", v(p, "excol1")));
            return row("Msg", "Success");
        });
        s.on("UserDelete_Homework_Subject", p -> {
            s.delete("HomeworkSubject", "Subid", v(p, "SubId"));
            s.delete("HomeworkSubjectAssign", "Subid", v(p, "SubId"));
            return row("Msg", "Success");
        });
        s.on("UserDisplay_Homework_Subject", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : s.find("HomeworkSubject", "SchoolSectionYearID", p.get("SchoolsectionyearId"))) {
                boolean assigned = !v(p, "StandardId").isEmpty()
                        && s.first("HomeworkSubjectAssign", "Subid", r.get("Subid"), "StandardId", p.get("StandardId")) != null;
                out.add(row("Subid", r.get("Subid"), "SubName", r.get("SubName"), "SchoolSectionYearID", r.get("SchoolSectionYearID"),
                        "IsAsssign", assigned ? "1" : "0"));
            }
            return wrap("DisplayList", out);
        });
        s.on("UserInsertUpdate_Homework_SubjectAssign", p -> {
            String std = v(p, "StandardId"), year = v(p, "SchoolsectionyearId");
            s.table("HomeworkSubjectAssign").removeIf(r -> std.equals(r.get("StandardId")) && year.equals(r.get("SchoolSectionYearID")));
            for (String sub : list(v(p, "Subidlist"))) {
                s.save("HomeworkSubjectAssign", "Id", row("Subid", sub, "StandardId", std, "SchoolSectionYearID", year));
            }
            return row("Msg", "Success");
        });
        s.on("UserDelete_Homework_SubjectAssign", p -> {
            s.table("HomeworkSubjectAssign").removeIf(r -> v(p, "SubId").equals(r.get("Subid")) && v(p, "StandardId").equals(r.get("StandardId")));
            return row("Msg", "Success");
        });
        s.on("UserDisplay_Homework_SubjectAssign", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : s.find("HomeworkSubjectAssign", "SchoolSectionYearID", p.get("SchoolsectionyearId"), "StandardId", p.get("StandardId"))) {
                out.add(row("Subid", r.get("Subid"), "SubName", look(s, "HomeworkSubject", "Subid", r.get("Subid"), "SubName"),
                        "StandardId", r.get("StandardId"), "Standard", stdName(s, r.get("StandardId"))));
            }
            return wrap("DisplayList", out);
        });

        s.on("UserDisplay_Homework_Reply_datelist", p -> replyDates(s, p, "Homework"));
        s.on("UserDisplay_Paper_Reply_datelist", p -> replyDates(s, p, "Paper"));
        s.on("UserDisplay_Homework_Reply", p -> replies(s, p, "Homework"));
        s.on("UserDisplay_Paper_Reply", p -> replies(s, p, "Paper"));
        s.on("UserDisplay__Homework_Rate_Remarks", p -> wrap("DisplayList", s.table("HomeworkRemark")));
        s.on("UserInsertUpdate_Homework_Rate", p -> {
            List<String> works = list(v(p, "HomeworkId_list")), students = list(v(p, "StudentId_list"));
            for (Map<String, String> r : s.table("HomeworkReply")) {
                if (works.contains(v(homeworkOf(s, r), "Id")) && students.contains(r.get("StudentId"))) {
                    r.put("Rating", String.valueOf((int) num(v(p, "rating"))));
                    r.put("Remarks", v(p, "Remarks"));
                }
            }
            return row("Msg", "Success");
        });
        s.on("UserInsertUpdate_Paper_Rate", p -> s.methods.get("UserInsertUpdate_Homework_Rate").answer(p));

        // ---- class notes, dynamic-menu notes and timetable: rows of Type Description, Image or PDF ----
        s.on("UserInsertUpdate_NotesDescription", p -> note(s, "Notes", p, "Description", null, null));
        s.on("UserInsertUpdate_NotesImage", p -> note(s, "Notes", p, "Image", p.containsKey("base64img") ? "base64img" : "base64Image", "S_Notice"));
        s.on("UserInsertUpdate_NotesPdf", p -> note(s, "Notes", p, "PDF", "base64pdf", "S_Notice"));
        s.on("GetSNotice", p -> wrap("SNotice", notes(s, s.find("Notes", "Type", "PDF", "StandardID", p.get("StandardID"), "Division", p.get("Division")), "S_Notice", false)));
        s.on("GetSNoticeDescription", p -> wrap("SNotice", notes(s, s.find("Notes", "Type", "Description", "StandardID", p.get("StandardID"), "Division", p.get("Division")), "S_Notice", false)));
        s.on("GetSNoticeImage", p -> wrap("SNotice", notes(s, s.find("Notes", "Type", "Image", "StandardID", p.get("StandardID"), "Division", p.get("Division")), "S_Notice", false)));
        s.on("UserDelete_Notes", p -> deleteNote(s, "Notes", p));
        s.on("UserDelete_MultiNotes", p -> deleteNote(s, "Notes", p));

        s.on("UserInsertUpdate_DynamicMenuNotesDescription", p -> note(s, "DynamicNotes", p, "Description", null, null));
        s.on("UserInsertUpdate_DynamicMenuNotesImage", p -> note(s, "DynamicNotes", p, "Image", "base64img", "DynamicNotes"));
        s.on("UserInsertUpdate_DynamicMenuNotesPdf", p -> note(s, "DynamicNotes", p, "PDF", "base64pdf", "DynamicNotes"));
        s.on("UserDisplay_DynamicMenuNotes", p -> wrap("DisplayList",
                notes(s, s.find("DynamicNotes", "SchoolSectionYearID", p.get("Schoolsectionyearid"), "Page", p.get("Page")), "DynamicNotes", true)));
        s.on("UserDelete_DynamicMenuNotes", p -> deleteNote(s, "DynamicNotes", p));
        s.on("UserDisplay_Dynamic_Notes_Menu", p -> wrap("DisplayList", s.table("DynamicMenu")));
        s.on("UserDisplay_Dynamic_Notes_Menu_TeacherApp", p -> wrap("DisplayList", s.table("DynamicMenu")));
        // a custom menu names the methods that answer its page's notes for a class: Api1 descriptions, Api2 images, Api3 PDFs
        for (Map<String, String> m : s.table("DynamicMenu")) {
            String[] types = {"Description", "Image", "PDF"};
            for (int i = 0; i < 3; i++) {
                String type = types[i];
                if (!v(m, "Api" + (i + 1)).isEmpty()) s.on(m.get("Api" + (i + 1)), p -> wrap("DisplayList", notes(s, s.find("DynamicNotes", "Page", m.get("Page"),
                        "Type", type, "StandardID", p.get("StandardID"), "Division", p.get("Division")), "DynamicNotes", true)));
            }
        }

        s.on("UserInsertUpdate_TimetableDescription", p -> note(s, "Timetable", p, "Description", null, null));
        s.on("UserInsertUpdate_TimetableImage", p -> note(s, "Timetable", p, "Image", "base64img", "S_Timetable"));
        s.on("UserInsertUpdate_TimetablePdf", p -> note(s, "Timetable", p, "PDF", "base64pdf", "S_Timetable"));
        s.on("UserDisplay_Timetable", p -> wrap("DisplayList",
                notes(s, s.find("Timetable", "StandardID", p.get("standardid"), "Division", p.get("div")), "S_Timetable", true)));
        s.on("UserDelete_MultiTimetable", p -> deleteNote(s, "Timetable", p));

        // ---- study material: parent folders per standard and division, sub folders, items ----
        s.on("GetMultipleDivision_Detail_userwise", p -> {
            List<String> stds = list(v(p, "StandardId_list"));
            TreeSet<String> divs = new TreeSet<>();
            for (Map<String, String> d : s.table("Divisions")) if (stds.contains(d.get("StandardID"))) divs.add(d.get("Div"));
            List<Map<String, String>> out = new ArrayList<>();
            for (String d : divs) out.add(row("Div", d));
            return wrap("DisplayList", out);
        });
        s.on("UserInsertUpdate_Studymaterial_Foldername_Parent", p -> {
            if (!v(p, "Id").isEmpty()) {
                s.save("MaterialFolder", "Id", row("Id", p.get("Id"), "Name", v(p, "Name"), "Updateby", v(p, "UserId"), "UpdateDate", today()));
                return row("Msg", "Success");
            }
            for (String std : list(v(p, "StandardId"))) {
                for (String div : list(v(p, "Div"))) {
                    if (s.first("Divisions", "StandardID", std, "Div", div) == null) continue;
                    s.save("MaterialFolder", "Id", row("Id", "", "SchoolSectionYearID", v(p, "SchoolsectionyearId"), "StandardId", std,
                            "StdName", stdName(s, std), "Division", div, "Name", v(p, "Name"), "insertby", v(p, "UserId"),
                            "InsertDate", today(), "Updateby", "", "UpdateDate", ""));
                }
            }
            return row("Msg", "Success");
        });
        s.on("UserDisplay_Studymaterial_Foldername_Parent", p -> wrap("DisplayList",
                s.find("MaterialFolder", "SchoolSectionYearID", p.get("SchoolsectionyearId"), "StandardId", p.get("StandardId"), "Division", p.get("Div"))));
        s.on("UserDelete_Studymaterial_Foldername_Parent", p -> {
            s.delete("MaterialFolder", "Id", v(p, "Id"));
            return row("Msg", "Success");
        });
        s.on("UserInsertUpdate_Studymaterial_Foldername_Sub", p -> {
            for (String id : list(v(p, "ParentFolderId"))) {
                Map<String, String> parent = s.first("MaterialFolder", "Id", id);
                if (parent == null) continue;
                s.save("MaterialSubFolder", "Id", row("Id", v(p, "Id"), "SubFolderName", v(p, "Name"), "ParentFolderId", id,
                        "ParentFolderName", parent.get("Name"), "SchoolsectionyearId", parent.get("SchoolSectionYearID"),
                        "StandardId", parent.get("StandardId"), "StdName", parent.get("StdName"), "Division", parent.get("Division"),
                        "insertby", v(p, "UserId"), "InsertDate", today(), "Updateby", "", "UpdateDate", ""));
            }
            return row("Msg", "Success");
        });
        s.on("UserDisplay_Studymaterial_Foldername_Sub", p -> wrap("DisplayList", s.find("MaterialSubFolder", "ParentFolderId", v(p, "ParentFolderId"))));
        s.on("UserDelete_Studymaterial_Foldername_Sub", p -> {
            s.delete("MaterialSubFolder", "Id", v(p, "Id"));
            return row("Msg", "Success");
        });
        s.on("UserInsertUpdate_Studymaterial", p -> {
            String type = v(p, "Type");
            String file = url(s, "StudyMaterial", s.saveFile(dom(s), "StudyMaterial", v(p, "base64_Response"), "PDF".equals(type) ? "pdf" : "jpg"));
            s.save("StudyMaterial", "Id", row("Id", v(p, "Id"), "SchoolSectionYearID", v(p, "SchoolSectionYearID"),
                    "ParentFolderId", v(p, "ParentFolderId"), "FolderId", v(p, "FolderId"), "Type", type, "Title", v(p, "Title"),
                    "SubTitle1", v(p, "SubTitle1"), "Description", v(p, "Description"), "Image", "IMAGE".equals(type) ? file : "",
                    "PDF", "PDF".equals(type) ? file : "", "Videourl", v(p, "watchurl"), "Watchurl", youtube(v(p, "watchurl")),
                    "InsertBy", v(p, "Insertby"), "InsertDate", today()));
            return row("Msg", "Success");
        });
        s.on("UserDisplay_Studymaterial", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : s.find("StudyMaterial", "ParentFolderId", v(p, "ParentFolderId"), "Type", p.get("Type"))) {
                if (!v(p, "FolderId").equals(v(r, "FolderId"))) continue;
                Map<String, String> m = new LinkedHashMap<>(r);
                String parent = r.get("ParentFolderId");
                m.put("StandardID", n(look(s, "MaterialFolder", "Id", parent, "StandardId")));
                m.put("StdName", look(s, "MaterialFolder", "Id", parent, "StdName"));
                m.put("Division", look(s, "MaterialFolder", "Id", parent, "Division"));
                m.put("ParentFolderName", look(s, "MaterialFolder", "Id", parent, "Name"));
                m.put("SubFolderName", look(s, "MaterialSubFolder", "Id", r.get("FolderId"), "SubFolderName"));
                m.put("FolderId", n(v(r, "FolderId")));
                m.put("InsertBy", n(v(r, "InsertBy")));
                m.put("UpdateBy", "");
                m.put("UpdateDate", "");
                out.add(m);
            }
            return wrap("DisplayList", out);
        });
        s.on("UserDelete_Studymaterial", p -> {
            s.delete("StudyMaterial", "Id", v(p, "Id"));
            return row("Msg", "Success");
        });

        // ---- syllabus: subjects of a section, chapters per standard and division of a teacher ----
        s.on("Subject_ShowAll", p -> wrap("Subjects", s.find("SyllabusSubject", "Section_ID", p.get("Section_ID"))));
        s.on("Subject_Insert", p -> {
            s.save("SyllabusSubject", "Sub_ID", row("Sub_ID", "", "Sub_Name", v(p, "Subject_Name"), "Section_ID", v(p, "Section_ID"), "Teach_ID", ""));
            return row("Subject_Name", "Subject Inserted Successfully..!");
        });
        s.on("Subject_Update", p -> {
            s.save("SyllabusSubject", "Sub_ID", row("Sub_ID", v(p, "Subject_ID"), "Sub_Name", v(p, "Subject_Name"), "Section_ID", v(p, "Section_ID")));
            return done();
        });
        s.on("Subject_Delete", p -> {
            s.delete("SyllabusSubject", "Sub_ID", v(p, "Subject_ID"));
            return done();
        });
        s.on("syllabus_Insert", p -> {
            List<String> titles = list(v(p, "Title")), weights = list(v(p, "Module_Weightage"));
            for (String div : list(v(p, "Division_ID"))) {
                for (int i = 0; i < titles.size(); i++) {
                    s.save("Syllabus", "ID", row("ID", "", "Std_ID", v(p, "Standard_ID"), "Div_ID", div, "Sub_ID", v(p, "Subject_ID"),
                            "Teach_ID", v(p, "Teacher_ID"), "Title", titles.get(i), "Module_Weightage", i < weights.size() ? weights.get(i) : "0",
                            "Complition_Chapter", "0"));
                }
            }
            return done();
        });
        s.on("Syllabus_Update", p -> {
            s.save("Syllabus", "ID", row("ID", v(p, "ID"), "Title", v(p, "Title"), "Module_Weightage", v(p, "Module_Weightage"),
                    "Complition_Chapter", String.valueOf((int) num(v(p, "Complition_Chapter")))));
            return done();
        });
        s.on("Syllabus_Delete", p -> {
            s.delete("Syllabus", "ID", v(p, "ID"));
            return done();
        });
        // an admin's id: the subject's chapters of every teacher
        s.on("syllabus_ShowAll", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            String teacher = "Admin".equals(v(s.first("User", "id", v(p, "Teacher_ID")), "UserType")) ? "" : p.get("Teacher_ID");
            for (Map<String, String> r : s.find("Syllabus", "Teach_ID", teacher, "Sub_ID", p.get("Subject_Id"))) {
                Map<String, String> m = new LinkedHashMap<>(r);
                m.put("Std_Name", stdName(s, r.get("Std_ID")));
                m.put("Remain_Complition", String.valueOf(100 - (int) num(r.get("Complition_Chapter"))));
                out.add(m);
            }
            return wrap("Standard_Detail", out);
        });
        s.on("Teacher_Subject_Detail", p -> {
            Map<String, List<Map<String, String>>> groups = new LinkedHashMap<>();
            for (Map<String, String> r : s.find("Syllabus", "Teach_ID", p.get("Teacher_ID"))) {
                groups.computeIfAbsent(r.get("Sub_ID") + "|" + r.get("Std_ID") + "|" + r.get("Div_ID"), k -> new ArrayList<>()).add(r);
            }
            DecimalFormat f = new DecimalFormat("0.##");
            List<Map<String, String>> out = new ArrayList<>();
            for (List<Map<String, String>> g : groups.values()) {
                double weight = 0, complete = 0;
                for (Map<String, String> r : g) {
                    weight += num(r.get("Module_Weightage"));
                    complete += num(r.get("Module_Weightage")) * num(r.get("Complition_Chapter")) / 100;
                }
                Map<String, String> r = g.get(0);
                out.add(row("Subjects_ID", r.get("Sub_ID"), "Subject_Name", look(s, "SyllabusSubject", "Sub_ID", r.get("Sub_ID"), "Sub_Name"),
                        "Complition_Syllabus", f.format(complete), "Not_Assign", f.format(Math.max(0, 100 - weight)),
                        "Remain_Complition", f.format(weight - complete), "Std_ID", r.get("Std_ID"), "Std_Name", stdName(s, r.get("Std_ID")),
                        "Division", r.get("Div_ID")));
            }
            return wrap("Teacher_Subject_Detail", out);
        });
        s.on("Teacher_Subjects", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> sub : s.find("SyllabusSubject", "Section_ID", p.get("section_ID"))) {
                if (s.first("Syllabus", "Teach_ID", v(p, "Teacher_ID"), "Sub_ID", sub.get("Sub_ID")) == null) continue;
                out.add(row("Teach_ID", v(p, "Teacher_ID"), "Sub_ID", sub.get("Sub_ID"), "Sub_Name", sub.get("Sub_Name"), "Section_ID", sub.get("Section_ID")));
            }
            return wrap("Teacher_Subject_List", out);
        });
    }

    // ---- homework ----

    /** Insert (Id empty) or update; a field the request lacks, or an empty file or subject, keeps the stored value. */
    static Object homework(SchoolServer s, Map<String, String> p, String kind) {
        Map<String, String> r = row("Id", v(p, "Id"));
        if (v(p, "Id").isEmpty()) r.put("Kind", kind);
        for (String k : new String[]{"SchoolSectionYearID", "St_Id", "Div", "Lession", "Userid"}) if (p.containsKey(k)) r.put(k, p.get(k));
        if (p.containsKey("Date")) r.put("Date", convert(p.get("Date"), "dd/MM/yyyy", "yyyy-MM-dd"));
        putIf(r, "SubId", v(p, "excol1"));
        putIf(r, "Image", url(s, "Homework", s.saveFile(dom(s), "Homework", v(p, "imgvalue"), "jpg")));
        putIf(r, "PDF", url(s, "Homework", s.saveFile(dom(s), "Homework", v(p, "Pdf_base64"), "pdf")));
        s.save("Homework", "Id", r);
        return row("Msg", "Success");
    }

    static Object homeworkList(SchoolServer s, Map<String, String> p, String kind) {
        List<Map<String, String>> rows = new ArrayList<>(s.find("Homework", "Kind", kind, "St_Id", p.get("St_Id"), "Div", p.get("Div")));
        rows.sort((a, b) -> v(b, "Date").compareTo(v(a, "Date")));
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            String date = convert(v(r, "Date"), "yyyy-MM-dd", "dd/MM/yyyy");
            out.add(row("Id", r.get("Id"), "Date", date, "Date1", date, "Div", v(r, "Div"), "Image", v(r, "Image"), "Lession", v(r, "Lession"),
                    "PDF", v(r, "PDF"), "SchoolSectionYearID", n(v(r, "SchoolSectionYearID")), "St_Id", n(v(r, "St_Id")),
                    "StdName", stdName(s, r.get("St_Id")), "SubName", look(s, "HomeworkSubject", "Subid", r.get("SubId"), "SubName")));
        }
        return wrap("UserDisplay_Homework", out);
    }

    static Object deleteHomework(SchoolServer s, Map<String, String> p) {
        s.delete("Homework", "Id", v(p, "Id"));
        return row("UserDelete_Homework", "Delete Successfully");
    }

    /** One row per listed student and date; sending again for the same student and date replaces it. */
    static Object studentwise(SchoolServer s, Map<String, String> p, String kind) {
        String date = convert(v(p, "HomeworkDate"), "MM/dd/yyyy", "yyyy-MM-dd");
        String image = url(s, "Homework", s.saveFile(dom(s), "Homework", v(p, "Imagebase64"), "jpg"));
        String pdf = url(s, "Homework", s.saveFile(dom(s), "Homework", v(p, "Pdf_base64"), "pdf"));
        for (String id : list(v(p, "studentidlist"))) {
            Map<String, String> old = s.first("StudentHomework", "Kind", kind, "StudentID", id, "HomeworkDate", date);
            s.save("StudentHomework", "Id", row("Id", old == null ? "" : old.get("Id"), "Kind", kind, "StudentID", id,
                    "StandardID", v(p, "Standardid"), "Div", v(p, "Div"), "Lession", v(p, "Lession"), "Image", image, "PDF", pdf,
                    "HomeworkDate", date, "UserId", v(p, "UserId"), "SchoolSectionYearID", v(p, "Schoolsectionyearid")));
        }
        return row("Msg", "Success");
    }

    static Object studentwiseList(SchoolServer s, Map<String, String> p, String kind) {
        String date = convert(v(p, "Homeworkdate"), "MM/dd/yyyy", "yyyy-MM-dd");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> st : s.find("Students", "StandardID", v(p, "Standardid"), "Div", v(p, "div"))) {
            Map<String, String> hw = s.first("StudentHomework", "Kind", kind, "StudentID", st.get("Id"), "HomeworkDate", date);
            out.add(row("StudentID", st.get("Id"), "Gr_no", n(v(st, "GrNo").replaceAll("\\D", "")), "Name", v(st, "S_Name"),
                    "RollNo", n(v(st, "Rollno")), "Date", convert(date, "yyyy-MM-dd", "dd/MM/yyyy"),
                    "Homework", hw == null ? "" : v(hw, "Lession"), "Image", hw == null ? "" : v(hw, "Image")));
        }
        return wrap("DisplayList", out);
    }

    /** The homework (or paper) a reply answers: by its HomeworkId, else its class's of the reply's subject and HomeworkDate; null when there is none. */
    static Map<String, String> homeworkOf(SchoolServer s, Map<String, String> reply) {
        if (!v(reply, "HomeworkId").isEmpty()) return s.first("Homework", "Id", reply.get("HomeworkId"));
        Map<String, String> st = s.first("Students", "Id", v(reply, "StudentId"));
        return st == null || v(reply, "HomeworkDate").isEmpty() ? null : s.first("Homework", "Kind", v(reply, "Kind"),
                "St_Id", st.get("StandardID"), "Div", st.get("Div"), "SubId", v(reply, "SubId"), "Date", reply.get("HomeworkDate"));
    }

    /** Replies students sent (table HomeworkReply, Kind Homework or Paper) to a stored homework, of a standard, division and subject. */
    static List<Map<String, String>> classReplies(SchoolServer s, Map<String, String> p, String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : s.find("HomeworkReply", "Kind", kind, "SubId", p.get("Subid"), "StudentId", p.get("StudentId"))) {
            Map<String, String> st = s.first("Students", "Id", r.get("StudentId"));
            if (st != null && homeworkOf(s, r) != null && (v(p, "StandardId").isEmpty() || v(p, "StandardId").equals(st.get("StandardID")))
                    && (v(p, "Div").isEmpty() || v(p, "Div").equals(st.get("Div")))) out.add(r);
        }
        return out;
    }

    static Object replyDates(SchoolServer s, Map<String, String> p, String kind) {
        TreeSet<String> dates = new TreeSet<>();
        for (Map<String, String> r : classReplies(s, p, kind)) dates.add(v(r, "ReplyDate"));
        List<Map<String, String>> out = new ArrayList<>();
        for (String d : dates.descendingSet()) out.add(row("HomworkDate", convert(d, "yyyy-MM-dd", "dd-MM-yyyy")));
        return wrap("DisplayList", out);
    }

    /** excol1=all: the class's students, IsSendReply "1" for those who replied; otherwise the replies themselves. */
    static Object replies(SchoolServer s, Map<String, String> p, String kind) {
        if (p.containsKey("SubId")) p.put("Subid", p.get("SubId"));
        List<Map<String, String>> replies = between(classReplies(s, p, kind), "ReplyDate", v(p, "FromDate"), v(p, "ToDate"));
        String subName = look(s, "HomeworkSubject", "Subid", p.get("Subid"), "SubName");
        List<Map<String, Object>> out = new ArrayList<>();
        if ("all".equals(p.get("excol1"))) {
            for (Map<String, String> st : s.find("Students", "StandardID", v(p, "StandardId"), "Div", v(p, "Div"))) {
                boolean sent = replies.stream().anyMatch(r -> st.get("Id").equals(r.get("StudentId")));
                Map<String, Object> m = student(st);
                m.put("SubId", n(v(p, "Subid")));
                m.put("SubName", subName);
                m.put("IsSendReply", sent ? "1" : "0");
                out.add(m);
            }
            return wrap("DisplayList", out);
        }
        for (Map<String, String> r : replies) {
            Map<String, Object> m = student(s.first("Students", "Id", r.get("StudentId")));
            m.put("HomeworkId", n(v(homeworkOf(s, r), "Id")));
            m.put("SubId", n(v(r, "SubId")));
            m.put("SubName", look(s, "HomeworkSubject", "Subid", r.get("SubId"), "SubName"));
            m.put("ReplyDate", convert(v(r, "ReplyDate"), "yyyy-MM-dd", "dd/MM/yyyy"));
            m.put("Type", v(r, "Type"));
            m.put("Title", v(r, "Title"));
            m.put("Rating", n(v(r, "Rating")));
            m.put("Remarks", v(r, "Remarks"));
            m.put("InsertDateTime", v(r, "InsertDateTime"));
            boolean file = !v(r, "Image").isEmpty() || !v(r, "Pdf").isEmpty();
            m.put("Sub_list", file ? Arrays.asList(row("Image", v(r, "Image"), "Pdf", v(r, "Pdf"), "Id", r.get("Id"))) : new ArrayList<>());
            out.add(m);
        }
        return wrap("DisplayList", out);
    }

    static Map<String, Object> student(Map<String, String> st) {
        return new LinkedHashMap<>(row("StudentId", st.get("Id"), "GrNo", n(v(st, "GrNo").replaceAll("\\D", "")), "Dob", v(st, "BirthDate"),
                "Name", v(st, "S_Name"), "Std", v(st, "Std"), "StandardID", n(v(st, "StandardID")), "Div", v(st, "Div"),
                "Rollno", v(st, "Rollno"), "StudentPhoto", v(st, "StudentPhoto"), "Mobile", v(st, "Mobile")));
    }

    // ---- notes and timetable ----

    static Object note(SchoolServer s, String table, Map<String, String> p, String type, String fileKey, String folder) {
        Map<String, String> r = row("Id", v(p, "Id"), "Type", type);
        for (String k : new String[]{"SchoolSectionYearID", "Date", "Name", "Description", "Page"}) if (p.containsKey(k)) r.put(k, p.get(k));
        if (p.containsKey("St_Id")) r.put("StandardID", p.get("St_Id"));
        if (p.containsKey("Div")) r.put("Division", p.get("Div"));
        if (fileKey != null) putIf(r, "File", s.saveFile(dom(s), folder, v(p, fileKey), "PDF".equals(type) ? "pdf" : "jpg"));
        s.save(table, "Id", r);
        return row("Msg", "Success...!!!");
    }

    /** Image and PDFFile hold the file name, or with absolute the whole URL; Pdfurl is always the URL. */
    static List<Map<String, String>> notes(SchoolServer s, List<Map<String, String>> rows, String folder, boolean absolute) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            String type = v(r, "Type"), file = v(r, "File"), full = url(s, folder, file), shown = absolute ? full : file;
            out.add(row("Id", r.get("Id"), "SchoolSectionYearID", n(v(r, "SchoolSectionYearID")), "StandardID", v(r, "StandardID"),
                    "StdName", stdName(s, r.get("StandardID")), "Division", v(r, "Division"), "Name", v(r, "Name"), "Date", v(r, "Date"),
                    "Description", v(r, "Description"), "Type", type, "Image", "Image".equals(type) ? shown : "",
                    "PDFFile", "PDF".equals(type) ? shown : "", "Pdfurl", "PDF".equals(type) ? full : ""));
        }
        return out;
    }

    static Object deleteNote(SchoolServer s, String table, Map<String, String> p) {
        s.delete(table, "Id", v(p, "Id"));
        return row("UserDelete_Notes", "Success...!!!");
    }

    // ---- small helpers ----

    static Map<String, Object> done() { return wrap("msg", wrap("success", true)); }

    static String dom(SchoolServer s) { return s.table("School").get(0).get("SchoolId"); }

    static String url(SchoolServer s, String folder, String name) {
        return name.isEmpty() ? "" : "http://" + dom(s) + "/Schools/" + dom(s) + "/" + folder + "/" + name;
    }

    static String v(Map<String, String> m, String key) { return m == null || m.get(key) == null ? "" : m.get(key); }

    /** The app reads these as int: an empty value is sent as 0. */
    static String n(String value) { return value.isEmpty() ? "0" : value; }

    static void putIf(Map<String, String> r, String key, String value) { if (!value.isEmpty()) r.put(key, value); }

    /** A field of the row of table whose key equals id, or "" when there is none. */
    static String look(SchoolServer s, String table, String key, String id, String field) {
        Map<String, String> m = id == null || id.isEmpty() ? null : s.first(table, key, id);
        return v(m, field);
    }

    static String stdName(SchoolServer s, String id) { return look(s, "Standards", "StandardID", id, "StdName"); }

    static List<String> list(String commaList) {
        List<String> out = new ArrayList<>();
        for (String x : commaList.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static double num(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The date in format to, when it reads in format from; else unchanged. */
    static String convert(String text, String from, String to) {
        SimpleDateFormat in = new SimpleDateFormat(from);
        in.setLenient(false);
        try {
            return new SimpleDateFormat(to).format(in.parse(text.trim()));
        } catch (ParseException e) {
            return text;
        }
    }

    static String today() { return new SimpleDateFormat("MM/dd/yyyy").format(new Date()); }

    /** https://youtu.be/<id> from a watch, share or embed link; "" for none. */
    static String youtube(String link) {
        if (link.trim().isEmpty()) return "";
        String id = link.contains("v=") ? link.substring(link.indexOf("v=") + 2) : link.substring(link.lastIndexOf('/') + 1);
        return "https://youtu.be/" + id.split("[&?#]")[0].trim();
    }
}
