/*
 * Tests the fee reports over receipts created through the student fee receipt screen. Each test
 * logs in, sets URLs.Domain and the class 1st A, then pays through pay, which returns the newest
 * saved receipt. Because that row is live, changing its ReceiptDate moves the receipt to another
 * day for every report. The totals below are sums of the single-payment amount.
 */
package com.pelsator.schoolapp.school_management.adminApp;

import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Fee reports (jobs M1 to M4) over receipts paid on the students' fee screens, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class FeeTest extends WithPhone {

    @Before
    public void start() throws Exception {
        phone("admin");
        URLs.Domain = pref("Domain");
        prefs("STDID", "1", "STDName", "1st", "Divmain", "A");
    }

    /** Pays the first month's fees (1650) of a student of 1st A on the fee receipt screen, by cheque when a number is given. */
    private Map<String, String> pay(String student, String roll, String cheque) throws Exception {
        // The student's ID is passed as the GR number too.
        run("open AddStudentFeeReceiptActivity StudentID=" + student + " SchoolSectionYearID=1 GRNo=" + student + " RollNo=" + roll, "wait");
        // A cheque number turns the receipt into a cheque payment; without one it is cash.
        if (cheque != null) run("type et_cheque_no " + cheque);
        run("click tv_add_fee", "wait");
        List<Map<String, String>> paid = phone.server.find("FeeReceipt", "StudentID", student);
        // The last row found is taken as the receipt just paid.
        return paid.get(paid.size() - 1);
    }

    /** Aarav pays cash today; Diya pays by cheque, dated five days ago when earlier is set. */
    private void twoReceipts(boolean earlier) throws Exception {
        pay("101", "1", null);
        Map<String, String> diya = pay("102", "2", "445566");
        // Putting the new date on the returned row changes the server's stored receipt, which is
        // what moves it to another day in the reports.
        if (earlier) diya.put("ReceiptDate", LocalDate.now().minusDays(5) + " 10:00:00");
    }

    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    // ---- M1 today's collection ----

    @Test
    public void todaysCollectionAddsUpTheReceiptsPaidToday() throws Exception {
        twoReceipts(false);
        // One cash and one cheque receipt of 1650 each give 3300, and tapping the label opens the
        // split.
        run("open FessReport", "wait", "expect Net Amount: ₹ 3,300", "click tv_labble",
                "expect Cash | Cheque | ₹ 1,650 | ₹ 1,650 | Online | Discount | ₹ 0 | ₹ 0 | Amount | ₹ 3,300");
    }

    @Test
    public void anotherDayShowsOnlyItsOwnReceipts() throws Exception {
        twoReceipts(true);
        // Today holds only the cash 1650 and yesterday nothing; four more steps back reach the
        // cheque receipt five days ago, and five steps forward return to today.
        run("open FessReport", "wait", "expect Net Amount: ₹ 1,650", "click lay_prev", "wait", "expect Net Amount: ₹ 0");
        for (int i = 1; i < 5; i++) run("click lay_prev", "wait");
        run("expect Net Amount: ₹ 1,650", "click tv_labble", "expect Cash | Cheque | ₹ 0 | ₹ 1,650");
        for (int i = 0; i < 5; i++) run("click lay_next", "wait");
        run("expect Today", "expect Cash | Cheque | ₹ 1,650 | ₹ 0");
    }

    // ---- M2 collection between two dates ----

    @Test
    public void collectionBetweenTwoDatesCountsTheReceiptsInTheRange() throws Exception {
        twoReceipts(true);
        // By default only today counts, giving cash 1650. From ten days ago both receipts count,
        // giving 3300 and receipts 1 to 2. Ending yesterday drops today's cash, leaving cheque
        // 1650 and receipt 2 only.
        run("open TotalFeeCollection", "wait", "expect Net Amount: ₹ 1,650 | Cash | 1,650 | Cheque | 0",
                "click tv_from_date", "date " + day(10), "wait", "expect Net Amount: ₹ 3,300 | Cash | 1,650 | Cheque | 1,650",
                "expect Primary | Receipt No: 1 to 2", "click tv_to_date", "date " + day(1), "wait", "expect Net Amount: ₹ 1,650 | Cash | 0 | Cheque | 1,650",
                "expect Receipt No: 2 to 2");
    }

    @Test
    public void rangeWithoutReceiptsShowsNoDataAndNoSection() throws Exception {
        twoReceipts(false);
        run("open TotalFeeCollection", "wait", "expect Primary", "click tv_to_date", "date " + day(1), "wait", "expect No data found",
                "expect Net Amount: ₹ 0");
        // With no receipts in range, the section header is not shown at all.
        assertFalse(screen().contains("Primary"));
    }

    // ---- M3 section-wise details ----

    @Test
    public void detailsListEachReceiptOfTheRangeUnderItsSection() throws Exception {
        twoReceipts(true);
        // The default range lists only today's receipt; widening it adds the cheque receipt and
        // the section total doubles to 3300.
        run("open FeeCollectionDetails", "wait", "expect Primary", "expect 1 | Aarav Shah | 1650", "expect Cash", "expect Section Total 1650");
        assertFalse(screen().contains("Diya Patel"));
        run("click tv_from_date", "date " + day(10), "click tv_to_date", "date " + day(0), "wait",
                "expect Aarav Shah", "expect 2 | Diya Patel | 1650", "expect Cheque", "expect Section Total 3300");
    }

    @Test
    public void detailsReloadOnTheToDateAndShowWhenNothingWasPaid() throws Exception {
        twoReceipts(false);
        run("open FeeCollectionDetails", "wait");
        int calls = phone.server.calls.size();
        run("click tv_from_date", "date " + day(10), "wait");
        // Picking only the from date sends no request; the reload happens on the to date.
        assertEquals(calls, phone.server.calls.size());
        run("click tv_to_date", "date " + day(1), "wait", "expect DATA NOT FOUND");
        assertFalse(screen().contains("Aarav Shah"));
    }

    // ---- M4 debit report ----

    @Test
    public void debitIsWhatTheClassStillOwesAfterItsReceipts() throws Exception {
        pay("101", "1", null);
        // Student 101 owes 650 after paying 1650, and 102 owes 2300, so the section total is 650 +
        // 2300 = 2950.
        run("open DebitFeeReport", "click et_std", "wait", "tap 1st", "click et_div", "wait", "tap A", "click et_month", "wait", "tap May",
                "click tv_view", "wait", "expect 1st-A | Aarav Shah | 1 | 101 | 9811111101 | 650", "expect Diya Patel | 2 | 102 | 9811111102 | 2300",
                "expect Section Total 2950");
    }

    @Test
    public void debitReportAsksForItsChoicesAndKeepsThoseOwingAboveTheAmount() throws Exception {
        pay("101", "1", null);
        // The prompts come in order, standard first, then division, then month, and no report is
        // requested until all three are set.
        run("open DebitFeeReport", "click tv_view", "expect Select STD", "click et_div", "expect Select STD",
                "click et_std", "wait", "tap 1st", "click tv_view", "expect Select DIV", "tap All", "click tv_view", "expect Select Month");
        assertFalse(phone.server.calls.contains("UserDisplay_DebitFeeReport"));
        // A minimum of 1000 drops student 101's 650 and keeps those owing 2300, and with All
        // chosen, rows from 2nd-A are listed too.
        run("click et_month", "wait", "tap May", "type et_rs 1000", "click tv_view", "wait",
                "expect Diya Patel | 2 | 102 | 9811111102 | 2300", "expect Kabir Rao | 1 | 103 | 9811111103 | 2300", "expect Isha Kulkarni");
        assertFalse(screen().contains("Aarav Shah"));
        assertTrue(screen().contains("2nd-A"));
    }
}
