/*
 * Gson model for a fee report grouped by division. The top-level "Result" array holds Result
 * groups, and each group names itself in "Std_Div" and lists per-student Feelist rows under
 * "Feelist". Data goes outer list, then group, then student rows, so reaching one student's debit
 * takes two levels of iteration and a null check at each level. The with-methods change and return
 * the same instance for chaining.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DebitFeereoprt {

    /**
     * Null when the "Result" key is absent, and an empty list when the array is empty.
     */
    @SerializedName("Result")
    @Expose
    public List<Result> result = null;

    public DebitFeereoprt withResult(List<Result> result) {
        this.result = result;
        return this;
    }

    /**
     * One student row inside a group. Keys are matched exactly, so "debit" and "period" must
     * arrive in lowercase while the other keys are capitalized.
     */
    public class Feelist {

        @SerializedName("StudentID")
        @Expose
        public int studentID;
        @SerializedName("StdGRNo")
        @Expose
        public int stdGRNo;
        @SerializedName("Stdname")
        @Expose
        public String stdname;
        @SerializedName("RollNo")
        @Expose
        public String rollNo;
        @SerializedName("Div")
        @Expose
        public String div;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("FatherPhone")
        @Expose
        public String fatherPhone;
        @SerializedName("MothePhone")
        @Expose
        public String mothePhone;
        /**
         * debit and period are int. A value such as 1200 or "1200" gives 1200, but 1200.5 cannot
         * be read as an int and makes Gson throw.
         */
        @SerializedName("debit")
        @Expose
        public int debit;
        @SerializedName("period")
        @Expose
        public int period;
        /**
         * The float keeps fractional amounts such as 150.75, but values with many significant
         * digits can round.
         */
        @SerializedName("FeeMafiAmount")
        @Expose
        public float feeMafiAmount;

        public Feelist withStudentID(int studentID) {
            this.studentID = studentID;
            return this;
        }

        public Feelist withStdGRNo(int stdGRNo) {
            this.stdGRNo = stdGRNo;
            return this;
        }

        public Feelist withStdname(String stdname) {
            this.stdname = stdname;
            return this;
        }

        public Feelist withRollNo(String rollNo) {
            this.rollNo = rollNo;
            return this;
        }

        public Feelist withDiv(String div) {
            this.div = div;
            return this;
        }

        public Feelist withName(String name) {
            this.name = name;
            return this;
        }

        public Feelist withFatherPhone(String fatherPhone) {
            this.fatherPhone = fatherPhone;
            return this;
        }

        public Feelist withMothePhone(String mothePhone) {
            this.mothePhone = mothePhone;
            return this;
        }

        public Feelist withDebit(int debit) {
            this.debit = debit;
            return this;
        }

        public Feelist withPeriod(int period) {
            this.period = period;
            return this;
        }

        public Feelist withFeeMafiAmount(float feeMafiAmount) {
            this.feeMafiAmount = feeMafiAmount;
            return this;
        }

    }

    /**
     * Groups the Feelist rows that share one Std_Div value.
     */
    public class Result {

        @SerializedName("Std_Div")
        @Expose
        public String stdDiv;
        /**
         * Null when a group lacks a "Feelist" key; this is separate from the outer list's own null
         * case.
         */
        @SerializedName("Feelist")
        @Expose
        public List<Feelist> feelist = null;

        public Result withStdDiv(String stdDiv) {
            this.stdDiv = stdDiv;
            return this;
        }

        public Result withFeelist(List<Feelist> feelist) {
            this.feelist = feelist;
            return this;
        }

    }
}
