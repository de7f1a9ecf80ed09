/*
 * Robolectric tests that drive the admin app's syllabus screens through a scripted Phone and check
 * both the rows the server replacement stores and what the screen on top shows. Each test first
 * calls start(), which signs in as admin before any script line runs. subject() seeds a Maths
 * subject straight into the store. addChapters() builds on that subject by scripting AddChapter
 * and leaves ChaptersMaster waiting for a standard and division to be picked. The tests rely on
 * the server replacement's seeded data: the first section in the picker has Section_ID "1", and
 * there are named users such as Asha Admin, Ravi Teacher and Meena Joshi.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.pelsator.schoolapp.school_management.adminApp.activity.ChaptersMaster;
import com.pelsator.schoolapp.school_management.adminApp.activity.SubjectDetailSyllabus2;
import com.pelsator.schoolapp.school_management.adminApp.activity.SyllabusDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Syllabus: subjects of a section, the chapter master, my progress and the teachers' progress (L1 to L4). */
@RunWith(RobolectricTestRunner.class)
public class SyllabusTest extends WithPhone {

    /**
     * The session must exist before run() drives any screen, so phone("admin") always comes first,
     * even when no lines are given.
     */
    private void start(String... lines) throws Exception {
        phone("admin");
        run(lines);
    }

    /** Subject Maths of section Primary, as L1 stores it. */
    private void subject() {
        Map<String, String> maths = new HashMap<>();
        maths.put("Sub_Name", "Maths");
        maths.put("Section_ID", "1");
        // No Sub_ID is given, so the store assigns one; later tests read that assigned key back
        // from save()'s returned row.
        phone.server.save("SyllabusSubject", "Sub_ID", maths);
    }

    /** Chapters Numbers (40) and Fractions (40) of Maths in 1st A and B, made through AddChapter after a pending Draft is deleted and Fractions
     *  edited from 60; ChaptersMaster then asks for the subject. */
    private void addChapters() throws Exception {
        subject();
        // Deleting Draft at index 0 shifts the list, so Numbers becomes 0 and Fractions 1, and
        // layout_edit 1 then edits Fractions. Two chapters are ticked for two divisions, so four
        // Syllabus rows are saved.
        run("open AddChapter", "click tv_exam_name_2", "wait", "item rv_exam_neme_2 0", "wait", "click tv_standed", "item rv_standed 0", "wait",
                "click check_div 0", "click check_div 1", "click tv_subject", "item rv_subject 0",
                "click tv_add_new", "type et_ch Draft", "type et_w 10", "click tv_submit", "click tv_add_new", "type et_ch Numbers", "type et_w 40", "click tv_submit",
                "click tv_add_new", "type et_ch Fractions", "type et_w 60", "click tv_submit", "click layout_delete_subject 0", "tap ok",
                "click layout_edit 1", "type et_w 40", "click tv_submit", "click add_all_chapter", "wait", "click tv_ok", "wait",
                "click tv_exam_name_2", "wait", "item rv_exam_neme_2 0", "wait");
    }

    @Test
    public void subjectsOfASectionAreAddedEditedAndDeleted() throws Exception {
        // The section is picked first because inserting a subject without one is refused.
        start("open InsertSylebusSubject", "click tv_exam_name_2", "wait", "item rv_exam_neme_2 0", "wait");
        for (String name : new String[]{"Maths", "Science"}) run("click iv_insert_btn", "type et_subject " + name, "click tv_submit", "wait", "click tv_ok", "wait");
        run("expect Maths", "expect Science");
        // Both names are stored under Section_ID "1", the first section in the picker.
        assertEquals(2, phone.server.find("SyllabusSubject", "Section_ID", "1").size());
        // Index 1 is Science, which is renamed, and index 0 is Maths, which is deleted. Only
        // Social Science should be left. "Edit Sucessfull" is matched exactly as the app spells
        // it.
        run("click layout_edit 1", "type et_subject Social Science", "click tv_submit", "wait", "expect Edit Sucessfull", "click tv_ok", "wait",
                "click layout_delete_subject 0", "tap ok", "wait", "click tv_ok", "wait");
        List<Map<String, String>> left = phone.server.find("SyllabusSubject", "Section_ID", "1");
        assertEquals(1, left.size());
        assertEquals("Social Science", left.get(0).get("Sub_Name"));
        assertTrue(phone.screen().contains("Social Science"));
    }

    @Test
    public void aSubjectNeedsASectionAndAName() throws Exception {
        start("open InsertSylebusSubject", "click iv_insert_btn", "expect Select Section");
        // A space follows the field name, so the typed name is blank rather than empty, and it
        // must still be refused.
        run("click tv_exam_name_2", "wait", "item rv_exam_neme_2 0", "wait", "click iv_insert_btn", "type et_subject  ", "click tv_submit", "expect Subject Name");
        // Neither refusal may reach the server.
        assertFalse(phone.server.calls.contains("Subject_Insert"));
    }

    @Test
    public void chaptersAreSavedForEachDivisionThenCompletedAndDeleted() throws Exception {
        start();
        addChapters();
        List<Map<String, String>> rows = phone.server.find("Syllabus", "Teach_ID", "1");
        assertEquals(4, rows.size());
        // Fractions, edited from 60 to 40, appears once per division (A and B), both rows under
        // the same subject.
        assertEquals(2, phone.server.find("Syllabus", "Title", "Fractions", "Module_Weightage", "40", "Sub_ID", rows.get(0).get("Sub_ID")).size());
        assertTrue(phone.top() instanceof ChaptersMaster);
        run("item rv_std_list 0", "wait", "expect STD: (1st-A)", "click tv_name 0", "type et_c 50", "click tv_submit", "wait", "click tv_ok", "wait", "expect 50%");
        // rows was fetched before the update, so this only passes if find returns the stored maps
        // themselves.
        assertEquals("50", rows.get(0).get("Complition_Chapter"));
        // Removing chapter 1 of 1st-A leaves three of the four rows.
        run("click tv_del 1", "tap ok", "wait", "click tv_ok", "wait");
        assertEquals(3, phone.server.find("Syllabus", "Teach_ID", "1").size());
        // a subject whose chapters are gone when it is picked lists none, not the last subject's
        String science = phone.server.save("SyllabusSubject", "Sub_ID", row("Sub_Name", "Science", "Section_ID", "1")).get("Sub_ID");
        phone.server.save("Syllabus", "ID", row("Std_ID", "1", "Div_ID", "A", "Sub_ID", science, "Teach_ID", "1", "Title", "Plants",
                "Module_Weightage", "50", "Complition_Chapter", "0"));
        // Science's chapter is dropped after the subject list loads but before the standard row is
        // picked, so the chapter load finds none. A list still holding Maths's chapters would show
        // rows here.
        run("click layout_subject_select", "wait", "drop Syllabus Sub_ID " + science, "item rv_std_list 1", "wait");
        assertEquals("Science", text(R.id.tv_subjact_name));
        assertEquals(0, rows(R.id.rv_chater_in_sunject));
    }

    @Test
    public void updateSendsTheCompletionDraggedOnItsOwnRow() throws Exception {
        start();
        addChapters();
        run("item rv_std_list 0", "wait");
        RecyclerView list = phone.top().findViewById(R.id.rv_chater_in_sunject);
        ((SeekBar) list.getChildAt(0).findViewById(R.id.tv_seek_bar)).setProgress(30);
        ((SeekBar) list.getChildAt(1).findViewById(R.id.tv_seek_bar)).setProgress(70);
        run("click tv_update 0", "wait", "click tv_ok", "wait");
        assertEquals("30", phone.server.find("Syllabus", "Teach_ID", "1").get(0).get("Complition_Chapter"));
    }

    @Test
    public void chaptersNeedTheChoicesFirstAndANameAndWeightage() throws Exception {
        start();
        subject();
        run("open AddChapter");
        // The guards are checked in order: section, standard, division, subject, then at least one
        // chapter. Each step below satisfies one guard and expects the next message.
        says("click tv_add_new", "Select Section");
        run("click tv_exam_name_2", "wait", "item rv_exam_neme_2 0", "wait");
        says("click add_all_chapter", "Select Standard");
        run("click tv_standed", "item rv_standed 0", "wait");
        says("click add_all_chapter", "Select Division");
        run("click check_div 0");
        says("click add_all_chapter", "Select Subject");
        run("click tv_subject", "item rv_subject 0");
        says("click add_all_chapter", "Add Chapter");
        // An empty name is refused before a missing weightage is. The cross closes the dialog
        // without saving.
        run("click tv_add_new", "click tv_submit", "expect Chapter Name", "type et_ch Numbers", "click tv_submit", "expect Module Weightage",
                "click tv_unit_price_cross");
        // another standard drops the divisions ticked for the first
        run("click tv_standed", "item rv_standed 1", "wait");
        says("click tv_add_new", "Select Division");
        // another section drops the standard and divisions chosen in the first
        run("click check_div 0", "click tv_exam_name_2", "wait");
        // The section list must reopen so that a second section can be chosen.
        assertTrue(phone.top().findViewById(R.id.rv_exam_neme_2).isShown());
        run("item rv_exam_neme_2 0", "wait");
        says("click tv_add_new", "Select Standard");
        // Chapters are inserted through "syllabus_Insert", with a lowercase s.
        assertFalse(phone.server.calls.contains("syllabus_Insert"));
    }

    @Test
    public void mySubjectsShowTheirProgressAndTheDetailItsChapters() throws Exception {
        // With no chapters yet, the screen shows the empty state.
        start("open SubjectDetailSyllabus", "wait", "expect No Subjects Found", "back");
        addChapters();
        run("item rv_std_list 0", "wait", "click tv_name 0", "type et_c 50", "click tv_submit", "wait", "click tv_ok", "wait", "back",
                "open SubjectDetailSyllabus", "wait", "expect STD: (1st-A)", "expect STD: (1st-B)", "click tv_view 0", "wait");
        assertTrue(phone.top() instanceof SyllabusDetailActivity);
        // 1st-A has Numbers 40 and Fractions 40, out of 100. Numbers is half done, so Complete is
        // 0.5 × 40 = 20. Pending is (40 − 20) + 40 = 60. Not assign is 100 − 80 = 20.
        run("expect Complete:20%", "expect Pending:60%", "expect Not assign:20%", "expect Chapter list of Maths", "expect Fractions");
    }

    @Test
    public void teachersOfAStandardShowTheirOwnSubjects() throws Exception {
        start();
        addChapters();
        run("open TecherListActivity", "click tv_standed", "expect Select Section", "click tv_exam_name_2", "wait", "item rv_exam_neme_2 0", "wait",
                "click tv_standed", "item rv_standed 1", "wait", "expect Meena Joshi");
        assertFalse(phone.screen().contains("Asha Admin"));
        run("click tv_standed", "item rv_standed 0", "wait", "expect Ravi Teacher", "tap Asha Admin", "wait");
        assertTrue(phone.top() instanceof SubjectDetailSyllabus2);
        // The admin's detail shows both divisions of Maths, while Ravi Teacher has no chapters of
        // his own yet.
        run("expect Principal", "expect STD: (1st-A)", "expect STD: (1st-B)", "back", "tap Ravi Teacher", "wait", "expect No Subjects Found");
        // the admin's View of a teacher's subject lists that teacher's chapters
        String science = phone.server.save("SyllabusSubject", "Sub_ID", row("Sub_Name", "Science", "Section_ID", "1")).get("Sub_ID");
        // Teach_ID "2" must be Ravi Teacher's id for Plants to appear under his View.
        phone.server.save("Syllabus", "ID", row("Std_ID", "1", "Div_ID", "A", "Sub_ID", science, "Teach_ID", "2", "Title", "Plants",
                "Module_Weightage", "50", "Complition_Chapter", "0"));
        run("back", "tap Ravi Teacher", "wait", "click tv_view 0", "wait", "expect Plants");
    }
}
