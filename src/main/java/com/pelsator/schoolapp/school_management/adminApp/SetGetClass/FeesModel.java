/*
 * Plain value holder for one fee receipt, built through its constructor and read or changed
 * through getters and setters. It has no JSON annotations, so its fields hold whatever the caller
 * passes in.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

public class FeesModel {
    /**
     * Every field is a String, amounts and IDs included, so swapping two of the five constructor
     * arguments still compiles. Pass them in the order totalPaidFee, feeReceiptNo, receiptDate,
     * feeDetailID, feeMafi.
     */
    String TotalPaidFee,FeeReceiptNo,ReceiptDate,FeeDetailID,FeeMafi;

    public FeesModel(String totalPaidFee, String feeReceiptNo, String receiptDate, String feeDetailID, String feeMafi) {
        TotalPaidFee = totalPaidFee;
        FeeReceiptNo = feeReceiptNo;
        ReceiptDate = receiptDate;
        FeeDetailID = feeDetailID;
        FeeMafi = feeMafi;
    }

    public String getTotalPaidFee() {
        return TotalPaidFee;
    }

    public void setTotalPaidFee(String totalPaidFee) {
        TotalPaidFee = totalPaidFee;
    }

    public String getFeeReceiptNo() {
        return FeeReceiptNo;
    }

    public void setFeeReceiptNo(String feeReceiptNo) {
        FeeReceiptNo = feeReceiptNo;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        ReceiptDate = receiptDate;
    }

    public String getFeeDetailID() {
        return FeeDetailID;
    }

    public void setFeeDetailID(String feeDetailID) {
        FeeDetailID = feeDetailID;
    }

    public String getFeeMafi() {
        return FeeMafi;
    }

    public void setFeeMafi(String feeMafi) {
        FeeMafi = feeMafi;
    }
}
